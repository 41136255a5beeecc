/*
 * Wraps a captured Fragment as a no-argument function returning that instance.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment

private class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
