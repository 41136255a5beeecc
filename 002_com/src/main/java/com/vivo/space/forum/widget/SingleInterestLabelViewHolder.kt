/*
 * Shows an interest-tag feedback card. bind stores the AdminPositiveFeedbackBean, reports an
 * exposure, takes an InteractionListener from the update items and fills a three-column grid of
 * tags through SingleInterestLabelAdapter. Selection lives only in each tag's isSelect flag, which
 * the companion helpers read to color the tags and the submit button. On submit, the selected ids
 * go to the listener with the bound position, and the selected names go to ForumReporter. The
 * creator must set binding before bind, since every view access goes through it.
 */
package com.vivo.space.forum.widget

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import app.report.ForumReporter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumPostListSingleInterestLabelBinding
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper

/**
 * 单个感兴趣标签组件展示
 */
class SingleInterestLabelViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * 感兴趣标签ViewBinding
     */
    lateinit var binding: SpaceForumPostListSingleInterestLabelBinding

    /**
     * 感兴趣标签的ListAdapter
     */
    private var adapter: SingleInterestLabelAdapter? = null

    /**
     * 标签列表的分割样式
     */
    private var itemDecoration: SingleInterestLabelItemDecoration? = null

    /**
     * 对外事件回调
     */
    private var multiListener: ForumPostListBaseViewHolder.InteractionListener? = null

    /**
     *  接口返回的感兴趣标签组件实体
     */
    private var interestBean: ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean? =
        null

    /**
     * Static helpers shared with the adapter and the item listeners; each takes the holder
     * explicitly to reach its context, bean and binding.
     */
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 提交按钮点击事件，将选中的标签id传到组外
         */
        class SingleInterestLabelSubmitClick(
            private val singleInterestLabelViewHolder: SingleInterestLabelViewHolder,
            private val dataPosition: Int
        ) : OnSingleClickListener() {
            /**
             * Uses the position captured at bind time, so the listener is told about the row as it
             * was when bound.
             */
            override fun onSingleClick(v: View?) {
                submitFeedback(singleInterestLabelViewHolder, dataPosition)
            }
        }

        /**
         * 获取选中与否标签的文字颜色
         * @param interestLabelItemBean 标签数据实体
         */
        fun getTagTextColor(
            holder: SingleInterestLabelViewHolder,
            interestLabelItemBean: ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean?
        ): Int =
            if (interestLabelItemBean?.isSelect == true) {
                // Selected tags use the color_ffbb47/color_ffbb33 pair when
                // isIqooDeviceByModelName is true and the color_546fff/color_415fff pair
                // otherwise, each chosen by night mode; a null tag counts as unselected.
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    if (LibExtendHelper.isContextNightMode(holder.context)) {
                        ResourceUtils.getColor2(LibR.color.color_ffbb47)
                    } else {
                        ResourceUtils.getColor2(LibR.color.color_ffbb33)
                    }
                } else {
                    if (LibExtendHelper.isContextNightMode(holder.context)) {
                        ResourceUtils.getColor2(LibR.color.color_546fff)
                    } else {
                        ResourceUtils.getColor2(LibR.color.color_415fff)
                    }
                }
            } else {
                if (LibExtendHelper.isContextNightMode(holder.context)) {
                    ResourceUtils.getColor2(LibR.color.color_e6ffffff)
                } else {
                    ResourceUtils.getColor2(LibR.color.color_000000)
                }
            }

        /**
         * 获取选中与否标签的背景
         * @param interestLabelItemBean 标签数据实体
         */
        fun getTagBackground(
            holder: SingleInterestLabelViewHolder,
            interestLabelItemBean: ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean?
        ): Drawable =
            if (interestLabelItemBean?.isSelect == true) {
                // Uses the same branch order as getTagTextColor, so a tag's text color and
                // background always agree on selection, device and night mode.
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    if (LibExtendHelper.isContextNightMode(holder.context)) {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_select_bg_night_i)
                    } else {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_select_bg_i)
                    }
                } else {
                    if (LibExtendHelper.isContextNightMode(holder.context)) {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_select_bg_night_v)
                    } else {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_select_bg_v)
                    }
                }
            } else {
                if (LibExtendHelper.isContextNightMode(holder.context)) {
                    ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_bg_night)
                } else {
                    ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_bg)
                }
            }

        /**
         * 按是否有选中标签刷新提交按钮颜色
         */
        fun updateTagState(holder: SingleInterestLabelViewHolder) {
            // A null from isSelected (no bean or no tags) is treated as unselected by
            // applyButtonTint.
            holder.applyButtonTint(holder.isSelected())
        }

        fun submitFeedback(holder: SingleInterestLabelViewHolder, dataPosition: Int) {
            // Only an explicit false shows the hint and stops. When the bean or its tags are null,
            // the result is null, so the code goes on and still reports, with null names.
            if (holder.isSelected() == false) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_home_page_feedback_hint))
                return
            }

            // Example: tags A (id 5, selected), B (id 7) and C (id 9, selected) give ids [5, 9]
            // here and names "A,C" below.
            val selectedTagIds = holder.interestBean?.tags?.filter { it.isSelect }
                ?.mapTo(ArrayList(), transform = { tag -> tag.id })

            // The listener is called only with a non-empty id list, and only if bind found an
            // InteractionListener.
            if (!selectedTagIds.isNullOrEmpty()) {
                holder.multiListener?.onListChanged(selectedTagIds, dataPosition)
            }
            val selectedTagNames = holder.interestBean?.tags
                ?.filter { it.isSelect }
                ?.joinToString(",", transform = { tag -> tag.name })

            // The report is sent on every submit that passes the check, whether or not the
            // listener was called.
            ForumReporter.reportContentType("2", "1", "", selectedTagNames, "")
        }

        private fun SingleInterestLabelViewHolder.isSelected(): Boolean? {
            // Returns null when there is no bean or tag list, false for an empty list, and true
            // once any tag is selected.
            return (this.interestBean?.tags)?.any { it.isSelect }
        }
    }

    override fun bind(
        data: Any?,
        position: Int,
        updateItems: ArrayList<*>
    ) {
        // Only ItemListener update items are kept. Among those, the last one that is also an
        // InteractionListener becomes multiListener, and a bind without one keeps the previous
        // listener.
        val updateList = updateItems.filterIsInstance<SmartRecyclerViewBaseAdapter.ItemListener>()
        // Data of any other type returns at once, leaving the earlier bean, adapter and listener
        // in place.
        val bindData = data as? ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean
            ?: return
        interestBean = bindData
        // The exposure report runs on every bind, including rebinds of the same item.
        ForumReporter.reportContentTypeShare("2", "1", "")
        if (updateList.isNotEmpty()) {
            for (obj in updateList) {
                if (obj is ForumPostListBaseViewHolder.InteractionListener) {
                    this.multiListener = obj
                }
            }
        }
        FontSizeUtil.restrictViewFontSize(binding.interestLabelTitle, 3)
        FontSizeUtil.restrictViewFontSize(binding.interestLabelIntroduction, 3)
        // setOnClickListener further down makes the button clickable again, as Android does for
        // any view given a click listener, so taps still reach the submit handler.
        binding.interestLabelBtn.isClickable = false
        // Starts in the unselected tint, matching the adapter, which clears each tag's isSelect as
        // it draws it.
        applyButtonTint(false)
        binding.interestLabelRv.layoutManager = GridLayoutManager(context, 3)
        val tags = interestBean?.tags
        // A new adapter is built on each bind over the bean's tag list, which submitFeedback later
        // reads for isSelect.
        this.adapter = SingleInterestLabelAdapter(this, tags)
        binding.interestLabelRv.adapter = this.adapter
        // Added once per holder, because RecyclerView keeps every decoration added and adding one
        // per bind would stack the offsets.
        if (itemDecoration == null) {
            itemDecoration = SingleInterestLabelItemDecoration(this)
            binding.interestLabelRv.addItemDecoration(itemDecoration!!)
        }
        binding.interestLabelBtn.setOnClickListener(
            SingleInterestLabelSubmitClick(
                this,
                position
            )
        )
    }

    private fun applyButtonTint(isSelected: Boolean?) {
        // Selected colors match getTagTextColor's selected branch; otherwise the color_4d variants
        // of the same colors are used, picked by night mode first and then by the device check.
        if (isSelected == true) {
            binding.interestLabelBtn.setTextColorValue(
                if (LibExtendHelper.isContextNightMode(context)) {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        ResourceUtils.getColor2(LibR.color.color_ffbb47)
                    } else {
                        ResourceUtils.getColor2(LibR.color.color_546fff)
                    }
                } else {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        ResourceUtils.getColor2(LibR.color.color_ffbb33)
                    } else {
                        ResourceUtils.getColor2(LibR.color.color_415fff)
                    }
                }
            )
        } else {
            binding.interestLabelBtn.setTextColorValue(
                if (LibExtendHelper.isContextNightMode(context)) {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        ResourceUtils.getColor2(LibR.color.color_4dffbb47)
                    } else {
                        ResourceUtils.getColor2(LibR.color.color_4d546fff)
                    }
                } else {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        ResourceUtils.getColor2(LibR.color.color_4dffbb33)
                    } else {
                        ResourceUtils.getColor2(LibR.color.color_4d415fff)
                    }
                }
            )
        }
    }

    class SingleInterestLabelCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        /**
         * Routes AdminPositiveFeedbackBean data to this holder.
         */
        override fun getPayloadClass(): Class<*> {
            return ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean::class.java
        }

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val binding = SpaceForumPostListSingleInterestLabelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
            // binding is assigned right after construction, so the lateinit is ready before the
            // first bind.
            return SingleInterestLabelViewHolder(binding.root).also {
                it.binding = binding
            }
        }
    }
}
