/*
 * Shows one app row from an AppItemData: title, description, icon and, on the right, either a
 * checkbox or a status text. bindData stores the item and wires the listeners, and
 * refreshCheckState picks the checkbox or the text from appStatus and isDelete. onItemClick writes
 * the checkbox state back into the same item object, so whoever holds that item sees the selection
 * directly. Only status-2 rows pass their appToastString to the callback set with
 * setAppClickCallback.
 */
package com.vivo.space.fenlalin.view.resizebleBarChart

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.fenlalin.AppItemData
import com.vivo.space.fenlalin.utils.HotCheckUtils
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox
import app.dimen.ResourceUtils

class AppItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SpaceConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val descView: TextView
    private val iconView: ImageView
    private val checkBox: SpaceVCheckBox
    private val checkText: TextView
    private val defaultIcon: Drawable?
    private val rightLayout: ConstraintLayout

    /**
     * Set by bindData; refreshCheckState does nothing while it is still null.
     */
    private var data: AppItemData? = null
    private var appClickCallback: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.space_hardware_view_app_item, this, true)
        defaultIcon =
            context.getDrawable(R.drawable.space_hardware_app_default)
        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        descView = findViewById(R.id.tv_desc)
        checkBox = findViewById(R.id.cb_check)
        checkText = findViewById(R.id.cb_text)
        rightLayout = findViewById(R.id.right_layout)
    }

    fun bindData(item: AppItemData) {
        data = item
        titleView.text = item.appName
        descView.text = item.description
        val packageName = item.appPkgName
        val icon =  HotCheckUtils.getAppIcon(packageName)
        // The icon goes into the view background, not the image drawable.
        iconView.background = icon
        checkBox.isChecked = item.isSelected
        LogUtils.d("AppItemView", "bindData data = $data")
        refreshCheckState()
        // Each bind replaces both listeners, so a reused view only acts on the latest item.
        checkBox.setOnClickListener { onItemClick(item) }
        // 点击右侧区域时切换勾选状态
        rightLayout.setOnClickListener {
            // The box is flipped by hand here, so onItemClick reads the new state the same way as
            // after a direct tap on the checkbox.
            checkBox.isChecked = !checkBox.isChecked
            onItemClick(item)
        }
    }

    fun setAppClickCallback(listener: (String) -> Unit) {
        appClickCallback = listener
    }


    fun refreshCheckState() {
        val item = data ?: return
        // Only an item with appStatus 1 that is not deleted gets a selectable checkbox. Every
        // other case shows text instead, including a deleted status-1 item. Status 2 shows the
        // item's own appStatusTitle, and any other status shows the fixed string resource.
        if(item.appStatus == 1 && !item.isDelete){
            checkBox.visibility = VISIBLE
            checkText.visibility = GONE
        }else{
            checkBox.visibility = GONE
            checkText.visibility = VISIBLE
            if(item.appStatus == 2){
                checkText.text = item.appStatusTitle
            }else{
                checkText.text = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_toast_string)
            }
        }
    }

    private fun onItemClick(item: AppItemData) {
        // The visibility set by refreshCheckState decides the path. A hidden checkbox means the
        // row cannot be selected, so isSelected is forced to false even if the box was toggled.
        if (checkBox.visibility == VISIBLE) {
            item.isSelected = checkBox.isChecked
            LogUtils.d("AppItemView", "setOnClickListener data = $item")
        } else {
            LogUtils.d("AppItemView", "setOnClickListener view Gone")
            item.isSelected = false
            if(item.appStatus == 2){
                val toastString = item.appToastString
                // The string may be empty; the callback in AppListManagerView skips empty strings.
                appClickCallback?.invoke(toastString)
            }
        }
    }

    companion object {
        // For the Java click listener that reaches the view by reference.
        @JvmStatic
        fun onItemClick(view: AppItemView, item: AppItemData) = view.onItemClick(item)
    }
}
