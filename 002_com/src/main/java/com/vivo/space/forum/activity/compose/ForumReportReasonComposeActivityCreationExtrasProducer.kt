/*
 * Supplies view-model creation extras on demand, using the given producer when one is passed and
 * the activity's default extras when it is null.
 */
package com.vivo.space.forum.activity.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ForumReportReasonComposeActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
