/*
 * Exposes a captured Fragment as a function returning that same instance.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment

private class ThisFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
