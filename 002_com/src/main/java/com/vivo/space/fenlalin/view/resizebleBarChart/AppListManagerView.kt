/*
 * Builds a vertical list of AppItemView rows from a list of AppItemData, with a close button that
 * hands the selected, closable items to the kill callback. setData keeps the caller's list by
 * reference and creates one row per item, so row clicks and handleKillAction work on the same
 * objects. After a kill, each row re-reads its item, and the button hides once no undeleted item
 * with appStatus 1 remains.
 */
package com.vivo.space.fenlalin.view.resizebleBarChart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.children
import app.fenlalin.AppItemData
import com.torviria.widget.button.VButton
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils

class AppListManagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val container: LinearLayout
    private val closeButton: VButton
    private var itemClickCallback: ((AppItemData) -> Unit)? = null
    private var killCallback: ((List<AppItemData>) -> Unit)? = null
    /**
     * The very list passed to setData, not a copy, so isSelected changes made by the rows are
     * visible here.
     */
    private var dataList: ArrayList<AppItemData> = arrayListOf()
    /**
     * Only one toast shows at a time: each new message cancels the previous one first.
     */
    private var toast: Toast? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.space_hardware_view_app_list_manager, this, true)
        container = findViewById(R.id.ll_container)
        closeButton = findViewById(R.id.btn_close_apps)

        closeButton.setOnClickListener {
            handleKillAction()
        }
    }

    // 关闭已勾选的应用，并刷新列表与按钮状态
    private fun handleKillAction() {
        LogUtils.d("AppListManagerView", "handleKillAction  dataList = $dataList")
        // The same rule AppItemView uses to show a checkbox, plus isSelected. A selected item
        // whose checkbox is hidden is left out.
        val killList =
            dataList.filter { it.isSelected && !it.isDelete && it.appStatus == 1 }
        if (!ArouterLogger.isEmpty(killList)) {
            killCallback?.invoke(killList)
        } else {
            // With nothing closable selected, a toast with the no-activity string is shown instead
            // of calling the callback.
            toast?.cancel()
            toast = Toast.makeText(context, R.string.space_hardware_fault_no_activity, Toast.LENGTH_SHORT)
            toast?.show()
        }
        // Runs after killCallback, so the callback sees the items before markDeleted is applied.
        // Every selected item is marked, then each row re-evaluates its checkbox from the updated
        // item.
        dataList.filter { it.isSelected }.forEach { it.markDeleted() }
        // Each row holds a reference to its own item, so refreshCheckState only has to re-read it.
        container.children.forEach { child ->
            if (child is AppItemView) {
                child.refreshCheckState()
            }
        }
        // Button visibility follows the same rule as in setData, without looking at isSelected.
        val filterList =
            dataList.filter { it.appStatus == 1 && !it.isDelete }
        if(filterList.isEmpty()){
            closeButton.visibility = GONE
        }else{
            closeButton.visibility = VISIBLE
        }
    }

    fun setData(list: ArrayList<AppItemData>) {
        dataList = list
        container.removeAllViews()
        LogUtils.d("AppListManagerView", "setData list = $list")
        val filterList =
            list.filter { it.appStatus == 1 && !it.isDelete }
        LogUtils.d("AppListManagerView", "setData size = ${filterList.size}")
        if(filterList.isEmpty()){
            closeButton.visibility = GONE
        }else{
            closeButton.visibility = VISIBLE
        }
        // The container hides only for an empty list. The button can hide while rows remain, for
        // example when every row has status 2.
        if (list.isEmpty()) {
            container.visibility = GONE
        } else {
            container.visibility = VISIBLE
        }
        list.forEach { item ->
            val itemView = AppItemView(context)
            itemView.bindData(item)
            // Status-2 rows with an empty toast string produce no toast.
            itemView.setAppClickCallback { toastString ->
                if (toastString.isNotEmpty()) {
                    toast?.cancel()
                    toast = Toast.makeText(context, toastString, Toast.LENGTH_SHORT)
                    toast?.show()
                }
            }
            container.addView(itemView)
            itemView.setMaskEnabled(true)
            // A tap on the row body goes to itemClickCallback through dispatchItemClick. The
            // checkbox and the right area keep the listeners set in bindData.
            itemView.setOnClickListener { dispatchItemClick(this, item) }
        }
    }

    fun setItemClickCallback(listener: (AppItemData) -> Unit) {
        itemClickCallback = listener
    }

    fun setKillCallback(listener: (List<AppItemData>) -> Unit) {
        killCallback = listener
    }

    companion object {
        // For the Java click dispatcher that reaches the view by reference.
        @JvmStatic
        fun handleKillAction(view: AppListManagerView) = view.handleKillAction()

        // A row's tap goes to the item callback the host set, if any.
        @JvmStatic
        fun dispatchItemClick(view: AppListManagerView, item: AppItemData) {
            view.itemClickCallback?.invoke(item)
        }
    }
}
