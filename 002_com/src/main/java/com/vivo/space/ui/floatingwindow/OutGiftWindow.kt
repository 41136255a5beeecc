/*
 * Shows a coupon dialog at most once for a shared instance. setData supplies the context and data,
 * and show runs its guards and defers to FloatingWindowManager when another floating window takes
 * priority. Otherwise show builds the dialog and shows it on the main thread after 2000 ms. Each
 * real show updates a stored show count and first and last show times in CachePreferences. The
 * shown, dismissed and pending flags are shared between show, dismiss and the delayed coroutine.
 */
package com.vivo.space.ui.floatingwindow

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import com.vivo.space.R
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.ui.floatingwindow.data.OutData
import app.dialog.WrapperDialog
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OutGiftWindow {

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * The instance is created on first access under a lock, so every getInstance caller shares
         * one instance and its flags.
         */
        private val LAZY_INSTANCE = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OutGiftWindow() }
    }

    object InstanceHolder {
        fun getInstance(): OutGiftWindow = LAZY_INSTANCE.value
    }

    private var data: OutData? = null
    private var dialog: WrapperDialog? = null
    private var context: Context? = null
    /**
     * This class only ever sets shown and dismissed to true, so once either is set, show returns
     * early for good.
     */
    private var shown = false
    private var dismissed = false
    // True while a show is waiting out its delay.
    private var pending = false

    /**
     * The coupon dialog is on screen.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * dismissed is set before closing so that a show still counting down its delay skips the
     * dialog. Nothing happens if no dialog exists.
     */
    fun dismiss() {
        LogUtils.d("OutCoupon", "destroy")
        dialog?.apply {
            dismissed = true
            dismiss()
            dialog = null
        }
    }

    fun setData(context: Context, data: OutData) {
        LogUtils.d("OutCoupon", "setData  data = $data ")
        this.context = context
        this.data = data
    }


    fun show() {
        LogUtils.d("OutCoupon", "show")
        data ?: return
        val currentContext = context ?: return
        if (currentContext is Activity && currentContext.isFinishing) return
        // When another floating window is up, or the index is not 0, the request is only recorded
        // in showFloatingType.
        if (FloatingWindowManager.getInstance().isFloatingShowing()) {
            FloatingWindowManager.getInstance().showFloatingType = "OUT_COUPON_DIALOG"
            return
        }
        if (FloatingWindowManager.getInstance().index != 0) {
            FloatingWindowManager.getInstance().showFloatingType = "OUT_COUPON_DIALOG"
            return
        }
        if (shown || dismissed || pending) return

        val outGiftLayout = LayoutInflater.from(currentContext)
            .inflate(R.layout.space_ui_floatingwindow_outgiftwindow_layout, null) as OutGiftLayout
        outGiftLayout.setOutGiftWindow(this)
        data?.let {
            outGiftLayout.setData(it)
            val builder = WrapperDialog.Builder().apply {
                setContainer(outGiftLayout)
                setContext(currentContext)
                setCancelable()
                setCenterGravity()
                setOnDismissListener(CouponDismissListener())
            }
            dialog = builder.build()
            // Show the dialog after a short delay unless the page is gone or it was already dismissed
            pending = true
            MainScope().launch(Dispatchers.Main) {
                delay(2000L)
                pending = false
                // The context field is read again here because setData may have replaced it during
                // the delay.
                if (context is Activity && (context as Activity).isFinishing || dismissed) return@launch
                if (context is Activity && (context as Activity).isDestroyed) return@launch
                dialog?.show()
                shown = true
                dialog?.setOnDismissListener {
                    dismissed = true
                }
                // A missing key reads as 0, so the first show stores 1. Later shows add one, for
                // example 2 becomes 3.
                val showTimes: Int = CachePreferences.getInstance()
                    .getInt("com.vivo.space.spkey.OUT_GIFT_LAST_DIALOG_SHOW_TIMES", 0)
                CachePreferences.getInstance()
                    .putInt("com.vivo.space.spkey.OUT_GIFT_LAST_DIALOG_SHOW_TIMES", showTimes + 1)
                // The first show time is written only while it is still 0, so it keeps the
                // earliest show. The last show time changes on every show.
                if (CachePreferences.getInstance()
                    .getLong("com.vivo.space.spkey.OUT_GIFT_FIRST_DIALOG_SHOW_TIME", 0L) == 0L
                ) {
                    CachePreferences.getInstance()
                        .putLong("com.vivo.space.spkey.OUT_GIFT_FIRST_DIALOG_SHOW_TIME", System.currentTimeMillis())
                    CachePreferences.getInstance()
                        .putLong("com.vivo.space.spkey.OUT_GIFT_LAST_DIALOG_SHOW_TIME", System.currentTimeMillis())
                } else {
                    CachePreferences.getInstance()
                        .putLong("com.vivo.space.spkey.OUT_GIFT_LAST_DIALOG_SHOW_TIME", System.currentTimeMillis())
                }
            }
        }
    }
}
