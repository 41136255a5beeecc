/*
 * Produces the CreationExtras used when a ViewModel is created, and prefers a caller-supplied
 * producer over the owner's defaults.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

private class CreationExtrasOfLazyOwner(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner Lazy is read only when no producer was passed. An owner without a default
        // factory yields CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.run {
            if (this is HasDefaultViewModelProviderFactory) this.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
