/*
 * Manages three cashier dialogs for one payment activity: an order-detail sheet, a
 * leave-confirmation dialog with a live countdown, and a notice that the order is already paid.
 * Each dialog is built on its first show call and reused afterwards. The first showLeaveDialog
 * registers the manager with the default EventBus. TimeEvent posts then arrive on the main thread
 * and go through transformTime, and the leave dialog closes once time runs out. onDestroy closes
 * every dialog and unregisters from the bus.
 */
package app.payment.cashier;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;

import app.logging.PayManager;
import app.stats.VivoDataReportUtils;
import app.ui.DialogUtils;

import cashier.CashierOrderDetailDialog;
import cashier.CashierOrderResponse;

import com.torviria.widget.dialog.u_2;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import event.TimeEvent;

import logging.LogHelper;

import payment.bean.CashierInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public final class CashierDialogManager {
    /**
     * Host activity; it supplies the strings, resources and finishing checks that gate every show.
     */
    private PaymentBaseActivity activity;
    private CashierOrderDetailDialog detailDialog;
    private u_2 leaveDialog;
    /**
     * CashierInfo from the latest showLeaveDialog call. onMessageEvent reads it so each countdown
     * tick keeps the custom prefix and suffix.
     */
    private CashierInfo orderInfo;
    private u_2 repeatedDialog;

    public CashierDialogManager(PaymentBaseActivity paymentBaseActivity) {
        this.activity = paymentBaseActivity;
    }

    /**
     * These static accessors let the anonymous click listeners reach the manager's state through
     * the manager passed in.
     */
    static Activity getActivity(CashierDialogManager cashierDialogManager) {
        return cashierDialogManager.activity;
    }

    static u_2 getLeaveDialog(CashierDialogManager cashierDialogManager) {
        return cashierDialogManager.leaveDialog;
    }

    /**
     * Sends an immediate trace event with the order id from PayManager's report params and the
     * label of the clicked button.
     */
    static void reportLeaveDialogClick(CashierDialogManager cashierDialogManager, String str) {
        HashMap h5 = new HashMap<>();
        h5.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
        h5.put("button", str);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "021|018|01|077", h5);
    }

    /* Formats the remaining pay time as dialog text; null when no time is left. */
    private String transformTime(long time, CashierInfo cashierInfo) {
        String str = "CashierDialogManager";
        LogUtils.debug(str, "transformTime  lastTime = ".concat(String.valueOf(time)));
        LogUtils.debug(str, "transformTime  time = ".concat(String.valueOf(time)));
        // Each unit takes the remainder below the next larger unit before dividing. Example:
        // 90,061,000 ms is 86,400,000 + 3,600,000 + 60,000 + 1,000, which gives day 1, hour 1,
        // minute 1 and second 1.
        int day = (int) (time / 86400000L);
        int hour = (int) (time % 86400000L / 3600000L);
        int minute = (int) (time % 3600000L / 60000L);
        int second = (int) (time % 60000L / 1000L);
        androidx.multidex.b_2.c(androidx.collection.e_2.a(day, hour, "getDialogTime  day = ", ", hour = ", ", minute = "), minute, ", second = ", second, str);
        String timeText;
        // The largest nonzero unit picks the template. When a day is present, the smaller units
        // are dropped. 3,725,000 ms uses the hour template with 1, 2 and 5.
        if (day > 0) {
            timeText = this.activity.getString(com.vivo.payment.R.string.space_payment_pay_day_time, Integer.valueOf(day));
        } else if (hour > 0) {
            timeText = this.activity.getString(com.vivo.payment.R.string.space_payment_pay_hour_minute_second_time, Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second));
        } else if (minute > 0) {
            timeText = this.activity.getString(com.vivo.payment.R.string.space_payment_pay_minute_second_time, Integer.valueOf(minute), Integer.valueOf(second));
        } else if (second > 0) {
            timeText = this.activity.getString(com.vivo.payment.R.string.space_payment_pay_second_time, Integer.valueOf(second));
        } else {
            // Under one second, such as 999 ms, every unit is zero, so the text stays empty and
            // null is returned.
            timeText = "";
        }
        // Zero or negative time also returns null. onMessageEvent treats null as time run out and
        // dismisses the dialog.
        if (time > 0 && !TextUtils.isEmpty(timeText)) {
            // The custom wording is used only when both prefix and suffix are non-empty; otherwise
            // the default template wraps the time text.
            if (cashierInfo != null && !TextUtils.isEmpty(cashierInfo.getPopupContentPrefix()) && !TextUtils.isEmpty(cashierInfo.getPopupContentSuffix())) {
                return cashierInfo.getPopupContentPrefix() + timeText + cashierInfo.getPopupContentSuffix();
            }
            return this.activity.getString(com.vivo.payment.R.string.space_payment_dialog_default_content, timeText);
        }
        return null;
    }

    /**
     * Passes the new configuration to the order-detail sheet. Before the sheet is first created,
     * there is nothing to update.
     */
    public final void onConfigurationChanged(Configuration configuration) {
        com.torviria.widget.sheet.BottomSheetDialog2 sheetDialog = this.detailDialog;
        if (sheetDialog != null) {
            sheetDialog.updateConfiguration(configuration);
        }
    }

    /**
     * Dismisses the leave and repeated dialogs, cancels the detail sheet, and stops TimeEvent
     * delivery to this manager.
     */
    public final void onDestroy() {
        LogUtils.debug("CashierDialogManager", "onDestroy");
        DialogUtils.dismissDialog2(this.leaveDialog);
        DialogUtils.dismissDialog2(this.repeatedDialog);
        DialogUtils.cancelDialog(this.detailDialog);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public final void showCashierOrderDetailDialog(CashierOrderResponse cashierOrderResponse) {
        CashierOrderDetailDialog cashierOrderDetailDialog = this.detailDialog;
        PaymentBaseActivity paymentBaseActivity = this.activity;
        // The sheet is created on the first call even when the checks below then refuse to show
        // it.
        if (cashierOrderDetailDialog == null) {
            this.detailDialog = new CashierOrderDetailDialog(paymentBaseActivity);
        }
        // The sheet is shown only when all of these hold: the activity is not finishing, the sheet
        // is not already showing, and the response has data with a non-empty order number.
        // Otherwise the call only logs, so a call while the sheet is showing does not refresh it.
        if (!paymentBaseActivity.isFinishing() && !this.detailDialog.isShowing() && cashierOrderResponse != null && cashierOrderResponse.getData() != null && !TextUtils.isEmpty(cashierOrderResponse.getData().getOrderNo())) {
            // The refresh comes before show, so the sheet opens with this response's order data.
            this.detailDialog.refreshOrderDetail(cashierOrderResponse);
            this.detailDialog.show();
            return;
        }
        LogUtils.debug("CashierDialogManager", "can't showCashierOrderDetailDialog, return");
    }

    /**
     * Delivered on the main thread. Ticks that arrive while the leave dialog is unbuilt or hidden
     * are dropped, and an empty result from transformTime dismisses the dialog.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeEvent timeEvent) {
        Dialog dialog = this.leaveDialog;
        if (dialog != null && dialog.isShowing()) {
            String content = transformTime(timeEvent.getTime(), this.orderInfo);
            if (!TextUtils.isEmpty(content)) {
                this.leaveDialog.l(content);
            } else {
                DialogUtils.dismissDialog2(this.leaveDialog);
            }
        }
    }

    /**
     * str is the merchant order number. time is the remaining milliseconds formatted for the
     * message. leftTime is only tested for being at or below zero.
     */
    public final void showLeaveDialog(String str, long time, CashierInfo cashierInfo, long leftTime) {
        LogUtils.debug("CashierDialogManager", "showLeaveDialog() merchantOrderNo=" + str + ",message=" + time);
        this.orderInfo = cashierInfo;
        // When leftTime is at or below zero, the time-over text is used whatever time holds.
        // Otherwise the countdown text is used, and it is null under one second.
        String string = leftTime <= 0 ? this.activity.getString(com.vivo.payment.R.string.space_payment_pay_time_over) : transformTime(time, cashierInfo);
        final PaymentBaseActivity paymentBaseActivity = this.activity;
        // Registration happens only on first construction because the default EventBus throws when
        // the same subscriber registers twice. The title and both listeners are also fixed by the
        // call that builds the dialog.
        if (this.leaveDialog == null) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
            String string2 = paymentBaseActivity.getResources().getString(com.vivo.payment.R.string.space_payment_cashier_leave_dialog_title);
            // A non-empty popup title from CashierInfo replaces the default title resource.
            if (cashierInfo != null && !TextUtils.isEmpty(cashierInfo.getPopupTitle())) {
                string2 = cashierInfo.getPopupTitle();
            }
            SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(paymentBaseActivity, -2);
            spaceVDialogBuilder.X(string2);
            spaceVDialogBuilder.L(string);
            spaceVDialogBuilder.S(com.vivo.payment.R.string.space_payment_cashier_leave_dialog_cancel, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int which) {
                    CashierDialogManager cashierDialogManager = CashierDialogManager.this;
                    // Once the activity is finishing, both the dismissal and the click report are
                    // skipped.
                    if (!getActivity(cashierDialogManager).isFinishing()) {
                        DialogUtils.dismissDialog2(getLeaveDialog(cashierDialogManager));
                        CashierDialogManager.reportLeaveDialogClick(cashierDialogManager, getActivity(cashierDialogManager).getString(com.vivo.payment.R.string.space_payment_cashier_leave_dialog_cancel));
                    }
                }
            });
            spaceVDialogBuilder.M(com.vivo.payment.R.string.space_payment_cashier_leave_dialog_ok, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // Reports result -1 for the order number captured when the dialog was built,
                    // records the click, then finishes the activity.
                    PayManager.getInstance().notifyPayResult(-1L, str, false);
                    CashierDialogManager cashierDialogManager = CashierDialogManager.this;
                    CashierDialogManager.reportLeaveDialogClick(cashierDialogManager, getActivity(cashierDialogManager).getString(com.vivo.payment.R.string.space_payment_cashier_leave_dialog_ok));
                    getActivity(cashierDialogManager).finish();
                }
            });
            this.leaveDialog = spaceVDialogBuilder.G_2();
        }
        // The exposure event is reported only when this call actually shows the dialog.
        if (!this.leaveDialog.isShowing() && !paymentBaseActivity.isFinishing()) {
            this.leaveDialog.show();
            this.leaveDialog.l(string);
            HashMap hashMap = new HashMap();
            hashMap.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
            VivoDataReportUtils.reportTraceImmediateEvent(1, "021|018|02|077", hashMap);
        }
        // The night-mode check runs on every call, so the choice between color_ff4a4a and
        // color_f10313 follows the current configuration even for a dialog built earlier.
        if (this.leaveDialog.f(-1) != null && paymentBaseActivity != null) {
            this.leaveDialog.f(-1).setFollowSystemColor(false);
            LibExtendHelper.setViewNightMode(0, this.leaveDialog.f(-1));
            this.leaveDialog.f(-1).O(LibExtendHelper.updateNightMode(paymentBaseActivity.getResources().getConfiguration()) ? paymentBaseActivity.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : paymentBaseActivity.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
            this.leaveDialog.f(-1).M(LibExtendHelper.updateNightMode(paymentBaseActivity.getResources().getConfiguration()) ? paymentBaseActivity.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : paymentBaseActivity.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
        }
    }

    /**
     * str is the merchant order number. The listener captures the value from the call that first
     * builds the dialog.
     */
    public final void showRepeatedDialog(final String str) {
        LogHelper.debug("showRepeatedDialog() merchantOrderNo=", str, "CashierDialogManager");
        if (this.repeatedDialog == null) {
            SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(this.activity, -2);
            spaceVDialogBuilder.K(com.vivo.payment.R.string.space_payment_tips_order_paid);
            spaceVDialogBuilder.S(com.vivo.payment.R.string.space_payment_common_ok, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // The listener paired with the OK label reports result -1003 and finishes the
                    // activity; the cancel listener has an empty body.
                    PayManager.getInstance().notifyPayResult(-1003L, str, false);
                    getActivity(CashierDialogManager.this).finish();
                }
            });
            spaceVDialogBuilder.M(com.vivo.payment.R.string.space_payment_common_cancel, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int which) {
                }
            });
            this.repeatedDialog = spaceVDialogBuilder.G_2();
        }
        // The dialog is shown only when it is not already visible and the activity is not
        // finishing.
        if (!this.repeatedDialog.isShowing()) {
            if (!this.activity.isFinishing()) {
                this.repeatedDialog.show();
            }
        }
        if (this.repeatedDialog.f(-1) != null) {
            PaymentBaseActivity paymentBaseActivity = this.activity;
            if (paymentBaseActivity != null) {
                this.repeatedDialog.f(-1).setFollowSystemColor(false);
                LibExtendHelper.setViewNightMode(0, this.repeatedDialog.f(-1));
                this.repeatedDialog.f(-1).O(LibExtendHelper.updateNightMode(this.activity.getResources().getConfiguration()) ? paymentBaseActivity.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : paymentBaseActivity.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
                this.repeatedDialog.f(-1).M(LibExtendHelper.updateNightMode(this.activity.getResources().getConfiguration()) ? paymentBaseActivity.getResources().getColor(com.vivo.space.lib.R.color.color_ff4a4a) : paymentBaseActivity.getResources().getColor(com.vivo.space.lib.R.color.color_f10313));
            }
        }
        // Unlike in showLeaveDialog, this exposure event is reported on every call, even when the
        // dialog was already showing or the activity is finishing.
        HashMap hashMap = new HashMap();
        hashMap.put("order_id", (String) PayManager.getInstance().getReportParams().get("order_id"));
        VivoDataReportUtils.reportTraceImmediateEvent(2, "021|010|02|077", hashMap);
    }
}
