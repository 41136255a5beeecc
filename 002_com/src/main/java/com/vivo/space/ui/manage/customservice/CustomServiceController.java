package com.vivo.space.ui.manage.customservice;

import android.content.Context;

import com.vivo.ic.VLog;
import com.vivo.ic.space.Wave;
import com.vivo.space.jsonparser.customservice.ShopOrder;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.service.customservice.ResultCallback;
import com.vivo.space.service.jsonparser.customservice.ShopOrderParser;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.widget.customservice.CtsListView;

import java.util.ArrayList;
import java.util.HashMap;

import account2.UserInfoManager;
import app.obveto.NetConnectTask;
import app.obveto.PassthroughProcessor;

/**
 * The input bar's side of the chat: the shop orders its order panel offers (the user's order list,
 * signed with the shop's request sign), loaded once and handed to every panel that waits.
 */
public final class CustomServiceController {
    private static final String TAG = "CustomServiceController";
    static final String ORDER_LIST_URL = "https://shop.example/wap/api/order/list";

    private final Context context;
    private final CtsListView listView;
    private final ServicePresenter presenter;
    private ArrayList<ShopOrder> orders;
    private NetConnectTask orderTask;
    private final ArrayList<ResultCallback> orderCallbacks = new ArrayList<ResultCallback>();
    private boolean destroyed;

    public CustomServiceController(Context context, CtsListView listView, ServicePresenter presenter) {
        this.context = context;
        this.listView = listView;
        this.presenter = presenter;
    }

    /** The bar is ready: a signed-in user's orders load now, so the panel opens on them. */
    public final void start() {
        if (AccountManager2.getInstance().isLogin()) {
            loadOrders(null);
        }
    }

    /** The orders the last load brought; null until one answered. */
    public final ArrayList<ShopOrder> getOrders() {
        return orders;
    }

    /** The orders of the quick-order panel: the user's order list. */
    public final ArrayList<ShopOrder> getQuickOrders() {
        return orders;
    }

    /** The orders of the web home's scene (102): the user's order list. */
    public final ArrayList<ShopOrder> getSceneOrders() {
        return orders;
    }

    public final void loadQuickOrders(ResultCallback callback) {
        loadOrders(callback);
    }

    public final void loadSceneOrders(ResultCallback callback) {
        loadOrders(callback);
    }

    /**
     * Loads the first page of the user's orders. Loaded orders answer at once; while a load runs,
     * the callback waits for it. Signed out: onFinish (sign in again).
     */
    public final void loadOrders(ResultCallback callback) {
        if (destroyed) {
            return;
        }
        if (!AccountManager2.getInstance().isLogin()) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        if (orders != null) {
            if (callback != null) {
                callback.onResult(orders);
            }
            return;
        }
        if (callback != null) {
            orderCallbacks.add(callback);
        }
        if (orderTask != null) {
            return;
        }
        HashMap<String, String> params = NetworkUtils.getCommonParams(context);
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        params.put("sign", Wave.getValueForPostRequest(context, ORDER_LIST_URL, params));
        params.put("sign_type", "md5");
        orderTask = new NetConnectTask(context, new OrderListListener(this), new ShopOrderParser(false), ORDER_LIST_URL, params);
        orderTask.setRequestMethod(1);
        orderTask.setParser(new PassthroughProcessor());
        orderTask.execute();
    }

    /** The user asked the panel to load again: the orders are dropped and fetched anew. */
    public final void requestReload(int type) {
        VLog.d(TAG, "requestReload type:" + type);
        orders = null;
        if (orderTask != null) {
            orderTask.cancel();
            orderTask = null;
        }
        loadOrders(null);
    }

    final void onOrdersLoaded(boolean failed, Object result) {
        orderTask = null;
        if (destroyed) {
            return;
        }
        ArrayList<ResultCallback> callbacks = new ArrayList<ResultCallback>(orderCallbacks);
        orderCallbacks.clear();
        if (failed || !(result instanceof ArrayList)) {
            for (ResultCallback callback : callbacks) {
                callback.onStart();
            }
            return;
        }
        ArrayList<ShopOrder> loaded = new ArrayList<ShopOrder>();
        for (Object obj : (ArrayList) result) {
            loaded.add(toChatOrder((com.vivo.space.service.jsonparser.customservice.ShopOrder) obj));
        }
        orders = loaded;
        for (ResultCallback callback : callbacks) {
            callback.onResult(orders);
        }
    }

    /** The shop's parsed order as the chat's order row: the same fields, shown from its first commodity. */
    private static ShopOrder toChatOrder(com.vivo.space.service.jsonparser.customservice.ShopOrder source) {
        ShopOrder order = new ShopOrder();
        order.setOrderNo(source.getOrderNo());
        order.setOrderStatus(source.getOrderStatus());
        order.setOrderStatusCode(source.getOrderStatusCode());
        order.setOrderCreateTime(source.getOrderCreateTime());
        order.setTotalAmount(source.getTotalAmount());
        order.setPayAmount(source.getPayAmount());
        order.setPromotionAmount(source.getPromotionAmount());
        order.setCommodityList(source.getCommodityList());
        order.setShowCommodityIndex(0);
        return order;
    }

    /**
     * A photo taken for the chat (request 22) came back. Nothing in this screen starts the camera
     * with an output file, so there is no photo to send.
     */
    public final void onTakePhotoResult() {
        VLog.d(TAG, "onTakePhotoResult: no photo was asked for");
    }

    public final void destroy() {
        destroyed = true;
        if (orderTask != null) {
            orderTask.cancel();
            orderTask = null;
        }
        orderCallbacks.clear();
    }

    /** The order list's answer (status 300 with the parsed orders) for the waiting panels. */
    static final class OrderListListener implements NetConnectTask.ResultListener {
        private final CustomServiceController controller;

        OrderListListener(CustomServiceController controller) {
            this.controller = controller;
        }

        @Override
        public void onResult(boolean failed, String data, int code, Object obj) {
            controller.onOrdersLoaded(failed || code != 300, obj);
        }
    }
}
