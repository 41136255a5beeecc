/*
 * Adapts a ViewModelStoreOwner producer to a function type; each call re-runs the producer without
 * caching.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
