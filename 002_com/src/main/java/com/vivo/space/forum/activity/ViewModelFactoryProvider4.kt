/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function.
 */
package com.vivo.space.forum.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider4(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Read per invoke, not at construction.
        return activity.defaultViewModelProviderFactory
    }
}
