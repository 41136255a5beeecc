/*
 * Shows a product's Q&A items two at a time, with a change control that rotates through further
 * pairs. bindQaGuide stores the items, quantity and source id, resets to the first pair, decides
 * what is visible and fills the two text views through updateQuestions. The click handler on
 * changeLayout reuses that shared state: it advances currentIndex by two and refreshes. Each path
 * sends one analytics event carrying product_qty; exposure is sent once per distinct source id.
 */
package com.vivo.space.shop.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.shop.R
import commentnet.CommentResponse
import logging.ExceptionLogger
import app.stats.VivoDataReportUtils

class CommentQaGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SpaceLinearLayout(context, attrs, defStyleAttr) {

    private val question1View: SpaceTextView
    private val question2View: SpaceTextView
    private val changeIconView: SpaceImageView
    private val changeLayout: View

    /**
     * One full turn about the icon's own center, reused for every click.
     */
    private val changeAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 500
        interpolator = LinearInterpolator()
    }

    private var qaItems: List<CommentResponse.CommentData.CommentGoodsItem.QaItem>? = null
    private var currentIndex = 0
    /**
     * Cleared only when bindQaGuide gets an id different from sourceId, so rebinding the same id
     * sends no second exposure event.
     */
    private var exposureReported = false
    private var sourceId: String? = null
    private var productQty = 0

    init {
        orientation = VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.vivoshop_comment_qa_guide_view, this, true)
        view.findViewById<SpaceTextView>(R.id.qa_guide_title)
        question1View = view.findViewById(R.id.qa_guide_question1)
        question2View = view.findViewById(R.id.qa_guide_question2)
        changeIconView = view.findViewById(R.id.qa_guide_change_icon)
        changeLayout = view.findViewById(R.id.qa_guide_change_layout)
        view.findViewById<SpaceTextView>(R.id.qa_guide_change_text)

        changeLayout.setOnClickListener {
            val items = qaItems
            // Guard matches the rule that changeLayout is visible only for more than two items.
            if (items != null && items.size > 2) {
                val map = HashMap<String, String>()
                try {
                    map["product_qty"] = productQty.toString()
                    LogUtils.e("CommentReportUtils", "reportQaGuideClick() map=$map")
                    VivoDataReportUtils.reportEvent(1, "103|012|01|077", map)
                } catch (e: Exception) {
                    ExceptionLogger.log(e, StringBuilder("reportQaGuideClick: "), "CommentReportUtils")
                }
                changeIconView.startAnimation(changeAnimation)
                // With 5 items, the start index goes 0, 2, 4, then (4+2)%5 = 1, so pairs shift
                // across the list rather than repeating fixed pages.
                currentIndex = (currentIndex + 2) % items.size
                updateQuestions()
            }
        }
    }

    private fun updateQuestions() {
        val items = qaItems ?: return
        if (items.isEmpty()) return

        val index1 = currentIndex % items.size
        // Wraps as well, so with 5 items and currentIndex 4 the second line shows item 0.
        val index2 = (currentIndex + 1) % items.size

        question1View.text = items[index1].question

        // A single item leaves only the first question visible.
        if (items.size > 1) {
            question2View.text = items[index2].question
            question2View.visibility = VISIBLE
        } else {
            question2View.visibility = GONE
        }
    }

    fun bindQaGuide(
        items: List<CommentResponse.CommentData.CommentGoodsItem.QaItem>?,
        qty: Int,
        id: String?
    ) {
        // A null id matches a stored null, so it does not reset the exposure flag.
        if (id != sourceId) {
            exposureReported = false
            sourceId = id
        }
        this.productQty = qty
        // A null or empty list hides the whole view and returns before any exposure event is sent.
        if (items.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        qaItems = items
        // Every bind restarts at the first pair.
        currentIndex = 0

        // 轮播按钮显示逻辑：只有超过一页 (大于2条) 时才显示
        changeLayout.visibility = if (items.size > 2) VISIBLE else GONE

        updateQuestions()

        if (!exposureReported) {
            val map = HashMap<String, String>()
            try {
                map["product_qty"] = productQty.toString()
                LogUtils.e("CommentReportUtils", "reportQaGuideExposure() map=$map")
                VivoDataReportUtils.reportEvent(1, "103|012|02|077", map)
            } catch (e: Exception) {
                ExceptionLogger.log(e, StringBuilder("reportQaGuideExposure: "), "CommentReportUtils")
            }
            // Set even if reporting threw, because the catch above handles the exception, so a
            // failed report is not retried.
            exposureReported = true
        }
    }
}
