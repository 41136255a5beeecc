/*
 * Returns the fragment captured at construction, exposed as a no-argument function.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment

class MultiFeedsViewModelsDefault6(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
