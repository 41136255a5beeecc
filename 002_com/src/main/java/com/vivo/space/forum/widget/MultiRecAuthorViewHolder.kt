/*
 * Renders a colored card listing up to four recommended users from a RecUserCardBean, with one
 * ForumPostListRecAuthorMultiItemView per user. onBind stores the bean in bindData, paints a
 * rounded background from the card color, and either rebuilds or rebinds the child views.
 * onComplete later reads bindData and sends one trace event per shown user. The cap of four is
 * applied separately in onBind and onComplete, so both must change together.
 */
package com.vivo.space.forum.widget

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anim.TouchFeedbackUtils
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.databinding.SpaceForumPostListStaggerRecAuthorItemviewBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.AbsPostListRecAuthorMultiItemView
import com.vivo.space.forum.view.ForumPostListRecAuthorMultiItemView
import com.vivo.space.lib.R.dimen
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

/**
 * 卡片作者推荐
 */
class MultiRecAuthorViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView),
    CompletionListener {

    /**
     * Assigned by AuthorViewHolderFactory right after construction; it must be set before onBind
     * runs.
     */
    lateinit var binding: SpaceForumPostListStaggerRecAuthorItemviewBinding

    /**
     * 缓存个人推荐卡片数据，用于曝光上报
     */
    private var bindData: SingleRecAuthorViewHolder.RecUserCardBean? = null

    /**
     * Computed once when the holder is created and reused for every bind.
     */
    private val cornerRadiusPx = ResourceUtils.getDimensionPixelSize(dimen.dp12, context)

    override fun onComplete() {
        // Does nothing until onBind has stored a card; after that it reports on the last bound
        // card.
        val data = bindData ?: return
        // Covers the same first four users that onBind shows. For example, a list of six yields
        // four events whose maps differ only in user_id, and a user without a user object reports
        // an empty user_id.
        data.recUserVo.recommendUserDtoList?.forEachIndexed { index, user ->
            if (index < 4) {
                val map = hashMapOf(
                    "tab_id" to data.tabInfo.tabId,
                    "style" to "2",
                    "tab_name" to data.tabInfo.tabName,
                    "tab_position" to "${data.tabInfo.tabPosition}",
                    "user_id" to (user.user?.openId ?: ""),
                    "page_id" to data.pageId,
                    "speacial_id" to data.subTabId
                )
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "247|007|02|077",
                    map
                )
            }
        }
    }

    override fun onBind(position: Int, itemData: Any?) {
        // Any other data type returns early, leaving the previous bindData, background and child
        // views unchanged.
        val userData = itemData as? SingleRecAuthorViewHolder.RecUserCardBean ?: return
        bindData = userData
        val vo = userData.recUserVo
        // A null cardColor becomes a blank string, which parseColor rejects. It therefore takes
        // the fallback color, the same way a malformed value does.
        val color = try {
            Color.parseColor(vo.cardColor ?: " ")
        } catch (ex: Exception) {
            ForumExtend.handleVideoRoute(
                "parse color err = $ex",
                "MultiRecAuthorViewHolder"
            )
            ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_4089ff)
        }
        // RoundRectShape takes eight radii, an x and y pair for each corner. Setting all of them
        // to the same value gives uniform corners, and the null inner arguments give a filled
        // shape.
        val outerR = FloatArray(8)

        for (i in outerR.indices) {
            outerR[i] = cornerRadiusPx.toFloat()
        }

        val roundRectShape = RoundRectShape(outerR, null, null)

        // A new drawable is created on each bind, so each card keeps its own paint color.
        val shapeDrawable = ShapeDrawable(roundRectShape).apply {
            paint.color = color
        }
        binding.root.background = shapeDrawable
        binding.subTitle.text = vo.subTitle
        // Child views are recreated when the number of users to show changes. Otherwise the existing
        // children are rebound, so the count always matches the bound card.
        val userCount = minOf(vo.recommendUserDtoList?.size ?: 0, 4)
        // For example, six users cap to a count of four; if three children exist, they are removed
        // and four are built. A null list gives zero, so all children are cleared and the build
        // loop below adds none.
        if (binding.itemLayout.childCount != userCount) {
            binding.itemLayout.removeAllViews()
        }
        if (binding.itemLayout.childCount == 0) {
            vo.recommendUserDtoList?.forEachIndexed { index, user ->
                if (index < 4) {
                    val itemView = ForumPostListRecAuthorMultiItemView(context, null)
                    // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values.
                    val layoutParams =
                        SmartCustomLayout.DefaultMarginLayoutParams(
                            -1,
                            -2
                        )
                    // Padding is dp8 left, dp10 top, dp12 right and dp10 bottom.
                    itemView.setPadding(
                        ResourceUtils.getDimensionPixelSize(
                            dimen.dp8,
                            itemView.context
                        ),
                        ResourceUtils.getDimensionPixelSize(
                            dimen.dp10,
                            itemView.context
                        ),
                        ResourceUtils.getDimensionPixelSize(
                            dimen.dp12,
                            itemView.context
                        ),
                        ResourceUtils.getDimensionPixelSize(
                            dimen.dp10,
                            itemView.context
                        )
                    )
                    itemView.layoutParams = layoutParams
                    itemView.bindData(
                        AbsPostListRecAuthorMultiItemView.RecUserItemBean(
                            user,
                            userData.tabInfo,
                            userData.pageId,
                            userData.subTabId
                        )
                    )
                    // Each child gets its own touch feedback, separate from the feedback attached
                    // to the whole card below.
                    TouchFeedbackUtils.attachTouchFeedbackDefault(0f, arrayOf(itemView), 15)
                    binding.itemLayout.addView(itemView)
                }
            }
        } else {
            // Reached only when the child count already equals the capped user count, so each of
            // the first four users maps to an existing child by index. A child of any other class
            // is skipped by the safe cast.
            vo.recommendUserDtoList?.forEachIndexed { index, user ->
                if (index < 4 && index < binding.itemLayout.childCount) {
                    val view = binding.itemLayout.getChildAt(index) as? ForumPostListRecAuthorMultiItemView
                    view?.bindData(
                        AbsPostListRecAuthorMultiItemView.RecUserItemBean(
                            user,
                            userData.tabInfo,
                            userData.pageId,
                            userData.subTabId
                        )
                    )
                }
            }
        }
        // Click target for the whole card; a new listener is created on each bind and carries the
        // current bean.
        itemView.setOnClickListener(ForumRecClickListener(DEFAULT_TYPE, vo, userData))
        TouchFeedbackUtils.attachTouchFeedbackDefault(0f, arrayOf(itemView), 15)
    }

    class AuthorViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun getPayloadClass(): Class<*> {
            return SingleRecAuthorViewHolder.RecUserCardBean::class.java
        }

        override fun createViewHolder(group: ViewGroup): SmartRecyclerViewBaseViewHolder {
            // Inflated without a parent, so the root element's XML layout params are not applied
            // at inflation.
            val binding = SpaceForumPostListStaggerRecAuthorItemviewBinding.inflate(
                LayoutInflater.from(group.context)
            )
            return MultiRecAuthorViewHolder(binding.root).apply {
                this.binding = binding
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
