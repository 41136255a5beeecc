/*
 * Returns the activity's default ViewModelProvider.Factory when invoked, so the factory is read at
 * call time rather than when this object is built.
 */
package com.vivo.space.forum.share.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class ViewModelFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory?> {
    public override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
