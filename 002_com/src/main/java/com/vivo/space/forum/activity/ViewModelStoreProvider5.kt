/*
 * Supplies the activity's ViewModelStore as a no-argument function.
 */
package com.vivo.space.forum.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider5(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Read per invoke, not at construction.
        return activity.viewModelStore
    }
}
