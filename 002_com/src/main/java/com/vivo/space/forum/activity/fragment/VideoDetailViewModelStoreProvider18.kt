/*
 * Returns the ViewModelStore of the lazily held owner. The first call creates that owner if the
 * Lazy is not yet initialized.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class VideoDetailViewModelStoreProvider18(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
