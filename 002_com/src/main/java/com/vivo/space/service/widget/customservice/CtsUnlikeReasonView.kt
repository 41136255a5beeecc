/*
 * Shows a "bad answer" prompt with a grid of tappable reason chips built from the bound item's
 * knowledge config list, and submits the chosen reason once. onFinishInflate builds a feedback
 * dialog view and its helper a single time, so bindItem must only be called after inflation.
 * Tapping an ordinary reason records it on the item and submits at once. Tapping the "other"
 * reason opens the dialog instead, and its confirm callback submits only when text was entered.
 * Submission marks the shared CtsResolveItem as submitted, notifies its click listener, reports an
 * event and navigates, while the item's isSubmit flag keeps later binds from showing the chips
 * again.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import collection.CollectionUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.jsonparser.customservice.CtsResolveItem
import com.vivo.space.service.widget.customservice.ServiceEvaluationFeedbackDialogView.FeedbackConfirmListener
import ctswidget.CtsJumpHelper
import ctswidget.FeedbackDialogHelper
import logging.DebugLog
import app.stats.VivoDataReportUtils
import screen.ScreenUtils
import app.exposure.ServiceReporter
import java.util.ArrayList
import java.util.HashMap

/**
 * 马上反馈
 */
class CtsUnlikeReasonView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : SpaceLinearLayout(
    context!!, attrs
), FeedbackConfirmListener {
    /**
     * Both views are looked up in onFinishInflate, and bindItem reads them, so binding before
     * inflation would fail on these lateinit fields.
     */
    private lateinit var answerBadTv: TextView
    private lateinit var reasonFloatLayout: EvaluateFloatLayout
    private var item: CtsResolveItem? = null
    /**
     * The dialog view and its helper are created once per view and reused for every "other" tap,
     * even after rebinding to another item.
     */
    private var feedbackDialogView: ServiceEvaluationFeedbackDialogView? = null
    private var feedbackDialogHelper: FeedbackDialogHelper? = null
    /**
     * Mirrors the chips currently inside reasonFloatLayout so the posted width pass can resize
     * them; it is cleared whenever the layout's children are removed.
     */
    private val reasonViews = ArrayList<TextView>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        answerBadTv = findViewById(R.id.answer_bad)
        reasonFloatLayout = findViewById(R.id.multiple_select)
        // attachToRoot is false, so the dialog view never becomes a child of this layout and is
        // shown only through FeedbackDialogHelper.
        val view = LayoutInflater.from(context).inflate(
            R.layout.space_service_custom_service_evaluation_dialog, this, false
        ) as ServiceEvaluationFeedbackDialogView
        view.init()
        val helper = FeedbackDialogHelper(context, view)
        view.setFeedbackConfirmListener(this)
        // Submitting from the dialog only dismisses it; the reason is submitted through
        // onFeedbackConfirmed, which this view receives as the confirm listener.
        view.setDialogSubmitListener {
            helper.dismiss()
        }
        feedbackDialogView = view
        feedbackDialogHelper = helper
    }

    /**
     * 绑定数据
     */
    fun bindItem(item: CtsResolveItem) {
        // Rebuilds all chips on every call; an item with no reasons ends with an empty, hidden
        // chip layout.
        this.item = item
        answerBadTv.text = context.resources.getString(R.string.space_service_ctservice_robot_relate_answer_bad)
        val reasons = item.knowledgeConfigVos
        if (this.item != null) {
            if (!CollectionUtils.isEmpty(reasons)) {
                // An item already submitted keeps its chips hidden when bound again, so a reason
                // cannot be submitted twice.
                reasonFloatLayout.setVisibility(if (this.item!!.isSubmit) GONE else VISIBLE)
                // Old chips are cleared from both the list and the layout first, so binding
                // repeatedly does not pile up chips from earlier items.
                reasonViews.clear()
                reasonFloatLayout.removeAllViews()
                val horizontalSpacing = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12)
                reasonFloatLayout.setHorizontalSpacing(horizontalSpacing)
                reasonFloatLayout.setVerticalSpacing(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12))

                // The "other" chip is found by exact text match against this localized string, so
                // only a keyword equal to it opens the dialog.
                val other = resources.getString(R.string.space_service_welfare_other)
                for (keyword in reasons) {
                    // Empty keywords get no chip, so there can be fewer chips than list entries.
                    if (TextUtils.isEmpty(keyword)) continue
                    val itemTv = LayoutInflater.from(context)
                        .inflate(
                            R.layout.space_service_custom_service_resolve_item,
                            reasonFloatLayout,
                            false
                        ) as TextView
                    itemTv.setBackgroundResource(if (ThemeUtils.isNightMode(context)) R.drawable.space_service_cts_quick_item_normal_questions_dark else R.drawable.space_service_ctservice_quescategory_normal)
                    itemTv.visibility = VISIBLE
                    itemTv.text = keyword
                    itemTv.setTextColor(if (ThemeUtils.isNightMode(context)) resources.getColor(com.vivo.space.lib.R.color.white, null) else resources.getColor(
                            com.vivo.space.lib.R.color.black, null
                        ))
                    itemTv.setOnClickListener {
                        val isOther = keyword == other
                        if (isOther) { // “其他”
                            feedbackDialogView?.setFeedbackText(item.getFeedbackText())
                            feedbackDialogHelper?.show()
                        }
                        // The reason is stored before submitting so the report's "reason" field
                        // carries it; for "other" it stays stored while submission waits for the
                        // dialog.
                        item.setRideoCheckString(keyword)
                        item.setRideoCheck(true)
                        if (!isOther) {
                            submitUnlikeReason()
                        }
                    }
                    reasonFloatLayout.addView(itemTv)
                    reasonViews.add(itemTv)
                }
                // Posted so the layout already has a measured width. Example: content width 1000
                // px, spacing 36 px, two columns gives (1000 - 36) / 2 = 482 px per chip; three
                // columns gives (1000 - 72) / 3 = 309 px.
                reasonFloatLayout.post {
                    val floatW = reasonFloatLayout.width - reasonFloatLayout.paddingLeft - reasonFloatLayout.paddingRight
                    val size = reasonViews.size
                    if (floatW > 0 && size != 0) {
                        // A screen type of 1 or less gets two columns; larger types get three.
                        val col = if (ScreenUtils.getScreenType(context, true) <= 1) 2 else 3
                        val w = (floatW - (col - 1) * horizontalSpacing) / col
                        if (w > 0) {
                            for (view in reasonViews) {
                                // A chip that has no layout params yet gets new ones at the
                                // computed width with wrap-content height.
                                val lp = view.layoutParams ?: ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)
                                lp.width = w
                                view.layoutParams = lp
                            }
                        }
                    }
                }
            } else {
                reasonViews.clear()
                reasonFloatLayout.removeAllViews()
                reasonFloatLayout.visibility = GONE
            }
        }
    }

    /**
     * 提交反馈
     */
    private fun submitUnlikeReason() {
        // Runs in a fixed order: sets the evaluation value, hides the chips, notifies the item's
        // listener, marks the item submitted, reports the event and finally navigates.
        val item = item ?: return
        item.setEvaluationValue(1)
        reasonFloatLayout.visibility = GONE
        val content = context.resources.getString(R.string.space_service_ctservice_feedback_text_undeal)
        item.getItemClickListener?.onItemAction(
            53, content, item
        )
        item.isSubmit = true
        // 上报不满意原因
        ServiceReporter.getInstance()
        val map = HashMap<String, String?>()
        map["content"] = item.getFeedbackText()
        map["question"] = item.question
        map["reason"] = item.rideoCheckString
        // Falls back to a fixed app code when CtsConfig has not been initialized.
        map["appCode"] = if (CtsConfig.isConfigInit()) CtsConfig.config.getAppCode() else "paradise"
        map["trigger_type"] = item.triggerType
        // A missing card code is sent as an empty string rather than null.
        map["cardcode"] = if (TextUtils.isEmpty(item.cardCode)) "" else item.cardCode
        VivoDataReportUtils.reportEvent(1, "169|008|01|077", map)
        CtsJumpHelper.navigate(context, item, "2", false)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Passes configuration changes on to the dialog helper, which this view owns.
        feedbackDialogHelper?.onConfigurationChanged()
    }

    /**
     * The text is stored even when empty, but only non-empty text submits; an empty confirm closes
     * the dialog and leaves the "other" reason recorded yet unsent.
     */
    override fun onFeedbackConfirmed(text: String?) {
        DebugLog.debug("confirmCallBack  ", text, "CtsUnlikeReasonView")
        item?.setFeedbackText(text)
        feedbackDialogHelper?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        if (!TextUtils.isEmpty(text)) {
            submitUnlikeReason()
        }

    }
}
