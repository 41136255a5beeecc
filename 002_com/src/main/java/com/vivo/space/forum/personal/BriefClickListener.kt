/*
 * Saves the edited brief when the confirm button is tapped. If the text is unchanged, the screen
 * closes with RESULT_OK at once. Otherwise a coroutine in the activity's lifecycleScope sends the
 * text to the bbs service and closes the screen on success.
 */
package com.vivo.space.forum.personal

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.utils.ForumExtend.showToast
import kotlinx.coroutines.launch

class BriefClickListener(private val activity: NewChangeBriefActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Compares against the injected briefInfo; a null briefInfo never equals the field's text,
        // so that case always goes on to the request.
        if (activity.binding.et.text.toString() == activity.briefInfo) {
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
            return
        }
        activity.lifecycleScope.launch {
            val apiService = ForumKotlinApiService.ServiceFactory.createBbsService()
            val result = apiService.updateMyBrief(
                    NewChangeBriefActivity.BriefBean(activity.binding.et.text.toString())
            )
            if (result.isSuccess()) {
                result.data
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
            result.error?.takeIf { result.hasError() }?.let { error ->
                error.message?.let {
                    showToast(activity, it)
                }
                // Error code 70011 closes the screen without setting a result; any other error
                // keeps it open for another try.
                if (error.code == 70011) {
                    activity.finish()
                }
            }
        }
    }
}
