/*
 * Binds the first-level question groups listed in a PeopleGuideDialog. For each
 * RelatedManualQuestionBean it colours the divider and picks the icon by the night mode of the
 * dialog's context. It sizes the row by whether a subtitle exists and flags the row as outside
 * service time when the group is a single same-name category that is not working. Each row gets a
 * RelatedQuestionClickListener. Group names gathered in the dialog's first-level list trigger an
 * exposure report when their count reaches the adapter's data size.
 */
package com.vivo.space.service.customservice

import android.view.View
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CategoryBean
import com.vivo.space.service.jsonparser.customservice.RelatedManualQuestionBean
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.exposure.ServiceReporter
import com.vivo.space.lib.utils.LibExtendHelper

class InitAdapterQuickAdapter(private val dialog: PeopleGuideDialog, list: ArrayList<RelatedManualQuestionBean>?)
    : RecyclerViewQuickAdapter<RelatedManualQuestionBean>(list)  {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.space_service_cts_people_guide_item_view
    }

    override fun bindData(vh: VH, item: RelatedManualQuestionBean, position: Int) {
        item as RelatedManualQuestionBean
        val guideDivider: SpaceVDivider = vh.itemView.findViewById<SpaceVDivider>(R.id.guide_divider)!!
        // Night mode passes the white colour resource, and day mode passes the black one.
        guideDivider.s(
            if (LibExtendHelper.isContextNightMode(
                    dialog.getActivityContext()
                )
            ) LibR.color.color_ffffff else LibR.color.color_000000
        )
        val option = DownloadOption()
        // AT_LEAST downsampling keeps the decoded icon no smaller than the requested size.
        option.setClipStyle(DownsampleStrategy.AT_LEAST)
        option.setFailImage(-200)
        val guideImage: SpaceImageView = vh.itemView.findViewById<SpaceImageView>(R.id.guide_img)!!
        val iconUrl = item.getQuestionGroupIconUrl()
        val iconDarkUrl = item.getQuestionGroupDarkIconUrl()
        // The icon shows only when both the light and the dark URL are present, so either theme
        // has an image. Otherwise the view is removed from layout.
        if (!iconUrl.isNullOrEmpty() && !iconDarkUrl.isNullOrEmpty()) {
            guideImage.setVisibility(View.VISIBLE)
            NetImageLoader.displayWithCallback(
                dialog.getActivityContext(),
                if (LibExtendHelper.isContextNightMode(
                        dialog.getActivityContext()
                    )
                ) item.getQuestionGroupDarkIconUrl() else item.getQuestionGroupIconUrl(),
                guideImage, option)
        } else {
            guideImage.setVisibility(View.GONE)
        }
        (vh.itemView.findViewById<View>(R.id.guide_main_title) as TextView).text =
            item.getQuestionGroupTopName()
        val subTitle: TextView = vh.itemView.findViewById<TextView>(R.id.guide_sub_title)!!
        // Both branches set the height on every bind, so a reused row never keeps an earlier
        // height: dp80 with a subtitle, dp46 without.
        if (!item.getQuestionGroupSubName().isNullOrEmpty()) {
            subTitle.visibility = View.VISIBLE
            subTitle.text = item.getQuestionGroupSubName()
            vh.itemView.layoutParams.height =
                dialog.getActivityContext().resources.getDimensionPixelSize(
                    LibR.dimen.dp80)
        } else {
            subTitle.visibility = View.GONE
            vh.itemView.layoutParams.height = dialog.getActivityContext().resources
                .getDimensionPixelSize(LibR.dimen.dp46)
        }
        val notInServiceTimeView = vh.itemView.findViewById<View>(R.id.guide_not_in_service_time)!!
        val rightArrow = vh.itemView.findViewById<View>(R.id.guide_item_right_arrow)!!
        val categoryBeans = item.categoryBeans
        var categoryBean: CategoryBean? = null
        // categoryBean is set only when the dialog judges the group to be a single same-name
        // category and the list is non-null. In that case its first entry decides the off-hours
        // state.
        if (PeopleGuideDialog.isSingleSameNameCategory(dialog, item)
            && categoryBeans != null
        ) {
            categoryBean = categoryBeans[0]
        }
        // Only a non-working single category swaps the arrow for the not-in-service label. Any
        // other group always shows the arrow.
        if (categoryBean != null && !categoryBean.isWork) {
            notInServiceTimeView.visibility = View.VISIBLE
            rightArrow.visibility = View.GONE
        } else {
            notInServiceTimeView.visibility = View.GONE
            rightArrow.visibility = View.VISIBLE
        }
        // The listener receives the off-hours view along with the dialog and the group.
        vh.itemView.setOnClickListener(
            RelatedQuestionClickListener(
                notInServiceTimeView, dialog,
                item
            )
        )
        // Example: with three groups, the report fires on the bind where the collected count
        // equals three, with the names joined by "|".
        PeopleGuideDialog.getFirstLevelNames(dialog).add(item.getQuestionGroupTopName())
        if (PeopleGuideDialog.getFirstLevelNames(dialog).size == getDataList().size
        ) {
            ServiceReporter.reportQuestionsExpose(PeopleGuideDialog.getFirstLevelNames(dialog).joinToString("|"), "")
        }
    }
}
