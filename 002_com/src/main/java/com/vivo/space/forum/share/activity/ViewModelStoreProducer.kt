/*
 * Returns the activity's ViewModelStore when invoked, deferring the lookup until invocation time.
 */
package com.vivo.space.forum.share.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore?> {
    public override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
