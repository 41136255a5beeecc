/*
 * Draws each interest tag of the feedback card as a rounded card holding a text label, and routes
 * taps to LabelOrHonorCardClickListener. Text color and background come from
 * SingleInterestLabelViewHolder's companion helpers, which read the tag's isSelect flag and the
 * holder's night mode.
 */
package com.vivo.space.forum.widget

import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView

class SingleInterestLabelAdapter(
    private val holder: SingleInterestLabelViewHolder,
    tags: MutableList<ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean>?
) : RecyclerViewQuickAdapter<Any?>(tags) {
    override fun convert(
        vh: VH?,
        item: Any?,
        position: Int
    ) {
        // The cast allows null; a null tag leaves the text empty and falls into the unselected
        // colors.
        val interestLabelItemBean =
            item as ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean?
        vh?.itemView?.background = ResourceUtils.getDrawable3(
            if (LibExtendHelper.isContextNightMode(holder.context)) {
                LibR.drawable.space_lib_card_1e1e1e_12_bg
            } else {
                LibR.drawable.space_lib_card_white_12_bg
            }
        )
        // Selection is cleared every time a row is converted, so the color and background chosen
        // below always take the unselected branch of getTagTextColor and getTagBackground.
        interestLabelItemBean?.isSelect = false
        val textItem = vh?.getView<SpaceTextView>(R.id.interest_label_item_text)
        FontSizeUtil.restrictViewFontSize(textItem, 3)
        textItem?.text = interestLabelItemBean?.name
        textItem?.setTextColor(SingleInterestLabelViewHolder.getTagTextColor(holder, interestLabelItemBean))
        textItem?.background = SingleInterestLabelViewHolder.getTagBackground(holder, interestLabelItemBean)
        textItem?.setOnClickListener(
            LabelOrHonorCardClickListener(
                interestLabelItemBean,
                0,
                holder,
                textItem
            )
        )
    }

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.space_forum_post_list_multi_interest_label_item_view
    }
}
