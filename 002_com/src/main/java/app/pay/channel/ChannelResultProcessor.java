/*
 * Turns a channel's finished payment into user feedback and navigation. onChannelResult2 first
 * reports the result. On success it finishes the page or opens PayResultCheckActivity; on failure
 * it shows a toast chosen by errCode. For most failure codes, PayManager is notified and the page
 * finished only when the activity is a BeldaToActivity. The system-error group and -13 do this for
 * any activity. A CashierDialogManager bound to the same activity handles the -12 repeated-order
 * case.
 */
package app.pay.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.payment.cashier.CashierDialogManager;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.payment.pay.beldato.BeldaToActivity;
import com.vivo.payment.payresult.PayResultCheckActivity;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import app.stats.VivoDataReportUtils;
import app.obveto.NetConnectUtil;
import app.logging.PayManager;
import ui.toast.ToastUtils;

import java.util.HashMap;

/**
 * Dispatches channel callback results to UI / navigation.
 */
public final class ChannelResultProcessor {
    private PaymentBaseActivity activity;
    /**
     * Built once in the constructor with the same activity, and used only for errCode -12 outside
     * BeldaToActivity.
     */
    private CashierDialogManager repeatDialogHelper;

    public ChannelResultProcessor(PaymentBaseActivity paymentBaseActivity) {
        activity = paymentBaseActivity;
        repeatDialogHelper = new CashierDialogManager(activity);
    }

    /**
     * Null-safe, and skips activities that are already finishing or destroyed, so repeated calls
     * for one page are harmless.
     */
    private static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Uses PayManager's long-code overload with the merchant number. Codes here are the -1xxx or
     * -1 values chosen below, not the channel errCode.
     */
    private static void notifyPayResult(long resultCode, String merchantOrderNo, boolean success) {
        PayManager.getInstance().notifyPayResult(resultCode, merchantOrderNo, success);
    }

    /**
     * 支付返回统一入口
     */
    public final void onChannelResult2(int errCode, String merchantOrderNo, String errMsg, final String channelId, boolean succeed) {
        // Kept only for the -17 branch, where a non-empty server message is shown as is.
        String message = errMsg;
        LogUtils.debug("ChannelResultProcessor", "onChannelResult() merchantOrderNo=" + merchantOrderNo + ",succeed=" + succeed + ",errCode=" + errCode + ",errMsg=" + message + ",channel=" + channelId);
        PaymentBaseActivity paymentBaseActivity = activity;
        // When the activity is null, finishing or destroyed, everything is skipped, including both
        // reports, so late callbacks leave no trace.
        if (paymentBaseActivity != null && !paymentBaseActivity.isFinishing() && !paymentBaseActivity.isDestroyed()) {
            PayManager.getInstance().onResultReceived();
            HashMap hashMap = new HashMap();
            // Copies PayManager's report params with putAll before adding keys, so the shared map
            // is not changed.
            hashMap.putAll(PayManager.getInstance().getReportParams());
            hashMap.put("paymentchannel", ChannelUtils.getChannelCode(channelId));
            hashMap.put("errorcode", String.valueOf(errCode));
            VivoDataReportUtils.reportDelayEvent("00008|077", hashMap);
            // On success: UMPAYER_CREDIT notifies code 0 with success true; SHARE_PAY notifies -2
            // with success false. Any other channel opens the result-check page, and no result is
            // notified from here.
            if (succeed) {
                if ("UMPAYER_CREDIT".equals(channelId)) {
                    LogUtils.debug("ChannelResultProcessor", "UMPAYER CREDIT pay success");
                    notifyPayResult(0L, merchantOrderNo, true);
                    finishActivity(paymentBaseActivity);
                } else if ("SHARE_PAY".equals(channelId)) {
                    LogUtils.debug("ChannelResultProcessor", "WX FRIEND pay success");
                    notifyPayResult(-2L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                } else {
                    LogUtils.debug("ChannelResultProcessor", "jumpToResultCheck() channelId=" + channelId);
                    Intent intent = new Intent(paymentBaseActivity, PayResultCheckActivity.class);
                    intent.putExtra("key_merchant_order_no", merchantOrderNo);
                    // The zero animation ids remove the transition for this switch between pages.
                    paymentBaseActivity.overridePendingTransition(0, 0);
                    paymentBaseActivity.startActivity(intent);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-1 == errCode) {
                if (NetConnectUtil.isNoNetwork(paymentBaseActivity)) {
                    ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_net_un_connect, 0).show();
                } else {
                    ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_net_rentarex_error, 0).show();
                }
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1004L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-1001 == errCode || -11001 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_wx_call_error, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-1002 == errCode || -11002 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_wx_uninstall, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-2001 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_alipay_call_error, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-2005 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_net_connect_exception, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-3001 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_alipay_call_error, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-3005 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_net_connect_exception, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-6008 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_vivopay_not_support, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-6009 == errCode) {
                // -6009 shows no toast at all; only a BeldaToActivity is notified (-1009) and
                // finished.
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1009L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-7001 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_face_fail, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-7002 == errCode) {
                // A cancel (-7002) notifies -1 rather than -1007, matching the cancel group
                // further down.
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_payment_cancelled, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-8001 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_common_err_retry, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-8002 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_umpayer_credit_result_time_out, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-17 == errCode) {
                // Uses the caller's message when present, otherwise the generic retry text. A
                // BeldaToActivity is notified with -1004, not -1007.
                if (!TextUtils.isEmpty(errMsg)) {
                    Toast.makeText(BaseApplication.getInstance(), message, 0).show();
                } else {
                    ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_common_err_retry, 0).show();
                }
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1004L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-10 == errCode || -2006 == errCode || -2007 == errCode || -3006 == errCode || -3007 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_no_pay_result, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-2003 == errCode || -3003 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_order_paid, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else if (-12 == errCode) {
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_order_paid, 0).show();
                    notifyPayResult(-1003L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                } else {
                    LogUtils.debug("ChannelResultProcessor", "showRepeatedDialog()");
                    repeatDialogHelper.showRepeatedDialog(merchantOrderNo);
                }
            } else if (-4 == errCode || -5 == errCode || -6 == errCode || -16 == errCode || -7 == errCode || -8 == errCode || -15 == errCode || -14 == errCode || -11 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_system_err, 0).show();
                notifyPayResult(-1004L, merchantOrderNo, false);
                finishActivity(paymentBaseActivity);
            } else if (-13 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_order_overtime, 0).show();
                notifyPayResult(-1004L, merchantOrderNo, false);
                finishActivity(paymentBaseActivity);
            } else if (-1007 == errCode || -2004 == errCode || -3004 == errCode || -6002 == errCode || -8003 == errCode || -7004 == errCode || -9002 == errCode || -10002 == errCode || -11007 == errCode) {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_payment_cancelled, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            } else {
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), com.vivo.payment.R.string.space_payment_tips_common_err_retry, 0).show();
                if (paymentBaseActivity instanceof BeldaToActivity) {
                    notifyPayResult(-1007L, merchantOrderNo, false);
                    finishActivity(paymentBaseActivity);
                }
            }
            // Runs after every branch, even ones that called finish(), because finish() only
            // requests the close. stateval is "1" for success and "2" otherwise, and page_type is
            // added only when non-empty.
            HashMap hashMap2 = new HashMap();
            hashMap2.put("order_id", PayManager.getInstance().getReportParams().get("order_id"));
            hashMap2.put("paymentchannel", ChannelUtils.getChannelCode(channelId));
            String pageType = PayManager.getInstance().getPageType();
            if (!TextUtils.isEmpty(pageType)) {
                hashMap2.put("page_type", pageType);
            }
            hashMap2.put("stateval", succeed ? "1" : "2");
            VivoDataReportUtils.reportTraceImmediateEvent(2, "021|009|02|077", hashMap2);
        }
    }
}
