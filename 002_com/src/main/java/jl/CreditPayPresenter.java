package jl;

import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Map;

import app.garlevex.GarleVexHelper;
import app.logging.PayCallback;
import app.logging.PayManager;
import payment.bean.SubWay;
import route.RouterHelper;

/**
 * Starts the pay flow of a credit card that is paid with its card data (validity and security
 * code) entered on the screen: checks the order and the login as BasePayChannel.pay does, then
 * hands the card's signing agreement (bank card id) and bank code to the screen, which sends them
 * with the card data.
 */
public final class CreditPayPresenter {
    private static final String TAG = "CreditPayPresenter";

    /**
     * The screen that sends the card data once the pay flow has started.
     */
    public interface Callback {
        void onPaySubmit(String signAgreeId, String signBank);
    }

    private final PaymentBaseActivity activity;
    private final String channelId;
    private Callback callback;

    public CreditPayPresenter(PaymentBaseActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The order is the one PayManager holds under merchantNo. Without it (or without the card the
     * user chose) -3 is reported, as BasePayChannel does for a missing order. A user who is not
     * logged in is sent to log in, with no result reported.
     */
    public void startPay(String orderId, Map<String, String> payParam, String merchantNo) {
        LogUtils.debug(TAG, "startPay() orderId=" + orderId + ", merchantNo=" + merchantNo
                + ", hasPayParam=" + (payParam != null));
        PayCallback orderInfo = PayManager.getInstance().getOrderInfo(merchantNo);
        SubWay subWay = orderInfo == null ? null : orderInfo.getSubWay();
        if (subWay == null) {
            LogUtils.debug(TAG, "startPay() order or card is null");
            PayManager.getInstance().notifyPayResult(merchantNo, channelId, -3, false);
            return;
        }
        UserInfoRouterService userInfoRouterService = (UserInfoRouterService) RouterHelper.getService("/component/user_info_manager");
        if (userInfoRouterService != null && !userInfoRouterService.isLogin()) {
            LogUtils.debug(TAG, "startPay() account not login");
            userInfoRouterService.startPay(activity);
            return;
        }
        GarleVexHelper.setDuration(System.currentTimeMillis());
        if (callback != null) {
            callback.onPaySubmit(subWay.getBankcardId(), subWay.getBankCode());
        }
    }
}
