package com.vivo.space.forum.evententity

import androidx.annotation.Keep

/**
 * Update Comment Count Event
 */

@Keep
data class UpdateCommentCountEventBusEntity(val tid: String, val delta: Int)
