/*
 * Returns the same fragment it was built with every time it is invoked.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class VideoDetailViewModelFragmentProvider6(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
