/*
 * Function that returns the given producer's creation extras, or the activity's default ViewModel
 * creation extras when no producer is supplied.
 */
package com.vivo.space.forum.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtras15(

    private val extrasProducer: (() -> CreationExtras)?,

    private val activity: ComponentActivity

) : Function0<CreationExtras> {

    override operator fun invoke(): CreationExtras {

        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

    }

}
