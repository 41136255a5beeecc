/*
 * Binds one order floor card in a service list: a row or three-column grid of order tabs, a header
 * whose title and more rows open the order web page (after a login step when required), and a
 * carousel of up to 15 order and logistics quick-view cards. Package-level static accessors and
 * handlers let the adapter, decoration and page-listener classes read this holder's layout
 * managers, data and spacing math, and send card clicks back here. Card clicks branch on service
 * type into pay, logistics, comment or detail flows. The pay flow shows a loading dialog that
 * startPay or showPayError later dismisses, and startPay opens either a native cashier or a web
 * cashier URL built from the response. The Factory inflates the floor layout and declares
 * OrderListUIBean as the payload onBind accepts.
 */
package com.vivo.space.service.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.scroll.BaseListAdapter;
import cashier.PayCallback;
import app.logging.PayManager;
import com.amap.api.col._2sl.n3_2;
import com.vivo.push.a0_2;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.share.helper.ShareParams;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseExpressItem;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderCommentItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderPaidItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderRefundItem;
import com.vivo.space.service.logistics.ServiceLogisticsCardActivity;
import com.vivo.space.service.utils.ServiceStartHelper;
import com.vivo.space.service.widget.QuickViewLayout;
import com.vivo.space.utils.CashierPayLauncher;
import app.anim.ProgressBarDialog;
import app.display.FontSizeUtil;
import event.ServiceEvent;
import org.greenrobot.eventbus.EventBus;
import logging.ExceptionLogger;
import account2.LoginHelper;
import net.welrolor.ActiveFlag;
import app.obveto.NetConnectUtil;
import service.pay.ServicePayManager;
import bill.pay.PayResponse;
import app.exposure.ServiceReporter;
import route.RouterHelper;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;
import ui.toast.ToastUtils;
import app.home.uibean.ActionUIBean;
import app.home.uibean.OrderListUIBean;
import app.router.PageNavigator;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on the title row and the more row. Both listeners are set in onBind only when the
 * floor has tabs, so a floor without tabs never reaches onClick.
 */
public class ServiceOrderViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    private final String TAG = "ServiceOrderViewHolder";

    private SpaceLinearLayout floorLayout;
    private RelativeLayout titleLayout;
    private ViewGroup quickViewContainer;
    private SpaceLinearLayout moreLayout;
    private TextView titleView;
    private final TextView moreView;
    private RecyclerView orderRecycler;
    private QuickViewLayout quickViewLayout;

    /**
     * Last bound floor. It stays null until the first onBind with an OrderListUIBean, so onClick
     * and computeMaxShownCount need a bind to have happened first.
     */
    private OrderListUIBean floorData;
    private ServiceStartHelper linkJumper;

    /**
     * Created on the first bind that has tabs and reused afterwards; later binds only replace its
     * data list.
     */
    private RecyclerViewQuickAdapter adapter;
    /**
     * Created once on the first bind that has quick-view items. Later binds swap its items, and
     * the card click handlers and filterItemsByType read those items back.
     */
    private BaseListAdapter<BaseQuickViewItem> quickViewAdapter;

    /**
     * Both managers are built once in the constructor and onBind switches between them. The
     * identity check in onBind depends on these exact instances being reused.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * Set by the type-1 card click paths just before payBill, and dismissed by startPay or
     * showPayError. Each pay click replaces the reference with a new dialog.
     */
    private ProgressBarDialog loadingDialog;
    /**
     * Counts binds that received an OrderListUIBean. It is incremented before the quick-view
     * exposure check reads it.
     */
    private int bindCount;

    /**
     * Last spacing decoration added to the horizontal row. It is kept so the next bind can remove
     * it before adding a fresh one; otherwise spacings would stack on every rebind.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    public ServiceOrderViewHolder(@NonNull View itemView) {
        super(itemView);

        floorLayout = itemView.findViewById(R.id.layout_order_floor);
        moreLayout = itemView.findViewById(R.id.ll_more);
        titleLayout = itemView.findViewById(R.id.rl_title);
        titleView = itemView.findViewById(R.id.order_floor_title);
        moreView = itemView.findViewById(R.id.order_floor_more);
        orderRecycler = itemView.findViewById(R.id.ll_order);
        quickViewLayout = itemView.findViewById(R.id.simple_banner);
        // Sets the carousel indicator sizes from the dp16 and dp6 dimensions, and only when
        // resources are available.
        if (itemView.getResources() != null) {
            quickViewLayout.setIndicatorStyle(itemView.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16), itemView.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp6));
        }
        quickViewContainer = itemView.findViewById(R.id.quick_view_layout);

        // Uses the context inherited from the base holder. The same helper opens every web and
        // detail link from this card.
        linkJumper = new ServiceStartHelper(context);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // Grid of three columns, used only on the screen type and tab count checked in onBind.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Gives the quick-view container a plain accessibility delegate, but only when
        // accessibility support is reported.
        if (TalkBackUtils.isAccessibilitySupported()) {
            quickViewContainer.setAccessibilityDelegate(new View.AccessibilityDelegate());
        }
    }

    // Accessors used by the decoration, adapter and page listener classes of this package.
    static GridLayoutManager getGridLayoutManager(ServiceOrderViewHolder holder) {
        return holder.gridLayoutManager;
    }

    static OrderListUIBean getFloorData(ServiceOrderViewHolder holder) {
        return holder.floorData;
    }

    static RecyclerView getOrderRecycler(ServiceOrderViewHolder holder) {
        return holder.orderRecycler;
    }

    static BaseListAdapter getQuickViewAdapter(ServiceOrderViewHolder holder) {
        return holder.quickViewAdapter;
    }

    static int getEdgePadding(ServiceOrderViewHolder holder) {
        return holder.computeEdgePadding();
    }

    static int getMaxShownCount(ServiceOrderViewHolder holder) {
        return holder.computeMaxShownCount();
    }

    @Override
    public final void onBind(int position, Object data) {
        androidx.constraintlayout.widget.b_2.b(position, "onBindData and position = ", "ServiceOrderViewHolder");
        // Any other payload is ignored, and the views keep whatever the previous bind set.
        if (!(data instanceof OrderListUIBean)) {
            return;
        }
        floorData = (OrderListUIBean) data;

        // The card drawable depends on night mode and on isHasMore. With isHasMore the bottom
        // padding set below is also 0 instead of dp4.
        if (LibExtendHelper.isContextNightMode(context)){
            floorLayout.setCornerRadius(floorData.isHasMore() ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_12_0_0_bg : com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
        } else {
            floorLayout.setCornerRadius(floorData.isHasMore() ? com.vivo.space.lib.R.drawable.space_lib_card_white_12_12_0_0_bg : com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
        }
        floorLayout.setPadding(0, 0, 0,
                floorData.isHasMore() ? 0 : getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4));
        bindCount++;

        List<ActionUIBean> items = floorData.getTabs();
        // With null or empty tabs nothing below runs, so the title, click listeners, colours and
        // quick view keep their earlier state.
        if (items != null && items.size() > 0){
            // The grid is used only when getScreenTypeOrSmall returns 0 and there are more than 3
            // tabs. For example, 4 tabs on such a screen give a 3-column grid with 2 rows, while 3
            // tabs stay in the horizontal row.
            if (ScreenSizeUtil.getScreenTypeOrSmall(getContext(), true) == 0
                    && items.size() > 3){
                orderRecycler.setLayoutManager(gridLayoutManager);
            } else {
                orderRecycler.setLayoutManager(linearLayoutManager);
            }
            // The subtitle is also the default URL opened by onClick, so the more row is shown
            // only when it exists.
            if (TextUtils.isEmpty(floorData.getSubtitle())) {
                moreLayout.setVisibility(View.GONE);
            } else {
                moreLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(floorData.getTitle())) {
                // Titles longer than 8 characters are cut and given the ellipsis string; for
                // example, a 10-character title keeps its first 8 characters. An empty title
                // leaves the previous text in place.
                if (floorData.getTitle().length() > 8) {
                    titleView.setText(floorData.getTitle().substring(0, 8) + context.getResources().getString(R.string.space_service_ellipsis));
                } else {
                    titleView.setText(floorData.getTitle());
                }
            }
            titleLayout.setOnClickListener(this);
            moreLayout.setOnClickListener(this);

            // The old decoration is removed before the layout check, so switching to the grid also
            // drops the horizontal spacing.
            if (itemDecoration != null){
                orderRecycler.removeItemDecoration(itemDecoration);
            }
            // The gap between tabs spreads the leftover width evenly. For example, with width
            // 1080, margin 60, item width 180, padding 0 and 5 shown: (1080 - 120 - 900 - 0) / 4 =
            // 15 px. With one shown item the divisor is 1.
            if (orderRecycler.getLayoutManager() == linearLayoutManager) {
                final int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);
                final int leftRightMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20);
                final int itemWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60);
                final int containerPadding = computeEdgePadding();
                final int maxShownCount = computeMaxShownCount();
                final int itemSpace = (screenWidth - 2 * leftRightMargin - maxShownCount * itemWidth - 2 * containerPadding)
                        / (maxShownCount > 1 ? maxShownCount - 1 : 1);
                itemDecoration = new OrderItemDecoration(this, itemSpace);
                orderRecycler.addItemDecoration(itemDecoration);
            }

            // The adapter gets the holder so it can use the static accessors. Later binds only
            // replace its list and refresh it fully.
            if (adapter == null) {
                adapter = new OrderFloorAdapter(this, items);
                orderRecycler.setAdapter(adapter);
            } else {
                adapter.setDataList(items);
                adapter.notifyDataSetChanged();
            }

            // 物流\订单轮播卡
            if (!FontSizeUtil.isLargeFontLevel(getContext())) {
                // This block runs only when the font level is not large. At large font levels the
                // container's visibility and height are left as an earlier bind set them.
                List<BaseQuickViewItem> quickItems = null;
                if (floorData != null) {
                    ArrayList<BaseQuickViewItem> quickViewItems = floorData.getCurrentItems();
                    if (quickViewItems != null && quickViewItems.size() > 0) {
                        quickItems = quickViewItems;
                        // At most 15 cards are shown. subList gives a view of the bean's list
                        // rather than a new list.
                        if (quickViewItems.size() > 15) {
                            quickItems = quickViewItems.subList(0, 15);
                        }
                        quickViewContainer.setVisibility(View.VISIBLE);

                        // The taller dp83 height is used for more than one card, likely to leave
                        // room for the page indicator; a single card uses dp66.
                        if (quickItems.size() > 1) {
                            quickViewContainer.getLayoutParams().height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp83);
                        } else {
                            quickViewContainer.getLayoutParams().height = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp66);
                        }

                        if (androidx.collection.e_2.c(context)) {
                            quickViewContainer.setBackgroundResource(com.vivo.space.lib.R.color.color_1e1e1e);
                        } else {
                            quickViewContainer.setBackgroundResource(com.vivo.space.lib.R.color.white);
                        }
                        // The page-change listener is attached only once, together with the first
                        // adapter. Later binds push the new items through setData.
                        if (quickViewAdapter == null) {
                            quickViewAdapter = new OrderQuickViewAdapter(this, quickItems, context);
                            quickViewLayout.updateData(quickViewAdapter);
                            quickViewLayout.setOnPageChangeListener(new OrderPageChangeListener(this));
                        } else {
                            quickViewAdapter.setItems(quickItems);
                            quickViewLayout.setData(quickViewAdapter);
                        }
                        final boolean hasWindowFocus = quickViewLayout.hasWindowFocus();
                        final boolean isAttachedToWindow = quickViewLayout.isAttachedToWindow();
                        // An exposure is reported here only for a single card whose layout is
                        // attached and focused. With several cards this block is skipped, so those
                        // exposures are left to OrderPageChangeListener.
                        if (bindCount >= 1 && isAttachedToWindow && hasWindowFocus && quickItems.size() == 1) {
                            BaseQuickViewItem item = quickItems.get(0);
                            if (item != null) {
                                String order_status_desc = "";
                                if (item instanceof OrderRefundItem) {
                                    order_status_desc = ((OrderRefundItem) item).getOrderStatusDesc();
                                }
                                String delay = "";
                                if (item instanceof OrderCommentItem) {
                                    delay = ((OrderCommentItem) item).isValidTimeRange() ? "2" : "1";
                                }
                                // Cards with subType "service" report a trace event with count "1"
                                // and the express status text as statTitle. Other cards go through
                                // ServiceReporter with position 0.
                                if (TextUtils.equals("service", item.getSubType())) {
                                    HashMap map = n3_2.a("count", "1");
                                    String statusDesc = "";
                                    if (item instanceof BaseExpressItem) {
                                        statusDesc = ((BaseExpressItem) item).getOrderStatusDesc();
                                    }
                                    map.put("statTitle", statusDesc);
                                    VivoDataReportUtils.reportTraceImmediateEvent(1, "012|018|02|077", map);
                                } else {
                                    ServiceReporter.getInstance().reportQuickViewExposure(0,
                                            item.getServiceType(),
                                            item.getOrderNo(),
                                            order_status_desc,
                                            delay);
                                }
                            }
                        }
                    } else {
                        // Hidden when the bean has no current items, so an empty list collapses
                        // the carousel.
                        quickViewContainer.setVisibility(View.GONE);
                    }
                } else {
                    quickViewContainer.setVisibility(View.GONE);
                }
            }
            boolean isDarkMode = androidx.collection.e_2.c(context);
            titleView.setTextColor(context.getResources().getColor(isDarkMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
            moreView.setTextColor(context.getResources().getColor(isDarkMode ? com.vivo.space.lib.R.color.color_99ffffff : com.vivo.space.lib.R.color.color_333333));
        }
    }

    /**
     * Returns how many tabs fit in the horizontal row without scrolling: min(tab count, 5). For
     * example, 3 tabs give 3 and 8 tabs give 5. Null or empty tabs give 5, and floorData must
     * already be bound.
     */
    private int computeMaxShownCount(){
        if (floorData.getTabs() == null || floorData.getTabs().isEmpty()){
            return 5;
        }
        return Math.min(floorData.getTabs().size(), 5);
    }

    /**
     * Returns the side padding used in the spacing math: dp65 above the large-screen threshold,
     * dp32 above the medium one, and 0 otherwise. The thresholds are strict, so a width equal to a
     * threshold falls to the lower tier.
     */
    private int computeEdgePadding(){
        final Context context = this.context;
        final int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);
        final int edgePadding32 = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp32);
        final int edgePadding65 = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp65);
        if (screenWidth > ScreenSizeUtil.getLargeScreenThreshold(context)) {
            return edgePadding65;
        } else if (screenWidth > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            return edgePadding32;
        } else {
            return 0;
        }
    }

    /**
     * Holds the target URL and the floor layout type as one object, so they can travel through the
     * login helper's argument array.
     */
    static final class WebLinkParams {
        String url;
        int type;

        public WebLinkParams() {}
    }

    /**
     * The login helper receives the name "goToWebActivity" as a string, so renaming this method or
     * changing its parameter breaks the call after login. An empty URL does nothing and posts no
     * event.
     */
    @ReflectionMethod
    public void goToWebActivity(WebLinkParams params) {
        LogUtils.d(TAG, "goToWebActivity");
        if (params == null || TextUtils.isEmpty(params.url)) {
            return;
        }
        EventBus.getDefault().post(new ActiveFlag(0));
        linkJumper.startServiceWithOptions(params.type, params.url, true);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.rl_title || v.getId() == R.id.ll_more) {
            String url = floorData.getSubtitle();
            // When isEnabled is set, a fixed shop order page replaces the subtitle URL.
            if (floorData.isEnabled()) {
                url = "https://shop.example/wap/my/order/";
            }
            WebLinkParams params = new WebLinkParams();
            params.url = url;
            params.type = floorData.getLayoutType();
            // When a0_2.a() is false and the floor is visible, navigation is deferred to
            // LoginHelper with this holder, the method name and the params. Otherwise the page
            // opens at once.
            if (!a0_2.a() && floorData.isVisible()) {
                LoginHelper.getInstance().runWithoutTag(context, new Object[]{this, "goToWebActivity", params});
            } else {
                goToWebActivity(params);
            }

            // The click is reported on both branches, even when the login step is not completed.
            String more = getContext().getResources().getString(R.string.space_service_order_floor_more);
            ServiceReporter.getInstance().reportOrderIconClick(5, more);
        }
    }

    public final QuickViewLayout getQuickViewLayout(){
        return quickViewLayout;
    }

    /**
     * Called with a pay response for an order started from a card click. It first dismisses the
     * loading dialog. The context must be an Activity, or the cast below throws
     * ClassCastException.
     */
    public final void startPay(PayResponse payResponse) {
        final String successUrl = payResponse.getData().getOrderSuccessUrl();
        final String orderListUrl = payResponse.getData().getOrderListUrl();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Activity activity = (Activity) context;
        // stateCode -2 posts ActiveFlag(0) and opens nothing. Success posts ActiveFlag(0) and
        // opens the success URL. Any other failure opens the order list URL without posting. An
        // empty URL in either case opens nothing.
        PayCallback payResultCallback = new PayCallback() {

            @Override
            public final void onPayResult(final long stateCode, String merchantOrderNo , final boolean succeed) {
                LogUtils.i(TAG,"onPayResult() merchantOrderNo=" + merchantOrderNo + ",succeed=" + succeed + ",stateCode=" + stateCode);
                if (stateCode == -2){
                    EventBus.getDefault().post(new ActiveFlag(0));
                } else if (succeed) {
                    EventBus.getDefault().post(new ActiveFlag(0));
                }
                if (stateCode != -2) {
                    if (succeed) {
                        if (!TextUtils.isEmpty(successUrl)) {
                            PageNavigator.openWeb(context, successUrl);
                        }
                    } else {
                        if (!TextUtils.isEmpty(orderListUrl)) {
                            PageNavigator.openWeb(context, orderListUrl);
                        }
                    }
                }

            }
        };
        // Both cashier paths need a non-empty order pay URL, even the native one that never uses
        // it.
        if (payResponse.getData() != null && !TextUtils.isEmpty(payResponse.getData().getOrderPayUrl())) {
            PayResponse.PayData payData = payResponse.getData();
            // A non-empty app trade URL selects the native cashier; otherwise the web cashier is
            // opened.
            if (payData.getPayNativeData() != null && !TextUtils.isEmpty(payData.getPayNativeData().getPayAppTradeUrl())) {
                String cashierUrl = payData.getPayNativeData().getPayAppTradeUrl();
                LogUtils.i("ServicePayManager", "startNativeCashier()");
                try {
                    // The trade URL arrives URL-encoded and is decoded before ShareParams parses
                    // it. The report params are filled only after the launch succeeds, and any
                    // exception skips them and is only logged.
                    String decodedUrl = URLDecoder.decode(cashierUrl, "utf-8");
                    ShareParams cashierParams = new ShareParams(decodedUrl);
                    CashierPayLauncher.startPay(activity, cashierParams, payResultCallback);
                    PayManager.getInstance().getReportParams().put("source", "service");
                    PayManager.getInstance().getReportParams().put("plan_id", "");
                    PayManager.getInstance().getReportParams().put("test_id", "");
                    PayManager.getInstance().getReportParams().put("order_id", cashierParams.getMap().get("orderNo"));
                } catch (Exception e) {
                    LogUtils.e("ServicePayManager", "startNativeCashier() error", e);
                }
            } else {
                String orderPayUrl = payData.getOrderPayUrl();
                if (!TextUtils.isEmpty(orderPayUrl)) {
                    // Without pay data the order pay URL is opened as it is, with no query
                    // appended.
                    if (payData.getPayData() != null) {
                        StringBuilder urlBuilder = androidx.constraintlayout.core.a_2.b(orderPayUrl);
                        Map<String, String> payParams = payData.getPayData();
                        StringBuilder paramBuilder = new StringBuilder();
                        try {
                            // Each key and value is form-encoded and appended as "&k=v", and the
                            // first '&' is turned into '?'. For example, {a: "1", b: "x y"} gives
                            // "?a=1&b=x+y"; the pair order follows the map's iteration order.
                            for (Map.Entry<String, String> entry : payParams.entrySet()) {
                                String key = entry.getKey();
                                // Empty keys are skipped, so their values never reach the query.
                                if (TextUtils.isEmpty(key)) {
                                    continue;
                                }
                                if (key != null) {
                                    key = URLEncoder.encode(key, "UTF-8");
                                }
                                String value = entry.getValue();
                                if (value != null) {
                                    value = URLEncoder.encode(value, "UTF-8");
                                }
                                paramBuilder.append("&");
                                paramBuilder.append(key);
                                paramBuilder.append("=");
                                paramBuilder.append(value);
                                // the first separator becomes '?'
                                if (!TextUtils.isEmpty(paramBuilder) && paramBuilder.indexOf("?") == -1) {
                                    paramBuilder.replace(0, 1, "?");
                                }
                            }
                        } catch (Exception e) {
                            ExceptionLogger.log("getUrlParams() Exception=", "ServicePayManager", e);
                        }
                        LogUtils.d("ServicePayManager", "getUrlParams() paramSb=" + paramBuilder.toString());
                        orderPayUrl = urlBuilder.append(paramBuilder.toString()).toString();
                    }
                    LogUtils.i("ServicePayManager", "startH5Cashier()");
                    PageNavigator.openWeb(activity, orderPayUrl);
                } else {
                    LogUtils.i("ServicePayManager", "startCashier() orderPayUrl is empty");
                }
            }
        } else {
            LogUtils.i("ServicePayManager", "startCashier() data is empty");
        }
    }

    /**
     * With a server message it shows that text and posts ActiveFlag(0). Otherwise it shows a
     * no-network toast or a generic network error toast and posts nothing.
     */
    public final void showPayError(PayResponse payResponse) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (payResponse != null && !TextUtils.isEmpty(payResponse.getMsg())) {
            Toast.makeText(context, payResponse.getMsg(), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new ActiveFlag(0));
        } else {
            if (NetConnectUtil.isNoNetwork(context)) {
                ToastUtils.makeToastFromResource(context, com.vivo.space.lib.R.string.space_lib_net_un_connect, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtils.makeToastFromResource(context, R.string.space_service_vivoshop_network_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches a click on quick-view card position by service type, then reports the click for
     * every non-service card, including types with no case. Type 1 starts payment behind a loading
     * dialog. Types 2 and 7 open a service detail or the logistics screen, type 4 opens the
     * comment page, and type 6 opens the detail URL.
     */
    static void handleItemClick(ServiceOrderViewHolder holder, BaseQuickViewItem item, int position) {
        int type = item.getServiceType();
        String orderNo = item.getOrderNo();
        Context context = holder.context;
        switch (type) {
            case 1:
                holder.loadingDialog = new ProgressBarDialog(context);
                holder.loadingDialog.show(context.getResources().getString(R.string.space_service_order_loading));
                // The holder is handed to the pay manager; the dialog stays up until startPay or
                // showPayError dismisses it.
                ServicePayManager.getInstance().payBill(orderNo, holder, context);
                break;
            case 2:
            case 7:
                // Service cards post ServiceEvent, open their detail URL when present and send a
                // trace click event. They are not reported again at the end.
                if (TextUtils.equals("service", item.getSubType())) {
                    EventBus.getDefault().post(new ServiceEvent());
                    if (!TextUtils.isEmpty(item.getOrderDetailUrl())) {
                        holder.linkJumper.handleServiceAction(1, item.getOrderDetailUrl());
                    }
                    HashMap map = n3_2.a("count", "1");
                    String statusDesc = "";
                    if (item instanceof BaseExpressItem) {
                        statusDesc = ((BaseExpressItem) item).getOrderStatusDesc();
                    }
                    map.put("statTitle", statusDesc);
                    VivoDataReportUtils.reportTraceImmediateEvent(2, "012|018|01|077", map);
                } else {
                    // Without a quick-view adapter, a non-service logistics click does nothing.
                    // The screen gets the filtered list and the clicked position.
                    if (holder.quickViewAdapter != null) {
                        ArrayList<BaseQuickViewItem> mItems = holder.filterItemsByType(type);
                        Intent intent = new Intent();
                        intent.setClass(context, ServiceLogisticsCardActivity.class);
                        intent.putParcelableArrayListExtra("TransforData", mItems);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                }
                break;
            case 4:
                RouterHelper.getInstance().build("/shop/comment_activity").withString("orderId", orderNo).navigation(context);
                break;
            case 6:
                if (!TextUtils.isEmpty(item.getOrderDetailUrl())) {
                    holder.linkJumper.handleServiceAction(1, item.getOrderDetailUrl());
                }
                break;
            default:
                break;
        }
        String order_status_desc = "";
        if (item instanceof OrderRefundItem) {
            order_status_desc = ((OrderRefundItem) item).getOrderStatusDesc();
        }
        String delay = "";
        // delay is "2" when the comment item is in its valid time range and "1" otherwise. It
        // stays empty for all other item types.
        if (item instanceof OrderCommentItem) {
            delay = ((OrderCommentItem) item).isValidTimeRange() ? "2" : "1";
        }
        if (!TextUtils.equals("service", item.getSubType())) {
            ServiceReporter.getInstance().reportQuickViewClick(position, type,
                    orderNo, order_status_desc, delay);
        }
    }

    /**
     * Same dispatch as handleItemClick, except for type 1. Payment needs an OrderPaidItem whose
     * order scene is not 3; otherwise nothing opens, but the click is still reported.
     */
    static void handlePaidItemClick(ServiceOrderViewHolder holder, BaseQuickViewItem item, int position) {
        int type = item.getServiceType();
        String orderNo = item.getOrderNo();
        Context context = holder.context;
        switch (type) {
            case 1:
                if (item instanceof OrderPaidItem) {
                    OrderPaidItem paidItem = (OrderPaidItem) item;
                    int orderScene = paidItem.getOrderScene();
                    if (orderScene != 3) {
                        holder.loadingDialog = new ProgressBarDialog(context);
                        holder.loadingDialog.show(context.getResources().getString(R.string.space_service_order_loading));
                        ServicePayManager.getInstance().payBill(orderNo, holder, context);
                    }
                }
                break;
            case 2:
            case 7:
                if (TextUtils.equals("service", item.getSubType())) {
                    EventBus.getDefault().post(new ServiceEvent());
                    if (!TextUtils.isEmpty(item.getOrderDetailUrl())) {
                        holder.linkJumper.handleServiceAction(1, item.getOrderDetailUrl());
                    }
                    HashMap map = n3_2.a("count", "1");
                    String statusDesc = "";
                    if (item instanceof BaseExpressItem) {
                        statusDesc = ((BaseExpressItem) item).getOrderStatusDesc();
                    }
                    map.put("statTitle", statusDesc);
                    VivoDataReportUtils.reportTraceImmediateEvent(2, "012|018|01|077", map);
                } else {
                    if (holder.quickViewAdapter != null) {
                        ArrayList<BaseQuickViewItem> mItems = holder.filterItemsByType(type);
                        Intent intent = new Intent();
                        intent.setClass(context, ServiceLogisticsCardActivity.class);
                        intent.putParcelableArrayListExtra("TransforData", mItems);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                }
                break;
            case 4:
                RouterHelper.getInstance().build("/shop/comment_activity").withString("orderId", orderNo).navigation(context);
                break;
            case 6:
                if (!TextUtils.isEmpty(item.getOrderDetailUrl())) {
                    holder.linkJumper.handleServiceAction(1, item.getOrderDetailUrl());
                }
                break;
            default:
                break;
        }
        String order_status_desc = "";
        if (item instanceof OrderRefundItem) {
            order_status_desc = ((OrderRefundItem) item).getOrderStatusDesc();
        }
        String delay = "";
        if (item instanceof OrderCommentItem) {
            delay = ((OrderCommentItem) item).isValidTimeRange() ? "2" : "1";
        }
        if (!TextUtils.equals("service", item.getSubType())) {
            ServiceReporter.getInstance().reportQuickViewClick(position, type,
                    orderNo, order_status_desc, delay);
        }
    }

    /**
     * For type 7 it returns the adapter's items without the "service" subtype ones; for any other
     * type it returns a copy of all items. The result is a new list each time.
     */
    private ArrayList<BaseQuickViewItem> filterItemsByType(int type){
        ArrayList<BaseQuickViewItem> result = new ArrayList<>();
        if (type == 7){
            for (Object element : quickViewAdapter.getItems()) {
                BaseQuickViewItem item = (BaseQuickViewItem) element;
                if (TextUtils.equals("service", item.getSubType())) {
                    continue;
                }
                result.add(item);
            }
        } else {
            result.addAll(quickViewAdapter.getItems());
        }
        return result;
    }

    /**
     * Creates the holder for this floor. getPayloadClass ties the holder to OrderListUIBean data.
     */
    public static final class Factory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // The layout is inflated with the parent's context but not attached, leaving
            // attachment to RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.space_service_order_floor, parent, false);
            return new ServiceOrderViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            return OrderListUIBean.class;
        }
    }
}
