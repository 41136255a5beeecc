/*
 * Chooses the ViewModelProvider.Factory: the owner's default factory if it supplies one, otherwise
 * the fragment's default factory.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class VideoDetailViewModelFactoryProvider20(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * The owner is created on first access through the Lazy. If the owner lacks a default factory,
     * the fragment's own default factory is returned instead.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
