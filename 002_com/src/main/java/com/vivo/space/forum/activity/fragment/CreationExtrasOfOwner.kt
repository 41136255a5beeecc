/*
 * Builds the CreationExtras for ViewModel creation. A supplied producer is used first, and the
 * owner's defaults are used otherwise.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class CreationExtrasOfOwner(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when extrasProducer is null. Owners lacking a default
        // factory fall back to CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.run {
            if (this is HasDefaultViewModelProviderFactory) this.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
