/*
 * Shows the user's shop orders as a paged list, one row per commodity. On its first call, execute
 * shows the order list given to the constructor. Each further page is requested by loadServerData
 * when the list view asks for more, and requestCallback appends the parsed orders. hasNextPage,
 * taken from the first order of each batch, decides whether loading can continue, and pageNum
 * advances only after a page succeeds. The CtsShopDataManager callback signs each request and
 * receives the fetched orders, so it must be set before loading more.
 */
package app.customservice;

import account2.LoginHelper;
import account2.UserInfoManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.list.AbstractLoadMoreListPage;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.service.adapter.ItemAdapter;

import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.service.customservice.CtsShopDataManager;
import com.vivo.space.service.jsonparser.customservice.ShopCommodity;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.jsonparser.customservice.ShopOrderParser;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShopOrderListPage extends AbstractLoadMoreListPage implements LoadMoreListView.OnLoadMoreListener {
    private Context context;
    private CtsShopDataManager callback;

    /**
     * False when the constructor gets a null list. createView then wires no footer or load-more
     * listener, and execute shows nothing.
     */
    private boolean loadMoreEnabled = true;
    private ArrayList<ShopOrder> orderList;

    private NetConnectTask task;
    private boolean dataLoaded = false;

    /**
     * Starts at 2, so the first server request asks for page 2 after the list passed in. It rises
     * by one per successful page and stays put after a failure, so the same page is fetched again.
     */
    private int pageNum = 2;
    /**
     * Gates onLoadMore. It stays false until execute or a response finds a next page.
     */
    private boolean hasNextPage = false;
    private NetConnectTask.ResultListener requestCallback = new NetConnectTask.ResultListener() {
        @Override
        public void onResult(
                final boolean result, final String responseString, int requestFrom, Object parseObject) {
            if (result) {
                return;
            }
            hasNextPage = false;
            // A parsed list means success: the callback caches the order status and binds the
            // orders before they are flattened for display.
            if (parseObject != null) {
                ArrayList<ShopOrder> orders = (ArrayList<ShopOrder>) parseObject;
                if (callback != null) {
                    callback.cacheOrderStatus(orders);
                    callback.bindOrders(orders);
                }
                // Only the first order's hasNext flag decides paging, and an empty batch leaves
                // hasNextPage false.
                if (orders.size() > 0) {
                    hasNextPage = orders.get(0).hasNext();
                }

                // Flattened as in execute, one clone per commodity. The rows go to updateItems
                // with FALSE, unlike the TRUE that execute and showOrders pass.
                ArrayList<ShopOrder> list = new ArrayList();
                for (ShopOrder order : orders) {
                    order.setItemViewType(1014);
                    for (int i = 0; i < order.getCommodityList().size(); i++) {
                        ShopOrder newOrder = order.clone();
                        newOrder.setShowCommodityIndex(i);
                        list.add(newOrder);
                    }
                }
                if (list.size() > 0) {
                    adapter.updateItems(Boolean.FALSE, list);
                }

                // Without a next page the footer is removed, so no further load-more request can
                // start.
                if (!hasNextPage) {
                    listView.setLoadComplete();
                    listView.removeFooter();
                } else {
                    listView.showLoadError(false);
                }
                pageNum++;
            } else {
                // With no parsed result, the response body is checked for an error code: 2 prompts
                // a new login, and anything else shows a load error. hasNextPage is then set true,
                // so the next load-more request retries the same pageNum.
                int errCode = ShopOrderParser.parseErrorCode(responseString);
                if (errCode == 2) {
                    listView.showReLoginPrompt();
                } else {
                    listView.showLoadError(true);
                }

                hasNextPage = true;
            }
            listView.finishFootLoading();
        }
    };

    public ShopOrderListPage(Context context, ArrayList<ShopOrder> orderList) {
        this.context = context;
        this.orderList = orderList;
        if (orderList == null) {
            loadMoreEnabled = false;
        }
    }

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            listView.showLoadError(false);
            listView.finishFootLoading();
            // 重新加载数据
            LoginHelper.getInstance().runWithoutTag(context, new Object[] {this, "loadServerData"});
        }
    }

    /**
     * Reached only through the method-name string in onLoadMore, so renaming it means changing
     * that string too. It needs callback to be set, because signParams is called on it without a
     * null check.
     */
    @ReflectionMethod
    private void loadServerData() {
        listView.showFootLoading();
        listView.beginFootLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        androidx.preference.e_2.b(pageNum, params, "pageNum", 10, "pageSize");
        HashMap<String, String> requestParams =
                callback.signParams("https://shop.example/wap/api/order/list", params);
        // The request uses request method 1 and replaces the task reference, so setupListView
        // cancels the latest request.
        task = new NetConnectTask(context, requestCallback, new ShopOrderParser(false),
                "https://shop.example/wap/api/order/list", requestParams);
        task.setParser(new PassthroughProcessor());
        task.setRequestMethod(1);
        task.execute();
    }

    @Override
    public void execute() {
        // The body runs once; later calls return here even if the first call found no orders.
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        if (orderList == null) {
            return;
        }

        // Each order becomes one clone per commodity, marked with showCommodityIndex. An order
        // with 3 commodities gives rows with indexes 0, 1 and 2, and an order with none adds no
        // row, so a list of only such orders shows EMPTY.
        ArrayList<ShopOrder> list = new ArrayList();
        for (ShopOrder orderIterator : orderList) {
            orderIterator.setItemViewType(1014);
            for (int i = 0; i < orderIterator.getCommodityList().size(); i++) {
                ShopOrder newOrder = orderIterator.clone();
                newOrder.setShowCommodityIndex(i);
                list.add(newOrder);
            }
        }
        if (list.size() == 0) {
            showLoadState(LoadState.EMPTY);
        } else {
            showLoadState(LoadState.SUCCESS);
            adapter.updateItems(Boolean.TRUE, list);
        }

        if (orderList.size() > 0) {
            hasNextPage = orderList.get(0).hasNext();
        }

        if (!hasNextPage) {
            listView.setLoadComplete();
            listView.removeFooter();
        } else {
            listView.showLoadError(false);
        }
    }

    @Override
    public void setupListView() {
        // Cancels any running order request and clears the callback; a response that still arrives
        // then skips the null-guarded callback calls.
        NetRequestUtils.cancelIfRunning(task);
        callback = null;
    }

    public void setCallback(CtsShopDataManager callback) {
        this.callback = callback;
    }

    private ItemAdapter adapter;

    private SmartLoadView loadView;

    /**
     * Must run before execute or any show method, because it creates the adapter and loadView and
     * looks up listView, which they all use.
     */
    public View createView() {
        View contentView = LayoutInflater.from(context).inflate(com.vivo.space.service.R.layout.space_service_normal_list_layout, null, false);
        loadView = contentView.findViewById(com.vivo.space.service.R.id.common_loadview);
        if (loadView != null) {
            int bg = com.vivo.space.lib.R.color.white;
            LibExtendHelper.setViewNightMode(0, loadView);
            if (LibExtendHelper.isContextNightMode(context)) {
                bg = com.vivo.space.lib.R.color.color_282828;
            }
            // The background is white, or color_282828 when the context is in night mode.
            loadView.setLoadLayoutColor(context.getResources().getColor(bg));
        }
        listView = contentView.findViewById(com.vivo.space.service.R.id.common_listview);

        listView.initHeader();
        listView.enableTopOverScroll();
        listView.setVisibility(View.VISIBLE);
        if (loadMoreEnabled) {
            listView.initFooter();
            listView.setLoadMoreListener(this);
            listView.setFooterBackground(com.vivo.space.lib.R.color.color_f7f7f7);
        }
        listView.setBackgroundResource(com.vivo.space.lib.R.color.color_f7f7f7);
        adapter = new ItemAdapter(this.context);
        // The type range 2, 1014 includes view type 1014, which is given to every order and
        // commodity row on this page.
        adapter.setTypeRange(2, 1014);
        listView.setAdapter(adapter);
        return contentView;
    }

    /**
     * Commodities are shown one row each with view type 1014; null is ignored and an empty list
     * shows the EMPTY state.
     */
    public void showCommodities(ArrayList<ShopCommodity> commodities) {
        if (commodities == null) {
            return;
        }
        for (ShopCommodity commodity : commodities) {
            commodity.setItemViewType(1014);
        }
        if (commodities.size() == 0) {
            showLoadState(LoadState.EMPTY);
        } else {
            adapter.updateItems(Boolean.FALSE, commodities);
        }
    }

    /**
     * Flattens the given orders per commodity like execute, but without its run-once guard or
     * paging update; null is ignored.
     */
    public void showOrders(ArrayList<ShopOrder> orders) {
        if (orders == null) {
            return;
        }

        ArrayList<ShopOrder> list = new ArrayList();
        for (ShopOrder orderIterator : orders) {
            orderIterator.setItemViewType(1014);

            for (int i = 0; i < orderIterator.getCommodityList().size(); i++) {
                ShopOrder newOrder = orderIterator.clone();
                newOrder.setShowCommodityIndex(i);
                list.add(newOrder);
            }
        }
        if (list.size() == 0) {
            showLoadState(LoadState.EMPTY);
        } else {
            showLoadState(LoadState.SUCCESS);
            adapter.updateItems(Boolean.TRUE, list);
        }
    }

    private void showLoadState(LoadState state) {
        // Each listed state shows or hides listView and then passes the state to loadView, with
        // LOADING only hiding the list. Any other state is logged and returns before setLoadState.
        switch (state) {
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                // emptyTips is null here, so the empty state always uses the
                // space_lib_no_server_data string.
                String emptyTips = null;
                if (TextUtils.isEmpty(emptyTips)) {
                    loadView.showEmptyById(com.vivo.space.lib.R.string.space_lib_no_server_data);
                } else {
                    loadView.showEmpty(emptyTips);
                }
                loadView.setRetryListener(null);
                break;
            case FAILED:
                listView.setVisibility(View.GONE);
                loadView.showServerErrorById(com.vivo.space.lib.R.string.space_lib_msg_server_error, com.vivo.space.lib.R.string.space_lib_click_reload);
                loadView.setRetryListener(null);
                break;
            default:
                LogUtils.error("OrderListPage", "I don't need this state " + state);
                return;
        }
        loadView.setLoadState(state);
    }
}
