/*
 * Function that hands out the activity's default ViewModelProvider.Factory, read from the activity
 * only when invoked.
 */
package com.vivo.space.forum.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory1(

    private val activity: ComponentActivity

) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {

        return activity.defaultViewModelProviderFactory

    }

}
