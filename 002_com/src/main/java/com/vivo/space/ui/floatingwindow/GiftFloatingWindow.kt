/*
 * Shows a gift icon as an overlay window through WindowManager, plus a new-user gift dialog built
 * with WrapperDialog, from one shared instance. handleDialogShow is the entry point: it stores the
 * context, decides from stored count and time whether the new-user dialog is due, and otherwise
 * initialises the overlay and calls onHideTimeout to fade the icon in. Both images load
 * asynchronously through NetImageLoader, and their callbacks set load flags and then show the icon
 * or the dialog, or mark the dialog pending for the next handleDialogShow. The fields data,
 * openId, the load flags and isShowDialog are shared by all these paths. FloatingWindowManager's
 * index and showFloatingType gate the showing and record the gift element as pending.
 */
package com.vivo.space.ui.floatingwindow

import account2.LoginHelper
import account2.UserInfoManager
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import com.vivo.space.R
import com.vivo.space.jsonparser.ClusterInfoUtils
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.ui.floatingwindow.data.Bag
import com.vivo.space.utils.CommonStartHelper
import com.vivo.space.utils.SpaceCommonUtil
import app.dialog.WrapperDialog
import app.device.DisplayUtil
import app.image.LoadCallback
import app.image3.NetImageLoader
import app.report4.AppReporter
import ui.toast.ToastUtils

/**
 * One instance, reached through the companion, keeps its state across activities; setData and
 * handleDialogShow replace the context each time they run.
 */
class GiftFloatingWindow : FloatingWindowBase() {
    // 判断是否需要弹框/在浮窗显示
    private var isShowDialog = false

    /**
     * Set when the float image has loaded, or has failed and fallen back to the default icon;
     * onHideTimeout waits for it only when the bag has a float URL, and destroy clears it.
     */
    private var floatImageLoadOver = false

    private var data : Bag? = null

    // 图层是否加载完成
    private var layerImageLoadOver = false

    // 图层加载完成时未能弹出，待下次 handleDialogShow 时再弹
    private var giftDialogNeedShow = false

    // 浮标窗口是否已初始化
    private var isInit = false

    /**
     * Layer URL last handed to displayDialogImage; handleDialogShow compares it with data's
     * layerImgUrl to reload the image while a dialog is active.
     */
    private var lastLayerImage : String? = ""

    // 企划浮标图
    private var floatImageView: ImageView? = null

    // 企划图层
    private var layerImageView: ImageView? = null

    /**
     * Dialog holding NewUserGiftView; built in handleDialogShow, shown only through
     * showWrapperDialog, dropped by closeDialog and destroy(true).
     */
    private var giftWrapperDialog: WrapperDialog? = null

    /**
     * Float URL last requested by displayFloatingImage; onHideTimeout compares it with data to
     * decide whether to reload before showing.
     */
    private var floatImageUrl: String? = ""

    /**
     * Set by the close button; onHideTimeout and realShowFloatingWindow return early while it is
     * set, and only destroy(true) clears it.
     */
    private var isCloseWindow = false

    // 标记是否第1次检查 企划新用户弹图
    private var newUserGiftChecked = false

    // 当前账号 openId 与获取资格时不同，已重新请求数据
    private var openIdNotSample = false

    /**
     * openId the current data was fetched for, set through setOpenId; onHideTimeout and the click
     * listener compare it with the logged-in account.
     */
    private var openId: String? = null

    /**
     * Starts true and is cleared by setNotOnResume; while it is false, reportFloatingWindowShow
     * sends nothing until onResume restores it.
     */
    private var isOnResume = true

    fun clearData() {
        data = null
    }
    fun setFloatImageLoaded() {
        floatImageLoadOver = true
    }

    fun setOpenId(openId: String?) {
        this.openId = openId
    }

    fun setLayerImageLoaded() {
        layerImageLoadOver = true
    }

    fun setNotOnResume() {
        isOnResume = false
    }

    /**
     * Called by name through reflection after login, since the click listener hands
     * "doLoginAction" to LoginHelper; it refetches gift data only if an openId is now present.
     */
    @ReflectionMethod
    private fun doLoginAction() {
        LogUtils.debug(TAG, "doLoginAction")
        if (!TextUtils.isEmpty(UserInfoManager.getInstance().openId)) {
            openIdNotSample = true
            FloatingWindowManager.getInstance().requestGiftData()
        }
    }

    /**
     * Clears the flag that doLoginAction and the click listener set when the data's account no
     * longer matches.
     */
    fun resetOpenIdSample() {
        openIdNotSample = false
    }

    fun showToast() {
        LogUtils.debug(TAG, "showToast")
        // Shows the short toast only when a context is set; otherwise it does nothing.
        context?.let {
            ToastUtils.makeToastFromResource(
                it,
                2131820919,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }
    /**
     * 更新浮标位置
     */
    fun updateLocation() {
        LogUtils.debug(
            TAG,
            "updateLocation"
        )
        // Puts the window back at bottomInset; it returns before initGiftFloatingWindow has
        // created layoutParams, and it pushes the layout only when the view is attached.
        try {
            layoutParams ?: return
            layoutParams!!.y = bottomInset
            if (view?.isAttachedToWindow == true) windowManager?.updateViewLayout(
                view,
                layoutParams
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "updateLocation is error", e)
        }
    }

    @Synchronized
    override fun onHideTimeout(restoreColor: Boolean) {
        // Copies taken for the debug log; dataStr, mIsAddedStr and mIsVisibleStr are also the
        // values that the checks further down use.
        val isShowDialogStr = isShowDialog
        val isHaveInitStr = isInit
        val mIsAddedStr = attached
        val isCloseWindowStr = isCloseWindow
        val dataStr = data
        val mIsVisibleStr = shown
        val layerImageLoadOverStr = layerImageLoadOver
        val floatImageLoadOverStr = floatImageLoadOver
        LogUtils.debug(
            TAG,
            "isShowDialog = $isShowDialogStr" + "   isHaveInit = $isHaveInitStr" + "    showGiftFloatingWindow   mIsAdded = $mIsAddedStr" + "   isCloseWindow = $isCloseWindowStr   data = $dataStr" + "  mIsVisible = $mIsVisibleStr    layerImageLoadOver  = $layerImageLoadOverStr     floatImageLoadOver = $floatImageLoadOverStr"
        )
        // Stops while a dialog holds the slot, before initGiftFloatingWindow has run, or after the
        // user closed the icon.
        if (isShowDialog || !isInit || isCloseWindow) {
            LogUtils.debug(TAG, "showGiftFloatingWindow  return")
            return
        }
        // 浮标视图不存在时不显示
        if (context == null || (context is Activity && (context as Activity).isFinishing) || view == null) {
            LogUtils.debug(TAG, "showGiftFloatingWindow  return")
            return
        }
        // 哀悼模式下不显示
        if (SpaceCommonUtil.isMournModeOn()) {
            LogUtils.debug(TAG, "isOpenMourningMode  return")
            return
        }
        // A logged-out user has an empty openId, so this skips the refetch below and can still
        // show the icon, whose click then starts login.
        val haveOpenid = !TextUtils.isEmpty(UserInfoManager.getInstance().openId)
        LogUtils.debug(
            TAG,
            "showGiftFloatingWindow   haveOpenid = $haveOpenid"
        )
        // 已登录但当前账号 openId 与获取资格时的不同，重新请求数据
        if (haveOpenid && UserInfoManager.getInstance().openId != openId) {
            FloatingWindowManager.getInstance().requestGiftData()
            return
        }
        if (dataStr == null) return
        val status = dataStr!!.bagStatus
        // Only bagStatus 0 shows the icon; null or any other value keeps it hidden.
        if (status == null || status != 0) return
        //浮标图不同时重新拉取
        if (!TextUtils.equals(dataStr!!.floatImgUrl, floatImageUrl)) {
            LogUtils.debug(
                TAG,
                "showGiftFloatingWindow floating url different"
            )
            // displayFloatingImage stores the new URL and starts the load; floatImageCallback
            // calls onHideTimeout(false) again once the bitmap arrives on page 0 with no login
            // window.
            displayFloatingImage()
            return
        }
        // With a float URL the icon waits for its image; with an empty URL the default icon is
        // already set, so there is nothing to wait for.
        if (!TextUtils.isEmpty(dataStr!!.floatImgUrl) && !floatImageLoadOver) return
        LogUtils.debug(
            TAG,
            "showGiftFloatingWindow   currentPage = " + FloatingWindowManager.getInstance().index + " "
        )
        // Away from page 0 the icon stays hidden and is only recorded as the pending element.
        if (FloatingWindowManager.getInstance().index != 0) {
            FloatingWindowManager.getInstance().showFloatingType = "GIFT_FLOATING"
            return
        }
        // Already visible, so the fade and the exposure report are not repeated.
        if (mIsVisibleStr) return
        // While the stored login-window flag is true, the icon gives way and is only recorded as
        // pending.
        if (!isShowDialog && CachePreferences.getInstance().getBoolean("is_login_window_show", false)) {
            FloatingWindowManager.getInstance().showFloatingType = "GIFT_FLOATING"
            return
        }
        // An attached window is moved with updatePosition; otherwise realShowFloatingWindow adds
        // the view first.
        if (mIsAddedStr) {
            updatePosition(context as Activity)
        } else {
            realShowFloatingWindow()
        }
        // Stops a running fade-out so it does not undo the fade-in; a fade-in already running is
        // left to finish, and the steps below are skipped.
        if (outAnimator != null && outAnimator!!.isRunning) {
            outAnimator!!.cancel()
        }
        if (inAnimator != null && inAnimator!!.isRunning) return
        inAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        inAnimator!!.interpolator = DecelerateInterpolator()
        // restoreColor chooses a 300 ms fade, while false shows the icon at once; handleDialogShow
        // passes its isFromActivityDestroy here.
        if (restoreColor) {
            inAnimator!!.duration = 300
        } else {
            inAnimator!!.duration = 0
        }
        inAnimator!!.start()
        view?.setOnClickListener(clickListener)
        if (layoutParams != null && windowManager != null) {
            // Sets the flags to not focusable, not touch modal and alt focusable IM, and pushes
            // them to the window; exposure is reported only when the view is attached.
            layoutParams!!.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            if (view?.isAttachedToWindow == true) {
                windowManager?.updateViewLayout(
                    view,
                    layoutParams
                )
                reportFloatingWindowShow()
            }
        }
        shown = true
        view?.visibility = View.VISIBLE
    }

    fun closeDialog(needShow: Boolean?) {
        LogUtils.debug(
            TAG,
            "closeDialog needShow = $needShow "
        )
        // Removes the dismiss listener before dismissing, so this dismiss does not clear
        // isShowDialog or re-enter handleDialogShow.
        if (giftWrapperDialog != null && giftWrapperDialog!!.isShowing) {
            giftWrapperDialog!!.setOnDismissListener(null as DialogInterface.OnDismissListener?)
            giftWrapperDialog!!.dismiss()
            giftWrapperDialog = null
        }
        // true keeps isShowDialog set, which lets a new dialog replace an old one without the icon
        // path taking over; null or false clears it.
        if (needShow == null || !needShow) {
            isShowDialog = false
        }
        // Always reset, so a newly built dialog waits for its own layer image.
        layerImageLoadOver = false
    }

    /**
     * Removes the overlay and stops its animations, handler messages and dialog; it is
     * synchronized together with onHideTimeout. Only isFromActivityDestroy true clears
     * isCloseWindow and the dialog reference, so after the close button, which passes false, the
     * icon stays blocked.
     */
    @Synchronized
    fun destroy(isFromActivityDestroy: Boolean) {
        LogUtils.debug(
            TAG,
            "destroy  isFromActivityDestroy = $isFromActivityDestroy"
        )
        isInit = false
        floatImageLoadOver = false
        cancelAutoHide(true)
        if (attached && windowManager != null) {
            if (view?.isAttachedToWindow == true) windowManager?.removeViewImmediate(view)
        }
        if (inAnimator != null) inAnimator!!.cancel()
        if (outAnimator != null) {
            // The listener is detached before the cancel, so cancelling does not reach
            // hideAnimListener.
            outAnimator!!.removeListener(hideAnimListener)
            outAnimator!!.cancel()
        }
        handler?.removeCallbacksAndMessages(null)
        shown = false
        attached = false
        closeDialog(null)
        if (isFromActivityDestroy) {
            isCloseWindow = false
            giftWrapperDialog = null
        }
    }

    fun getLayerImageView(): ImageView? {
        return layerImageView
    }


    fun getData() : Bag? {
        return  data
    }

    /**
     * Chooses between the new-user dialog and the float icon. It returns true when a pending
     * dialog was shown, a layer image was reloaded or a new dialog was built, and false on every
     * early exit and on the icon path.
     */
    fun handleDialogShow(context: Context?, isFromActivityDestroy: Boolean): Boolean {
        this.context = context
        var ret = false
        // reportNewGift runs at each gate passed, with codes rising from 91 to 94.
        AppReporter.reportNewGift(91)
        if (this.context == null) {
            return false
        }
        if (this.context is Activity && (this.context as Activity).isFinishing) {
            return false
        }
        AppReporter.reportNewGift(92)
        // While another new-gift window is showing, the gift element is only recorded as pending.
        if (FloatingWindowManager.getInstance().isHasNewGiftWindowShow) {
            FloatingWindowManager.getInstance().showFloatingType = "GIFT_FLOATING"
            return false
        }
        AppReporter.reportNewGift(93)
        LogUtils.debug(
            TAG,
            "handleDialogShow  isShowDialog = $isShowDialog" + "   popContainerShow = " + FloatingWindowManager.getInstance()
                .isHasNewGiftWindowShow + "     hasHandleGiftDialog = " + newUserGiftChecked + "     currentPage  = " + FloatingWindowManager.getInstance()
                .index + "  isHaveInit = " + isInit + "   lastLayerImage = " + lastLayerImage + "   giftDialogNeedShow = " + giftDialogNeedShow
        )
        if (FloatingWindowManager.getInstance().index != 0) {
            FloatingWindowManager.getInstance().showFloatingType = "GIFT_FLOATING"
            return ret
        }
        AppReporter.reportNewGift(94)
        // 图层此前加载完成但未能弹出，此时补弹
        if (this.giftDialogNeedShow) {
            LogUtils.debug(
                TAG,
                "handleDialogShow  layerImageLoadOver = " + layerImageLoadOver + "  giftWrapperDialog = " + giftWrapperDialog + " "
            )
            // Runs only if the layer image has arrived and the built dialog is hidden; otherwise
            // the flag stays set and the steps below run.
            if (this.layerImageLoadOver && giftWrapperDialog != null && !giftWrapperDialog!!.isShowing) {
                showWrapperDialog()
                this.giftDialogNeedShow = false
                return true
            }
        }

        //图层图片不同时重新拉取
        if (this.isShowDialog) {
            // While a dialog is active and data now carries another layer URL, the image is
            // reloaded into layerImageView and the result becomes true.
            if (!TextUtils.equals(lastLayerImage, data?.layerImgUrl)) {
                this.displayDialogImage()
                ret = true
            }
        }

        // 企划新用户资格领取弹图
        var isNewUserGiftDialog = false
        // Nothing shown here ever clears newUserGiftChecked, so the stored count and time are
        // checked at most once per instance, and that check itself uses up a showing.
        if (!this.newUserGiftChecked) {
            isNewUserGiftDialog = shouldShowNewUserGiftDialog()
            this.newUserGiftChecked = true
        }
        LogUtils.debug(
            TAG,
            "handleDialogShow  newUserGiftDialog = $isNewUserGiftDialog "
        )
        if (isNewUserGiftDialog) {
            ret = true
            // Set before the early returns below, so a missing Activity or missing data still
            // keeps onHideTimeout from showing the icon.
            this.isShowDialog = true
            LogUtils.debug(TAG, "showDialog")
            if (context == null || !(context is Activity) || (context as Activity).isFinishing || (context as Activity).isDestroyed) return ret
            if (data == null) return ret
            val mcontext: Activity = context as Activity


            val newUserGiftView = LayoutInflater.from(mcontext).inflate(2131494144, null) as NewUserGiftView
            this.layerImageView = newUserGiftView.findViewById(2131296648)

            // Closes any earlier dialog but keeps isShowDialog, and resets layerImageLoadOver so
            // that the load started next decides when the dialog appears.
            this.closeDialog(true)
            displayDialogImage()

            val builder = WrapperDialog.Builder()
            builder.setContainer(newUserGiftView)
            builder.setContext(context)
            builder.setCancelable()
            builder.setCenterGravity()
            // On dismiss, clears isShowDialog and runs handleDialogShow again; the new-user check
            // is already done, so that call normally takes the icon path.
            builder.setOnDismissListener {
                isShowDialog = false
                handleDialogShow(this@GiftFloatingWindow.context, false)
            }
            this.giftWrapperDialog = builder.build()
            giftWrapperDialog?.setOnCancelListener(WindowCancelListener())
            LogUtils.debug(
                TAG,
                "showDialog   layerImageLoadOver = $layerImageLoadOver"
            )
            // Shows at once when there is no layer URL or the image is already in; otherwise
            // layerImageCallback shows the dialog or marks it pending.
            if (TextUtils.isEmpty(data?.layerImgUrl) || layerImageLoadOver) {
                showWrapperDialog()
            }
            newUserGiftView.setDismissListener(giftWrapperDialog)
            newUserGiftView.setClickListener(clickListener)
            FloatingWindowManager.getInstance().showFloatingType = "GIFT_FLOATING"
            AppReporter.getInstance().reportHomeTypeExposure(1)
        } else {
            // Icon path, skipped while a dialog is active.
            if (!this.isShowDialog) {
                FloatingWindowManager.getInstance().showFloatingType = "GIFT_FLOATING"
                // With the login window showing, it returns before any setup or any time is
                // recorded.
                if (CachePreferences.getInstance().getBoolean("is_login_window_show", false)) {
                    return false
                }
                this.closeDialog(null)
                if (!isInit) {
                    initGiftFloatingWindow(this.context!!, clickListener)
                }
                // Stores when the icon path last ran, under the GIFT_DIALOG_SHOW_TIME key.
                CachePreferences.getInstance().putLong(
                    "com.vivo.space.spkey.GIFT_DIALOG_SHOW_TIME",
                    System.currentTimeMillis()
                )
                // isFromActivityDestroy becomes restoreColor, so true gives the 300 ms fade and
                // false shows the icon at once.
                onHideTimeout(isFromActivityDestroy)
            }
        }
        return ret
    }

    val isHaveInit: Boolean
        get() = isInit

    fun isOpenIdNotSample(): Boolean {
        return openIdNotSample
    }

    fun onResume() {
        LogUtils.debug(
            TAG,
            "onResume  isOnResume = $isOnResume "
        )
        // Reports exposure only on the first resume after setNotOnResume, not on every resume.
        if (!this.isOnResume) {
            this.isOnResume = true
            reportFloatingWindowShow()
        }
    }

    fun setFloatingAlpha(alpha: Float) {
        LogUtils.debug(
            TAG,
            "setAlpha  alpha = $alpha "
        )
        // Applies only to a visible view. Clicks are enabled at 0.9 or more and disabled at 0.1 or
        // less; values in between keep the last state, so 0.5 after 0.05 stays unclickable.
        if (view != null && view!!.visibility == View.VISIBLE) {
            view!!.alpha = alpha
            if (alpha >= 0.9f) {
                floatImageView?.isClickable = true
            } else if (alpha <= 0.1f) {
                floatImageView?.isClickable = false
            }
        }
    }

    fun setData(context: Context?, data: Bag?) {
        LogUtils.debug(
            TAG,
            "setData  data = $data "
        )
        // Stores the context and the bag without loading anything; onHideTimeout and
        // handleDialogShow later find URL changes by comparing with floatImageUrl and
        // lastLayerImage.
        this.context = context
        this.data = data
    }

    /**
     * 设置悬浮窗点击事件监听
     */
    private val clickListener = View.OnClickListener { view ->
        if (view.id == 2131298203 || view.id == 2131296648) {
            // One handler serves the float image, the dialog's layer image and the close button,
            // told apart by view id. An image tap is reported as 0 for the float image and 1 for
            // the layer, then goes to login, opens the bag URL or refetches, depending on the
            // account.
            LogUtils.debug(TAG, "clickListener   iv_floating_bg    background_img ")
            AppReporter.getInstance().reportGiftClick(if (view.id == 2131298203) 0 else 1)
            if (TextUtils.isEmpty(UserInfoManager.getInstance().openId)) {
                LogUtils.debug(TAG, "clickListener   openId empty ")
                if (view.id == 2131298203) {
                    // Only taps on the float image trigger the cluster export, both here and
                    // before the URL opens.
                    ClusterInfoUtils.triggerClusterExport()
                }
                // 登录成功后通过反射回调 doLoginAction
                LoginHelper.getInstance().startLogin(context, this@GiftFloatingWindow, "doLoginAction")
            } else if (UserInfoManager.getInstance().openId == openId) {
                // Opens the jump URL only for the account the data was fetched for, with bagStatus
                // 0 and a non-empty bagUrl.
                val bag = data
                if (bag != null) {
                    LogUtils.debug(TAG, "clickListener  dataBean = $bag ")
                    val status = bag.bagStatus
                    if (status != null && status == 0 && !TextUtils.isEmpty(bag.bagUrl)) {
                        if (view.id == 2131298203) {
                            ClusterInfoUtils.triggerClusterExport()
                        }
                        CommonStartHelper.openUrl(context, bag.bagUrl)
                    }
                }
            } else {
                // Logged in as a different account than the data belongs to, so no URL opens; the
                // flag is set and the data is fetched again.
                LogUtils.debug(TAG, "clickListener  openid not sample")
                openIdNotSample = true
                FloatingWindowManager.getInstance().requestGiftData()
            }
        } else if (view.id == 2131298204) {
            // Records the gift element as pending, sets isCloseWindow so later onHideTimeout calls
            // return early, reports code 3, and destroys without clearing that flag.
            LogUtils.debug(TAG, "clickListener  iv_floating_close")
            FloatingWindowManager.getInstance().showFloatingType = "GIFT_FLOATING"
            isCloseWindow = true
            AppReporter.getInstance().reportGiftClick(3)
            destroy(false)
        }
    }

    /**
     * After a load, marks the float image as loaded, sets the bitmap and, on page 0 with no login
     * window, tries onHideTimeout(false). A failure sets the default gift icon and marks it
     * loaded, but does not call onHideTimeout itself.
     */
    private val floatImageCallback: LoadCallback = object : LoadCallback {
        override fun onLoadStarted() {}
        override fun onLoadCleared() {}
        override fun onBitmapLoaded(resource: Bitmap) {
            LogUtils.debug(
                TAG, "floatImageStateCallback  onResourceFinish"
            )
            if (this@GiftFloatingWindow.context != null) {
                // A finishing Activity returns here and leaves floatImageLoadOver false, so
                // onHideTimeout keeps waiting while the float URL is unchanged.
                if (this@GiftFloatingWindow.context is Activity && (this@GiftFloatingWindow.context as Activity).isFinishing) {
                    return
                }
                setFloatImageLoaded()
                floatImageView?.setImageBitmap(resource)
                if (FloatingWindowManager.getInstance().index == 0
                    && !CachePreferences.getInstance().getBoolean(
                        "is_login_window_show",
                        false
                    )
                ) {
                    LogUtils.debug(
                        TAG,
                        "floatImageStateCallback  onResourceFinish  show "
                    )
                    onHideTimeout(false)
                }
            }
        }

        override fun onLoadFailed() {
            LogUtils.debug(
                TAG,
                "floatImageStateCallback  onResourceFailed"
            )
            floatImageView?.setImageResource(R.drawable.vivospace_gift_icon)
            setFloatImageLoaded()
        }
    }

    /**
     * After a load or a failure, which falls back to the dialog background, the layer counts as
     * loaded. The dialog shows at once on page 0 when it is built and hidden; otherwise
     * giftDialogNeedShow defers it to the next handleDialogShow.
     */
    private val layerImageCallback: LoadCallback = object : LoadCallback {
        override fun onLoadStarted() {}
        override fun onLoadCleared() {}
        override fun onBitmapLoaded(resource: Bitmap) {
            LogUtils.debug(
                TAG,
                "layerImageStateCallback  onResourceFinish"
            )
            if (this@GiftFloatingWindow.context != null) {
                if (this@GiftFloatingWindow.context is Activity && (this@GiftFloatingWindow.context as Activity).isFinishing) {
                    return
                }
                setLayerImageLoaded()
                layerImageView?.setImageBitmap(resource)
                if (FloatingWindowManager.getInstance().index == 0
                    && giftWrapperDialog != null
                    && !giftWrapperDialog!!.isShowing
                ) {
                    LogUtils.debug(
                        TAG,
                        "layerImageStateCallback  onResourceFinish  show "
                    )
                    showWrapperDialog()
                } else {
                    giftDialogNeedShow = true
                }
            }
        }

        override fun onLoadFailed() {
            layerImageView?.setImageResource(R.drawable.new_user_bag_dialog_bg)
            LogUtils.debug(
                TAG,
                "layerImageStateCallback  onResourceFailed"
            )
            setLayerImageLoaded()
            if (FloatingWindowManager.getInstance().index == 0
                && giftWrapperDialog != null
                && !giftWrapperDialog!!.isShowing
            ) {
                showWrapperDialog()
            } else {
                giftDialogNeedShow = true
            }
        }
    }

    private fun shouldShowNewUserGiftDialog() :Boolean{
        LogUtils.debug(TAG, "shouldShowNewUserGiftDialog")
        val times = 1
        // One showing allowed, with a gap of 3600 * 1000 * 24 * 7 = 604,800,000 ms, which is seven
        // days.
        val billingInterval = 3600 * 1000L * 24 * 7L
        val logicKey = "com.vivo.space.spkey.TIMES_SHOW_NEWUSER_GIFT_V2"
        val spKey = "com.vivo.space.spkey.TIME_NEWUSER_GIFT"
        return shouldShowDialog(times, billingInterval, logicKey, spKey)
    }

    private fun shouldShowDialog(
        showTimesTotal: Int,
        billingInterval: Long,
        logicKey: String,
        spKey: String
    ): Boolean {
        // True only when more than billingInterval ms have passed since the stored time and the
        // stored count is below showTimesTotal; a true result at once stores count + 1 and the
        // current time. On first use both default to 0, so with a total of 1, now - 0 >
        // 604,800,000 and 0 < 1 give true, and the stored count of 1 then blocks every later call.
        val timestamp = System.currentTimeMillis()
        val prefs = CachePreferences.getInstance()
        val times: Int = prefs.getInt(logicKey, 0)
        val lastDialogTime: Long = prefs.getLong(spKey, 0L);
        val ret = (timestamp - lastDialogTime > billingInterval) && times < showTimesTotal
        if (ret) {
            prefs.putInt(logicKey, times + 1)
            prefs.putLong(spKey, timestamp)
        }
        LogUtils.debug(
            TAG,
            "times:" + times + " shouldShowNewUserGiftDialog: " + ret + " timeStamp: " + timestamp + " lastTime: " + lastDialogTime + " showTimesTotal: " + showTimesTotal + " showInterval: " + billingInterval
        )
        return ret
    }

    /**
     * Shows only with a live Activity context and a built dialog; otherwise it does nothing.
     */
    private fun showWrapperDialog() {
        if (context != null && context is Activity) {
            val activity = context as Activity
            if (!activity.isFinishing && !activity.isDestroyed && giftWrapperDialog != null) {
                giftWrapperDialog!!.show()
            }
        }
    }

    /**
     * Builds the overlay window, inflates the float layout, wires the icon and close views to the
     * listener and starts the float image load. isInit is set last, and onHideTimeout requires it.
     */
    private fun initGiftFloatingWindow(context: Context, listener: View.OnClickListener) {
        LogUtils.debug(TAG, "initGiftFloatingWindow")
        this.context = context
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The constructor takes width, height, type, flags and format; the width and height are
        // replaced below by offset, making a square of offset pixels.
        layoutParams = WindowManager.LayoutParams(-2, -2, 2, 40, -3)
        offset = context.resources.getDimensionPixelOffset(2131166316)
        bottomInset = context.resources.getDimensionPixelOffset(R.dimen.dp78)
        val startMargin = context.resources.getDimensionPixelOffset(2131166315)
        val params = layoutParams!!
        params.x = startMargin
        params.y = bottomInset
        params.width = offset
        params.height = offset
        params.gravity = 8388691
        view = LayoutInflater.from(context).inflate(2131494096, null)
        floatImageView = view!!.findViewById(2131298203)
        val closeView = view!!.findViewById<ImageView>(2131298204)
        closeView?.setOnClickListener(listener)
        floatImageView?.setOnClickListener(listener)
        displayFloatingImage()
        isInit = true
    }

    private fun realShowFloatingWindow() {
        LogUtils.debug(
            TAG,
            "realShowFloatingWindow"
        )
        // Returns for a missing, finishing or destroyed Activity, or after the user closed the
        // icon.
        if (context == null || !(context is Activity) || (context as Activity).isFinishing || (context as Activity).isDestroyed || isCloseWindow) return
        // attached keeps addView from running twice for the same view.
        if (windowManager != null && !attached && view != null) {
            try {
                // On a cached second display, y is limited by DisplayUtil.getMaxFloatWindowY; any
                // error there is ignored and bottomInset stays.
                if (DisplayUtil.isSecondDisplayCached(context as Activity)) {
                    layoutParams!!.y = DisplayUtil.getMaxFloatWindowY(context as Activity, offset)
                }
            } catch (e: Exception) {
            }
            windowManager!!.addView(view, layoutParams)
        }
        view?.invalidate()
        // Marks the window attached and visible before reporting, because reportFloatingWindowShow
        // requires attached.
        attached = true
        this.shown = true
        reportFloatingWindowShow()
    }

    private fun reportFloatingWindowShow() {
        LogUtils.debug(
            TAG,
            "reportFloatingWindowShow  mIsAdded = " + attached + "   isOnResume = " + this.isOnResume + " "
        )
        // Reports only when attached, with a window manager, and while resumed; the icon reports
        // exposure type 0, while the dialog path reports 1.
        if (!attached) return
        if (windowManager == null) return
        if (!this.isOnResume) return
        AppReporter.getInstance().reportHomeTypeExposure(0)
    }

    private fun displayDialogImage() {
        LogUtils.debug(TAG, "displayDialogImage")
        if (context == null) return
        if (context is Activity && (context as Activity).isFinishing) return
        LogUtils.debug(TAG, "displayDialogImage  data = $data")
        // The URL is stored even when empty, so handleDialogShow will not keep reloading the same
        // value.
        lastLayerImage = data?.layerImgUrl
        // With no data or no URL, the fallback background is set directly and no callback runs, so
        // layerImageLoadOver is left unchanged.
        if (data == null || data?.layerImgUrl.isNullOrEmpty()) {
            layerImageView?.setImageResource(R.drawable.new_user_bag_dialog_bg)
            return
        }
        NetImageLoader.displayFull(
            context,
            data!!.layerImgUrl,
            null,
            null,
            0,
            R.drawable.new_user_bag_dialog_bg,
            null,
            com.bumptech.glide.load.engine.DiskCacheStrategy.ALL,
            0,
            0,
            layerImageCallback,
            null,
            false,
            0
        );
    }

    /**
     * 从服务器下发的结果获取浮标图片
     */
    private fun displayFloatingImage() {
        LogUtils.debug(TAG, "displayFloatingImage")
        if (context == null) return
        if (context is Activity && (context as Activity).isFinishing) return
        LogUtils.debug(TAG, "displayFloatingImage  data = $data")
        // Stored before the load so onHideTimeout treats this URL as current; with no URL the
        // default icon is set and floatImageLoadOver is left alone, which onHideTimeout does not
        // need when the URL is empty.
        floatImageUrl = data?.floatImgUrl
        if (data == null || data?.floatImgUrl.isNullOrEmpty()) {
            floatImageView?.setImageResource(R.drawable.vivospace_gift_icon)
            return
        }
        NetImageLoader.displayFull(
            context,
            data!!.floatImgUrl,
            null,
            null,
            0,
            R.drawable.new_user_bag_dialog_bg,
            null,
            com.bumptech.glide.load.engine.DiskCacheStrategy.ALL,
            0,
            0,
            floatImageCallback,
            null,
            false,
            0
        );
    }

    companion object {
        private const val TAG = "GiftFloatingWindow"

        /**
         * Created on the first getInstance, with synchronized initialization; the JvmName keeps
         * the property's generated getter from clashing with getInstance on the JVM.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GiftFloatingWindow() }

        fun getInstance(): GiftFloatingWindow {
            return instance
        }
    }

    /**
     * The holder that the dealer, the manager and the gift view reach the shared instance through.
     */
    object InstanceHolder {
        /**
         * JvmStatic makes this a static method for Java callers; it returns the same lazy
         * instance.
         */
        @JvmStatic
        fun getInstance(): GiftFloatingWindow = GiftFloatingWindow.getInstance()
    }
}
