/*
 * Returns the lazily held owner's ViewModelStore. The first invocation creates that owner if it
 * does not exist yet.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class VideoDetailViewModelStoreProvider8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
