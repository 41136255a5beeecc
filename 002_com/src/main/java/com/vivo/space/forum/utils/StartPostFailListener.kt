/*
 * Forwards a post failure result, reordered as ref, requestId, type, to
 * ForumPostMomentOrLongTextHelperStartPost1.onStartPostFail.
 */
package com.vivo.space.forum.utils

import kotlin.jvm.internal.Ref
import post.PostResultCallback

class StartPostFailListener(val ref: Ref.ObjectRef<out Any?>) : PostResultCallback {
    override fun onResult(type: Int, requestId: String) {
        ForumPostMomentOrLongTextHelperStartPost1.onStartPostFail(ref, requestId, type)
    }
}
