package app.logging;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.vivo.payment.cashier.CashierActivity;
import com.vivo.payment.pay.beldato.BeldaToActivity;
import com.vivo.space.forum.share.helper.ShareParams;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import app.pay.channel.ChannelResultProcessor;
import beldato.BeldaToSettings;
import cashier.BeldaToResultCallback;

/**
 * Runs one payment at a time between the page that asked for it and the pay channels: keeps the
 * order being paid, the report parameters, the page that turns channel results into what the
 * user sees, and hands the final result back to whoever started the payment.
 *
 * Channel results (an int code and the channel id) go to the result processor. Final results (a
 * long code) go to the caller's callback, which is then dropped.
 */
public final class PayManager {
    private static final String TAG = "PayManager";
    private static final String KEY_MERCHANT_ORDER_NO = "com.vivo.space.ikey.PARAM_KEY_MERCHANT_ORDER_NO";

    private static final class Holder {
        static final PayManager INSTANCE = new PayManager();
    }

    /**
     * Receives the final result of a payment.
     */
    private interface ResultSink {
        void onPayResult(long code, String merchantOrderNo, boolean success);
    }

    /**
     * The countdown timer of the cashier header. A cancelled timer can't be reused, so
     * cancelTimer replaces it.
     */
    public static final class PayTimer extends Timer {
        private volatile boolean running;

        public boolean isRunning() {
            return running;
        }

        @Override
        public void schedule(TimerTask task, long delay, long period) {
            running = true;
            super.schedule(task, delay, period);
        }

        @Override
        public void cancel() {
            running = false;
            super.cancel();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, PayCallback> orders = new ConcurrentHashMap<>();
    private final Map<String, String> prepayOrders = new ConcurrentHashMap<>();
    private final Map<String, String> prepayChannels = new ConcurrentHashMap<>();
    private final HashMap<String, String> payParams = new HashMap<>();
    private final HashMap<String, String> reportParams = new HashMap<>();
    private PayTimer timer = new PayTimer();
    private ResultSink resultSink;
    private ChannelResultProcessor resultProcessor;
    private String currentOrderNo;
    private String prePayWay;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return Holder.INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public synchronized PayTimer getTimer() {
        return timer;
    }

    public synchronized void cancelTimer() {
        timer.cancel();
        timer = new PayTimer();
    }

    /**
     * Opens the cashier for the order whose signed parameters the url query carried.
     */
    public void pay(Activity activity, ShareParams params, final cashier.PayCallback callback) {
        HashMap<String, String> basic = params.getMap();
        if (!register(basic, callback == null ? null : new ResultSink() {
            @Override
            public void onPayResult(long code, String merchantOrderNo, boolean success) {
                callback.onPayResult(code, merchantOrderNo, success);
            }
        })) {
            return;
        }
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(KEY_MERCHANT_ORDER_NO, currentOrderNo);
        activity.startActivity(intent);
    }

    /**
     * Pays the order straight through the channel the settings name, without the cashier list.
     */
    public void startPay(FragmentActivity activity, BeldaToSettings settings, final BeldaToResultCallback callback) {
        HashMap<String, String> basic = new HashMap<>();
        putIfSet(basic, "version", settings.getVersion());
        putIfSet(basic, "method", settings.getMethod());
        putIfSet(basic, "orderNo", settings.getOrderNo());
        putIfSet(basic, "merchantOrderNo", settings.getMerchantOrderNo());
        putIfSet(basic, "appId", settings.getAppId());
        putIfSet(basic, "timestamp", settings.getTimestamp());
        putIfSet(basic, "sign", settings.getSign());
        putIfSet(basic, "signType", settings.getSignType());
        putIfSet(basic, "bizContent", settings.getBizContent());
        putIfSet(basic, "paymentWays", settings.getPaymentWays());
        putIfSet(basic, "shareTitle", settings.getShareTitle());
        putIfSet(basic, "shareDesc", settings.getShareDesc());
        putIfSet(basic, "shareImgUrl", settings.getShareImgUrl());
        putIfSet(basic, "shareLink", settings.getShareLink());
        if (!register(basic, callback == null ? null : new ResultSink() {
            @Override
            public void onPayResult(long code, String merchantOrderNo, boolean success) {
                callback.onPayResult(code, merchantOrderNo, success);
            }
        })) {
            return;
        }
        Intent intent = new Intent(activity, BeldaToActivity.class);
        intent.putExtra(KEY_MERCHANT_ORDER_NO, currentOrderNo);
        activity.startActivity(intent);
    }

    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * An order without merchant order number can't be paid: the caller gets -1005 at once.
     */
    private synchronized boolean register(Map<String, String> basic, ResultSink sink) {
        String merchantOrderNo = basic == null ? null : basic.get("merchantOrderNo");
        if (TextUtils.isEmpty(merchantOrderNo)) {
            LogUtils.error(TAG, "pay check err, no merchantOrderNo.");
            if (sink != null) {
                sink.onPayResult(-1005L, "", false);
            }
            return false;
        }
        payParams.clear();
        payParams.putAll(basic);
        currentOrderNo = merchantOrderNo;
        resultSink = sink;
        orders.put(merchantOrderNo, new PayCallback(basic));
        return true;
    }

    /**
     * The order's signed parameters as the launcher handed them in.
     */
    public HashMap<String, String> getPayParams() {
        return payParams;
    }

    /**
     * Values every report of this payment carries: order_id, source, plan_id, test_id.
     */
    public HashMap<String, String> getReportParams() {
        return reportParams;
    }

    public PayCallback getOrderInfo(String merchantOrderNo) {
        return merchantOrderNo == null ? null : orders.get(merchantOrderNo);
    }

    /**
     * Stores the cashier's choices for the order; they replace what was known of it.
     */
    public void setVivoOrderInfo(PayCallback orderInfo) {
        String merchantOrderNo = orderInfo == null ? null : orderInfo.getMerchantOrderNo();
        if (!TextUtils.isEmpty(merchantOrderNo)) {
            orders.put(merchantOrderNo, orderInfo);
        }
    }

    public synchronized void setResultProcessor(ChannelResultProcessor processor) {
        this.resultProcessor = processor;
    }

    /**
     * The channel code of the pay way used last time, "-1" when there was none. Reported as the
     * page type of the cashier's events.
     */
    public void setPrePayWay(String prePayWay) {
        this.prePayWay = prePayWay;
    }

    public String getPageType() {
        return prePayWay;
    }

    /**
     * A channel's result. The result processor shows it and decides the final result; without
     * one the code is final as it is.
     */
    public void notifyPayResult(String merchantOrderNo, String channelId, int code, boolean success) {
        onPayResultWithMessage(code, merchantOrderNo, null, channelId, success);
    }

    public void onPayResultWithMessage(final int code, final String merchantOrderNo, final String message, final String channelId, final boolean success) {
        LogUtils.debug(TAG, "channel result merchantOrderNo=" + merchantOrderNo + ",channel=" + channelId + ",code=" + code + ",succeed=" + success);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChannelResultProcessor processor;
                synchronized (PayManager.this) {
                    processor = resultProcessor;
                }
                if (processor != null) {
                    processor.onChannelResult2(code, merchantOrderNo, message, channelId, success);
                } else {
                    notifyPayResult((long) code, merchantOrderNo, success);
                }
            }
        });
    }

    /**
     * The final result: goes to the caller that started the payment, once; the order is then
     * forgotten.
     */
    public void notifyPayResult(final long code, final String merchantOrderNo, final boolean success) {
        LogUtils.debug(TAG, "pay result merchantOrderNo=" + merchantOrderNo + ",code=" + code + ",succeed=" + success);
        final ResultSink sink;
        synchronized (this) {
            if (!TextUtils.isEmpty(merchantOrderNo)) {
                orders.remove(merchantOrderNo);
            }
            if (TextUtils.equals(merchantOrderNo, currentOrderNo)) {
                sink = resultSink;
                resultSink = null;
                currentOrderNo = null;
            } else {
                sink = null;
            }
        }
        if (sink == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sink.onPayResult(code, merchantOrderNo, success);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sink.onPayResult(code, merchantOrderNo, success);
                }
            });
        }
    }

    /**
     * A channel answered, so the order's countdown has done its job.
     */
    public void onResultReceived() {
        cancelTimer();
    }

    /**
     * WeChat app pay: remembers which order a prepay id belongs to, for onWxPayResp.
     */
    public void recordPrepay(String prepayId, String merchantOrderNo) {
        rememberPrepay(prepayId, merchantOrderNo, "WECHAT_APP");
    }

    /**
     * WeChat credit pay: the same for its prepay ids.
     */
    public void savePrepayId(String prepayId, String merchantOrderNo) {
        rememberPrepay(prepayId, merchantOrderNo, "WECHAT_CREDIT");
    }

    private void rememberPrepay(String prepayId, String merchantOrderNo, String channelId) {
        if (TextUtils.isEmpty(prepayId) || merchantOrderNo == null) {
            return;
        }
        prepayOrders.put(prepayId, merchantOrderNo);
        prepayChannels.put(prepayId, channelId);
    }

    /**
     * WeChat's answer to a pay request: 0 is paid, -2 cancelled by the user, anything else failed
     * in WeChat. The entry activity is closed.
     */
    public void onWxPayResp(Activity activity, BaseResp resp) {
        if (activity != null) {
            activity.finish();
        }
        if (!(resp instanceof PayResp)) {
            return;
        }
        String prepayId = ((PayResp) resp).prepayId;
        String merchantOrderNo = prepayId == null ? null : prepayOrders.remove(prepayId);
        String channelId = prepayId == null ? null : prepayChannels.remove(prepayId);
        if (merchantOrderNo == null) {
            LogUtils.warn(TAG, "onWxPayResp() no order for prepayId=" + prepayId);
            return;
        }
        boolean credit = "WECHAT_CREDIT".equals(channelId);
        int code;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            code = 0;
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            code = credit ? -11007 : -1007;
        } else {
            code = credit ? -11001 : -1001;
        }
        notifyPayResult(merchantOrderNo, channelId, code, code == 0);
    }

    /**
     * The order was handed to a WeChat friend to pay: no WeChat app payment of it is awaited any
     * more.
     */
    public void removePendingOrder(String merchantOrderNo) {
        if (merchantOrderNo == null) {
            return;
        }
        for (Map.Entry<String, String> entry : prepayOrders.entrySet()) {
            if (merchantOrderNo.equals(entry.getValue())) {
                prepayOrders.remove(entry.getKey());
                prepayChannels.remove(entry.getKey());
            }
        }
    }

    /**
     * The user is back from sharing the order with a WeChat friend; success means the share was
     * sent. The activity, if any, is closed.
     */
    public void onWxFriendPayResult(Activity activity, boolean success) {
        if (activity != null) {
            activity.finish();
        }
        String merchantOrderNo;
        synchronized (this) {
            merchantOrderNo = currentOrderNo;
        }
        if (merchantOrderNo == null) {
            return;
        }
        notifyPayResult(merchantOrderNo, "SHARE_PAY", success ? 0 : -1007, success);
    }

    /**
     * The cashier page is gone: its processor is dropped and its countdown stopped. The order and
     * the caller stay, since the result check page may still report the result.
     */
    public void clearPayState() {
        synchronized (this) {
            resultProcessor = null;
        }
        cancelTimer();
    }
}
