/*
 * Supplies ViewModel creation extras as a no-argument function.
 */
package com.vivo.space.forum.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider6(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Uses the activity's defaults when the producer is absent or returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
