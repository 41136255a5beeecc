/*
 * Returns the activity's view-model store when invoked, which scopes view models to that activity.
 */
package com.vivo.space.forum.activity.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ForumReportReasonComposeActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
