/*
 * Binds settings rows whose item is a BannerItem into a list row with a title, an optional
 * subtitle, an arrow and a badge, and turns a tap on the row into an action chosen by the item's
 * style. onBindViewHolder lays out the row and stores the row's context in the shared context
 * field. The click dispatcher in the companion, the two reflection-called methods and the
 * cache-clear path all read that field later, so a bind must come before any click. The
 * cache-clear flow runs in a fixed order: a confirm dialog, then on dismissal a progress dialog
 * and a RemoveImageTask, then refreshCache and delayedRefresh, which re-read the size, and
 * finishClearCache one second later, which closes the dialog with a sound and a toast.
 */
package com.vivo.space.service.settings.viewholder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.activity.ForumDialogClickListener
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar
import com.vivo.space.service.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.service.databinding.SpaceServiceSettingsTextItemBinding
import com.vivo.space.service.faq.FaqHomeActivity
import com.vivo.space.service.settings.InformationCollectedActivity
import com.vivo.space.service.settings.MessageAndNotifyActivity
import com.vivo.space.service.settings.SettingsAboutActivity
import com.vivo.space.service.settings.SettingsActivity
import com.vivo.space.service.settings.SettingsActivityViewModel
import com.vivo.space.service.settings.SettingsSaveFlowActivity
import com.vivo.space.utils.CommonStartHelper
import app.ui.DialogUtils
import app.pagecache.RemoveImageTask
import app.threading.ExecutorPools
import app.threading.MainThreadHelper
import app.dimen.ResourceUtils
import app.device.SystemInfoUtils
import app.stats.VivoDataReportUtils
import bridge.BridgeCenter
import account2.LoginHelper
import net.welrolor.UpgradeTriggerEvent
import app.anim.DeleteRingtonePlayer
import app.anim.ProgressBarDialog
import reddot.RedDotManager
import app.live.model.BannerListResponse.BannerItem
import route.RouterHelper
import java.util.HashMap

class RightTextViewHolder(private val viewModel: SettingsActivityViewModel) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    /**
     * Set on every bind to the bound row's context, so it holds the context of the most recently
     * bound row. It must be bound before a click or a reflection call reads it, or the lateinit
     * access throws.
     */
    private lateinit var context: Context
    /**
     * Progress dialog shown while the cache is cleared. It is replaced on each onCreateViewHolder,
     * so it always uses the parent context of the last created holder.
     */
    private var cacheTask: ProgressBarDialog? = null
    /**
     * Created lazily on the first finished clear and reused for every later one.
     */
    private var cacheWorker: DeleteRingtonePlayer? = null

    /**
     * Looks up the row's content view, spacer and divider once, so binds on recycled rows skip
     * findViewById.
     */
    class ViewHolder(layout: RelativeLayout) : RecyclerView.ViewHolder(layout) {
        val listContent: SpaceVListContent
        val blankView: View
        val divider: SpaceVDivider

        init {
            listContent = layout.findViewById(R.id.manager_item_layout)
            blankView = layout.findViewById(R.id.item_blank)
            divider = layout.findViewById(R.id.item_divider)
        }
    }

    /**
     * The context parameter is ignored, and both the inflater and the progress dialog use
     * parent.context.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        cacheTask = ProgressBarDialog(parent.context)
        val holder = ViewHolder(SpaceServiceSettingsTextItemBinding.inflate(layoutInflater).rootLayout)
        holder.listContent.setTitleEllipsize(TextUtils.TruncateAt.END)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val holderEx = holder as ViewHolder
        val data = item as BannerItem
        context = holderEx.itemView.context
        // When the AppInfoUtils device check fails, the title is forced to the library black
        // color.
        if (!AppInfoUtils.isVivoPhone()) {
            holderEx.listContent.getTitleView().setTextColor(context.resources.getColor(LibR.color.color_000000))
        }

        holderEx.listContent.setTitle(data.title)

        // Recycled rows may still show another style's accessories, so the custom view, subtitle
        // and arrow are hidden first and each style below turns back on only what it needs.
        holderEx.listContent.getCustomView()?.visibility = View.GONE
        holderEx.listContent.getSubtitleView()?.visibility = View.GONE
        holderEx.listContent.getArrowView()?.visibility = View.GONE
        // Only style 14 reads the cached "showRed" flag. Every other style starts with no badge,
        // though style 13 may turn it on further down.
        if (data.style == 14) {
            if (CachePreferences.getInstance().getBoolean("showRed", false)) {
                holderEx.listContent.setShowBadge(true)
            } else {
                holderEx.listContent.setShowBadge(false)
            }
        } else {
            holderEx.listContent.setShowBadge(false)
        }
        // The listener captures this bind's data and holder, so a recycled row always acts on its
        // current item.
        holderEx.listContent.setOnClickListener {
            handleItemClick(data, this, holderEx)
        }

        if (!AppInfoUtils.isVivoPhone()) {
            holderEx.listContent.getSubtitleView()?.setTextColor(context.resources.getColor(LibR.color.color_000000))
            holderEx.listContent.getArrowView()?.setImageResource(LibR.drawable.space_lib_card_arrow)
        }

        // If the content view has no subtitle view, the style-specific setup is skipped entirely,
        // and the arrow stays hidden.
        val summaryView = holderEx.listContent.getSubtitleView()
        if (summaryView != null) {
            when (data.style) {
                // Style 11 shows data.data as the subtitle next to an arrow.
                11 -> {
                    holderEx.listContent.getArrowView()?.visibility = View.VISIBLE
                    summaryView.visibility = View.VISIBLE
                    summaryView.text = data.data
                }
                13 -> {
                    //检查新版本
                    summaryView.text = summaryView.context.getString(R.string.space_service_settings_check_update_tips, AppInfoUtils.getPackageInfo2().versionName)
                    // If no red-dot info exists, the badge keeps the value set above. Otherwise it
                    // shows only when dotNum is above zero and the dot is neither active nor
                    // already shown.
                    val redDotInfo = RedDotManager.getInstance().getInfo(7)
                    if (redDotInfo != null) {
                        holderEx.listContent.setShowBadge(false)
                        if (redDotInfo.dotNum > 0 && !redDotInfo.isActive && !redDotInfo.hasShowed) {
                            holderEx.listContent.setShowBadge(true)
                        }
                    }
                    // An empty data.data means no check is running, so the summary and arrow show.
                    // After a click sets data.data to "1", a rebind shows the custom accessory
                    // view instead and hides the summary and arrow.
                    if (data.data.isEmpty()) {
                        holderEx.listContent.getCustomView()?.visibility = View.GONE
                        summaryView.visibility = View.VISIBLE
                        holderEx.listContent.getArrowView()?.visibility = View.VISIBLE
                    } else {
                        holderEx.listContent.getCustomView()?.visibility = View.VISIBLE
                        summaryView.visibility = View.GONE
                        holderEx.listContent.getArrowView()?.visibility = View.GONE
                    }
                }
                else -> {
                    holderEx.listContent.getArrowView()?.visibility = View.VISIBLE
                }
            }
        }

        // On OS 15 and later, rows are styled as grouped cards, with data.extra choosing the
        // position. The spacer appears only after "Bottom" and "All", which close a group, and it
        // is 16dp tall.
        if (AppInfoUtils.getOsVersion() >= 15.0f) {
            if (!TextUtils.isEmpty(data.group)) {
                if ("Top" == data.extra) {
                    holderEx.listContent.applyStyle(2)
                    holderEx.blankView.visibility = View.GONE
                } else if ("None" == data.extra) {
                    holderEx.listContent.applyStyle(4)
                    holderEx.blankView.visibility = View.GONE
                } else if ("Bottom" == data.extra) {
                    holderEx.listContent.applyStyle(3)
                    holderEx.blankView.visibility = View.VISIBLE
                } else if ("All" == data.extra) {
                    holderEx.listContent.applyStyle(1)
                    holderEx.blankView.visibility = View.VISIBLE
                }
                // Reset after applyStyle, so the press selector matches the card shape just
                // applied.
                holderEx.listContent.resetItemSelector()
            }
            holderEx.divider.visibility = View.GONE
            holderEx.blankView.layoutParams.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context)
        } else {
            // On older OS versions, divide 0 hides the spacer. Any other value shows it on phones
            // but never on tablets, and a visible spacer is 44dp tall.
            if (data.divide == 0) {
                holderEx.blankView.visibility = View.GONE
            }
            else {
                if (!SystemInfoUtils.isTabletDevice()) {
                    holderEx.blankView.visibility = View.VISIBLE
                } else {
                    holderEx.blankView.visibility = View.GONE
                }
            }
            // The selector background is chosen for day or night mode, because these rows get no
            // card style here.
            if (!LibExtendHelper.isContextNightMode(context)) {
                holderEx.listContent.setBackgroundResource(R.drawable.space_service_settings_selector_bg)
            } else {
                holderEx.listContent.setBackgroundResource(R.drawable.space_service_settings_selector_dark_bg)
            }
            holderEx.divider.visibility = View.VISIBLE
            holderEx.blankView.layoutParams.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp44, context)
        }
    }

    @ReflectionMethod
    fun addressManager() {
        RouterHelper.build("/app/web_activity")
            .withString("com.vivo.space.ikey.WEB_URL", "https://shop.example/wap/my/address/manageAddress")
            .navigation()
    }

    @ReflectionMethod
    fun personalProfile() {
        val loginHelper: LoginHelper = LoginHelper.getInstance()
        // context must be an Activity at this point, or the cast throws.
        loginHelper.clearAccountActivity(context as Activity)
    }

    /**
     * Dismisses the progress dialog, plays the delete sound and shows the cleared-cache toast.
     * Everything goes through tv, so the instance being finished is the one passed in.
     */
    private fun finishClearCache(tv: RightTextViewHolder) {
        tv.cacheTask?.dismiss()
        if (tv.cacheWorker == null) {
            tv.cacheWorker = DeleteRingtonePlayer(0)
        }
        tv.cacheWorker?.playDeleteRingtone()
        val toast = Toast.makeText(tv.context, ResourceUtils.getString2(R.string.space_service_setting_clear_cache_tips), Toast.LENGTH_SHORT)
        toast.show()
    }

    private fun delayedRefresh(tv: RightTextViewHolder) {
        // Requests the new file size at once, and the dialog closes 1000 ms later on the main
        // thread.
        tv.viewModel.getFileSize()
        MainThreadHelper.getMainHandler().postDelayed({ finishClearCache(tv) }, 1000L)
    }

    companion object {
        /**
         * Called by RemoveImageTask once a full clear is done: refreshes the cache size, then
         * finishes the clearing dialog.
         */
        @JvmStatic
        fun refreshCache(tv: RightTextViewHolder) {
            tv.delayedRefresh(tv)
        }

        /**
         * Chooses an action from data.style. Styles without a branch do nothing, but every click
         * still reaches the report below.
         */
        private fun handleItemClick(data: BannerItem, tv: RightTextViewHolder, holderEx: ViewHolder) {
            when (data.style) {
                // On a SettingsActivity, style 0 first marks the account info dirty, so the
                // activity can act on it when it returns.
                0 -> {
                    if (tv.context is SettingsActivity) {
                        (tv.context as SettingsActivity).markAccountInfoDirty()
                    }
                    // the named method is invoked by reflection once the user is logged in
                    val loginHelper: LoginHelper = LoginHelper.getInstance()
                    loginHelper.runWithoutTag(tv.context, tv, "personalProfile")
                }
                2 -> {
                    val loginHelper: LoginHelper = LoginHelper.getInstance()
                    loginHelper.runWithoutTag(tv.context, tv, "addressManager")
                }
                10 -> {
                    val intent = Intent(tv.context, SettingsSaveFlowActivity::class.java)
                    tv.context.startActivity(intent)
                }
                6 -> {
                    val intent = Intent(tv.context, MessageAndNotifyActivity::class.java)
                    tv.context.startActivity(intent)
                }
                // Opens a confirm dialog. The clear itself starts from the dismiss listener, not
                // from the positive button.
                11 -> {
                    val ctx = tv.context

                    val builder = SpaceVDialogBuilder(ctx, -3)
                    builder.setTitle(ctx.getString(R.string.space_service_settings_dialog_tips))
                    builder.setPositiveButton(R.string.space_service_settings_dialog_sure, ForumDialogClickListener(builder, 1))
                    builder.setNegativeButton(LibR.string.space_lib_cancel, PositionButtonClickListener(builder))
                    // Runs on every dismissal, including cancel, and onClearCacheConfirmed decides
                    // from the builder's custom style whether to clear.
                    builder.setOnDismissListener { onClearCacheConfirmed(builder, tv, ctx) }
                    DialogUtils.showDialogWithColors(builder.create(), false)
                }
                13 -> {
                    // Marks the check as running, so later binds of this item show the custom view
                    // instead of the summary.
                    data.data = "1"
                    org.greenrobot.eventbus.EventBus.getDefault().post(UpgradeTriggerEvent())
                    val imageLayoutParams = ConstraintLayout.LayoutParams(tv.context.resources.getDimensionPixelOffset(LibR.dimen.dp24)
                    , tv.context.resources.getDimensionPixelOffset(LibR.dimen.dp24))
                    val progressBar = SpaceVProgressBar(tv.context, null)
                    progressBar.layoutParams = imageLayoutParams
                    // Replaces the accessory with a 24dp spinner and hides the summary and arrow
                    // while the posted UpgradeTriggerEvent is handled.
                    holderEx.listContent.setAccessoryView(4, progressBar)
                    holderEx.listContent.getSubtitleView()?.visibility = View.GONE
                    holderEx.listContent.getArrowView()?.visibility = View.GONE
                }
                12 -> {
                    val intent = Intent(tv.context, FaqHomeActivity::class.java)
                    tv.context.startActivity(intent)
                }
                14 -> {
                    (tv.context as Activity).startActivityForResult(
                        Intent(tv.context, SettingsAboutActivity::class.java)
                        , 14)
                }
                16 -> {
                    BridgeCenter.getBridge()
                    CommonStartHelper.openWebUrl(holderEx.itemView.context, "https://faq.example/faqstatic/index.html?appCode=tousujubao&directDoFeedback=true&hide_title=1")
                }
                17 -> (tv.context as Activity).startActivity(Intent(tv.context, InformationCollectedActivity::class.java)
                )
                18 -> androidx.constraintlayout.widget.a_2.a("/app/compliance_list_activity", "detail_url", "https://mshopact.example/space/wk250820a077dd12")
                    .navigation(tv.context)
            }

            // Sends the item's pointStyle under "button_in_setup" for every tap, whatever the
            // style.
            val hashMap = HashMap<String, String>()
            hashMap["button_in_setup"] = data.pointStyle
            VivoDataReportUtils.reportEvent("097|001|01|077", 1, hashMap, null, false)
        }

        private fun onClearCacheConfirmed(builder: SpaceVDialogBuilder, tv: RightTextViewHolder, ctx: Context) {
            LogUtils.d("SettingsActivity", "dismiss button click")
            // The progress dialog and the clear run only when the builder reports custom style 0
            // at dismissal. Any other value leaves the cache untouched.
            if (builder.getCustomStyle() == 0) {
                tv.cacheTask?.show(ctx.resources.getString(R.string.space_service_clear_cache))
                val task = RemoveImageTask(1)
                // once the cache is cleared, refresh the size and finish after a short delay
                task.setHolder(PagLoadListener(tv))
                // The task runs on ExecutorPools.NETWORK_EXECUTOR with a null argument. The
                // listener set on it leads back to refreshCache, which finishes the flow.
                task.executeOnExecutor(ExecutorPools.NETWORK_EXECUTOR, null)
            }
        }
    }

}
