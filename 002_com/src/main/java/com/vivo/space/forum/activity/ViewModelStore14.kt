/*
 * Function returning the activity's ViewModelStore, looked up each time it is invoked.
 */
package com.vivo.space.forum.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStore14(

    private val activity: ComponentActivity

) : Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore {

        return activity.viewModelStore

    }

}
