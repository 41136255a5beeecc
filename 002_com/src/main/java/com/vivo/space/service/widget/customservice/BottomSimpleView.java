/*
 * Shows a short list of either shop orders or shop commodities, fetched through a
 * CtsShopDataManager, with loading, empty and error states drawn by a SmartLoadView. loadData
 * records the request type, asks the data manager to load and passes one of two ResultCallbacks.
 * On a result, the callback reads the cached list back from the data manager, then either shows an
 * empty state or trims the list and binds it to the RecyclerView. The click handler, the EventBus
 * refresh handler and the reload classes all act on the type in requestType. setPresenter and
 * setBottomInputBar must run before loadData, since neither field is null-checked.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ErrorListener;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsShopDataManager;
import com.vivo.space.service.customservice.ResultCallback;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;

import event.CustomServiceUiRefreshEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.screen.ScreenSizeUtil;
import app.util3.FileIoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BottomSimpleView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "BottomSimpleView";

    //页面类型：订单、商品
    public static final int TYPE_ORDER = 1;
    static final int TYPE_COMMODITY = 2;

    //展示单个订单的最大数量
    private static final int MAX_SHOW_ORDER_COUNT = 2;
    //展示单个订单的最大数量(大屏)
    private static final int MAX_SHOW_ORDER_COUNT_BIG_SCREEN = 4;

    //展示单个商品的最大数量
    private static final int MAX_SHOW_COMMODITY_COUNT = 2;
    //展示单个商品的最大数量(大屏)
    private static final int MAX_SHOW_COMMODITY_COUNT_BIG_SCREEN = 6;

    /**
     * Constructor context, used for strings, layout managers and the screen-width checks that
     * choose between list and grid.
     */
    private Context context;
    //商品数据
    private ArrayList<ShopCommodity> commodityList;
    //订单数据
    private ArrayList<ShopOrder> orderList;
    //查看全部商品/订单
    private TextView showAllView;
    /**
     * Its retry listener is switched by updateLoadState: set on FAILED, cleared on EMPTY.
     */
    private SmartLoadView loadView;
    //商品、订单列表
    private RecyclerView recyclerView;
    //订单适配器
    private RecyclerViewQuickAdapter<ShopOrder> orderAdapter;
    //商品型适配器
    private RecyclerViewQuickAdapter<ShopCommodity> commodityAdapter;
    //商品type
    private int requestType;
    //底部输入栏
    private ServiceInputBarView bottomInputBar;
    //上方输入框，用于刷新提示
    private ServiceInputBarView topInputBar;
    /**
     * Background follows night mode; it is set on inflate and again on every configuration change.
     */
    private View footerView;
    /**
     * Starts at 100; the order callback moves it to 102 when the stored scene is 102, and back to
     * 100 when the stored scene is anything else.
     */
    private int quickScene = 100;

    /**
     * One instance, reused each time a failed state is shown, so every retry click goes back
     * through this view.
     */
    private ReloadClickListener mReloadClickListener = new ReloadClickListener(this);
    /**
     * Set through setPresenter; loadData, onClick and both callbacks dereference it without a null
     * check.
     */
    private CtsShopDataManager customServicePresenter;
    //订单cell回调
    private ResultCallback orderListener = new ResultCallback() {
        @Override
        public void onResult(Object val) {
            requestType = TYPE_ORDER;
            // Same preference key and default as loadData, so a stored value of 102 reads the
            // paged orders and any other value reads the plain order list.
            int curScene = SettingPreferences
                    .getInstance().getInt("com.vivo.space.spkey.CUSTOM_SERVICE_QUICK_CURRENT_SECNE",
                            100);
            if (102 == curScene) {
                orderList = customServicePresenter.getPagedOrders();
                if (curScene != quickScene) {
                    quickScene = curScene;
                }
            } else {
                orderList = customServicePresenter.getOrders();
                if (quickScene == 102) {
                    quickScene = 100;
                }
            }
            androidx.concurrent.futures.b_2.c(orderList,
                    new StringBuilder("mShopOrderListener orderList size="), TAG);
            if (ArouterLogger.isListEmpty(orderList)) {
                updateLoadState(LoadState.EMPTY,
                        context.getString(R.string.space_service_ctservice_show_no_order));
            } else {
                updateLoadState(LoadState.SUCCESS, null);
                // Made visible before binding; setOrderListData still returns early if no order
                // has any commodity, leaving the list empty.
                recyclerView.setVisibility(View.VISIBLE);
                showAllView.setVisibility(View.VISIBLE);
                // The full list is passed; trimming to the screen-dependent maximum happens in
                // setOrderListData.
                setOrderListData(orderList);
            }
        }

        @Override
        public void onStart() {
            requestType = TYPE_ORDER;
            updateLoadState(LoadState.FAILED, null);
        }

        @Override
        public void onFinish() {
            requestType = TYPE_ORDER;
            updateLoadState(LoadState.FAILED,
                    context.getString(com.vivo.space.lib.R.string.space_lib_please_re_login));
        }
    };

    //商品cell回调
    private ResultCallback commodityListener = new ResultCallback() {
        @Override
        public void onResult(Object val) {
            requestType = TYPE_COMMODITY;
            // Only the data manager's cached commodities are read; the val argument is not used.
            commodityList = customServicePresenter.getCommodities();
            androidx.concurrent.futures.b_2.c(commodityList,
                    new StringBuilder("mShopCommodityListener mCommodityList size="), TAG);

            if (ArouterLogger.isListEmpty(commodityList)) {
                updateLoadState(LoadState.EMPTY,
                        context.getString(R.string.space_service_ctservice_show_no_commodity));
            } else {
                updateLoadState(LoadState.SUCCESS, null);
                recyclerView.setVisibility(View.VISIBLE);
                showAllView.setVisibility(View.VISIBLE);
                setCommodityListData(commodityList);
            }
        }

        @Override
        public void onStart() {
            requestType = TYPE_COMMODITY;
            updateLoadState(LoadState.FAILED, null);
        }

        @Override
        public void onFinish() {
            requestType = TYPE_COMMODITY;
        }
    };

    public BottomSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so onMessageEvent fires only for an on-screen view, and
        // unregistering on detach stops the default bus from keeping a reference to it.
        EventBus.getDefault().register(this);
        LogUtils.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        LogUtils.d(TAG, "onDetachedFromWindow");
    }

    @Override
    protected void onFinishInflate() {
        footerView = findViewById(R.id.view_more);
        footerView.setBackgroundResource(LibExtendHelper.isContextNightMode(getContext())
                ? com.vivo.space.lib.R.color.color_0f0f0f : com.vivo.space.lib.R.color.white);

        recyclerView = findViewById(R.id.commodity_recyclerview);
        // A linear layout is the starting point; each setXxxListData call replaces the layout
        // manager according to the current screen width.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        showAllView = findViewById(R.id.tv_show_all);
        // The text and the arrow share onClick, so both open the same selection dialog.
        showAllView.setOnClickListener(this);
        ImageView ivJumpAll = findViewById(R.id.img_arrow);
        ivJumpAll.setOnClickListener(this);

        loadView = findViewById(R.id.common_loadview);
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
        // Opens the dialog for whichever type was loaded last; topInputBar is optional and is only
        // refreshed if it was set.
        customServicePresenter.showSelectDialog(requestType);
        if (topInputBar != null) {
            topInputBar.refreshInputBar();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding every item makes convert run again, which reapplies the night-mode background
        // of each cell.
        if (commodityAdapter != null) {
            commodityAdapter.notifyItemRangeChanged(0, commodityAdapter.getItemCount());
        }
        if (orderAdapter != null) {
            orderAdapter.notifyItemRangeChanged(0, orderAdapter.getItemCount());
        }
        if (footerView != null) {
            footerView.setBackgroundResource(LibExtendHelper.isContextNightMode(getContext())
                    ? com.vivo.space.lib.R.color.color_0f0f0f : com.vivo.space.lib.R.color.white);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CustomServiceUiRefreshEvent event) {
        LogUtils.i(TAG, "CustomServiceUiRefreshEvent");
        // Events can arrive before onFinishInflate has found the RecyclerView.
        if (recyclerView == null) {
            return;
        }

        // Rebinds the cached list for the current type; since width is checked again, a rotation
        // can switch list and grid and change how many items appear.
        if (requestType == TYPE_ORDER) {
            setOrderListData(orderList);
        } else if (requestType == TYPE_COMMODITY) {
            setCommodityListData(commodityList);
        }
    }

    /**
     * 加载订单或商品列表
     *
     * @param type 上一级type
     */
    public final void loadData(Object type) {
        // Defaults to orders when type is null or not an Integer; any Integer other than
        // TYPE_ORDER, such as 2 or 7, loads products.
        requestType = TYPE_ORDER;
        if (type != null && (type instanceof Integer)) {
            requestType = (Integer) type;
        }
        updateLoadState(LoadState.LOADING, null);
        if (requestType == TYPE_ORDER) {
            int curScene = SettingPreferences
                    .getInstance().getInt("com.vivo.space.spkey.CUSTOM_SERVICE_QUICK_CURRENT_SECNE",
                            100);
            // Chooses paged or plain orders from the stored scene; the order callback checks the
            // same value to read the matching cache.
            if (102 == curScene) {
                customServicePresenter.loadOrderPage(orderListener);
            } else {
                customServicePresenter.loadOrderList(orderListener);
            }
        } else {
            customServicePresenter.loadProducts(commodityListener);
        }
    }

    /**
     * Called by name from ReloadRunnable through LoginHelper, so renaming it or changing its
     * parameter type breaks the order reload path.
     */
    @ReflectionMethod
    public void reLoadData(Integer type) {
        updateLoadState(LoadState.LOADING, null);
        loadData(type);
    }

    /**
     * The three package-private accessors exist for ReloadClickListener and ReloadRunnable.
     */
    SmartLoadView getLoadView() {
        return loadView;
    }

    int getRequestType() {
        return requestType;
    }

    Context getViewContext() {
        return context;
    }

    /**
     * 设置适配器数据
     *
     * @param commodityList 商品数据
     */
    private void setCommodityListData(ArrayList<ShopCommodity> commodityList) {
        // Height is changed before the empty check, so the input bar adjusts even when nothing is
        // shown; 2 is used for commodities and 1 for orders.
        bottomInputBar.changeBottomHeight(2);

        if (ArouterLogger.isListEmpty(commodityList)) {
            return;
        }
        int maxCount = MAX_SHOW_COMMODITY_COUNT;
        // A screen wider than the medium threshold gets a two-column grid of up to 6 items,
        // otherwise a single column of up to 2. With 10 commodities that is 6 items in three rows
        // on a wide screen and 2 on a narrow one.
        if (ScreenSizeUtil.getRealScreenWidth(context)
                > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            maxCount = MAX_SHOW_COMMODITY_COUNT_BIG_SCREEN;
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        //最多取前maxCount个展示
        int realListCount = Math.min(maxCount, commodityList.size());
        LogUtils.d(TAG, "setCommodityListData realListCount=" + realListCount);
        // Copies the leading elements into a new ArrayList, so the list the adapter holds is not a
        // view backed by commodityList.
        final ArrayList<ShopCommodity> commoditySubList = new ArrayList<ShopCommodity>
                (commodityList.subList(0, realListCount));
        if (ArouterLogger.isListEmpty(commoditySubList)) {
            return;
        }
        androidx.concurrent.futures.b_2.c(commoditySubList,
                new StringBuilder("setCommodityListData commoditySubList.size="), TAG);
        // The adapter is built only on the first call; later calls replace its data and keep the
        // same instance.
        if (commodityAdapter == null) {
            commodityAdapter = new RecyclerViewQuickAdapter<ShopCommodity>(commoditySubList) {
                @Override
                public final int getLayoutId(int viewType) {
                    return R.layout.space_service_custom_service_commodity_view;
                }

                @Override
                public final void convert(RecyclerViewQuickAdapter.VH holder, ShopCommodity commodity, int position) {
                    androidx.constraintlayout.widget.b_2.b(position, "setCommodityListData convert position=", TAG);
                    CommodityItemView commodityItemView = holder.itemView.findViewById(R.id.commodity_item_layout);
                    // Applied on each bind, so a night-mode switch is picked up once
                    // onConfigurationChanged rebinds the items.
                    commodityItemView.setBackgroundResource(
                            LibExtendHelper.isContextNightMode(BottomSimpleView.this.getContext())
                            ? com.vivo.space.lib.R.color.color_0f0f0f : com.vivo.space.lib.R.color.white);
                    if (ScreenSizeUtil.getRealScreenWidth(context)
                            > ScreenSizeUtil.getMediumScreenThreshold(context)) {
                        if (position != commoditySubList.size() - 1) {
                            commoditySubList.size();
                        }
                    } else {
                        commoditySubList.size();
                    }
                }
            };
        } else {
            commodityAdapter.replaceData(commoditySubList);
        }

        // Set again on every call, including when the adapter is reused, after the layout manager
        // may have been replaced.
        recyclerView.setAdapter(commodityAdapter);
    }

    /**
     * 设置适配器数据
     *
     * @param orderList 订单数据
     */
    private void setOrderListData(ArrayList<ShopOrder> orderList) {
        bottomInputBar.changeBottomHeight(1);

        if (ArouterLogger.isListEmpty(orderList)) {
            return;
        }
        int maxCount = MAX_SHOW_ORDER_COUNT;
        if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            maxCount = MAX_SHOW_ORDER_COUNT_BIG_SCREEN;
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        // Flattens orders into one entry per order commodity, each entry a clone of its order with
        // the index of the commodity it shows, stopping at maxCount. Narrow screen, order A with 3
        // commodities and order B with 1: entries A#0 and A#1. A wide screen allows 4: A#0, A#1,
        // A#2, B#0.
        final ArrayList<ShopOrder> orderSubList = new ArrayList<ShopOrder>();
        for (ShopOrder shopOrder : orderList) {
            final ArrayList<ShopOrder.OrderCommodity> commodityList = shopOrder.getCommodityList();
            // Orders with no commodities add no entries.
            if (!ArouterLogger.isListEmpty(commodityList)) {
                for (ShopOrder.OrderCommodity orderCommodity : commodityList) {
                    if (orderSubList.size() < maxCount) {
                        final ShopOrder shopOrderItem = shopOrder.clone();
                        shopOrderItem.setShowCommodityIndex(commodityList.indexOf(orderCommodity));
                        orderSubList.add(shopOrderItem);
                    }
                }
            }
        }

        if (ArouterLogger.isListEmpty(orderSubList)) {
            return;
        }
        androidx.concurrent.futures.b_2.c(orderSubList,
                new StringBuilder("setOrderListData orderSubList.size="), TAG);
        // Built once, as for commodities, and uses the same item layout.
        if (orderAdapter == null) {
            orderAdapter = new RecyclerViewQuickAdapter<ShopOrder>(orderSubList) {
                @Override
                public final int getLayoutId(int viewType) {
                    return R.layout.space_service_custom_service_commodity_view;
                }

                @Override
                public final void convert(RecyclerViewQuickAdapter.VH holder, ShopOrder order, int position) {
                    androidx.constraintlayout.widget.b_2.b(position, "setOrderListData convert position=", TAG);
                    CommodityItemView commodityItemView = holder.itemView.findViewById(R.id.commodity_item_layout);
                    commodityItemView.setBackgroundResource(
                            LibExtendHelper.isContextNightMode(BottomSimpleView.this.getContext())
                            ? com.vivo.space.lib.R.color.color_0f0f0f : com.vivo.space.lib.R.color.white);
                    if (ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context)) {
                        if (position != orderSubList.size() - 1) {
                            orderSubList.size();
                        }
                    } else {
                        orderSubList.size();
                    }
                }
            };
        } else {
            orderAdapter.replaceData(orderSubList);
        }
        recyclerView.setAdapter(orderAdapter);
    }

    /**
     * 设置加载状态
     *
     * @param loadState
     */
    private void updateLoadState(LoadState loadState, String errorInfo) {
        switch (loadState) {
            case FAILED:
                // Without a message, the ErrorListener decides the view: whatError 0 shows a
                // network error, any other code a server error, both offering a reload.
                if (TextUtils.isEmpty(errorInfo)) {
                    FileIoUtil.showNetExceptionMessage(new ErrorListener() {
                        @Override
                        public void onError(int whatError, String errorInfo) {
                            if (whatError == 0) {
                                loadView.showNetworkError(com.vivo.space.lib.R.string.space_lib_click_reload, errorInfo);
                            } else {
                                loadView.showServerError(com.vivo.space.lib.R.string.space_lib_click_reload, errorInfo);
                            }
                        }
                    });
                } else {
                    // A message means the order callback's re-login case, shown as a server error
                    // with the login prompt.
                    loadView.showServerError(R.string.space_service_ctservice_qc_login, errorInfo);
                }
                loadView.setRetryListener(mReloadClickListener);
                break;
            case LOADING:
                break;
            case EMPTY:
                // With no message, the default no-data text is shown; the retry listener is
                // cleared because an empty result is not reloaded from here.
                if (TextUtils.isEmpty(errorInfo)) {
                    loadView.showEmptyById(com.vivo.space.lib.R.string.space_lib_no_server_data);
                } else {
                    loadView.showEmpty(errorInfo);
                }
                loadView.setRetryListener(null);
                break;
            case SUCCESS:
                break;
            // Unhandled states are logged and return before setLoadState, so the load view keeps
            // its previous state.
            default:
                LogUtils.e(TAG, "I don't need this state " + loadState);
                return;
        }
        loadView.setLoadState(loadState);
    }

    /**
     * Required before any list is bound; setOrderListData and setCommodityListData use it without
     * a null check.
     */
    public final void setBottomInputBar(ServiceInputBarView serviceInputBarView) {
        this.bottomInputBar = serviceInputBarView;
    }

    public final void setTopInputBar(ServiceInputBarView serviceInputBarView) {
        this.topInputBar = serviceInputBarView;
    }

    public final void setPresenter(CtsShopDataManager dataManager) {
        this.customServicePresenter = dataManager;
    }

}
