/*
 * Runs one payment for the order number passed in the launching intent. It looks up the order's
 * PayCallback in PayManager, takes its PayWay code, asks ChannelUtils for a matching
 * BasePayChannel and calls pay() on it. If any of these lookups comes back null, it reports an
 * error code to PayManager instead. The activity then hosts that channel: it routes activity
 * results to it by channel type, shows or hides a progress dialog for LoadStateEvents posted on
 * EventBus, and in onResume checks a per-channel in-progress flag to close itself. onDestroy
 * releases the dialog and the channel, and undoes the EventBus registration made in onCreate.
 */
package com.vivo.payment.pay.beldato;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import credit.SytaNiaChannel;

import com.vivo.payment.PaymentBaseActivity;
import com.vivo.payment.R;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;

import pay.VivoPayChannel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import payment.bean.PayWay;

import creditpay.UnionCreditPayResult;

import org.greenrobot.eventbus.ThreadMode;

import app.anim.ProgressBarDialog;

import app.pay.channel.BasePayChannel;
import app.pay.channel.ChannelResultProcessor;
import app.pay.channel.ChannelUtils;

import app.pay.union.UnionCreditChannel;

import pay.wechat.WxCreditChannel;
import pay.wechat.WxFriendPayChannel;
import pay.wechat.WxPayChannel;

import app.payment.AliPayChannel;

import app.logging.PayCallback;
import app.logging.PayManager;

import event.LoadStateEvent;

public class BeldaToActivity extends PaymentBaseActivity {
    private static final String TAG = "BeldaToActivity";

    /**
     * Stays null when the order, its pay way or a matching channel is missing, so every use below
     * either checks for null or relies on instanceof, which is false for null.
     */
    private BasePayChannel payChannel;

    /**
     * Created in onCreate before pay() runs, because onMessageEvent uses it without a null check.
     */
    private ProgressBarDialog loadingDialog;

    /**
     * Read from an intent extra; it stays null if the extra is absent or reading it throws, and is
     * still passed on to PayManager in that case.
     */
    private String merchantOrderNo;

    @Override
    protected final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Without a channel nothing was started, so any result is ignored.
        if (payChannel == null) {
            return;
        }

        // Dispatch by channel type: request code 101 reaches only a SytaNiaChannel, a
        // VivoPayChannel gets every request code along with the order number, and request code 301
        // hands a UnionCreditChannel a result already marked failed.
        if (reqCode == 101
                && payChannel instanceof SytaNiaChannel) {
            SytaNiaChannel creditPayChannel = (SytaNiaChannel) payChannel;
            creditPayChannel.handlePayResult();
        } else if (payChannel instanceof VivoPayChannel) {
            VivoPayChannel walletPayChannel = (VivoPayChannel) payChannel;
            walletPayChannel.onActivityResult(reqCode, resultCode, data, merchantOrderNo);
        } else if (reqCode == 301
                && payChannel instanceof UnionCreditChannel) {
            UnionCreditPayResult result = new UnionCreditPayResult();
            result.markFailed();
            UnionCreditChannel unionChannel = (UnionCreditChannel) payChannel;
            unionChannel.handlePayResult(result);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info(TAG, "onCreate()");

        // Registered before pay() so that LoadStateEvents posted while the channel starts paying
        // reach onMessageEvent.
        EventBus.getDefault().register(this);
        // The content is an empty LinearLayout; the only view this class adds itself is the
        // progress dialog.
        setContentView(new LinearLayout(this));
        loadingDialog = new ProgressBarDialog(this);
        try {
            // The SafeIntent wrapper and the catch keep a bad extra from crashing onCreate; on
            // failure the order number stays null.
            merchantOrderNo = new SafeIntent(this.getIntent())
                    .getStringExtra("com.vivo.space.ikey.PARAM_KEY_MERCHANT_ORDER_NO");
        } catch (Exception e) {
            LogUtils.error(TAG, "getIntent error");
        }
        LogUtils.info(TAG, "submitPay() mMerchantOrderNo=" + merchantOrderNo);

        // The result processor, holding this activity, is installed before the order is looked up
        // and before pay() starts.
        PayManager.getInstance().setResultProcessor(new ChannelResultProcessor(BeldaToActivity.this));

        // step 2: get the PayCallback of this order
        PayCallback payCallback = PayManager.getInstance().getOrderInfo(merchantOrderNo);

        // Code -3 is reported both when the order has no PayCallback and when it has no PayWay,
        // always with an empty second argument.
        if (payCallback == null) {
            LogUtils.error(TAG, "mVivoOrderInfo is null error");
            PayManager.getInstance().notifyPayResult(merchantOrderNo, "",
                    -3, false);
        } else {
            // step 3: get PayWay from PayCallback
            PayWay payWay = payCallback.getPayWay();
            if (payWay == null) {
                LogUtils.error(TAG, "curPayWay is null error");
                PayManager.getInstance().notifyPayResult(merchantOrderNo, "",
                        -3, false);
            } else {
                // step 4: create channel by payWay
                final String paymentWayCode = payWay.getPaymentWayCode();
                // A null channel is treated as an unsupported pay way code and reported as -2.
                payChannel = ChannelUtils.createChannel(paymentWayCode, this);
                if (payChannel == null) {
                    LogUtils.error(TAG, "channel pay, unsupport!!");
                    PayManager.getInstance().notifyPayResult(merchantOrderNo, "",
                            -2, false);
                } else {
                    // step 5: let channel do pay()
                    payChannel.pay(1, merchantOrderNo,
                            payCallback);
                }
            }
        }

        getWindow().setNavigationBarColor(Color.WHITE);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, "onDestroy()");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The channel is disposed only if one was created, and unregistering pairs with the
        // register in onCreate so the bus keeps no reference to a destroyed activity.
        if (this.payChannel != null) {
            payChannel.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the dialog: LOADING shows the event's
     * message, or the default please-wait string when that message is null or empty, and any other
     * state dismisses the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadStateEvent openEvent) {
        if (openEvent == null) {
            return;
        }
        LogUtils.error(TAG, "LoadingProgressDialogEvent()");
        if (LoadState.LOADING == openEvent.getLoadState()) {
            if (TextUtils.isEmpty(openEvent.getMessage())) {
                loadingDialog.show(getResources().getString(R.string.space_payment_vivoshop_please_wait_hint));
            } else {
                loadingDialog.show(openEvent.getMessage());
            }
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        LogUtils.debug(TAG, "onResume()");
        // 判断微信支付的返回
        if (payChannel instanceof WxFriendPayChannel) {
            // 从SP判断是否为微信好友支付，返回后清除好友支付标记
            String wxFriendPayFlag = SettingPreferences.getInstance()
                    .getString("com.vivo.space.spkey.WX_FRIEND_PAY_ID", "");
            LogUtils.debug(TAG, "onResume() wxFriendPayChannel=" + wxFriendPayFlag);
            // This branch reports the friend payment as a success to PayManager but, unlike the
            // other three branches, does not finish the activity.
            if("WX_FRIEND_PAY".equals(wxFriendPayFlag)) {
                SettingPreferences.getInstance().putString("com.vivo.space.spkey.WX_FRIEND_PAY_ID", "");
                PayManager.getInstance().onWxFriendPayResult(null, true);
            }
        } else if (payChannel instanceof WxPayChannel) {
            boolean wxPayFlag = WxPayChannel.isPayInProgress();
            LogUtils.debug(TAG, "onResume() wxPayFlag=" + wxPayFlag);
            // Only when a payment was marked in progress does returning close the activity;
            // otherwise it stays open.
            if (wxPayFlag) {
                WxPayChannel.resetPayInProgress();
                finish();
            }
        } else if (payChannel instanceof WxCreditChannel) {
            boolean wxCreditFlag = WxCreditChannel.Companion.isWxPaying();
            LogUtils.debug(TAG, "onResume() wxCreditFlag=" + wxCreditFlag);
            if (wxCreditFlag) {
                WxCreditChannel.Companion.setWxPaying(false);
                finish();
            }
        } else if(payChannel instanceof AliPayChannel){
            boolean aliPayFlag = AliPayChannel.isPaying();
            LogUtils.debug(TAG, "onResume() aliPayFlag=" + aliPayFlag);
            if (aliPayFlag) {
                AliPayChannel.setPaying(false);
                finish();
            }
        }
    }
}
