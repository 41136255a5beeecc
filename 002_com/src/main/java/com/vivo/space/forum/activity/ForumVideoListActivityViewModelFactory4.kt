/*
 * Lambda that returns the activity's default ViewModelProvider.Factory, read on each invoke rather
 * than captured when constructed.
 */
package com.vivo.space.forum.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ForumVideoListActivityViewModelFactory4(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
