/*
 * Shows a bottom-sheet share dialog that lays share options out as a paged grid and turns share
 * outcomes into a state that it passes to the share controller. onCreate builds the view, then the
 * header, then the content, and that last step fills the pager through refreshPages. show()
 * registers three broadcast receivers, for package changes, share results and configuration
 * changes, and they stay registered until the dialog is dismissed or cancelled or its activity
 * reaches ON_DESTROY. Every result path, whether a broadcast, an SDK callback or a QQ activity
 * result, ends in notifyShareResult, which informs the controller and closes the dialog. The
 * receiversRegistered flag, maxPagerHeight and currentColumns are shared across these paths.
 */
package com.vivo.space.component.share.component.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.anim.CustomizeSheetDialog
import app.device.SystemInfoUtils
import app.display.FontSizeUtil
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.share2.ShareCallbackProxy
import app.share2.ShareOption
import app.share2.ShareOptionFilter
import app.share3.ShareHelper
import app.share4.ShareImgInfo
import app.stats.VivoDataReportUtils
import app.symbol.SymbolConfig
import app.ui.DialogUtils
import callback2.SdkClient
import callback2.SdkError
import callback2.ShareCallback
import com.torviria.core.utils.VViewUtils
import com.vivo.space.component.databinding.SpaceComponentShareBaseListBinding
import com.vivo.space.component.share.component.api.ShareDialogType
import com.vivo.space.component.share.component.ui.widget.ShareItemDelegate
import com.vivo.space.component.share.component.ui.widget.SharePagerAdapter
import com.vivo.space.lib.R
import com.vivo.space.component.R as ComponentR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView

/**
 * onCancel, onDismiss, onStart, onConfigurationChanged, onStateChanged, onTouchEvent and show are
 * final. The build steps, applyTheme, reloadShareItems, createItemListener and onReadyToClose stay
 * open for subclasses.
 */
open class ShareBaseDialog(
    open val activity: FragmentActivity,
    open val shareData: ShareUIBean,
    open val extraViewProvider: ShareItemViewProvider?,
    open val shareController: ShareCallbackProxy?
) : CustomizeSheetDialog(activity), DialogInterface.OnDismissListener,
    DialogInterface.OnCancelListener, LifecycleEventObserver {

    /**
     * Stays null until initView2 runs inside onCreate. Every view access uses safe calls, so work
     * done before that, such as refreshPages, changes nothing.
     */
    var binding: SpaceComponentShareBaseListBinding? = null
        private set
    /**
     * Created in setupContent, so pages refreshed before that step never reach the pager.
     */
    private var pagerAdapter: SharePagerAdapter? = null
    var itemListener: ShareItemDelegate.ShareItemListener? = null
    /**
     * True from the point show() registers all three receivers until unregisterReceivers or
     * ON_DESTROY unregisters them. It keeps registration and unregistration from running twice,
     * and Android throws when a receiver that is not registered gets unregistered.
     */
    private var receiversRegistered: Boolean = false
    private var pageCallback: SharePagerCallBack? = null
    /**
     * The tallest pager height seen so far. The pager only grows to this height, and it is reset
     * to 0 when the column count changes or when only one page remains.
     */
    private var maxPagerHeight: Int = 0
    /**
     * Starts at 4 and is updated by refreshPages. bindLayout compares item positions against it to
     * find the first row.
     */
    var currentColumns: Int = 4
        private set

    /**
     * A missing result extra defaults to -5, which maps to DEFAULT_FLAG. A missing channel becomes
     * "". For the Weibo action the default of 2 also maps to DEFAULT_FLAG.
     */
    private val resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if ("com.vivo.space.action.ACTION_SHARE_RESULT" == intent.action) {
                val result = intent.getIntExtra("com.vivo.space.ikey.SHARE_RESULT", -5)
                val channelId = intent.getStringExtra("com.vivo.space.spkey.SHARE_CHANNEL") ?: ""
                handleShareResult(result, this@ShareBaseDialog, channelId)
            } else if ("com.vivo.space.action.ACTION_WEIBO_SHARE_RESULT" == intent.action) {
                val result = intent.getIntExtra("com.vivo.space.ikey.SHARE_RESULT", 2)
                handleWeiboResult(this@ShareBaseDialog, result)
            }
        }
    }

    /**
     * On a package being added or removed, it re-filters the original items and rebuilds the
     * pages, so the grid tracks which apps are installed.
     */
    private val appInfoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val list = shareData.originItems
            ShareOptionFilter.filterOutUselessShareOption(activity, list)
            applyShareItems(this@ShareBaseDialog, list)
        }
    }

    /**
     * Defers its work by 100 ms on the root view and does nothing while binding is null.
     */
    private val configChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.d(TAG, "configChangeReceiver()")
            binding?.let { b ->
                b.root?.postDelayed(ActionRunnable(this@ShareBaseDialog, 0), 100L)
            }
        }
    }

    /**
     * Installed on the controller only when the controller has no callback of its own. Completion
     * maps to DEFAULT_FLAG (0), data to 1 and cancel to 2, and each uses the controller's message
     * as the channel id.
     */
    protected val shareListener: DialogShareCallback = object : DialogShareCallback {
        override fun onStart() {
            LogUtils.w(TAG, "QQShareListener onWarning : -19")
        }

        override fun onComplete(response: SdkError?) {
            shareController?.let { notifyShareState(DEFAULT_FLAG, this@ShareBaseDialog, it.message) }
        }

        override fun onData(data: Any?) {
            shareController?.let { notifyShareState(1, this@ShareBaseDialog, it.message) }
        }

        override fun onCancel() {
            shareController?.let { notifyShareState(2, this@ShareBaseDialog, it.message) }
        }
    }

    companion object {
        private val TAG = "ShareBaseDialog"
        const val DEFAULT_FLAG: Int = 0

        /**
         * A static bridge that lets the anonymous receivers reach the private refreshPages.
         */
        fun applyShareItems(dialog: ShareBaseDialog, list: List<ShareOption>) {
            dialog.refreshPages(list)
        }

        @JvmStatic
        fun adjustPagerHeight(pager: ViewPager2, dialog: ShareBaseDialog) {
            val height = pager.height
            if (height > dialog.maxPagerHeight) {
                dialog.maxPagerHeight = height
                val params = pager.layoutParams
                // Sets the layout params again only when the height actually differs, which avoids
                // a needless relayout.
                if (params != null && params.height != dialog.maxPagerHeight) {
                    params.height = dialog.maxPagerHeight
                    pager.layoutParams = params
                }
            }
        }

        /**
         * Maps broadcast codes onto the same three states used by shareListener: 0 becomes 1, -2
         * becomes 2, and -1, -3, -4 and -5 become 0. Any other code, such as 5, is ignored and
         * leaves the dialog open.
         */
        fun handleShareResult(result: Int, dialog: ShareBaseDialog, channelId: String) {
            when (result) {
                0 -> notifyShareState(1, dialog, channelId)
                -2        -> notifyShareState(2, dialog, channelId)
                -1, -3, -4, -5  -> notifyShareState(DEFAULT_FLAG, dialog, channelId)
                else             -> { /* no-op */ }
            }
        }

        /**
         * The Weibo codes 0, 1 and 2 map to states 1, 2 and 0 with the fixed channel "weibo".
         * Other codes are ignored.
         */
        fun handleWeiboResult(dialog: ShareBaseDialog, result: Int) {
            when (result) {
                0 -> notifyShareState(1, dialog, "weibo")
                1 -> notifyShareState(2, dialog, "weibo")
                2 -> notifyShareState(DEFAULT_FLAG, dialog, "weibo")
                else             -> { /* no-op */ }
            }
        }

        /**
         * The single entry point that every result path funnels through before it reaches the
         * instance.
         */
        fun notifyShareState(state: Int, dialog: ShareBaseDialog, channelId: String) {
            dialog.notifyShareResult(state, channelId)
        }
    }

    /**
     * Reports the result first and then dismisses. The dismissal fires onDismiss, which
     * unregisters the receivers.
     */
    private fun notifyShareResult(state: Int, channelId: String) {
        shareController?.onShareResult(state, channelId)
        if (isShowing) {
            DialogUtils.dismissDialog2(this)
        }
    }

    /**
     * Inflates the layout without a parent and creates binding, which setupHeader and setupContent
     * both rely on.
     */
    open fun initView2() {
        val v = LayoutInflater.from(context).inflate(ComponentR.layout.space_component_share_base_list, null)
        binding = SpaceComponentShareBaseListBinding.bind(v)
        setContentView(v)
        buildContent()
    }

    /**
     * When the provider yields a header view, the title bar is hidden and a provider view is
     * inserted at index 0 of shareHeaderView. Otherwise the default title bar is shown and its
     * close button cancels the dialog.
     */
    open fun setupHeader() {
        val cancelListener = CancelClickListener(this)
        var headerView: View? = null
        if (extraViewProvider != null) {
            binding?.root?.let { root ->
                headerView = extraViewProvider?.createItemView(root, cancelListener)
            }
        }
        if (headerView != null) {
            binding?.apply {
                layoutSheetTitle?.visibility = View.GONE
                shareHeaderView?.addView(
                    extraViewProvider!!.createItemView(shareHeaderView!!, cancelListener), 0
                )
            }
        } else {
            val title = shareData.title
            // An empty or null title leaves the layout's own text in place. Font scaling of the
            // title is limited through restrictViewFontSize with 5.
            if (!title.isNullOrEmpty()) {
                binding?.title?.text = shareData.title
                FontSizeUtil.restrictViewFontSize(binding?.title, 5)
            }
            binding?.shareCloseBtn?.setOnClickListener(cancelListener)
            binding?.layoutSheetTitle?.visibility = View.VISIBLE
        }
        applyTheme()
    }

    /**
     * Wires the cancel and background clicks, applies tablet spacing and builds the delegate and
     * adapter, then fills the pager from shareItems.
     */
    open fun setupContent() {
        applyEdgeToEdgeInsets(binding?.shareHeaderContent)
        binding?.shareCancel?.setOnClickListener(DialogClickListener(this, 0))
        binding?.shareBg?.setOnClickListener(UserBeanClickListener(this, 0))
        // With an available provider on a tablet, the cancel button gets a 30dp bottom margin. On
        // a tablet without one, the indicator layout height is set to 30dp instead.
        if (extraViewProvider != null && extraViewProvider?.isAvailable == true) {
            binding?.shareCancel?.visibility = View.VISIBLE
            binding?.let {
                if (SystemInfoUtils.isTabletDevice()) {
                    VViewUtils.setMarginBottom(
                        binding?.shareCancel, context.resources.getDimensionPixelSize(R.dimen.dp30)
                    )
                }
            }
        } else if (SystemInfoUtils.isTabletDevice()) {
            binding?.pagerIndicatorLayout?.layoutParams?.height =
                context.resources.getDimensionPixelSize(R.dimen.dp30)
        }
        createItemListener()
        // A callback already on the controller is kept, so results then reach that callback and
        // not shareListener. A null controller passes null to the delegate.
        val controller = if (shareController?.callback != null) shareController else {
            shareController?.setCallback(shareListener)
            shareController
        }
        val delegate = ShareItemDelegate(activity, controller, itemListener, shareData.isFitNightMode)
        pagerAdapter = SharePagerAdapter(activity, delegate)
        binding?.shareViewPager?.setAdapter(pagerAdapter)
        refreshPages(shareData.shareItems)
        applyTheme()
    }

    /**
     * A hook that runs before closing, from an enabled item click or the close button. By default
     * it only logs.
     */
    open fun onReadyToClose() {
        LogUtils.d(TAG, "isReadyToCloseDialog")
    }

    fun handleQqActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        LogUtils.d(TAG, "activityResult requestCode=$requestCode,resultCode=$resultCode,data=$data")
        if (data == null) {
            LogUtils.d(TAG, "qq share response data is null")
            return false
        }
        // The method returns true only for non-null data with request code 10103 or 10104,
        // resultCode -1 (RESULT_OK) and a controller present. The message is set first because
        // shareListener reports it as the channel id.
        if ((requestCode == 10103 || requestCode == 10104) && resultCode == -1 && shareController != null) {
            shareController?.message = if (requestCode == 10103) "com.tencent.mobileqq.activity.JumpActivity" else "qq_space"
            SdkClient.handleActivityResult(requestCode, resultCode, data, shareController)
            return true
        }
        LogUtils.d(TAG, "qq share response is failed")
        return false
    }

    /**
     * Safe to call repeatedly, because the flag makes every call after the first do nothing.
     */
    fun unregisterReceivers() {
        if (receiversRegistered) {
            activity.unregisterReceiver(appInfoReceiver)
            activity.unregisterReceiver(resultReceiver)
            activity.unregisterReceiver(configChangeReceiver)
            receiversRegistered = false
        }
    }

    /**
     * Splits the list into pages of columns × 2 items, which is two rows. With 4 columns, 11 items
     * give pages of 8 and 3 and an indicator count of 2. An empty list or a missing binding leaves
     * the current pages untouched.
     */
    private fun refreshPages(list: List<ShareOption>) {
        if (list.isEmpty() || binding == null) return
        shareData.shareItems = list.toMutableList()
        // Columns per row follow the screen size class.
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        // Screen types 0, 2 and 3 give 3, 5 and 6 columns, and every other type gives 4.
        val columns = when (screenType) {
            0    -> 3
            2    -> 5
            3    -> 6
            else -> 4
        }
        // Pages laid out with a different column count have different heights, so the recorded
        // maximum starts over.
        if (columns != currentColumns) {
            maxPagerHeight = 0
        }
        currentColumns = columns
        val pages = mutableListOf<List<ShareOption>>()
        val rowsPerPage = columns * 2
        var start = 0
        while (start < list.size) {
            val end = minOf(start + rowsPerPage, list.size)
            // Copies each slice so that no page is a view into the caller's list.
            pages.add(list.subList(start, end).toList())
            start = end
        }
        pagerAdapter?.refreshPagerData(ArrayList(pages), currentColumns)
        pagerAdapter?.notifyDataSetChanged()
        val count = pages.size
        val showIndicator = count > 1
        binding?.pagerIndicator?.visibility = if (showIndicator) View.VISIBLE else View.GONE
        binding?.pagerIndicator?.a(count)
        if (showIndicator) {
            // One callback instance is reused. It is removed before being registered again, so
            // repeated refreshes do not stack copies of it.
            if (pageCallback == null) {
                pageCallback = SharePagerCallBack(binding?.pagerIndicator)
            }
            binding?.shareViewPager?.unregisterOnPageChangeCallback(pageCallback!!)
            binding?.shareViewPager?.registerOnPageChangeCallback(pageCallback!!)
            binding?.let {
                it.pagerIndicator.indicatorImpl.setSpacing(context.resources.getDimensionPixelSize(R.dimen.dp4))
            }
        } else {
            // With a single page the indicator callback is detached, and it is reattached if pages
            // grow again.
            pageCallback?.let { binding?.shareViewPager?.unregisterOnPageChangeCallback(it) }
        }
        binding?.shareViewPager?.let {
            if (count > 1) {
                // Several pages: the height work is posted to run after layout.
                it.post(DialogDeferredTask(DEFAULT_FLAG, it, this))
            } else {
                maxPagerHeight = 0
                val params = it.layoutParams
                // A single page: the pager returns to -1, which is MATCH_PARENT, and the recorded
                // maximum is cleared.
                if (params != null && params.height != -1) {
                    params.height = -1
                    it.layoutParams = params
                }
            }
        }
    }

    /**
     * Runs on configuration change. It re-applies the theme and rebuilds from the filtered
     * original items, so the column count follows the new screen size.
     */
    open fun reloadShareItems() {
        applyTheme()
        val routeList = shareData.originItems
        ShareOptionFilter.filterOutUselessShareOption(activity, routeList)
        refreshPages(routeList)
    }

    open fun createItemListener() {
        itemListener = object : ShareItemDelegate.ShareItemListener {
            override fun onItemClick(item: ShareOption) {
                // Clicks on disabled items are ignored and keep the dialog open.
                if (item.isEnabled) {
                    onReadyToClose()
                    dismiss()
                }
            }

            override fun bindIcon(view: ImageView) {}

            override fun bindTitle(view: ComCompleteTextView) {}

            override fun bindLayout(layoutPosition: Int, layout: View) {
                val params = layout.layoutParams as ViewGroup.MarginLayoutParams
                // Positions below currentColumns form the first row and get 16dp, and later rows
                // get 19dp. With 4 columns, positions 0–3 get 16dp and 4–7 get 19dp.
                params.topMargin = if (layoutPosition < currentColumns) {
                    context.resources.getDimensionPixelSize(R.dimen.dp16)
                } else {
                    context.resources.getDimensionPixelSize(R.dimen.dp19)
                }
            }

            override fun getShareImage(): ShareImgInfo? = null

            // The delegate hands the shared channel's name over through setImagePath.
            override fun setImagePath(url: String?) {
                // A null channel is reported as "". clickPos is "2" for image dialogs and "1"
                // otherwise.
                val channel = url ?: ""
                VivoDataReportUtils.reportImmediateEvent(
                    "00023|077",
                    hashMapOf(
                        "id" to shareData.shareId,
                        "type" to shareData.shareFrom,
                        "channel" to channel,
                        "clickPos" to if (shareData.type == ShareDialogType.IMAGE) "2" else "1",
                        "popup_type" to "1"
                    )
                )
            }
        }
    }

    /**
     * Cancel and dismiss both unregister the receivers. Dialog.cancel also leads to dismiss, so
     * the flag absorbs the second call.
     */
    final override fun onCancel(dialog: DialogInterface) {
        unregisterReceivers()
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d(TAG, "onConfigurationChanged()")
        // Super runs first, and the pages are then rebuilt for the new screen size class.
        reloadShareItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "ShareBaseDialog()")
        // The order matters: binding must exist before the header and content steps touch views.
        initView2()
        setupHeader()
        setupContent()
        setCanceledOnTouchOutside(true)
        setOnDismissListener(this)
        setOnCancelListener(this)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        unregisterReceivers()
    }

    final override fun onStart() {
        try {
            // Any exception from the base onStart is logged and swallowed rather than crashing the
            // caller.
            super.onStart()
        } catch (e: Exception) {
            LogUtils.e(TAG, "onStart error", e)
        }
    }

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // The same guarded unregistration as unregisterReceivers. It then stops observing
                // the activity and closes the dialog with it.
                if (receiversRegistered) {
                    activity.unregisterReceiver(appInfoReceiver)
                    activity.unregisterReceiver(resultReceiver)
                    activity.unregisterReceiver(configChangeReceiver)
                    receiversRegistered = false
                }
                activity.let { it?.lifecycle?.removeObserver(this) }
                DialogUtils.dismissDialog2(this)
            }

            else -> {}
        }
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // MOVE and UP events are reported as handled and never reach the base dialog. DOWN and all
        // other actions are passed on.
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_UP) {
            return true
        }
        return super.onTouchEvent(event)
    }

    final override fun show() {
        // Instead of showing twice or on a dying activity, the dialog cancels, which also
        // unregisters any receivers.
        if (isShowing || activity.isFinishing || activity.isDestroyed) {
            cancel()
        } else {
            // Registration happens once per show cycle. On API 33 and above it goes through
            // ReceiverRegistrar, and below that it goes directly through the activity.
            if (!receiversRegistered) {
                val packageFilter = IntentFilter()
                packageFilter.addAction("android.intent.action.PACKAGE_ADDED")
                packageFilter.addAction("android.intent.action.PACKAGE_REMOVED")
                // Package broadcasts carry a package: URI, and without this scheme the filter
                // would not match them.
                packageFilter.addDataScheme("package")
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverRegistrar.registerReceiver(activity, appInfoReceiver, packageFilter)
                } else {
                    activity.registerReceiver(appInfoReceiver, packageFilter)
                }
                val msgFilter = IntentFilter()
                msgFilter.addAction("com.vivo.space.action.ACTION_SHARE_RESULT")
                msgFilter.addAction("com.vivo.space.action.ACTION_WEIBO_SHARE_RESULT")
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverRegistrar.registerReceiver(activity, resultReceiver, msgFilter)
                } else {
                    activity.registerReceiver(resultReceiver, msgFilter)
                }
                val configFilter = IntentFilter()
                configFilter.addAction("android.intent.action.CONFIGURATION_CHANGED")
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverRegistrar.registerReceiver(activity, configChangeReceiver, configFilter)
                } else {
                    activity.registerReceiver(configChangeReceiver, configFilter)
                }
                // Set only after all three registrations, so unregistration covers each of them.
                receiversRegistered = true
            }
            // The exposure event is skipped when the caller reports exposure itself. share_type is
            // "2" only when an ad bean is present, and channel joins the current item ids.
            if (!shareData.isUseSelfExposure) {
                VivoDataReportUtils.reportImmediateEvent(
                    "00022|077",
                    hashMapOf(
                        "id" to (shareData.shareId ?: ""),
                        "type" to (shareData.shareFrom ?: ""),
                        "share_type" to if (shareData.advUIBean == null) "1" else "2",
                        "popup_type" to if (shareData.type == ShareDialogType.IMAGE) "2" else "1",
                        "channel" to ShareHelper.joinChannelIds(shareData.shareItems)
                    )
                )
            }
            // The provider is reset before every showing.
            extraViewProvider?.reset()
            super.show()
        }
    }

    /**
     * The dark drawable and the #1e1e1e backgrounds apply only when the context is in night mode
     * and shareData opts in with isFitNightMode. Every other case gets the light drawable and
     * white backgrounds.
     */
    open fun applyTheme() {
        // Without isFitNightMode, the root is passed to setViewNightMode with DEFAULT_FLAG.
        if (!shareData.isFitNightMode) {
            binding?.root?.let { LibExtendHelper.setViewNightMode(DEFAULT_FLAG, it) }
        }
        binding?.shareCloseBtn?.let { btn ->
            LibExtendHelper.setViewNightMode(DEFAULT_FLAG, btn)
            val alpha = ResourceUtils.getInteger(R.integer.space_lib_symbol_alpha_10, activity)
            val shade = if (LibExtendHelper.isContextNightMode(activity) && shareData.isFitNightMode) {
                ComponentR.drawable.space_component_sheet_exit_dark
            } else {
                ComponentR.drawable.space_component_sheet_exit
            }
            // The same alpha and the same shade are used for both the light and dark states, so
            // only the earlier night-mode check picks the look.
            val config = SymbolConfig().apply {
                symbolUnicode = ResourceUtils.getString2(R.string.space_lib_sym_code_103072)
                fontSize = ResourceUtils.getDimensionPixelSize(R.dimen.sp20, activity).toFloat()
                weight = ResourceUtils.getInteger(R.integer.space_lib_sym_weight_500, activity)
                darkAlpha = alpha
                lightAlpha = alpha
                lightShade = shade
                darkShade = shade
                disable()
            }
            btn.setSymbolStyle(config)
        }
        if (LibExtendHelper.isContextNightMode(activity) && shareData.isFitNightMode) {
            binding?.layoutSheetTitle?.background = ResourceUtils.getDrawable3(R.drawable.space_lib_card_1e1e1e_30_30_0_0_bg)
            binding?.shareViewPager?.setBackgroundColor(ResourceUtils.getColor2(R.color.color_1e1e1e))
            binding?.cancelLayout?.setBackgroundColor(ResourceUtils.getColor2(R.color.color_1e1e1e))
            binding?.shareHeaderContent?.setBackgroundColor(ResourceUtils.getColor2(R.color.color_1e1e1e))
        } else {
            binding?.layoutSheetTitle?.background = ResourceUtils.getDrawable3(R.drawable.space_lib_card_white_30_30_0_0_bg)
            binding?.shareViewPager?.setBackgroundColor(ResourceUtils.getColor2(R.color.white))
            binding?.cancelLayout?.setBackgroundColor(ResourceUtils.getColor2(R.color.white))
            binding?.shareHeaderContent?.setBackgroundColor(ResourceUtils.getColor2(R.color.white))
        }
    }

    /**
     * The share callback a dialog installs on its controller.
     */
    interface DialogShareCallback : ShareCallback

    /**
     * Runs the close hook, then cancels, and cancelling fires onCancel and onDismiss, which
     * release the receivers.
     */
    class CancelClickListener(private val dialog: ShareBaseDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.onReadyToClose()
            dialog.cancel()
        }
    }
}
