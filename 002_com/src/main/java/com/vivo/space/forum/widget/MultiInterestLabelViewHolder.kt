/*
 * Renders a feed card that lets the user pick interest tags from a two-column grid and submit
 * them. bind stores the feedback bean and any DataListener payload. It then builds a fresh grid
 * adapter over the bean's tags, whose rows clear each tag's isSelect flag and hand the tag to
 * InterestTagClickListener. The companion extension functions read the shared feedbackBean:
 * getTagTextColor and getTagBackground style a tag by its isSelect flag, refreshSelectionState
 * recolors the submit button, and submitFeedback sends the selected ids to the stored listener
 * along with the card position. Every color choice depends on night mode and on
 * SystemInfoUtils.isIqooDeviceByModelName.
 */
package com.vivo.space.forum.widget

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumPostListMultiInterestLabelBinding
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.R.drawable
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.device.SystemInfoUtils
import app.display.FontSizeUtil
import app.report.ForumReporter
import app.dimen.ResourceUtils

/**
 * 兴趣标签
 */
class MultiInterestLabelViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * Taken from bind's payloads and kept across binds. A later bind without a DataListener
     * payload keeps the previous listener, and if none was ever given, submitFeedback skips the
     * callback.
     */
    private var tagSelectListener: ForumStaggerPostListBaseViewHolder.DataListener? = null
    /**
     * Set on each bind; refreshSelectionState and submitFeedback read the isSelect flags of this
     * bean's tags.
     */
    private var feedbackBean: ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean? = null
    /**
     * Created once per holder and added to the RecyclerView only on the first bind, so rebinding
     * does not stack offsets.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Replaced with a new adapter on every bind.
     */
    private var adapter: RecyclerViewQuickAdapter<Any?>? = null

    /**
     * Assigned by TagViewHolderFactory right after construction; calling bind before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SpaceForumPostListMultiInterestLabelBinding

    /**
     * 更新提交按钮文案颜色
     */
    private fun updateIndicatorColor(isSelect: Boolean?) {
        // A null argument, which refreshSelectionState passes when tags is null, falls into the
        // unselected branch just like false. Each branch picks one of four colors, by night mode
        // first and then by device model.
        if (isSelect == true) {
            binding.interestLabelBtn.setTextColorValue(
                if (LibExtendHelper.isContextNightMode(context)
                ) {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        ResourceUtils.getColor2(color.color_ffbb47)
                    } else {
                        ResourceUtils.getColor2(color.color_546fff)
                    }
                } else {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        ResourceUtils.getColor2(color.color_ffbb33)
                    } else {
                        ResourceUtils.getColor2(color.color_415fff)
                    }
                }
            )
        } else {
            // The unselected state uses the matching resource for each of the same four cases.
            binding.interestLabelBtn.setTextColorValue(
                if (LibExtendHelper.isContextNightMode(context)
                ) {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        ResourceUtils.getColor2(color.color_4dffbb47)
                    } else {
                        ResourceUtils.getColor2(color.color_4d546fff)
                    }
                } else {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        ResourceUtils.getColor2(color.color_4dffbb33)
                    } else {
                        ResourceUtils.getColor2(color.color_4d415fff)
                    }
                }
            )
        }
    }

    /**
     * Rebuilds the whole card on each bind. Payload filtering runs first, then data of any other
     * type makes the method return with nothing else changed.
     */
    override fun bind(
        data: Any?,
        position: Int,
        payloadItems: ArrayList<*>
    ) {
        // Only ItemListener payloads are kept; the DataListener check below narrows them further.
        val payloads = payloadItems.filterIsInstance<SmartRecyclerViewBaseAdapter.ItemListener>()
        if (data !is ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean) return
        feedbackBean = data

        if (payloads.isNotEmpty()) {
            // If several DataListener payloads arrive, the last one wins.
            for (payload in payloads) {
                if (payload is ForumStaggerPostListBaseViewHolder.DataListener) {
                    tagSelectListener = payload
                }
            }
        }

        // Runs on every bind, so each rebind of the same card repeats this report.
        ForumReporter.reportContentTypeShare(
            "2",
            "2",
            ""
        )
        FontSizeUtil.restrictViewFontSize(binding.interestLabelTitle, 3)
        FontSizeUtil.restrictViewFontSize(binding.interestLabelIntroduction, 3)

        // Starts the submit button in the unselected color. Since onBindItem clears every tag's
        // isSelect, this matches the rows right after a bind.
        updateIndicatorColor(false)

        // Two spans; the item decoration below relies on this by splitting cells on adapter
        // position modulo 2.
        binding.interestLabelRv.layoutManager = GridLayoutManager(context, 2)
        adapter = object : RecyclerViewQuickAdapter<Any?>(feedbackBean?.tags) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.space_forum_post_list_multi_interest_label_item_view
            }

            // Every row bind sets isSelect to false first, so getTagTextColor and getTagBackground
            // below always take their unselected branch here.
            override fun onBindItem(holder: VH?, data: Any?, position: Int) {
                // Unchecked nullable cast: an element of any other type throws ClassCastException.
                val itemBean = data as ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean?
                holder?.itemView?.background = ResourceUtils.getDrawable3(
                    if (LibExtendHelper.isContextNightMode(this@MultiInterestLabelViewHolder.context
                        )
                    ) {
                        drawable.space_lib_card_1e1e1e_12_bg
                    } else {
                        drawable.space_lib_card_white_12_bg
                    }
                )

                itemBean?.isSelect = false
                // holder is nullable, so every access below is a safe call; a missing view leaves
                // the row without text or styling.
                val textView = holder?.getView(R.id.interest_label_item_text) as SpaceTextView?
                FontSizeUtil.restrictViewFontSize(textView, 3)
                textView?.text = itemBean?.name
                textView?.setTextColor(getTagTextColor(itemBean))
                textView?.background = getTagBackground(itemBean)

                textView?.setOnClickListener(InterestTagClickListener(itemBean, this@MultiInterestLabelViewHolder, textView))
            }
        }
        binding.interestLabelRv.adapter = adapter
        // Built only once; later binds reuse the decoration already attached to this RecyclerView.
        if (itemDecoration == null) {
            itemDecoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = ResourceUtils.getDimensionPixelSize(dimen.dp8, context)
                    // Every cell gets a bottom offset of dp8. Even positions are the left column
                    // and get a right offset of dp3; odd positions are the right column and get a
                    // left offset of dp3, so neighbours sit dp6 apart. A view with no adapter
                    // position gives -1, and -1 % 2 is -1 in Kotlin, so neither branch runs and
                    // only the bottom offset applies.
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    when (childAdapterPosition % 2) {
                        0 -> {
                            outRect.left = 0
                            outRect.right = ResourceUtils.getDimensionPixelSize(dimen.dp3, context)
                        }

                        1 -> {
                            outRect.left = ResourceUtils.getDimensionPixelSize(dimen.dp3, context)
                            outRect.right = 0
                        }
                    }
                }
            }
            // Non-null here because it was assigned just above.
            binding.interestLabelRv.addItemDecoration(itemDecoration!!)

        }

        // The bind-time position is handed to the listener, and it is not updated if the item
        // moves without a rebind.
        binding.interestLabelBtn.setOnClickListener(
            MultiInterestLabelClickListener(
                this@MultiInterestLabelViewHolder,
                position
            )
        )
    }

    /**
     * Creates this holder for AdminPositiveFeedbackBean data, the class returned by
     * getPayloadClass.
     */
    class TagViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun getPayloadClass(): Class<*> {
            return ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean::class.java
        }

        override fun createViewHolder(group: ViewGroup): SmartRecyclerViewBaseViewHolder {
            // Inflated without a parent, so the root element's XML layout params are not applied
            // at inflation.
            val binding = SpaceForumPostListMultiInterestLabelBinding.inflate(
                LayoutInflater.from(group.context)
            )
            return MultiInterestLabelViewHolder(binding.root).apply { this.binding = binding }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * 兴趣标签文字颜色
         */
        fun MultiInterestLabelViewHolder.getTagTextColor(
            itemBean: ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean?
        ): Int {
            // An unselected or null tag gets the neutral text color by night mode. A selected tag
            // gets an accent color chosen by device model, then night mode, which gives the same
            // pairs as updateIndicatorColor; for example, night mode on an iQOO model yields
            // color_ffbb47 in both.
            return if (itemBean?.isSelect != true) {
                if (LibExtendHelper.isContextNightMode(context)) {
                    ResourceUtils.getColor2(color.color_e6ffffff)
                } else {
                    ResourceUtils.getColor2(color.color_000000)
                }
            } else {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        ResourceUtils.getColor2(color.color_ffbb47)
                    } else {
                        ResourceUtils.getColor2(color.color_ffbb33)
                    }
                } else {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        ResourceUtils.getColor2(color.color_546fff)
                    } else {
                        ResourceUtils.getColor2(color.color_415fff)
                    }
                }
            }
        }

        /**
         * 兴趣标签背景
         */
        fun MultiInterestLabelViewHolder.getTagBackground(
            itemBean: ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean?
        ): Drawable? {
            // Follows the same branching as getTagTextColor but returns the matching background
            // drawable. The _i and _v suffixed drawables follow the device model check.
            return if (itemBean?.isSelect != true) {
                if (LibExtendHelper.isContextNightMode(context)) {
                    ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_bg_night)
                } else {
                    ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_bg)
                }
            } else {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_select_bg_night_i)
                    } else {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_select_bg_i)
                    }
                } else {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_select_bg_night_v)
                    } else {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_home_page_interest_label_item_select_bg_v)
                    }
                }
            }
        }

        /**
         * 按是否有选中的标签刷新提交按钮颜色
         */
        fun MultiInterestLabelViewHolder.refreshSelectionState() {
            // With tags [a unselected, b selected], any yields true and the button takes the
            // selected color. A null tags list yields null, which updateIndicatorColor treats as
            // unselected.
            updateIndicatorColor(feedbackBean?.tags?.any { it.isSelect })
        }

        /**
         * 提交兴趣反馈
         */
        fun MultiInterestLabelViewHolder.submitFeedback(
            currentPosition: Int
        ) {
            // Only an explicit false shows the hint toast and returns. A null tags list gives null
            // instead, so it skips the toast, leaves ids null so the listener is not called, and
            // still reaches the report below.
            if (feedbackBean?.tags?.any { it.isSelect } == false) {
                ForumExtend.showToast(
                    null,
                    ResourceUtils.getString2(R.string.space_forum_home_page_feedback_hint)
                )
                return
            }

            // Collects the ids of selected tags in list order; for example, tags A(id 1,
            // selected), B(id 2) and C(id 3, selected) give [1, 3].
            val ids = feedbackBean?.tags?.filter { it.isSelect }?.mapTo(ArrayList()) { it.id }
            if (!ids.isNullOrEmpty()) {
                tagSelectListener?.onDataChanged(ids, currentPosition)
            }

            // Selected tag names are joined with commas, giving "A,C" for the example above; when
            // tags is null, this argument is null.
            ForumReporter.reportContentType(
                "2",
                "2",
                "",
                feedbackBean?.tags?.filter { it.isSelect }?.joinToString(",") { it.name },
                ""
            )
        }
    }
}
