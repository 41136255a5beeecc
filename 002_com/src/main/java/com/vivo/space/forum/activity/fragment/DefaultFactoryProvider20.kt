/*
 * Supplies the ViewModel factory for a lazily resolved store owner. It uses the owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory and offers one, and
 * otherwise uses the given fragment's default factory.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider20(private val thisViewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    public final override fun invoke(): ViewModelProvider.Factory {
        var factory: ViewModelProvider.Factory? = null;
        // Reading value resolves the lazy owner on first use, and later calls reuse that same
        // owner.
        val viewModelStoreOwner = ownerDelegate.value;
        // Only owners with a default factory are asked for one, so plain store owners always take
        // the fragment fallback.
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            factory = viewModelStoreOwner.defaultViewModelProviderFactory;
        } else {
            factory = null;
        }
        // Falls back to the fragment's own factory when the owner provides none.
        if (factory == null) {
            factory = thisViewModels.defaultViewModelProviderFactory;
        }
        return factory;
    }
}
