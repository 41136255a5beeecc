/*
 * Builds the forum's adopt-reply confirmation dialog, two icon-prefixed text spans and the request
 * body for accepting a reply. showAdoptDialog wires the caller's lambda to the positive button,
 * shows the dialog, recolours that button and returns the dialog. Both span builders follow one
 * sequence: append one placeholder character, load a drawable and give it bounds, attach an
 * AdoptedSpan over index 0 to 1, then append a blank and the caller's content. If the drawable
 * cannot be loaded, they return only the placeholder and the content is not appended.
 */
package com.vivo.space.forum.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import com.torviria.widget.dialog.u_2
import com.vivo.space.forum.R
import com.vivo.space.component.R.string as componentString
import com.vivo.space.lib.R.color as libColor
import com.vivo.space.lib.R.dimen as libDimen
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.realname.SignedRequestParams
import app.dimen.ResourceUtils

/**
 * 通用的util方法
 */
object ForumViewUtils {

    /**
     * 显示采纳回复弹窗
     */
    @JvmStatic
    fun showAdoptDialog(activity: Activity, acceptAction: () -> Unit): u_2 {
        val builder = SpaceVDialogBuilder(activity, -2)
        // Inflated with a null parent, so the root's layout params do not come from a container;
        // the view is handed to the builder before the title and texts are set.
        val view = activity.layoutInflater.inflate(
            R.layout.space_forum_adopt_dialog_content_layout, null
        )
        builder.Y(view)
        builder.W(R.string.space_forum_adopt_dialog_title)
        builder.K(R.string.space_forum_adopt_dialog_desc)
        // The caller's action is the only work done on this click; this code does not dismiss the
        // dialog here, unlike the exit button below.
        builder.S(R.string.space_forum_adopt_this_answer) { _, _ ->
            acceptAction.invoke()
        }
        builder.M(R.string.space_forum_exit) { dialog, _ -> dialog?.dismiss() }
        val dialog = builder.G_2()
        // A touch outside the dialog cancels it; the button colour changes below run after show().
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()
        dialog.f(DialogInterface.BUTTON_POSITIVE)?.also {
            it.setFollowSystemColor(false)
        }
        // Night mode picks color_546fff and day mode color_415fff; the result is applied to the
        // positive button through both O and M.
        val negativeTextColor =
            if (LibExtendHelper.updateNightMode(activity.resources.configuration)) {
                ResourceUtils.getColor2(libColor.color_546fff)
            } else {
                ResourceUtils.getColor2(libColor.color_415fff)
            }
        dialog.f(DialogInterface.BUTTON_POSITIVE)?.O(negativeTextColor)
        dialog.f(DialogInterface.BUTTON_POSITIVE)?.M(negativeTextColor)
        return dialog
    }

    /**
     * Produces "[icon][blank][content]" for a hot comment; the icon variant follows the context's
     * night mode.
     */
    @JvmStatic
    fun buildHotCommentSpan(
        context: Context,
        contentBuilder: SpannableStringBuilder,
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // 占位字符，图标 span 设置在其上
        builder.append(ResourceUtils.getString2(componentString.space_component_content_blank))
        val bitmapDrawable: Drawable? = ContextCompat.getDrawable(
            context,
            if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_forum_hot_comment_icon_night
            else R.drawable.space_forum_hot_comment_icon
        )
        if (bitmapDrawable != null) {
            // Bounds are left 0, top minus dp0 (zero), right dp37, bottom dp16, so the icon draws
            // dp37 wide and dp16 tall.
            bitmapDrawable.setBounds(
                0,
                -ResourceUtils.getDimensionPixelSize(libDimen.dp0, context),
                ResourceUtils.getDimensionPixelSize(libDimen.dp37, context),
                ResourceUtils.getDimensionPixelSize(libDimen.dp16, context)
            )
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later, so it
            // stays on the single placeholder character at index 0.
            builder.setSpan(
                AdoptedSpan(bitmapDrawable, context),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(ResourceUtils.getString2(componentString.space_component_content_blank))
            builder.append(contentBuilder)
        }
        return builder
    }

    /**
     * 构建已采纳的 span
     */
    @JvmStatic
    fun buildAdoptedSpan(
        context: Context, contentBuilder: SpannableStringBuilder, isFirstParty: Boolean
    ): SpannableStringBuilder {
        // Same layout as the hot comment span, but with a literal space as the placeholder, an
        // icon chosen by isFirstParty and bounds of dp87 by dp16.
        val builder = SpannableStringBuilder()
        // 占位字符，图标 span 设置在其上
        builder.append(" ")
        val bitmapDrawable: Drawable? = ContextCompat.getDrawable(
            context,
            if (isFirstParty) R.drawable.space_forum_adpoted_span_icon
            else R.drawable.space_forum_adpoted_span_icon_for_third
        )
        if (bitmapDrawable != null) {
            bitmapDrawable.setBounds(
                0, 0,
                ResourceUtils.getDimensionPixelSize(libDimen.dp87, context),
                ResourceUtils.getDimensionPixelSize(libDimen.dp16, context)
            )
            builder.setSpan(
                AdoptedSpan(bitmapDrawable, context),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" ")
            builder.append(contentBuilder)
        }
        return builder
    }

    /**
     * 采纳回复的接口请求体
     */
    data class AcceptFeedbackRequestBean(
        @SerializedName("tid")
        private val threadId: String = "",
        @SerializedName("commentId")
        private val commentId: Long = 0L,
        @SerializedName("replyId")
        private val replyId: Long? = null,
    ) : SignedRequestParams()

}
