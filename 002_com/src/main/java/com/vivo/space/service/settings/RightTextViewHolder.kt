/*
 * Binds plain text settings rows and dispatches taps on them. onCreateViewHolder prepares a
 * loading dialog. onBindViewHolder records the row's context, hides the summary, widget and arrow,
 * reveals them per item type, and routes clicks to handleItemClick. handleItemClick opens a
 * screen, runs a login-gated method by name, starts an update check or opens a clear-cache
 * confirmation, depending on the item type, and reports an event for each tap. For the cache row,
 * handleClearCacheDismiss starts a ClearCacheTask whose callback, clearCache, refreshes the size
 * through the view model and closes the loading dialog.
 */
package com.vivo.space.service.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cache.ClearCacheTask
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.notify.RouteBuilder
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar
import com.vivo.space.service.R
import com.vivo.space.service.activity.MessageAndNotifyActivity
import com.vivo.space.service.activity.SettingsAboutActivity
import com.vivo.space.service.activity.SettingsSaveFlowActivity
import com.vivo.space.service.databinding.SpaceServiceSettingsTextItemBinding
import com.vivo.space.service.faq.FaqHomeActivity
import com.vivo.space.service.settings.SettingsData.MediaCursorAdapterItem
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder as DialogBuilder
import loading.LoadingDialog
import event.CheckUpdateEvent
import executor.ThreadPool
import help.ServiceHolder
import com.vivo.space.lib.utils.LogUtils as DebugLogger
import account2.LoginHelper
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import update.UpdateInfoManager

/**
 * @Description: SettingTextView的VideHolder
 */
class RightTextViewHolder constructor(private var viewModel: SettingsActivityViewModel) :
    ItemViewDelegate<Any, RightTextViewHolder.ViewHolder>() {

    /**
     * Both lookups use !!, so the layout must contain manager_item_layout and divide, or
     * construction throws.
     */
    class ViewHolder(view: RelativeLayout) : RecyclerView.ViewHolder(view) {
        val listContent: SpaceVListContent = view.findViewById<SpaceVListContent>(R.id.manager_item_layout)!!
        val divider: RelativeLayout = view.findViewById<RelativeLayout>(R.id.divide)!!
    }

    /**
     * Overwritten on every bind with the bound row's context. handleItemClick, the reflective
     * methods and the dialogs all use the most recent value, not necessarily the tapped row's.
     */
    private lateinit var context: Context
    /**
     * Replaced on each onCreateViewHolder, so the cache-clear flow shows and dismisses the dialog
     * made for the most recently created row.
     */
    private lateinit var mClearCacheProgressDialog: LoadingDialog

    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        val viewHolder = holder
        val data = item as MediaCursorAdapterItem
        context = viewHolder.itemView.context
        val isDarkMode = AppInfoUtils.isDarkMode()
        if (!isDarkMode) {
            viewHolder.listContent.getTitleView()
                .setTextColor(context.resources.getColor(com.vivo.space.lib.R.color.color_000000))
        }
        viewHolder.listContent.setTitle(data.getTitle())
        // All three extras start hidden on every bind, so a recycled row does not keep another
        // item's widget, summary or arrow. The type switch below turns on only what its item
        // needs.
        viewHolder.listContent.getWidgetView()?.visibility = View.GONE
        viewHolder.listContent.getSummaryView()?.visibility = View.GONE
        viewHolder.listContent.getArrowView()?.visibility = View.GONE

        // Each click passes this delegate and the holder so the companion handler can reach
        // context, the loading dialog and the row's views.
        viewHolder.itemView.rootView.setOnClickListener { handleItemClick(data, this, viewHolder) }
        // In light mode the summary text is forced black and the arrow gets the library card-arrow
        // image; dark mode keeps whatever the views had.
        if (!AppInfoUtils.isDarkMode()) {
            viewHolder.listContent.getSummaryView()
                ?.setTextColor(context.resources.getColor(com.vivo.space.lib.R.color.color_000000))
            viewHolder.listContent.getArrowView()
                ?.setImageResource(com.vivo.space.lib.R.drawable.space_lib_card_arrow)
        }
        // The type branches run only when a summary view exists; if it is null, every row keeps
        // its arrow hidden.
        viewHolder.listContent.getSummaryView()?.let {
            when (data.getItemType()) {
                // Type 11 shows the arrow and the item's own summary text.
                11 -> {
                    viewHolder.listContent.getArrowView()?.visibility = View.VISIBLE
                    it.visibility = View.VISIBLE
                    it.text = data.getSummary()
                }
                13 -> {
                    // The summary text is built from the installed package's versionName, not from
                    // the item data.
                    it.text = it.context.getString(
                        R.string.space_service_settings_check_update_tips,
                        AppInfoUtils.getPackageInfo().versionName
                    )
                    // The badge is cleared and then turned on only if the update info for 7 has a
                    // count above zero and is neither ignored nor installed. With no info
                    // returned, the badge is left as the recycled row had it.
                    UpdateInfoManager.getInstance().getUpdateInfo(7)?.let { updateInfo ->
                        viewHolder.listContent.showBadge(false)
                        if (updateInfo.count > 0 && !updateInfo.ignored && !updateInfo.installed
                        ) {
                            viewHolder.listContent.showBadge(true)
                        }
                    }
                    // An empty summary shows the version text and arrow and hides the widget. A
                    // non-empty one shows the custom widget and hides both the text and the arrow.
                    val isEmpty = data.getSummary().isEmpty()
                    if (isEmpty) {
                        viewHolder.listContent.getWidgetView()?.visibility = View.GONE
                        it.visibility = View.VISIBLE
                        viewHolder.listContent.getArrowView()?.visibility = View.VISIBLE
                    } else {
                        viewHolder.listContent.getWidgetView()?.visibility = View.VISIBLE
                        it.visibility = View.GONE
                        viewHolder.listContent.getArrowView()?.visibility = View.GONE
                    }
                }
                else -> {
                    // All other types show only the arrow; their summary stays hidden.
                    viewHolder.listContent.getArrowView()?.visibility = View.VISIBLE
                }
            }
        }
        val divide = viewHolder.divider
        // Any non-zero divider value shows the divider; there is no screen-size check here.
        if (data.getDivider() == 0) {
            divide.visibility = View.GONE
        } else {
            divide.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A new LoadingDialog is made for each created holder from parent.context; the context
        // parameter is not used.
        mClearCacheProgressDialog = LoadingDialog(parent.context)
        return ViewHolder(
            SpaceServiceSettingsTextItemBinding.inflate(inflater).root
        )
    }

    /**
     * The name is passed as a string to checkLoginAndInvoke in handleItemClick, so renaming this
     * method breaks that call. It uses the context from the latest bind.
     */
    @ReflectionMethod
    fun personalProfile() {
        LoginHelper.getInstance().openPersonalProfile(context as Activity)
    }

    @ReflectionMethod
    fun addressManager() {
        RouteBuilder.build("/shop/address_manager_activity").navigation(context)
    }

    companion object {

        private const val TAG = "SettingsActivity"
        /**
         * 处理设置页item点击事件
         *
         * @param data 子item对应的实体类
         * @param holder 子item的holder
         */
        fun handleItemClick(
            data: MediaCursorAdapterItem,
            viewHolder: RightTextViewHolder,
            holder: ViewHolder
        ) {
            // Types not listed here do nothing but still fall through to the event report.
            when (data.getItemType()) {
                2 -> {
                    LoginHelper.getInstance().checkLoginAndInvoke(viewHolder.context, viewHolder, "addressManager")
                }
                0 -> {
                    // onPersonalProfileClick runs before the login check, whatever that check's
                    // outcome.
                    if (viewHolder.context is SettingsActivity) {
                        (viewHolder.context as SettingsActivity).onPersonalProfileClick()
                    }
                    LoginHelper.getInstance().checkLoginAndInvoke(viewHolder.context, viewHolder, "personalProfile")
                }
                10 -> {
                    val intent = Intent()
                    intent.setClass(viewHolder.context, SettingsSaveFlowActivity::class.java)
                    viewHolder.context.startActivity(intent)

                }
                11 -> {
                    val context = viewHolder.context
                    // Both buttons only dismiss. The clear-cache work happens in the dismiss
                    // listener, which asks the builder which button was pressed.
                    val dialog = DialogBuilder(context, -1).apply {
                        setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
                        setMessage(context.getString(R.string.space_service_settings_dialog_tips))
                        setPositiveButton(R.string.space_service_settings_dialog_sure) { dialog, _ ->
                            dialog.dismiss()
                        }
                        setNegativeButton(com.vivo.space.lib.R.string.space_lib_cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        setOnDismissListener {
                            // Here this is the DialogBuilder, passed so handleClearCacheDismiss
                            // can read getClickedButton from it.
                            handleClearCacheDismiss(this, viewHolder, context)
                        }
                    }
                    dialog.create().show()
                }
                16 -> {
                    ServiceHolder.getService().startHelpService(holder.itemView.context)
                }
                6 -> {
                    val intent = Intent()
                    intent.setClass(viewHolder.context, MessageAndNotifyActivity::class.java)
                    viewHolder.context.startActivity(intent)
                }
                12 -> {
                    val intent = Intent(viewHolder.context, FaqHomeActivity::class.java)
                    viewHolder.context.startActivity(intent)
                }
                13 -> {
                    // This sets the update state to "1", passes a new CheckUpdateEvent to h, and
                    // puts a 24dp-square progress bar into widget slot 4 while hiding the summary
                    // and arrow. The next bind hides all three again and reapplies the type 13
                    // rules.
                    data.setUpdateState("1")
                    tm.c_2.c().h(CheckUpdateEvent())
                    holder.listContent.setCustomWidget(
                        4,
                        SpaceVProgressBar(viewHolder.context).apply {
                            layoutParams = ConstraintLayout.LayoutParams(
                                viewHolder.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24),
                                viewHolder.context.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24)
                            )
                        })
                    holder.listContent.getSummaryView()?.visibility = View.GONE
                    holder.listContent.getArrowView()?.visibility = View.GONE
                }
                14 -> {
                    val intent = Intent(viewHolder.context, SettingsAboutActivity::class.java)
                    viewHolder.context.startActivity(intent)
                }
            }

            // Reported for every tap, with the item's report name under button_in_setup.
            val params = HashMap<String, String>()
            params["button_in_setup"] = data.getReportName()
            VivoDataReportUtils.reportEvent("097|001|01|077", 1, params, null, false)
        }

        fun handleClearCacheDismiss(
            dialog: DialogBuilder,
            viewHolder: RightTextViewHolder,
            context: Context
        ) {
            DebugLogger.debug(TAG, "dismiss button click")
            // Only a clicked-button value of 0 starts cleaning; any other value just logs.
            if (dialog.getClickedButton() == 0) {
                viewHolder.mClearCacheProgressDialog.showLoading(context.resources.getString(R.string.space_service_clear_cache))
                // ClearCacheTask(1) runs on ThreadPool.EXECUTOR with a null argument, and its
                // callback invokes clearCache with the same delegate and context.
                val clearCacheTask = ClearCacheTask(1)
                clearCacheTask.setCallback { clearCache(viewHolder, context) }
                clearCacheTask.executeOnExecutor(ThreadPool.EXECUTOR, null)
            }
        }

        /**
         * 缓存清理完成后刷新缓存大小并提示
         *
         * @param viewHolder 当前的ViewHolder
         */
        fun clearCache(viewHolder: RightTextViewHolder, context: Context) {
            // Uses the view model given to the constructor and the loading dialog from the latest
            // onCreateViewHolder, then shows a short toast with the clear-cache tip.
            val viewModel = viewHolder.viewModel
            viewModel.getFileSize()


            viewHolder.mClearCacheProgressDialog.dismissLoading()
            Toast.makeText(
                context,
                ResourceUtils.getString2(R.string.space_service_setting_clear_cache_tips),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }


}
