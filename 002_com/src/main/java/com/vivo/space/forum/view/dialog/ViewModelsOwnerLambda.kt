/*
 * Zero-argument producer that returns the same captured fragment on every call, without any
 * lookup.
 */
package com.vivo.space.forum.view.dialog

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelsOwnerLambda(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
