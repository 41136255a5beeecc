/*
 * Supplies a ViewModelStore on demand: each invoke asks the producer for its current owner and
 * returns that owner's store, caching nothing here.
 */
package com.vivo.space.forum.view.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
