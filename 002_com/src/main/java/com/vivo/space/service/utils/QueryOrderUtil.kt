/*
 * Lets the user look up repair orders by phone number and SMS verification code in a dialog, and
 * also offers a direct lookup of the current account's orders. showOtherRepairDialog inflates the
 * dialog, then sends the send-code, check and cancel taps to static handlers in the nested
 * listener classes, passing them the views and this instance. The handlers validate the phone with
 * isValidPhoneNum and launch requests in the context's lifecycleScope, so the context must be a
 * LifecycleOwner. They report results through setVerifyNumError or the CtsItemListener. The dialog
 * field is the state shared by the builder, the check handler and the cancel handler.
 */
package com.vivo.space.service.utils

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.a_2
import app.customservice.CtsItemListener
import com.google.android.exoplayer2.drm.c0_2
import com.torviria.widget.dialog.u_2
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceEditText
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.OtherOrderRequestDto
import com.vivo.space.service.network.CustomServiceRetrofit
import com.vivo.space.service.network.CustomServiceRetrofitSpecial
import com.vivo.space.service.widget.customservice.CtsSelectRepairOrderDialog
import collection.CollectionUtils
import executor.MainThreadExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.obveto.NetRequestUtils
import network.NetworkUtils as NetworkChecker
import app.dimen.ResourceUtils
import uistyle.StyleUtils
import com.vivo.space.lib.R as LibR

/**
 * The nested handlers are static, so each one receives the instance to reach its private dialog
 * field, isValidPhoneNum and setVerifyNumError.
 */
class QueryOrderUtil {

    /**
     * This holds the dialog built by the latest showOtherRepairDialog call. It is null until that
     * method runs, and again once the lifecycle that showed it is destroyed.
     */
    private var dialog: u_2? = null

    /**
     * Each call builds a new dialog and overwrites the dialog field, so the handlers and cancel
     * act only on the latest one. clickListener reaches only the check handler, which uses it to
     * report the lookup result.
     */
    fun showOtherRepairDialog(context: Context, clickListener: CtsItemListener?) {
        LogUtils.e("QueryOrderUtil", "showOtherRepairDialog")
        val builder = SpaceVDialogBuilder(context, -2)
        val rootView =
            LayoutInflater.from(builder.context).inflate(R.layout.space_service_other_repair_check_dialog, null, false)
        val phoneNumError = rootView.findViewById<SpaceTextView>(R.id.phone_num_error)
        val verifyNumError = rootView.findViewById<SpaceTextView>(R.id.verify_num_error)
        val phoneNumEdit = rootView.findViewById<SpaceEditText>(R.id.phone_num_edit)
        val verifyNumEdit = rootView.findViewById<SpaceEditText>(R.id.verify_num_edit)
        // Both hint colors follow the night-mode flag, so the edits match the current theme.
        verifyNumEdit?.setHintTextColor(
            ResourceUtils.getColor2(if (ThemeUtils.isNightMode(context)) LibR.color.color_73ffffff else LibR.color.color_cccccc)
        )
        phoneNumEdit?.setHintTextColor(
            ResourceUtils.getColor2(if (ThemeUtils.isNightMode(context)) LibR.color.color_73ffffff else LibR.color.color_cccccc)
        )
        // This is asserted non-null because the handlers and the count-down timer take it as a
        // non-null view, so a layout without this id throws here.
        val sendVerifyCode = rootView.findViewById<SpaceTextView>(R.id.verify_num_send)!!
        // The view starts clickable, and CountDownResendTimer later turns clickability off and
        // back on.
        sendVerifyCode.isClickable = true
        sendVerifyCode.setTextColor(ThemeUtils.getThemeColor(context))
        sendVerifyCode.setOnClickListener {
            SendVerifyCodeListener.onSendVerifyCodeClick(
                phoneNumEdit,
                this,
                phoneNumError,
                context,
                verifyNumError,
                sendVerifyCode
            )
        }


        val checkButton = rootView.findViewById<SpaceVButton>(R.id.request_check_btn)
        checkButton?.apply {
            setDarkTextColor(ThemeUtils.getThemeColor(context))
            setDarkStrokeColor(ThemeUtils.getThemeColor(context))
            setOnClickListener {
                // Only the check handler gets clickListener, because only the order lookup reports
                // outward.
                CheckOtherRepairOrderListener.onCheckOtherOrderClick(
                    phoneNumEdit,
                    verifyNumEdit,
                    this@QueryOrderUtil,
                    phoneNumError,
                    context,
                    verifyNumError,
                    sendVerifyCode,
                    clickListener
                )
            }
        }

        val cancelButton = rootView.findViewById<SpaceVButton>(R.id.cancel_btn)!!
        cancelButton?.run {
            setTextColorValue(
                if (ThemeUtils.isNightMode(BaseApplication.getInstance())) ResourceUtils.getColor2(LibR.color.color_e6ffffff)
                else ResourceUtils.getColor2(
                    LibR.color.color_333333
                )
            )
        }
        cancelButton?.setOnClickListener {
            CancelCheckButtonClickListener.onCancelClick(this)
        }

        // This runs after the earlier color setup, so in fill-button style its stroke and text
        // colors replace the night/day color set above.
        if (StyleUtils.isFillButtonStyle(rootView.context)) {
            cancelButton.setButtonStyle(3)
            cancelButton.setDarkStrokeColor(rootView.resources.getColor(LibR.color.space_lib_btn_fill_gray_color))
            cancelButton.setTextColorValue(rootView.resources.getColor(LibR.color.space_lib_btn_fill_gray_text_color))
        }

        builder.setCustomView(rootView)
        builder.setTitle(R.string.space_service_cts_order_repair_dialog_check)

        dialog = builder.create()
        // The observer compares against this snapshot, so it clears the field only if the field
        // still holds this dialog. If a later call has replaced it, the newer dialog is left alone
        // when an older lifecycle is destroyed.
        val created = dialog
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && dialog === created) {
                created?.dismiss()
                dialog = null
            }
        })
        // show is called only when the dialog is not already showing.
        dialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * No subclasses appear here, so the class serves only as a holder for its companion's
     * functions.
     */
    sealed class SendVerifyCodeListener {
        companion object {
            fun onSendVerifyCodeClick(
                phoneNumEdit: SpaceEditText?,
                queryOrderUtil: QueryOrderUtil,
                phoneNumError: SpaceTextView,
                context: Context,
                verifyNumError: SpaceTextView,
                sendVerifyCode: SpaceTextView
            ) {
                LogUtils.e("QueryOrderUtil", "showOtherRepairDialog sendVerifyCode setOnClickListener")
                val phone = phoneNumEdit?.text?.toString()?.trim()
                // The check also updates phoneNumError's visibility and text, so an invalid number
                // shows its message and no code request is sent.
                if (queryOrderUtil.isValidPhoneNum(phone, phoneNumError)) {
                    LogUtils.e("QueryOrderUtil", "showOtherRepairDialog checkButton requestVerifyCode")
                    requestVerifyCode(
                        phone,
                        queryOrderUtil,
                        context,
                        verifyNumError,
                        sendVerifyCode
                    )
                }
            }

            /**
             * The cast throws ClassCastException if the context is not a LifecycleOwner. launch
             * returns at once, so the label change, the lock and the timer at the end run before
             * the reply arrives, whatever the outcome.
             */
            private fun requestVerifyCode(
                phone: String?,
                queryOrderUtil: QueryOrderUtil,
                context: Context,
                verifyNumError: SpaceTextView,
                sendVerifyCode: SpaceTextView
            ) {
                LogUtils.e("QueryOrderUtil", "requestVerifyCode")
                val scope = (context as LifecycleOwner).lifecycleScope
                scope.launch {
                    try {
                        // The common request parameters come from NetRequestUtils, and the phone
                        // number and the fixed type value are added to them.
                        val params = NetRequestUtils.getParamsWithOptionalImei(context)
                        params["mobile"] = phone
                        params["type"] = "7"
                        val it = CustomServiceRetrofit.verifyCodeCheck(params)
                        LogUtils.e("QueryOrderUtil", "requestVerifyCode  code = " + it?.code.toString())
                        // A code of 0 clears any verify error. Any other code, or a null response,
                        // shows the generic server-exception text.
                        if (it?.code == 0) {
                            queryOrderUtil.setVerifyNumError(context, null, verifyNumError, sendVerifyCode)
                        } else {
                            queryOrderUtil.setVerifyNumError(
                                context,
                                ResourceUtils.getString2(LibR.string.space_lib_server_exception),
                                verifyNumError,
                                sendVerifyCode
                            )
                        }
                    } catch (e: Exception) {
                        c0_2.b("requestVerifyCode ex = ", e.message.toString(), "QueryOrderUtil")
                        // If the exception has no message, msg is null and setVerifyNumError hides
                        // the error instead of showing one.
                        val msg = e.message
                        MainThreadExecutor.post {
                            queryOrderUtil.setVerifyNumError(context, msg, verifyNumError, sendVerifyCode)
                        }
                    }
                }
                // The send text switches to the re-send wording at once. Each tap starts a new
                // timer that is not stored, which then drives the label every second.
                sendVerifyCode.text = ResourceUtils.getString2(R.string.space_service_cts_order_repair_detail_re_send)
                sendVerifyCode.isClickable = false
                val timer = CountDownResendTimer(sendVerifyCode, context)
                timer.start()
            }
        }
    }

    sealed class CheckOtherRepairOrderListener {
        companion object {
            /**
             * Checks run in order: the phone format first, then a non-empty code. A missing code
             * shows the check-number error without any request, and a valid pair clears the old
             * verify error before the request starts.
             */
            fun onCheckOtherOrderClick(
                phoneNumEdit: SpaceEditText?,
                verifyNumEdit: SpaceEditText?,
                queryOrderUtil: QueryOrderUtil,
                phoneNumError: SpaceTextView,
                context: Context,
                verifyNumError: SpaceTextView,
                sendVerifyCode: SpaceTextView,
                clickListener: CtsItemListener?
            ) {
                LogUtils.e("QueryOrderUtil", "showOtherRepairDialog checkButton setOnClickListener")
                val phone = phoneNumEdit?.text?.toString()?.trim()
                val verifyNum = verifyNumEdit?.text?.toString()?.trim()
                if (queryOrderUtil.isValidPhoneNum(phone, phoneNumError)) {
                    if (!TextUtils.isEmpty(verifyNum)) {
                        LogUtils.e("QueryOrderUtil", "showOtherRepairDialog checkButton requestCheckOtherOrder")
                        queryOrderUtil.setVerifyNumError(context, null, verifyNumError, sendVerifyCode)
                        requestCheckOtherOrder(
                            phone,
                            verifyNum,
                            queryOrderUtil,
                            context,
                            verifyNumError,
                            sendVerifyCode,
                            clickListener
                        )
                    } else {
                        queryOrderUtil.setVerifyNumError(
                            context,
                            ResourceUtils.getString2(R.string.space_service_cts_order_repair_dialog_check_num_error),
                            verifyNumError,
                            sendVerifyCode
                        )
                    }
                }
            }

            /**
             * verifyNum is non-empty when this is reached from onCheckOtherOrderClick, so toString
             * passes the entered code through.
             */
            private fun requestCheckOtherOrder(
                phone: String?,
                verifyNum: String?,
                queryOrderUtil: QueryOrderUtil,
                context: Context,
                verifyNumError: SpaceTextView,
                sendVerifyCode: SpaceTextView,
                clickListener: CtsItemListener?
            ) {
                LogUtils.e("QueryOrderUtil", "requestCheckOtherOrder")
                val scope = (context as LifecycleOwner).lifecycleScope
                scope.launch {
                    try {
                        val it =
                            CustomServiceRetrofitSpecial.otherOrderCheck(
                                OtherOrderRequestDto(
                                    phone,
                                    verifyNum.toString()
                                )
                            )
                        LogUtils.e(
                            "QueryOrderUtil",
                            "requestCheckOtherOrder code = " + it?.code.toString() + " "
                        )
                        // A code of 800 keeps the dialog open and shows the check-number error. A
                        // code of 0 dismisses it and handles the order list. Any other code, or a
                        // null response, shows the server-exception text.
                        if (it?.code == 800) {
                            queryOrderUtil.setVerifyNumError(
                                context,
                                ResourceUtils.getString2(R.string.space_service_cts_order_repair_dialog_check_num_error),
                                verifyNumError,
                                sendVerifyCode
                            )
                        } else if (it?.code == 0) {
                            // The dialog is dismissed before the list is handled, so every success
                            // path closes it whether orders exist or not.
                            queryOrderUtil.dialog?.dismiss()
                            queryOrderUtil.setVerifyNumError(context, null, verifyNumError, sendVerifyCode)
                            // With no orders, type 46 is sent with a fixed no-records message and
                            // an item whose isOverMultiChat is true.
                            if (CollectionUtils.isEmpty(it.data)) {
                                LogUtils.e("QueryOrderUtil", "requestCheckOtherOrder size == null")
                                val dataItem = CtsDataItem()
                                dataItem.isOverMultiChat = true
                                clickListener?.onItemAction(
                                    46,
                                    "当前手机号下无维修记录",
                                    false,
                                    dataItem
                                )
                            } else {
                                val orderList = it.data
                                // With exactly one order, its orderCode goes straight to
                                // clickListener as type 46 and no selection dialog is shown.
                                if (orderList != null && orderList.size == 1) {
                                    LogUtils.e("QueryOrderUtil", "requestCheckOtherOrder size == 1")
                                    val dataItem = CtsDataItem()
                                    run {
                                        it.data?.let { list ->
                                            LogUtils.e(
                                                "QueryOrderUtil",
                                                "requestCheckOtherOrder size == 1 send order"
                                            )
                                            clickListener?.onItemAction(46, list[0]?.orderCode, false, dataItem)
                                        } ?: let {
                                            dataItem.isOverMultiChat = true
                                            clickListener?.onItemAction(
                                                46,
                                                "当前手机号下无维修记录",
                                                false,
                                                dataItem
                                            )
                                        }
                                    }
                                } else {
                                    LogUtils.e("QueryOrderUtil", "show repair order dialog")
                                    // With two or more orders, type 47 and the checking text are
                                    // sent first. The selection dialog appears one second later
                                    // with the non-null orders and the flag true, while
                                    // requestMyOrderList passes false.
                                    it.data?.apply {
                                        clickListener?.onItemAction(
                                            47,
                                            ResourceUtils.getString2(R.string.space_service_cts_order_repair_checking),
                                            false,
                                            null
                                        )
                                        // The Activity state is checked before the delay. For any
                                        // context that is not an Activity, only the type-47
                                        // message is sent.
                                        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                                            delay(1000)
                                            CtsSelectRepairOrderDialog(
                                                context,
                                                this.filterNotNull(),
                                                clickListener,
                                                true
                                            ).show()
                                        }
                                    }
                                }
                            }
                        } else {
                            queryOrderUtil.setVerifyNumError(
                                context,
                                ResourceUtils.getString2(LibR.string.space_lib_server_exception),
                                verifyNumError,
                                sendVerifyCode
                            )
                        }
                    } catch (e: Exception) {
                        LogUtils.e("QueryOrderUtil", "requestCheckOtherOrder", e)
                        // The message depends on connectivity. When the network is connected, the
                        // failure is reported as a server exception. Otherwise the no-network text
                        // is shown under the verify field.
                        val msg = if (NetworkChecker.isNetworkConnected(context)) {
                            ResourceUtils.getString2(LibR.string.space_lib_server_exception)
                        } else {
                            ResourceUtils.getString2(LibR.string.space_lib_net_un_connect)
                        }
                        queryOrderUtil.setVerifyNumError(context, msg, verifyNumError, sendVerifyCode)
                    }
                }
            }
        }
    }

    /**
     * Cancel only dismisses the dialog and leaves the field pointing at it until the next
     * showOtherRepairDialog call or the lifecycle's destroy event.
     */
    sealed class CancelCheckButtonClickListener {
        companion object {
            fun onCancelClick(
                queryOrderUtil: QueryOrderUtil
            ) {
                LogUtils.e("QueryOrderUtil", "showOtherRepairDialog cancelButton setOnClickListener")
                queryOrderUtil.dialog?.dismiss()
            }
        }
    }

    /**
     * The timer counts down 60000 ms in 1000 ms ticks, so the send-code text stays locked for
     * about a minute after each request.
     */
    private class CountDownResendTimer(
        private val view: SpaceTextView,
        private val context: Context
    ) : CountDownTimer(60000, 1000) {
        /**
         * On finish, the view gets back the original send wording, the theme color and
         * clickability, so the user can request a new code.
         */
        override fun onFinish() {
            LogUtils.e("QueryOrderUtil", "showOtherRepairDialog onFinish")
            val string = ResourceUtils.getString2(R.string.space_service_cts_order_repair_dialog_send_num)
            view.text = string
            val context = context
            view.setTextColor(ThemeUtils.getThemeColor(context))
            view.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            LogUtils.e("QueryOrderUtil", "showOtherRepairDialog onTick")
            // Integer division truncates the seconds, so a millisUntilFinished of 42500 gives 42
            // and the label reads the re-send text followed by (42s) in full-width brackets.
            val string = ResourceUtils.getString2(R.string.space_service_cts_order_repair_detail_re_send) + "（" + millisUntilFinished / 1000 + "s）"
            view.text = string
            view.setTextColor(ResourceUtils.getColor2(LibR.color.color_cccccc))
            view.isClickable = false
        }
    }

    /**
     * There are three outcomes. Null or empty input shows the input prompt and returns false. Text
     * that does not match shows the format error and returns false. A match hides the error and
     * returns true. The pattern needs 11 digits, a leading 1 and a second digit from 3 to 9, so
     * 13812345678 passes and 12345678901 fails on its second digit.
     */
    private fun isValidPhoneNum(phone: String?, phoneNumError: SpaceTextView): Boolean {
        LogUtils.e("QueryOrderUtil", "isPhoneNum")
        return if (!TextUtils.isEmpty(phone)) {
            val isPhone = Regex("^1[3-9]\\d{9}$").matches(phone!!)
            // The error is hidden before the match result is used, so a valid number clears an
            // error shown by an earlier tap.
            phoneNumError.visibility = View.GONE
            if (!isPhone) {
                LogUtils.e("QueryOrderUtil", "isPhoneNum  check error")
                phoneNumError.visibility = View.VISIBLE
                val string = ResourceUtils.getString2(R.string.space_service_cts_order_repair_dialog_num_error)
                phoneNumError.text = string
            }
            isPhone
        } else {
            LogUtils.e("QueryOrderUtil", "isPhoneNum  check null")
            phoneNumError.visibility = View.VISIBLE
            val string = ResourceUtils.getString2(R.string.space_service_cts_order_repair_dialog_input_num)
            phoneNumError.text = string
            false
        }
    }

    /**
     * 设置验证码错误提示
     */
    private fun setVerifyNumError(context:Context,msg: String?, verifyNumError: SpaceTextView,sendVerifyCode: SpaceTextView) {
        // Null and empty both count as empty, so passing null hides the verify error line.
        val isEmpty = TextUtils.isEmpty(msg)
        a_2.d("setVerifyNumError visibility = ", "QueryOrderUtil", !isEmpty)
        if (!isEmpty) {
            verifyNumError.text = msg
            verifyNumError.visibility = View.VISIBLE
        }else{
            verifyNumError.visibility = View.GONE
        }
        // The send-code view's top margin is dp18 while an error is shown and dp10 otherwise, so
        // its position changes with the error line.
        val defaultMarginTop = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp10, context)
        val sendButtonMarginTopRes = if (!isEmpty) {
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp18, context)
        } else {
            //没有错误信息
            defaultMarginTop
        }
        // The cast assumes the send-code view sits in a RelativeLayout, and it throws
        // ClassCastException otherwise.
        val verifySendButtonLayoutParams: RelativeLayout.LayoutParams = sendVerifyCode.layoutParams as RelativeLayout.LayoutParams
        verifySendButtonLayoutParams.topMargin = sendButtonMarginTopRes
    }

    companion object {
        @JvmStatic
        val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            QueryOrderUtil()
        }

        /** The dialog's cancel tap (the one handler that takes only the util), for ForumMessageClickDispatcher. */
        @JvmStatic
        fun onQueryOrderClick(queryOrderUtil: QueryOrderUtil) = CancelCheckButtonClickListener.onCancelClick(queryOrderUtil)

        /**
         * This lookup sends only the common NetRequestUtils parameters, with no phone or code.
         * Like the dialog handlers, it needs a LifecycleOwner context.
         */
        fun requestMyOrderList(context: Context, clickListener: CtsItemListener?) {
            LogUtils.e("QueryOrderUtil", "requestMyOrderList clickListener = $clickListener")
            val scope = (context as LifecycleOwner).lifecycleScope
            scope.launch {
                try {
                    val params = NetRequestUtils.getParamsWithOptionalImei(context)
                    val it = CustomServiceRetrofit.orderRepairCheck(params)
                    val orders = it?.data
                    // A null or empty list short-circuits the condition before the !!, so orders
                    // is non-null when its size is read. A size of at most 1 with a non-empty list
                    // means exactly one order.
                    if (CollectionUtils.isEmpty(orders) || orders!!.size <= 1) {
                        if (!CollectionUtils.isEmpty(orders)) {
                            LogUtils.e("QueryOrderUtil", "requestMyOrderList size == 1")
                            orders?.let { list ->
                                if (!TextUtils.isEmpty(list[0]?.orderCode)) {
                                    clickListener?.onItemAction(46, list[0]?.orderCode, false, null)
                                }
                            }
                        } else {
                            LogUtils.e("QueryOrderUtil", "requestMyOrderList size == null")
                            val dataItem = CtsDataItem()
                            dataItem.isOverMultiChat = true
                            clickListener?.onItemAction(
                                46,
                                "当前账号下无维修记录",
                                false,
                                dataItem
                            )
                        }
                    } else {
                        // With more than one order, type 47 and the checking text are sent first,
                        // and then the selection dialog shows one second later.
                        LogUtils.e("QueryOrderUtil", "requestMyOrderList size > 1")
                        clickListener?.onItemAction(
                            47,
                            ResourceUtils.getString2(R.string.space_service_cts_order_repair_checking),
                            false,
                            null
                        )
                        // The selection dialog is shown only for a live Activity, and gets the
                        // flag false where the phone lookup passes true.
                        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                            LogUtils.e("QueryOrderUtil", "show repair order dialog")
                            delay(1000)
                            CtsSelectRepairOrderDialog(context, orders.filterNotNull(), clickListener, false).show()
                        }
                    }
                } catch (e: Exception) {
                    c0_2.b("requestMyOrderList ex = ", e.message.toString(), "QueryOrderUtil")
                    // Failures here go to a toast instead of a dialog error line. The message is
                    // posted to the main thread and is shown as is, even if it is null.
                    val msg = e.message
                    MainThreadExecutor.post {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
