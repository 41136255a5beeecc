/*
 * Binds each second-level detection entry to one row, showing its name and a status icon chosen
 * from its numeric state. Rows come from the list given to the constructor until the adapter's
 * data is replaced.
 */
package com.vivo.space.fenlalin.autochecking

import android.widget.TextView
import app.anim.SheetController
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.fenlalin.autocheck.AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.view.CheckingStatusView
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils

class CheckingDetectAdapter(
    list: List<AutoSecondListBean>
) : RecyclerViewQuickAdapter<Any>(list) {
    override fun getLayoutId(pViewType: Int): Int = R.layout.space_hardware_new_auto_detect_item

    override fun onBindData(holder: RecyclerViewQuickAdapter.VH, data: Any, position: Int) {
        // The cast fails with ClassCastException for any element that is not an
        // AutoSecondListBean.
        val bean = data as AutoSecondListBean
        val title = holder.getView<TextView>(R.id.second_detect_name)
        title.text = bean.secondName

        val status = holder.getView<CheckingStatusView>(R.id.second_detect_status)
        // State 1 maps to SUC, 2 to FAIL and 3 to CHECKING. Any other value sets no status, so a
        // recycled row keeps whatever status it last had.
        when (bean.secondDetectState) {
            1 -> {
                status.setStatus(SecondCheckItem.Status.SUC)
            }
            2 -> {
                status.setStatus(SecondCheckItem.Status.FAIL)
            }
            3 -> {
                status.setStatus(SecondCheckItem.Status.CHECKING)
            }
        }

        (holder.itemView as? SheetController)?.release()
        LogUtils.debug(TAG, "secondName=${bean.secondName},secondDetectState=${bean.secondDetectState}")
    }

    companion object {
        private const val TAG = "NewAutoCheckingFragment"
    }
}
