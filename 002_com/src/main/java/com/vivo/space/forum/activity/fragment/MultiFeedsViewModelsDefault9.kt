/*
 * Picks the CreationExtras for ViewModel creation by checking, in order, an explicit producer, the
 * owner's defaults and finally CreationExtras.Empty.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MultiFeedsViewModelsDefault9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // When a producer is given, its extras are returned directly, and the owner is consulted
        // only when there is no producer.
        if (extrasProducer != null) {
            // 如果调用者显式传了 extras，就用它
            val extras: CreationExtras? = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // 否则，如果 owner 支持，就用默认的
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelCreationExtras
        }
        // 兜底
        return CreationExtras.Empty
    }
}
