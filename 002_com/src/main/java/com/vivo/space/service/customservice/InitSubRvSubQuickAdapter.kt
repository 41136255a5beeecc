/*
 * Binds the second-level categories of one question group in PeopleGuideDialog. Each row shows
 * either a not-in-service label or an arrow, chosen by isWork, and uses categoryId as a subtitle,
 * which decides between a dp65 and a dp46 height. Each row gets a QuestionItemClickListener that
 * carries groupName. Category names are gathered in the dialog's second-level list and reported
 * with groupName when that list's size matches the dialog's category beans.
 */
package com.vivo.space.service.customservice

import android.view.View
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.R as LibR
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CategoryBean
import app.exposure.ServiceReporter

class InitSubRvSubQuickAdapter(
    private val dialog: PeopleGuideDialog,
    private val groupName: String,
    list: ArrayList<CategoryBean>?
) : RecyclerViewQuickAdapter<CategoryBean>(list) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.space_service_cts_people_guide_sub_item_view
    }

    override fun bindData(viewHolder: VH, item: CategoryBean, position: Int) {
        item as CategoryBean
        val notInServiceTimeView = viewHolder.itemView.findViewById<View>(R.id.sub_guide_not_in_service_time)!!
        val rightArrow = viewHolder.itemView.findViewById<View>(R.id.sub_guide_item_right_arrow)!!
        if (item.isWork) {
            notInServiceTimeView.visibility = View.GONE
            rightArrow.visibility = View.VISIBLE
        } else {
            notInServiceTimeView.visibility = View.VISIBLE
            rightArrow.visibility = View.GONE
        }
        (viewHolder.itemView.findViewById<View>(R.id.sub_guide_main_title) as TextView).text =
            item.categoryName
        val subTitle: TextView = viewHolder.itemView.findViewById<TextView>(R.id.sub_guide_sub_title)!!
        // When categoryId is null or empty, the subtitle is hidden and the row shrinks to dp46.
        if (!item.categoryId.isNullOrEmpty()) {
            subTitle.visibility = View.VISIBLE
            subTitle.text = item.categoryId
            viewHolder.itemView.layoutParams.height =
                dialog.getActivityContext().resources.getDimensionPixelSize(
                    LibR.dimen.dp65)
        } else {
            subTitle.visibility = View.GONE
            viewHolder.itemView.layoutParams.height = dialog.getActivityContext().resources
                .getDimensionPixelSize(LibR.dimen.dp46)
        }
        viewHolder.itemView.setOnClickListener(
            QuestionItemClickListener(
                item, dialog,
                groupName
            )
        )

        PeopleGuideDialog.getSecondLevelNames(dialog).add(item.categoryName)
        // The count is compared with the dialog's category list, not this adapter's data. For
        // example, four categories report after the fourth bind, with the names joined by "|".
        if (PeopleGuideDialog.getSecondLevelNames(dialog).size == PeopleGuideDialog.getCategoryBeans(dialog).size) {
            ServiceReporter.reportQuestionsExpose(
                    groupName,
                    PeopleGuideDialog.getSecondLevelNames(dialog).joinToString("|")
                )
        }
    }
}
