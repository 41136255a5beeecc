/*
 * Supplies CreationExtras for creating a view model: the given producer's result when the producer
 * exists and returns non-null, otherwise the activity's default creation extras. As a result it
 * always returns a value, even though its Function0 type allows null.
 */
package com.vivo.space.forum.share.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras?> {
    public override operator fun invoke(): CreationExtras {
        var result: CreationExtras?
        if (extrasProducer != null) {
            result = extrasProducer.invoke()
            if (result != null) {
                return result
            }
        }
        result = activity.defaultViewModelCreationExtras
        return result
    }
}
