/*
 * Draws one live-room chat message as a rounded badge with a single text view inside it,
 * optionally pushed down by a spacer strip. A caller passes a comment to bind, which builds a
 * styled prefix (rank text, sender, optional @receiver) and then appends the parsed message body.
 * Measuring sizes the text first and then stretches the badge to exactly the text's outer size, so
 * the badge acts as a background behind the text. Layout then places the spacer, the badge below
 * it, and the text inside the badge offset by its margins.
 */
package com.vivo.space.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.forum.utils.toDisplayText
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.torviria.SpaceView
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.upgradelibrary.R
import app.face.text.FaceUrlClickHelper
import com.vivo.space.core.widget.facetext.FaceTextManager
import liveroom.LiveRoomManager
import app.dimen.ResourceUtils

/**
 * The view fills the width it is given but reports only as wide as its badge plus padding, so
 * short messages make narrow rows.
 */
class LiveCommentItemView(
    context: Context,
    attrs: AttributeSet?,
) : SmartCustomLayout(context, attrs) {

    /**
     * 上方间距View
     *
     * 未添加为子View，其高度计入本控件的测量高度
     */
    val spacer: View
    /**
     * 当前消息
     */
    var comment: LiveCommentItemDelegate.LiveComment? = null
        private set
    /**
     * 弹幕消息背景
     */
    val badgeView: SpaceView
    /**
     * 弹幕消息文本
     */
    val contentText: FaceTextView

    init {
        layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer is measured, laid out and counted in the height, but it is never passed to
        // addView, so it is not drawn as a child of this layout.
        spacer = View(
            context,
        ).let {
            it.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.dp2),
            )
            it
        }
        badgeView = SpaceView(
            context,
            null,
        ).apply {
            initStyle()
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // The badge is added before the text, so the text is drawn on top of the badge
            // background.
            this@LiveCommentItemView.addView(this)
        }
        contentText = FaceTextView(
            context,
        ).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                leftMargin = resources.getDimensionPixelOffset(R.dimen.dp6)
                rightMargin = resources.getDimensionPixelOffset(R.dimen.dp6)
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp1)
                bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp1)
            }
            // Text size is read from a dimension resource as pixels, and 1.2x line spacing adds
            // room between wrapped lines.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.sp14).toFloat())
            setLineSpacing(0f, 1.2f)
            setTextColor(getColorRes(R.color.white))
            ViewUtils.setNightModeType(0, this)
            addView(this)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize =
            this@LiveCommentItemView.measuredWidth - this@LiveCommentItemView.paddingLeft - this@LiveCommentItemView.paddingRight
        spacer.measureChildIfVisible()
        contentText.apply {
            val sMlp = layoutParams as? MarginLayoutParams
            // The text may use at most the content width minus its own left and right margins; the
            // badge is then sized from this result.
            measure(
                MeasureSpec.makeMeasureSpec(widthSize - (sMlp?.leftMargin ?: 0) - (sMlp?.rightMargin ?: 0), MeasureSpec.AT_MOST),
                measureChildHeightSpec(this@LiveCommentItemView),
            )
        }
        badgeView.apply {
            // The badge is forced to the text's outer size, margins included, so the margins
            // become the badge's inner padding around the text.
            measure(
                MeasureSpec.makeMeasureSpec(getChildOuterWidth(contentText), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getChildOuterHeight(contentText), MeasureSpec.EXACTLY),
            )
            // Reported width is the badge width plus horizontal padding, capped at the current
            // measured width; for example, a 200 px badge with 4 px padding each side gives 208,
            // unless the cap is smaller.
            val w = (badgeView.measuredWidth + this@LiveCommentItemView.paddingLeft + this@LiveCommentItemView.paddingRight).coerceAtMost(
                this@LiveCommentItemView.measuredWidth,
            ).let {
                MeasureSpec.makeMeasureSpec(it, MeasureSpec.EXACTLY)
            }
            // Height stacks top padding, badge height, bottom padding and the spacer's outer
            // height; with padding 4 and 4, a 40 px badge and a 2 px spacer, that gives 50.
            val h = this@LiveCommentItemView.paddingTop + badgeView.measuredHeight + this@LiveCommentItemView.paddingBottom + spacer.childOuterHeight
            this@LiveCommentItemView.setMeasuredDimension(w, h)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        spacer.let {
            this.layoutChild(it, this.paddingLeft, this.paddingTop)
        }
        badgeView.let {
            this.layoutChild(
                it,
                this.paddingLeft,
                if (spacer.visibility == View.VISIBLE) {
                    spacer.bottom
                } else {
                    this.paddingTop
                },
            )
        }
        // Offsetting by the text's left and top margins from the badge's corner places the text
        // inside the badge, matching the margin-inclusive size given to the badge in measurement.
        contentText.let {
            this.layoutChild(
                it,
                badgeView.left + (it.layoutParams as? MarginLayoutParams)?.leftMargin.let { px ->
                    px ?: 0
                },
                badgeView.top + (it.layoutParams as? MarginLayoutParams)?.topMargin.let { px ->
                    px ?: 0
                },
            )
        }
    }

    fun bind(comment: LiveCommentItemDelegate.LiveComment, isReply: Boolean) {
        this.comment = comment
        // Notice messages never get a sender remark, and other messages get one only in reply mode
        // when the remark is not empty.
        val replyUserNickSuffix =
            if (comment.type != LiveCommentItemDelegate.LiveCommentType.Notice && isReply && comment.senderRemark.isNotEmpty()) {
                "(${comment.senderRemark.F()})"
            } else {
                ""
            }
        val replyUserNick = "${comment.senderName.toDisplayText()}$replyUserNickSuffix"
        // Rank levels 2, 3 and 4 put a string resource at the very start of the prefix; any other
        // level adds nothing.
        val nobleText = if (comment.nobleLevel in 2..4) R.string.sc_noble_text.getString() else ""
        val receiverNicknameSuffix = if (isReply && comment.receiverRemark.isNotEmpty()) {
            "(${comment.receiverRemark.F()})"
        } else {
            ""
        }
        // Outside reply mode, a receiver whose id equals the room host id is shown with the host
        // label instead of their own name.
        val receiverNickname =
            "${if (LiveRoomManager.getInstance().getHostId() == comment.receiverId && !isReply) R.string.live_host.getString() else comment.receiverName.toDisplayText()}$receiverNicknameSuffix"
        // With no receiver name the prefix is "rank sender:", otherwise "rank sender@receiver:";
        // it always ends with a colon, so it is never empty and the 0..1 spans below always fit.
        val commentPrefix = if (comment.receiverName.isNotEmpty()) {
            "$nobleText$replyUserNick@$receiverNickname:"
        } else {
            "$nobleText$replyUserNick:"
        }
        val realCommText = SpannableStringBuilder(commentPrefix)

        (contentText.layoutParams as? MarginLayoutParams)?.apply {
            topMargin = resources.getDimensionPixelOffset(R.dimen.dp1)
        }
        if (comment.type == LiveCommentItemDelegate.LiveCommentType.Notice) {
            // Color starts at index 1 because the first character is covered by the image span set
            // next.
            realCommText.setSpan(
                ForegroundColorSpan(comment.nameColor),
                1,
                realCommText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
            val drawable = getDrawableRes(R.drawable.space_community_broadcast_notice_icon)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // The notice icon replaces the first character of the prefix and is drawn a further 4
            // dp lower than a centered image would be.
            realCommText.setSpan(
                object : ImageSpan(drawable) {
                    override fun draw(
                        canvas: Canvas,
                        text: CharSequence,
                        start: Int,
                        end: Int,
                        x: Float,
                        top: Int,
                        y: Int,
                        bottom: Int,
                        paint: Paint,
                    ) {
                        val d = this.drawable
                        canvas.save()
                        // Centers the drawable in the font's top-to-bottom box and then adds 4 dp;
                        // for example, with y 100, top -30, bottom 8 and a 20 px icon: 100 - 30 +
                        // (38 - 20) / 2 = 79, plus 4 dp.
                        val transY =
                            y + paint.fontMetricsInt.top + (paint.fontMetricsInt.bottom - paint.fontMetricsInt.top - (d.bounds.bottom - d.bounds.top)) / 2 + ResourceUtils.getDimension(
                                R.dimen.dp4,
                                context,
                            )
                        canvas.translate(x, transY.toFloat())
                        d.draw(canvas)
                        canvas.restore()
                    }
                },
                0,
                1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        } else if (comment.nobleLevel in 2..4) {
            (contentText.layoutParams as? MarginLayoutParams)?.apply {
                // Ranked messages get a larger top margin than the 1 dp default, which also makes
                // the badge taller, since the badge is sized from the text's outer height.
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp4)
            }
            realCommText.setSpan(
                ForegroundColorSpan(comment.nameColor),
                1,
                realCommText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
            // Each rank from 2 to 4 maps to its own badge image; the null case cannot be reached
            // inside this branch, because the branch already requires 2..4.
            val nobleResId = when (comment.nobleLevel) {
                2 -> R.drawable.sc_comment_badge_privilege
                3 -> R.drawable.sc_comment_badge_captain
                4 -> R.drawable.sc_comment_badge_admiral
                else -> null
            }
            if (nobleResId != null) {
                val drawable = getDrawableRes(nobleResId)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                realCommText.setSpan(
                    CenteredImageSpan(drawable),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                )
            }
        } else {
            realCommText.setSpan(
                ForegroundColorSpan(comment.nameColor),
                0,
                realCommText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }
        // The message body is parsed for face codes and turned into spannable text, then colored
        // white over its full length, separately from the colored prefix.
        val badgeText = FaceUrlClickHelper(0.7).buildSpannable(
            context,
            FaceTextManager.getInstance().parseFaceText(comment.content.toDisplayText(), false),
        ).apply {
            setSpan(
                ForegroundColorSpan(getColorRes(R.color.white)),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }

        // The player's own messages and host messages get the red badge background; other users'
        // messages and notices share the default background.
        badgeView.applyBackground(
            when (comment.type) {
                LiveCommentItemDelegate.LiveCommentType.Mine,
                LiveCommentItemDelegate.LiveCommentType.Host,
                -> getDrawableRes(R.drawable.sc_comment_badge_red)

                LiveCommentItemDelegate.LiveCommentType.Other,
                LiveCommentItemDelegate.LiveCommentType.Notice,
                -> getDrawableRes(R.drawable.sc_comment_badge_bg)
            },
        )

        // The prefix is set first and the body appended after it, so the result reads
        // "prefix:body".
        contentText.setText(realCommText)
        contentText.append(badgeText)
    }

    /**
     * 在文本行内垂直居中绘制图片
     */
    private class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint,
        ) {
            val d = drawable
            canvas.save()

            // Centers the drawable within the font's top-to-bottom box; for example, with y 100,
            // top -30, bottom 8 and a 20 px drawable: 100 - 30 + (38 - 20) / 2 = 79.
            val transY =
                y + paint.fontMetricsInt.top + (paint.fontMetricsInt.bottom - paint.fontMetricsInt.top - d.bounds.height()) / 2
            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
            canvas.restore()
        }
    }
}
