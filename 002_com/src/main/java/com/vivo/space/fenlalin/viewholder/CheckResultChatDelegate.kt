/*
 * Binds one check-result card that pairs a chart of time groups with a list of apps and two title
 * views. onCreateViewHolder stores the Context that the detail screen, the kill action and the
 * dialog use later, so it must run before any of those callbacks fire. onBindViewHolder wires
 * chart selection, killing apps, opening an item and tapping either title. A chart selection
 * changes the top title and either shows the app list, reporting an exposure per app, or shows a
 * normal-temperature message. Killing apps marks matching entries in every chart group as deleted,
 * and the overheat dialog is kept in a field so only one shows and detaching any view dismisses
 * it.
 */
package com.vivo.space.fenlalin.viewholder

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.torviria.widget.dialog.u_2
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.result.FenlaLinResultDetailActivity
import com.vivo.space.fenlalin.utils.HotCheckUtils
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwarePowerConsumptionFormBinding
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.stats.VivoDataReportUtils as DataReportUtils
import app.ui.DialogUtils
import app.fenlalin.AppItemData
import app.fenlalin.ChartData
import fenlalin.FenlaLinReportHelper
import app.dimen.ResourceUtils
import ui.toast.ToastUtils

class CheckResultChatDelegate :
    ItemViewDelegate<CheckResultChatDelegate.CheckResultData, CheckResultChatDelegate.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and shared by every holder this delegate creates, so it always
     * holds the context of the most recent holder; reading it before the first onCreateViewHolder
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    /**
     * The last overheat dialog opened; showOverheatDialog reads it to avoid a second one, and
     * onViewDetachedFromWindow passes it to DialogUtils.dismissDialog2.
     */
    private var dialog: u_2? = null

    /**
     * Resolved once, when the delegate is built; any time string that contains this label is
     * reported with day_type "0", and any other with "1".
     */
    private val yesterdayLabel = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_yestoday)


    /**
     * All listeners are set again on every bind, so each one captures the current item and
     * replaces the one from the holder's previous item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CheckResultData) {
        // The selection listener is set before setData, so any selection that setData raises
        // already reaches this item.
        holder.getBinding().chartView.setSelectionListener { chartData, type, index ->
            onChartItemSelected(holder, item, chartData, type, index)
        }

        holder.getBinding().chartView.setData(item.getGroups())

        holder.getBinding().appListView.setKillCallback {
            // The callback's list is passed as given; killSelectedApps itself keeps only the
            // entries that are selected and not yet deleted.
            killSelectedApps(this@CheckResultChatDelegate, item, it)
        }

        holder.getBinding().appListView.setItemClickCallback {
            openResultDetail(it)
        }
        // Both title views open the same dialog; showOverheatDialog ignores a tap while a dialog
        // is already showing.
        holder.getBinding().topTitleAbout.setOnClickListener {
            showOverheatDialog()
        }

        holder.getBinding().topTitle.setOnClickListener {
            showOverheatDialog()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        this.mContext = context
        val itemView = LayoutInflater.from(context).inflate(R.layout.space_hardware_power_consumption_form, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Uses the single dialog field, so detaching any holder dismisses the dialog, whichever holder
     * opened it.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        DialogUtils.dismissDialog2(dialog)
    }

    /**
     * With type 1 only the top title changes and the app list and bottom title stay as they were.
     * Otherwise the title comes from the group at index: with chartData present and index -1,
     * getOrNull(-1) returns null and the title becomes an empty string, and an index past the end
     * does the same.
     */
    private fun onChartItemSelected(
        holder: ViewHolder,
        data: CheckResultData,
        chartData: ChartData?,
        type: Int,
        index: Int
    ) {
        val topTitle: TextView = holder.getBinding().topTitle
        if (type == 1) {
            topTitle.text = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_gesture_explanation)
        } else {
            if (chartData == null) {
                topTitle.text = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_hour_fever_string)
            } else {
                topTitle.text = data.getGroups().getOrNull(index)?.timeString ?: ""
            }
            // index -1 stands for the whole day
            val appList = if (index == -1) data.getItems() else chartData?.appDatas
            LogUtils.debug("CheckResultTitleDelegate", "onItemSelectListener = ${appList?.size}  $index")
            // The list and the bottom title are always switched as a pair, so exactly one of them
            // is visible after any non-gesture selection.
            if (ArouterLogger.isListEmpty(appList)) {
                holder.getBinding().appListView.visibility = View.GONE
                holder.getBinding().bottomTitle.visibility = View.VISIBLE
                if (index == -1) {
                    holder.getBinding().bottomTitle.text =
                        ResourceUtils.getString2(R.string.space_hardware_fault_check_result_tem_normal_24)
                } else {
                    holder.getBinding().bottomTitle.text =
                        ResourceUtils.getString2(R.string.space_hardware_fault_check_result_tem_normal)
                }
            } else {
                holder.getBinding().appListView.visibility = View.VISIBLE
                holder.getBinding().bottomTitle.visibility = View.GONE
                // Exposure is reported on every selection that shows a list, so selecting the same
                // bar again reports the same apps again.
                reportAppExposure(appList)
                if (appList != null) {
                    // The list view receives a new ArrayList copy rather than the item's own list;
                    // the null check is there for the smart cast.
                    holder.getBinding().appListView.setData(ArrayList(appList))
                }
            }
        }
    }

    /**
     * Sends one trace event per app, each with the shared level values, the app's three reason
     * reports, its package and its time, and nothing for an empty list.
     */
    private fun reportAppExposure(appList: List<AppItemData>?) {
        if (!ArouterLogger.isListEmpty(appList)) {
            appList?.forEach { app ->
                val params: HashMap<String, Any> = HashMap()
                params["first_level"] = FenlaLinReportHelper.getFirstLevel()
                params["sec_level"] = FenlaLinReportHelper.getSecLevel()
                params["level_1"] = app.reasonV1Report
                params["level_2"] = app.reasonV2Report
                params["level_3"] = app.reasonV3Report
                params["package_name"] = app.appPkgName
                params["time"] = app.timeString
                // An app whose timeString contains yesterdayLabel gets day_type "0"; every other
                // app gets "1", the same rule reportItemClick uses.
                params["day_type"] = if (app.timeString.contains(yesterdayLabel)) "0" else "1"
                DataReportUtils.reportTraceImmediateEvent(1, "", params)
                LogUtils.debug(
                    "CheckResultTitleDelegate",
                    "${app.reasonV1Report}${app.reasonV2Report}${app.reasonV3Report}"
                )
            }
        }
    }

    /**
     * Passes the app's package, name, time and three reason reports as extras; hot_reasons is
     * added only when the list is not empty, so the detail screen must cope with it being absent.
     * The click is reported with position "2" before the activity starts.
     */
    private fun openResultDetail(data: AppItemData) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setClass(mContext, FenlaLinResultDetailActivity::class.java)
        intent.putExtra("app_pkg_name", data.appPkgName)
        intent.putExtra("app_name", data.appName)
        intent.putExtra("hot_time", data.timeString)
        intent.putExtra("reason_v1", data.reasonV1Report)
        intent.putExtra("reason_v2", data.reasonV2Report)
        intent.putExtra("reason_v3", data.reasonV3Report)

        if (ArouterLogger.isListEmpty(data.hotReasonBeanList).not()) {
            intent.putParcelableArrayListExtra("hot_reasons", data.hotReasonBeanList)
        }

        reportItemClick("2", data.timeString, data.appPkgName)

        mContext.startActivity(intent)
    }

    /**
     * The early return keeps repeated title taps from stacking dialogs or sending the trace event
     * twice; each dialog that actually opens is reported once.
     */
    private fun showOverheatDialog() {
        if (dialog?.isShowing == true) {
            return
        }
        val params: HashMap<String, Any> = HashMap()
        params["first_level"] = FenlaLinReportHelper.getFirstLevel()
        params["sec_level"] = FenlaLinReportHelper.getSecLevel()
        DataReportUtils.reportTraceImmediateEvent(
            1, "", params
        )
        val builder =
            SpaceVDialogBuilder(mContext, -1)
        builder.X(mContext.resources.getString(R.string.space_hardware_fault_check_result_phone_overheating_title))
        builder.L(mContext.resources.getString(R.string.space_hardware_fault_check_result_phone_overheating_content))
        builder.M(R.string.space_hardware_fault_i_know2) { _, _ ->
        }
        dialog = builder.G_2()
        dialog?.show()
    }

    /**
     * The binding is created once per holder, when the holder is built, and getBinding returns
     * that same instance on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SpaceHardwarePowerConsumptionFormBinding.bind(itemView)
        fun getBinding(): SpaceHardwarePowerConsumptionFormBinding {
            return binding
        }
    }

    /**
     * Called with this delegate as delegate, so delegate.mContext is the shared context. Every
     * kept app is killed and marked deleted, in list order.
     */
    private fun killSelectedApps(
        delegate: CheckResultChatDelegate,
        data: CheckResultData,
        appItems: List<AppItemData>
    ) {
        val appList = ArrayList<AppItemData>()
        appItems.forEach { app ->
            if (app.isSelected && !app.isDelete) {
                appList.add(app)
            }
        }
        LogUtils.debug("CheckResultTitleDelegate", "onKillClickListener selectedList = $appList")
        // Worked example: with apps a and b selected, appPkgName grows to "a,b," and is trimmed to
        // "a,b", and time ends as b's timeString, because each pass overwrites it.
        var appPkgName = ""
        var time = ""
        appList.forEach {
            appPkgName += (it.appPkgName + ",")
            time = it.timeString
            HotCheckUtils.killThirdApp(delegate.mContext, it.appPkgName)
            markDeleted(data.getGroups(), it.appPkgName)
        }
        if (appPkgName.endsWith(",")) {
            appPkgName = appPkgName.removeSuffix(",")
        }
        LogUtils.debug("CheckResultTitleDelegate", "onKillClickListener appPkgNames = $appPkgName")
        // The toast shows even when no app was selected, but the click event below is sent only
        // when at least one package was killed.
        ToastUtils.makeToastFromResource(delegate.mContext, R.string.space_hardware_fault_check_toast, 0)
            .show()
        if (!TextUtils.isEmpty(appPkgName)) {
            reportItemClick("1", time, appPkgName)
        }
    }

    /**
     * Walks every chart group and marks only apps whose appStatus is 1 and whose package matches,
     * so one app listed in several time groups is marked in all of them; groups with null appDatas
     * are skipped.
     */
    private fun markDeleted(groupList: List<ChartData>, appPkgName: String?) {
        groupList.onEach {
            it.appDatas?.onEach { app ->
                if (app.appStatus == 1) {
                    if (appPkgName == app.appPkgName) {
                        app.markDeleted()
                    }
                }
            }
        }
    }

    /**
     * clickPos is "1" for a kill and "2" for opening the detail screen; after a kill, pkgName may
     * be a comma-joined list of packages.
     */
    private fun reportItemClick(clickPos: String, time: String, pkgName: String) {
        val params: HashMap<String, Any> = HashMap()
        params["first_level"] = FenlaLinReportHelper.getFirstLevel()
        params["sec_level"] = FenlaLinReportHelper.getSecLevel()
        params["click_Pos"] = clickPos
        params["day_type"] = if (time.contains(yesterdayLabel)) "0" else "1"
        params["package_name"] = pkgName
        params["time"] = time
        DataReportUtils.reportTraceImmediateEvent(
            1, "", params
        )
        LogUtils.debug("CheckResultTitleDelegate", "onItemClickEx   $clickPos  ${params["day_type"]}  $pkgName    $time ")
    }

    /**
     * groups holds one ChartData per chart slot and items holds the whole-day app list; the
     * getters hand out the same lists, so markDeleted's changes persist in this item.
     */
    class CheckResultData(
        private var groups: ArrayList<ChartData>,
        private var items: ArrayList<AppItemData>,
    ) {
        fun getItems() = items

        fun getGroups() = groups
    }

    companion object {
        // The title's tap, for the Java click router that reaches the delegate by reference.
        @JvmStatic
        fun reshowOverheatDialog(delegate: CheckResultChatDelegate) = delegate.showOverheatDialog()
    }
}
