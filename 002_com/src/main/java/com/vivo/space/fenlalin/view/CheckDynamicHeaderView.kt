/*
 * Renders the check-result header, whose title and tip switch between a pass variant and a fail
 * variant, plus a recheck control. bindData applies the state from the counts and wires the
 * recheck click back to the result activity, passing this view and its header data. setHeaderState
 * can also be called alone to refresh the texts when the counts change.
 */
package com.vivo.space.fenlalin.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.vivo.space.fenlalin.result.FenlaLinDynamicConfigResultActivity
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.alsavex.R
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.dimen.ResourceUtils

class CheckDynamicHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var resultText: SpaceTextView
    private lateinit var tipsText: SpaceTextView
    private lateinit var recheckLayout: View

    init {
        LayoutInflater.from(context).inflate(R.layout.space_hardware_dynamic_header_view, this, true)
        resultText = findViewById(R.id.header_check_result_tv)
        tipsText = findViewById(R.id.header_check_tips)
        recheckLayout = findViewById(R.id.recheck_layout)
    }

    fun bindData(
        activity: FenlaLinDynamicConfigResultActivity,
        headerData: ResultHeaderData,
        totalCount: Int,
        failCount: Int
    ) {
        setHeaderState(failCount, totalCount)

        recheckLayout.setOnClickListener {
            activity.onRecheckClick(this, headerData)
        }
    }

    fun setHeaderState(failCount: Int, totalCount: Int) {
        val resultTitle = resultText
        val resultTips = tipsText
        // Any failCount above zero picks the fail texts, with totalCount and then failCount
        // formatted into the title in that order. Zero or below shows the pass texts.
        if (failCount > 0) {
            val failTitleString = String.format(
                ResourceUtils.getString2(
                    R.string.space_hardware_dynamic_check_header_bad_title
                ), totalCount, failCount
            )
            resultTitle.text = failTitleString
            resultTips.text = ResourceUtils.getString2(
                R.string.space_hardware_dynamic_check_header_bad_content
            )

            // highlight the failed count inside the title
            val spannableString = SpannableString(resultTitle.text)
            // The span covers the first place the failCount digits appear in the formatted title;
            // failCount 3, for example, spans one character starting at that index and paints it
            // in color_fa5d55.
            val failCountPosition = spannableString.indexOf(failCount.toString())
            val failCountEnd = failCountPosition + failCount.toString().length
            val failCountColor = ForegroundColorSpan(
                ContextCompat.getColor(context, com.vivo.space.lib.R.color.color_fa5d55)
            )
            spannableString.setSpan(
                failCountColor,
                failCountPosition,
                failCountEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The colour only shows once the spannable replaces the plain text set above.
            resultTitle.text = spannableString
        } else {
            resultTitle.text =
                ResourceUtils.getString2(R.string.space_hardware_dynamic_check_header_good_title)
            resultTips.text =
                ResourceUtils.getString2(R.string.space_hardware_dynamic_check_header_good_content)
        }
    }

}
