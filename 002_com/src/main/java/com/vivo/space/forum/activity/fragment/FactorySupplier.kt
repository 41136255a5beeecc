/*
 * Supplies the ViewModelProvider.Factory for a ViewModel lookup. Resolving it reads
 * ownerDelegate.value, so the lazy owner is created the first time a factory is requested.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class FactorySupplier(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Fragment itself implements HasDefaultViewModelProviderFactory, so the fallback always
     * produces a factory and the result is never null.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // 尝试从ViewModelStoreOwner获取创建ViewModel的工程方式。
        // 如果无法获取到ViewModelStoreOwner或无法获取到创建工程方式。
        // 那么从和模块关联的Fragment上获取创建ViewModel的工程方式。
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
