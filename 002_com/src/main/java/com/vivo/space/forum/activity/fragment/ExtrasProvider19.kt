/*
 * Supplies CreationExtras for a ViewModel lookup in priority order. It tries the caller's
 * extrasProducer first, then the lazily resolved owner's default extras, and finally
 * CreationExtras.Empty.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class ExtrasProvider19(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    public final override fun invoke(): CreationExtras {
        var creationExtras: CreationExtras?;
        if (extrasProducer != null) {
            creationExtras = extrasProducer.invoke();
            // A producer that returns null falls through to the owner instead of being returned.
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        // The owner is resolved only when the producer is absent or yields null.
        val viewModelStoreOwner = ownerDelegate.value;
        // Owners without a default factory get Empty, so every path returns an extras object.
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            creationExtras = viewModelStoreOwner.defaultViewModelCreationExtras;
        } else {
            creationExtras = CreationExtras.Empty;
        }
        return creationExtras;
    }
}
