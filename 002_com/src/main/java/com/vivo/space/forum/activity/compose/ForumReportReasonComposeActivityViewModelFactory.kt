/*
 * Hands out the activity's default view-model factory only when invoked, so view-model lookups
 * read it lazily.
 */
package com.vivo.space.forum.activity.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ForumReportReasonComposeActivityViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
