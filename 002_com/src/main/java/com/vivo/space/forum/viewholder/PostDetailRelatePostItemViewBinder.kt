/*
 * Binds one related-post row in the post detail list. The row shows a title that falls back to the
 * summary, the author name, view count, avatar and cover. It also gets dividers, top spacing and
 * an author badge. Each RelatePostItem carries its own index, the list size and whether a "see
 * more" row follows, so first and last rows are styled without looking at neighbouring items.
 * Compact mode is fixed per binder and is applied once, when a holder is created. A tap reports a
 * trace event and then routes to the tapped post.
 */
package com.vivo.space.forum.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.utils.DetailPageSource
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.face.text.FaceManager
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

/**
 * 相关推荐子项的绑定器
 *
 * @param[host] 相关推荐宿主环境
 * @param[compactMode] 紧凑模式
 */
internal class PostDetailRelatePostItemViewBinder(
    private val host: ForumPostDetailAdapterBinding,
    private val compactMode: Boolean,
) : ItemViewBinder<PostDetailRelatePostItemViewBinder.RelatePostItem, PostDetailRelatePostItemViewBinder.ViewHolder>() {
    /**
     * 相关推荐子项
     *
     * @property[data] 相关推荐详情数据
     * @property[position] 当前数据在列表中的index
     * @property[size] 列表长度
     * @property[hasMoreRecommd] 是否含有“查看更多推荐”子项
     */
    data class RelatePostItem(
        val data: ForumPostListBean,
        val position: Int,
        val size: Int,
        val hasMoreRecommd: Boolean,
    )

    /**
     * 相关推荐宿主环境信息接口
     */
    interface PostDetailInfo {
        fun getTid2(): String
        fun getSource(): Int
    }

    /**
     * Holds the row's views, looked up once by id. The !! makes a layout lacking any of them fail
     * when the holder is built.
     */
    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: FaceTextView = itemView.findViewById(R.id.title)!!
        val topDividerView: View = itemView.findViewById(R.id.top_divider_view)!!
        val divider: View = itemView.findViewById(R.id.divider)!!
        val bottomDivider: View = itemView.findViewById(R.id.bottom_divider)!!
        val topDivider: View = itemView.findViewById(R.id.top_divider)!!
        val officialIcon: ImageView = itemView.findViewById(R.id.official_icon_small)!!
        val coverImage: ImageView = itemView.findViewById(R.id.iv)!!
        val nickName: TextView = itemView.findViewById(R.id.nick_name)!!
        val avatar: ImageView = itemView.findViewById(R.id.avatar)!!
        val viewCount: TextView = itemView.findViewById(R.id.view_cnt)!!
        val relateItemTitle: SpaceTextView = itemView.findViewById(R.id.relate_item_title)!!
        val root: SpaceRelativeLayout = itemView.findViewById(R.id.root)!!
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: RelatePostItem) {
        // An empty title falls back to the summary just as a null title does. The chosen text then
        // has face formats replaced before it reaches the FaceTextView.
        val titleStr = if (item.data.title.isNullOrEmpty()) {
            item.data.summary
        } else {
            item.data.title
        }
        viewHolder.title.setFaceText(FaceManager.replaceFaceFormat(titleStr, false))
        // A null author leaves the name text null and, further down, skips the avatar load and
        // hides the badge.
        viewHolder.nickName.text = item.data.author?.bbsName
        viewHolder.viewCount.text = item.data.views.toString()
        // The avatar is cleared first, then loaded only when the author has one.
        viewHolder.avatar.setImageDrawable(null)
        item.data.author?.avatar?.let {
            ForumExtend.loadStaticImage(
                it,
                viewHolder.avatar.context,
                viewHolder.avatar,
                true
            )
        }
        // 帖子封面图片如果为空，则使用默认图片
        if (ForumPostUtils.buildImageInfo(item.data, false).coverImageUrl.isEmpty()) {
            // Setting the placeholder here replaces whatever cover a recycled view showed from an
            // earlier bind.
            viewHolder.coverImage.setImageResource(R.drawable.space_forum_stagger_no_pic)
        } else {
            ForumExtend.loadStaticImage(
                ForumPostUtils.buildImageInfo(item.data, false).coverImageUrl, viewHolder.coverImage.context,
                viewHolder.coverImage, false
            )
        }
        // 根据data位置和可能存在的“查看更多推荐”是否展示数据下方分割线
        if (item.position == item.size - 1) {
            // Example with size 3: positions 0 and 1 show the inner divider, and position 2 hides
            // it. Position 2 shows the bottom divider only when no "see more" row follows, because
            // that row has a bottom divider of its own.
            viewHolder.divider.visibility = View.GONE
            if (item.hasMoreRecommd) {
                viewHolder.bottomDivider.visibility = View.GONE
            } else {
                viewHolder.bottomDivider.visibility = View.VISIBLE
            }
        } else {
            viewHolder.divider.visibility = View.VISIBLE
            viewHolder.bottomDivider.visibility = View.GONE
        }
        // 夜间模式分割线颜色适配
        LibExtendHelper.setViewNightMode(
            0,
            viewHolder.divider
        )
        // As with the inner divider, setViewNightMode is called with 0 on each divider, and the
        // colours below are then chosen from the context's night state.
        LibExtendHelper.setViewNightMode(
            0,
            viewHolder.bottomDivider
        )
        LibExtendHelper.setViewNightMode(
            0,
            viewHolder.topDividerView
        )
        if (LibExtendHelper.isContextNightMode(viewHolder.itemView.context)) {
            viewHolder.divider.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_383838))
            viewHolder.bottomDivider.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_1affffff))
            viewHolder.topDividerView.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_1affffff))
        } else {
            viewHolder.divider.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_0a000000))
            viewHolder.bottomDivider.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_f8f8f8))
            viewHolder.topDividerView.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_f8f8f8))
        }
        // 首位相关推荐子项显示上方分割线并留出顶部间距，其他时候隐藏上方分割线
        if (item.position == 0) {
            viewHolder.topDivider.visibility = View.VISIBLE
            // The first row gets the dp18 dimension as top padding. Other rows are reset to zero
            // because views are recycled, so a former first row would otherwise keep its gap.
            viewHolder.itemView.setPadding(
                0,
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp18,
                    viewHolder.itemView.context
                ),
                0,
                0
            )
        } else {
            viewHolder.topDivider.visibility = View.GONE
            viewHolder.itemView.setPadding(0, 0, 0, 0)
        }
        // 作者有称号图标时按帖子类型显示标记，并区分标记样式，否则隐藏
        if (item.data.author?.designationTypeIcon != null) {
            // The badge is visible for every thread type except TYPE_ELSE.
            if (item.data.threadType != PostThreadType.TYPE_ELSE.typeValue) {
                viewHolder.officialIcon.visibility = View.VISIBLE
            } else {
                viewHolder.officialIcon.visibility = View.GONE
            }
            // Icon code 1 picks the official badge and code 2 the gold star. Any other code sets
            // no drawable here.
            if (item.data.author?.designationTypeIcon?.toInt() == 1) {
                viewHolder.officialIcon.setImageResource(R.drawable.space_forum_official_icon_large)
            } else if (item.data.author?.designationTypeIcon?.toInt() == 2) {
                viewHolder.officialIcon.setImageResource(R.drawable.space_forum_gold_start)
            }
        } else {
            viewHolder.officialIcon.visibility = View.GONE
        }
        // The listener is set on every bind so it captures the current item and holder.
        viewHolder.itemView.setOnClickListener { onRelateItemClick(item, this, viewHolder) }
        (viewHolder.relateItemTitle as? ComCompleteTextView)?.release()
        (viewHolder.root as? SpaceRelativeLayout)?.release()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ViewHolder {
        // Compact mode depends only on the binder, not the row data, so it is applied once per
        // holder here. The as? casts skip each call when the view is not of that type.
        val viewHolder = ViewHolder(inflater.inflate(R.layout.space_forum_relate_item, group, false))
        (viewHolder.relateItemTitle as? ComCompleteTextView)?.setShadowVisible(compactMode)
        (viewHolder.root as? SpaceRelativeLayout)?.setBlurClip(compactMode)
        return viewHolder
    }

    companion object {
        /**
         * 相关推荐子项点击事件
         *
         * @param[item] 当前子项数据
         * @param[binder] 相关推荐子项绑定器
         * @param[viewHolder] 相关推荐视图holder
         */
        fun onRelateItemClick(
            item: RelatePostItem,
            binder: PostDetailRelatePostItemViewBinder,
            viewHolder: ViewHolder,
        ) {
            // The reported position is the row's index within the related list, not the adapter
            // position. recommend_id is the tapped post, while tid and source come from the host
            // page.
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "009|026|01|077",
                hashMapOf(
                    "position" to item.position.toString(),
                    "recommend_id" to item.data.tid,
                    "tid" to binder.host.getTid2(),
                    "source" to binder.host.getSource().toString()
                ))
            // Navigation uses the cover image's context and tags the page source as the
            // related-post list. The remaining arguments are passed as they stand.
            ForumRouterHelper.routePostDetailOrH5Default(
                item.data, viewHolder.coverImage.context, false, 0,
                DetailPageSource.PAGE_SOURCE_DETAIL_RELATE.value, 996
            )
        }
    }
}
