/*
 * Returns the ViewModelStore of the lazily held owner, resolving that owner on the first call to
 * invoke and reusing it afterwards.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class OwnerStoreProvider23(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    public final override fun invoke(): ViewModelStore {
        return (ownerDelegate.value).viewModelStore;
    }
}
