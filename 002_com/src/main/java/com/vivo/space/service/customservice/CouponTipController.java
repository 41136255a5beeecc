/*
 * Intercepts chat texts equal to the quick-function strings and answers them locally. A coupon
 * text starts a token check and loads the coupon count. Logistics and returns go through the order
 * list and picker, and a person request goes to the function callback. bindHandlers must run
 * before a coupon, logistics or return query, since those use the shop data manager with no null
 * check; the view helper and config are checked. Send states go through updateSendState, which
 * fires the item's listener and refreshes the activity's adapter. onDestroy disposes the
 * CompositeDisposable and drops the login listener.
 */
package com.vivo.space.service.customservice;

import android.content.Context;
import android.text.TextUtils;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.apiservice.CtsNetService;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;

import java.util.ArrayList;
import java.util.HashMap;

import account2.LoginHelper;
import app.obveto.NetRequestUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import mainthread.MainScheduler;
import network.retrofit.RetrofitClients;

/**
 * The chat's local quick functions (log tag CtsQuickFuncHandler): coupons, logistics, returns and
 * connecting to a person, answered from the shop data without asking the robot; the big function
 * cards it requests; and the tips, default answers and send states the robot and people dealers
 * report through it.
 */
public final class CouponTipController {
    private static final String TAG = "CtsQuickFuncHandler";
    /** Status the robot dealer reports when a question goes out. */
    public static final int STATUS_REQUESTING = 100;

    private final CustomServiceActivity activity;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CtsShopDataManager couponManager;
    private CtsChatViewHelper chatViewHelper;
    private CtsDataDealer.FuncCallback funcCallback;
    private CustomServiceConfig config;
    /**
     * Stays "none" until set; setCurrentScene maps null or empty back to "none", and
     * connectWithGuide passes it as the skill.
     */
    private String currentScene = "none";
    private UnRegisterble stateListener;
    private int status;

    public CouponTipController(CustomServiceActivity activity) {
        this.activity = activity;
    }

    public void bindHandlers(CtsShopDataManager shopDataManager, CtsChatViewHelper chatViewHelper) {
        this.couponManager = shopDataManager;
        this.chatViewHelper = chatViewHelper;
    }

    public void setFuncCallback(CtsDataDealer.FuncCallback callback) {
        this.funcCallback = callback;
    }

    public void setConfig(CustomServiceConfig config) {
        this.config = config;
    }

    public void setCurrentScene(String scene) {
        this.currentScene = TextUtils.isEmpty(scene) ? "none" : scene;
    }

    public void updateStatus(int status) {
        this.status = status;
    }

    public void onDestroy() {
        // Once disposed, anything later added to this CompositeDisposable is disposed at once. The
        // listener is cleared, so a second call skips the removal.
        compositeDisposable.dispose();
        if (stateListener != null) {
            LoginHelper.getInstance().removeListener(stateListener);
            stateListener = null;
        }
    }

    /**
     * Handles a text that names one of the quick functions. Returns false for any other text, which
     * then goes to the robot.
     */
    public boolean dealQuickFunc(String text, CtsSendItem item, int funcType) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        LogUtils.d(TAG, "dealQuickFunc funcType=" + funcType + " scene=" + currentScene);
        // Matching is exact equality with the string resources, so a text with an extra space or
        // other case returns false and goes to the robot.
        if (text.equals(activity.getString(R.string.space_service_ctservice_quick_func_coupon))) {
            queryCoupon(item);
            return true;
        }
        if (text.equals(activity.getString(R.string.space_service_ctservice_quick_func_logistics))) {
            queryLogistics(true, item, null);
            return true;
        }
        if (text.equals(activity.getString(R.string.space_service_ctservice_quick_func_return))) {
            queryReturn(true, item, null);
            return true;
        }
        if (text.equals(activity.getString(R.string.space_service_ctservice_quick_func_people))) {
            // With no function callback the person text is still consumed and returns true.
            if (funcCallback != null) {
                funcCallback.connectPeople(true, "1", item);
            }
            return true;
        }
        return false;
    }

    private boolean checkLogin(int loginTipRes, CtsSendItem item) {
        if (LoginHelper.isLoggedIn()) {
            return true;
        }
        // When logged out the tip shows and the item is marked sent, so its bubble stops waiting
        // although no query ran; callers return on false.
        showTip(activity.getString(loginTipRes), item);
        updateSendState(this, item, CtsSendItem.SEND_SUCCESSED);
        return false;
    }

    private void queryCoupon(CtsSendItem item) {
        if (!checkLogin(R.string.space_service_ctservice_qc_coupon_tip_logout, item)) {
            return;
        }
        // The old token-check listener is removed before the field is overwritten, so repeated
        // coupon taps keep one registered listener.
        if (stateListener != null) {
            LoginHelper.getInstance().removeListener(stateListener);
        }
        stateListener = LoginHelper.getInstance().checkToken(activity, false,
                new ServiceStateCallback(new ServiceCallback.StateCallback(new ServiceCallback(this))));
        // The coupon count loads right after the token check starts, without waiting for it.
        couponManager.loadCouponCount(new CouponCallback(this, item));
    }

    /**
     * Rule 4 is the tip for no coupons, rule 5 the one for some; force shows it whatever the count.
     */
    public boolean shouldShowTip(int rule, boolean force, int count, CtsSendItem item) {
        // Nothing shows without the view helper or while the activity finishes, even when forced.
        // For example, rule 4 with count 0 gives true, rule 5 with count 3 true, rule 5 with count
        // 0 false, and rule 6 false unless forced.
        if (chatViewHelper == null || activity.isFinishing()) {
            return false;
        }
        if (force) {
            return true;
        }
        if (rule == 4) {
            return count == 0;
        }
        return rule == 5 && count > 0;
    }

    public void showTip(String tip, CtsSendItem item) {
        // A null or empty tip adds no row.
        if (chatViewHelper != null && !TextUtils.isEmpty(tip)) {
            chatViewHelper.addPlainTextItem(tip, true);
        }
    }

    public void queryLogistics(boolean fromQuickFunc, CtsSendItem item, ShopOrder order) {
        if (!checkLogin(R.string.space_service_ctservice_qc_logistics_login_tip, item)) {
            return;
        }
        // A given order skips the list and goes straight to that order's tracking; fromQuickFunc
        // does not change the path.
        if (order != null) {
            queryOrderLogistics(order, item);
            return;
        }
        couponManager.loadOrderList(new OrderListCallback(item, R.string.space_service_ctservice_qc_logistics_response_for_none,
                R.string.space_service_ctservice_qc_select_order_tip));
    }

    public void queryReturn(boolean fromQuickFunc, CtsSendItem item, ShopOrder order) {
        if (!checkLogin(R.string.space_service_ctservice_qc_return_login_tip, item)) {
            return;
        }
        if (order != null) {
            // With an order given, returns are answered by the tip alone, with no request and no
            // send-state change.
            showTip(activity.getString(R.string.space_service_ctservice_qc_return_tip), item);
            return;
        }
        // The return tip is also the prompt shown above the order picker.
        couponManager.loadOrderList(new OrderListCallback(item, R.string.space_service_ctservice_qc_return_response_for_none,
                R.string.space_service_ctservice_qc_return_tip));
    }

    public void queryOrderLogistics(ShopOrder order, CtsSendItem item) {
        // A null order does nothing, leaving the item's send state as it was.
        if (order == null) {
            return;
        }
        couponManager.trackOrder(order, new SendItemCallback(this, item));
    }

    /**
     * Hands the chat to the skill group a question belongs to; a welcome text shows first and the
     * queue is remembered as the last service tag.
     */
    public void connectPeopleWithSkill(String skill, CtsDataItem item, boolean allow, boolean isCommodity,
                                       boolean isAccessoriesClick, String welcome, String queue) {
        LogUtils.d(TAG, "connectPeopleWithSkill skill=" + skill + " allow=" + allow + " accessories=" + isAccessoriesClick);
        setCurrentScene(skill);
        // An empty queue keeps the previous last service tag.
        if (!TextUtils.isEmpty(queue)) {
            CtsMessageManager.getInstance().setLastServiceTag(queue);
        }
        if (!TextUtils.isEmpty(welcome)) {
            // The welcome is shown with no item, so no send state changes for it.
            showTip(welcome, null);
        }
        if (funcCallback != null) {
            // Non-commodity questions pass true; an item that is not a CtsSendItem is passed as
            // null.
            funcCallback.connectPeople(!isCommodity, skill, item instanceof CtsSendItem ? (CtsSendItem) item : null);
        }
    }

    public void connectWithGuide(CtsSendItem item) {
        if (funcCallback != null) {
            funcCallback.connectPeople(true, currentScene, item);
        }
    }

    /** Shows the question panel of the session config again, with the text as its greeting. */
    public void showRecommend(String text, boolean needScroll, boolean addToDatabase) {
        // Needs both the view helper and config; without either nothing is added and needScroll is
        // ignored.
        if (chatViewHelper == null || config == null) {
            return;
        }
        chatViewHelper.addWelcome(config.getQuestionPanelData(), text);
        if (needScroll) {
            chatViewHelper.smoothScrollToBottom();
        }
    }

    /** The order function cards open the order list. */
    public void handleBigFunc() {
        activity.showTabOrderList();
    }

    /** Asks the server for the card of a function; QuickFuncObserver shows its answer. */
    public void dealBigFunc(int cardType, String info) {
        // For example, cardType 3 with info null sends cardType "3" and an empty question; appCode
        // falls back to "paradise" without a config.
        HashMap<String, String> params = NetRequestUtils.getCommonParams(activity);
        params.put("cardType", String.valueOf(cardType));
        params.put("question", TextUtils.isEmpty(info) ? "" : info);
        params.put("appCode", config != null ? config.getChannel() : "paradise");
        // The request runs on the io scheduler and QuickFuncObserver gets the answer on the main
        // scheduler.
        RetrofitClients.custRetrofit.create(CtsNetService.class).cardQuery(params)
                .subscribeOn(Schedulers.io()).observeOn(MainScheduler.get())
                .subscribe(new QuickFuncObserver(this, cardType));
    }

    /** A robot answer row that was tapped is asked again as the user's question. */
    public void robotSetInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            activity.sendTextToPresenter(info);
        }
    }

    public void showCommodityCard() {
        couponManager.showSelectDialog(2);
    }

    public void addDefaultAnswer(String answer, CtsSendItem item) {
        showTip(answer, item);
        updateSendState(this, item, CtsSendItem.SEND_SUCCESSED);
    }

    public void addFuncTip(String tip, CtsSendItem item, int funcType) {
        if (chatViewHelper != null) {
            // funcType 0 sets the first flag; the tip is passed as both texts of the quick item.
            chatViewHelper.addChatQuickItem(funcType == 0, tip, tip, "2", true);
        }
        updateSendState(this, item, CtsSendItem.SEND_SUCCESSED);
    }

    public void notifyRefresh(Object item) {
        CustomServiceActivity.getAdapter(activity).notifyDataSetChanged();
    }

    public void peopleMsgScrollBottom() {
        if (chatViewHelper != null) {
            chatViewHelper.smoothScrollToBottom();
        }
    }

    static void updateSendState(CouponTipController controller, CtsSendItem item, int state) {
        // A null item changes nothing and triggers no refresh.
        if (item == null) {
            return;
        }
        item.setSendState(state);
        CtsSendItem.SendResultListener listener = item.getSendResultListener();
        if (listener != null) {
            // Any state other than success or failure counts as sending, so SENDING calls
            // onSending; the state is set before the listener fires.
            if (state == CtsSendItem.SEND_SUCCESSED) {
                listener.onSuccess();
            } else if (state == CtsSendItem.SEND_FAILED) {
                listener.onFailure();
            } else {
                listener.onSending();
            }
        }
        controller.notifyRefresh(item);
    }

    static void updateCouponState(CouponTipController controller, CtsSendItem item, int state) {
        // Forwards unchanged to updateSendState.
        updateSendState(controller, item, state);
    }

    /**
     * These static accessors expose private fields to other classes in the package; getContext and
     * getCallback both return the activity.
     */
    static Context getContext(CouponTipController controller) {
        return controller.activity;
    }

    static CtsChatViewHelper getChatViewHelper(CouponTipController controller) {
        return controller.chatViewHelper;
    }

    static CustomServiceActivity getCallback(CouponTipController controller) {
        return controller.activity;
    }

    static CompositeDisposable getCompositeDisposable(CouponTipController controller) {
        return controller.compositeDisposable;
    }

    static CtsShopDataManager getCouponManager(CouponTipController controller) {
        return controller.couponManager;
    }

    static UnRegisterble getStateListener(CouponTipController controller) {
        return controller.stateListener;
    }

    /** After the order list loads: a tip when there is none, else the tip and the order picker. */
    private final class OrderListCallback implements ResultCallback {
        private final CtsSendItem item;
        private final int noneTipRes;
        private final int selectTipRes;

        OrderListCallback(CtsSendItem item, int noneTipRes, int selectTipRes) {
            this.item = item;
            this.noneTipRes = noneTipRes;
            this.selectTipRes = selectTipRes;
        }

        @Override
        public void onStart() {
            // The item shows as sending until the list arrives.
            updateSendState(CouponTipController.this, item, CtsSendItem.SENDING);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onResult(Object result) {
            // The item is marked sent before the orders are read, so even an empty list ends its
            // waiting state.
            updateSendState(CouponTipController.this, item, CtsSendItem.SEND_SUCCESSED);
            ArrayList<ShopOrder> orders = couponManager.getOrders();
            if (orders == null || orders.isEmpty()) {
                showTip(activity.getString(noneTipRes), item);
                return;
            }
            showTip(activity.getString(selectTipRes), item);
            // The picker opens with kind 1 here, while showCommodityCard opens kind 2.
            couponManager.showSelectDialog(1);
        }
    }

    /** Ties a token check started for the coupon query back to its controller. */
    public static final class ServiceCallback {
        public final CouponTipController controller;

        ServiceCallback(CouponTipController controller) {
            this.controller = controller;
        }

        /**
         * StateCallback wraps ServiceCallback, which wraps the controller, so the token-check
         * callback reaches it as callback.controller.
         */
        public static final class StateCallback {
            public final ServiceCallback callback;

            StateCallback(ServiceCallback callback) {
                this.callback = callback;
            }
        }
    }
}
