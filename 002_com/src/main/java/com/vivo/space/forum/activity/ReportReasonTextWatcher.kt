/*
 * Restyles the report reason input after every edit: counter text, counter color, background and
 * border all follow the trimmed length, with 100 as the threshold. The other two watcher callbacks
 * do nothing.
 */
package com.vivo.space.forum.activity

import android.text.Editable
import android.text.TextWatcher
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper

class ReportReasonTextWatcher internal constructor(internal val activity: ForumReportReasonActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Leading and trailing whitespace is not counted, so "  ab " gives 2; the value is null
        // only when the edit holds no text.
        val textTrim = activity.binding.reasonEdit.text?.trim()?.length
        textTrim?.let {
            if (it >= 0) {
                activity.binding.reasonNumText.text =
                    String.format(ResourceUtils.getString2(R.string.space_forum_reason_edit_max_num_text), it)
            }
        }
        // The counter takes color_f55353 from 100 characters up, else color_a6a6a6, so 99 keeps
        // the normal color and 100 switches; null counts as below.
        activity.binding.reasonNumText.setTextColor(
            ResourceUtils.getColor2(
                if (textTrim != null && textTrim >= 100) LibR.color.color_f55353 else LibR.color.color_a6a6a6
            )
        )
        // Night mode uses the lib card drawables and day mode the forum reason drawables, each
        // picked by the same threshold.
        if (LibExtendHelper.updateNightMode(activity.resources.configuration)){
            activity.binding.reasonEdit.setEditBackground(
                ResourceUtils.getDrawable3(if (textTrim != null && textTrim >= 100) LibR.drawable.space_lib_card_1e1e1e_8_bg else LibR.drawable.space_lib_card_26ffffff_8_bg)
            )
        }else{
            activity.binding.reasonEdit.setEditBackground(
                ResourceUtils.getDrawable3(if (textTrim != null && textTrim >= 100) R.drawable.space_forum_reason_edit_red_bg else R.drawable.space_forum_reason_edit_normal_bg)
            )
        }

        val borderWidth = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp1, activity)
        val borderColor = ResourceUtils.getColor2(LibR.color.color_f55353)
        // Below 100 characters, the border color and width are both passed as 0.
        activity.binding.reasonEdit.setEditStroke(
            if (textTrim != null && textTrim >= 100) {
                borderColor
            } else {
                0
            },
            if (textTrim != null && textTrim >= 100) {
                borderWidth
            } else {
                0
            }
        )
    }
}
