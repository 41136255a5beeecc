/*
 * Delegates invoke to the wrapped owner producer and adds no logic.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerFromProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> by ownerProducer
