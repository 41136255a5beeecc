/*
 * Returns the wrapped fragment itself on every invocation.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment

private class FragmentSelfProvider(private val fragment : Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
