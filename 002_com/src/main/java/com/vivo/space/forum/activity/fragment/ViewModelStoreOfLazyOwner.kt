/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is not resolved until
 * invoke is called.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

private class ViewModelStoreOfLazyOwner(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
