/*
 * Reads the value that countConversion returns for the two open ids and sends it as a string under
 * dialog_cnt in an immediate trace event. The database read runs inside viewModelScope.
 */
package com.vivo.space.forum.session

import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import app.stats.VivoDataReportUtils
import kotlinx.coroutines.launch

fun SessionDetailViewModel.reportLoadSuccess(otherOpenId: String, myOpenId: String) {
    viewModelScope.launch {
        val databaseInstance = ForumPersonalMessageHelper.getDatabase().messageDao
        val countConversion = databaseInstance.countConversion(otherOpenId, myOpenId)
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "220|000|55|077", HashMap<String, String>().also {
                it["dialog_cnt"] = countConversion.toString()
            }
        )
    }
}
