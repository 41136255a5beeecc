/*
 * Wraps an untyped producer and casts its result to ViewModelStoreOwner, so a result that is not
 * an owner throws ClassCastException on invoke.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class OwnerProducer12(private val ownerProducer: Function0<Any>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    public final override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner;
    }
}
