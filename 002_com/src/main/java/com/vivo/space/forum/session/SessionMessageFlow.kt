/*
 * Collects the view model's message flow into a SessionMessageCollector only while the activity is
 * at least STARTED.
 */
package com.vivo.space.forum.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SessionDetailActivity.observeMessages() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        sessionViewModel.messageFlow.collect(SessionMessageCollector(this@observeMessages))
    }
}
