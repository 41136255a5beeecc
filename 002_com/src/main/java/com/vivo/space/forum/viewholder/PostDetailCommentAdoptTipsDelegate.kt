/*
 * Renders the adopt-tips card in a multitype list: onCreateViewHolder builds the holder, and
 * onBindViewHolder fills it from an AdoptTipsBean. The bean's acceptFrameType chooses between a
 * guide look that shows the comment count and a deleted look, and the background colour follows
 * night mode. Taps on the close icon go to the AdoptTipsListener with the holder's adapter
 * position, whether they come through the bound click or the static onCloseClick.
 */
package com.vivo.space.forum.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumFeedbackAdoptTipsLayoutBinding
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.anim.SheetController

class PostDetailCommentAdoptTipsDelegate(
    private val adoptTipsListener: AdoptTipsListener,
    private val isAuthor: Boolean
)
    : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "PostDetailCommentAdoptTipsDelegate"

        /** The tips' close icon (for the Java click dispatcher): as the bound click does. */
        @JvmStatic
        fun onCloseClick(delegate: PostDetailCommentAdoptTipsDelegate, holder: ViewHolder) {
            delegate.adoptTipsListener.onAdoptTipsClick(holder.absoluteAdapterPosition)
        }
    }

    /**
     * status is the int stored in AdoptTipsBean.acceptFrameType and compared against during
     * binding.
     */
    enum class AcceptFrameType(val status: Int) {
        HIDE(0), GUIDE_STATUS(1), DELETED_STATUS(2)
    }

    /**
     * Defaults give zero comments and the HIDE status.
     */
    data class AdoptTipsBean(
        var comments: Int = 0,
        var acceptFrameType: Int = AcceptFrameType.HIDE.status
    )

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceForumFeedbackAdoptTipsLayoutBinding.bind(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val hd = holder as ViewHolder
        val bean = item as AdoptTipsBean
        LogUtils.v(TAG, "item:$bean")
        hd.binding.adoptCloseIcon.setOnClickListener {
            // Reads the position when the click happens rather than at bind time, so it stays
            // correct after items shift; RecyclerView reports NO_POSITION (-1) when the holder no
            // longer has one.
            adoptTipsListener.onAdoptTipsClick(hd.absoluteAdapterPosition)
        }
        // On tablets the background image height is set to dp70; on other devices the layout's own
        // height stands.
        if (SystemInfoUtils.isTabletDevice()) {
            val viewGroupLp = hd.binding.bgIv.layoutParams
            viewGroupLp.height = ResourceUtils.getDimensionPixelSize(
                com.vivo.space.lib.R.dimen.dp70,
                hd.itemView.context
            )
            hd.binding.bgIv.layoutParams = viewGroupLp
        }
        val context = hd.itemView.context
        // Any status other than GUIDE_STATUS and DELETED_STATUS, including HIDE, leaves the icon
        // and texts as they already are.
        if (bean.acceptFrameType == AcceptFrameType.GUIDE_STATUS.status) {
            // For example, a bean with comments 12 passes the string "12" as the format argument.
            hd.binding.descTv.text =
                context.getString(R.string.space_forum_adopt_tips_hint_desc, bean.comments.toString())
            if (LibExtendHelper.isContextNightMode(context)) {
                hd.binding.adoptIcon.setImageResource(
                    R.drawable.space_forum_question_post_resolved_icon_night
                )
            } else {
                hd.binding.adoptIcon.setImageResource(
                    R.drawable.space_forum_question_post_resolved_icon
                )
            }
        } else if (bean.acceptFrameType == AcceptFrameType.DELETED_STATUS.status) {
            // The deleted status sets its own icon and replaces both the hint and the description
            // strings.
            hd.binding.adoptIcon.setImageResource(
                R.drawable.space_forum_activity_delete_adopt_tips_icon
            )
            hd.binding.hintTv.text = ResourceUtils.getString2(R.string.space_forum_adopt_tips_hint_deleted)
            hd.binding.descTv.text = ResourceUtils.getString2(R.string.space_forum_adopt_tips_hint_desc_deleted)
        }

        if (LibExtendHelper.isContextNightMode(context)) {
            hd.binding.bgIv.setImageResource(R.color.space_forum_color_33546fff)
        } else {
            hd.binding.bgIv.setImageResource(R.color.space_forum_color_edf2ff)
        }
        hd.binding.llTop.release()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_feedback_adopt_tips_layout, parent, false)
        val vh = ViewHolder(view)
        vh.itemView.let {
            if (it is SheetController) {
                // This runs once per created holder and enables it only when isAuthor is true;
                // item views that are not a SheetController are left untouched.
                it.setEnabled2(isAuthor)
            }
        }
        return vh
    }

    /**
     * Gson serialises this bean as a single tid field, which defaults to an empty string.
     */
    data class CloseGuideRequestBean(
        @SerializedName("tid")
        private val tid: String? = ""
    )

    interface AdoptTipsListener {
        fun onAdoptTipsClick(pos: Int)
    }
}
