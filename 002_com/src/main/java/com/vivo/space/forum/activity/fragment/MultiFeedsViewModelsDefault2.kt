/*
 * Wraps an owner-producing function in a named function class and calls it afresh on each invoke.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.ViewModelStoreOwner

class MultiFeedsViewModelsDefault2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
