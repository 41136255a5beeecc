/*
 * A zero-argument function that returns the fragment given at construction on every call.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class ThisFragmentProvider11(private val thisViewModels: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    public final override fun invoke(): Fragment {
        return thisViewModels;
    }
}
