/*
 * Lambda that returns the activity's ViewModelStore, reading it on each invoke instead of at
 * construction.
 */
package com.vivo.space.forum.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ForumVideoListActivityViewModelStore5(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
