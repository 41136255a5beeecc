/*
 * Function object that returns the fragment it was built with.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
