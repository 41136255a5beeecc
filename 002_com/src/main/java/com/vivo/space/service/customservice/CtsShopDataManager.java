/*
 * Loads shop data for the customer-service chat (the first order page, orders with status
 * can_refund across pages, products, a coupon count, order tracking, one order's details and one
 * product's SKU) and opens the sheets for picking an order or product. Each list load follows one
 * pattern: the load method signs its parameters with signParams, builds a NetConnectTask (or an
 * ObveToController batch for products), posts the start 100 ms later on the RecyclerView and
 * queues the caller's ResultCallback. The matching listener stores the parsed data, notifies every
 * queued callback and empties the queue. A non-null request field marks a load as started, so
 * later callers get cached data or join the queue, and listeners null that field on failure so the
 * next call retries. release() cancels requests and dialogs and resets all of this shared state to
 * its initial values.
 */
package com.vivo.space.service.customservice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import account2.UserInfoManager;
import shop.cookie.ShopCookieHelper;
import app.customservice.LoadingDialog;
import app.customservice.SelectCommodityDialog;
import app.obveto.ObveToController;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.ui.DialogUtils;
import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.vivo.push.a0_2;
import com.vivo.ic.space.Wave;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.customservice.CommodityResponse;
import com.vivo.space.service.jsonparser.customservice.CtsCardEntry;
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopCommodityParser;
import com.vivo.space.service.jsonparser.customservice.ShopCouponParser;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.jsonparser.customservice.ShopOrderParser;
import com.vivo.space.service.jsonparser.customservice.ShopSingleCommodityParser;
import com.vivo.space.service.jsonparser.customservice.ShopTrackParser;
import com.vivo.space.service.widget.ServiceOrderCardCommonDialog;
import com.vivo.space.service.widget.customservice.BottomSelectOrderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 客服页面的商城数据管理：订单、商品、优惠券、物流信息的加载以及相关弹窗的展示
 */
public final class CtsShopDataManager {
    /**
     * Context for requests, layout inflation and dialogs; the show methods return early when it is
     * null.
     */
    private CustomServiceActivity activity;
    /**
     * Passed to every bound order and product and used as the order dialog's select listener.
     */
    private CtsDataDealer sendMessageListener;
    private RecyclerView recyclerView;

    private LoadingDialog selectSheet; // 选择订单/商品弹窗
    /**
     * Created once by showOrderDialog and then reused; getOrderAdapter reads its adapter.
     */
    private SelectCommodityDialog orderDialog;
    private ServiceOrderCardCommonDialog commodityDialog; // 规格弹窗
    private BottomSelectOrderView selectOrderView; // 选择订单/商品的视图

    private ArrayList<ShopOrder> orders = null; // 订单列表
    /**
     * Orders with status can_refund, collected page by page by orderPageListener; null until a
     * page succeeds or error code 1 arrives, and shown instead of orders in scene 102.
     */
    private ArrayList<ShopOrder> pagedOrders = null;
    // 商品列表
    private ArrayList<ShopCommodity> commodities = null;
    private int couponCount = -1; // -1代表还未获取 0代表获取到数量为0
    private HashMap<String, String> orderStatusMap = null; // orderNo和订单状态映射

    /**
     * Page number sent by fetchOrderPage; starts at 1, is advanced by orderPageListener while more
     * pages follow, and is reset by release().
     */
    private int pageNum = 1;
    // 回调
    private ArrayList<ResultCallback> orderCallbacks = new ArrayList<>();
    /**
     * Each list queues the callbacks waiting for the load in progress; the matching listener
     * notifies every queued callback once and then clears the list, but on cancel it returns early
     * and they stay queued.
     */
    private ArrayList<ResultCallback> productCallbacks = new ArrayList<>();
    private ArrayList<ResultCallback> couponCallbacks = new ArrayList<>();
    private ArrayList<ResultCallback> orderPageCallbacks = new ArrayList<>();


    /**
     * Non-null from loadOrderList until a failure clears it; while set, loadOrderList answers from
     * orders or queues the caller instead of sending again.
     */
    private NetConnectTask orderListRequest; // 订单请求任务
    private NetConnectTask couponCountRequest; // 优惠券请求任务
    /**
     * Holds the latest page request, because each fetchOrderPage call replaces it.
     */
    private NetConnectTask orderPageRequest;
    private ArrayList<NetConnectTask> trackRequests = new ArrayList<>(); // 物流信息
    // 用于索引，作为物流请求的tag
    private int trackIndex = 0;
    private ObveToController productLoader; // 商品请求分发类

    /**
     * Built anew on each loadProducts call and run together by productLoader; their tags match the
     * keys productListener reads.
     */
    private NetConnectTask recentViewRequest; // 最近浏览
    private NetConnectTask cartRequest; // 购物车
    private NetConnectTask favoriteRequest; // 收藏
    private NetConnectTask productListRequest; // 热销

    /**
     * Handles the first order page: on success it stores the orders, caches their statuses, binds
     * them and answers the queued callbacks, and orderListRequest stays set so later calls reuse
     * the data.
     */
    private NetConnectTask.ResultListener firstPageListener = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isCancel, String errorExpression, int responseCode, Object responseBean) {
            if (isCancel) {
                return;
            }
            if (responseBean != null) {
                setOrders((ArrayList<ShopOrder>) responseBean);
                cacheOrderStatus(getOrders());
                bindOrders(getOrders());
                for (ResultCallback callback : getOrderCallbacks()) {
                    callback.onResult(null);
                }
            } else {
                // With no data, the parsed error code picks the outcome: code 1 stores an empty
                // list and reports a result, code 2 calls onFinish, any other code calls onStart;
                // the last two clear orderListRequest so the next load retries.
                int code = ShopOrderParser.parseErrorCode(errorExpression);
                switch(code) {
                    case 1:
                        setOrders(new ArrayList<ShopOrder>());
                        for (ResultCallback callback : getOrderCallbacks()) {
                            callback.onResult(null);
                        }
                        break;
                    case 2:
                        for (ResultCallback callback : getOrderCallbacks()) {
                            callback.onFinish();
                        }
                        clearOrderListRequest();
                        break;
                    default:
                        for (ResultCallback callback : getOrderCallbacks()) {
                            callback.onStart();
                        }
                        clearOrderListRequest();
                        break;
                }
            }
            // Reached on every response that was not cancelled, so each queued callback is told
            // once.
            getOrderCallbacks().clear();
        }
    };

    /**
     * Gives each order the message listener and clickListener, so a tap on an order row reaches
     * the chat and closes the open dialogs; a null list is ignored.
     */
    public void bindOrders(ArrayList<ShopOrder> orders) {
        if (orders == null) {
            return;
        }
        for (ShopOrder order : orders) {
            order.setCtsSendMessageListener(sendMessageListener);
            order.setClickListener(clickListener);
        }
    }

    /**
     * Collects pages into pagedOrders and chains fetchOrderPage while the first order of a page
     * reports hasNext and pageNum is at most 10. Page 10 still triggers page 11, so up to 11 pages
     * (110 orders at 10 per page) can be read. Queued callbacks wait until the chain stops.
     */
    private NetConnectTask.ResultListener orderPageListener = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isCancel, String errorExpression, int responseCode, Object responseBean) {
            if (isCancel) {
                return;
            }
            boolean hasNext = false;
            if (responseBean != null) {
                ArrayList<ShopOrder> orders = (ArrayList<ShopOrder>)responseBean;
                if (orders.size() >= 0) {
                    if (orders.size() > 0) {
                        // Only the first order of a page is asked for the paging flag; an empty
                        // page ends the chain.
                        hasNext = orders.get(0).hasNext();
                    }
                    if (getPagedOrders() == null) {
                        setPagedOrders(new ArrayList<ShopOrder>());
                    }
                    cacheOrderStatus(orders);
                    for (ShopOrder order : orders) {
                        getPagedOrders().add(order);
                    }
                }
                if (hasNext && pageNum <= 10) {
                    setPageNum(getPageNum() + 1);
                    fetchOrderPage();
                    // Returns before notifying, so callbacks stay queued until the final page
                    // arrives.
                    return;
                }
            }
            // pagedOrders is still null only when no page has succeeded; once any page has
            // arrived, a later failure still reports the pages gathered so far.
            if (getPagedOrders() == null) {
                int code = ShopOrderParser.parseErrorCode(errorExpression);
                switch(code) {
                    case 1:
                        setPagedOrders(new ArrayList<ShopOrder>());
                        for (ResultCallback callback : getOrderPageCallbacks()) {
                            callback.onResult(null);
                        }
                        break;
                    default:
                        for (ResultCallback callback : getOrderPageCallbacks()) {
                            callback.onStart();
                        }
                        clearOrderPageRequest();
                        break;
                }
            } else {
                for (ResultCallback callback : getOrderPageCallbacks()) {
                    callback.onResult(null);
                }
                bindOrders(getPagedOrders());
            }
            getOrderPageCallbacks().clear();
        }
    };

    /**
     * Receives the product results keyed by request tag. When none of the four keys holds a list,
     * it reports onStart and clears productLoader and commodities so the next loadProducts
     * retries; otherwise it merges the lists, binds each product and reports a result.
     */
    private ObveToController.ResultCallback productListener = new ObveToController.ResultCallback() {
        @Override
        public void onFinished(HashMap<String, Object> hashMap, boolean cancel) {
            if (cancel) {
                return;
            }
            LogUtils.d("CtsShopDataManager", "params:" + hashMap);
            if (hashMap == null || (hashMap.get("rctview") == null && hashMap.get("cart") == null
                    && hashMap.get("favorite") == null && hashMap.get("list") == null)) {
                for (ResultCallback callback : getProductCallbacks()) {
                    callback.onStart();
                }
                clearProductLoader();
                setCommodities(null);
            } else {
                setCommodities(new ArrayList<ShopCommodity>());
                Object recommendList = hashMap.get("rctview");
                Object cartList = hashMap.get("cart");
                Object favoriteList = hashMap.get("favorite");
                Object hotsaleList = hashMap.get("list");
                ArrayList<ShopCommodity> recentView = new ArrayList<>();
                ArrayList<ShopCommodity> recommend = new ArrayList<>();
                ArrayList<ShopCommodity> hotsale = new ArrayList<>();
                // Cart and favorite lists are pooled, so mergeCommodities counts a product once
                // for each list it appears in.
                if (cartList != null) {
                    recommend.addAll((ArrayList<ShopCommodity>) cartList);
                }
                if (favoriteList != null) {
                    recommend.addAll((ArrayList<ShopCommodity>) favoriteList);
                }
                if (recommendList != null) {
                    recentView = (ArrayList<ShopCommodity>) recommendList;
                }
                if (hotsaleList != null) {
                    hotsale = (ArrayList<ShopCommodity>) hotsaleList;
                }
                mergeCommodities(recentView, recommend, hotsale);
                for (ShopCommodity commodity : getCommodities()) {
                    commodity.setCtsSendMessageListener(getSendMessageListener());
                    commodity.setClickListener(getClickListener());
                }
                for (ResultCallback callback : getProductCallbacks()) {
                    callback.onResult(null);
                }
                // An empty merge still reports onResult but clears productLoader, so the next call
                // fetches again instead of serving an empty list.
                if (getCommodities().isEmpty()) {
                    clearProductLoader();
                }
            }
            getProductCallbacks().clear();
        }
    };

    /**
     * couponCount stays -1 until a count arrives, and error code 1 with no data sets it to 0. A
     * value of 0 or more answers the queue with onResult and keeps couponCountRequest, so later
     * calls are answered from couponCount; otherwise the queue gets onStart and the request is
     * cleared for a retry.
     */
    private NetConnectTask.ResultListener couponListener = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isCancel, String errorExpression, int responseCode, Object responseBean) {
            if (isCancel) {
                return;
            }
            if (responseBean != null) {
                setCouponCount(((Integer) responseBean).intValue());
            }
            if (getCouponCountValue() < 0) {
                int code = ShopOrderParser.parseErrorCode(errorExpression);
                switch(code) {
                    case 1:
                        setCouponCount(0);
                        break;
                    default:
                        break;
                }
            }
            if (getCouponCountValue() > -1) {
                for (ResultCallback callback : getCouponCallbacks()) {
                    callback.onResult(null);
                }
            } else {
                for (ResultCallback callback : getCouponCallbacks()) {
                    callback.onStart();
                }
                clearCouponRequest();
            }
            getCouponCallbacks().clear();
        }
    };

    /**
     * The parser yields either the tracked order or the default ResultCallback that trackOrder set
     * on it. The order is removed from trackRequests by its task index and handed to its own
     * callback; the default callback gets onStart.
     */
    private NetConnectTask.ResultListener trackListener = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isCancel, String errorExpression, int responseCode, Object responseBean) {
            if (isCancel) {
                return;
            }
            if (responseBean != null) {
                if (responseBean instanceof ShopOrder) {
                    ShopOrder order = (ShopOrder) responseBean;
                    removeTrackRequest(order.getTaskIndex());
                    order.getCtsShopDataListener().onResult(order);
                } else if (responseBean instanceof ResultCallback) {
                    ((ResultCallback)responseBean).onStart();
                }
            }
        }
    };
    /**
     * Finds the request whose tag is the index string that trackOrder gave it (task 3 matches tag
     * "3"). The break right after remove stops the for-each over the modified list, which would
     * otherwise throw ConcurrentModificationException.
     */
    private void removeTrackRequest(int taskIndex) {
        String index = String.valueOf(taskIndex);
        for (NetConnectTask request : trackRequests) {
            if (index.equals(request.getTag())) {
                trackRequests.remove(request);
                break;
            }
        }
    }

    /**
     * Passes the order to orderDetailCallback only when the parser returns exactly one; any other
     * outcome leaves the callback uncalled.
     */
    private NetConnectTask.ResultListener detailListener = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isCancel, String errorExpression, int responseCode, Object responseBean) {
            if (isCancel) {
                return;
            }
            if (responseBean != null) {
                ArrayList<ShopOrder> orders = (ArrayList<ShopOrder>) responseBean;
                if (orders.size() == 1) {
                    if (getOrderDetailCallback() != null) {
                        getOrderDetailCallback().onResult(orders.get(0));
                    }
                }
            }
        }
    };

    /**
     * Only a single SKU reaches commodityCallback; empty or multi-SKU responses are dropped.
     */
    private NetConnectTask.ResultListener commodityListener = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(boolean isCancel, String errorExpression, int responseCode, Object responseBean) {
            if (isCancel) {
                return;
            }
            if (responseBean != null) {
                ArrayList<CommodityResponse.CommoditySku> skus = (ArrayList<CommodityResponse.CommoditySku>) responseBean;
                if (skus.size() == 1) {
                    if (getCommodityCallback() != null) {
                        getCommodityCallback().onResult(skus.get(0));
                    }
                }
            }
        }
    };
    /**
     * Holds only the latest caller because loadOrderDetail overwrites it, so a response goes to
     * whichever callback is set when it arrives.
     */
    private ResultCallback orderDetailCallback; // 订单详情回调
    /**
     * These clear methods null a request field after a failure, so the matching load method sends
     * a fresh request instead of treating the load as started.
     */
    private void clearOrderListRequest() {
        orderListRequest = null;
    }
    private void clearProductLoader() {
        productLoader = null;
    }
    private void clearCouponRequest() {
        couponCountRequest = null;
    }
    private void clearOrderPageRequest() {
        orderPageRequest = null;
    }
    private NetConnectTask orderDetailRequest; // 详情卡片获取订单详情
    private ResultCallback commodityCallback; // 商品查询回调
    private NetConnectTask commodityQueryRequest; // 查询单个商品信息

    /**
     * recycler provides both the postDelayed used to start requests and the adapter that
     * refreshMessageList redraws.
     */
    public CtsShopDataManager(CustomServiceActivity ctxt, RecyclerView recycler, CtsDataDealer sendMessageListener) {
        activity = ctxt;
        recyclerView = recycler;
        this.sendMessageListener = sendMessageListener;
    }

    /**
     * Redraws the chat rows, e.g. after the input bar changed what an order row shows.
     */
    public void refreshMessageList() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels the dialogs and running requests, empties cached lists and callback queues, and
     * resets couponCount, trackIndex and pageNum, so each load starts from scratch afterward. The
     * delayed runnables of the order, page, coupon and product loads then find their field null
     * and skip the request.
     */
    public void release() {
        DialogUtils.cancelDialog(selectSheet);
        DialogUtils.cancelDialog(orderDialog);
        if (commodityDialog != null) {
            DialogUtils.cancelDialog(commodityDialog.getSheetDialog());
        }

        if (orders != null) {
            orders.clear();
        }
        NetRequestUtils.cancelIfRunning(orderListRequest);
        orderListRequest = null;
        orderCallbacks.clear();

        if (commodities != null) {
            commodities.clear();
        }
        if (productLoader != null) {
            productLoader.cancel();
        }
        productLoader = null;
        productCallbacks.clear();

        couponCount = -1;
        NetRequestUtils.cancelIfRunning(couponCountRequest);
        couponCountRequest = null;
        couponCallbacks.clear();

        for (NetConnectTask request : trackRequests) {
            NetRequestUtils.cancelIfRunning(request);
        }
        trackRequests.clear();
        trackIndex = 0;

        if (pagedOrders != null) {
            pagedOrders.clear();
        }
        pagedOrders = null;
        pageNum = 1;
        NetRequestUtils.cancelIfRunning(orderPageRequest);
        orderPageRequest = null;
        orderPageCallbacks.clear();
        NetRequestUtils.cancelIfRunning(orderDetailRequest);
        orderDetailCallback = null;
        NetRequestUtils.cancelIfRunning(commodityQueryRequest);
        commodityCallback = null;
    }

    /**
     * Closes only the spec sheet; commodityDialog stays set until the next showCommodityDialog
     * replaces it.
     */
    public void releaseCommodityDialog() {
        if (commodityDialog != null) {
            DialogUtils.cancelDialog(commodityDialog.getSheetDialog());
        }
    }

    /**
     * The map is created on first use and grows across calls. Orders missing a number or status
     * are skipped, and a repeated order number keeps the latest status.
     */
    public void cacheOrderStatus(ArrayList<ShopOrder> orders) {
        if (orders == null) {
            return;
        }
        if (orderStatusMap == null) {
            orderStatusMap = new HashMap<>();
        }
        for (ShopOrder order : orders) {
            if (TextUtils.isEmpty(order.getOrderNo()) || TextUtils.isEmpty(order.getOrderStatus())) {
                continue;
            }
            orderStatusMap.put(order.getOrderNo(), order.getOrderStatus());
        }
    }

    /**
     * Starts from the common request parameters and adds the caller's entries, which win on equal
     * keys. It computes the signature with Wave over the URL and that combined map, and only then
     * adds sign and sign_type, so those two are not part of the signed input.
     */
    public HashMap<String, String> signParams(String url, HashMap<String, String> params) {
        HashMap<String, String> commonHeaders = NetRequestUtils.getCommonParams(activity);
        commonHeaders.putAll(params);
        String sign = Wave.getValueForPostRequest(activity, url, commonHeaders);
        commonHeaders.put("sign", sign);
        commonHeaders.put("sign_type", "md5");
        return commonHeaders;
    }

    /**
     * Null until showOrderDialog has created the dialog.
     */
    public RecyclerViewQuickAdapter<CommodityResponse.CommoditySku> getOrderAdapter() {
        if (orderDialog != null) {
            return orderDialog.getAdapter();
        }
        return null;
    }

    public HashMap<String, String> getOrderStatusMap() {
        return orderStatusMap;
    }

    public ArrayList<ShopCommodity> getCommodities() {
        return commodities;
    }

    public int getCouponCountValue() {
        return couponCount;
    }

    /**
     * Builds a new sheet and view on each call: type 1 shows orders and type 2 shows products,
     * taken from whatever the matching load has cached.
     */
    public void showSelectDialog(int type) {
        if (activity == null) {
            return;
        }
        selectOrderView = (BottomSelectOrderView) LayoutInflater.from(activity).inflate(R.layout.space_service_custom_service_select_order_all, null);
        selectSheet = new LoadingDialog(activity);
        selectSheet.setCanceledOnTouchOutside(true);
        selectOrderView.setSelectListener(this);
        if (type == 1) {
            // The scene is read from preferences with 100 as default; only 102 switches the sheet
            // to pagedOrders.
            int scene = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.CUSTOM_SERVICE_QUICK_CURRENT_SECNE", 100);
            // 场景102时展示可售后的订单
            if (scene == 102) {
                selectOrderView.setReturnOrderData(pagedOrders);
                selectSheet.setTitle(R.string.space_service_ctservice_select_order);
                selectSheet.setContentView(selectOrderView);
                selectOrderView.setNestedScrollingEnabled(true);
                selectSheet.buildContent();
            } else {
                selectOrderView.setOrderData(orders);
                selectSheet.setTitle(R.string.space_service_ctservice_select_order);
                selectSheet.setContentView(selectOrderView);
                selectOrderView.setNestedScrollingEnabled(true);
                selectSheet.buildContent();
            }
        } else if (type == 2) {
            selectOrderView.setCommodityData(commodities);
            selectSheet.setTitle(R.string.space_service_ctservice_select_commodity);
            selectSheet.setContentView(selectOrderView);
            selectOrderView.setNestedScrollingEnabled(true);
            selectSheet.buildContent();
        }

        selectSheet.show();
    }

    /**
     * Requests page pageNum of orders with status can_refund, 10 per page, and replaces
     * orderPageRequest. The start is posted 100 ms later and skipped if release() has nulled the
     * field by then.
     */
    private void fetchOrderPage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        params.put("status", "can_refund");
        HashMap<String, String> headers = signParams("https://shop.example/wap/api/order/list", params);
        orderPageRequest = new NetConnectTask(activity, orderPageListener, new ShopOrderParser(false), "https://shop.example/wap/api/order/list", headers);
        orderPageRequest.setParser(new PassthroughProcessor());
        orderPageRequest.setRequestMethod(1);

        Runnable orderPageRunnable = new Runnable() {
            @Override
            public void run() {
                if (orderPageRequest != null) {
                    orderPageRequest.execute();
                }
            }
        };
        recyclerView.postDelayed(orderPageRunnable, 100);
    }

    /**
     * When a0_2.a() is false the caller gets onStart at once and nothing is sent. If a load has
     * already started, cached orders answer at once or the caller joins the queue; otherwise the
     * caller is queued and page 1 (10 orders) is requested.
     */
    public void loadOrderList(ResultCallback callback) {
        if (!a0_2.a()) {
            if (callback != null) {
                callback.onStart();
            }
            return;
        }
        if (orderListRequest != null) {
            if (callback != null) {
                if (orders != null) {
                    callback.onResult(null);
                } else {
                    orderCallbacks.add(callback);
                }
            }
            return;
        }

        if (callback != null) {
            orderCallbacks.add(callback);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        params.put("pageNum", String.valueOf(1));
        params.put("pageSize", String.valueOf(10));
        HashMap<String, String> headers = signParams("https://shop.example/wap/api/order/list", params);

        orderListRequest = new NetConnectTask(activity, firstPageListener, new ShopOrderParser(false), "https://shop.example/wap/api/order/list", headers);
        orderListRequest.setRequestMethod(1);
        orderListRequest.setParser(new PassthroughProcessor());

        Runnable orderRunnable = new Runnable() {
            @Override
            public void run() {
                if (orderListRequest != null) {
                    orderListRequest.execute();
                }
            }
        };
        recyclerView.postDelayed(orderRunnable, 100);
    }

    /**
     * Uses the same started/cached pattern as loadOrderList, with productLoader marking a started
     * load and commodities the cached result.
     */
    public void loadProducts(ResultCallback callback) {
        if (productLoader != null) {
            if (callback != null) {
                if (commodities != null) {
                    callback.onResult(null);
                } else {
                    productCallbacks.add(callback);
                }
            }
            return;
        }

        if (callback != null) {
            productCallbacks.add(callback);
        }

        ShopCookieHelper.getInstance().refreshCookies(); // 拉商品时设置cookie
        // max sizes the cart, list and favorite requests and matches the cap of 10 in
        // mergeCommodities; showNum limits recent views to 3.
        int max = 10;
        int showNum = 3;
        HashMap<String, String> params = new HashMap<>();
        int favoriteNum = 0;
        // 只有在用户已登录的条件下才能请求收藏列表接口
        boolean isUserLogin = a0_2.a();
        if (isUserLogin) {
            params.put("openid", UserInfoManager.getInstance().getOpenId());
            params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
            favoriteNum = max;
        }
        // The clones are taken before serviceType and productNum are added, so each request gets
        // its own copy of the shared openid and checksum entries.
        HashMap<String, String> favoriteHeader = (HashMap<String, String>)params.clone();
        HashMap<String, String> recommendHeader = (HashMap<String, String>)params.clone();
        HashMap<String, String> commodityHeader = (HashMap<String, String>)params.clone();

        params.put("serviceType", "rctview");
        params.put("productNum", String.valueOf(showNum));
        recommendHeader.put("serviceType", "cart");
        recommendHeader.put("productNum", String.valueOf(max));
        commodityHeader.put("serviceType", "list");
        commodityHeader.put("productNum", String.valueOf(max));

        HashMap<String, String> reqHeader = signParams("https://shop.example/wap/api/product/list", params);
        HashMap<String, String> recommendHader = signParams("https://shop.example/wap/api/product/list", recommendHeader);
        HashMap<String, String> commodityHader = signParams("https://shop.example/wap/api/product/list", commodityHeader);

        // All product requests share one parser instance and have a null listener, because
        // productLoader collects their results.
        ShopCommodityParser shopParser = new ShopCommodityParser(false);
        recentViewRequest = new NetConnectTask(activity, null, shopParser, "https://shop.example/wap/api/product/list", reqHeader);
        recentViewRequest.setParser(new PassthroughProcessor());
        recentViewRequest.setTag("rctview");
        recentViewRequest.setRequestMethod(1);

        cartRequest = new NetConnectTask(activity, null, shopParser, "https://shop.example/wap/api/product/list", recommendHader);
        cartRequest.setParser(new PassthroughProcessor());
        cartRequest.setTag("cart");
        cartRequest.setRequestMethod(1);

        productListRequest = new NetConnectTask(activity, null, shopParser, "https://shop.example/wap/api/product/list", commodityHader);
        productListRequest.setParser(new PassthroughProcessor());
        productListRequest.setTag("list");
        productListRequest.setRequestMethod(1);
        ArrayList<NetConnectTask> requests = new ArrayList<>();
        requests.add(recentViewRequest);
        requests.add(cartRequest);
        requests.add(productListRequest);

        if (isUserLogin) {
            favoriteHeader.put("serviceType", "favorite");
            favoriteHeader.put("productNum", String.valueOf(favoriteNum));
            HashMap<String, String> favoriteHeaders = signParams("https://shop.example/wap/api/product/list", favoriteHeader);
            favoriteRequest = new NetConnectTask(activity, null, shopParser, "https://shop.example/wap/api/product/list", favoriteHeaders);
            favoriteRequest.setParser(new PassthroughProcessor());
            favoriteRequest.setTag("favorite");
            favoriteRequest.setRequestMethod(1);
            requests.add(favoriteRequest);
        }

        // The new controller marks the load as started; the runnable checks it, so a release()
        // within the 100 ms delay stops the start.
        productLoader = new ObveToController();

        Runnable productRunnable = new Runnable() {
            @Override
            public void run() {
                if (productLoader != null) {
                    productLoader.start(requests, productListener);
                }
            }
        };
        recyclerView.postDelayed(productRunnable, 100);
    }

    /**
     * Same started/cached pattern as loadOrderList, with couponCount > -1 standing for cached
     * data; unlike loadOrderList it does not check a0_2.a().
     */
    public void loadCouponCount(ResultCallback callback) {
        if (couponCountRequest != null) {
            if (couponCount > -1) {
                callback.onResult(null);
            } else {
                couponCallbacks.add(callback);
            }
            return;
        }

        couponCallbacks.add(callback);
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        params.put("couponStatus", "0");
        HashMap<String, String> headers = signParams("https://shop.example/wap/api/coupon/count", params);

        couponCountRequest = new NetConnectTask(activity, couponListener, new ShopCouponParser(), "https://shop.example/wap/api/coupon/count", headers);
        couponCountRequest.setParser(new PassthroughProcessor());
        couponCountRequest.setRequestMethod(1);
        Runnable couponRunnable = new Runnable() {
            @Override
            public void run() {
                if (couponCountRequest != null) {
                    couponCountRequest.execute();
                }
            }
        };
        recyclerView.postDelayed(couponRunnable, 100);
    }

    /**
     * While paging is still running (callbacks are queued), a new caller joins the queue even if
     * pagedOrders already holds early pages, so it is answered with the full set. With no queue
     * and data present it is answered at once.
     */
    public void loadOrderPage(ResultCallback callback) {
        if (orderPageRequest != null) {
            if (callback != null) {
                if (pagedOrders != null && orderPageCallbacks.size() == 0) {
                    callback.onResult(null);
                } else {
                    orderPageCallbacks.add(callback);
                }
            }
            return;
        }

        if (callback != null) {
            orderPageCallbacks.add(callback);
        }
        fetchOrderPage();
    }

    /**
     * Each call gets its own request tagged with the current trackIndex, the same number stored on
     * the order, so trackListener can find and drop it when the order returns; for example, the
     * third call after release uses index 2. The callback is stored on the order and also set as
     * the parser's default result.
     */
    public void trackOrder(ShopOrder order, ResultCallback callback) {
        order.setCtsShopDataListener(callback);
        order.setTaskIndex(trackIndex);
        ShopTrackParser trackParser = new ShopTrackParser();
        trackParser.setOrder(order);
        trackParser.setDefaultResult(callback);

        HashMap<String, String> params = new HashMap<>();
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        params.put("orderNo", order.getOrderNo());
        HashMap<String, String> headers = signParams("https://shop.example/wap/api/order/exptrack", params);
        NetConnectTask request = new NetConnectTask(activity, trackListener, trackParser, "https://shop.example/wap/api/order/exptrack", headers);
        request.setParser(new PassthroughProcessor());
        request.setTag(String.valueOf(trackIndex));
        request.setRequestMethod(1);
        request.setExtra(callback);
        // Posted 100 ms later through RequestRunnable, while the request joins trackRequests right
        // away so release() can cancel it.
        Runnable runnable = new RequestRunnable(request);
        recyclerView.postDelayed(runnable, 100);
        trackRequests.add(request);
        trackIndex++;
    }

    /**
     * Runs at once, with no delay or queue: commodityCallback is overwritten and
     * commodityQueryRequest replaced. openid and checksum are sent only when a0_2.a() is true, and
     * an empty channelId or skuId is left out.
     */
    public void queryCommodity(String productId, String channelId, String skuId, ResultCallback callback) {
        commodityCallback = callback;
        HashMap<String, String> params = new HashMap<>();
        if (a0_2.a()) {
            params.put("openid", UserInfoManager.getInstance().getOpenId());
            params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        }
        params.put("productId", productId);
        if (!TextUtils.isEmpty(channelId)) {
            params.put("channel", channelId); // 可空
        }
        if (!TextUtils.isEmpty(skuId)) {
            params.put("skuId", skuId); // 可空
        }
        params.put("appCode", "paradise");

        HashMap<String, String> headers = signParams("https://cust.example/kefu/card/query/commodity", params);

        commodityQueryRequest = new NetConnectTask(activity, commodityListener, new ShopSingleCommodityParser(), "https://cust.example/kefu/card/query/commodity", headers);
        commodityQueryRequest.setParser(new PassthroughProcessor());
        commodityQueryRequest.setRequestMethod(1);
        commodityQueryRequest.execute();
    }

    /**
     * Does nothing, not even a callback, when a0_2.a() is false. Otherwise it sends the detail
     * request at once, using ShopOrderParser(true) where the list loads pass false.
     */
    public void loadOrderDetail(String orderNo, ResultCallback callback) {
        if (!a0_2.a()) {
            return;
        }
        orderDetailCallback = callback;

        HashMap<String, String> params = new HashMap<>();
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        params.put("orderNo", orderNo);

        HashMap<String, String> headers = signParams("https://shop.example/wap/api/order/detail", params);

        orderDetailRequest = new NetConnectTask(activity, detailListener, new ShopOrderParser(true), "https://shop.example/wap/api/order/detail", headers);
        orderDetailRequest.setParser(new PassthroughProcessor());
        orderDetailRequest.setRequestMethod(1);
        orderDetailRequest.execute();
    }
    /**
     * Creates the dialog once, with this manager and the message listener attached, then reuses it
     * on later calls.
     */
    public void showOrderDialog() {
        if (activity == null) {
            return;
        }

        if (orderDialog == null) {
            orderDialog = new SelectCommodityDialog(activity);
            orderDialog.setListener(this);
            orderDialog.setSelectListener(sendMessageListener);
        }
        orderDialog.show();
    }

    /**
     * Wraps url in an order option with code commoditySpec inside an otherwise empty card entry
     * and shows it as a new bottom sheet, replacing commodityDialog. Only onDismissRequested acts:
     * it reopens the order dialog, so closing the spec sheet leads back to order selection.
     */
    public void showCommodityDialog(String url) {
        if (activity == null) {
            return;
        }
        CtsOrderBean.OrderOption orderOption = new CtsOrderBean.OrderOption();
        orderOption.setOptionCode("commoditySpec");
        orderOption.setOptionUrl(url);
        CtsCardEntry cardEntry = new CtsCardEntry("", "", orderOption, null);
        commodityDialog = new ServiceOrderCardCommonDialog(activity, cardEntry, new VBottomSheetBehavior.StateCallback() {
            @Override
            public void onDividerVisibilityChanged(boolean isTorviRia) {

            }

            @Override
            public void onStateChanged(int i) {

            }

            @Override
            public void onSlideStart() {

            }

            @Override
            public void onDismissRequested() {
                showOrderDialog();
            }

            @Override
            public void onHandleBarVisibilityChanged(boolean isVisible) {

            }
        });
        commodityDialog.show(activity.getSupportFragmentManager(), "cts_commodity_dialog");
    }

    public ArrayList<ShopOrder> getOrders() {
        return orders;
    }

    public ArrayList<ShopOrder> getPagedOrders() {
        return pagedOrders;
    }

    private void setPagedOrders(ArrayList<ShopOrder> orders) {
        this.pagedOrders = orders;
    }

    private ArrayList<ResultCallback> getOrderCallbacks() {
        return orderCallbacks;
    }

    private void setOrders(ArrayList<ShopOrder> orders) {
        this.orders = orders;
    }
    private ArrayList<ResultCallback> getOrderPageCallbacks() {
        return orderPageCallbacks;
    }

    private ArrayList<ResultCallback> getProductCallbacks() {
        return productCallbacks;
    }

    private ArrayList<ResultCallback> getCouponCallbacks() {
        return couponCallbacks;
    }

    private void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    private void setCommodities(ArrayList<ShopCommodity> commodities) {
        this.commodities = commodities;
    }

    /**
     * Appends to commodities, which must be a fresh list. Recent views go first, then cart and
     * favorite products not among the recent views, in RepeatCountComparator order, then hot-sale
     * products until the list holds 10. For example, 3 recent views and 12 other distinct products
     * add 7 of those products and no hot-sale items.
     */
    private void mergeCommodities(ArrayList<ShopCommodity> recentView, ArrayList<ShopCommodity> merchtend, ArrayList<ShopCommodity> hotsale) {
        ArrayList<Integer> productIds = new ArrayList<>();
        if (recentView != null) {
            for (ShopCommodity commodity : recentView) {
                productIds.add(Integer.valueOf(commodity.getProductId()));
            }
            commodities.addAll(recentView);
        }
        HashMap<Integer, ShopCommodity> dupId = new HashMap<>();
        ArrayList<ShopCommodity> repeatCountList = new ArrayList<>();
        // Each appearance of an id increments its repeat count once, so an id in both cart and
        // favorite is counted twice, while only its first instance goes into the ranked list.
        for (ShopCommodity commodity : merchtend) {
            int id = commodity.getProductId();
            if (productIds.contains(id)) {
                continue;
            }

            if (!dupId.containsKey(id)) {
                dupId.put(Integer.valueOf(id), commodity);
                commodity.addRepeatCount();
                repeatCountList.add(commodity);
            } else {
                dupId.get(Integer.valueOf(id)).addRepeatCount();
            }
        }
        Collections.sort(repeatCountList, new RepeatCountComparator());

        // The free slots are counted from the number of recent views, not the list size; with 4
        // recent views at most 6 of these products are added.
        for (int i = 0; i + productIds.size() < 10 && i < repeatCountList.size(); i++) {
            commodities.add(repeatCountList.get(i));
        }
        if (commodities.size() >= 10 || hotsale == null) {
            return;
        }

        // Hot-sale items skip any id seen among the recent views or the cart and favorite entries,
        // including entries that the cap above left out.
        for (int i = 0; i < hotsale.size(); i++) {
            if (commodities.size() >= 10) {
                break;
            }
            ShopCommodity commodity = hotsale.get(i);
            int id = commodity.getProductId();
            if (!productIds.contains(id) && !dupId.containsKey(id)) {
                commodities.add(commodity);
            }
        }
    }

    private ResultCallback getCommodityCallback() {
        return commodityCallback;
    }

    private SelectCommodityDialog getOrderDialog() {
        return orderDialog;
    }

    private CtsDataDealer getSendMessageListener() {
        return sendMessageListener;
    }

    private ServiceOrderCardCommonDialog getCommodityDialog() {
        return commodityDialog;
    }

    private View.OnClickListener getClickListener() {
        return clickListener;
    }

    private ResultCallback getOrderDetailCallback() {
        return orderDetailCallback;
    }

    private LoadingDialog getSelectSheet() {
        return selectSheet;
    }

    private int getPageNum() {
        return pageNum;
    }

    private void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Set on each order and product that is bound here; a click closes the select sheet, the order
     * dialog and the spec sheet.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DialogUtils.cancelDialog(getSelectSheet());
            DialogUtils.cancelDialog(getOrderDialog());
            if (getCommodityDialog() != null) {
                DialogUtils.cancelDialog((getCommodityDialog().getSheetDialog()));
            }
        }
    };
}
