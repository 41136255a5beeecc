/*
 * Invocation is delegated to ownerProducer, so it returns whatever owner that function yields.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class VideoDetailViewModelOwnerProvider2(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> by ownerProducer
