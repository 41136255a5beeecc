/*
 * Renders one row of a post-operation list, with an icon and a label for each PostOperation, and
 * reports taps to an optional listener. Each OperationItemDataBean pairs the post's server data
 * with the operation the row stands for. onBindViewHolder maps the operation to a drawable and a
 * string. For the toggle operations, the post's status flags decide whether the row offers the
 * action or its reverse. It then applies day or night colors and attaches a click handler. The
 * companion entry point sends a click to the same listener without going through the view.
 */
package com.vivo.space.forum.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumOperationListItemBinding
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.widget.OperationBottomSheetDialog.PostOperation
import com.vivo.space.lib.utils.LibExtendHelper
import app.dimen.ResourceUtils
import java.io.Serializable
import com.vivo.space.lib.R as LibR

class PostOperationListItemViewDelegate(
    listener: OperationListener?
) : ItemViewDelegate<PostOperationListItemViewDelegate.OperationItemDataBean, PostOperationListItemViewDelegate.ViewHolder>() {

    /**
     * Gets the PostOperation of the row the user tapped.
     */
    interface OperationListener {
        fun onOperation(operation: PostOperation)
    }

    /**
     * Serializable, so serializing it requires both fields' types to be serializable too.
     */
    class OperationItemDataBean(
        val postDetailBean: ForumPostDetailServerBean.DataBean,
        val operation: PostOperation
    ) : Serializable

    /**
     * The view binding is created once per holder, so binds reuse it instead of looking views up
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceForumOperationListItemBinding.bind(view)
    }

    /**
     * Nullable; with no listener, taps on rows do nothing.
     */
    private val listener: OperationListener? = listener

    override fun onBindViewHolder(holder: ViewHolder, item: OperationItemDataBean) {
        val binding = holder.binding
        val isNightMode = LibExtendHelper.isContextNightMode(holder.itemView.context)
        // Both vals are declared unassigned, so the compiler accepts the when below only if every
        // branch sets both; a new PostOperation value needs its own branch here.
        val iconId: Int
        val iconText: String
        when (item.operation) {
            PostOperation.TOP -> {
                iconId = R.drawable.space_forum_post_detail_operation_top_icon
                // The cancel label shows when either the topic-top or the top status is set; the
                // top label shows only when both are false.
                iconText = ResourceUtils.getString2(if (!(item.postDetailBean.topicTopByStatus || item.postDetailBean.topByStatus)) R.string.space_forum_post_detail_operation_top else R.string.space_forum_post_detail_cancel_top)
            }
            PostOperation.BOTTOM -> {
                iconId = R.drawable.space_forum_post_detail_operation_bottom_icon
                // Sink status chooses between offering the bottom action and cancelling it.
                iconText = ResourceUtils.getString2(if (!item.postDetailBean.sinkByStatus) R.string.space_forum_post_detail_operation_bottom else R.string.space_forum_post_detail_cancel_bottom)
            }
            PostOperation.DIGEST -> {
                iconId = R.drawable.space_forum_post_detail_operation_diggest_icon
                // Digest status chooses between offering the digest action and cancelling it.
                iconText = ResourceUtils.getString2(if (!item.postDetailBean.digestByStatus) R.string.space_forum_post_detail_operation_diggest else R.string.space_forum_post_detail_cancel_diggest)
            }
            PostOperation.BLOCK -> {
                iconId = R.drawable.space_forum_post_detail_operation_block_icon
                // Shield status chooses between offering block and cancelling it.
                iconText = ResourceUtils.getString2(if (!item.postDetailBean.shieldByStatus) R.string.space_forum_post_detail_operation_block else R.string.space_forum_post_detail_cancel_block)
            }
            PostOperation.COMMENT -> {
                // Only allowComment == 1 counts as open, so such posts offer closing comments and
                // any other value offers opening them.
                val isOpenComment = item.postDetailBean.allowComment == 1
                iconId = if (isOpenComment) R.drawable.space_forum_post_detail_operation_close_comment_icon else R.drawable.space_forum_post_detail_operation_open_comment_icon
                iconText = ResourceUtils.getString2(if (isOpenComment) R.string.space_forum_post_detail_operation_close_comment else R.string.space_forum_post_detail_operation_open_comment)
            }
            PostOperation.CHECK -> {
                iconId = R.drawable.space_forum_activity_post_detail_share_check
                // antispamStatus == 1 shows the check label; any other value shows the check-pass
                // label.
                iconText = ResourceUtils.getString2(if (item.postDetailBean.antispamStatus == 1) R.string.space_forum_post_detail_operation_check else R.string.space_forum_post_detail_operation_check_pass)
            }
            // The operations from MOVE onward have one fixed icon and label, whatever the post's
            // state.
            PostOperation.MOVE -> {
                iconId = R.drawable.space_forum_post_detail_operation_move_icon
                iconText = ResourceUtils.getString2(R.string.space_forum_post_detail_operation_move)
            }
            PostOperation.EDIT -> {
                iconId = R.drawable.space_forum_activity_post_detail_share_edit
                iconText = ResourceUtils.getString2(R.string.space_forum_post_detail_operation_edit)
            }
            PostOperation.DEL -> {
                iconId = R.drawable.space_forum_activity_post_detail_share_delete
                iconText = ResourceUtils.getString2(R.string.space_forum_post_detail_operation_del)
            }
            PostOperation.REPORT -> {
                iconId = R.drawable.space_forum_activity_post_detail_share_report
                iconText = ResourceUtils.getString2(R.string.space_forum_post_detail_operation_report)
            }
            PostOperation.VISIBLE -> {
                iconId = R.drawable.space_forum_post_visible_range
                iconText = ResourceUtils.getString2(R.string.space_forum_post_detail_operation_visible)
            }
            PostOperation.SHARE -> {
                iconId = R.drawable.space_forum_post_detail_operation_share_icon
                iconText = ResourceUtils.getString2(R.string.space_forum_post_detail_operation_share)
            }
            PostOperation.FOLD_FULL -> {
                iconId = R.drawable.space_forum_activity_post_detail_share_fold_full
                iconText = ResourceUtils.getString2(R.string.space_forum_detail_fold_full_screen)
            }
            PostOperation.FOLD_SPLIT -> {
                iconId = R.drawable.space_forum_activity_post_detail_share_fold_split
                iconText = ResourceUtils.getString2(R.string.space_forum_detail_fold_split_screen)
            }
        }
        LibExtendHelper.setViewNightMode(0, binding.icon)
        binding.icon.setImageResource(iconId)
        binding.name.text = iconText
        // Background and text color are set in both branches on each bind, so a recycled row never
        // keeps colors from an earlier theme.
        if (isNightMode) {
            holder.itemView.setBackgroundResource(LibR.color.color_282828)
            binding.name.setTextColor(ResourceUtils.getColor2(LibR.color.white))
        } else {
            holder.itemView.setBackgroundResource(LibR.color.white)
            binding.name.setTextColor(ResourceUtils.getColor2(LibR.color.black))
        }
        // The handler is replaced on each bind and captures this item, so a recycled row reports
        // its current operation.
        binding.root.setOnClickListener {
            listener?.onOperation(item.operation)
        }
    }

    companion object {
        /** A row's click (for the Java click dispatcher): as the bound click does. */
        @JvmStatic
        fun onOperationItemClick(delegate: PostOperationListItemViewDelegate, item: OperationItemDataBean) {
            delegate.listener?.onOperation(item.operation)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the holder's view itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.space_forum_operation_list_item,
            parent,
            false
        )
        return ViewHolder(view)
    }
}
