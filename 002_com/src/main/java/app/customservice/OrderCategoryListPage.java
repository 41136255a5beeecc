/*
 * Shows one status-filtered tab of the user's shop orders as a paged list, with one row per
 * commodity. createView inflates the list and load view. execute starts the first load, and
 * onLoadMore and the retry button start later ones; each goes through LoginHelper, which calls the
 * load methods by name. Every request is signed by the CtsShopDataManager set through
 * setCommodityListView. requestCallback then feeds the parsed orders back to that manager, fills
 * the adapter and advances the shared pageNum and hasMore state, while setLoadState switches
 * between the list and the load view.
 */
package app.customservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import account2.LoginHelper;
import account2.UserInfoManager;
import app.list.AbstractLoadMoreListPage;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.service.adapter.ItemAdapter;
import app.util3.FileIoUtil;
import callbacks.ErrorListener;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.service.customservice.CtsShopDataManager;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.jsonparser.customservice.ShopOrderParser;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderCategoryListPage extends AbstractLoadMoreListPage implements LoadMoreListView.OnLoadMoreListener {
    private Context context;
    /**
     * Set by execute and never cleared in this class, so only the first execute call starts a
     * load.
     */
    private boolean loading = false;
    /**
     * 1-based page to request next. It is raised only after a page parses, so a failed page is
     * requested again.
     */
    private int pageNum = 1;
    /**
     * Gate for onLoadMore. It is set true before each load, replaced by the first order's hasNext,
     * and restored to true after a later-page error.
     */
    private boolean hasMore = false;
    private CtsShopDataManager commodityListView;
    private ItemAdapter adapter;
    private SmartLoadView loadView;

    private String status;
    /**
     * Shown in the EMPTY state when the first page yields no commodity rows; null falls back to
     * the generic no-data text.
     */
    private String emptyMessage;

    public OrderCategoryListPage(Context context, String status, String emptyMessage) {
        this.context = context;
        this.status = status;
        this.emptyMessage = emptyMessage;
    }

    public final View createView() {
        View listLayout = LayoutInflater.from(context).inflate(com.vivo.space.service.R.layout.space_service_normal_list_layout, null, false);
        loadView = (SmartLoadView) listLayout.findViewById(com.vivo.space.service.R.id.common_loadview);
        if (loadView != null) {
            LibExtendHelper.setViewNightMode(0, loadView);
            int colorInt;
            if (LibExtendHelper.isContextNightMode(context)) {
                colorInt = com.vivo.space.lib.R.color.color_282828;
            } else {
                colorInt = com.vivo.space.lib.R.color.white;
            }
            loadView.setLoadLayoutColor(context.getResources().getColor(colorInt));
        }
        listView = (LoadMoreListView) listLayout.findViewById(com.vivo.space.service.R.id.common_listview);
        listView.initHeader();
        listView.initFooter();
        listView.setFooterBackground(com.vivo.space.lib.R.color.color_f7f7f7);
        listView.enableTopOverScroll();
        listView.setVisibility(View.VISIBLE);
        listView.setLoadMoreListener(this);
        listView.setBackgroundResource(com.vivo.space.lib.R.color.color_f7f7f7);
        adapter = new ItemAdapter(context);
        // 1014 is the view type that requestCallback gives to every order row.
        adapter.setTypeRange(2, 1014);
        listView.setAdapter(adapter);
        return listLayout;
    }

    /**
     * Reached only through LoginHelper.runWithoutTag, which receives this method's name as a
     * string, so that string and this name must match. It shows the footer progress and then runs
     * the same request used for the first page.
     */
    @ReflectionMethod
    private void loadMoreServerDataImpl() {
        listView.showFootLoading();
        listView.beginFootLoading();
        loadServerDataImpl();
    }

    @ReflectionMethod
    private void loadServerDataImpl() {
        // Only the first page hides the list behind the loading view; later pages show their
        // progress in the footer.
        if (pageNum == 1) {
            setLoadState(LoadState.LOADING, null);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", UserInfoManager.getInstance().getOpenId());
        params.put("checksum", UserInfoManager.getInstance().getAccountCheckSum());
        params.put("status", status);
        androidx.preference.e_2.b(pageNum, params, "pageNum", 10, "pageSize");
        // Signing goes through commodityListView, so setCommodityListView must be called before
        // any load.
        params = commodityListView.signParams("https://shop.vivo.com.cn/wap/api/order/list", params);
        // The reply arrives in requestCallback. The task is kept in request so that setupListView
        // can cancel it.
        request = new NetConnectTask(context, requestCallback, new ShopOrderParser(false), "https://shop.vivo.com.cn/wap/api/order/list", params);
        request.setParser(new PassthroughProcessor());
        request.setRequestMethod(1);
        request.execute();
    }

    /**
     * Retry path from the load view: hasMore is set back to true and the load reruns for the
     * current pageNum.
     */
    static void retryServerLoad(OrderCategoryListPage page) {
        page.hasMore = true;
        LoginHelper.getInstance().runWithoutTag(page.context, page, "loadServerDataImpl");
    }

    @Override
    public void onLoadMore() {
        // Ignored once the server reports no further pages, so the footer cannot start extra
        // requests.
        if (hasMore) {
            listView.showLoadError(false);
            listView.finishFootLoading();
            LoginHelper.getInstance().runWithoutTag(context, this, "loadMoreServerDataImpl");
        }
    }

    @Override
    public void execute() {
        if (loading) {
            return;
        }

        loading = true;
        // The re-login prompt is shown before the request. It stays up unless loadServerDataImpl
        // runs, which replaces it with LOADING on page 1.
        setLoadState(LoadState.FAILED, context.getString(R.string.space_lib_please_re_login));
        hasMore = true;
        LoginHelper.getInstance().runWithoutTag(context, this, "loadServerDataImpl");
    }

    @Override
    public void setupListView() {
        // Acts as teardown: it cancels an in-flight order request and drops the manager, after
        // which requestCallback skips caching and binding orders.
        NetRequestUtils.cancelIfRunning(request);
        commodityListView = null;
    }

    public void setCommodityListView(CtsShopDataManager commodityListView) {
        this.commodityListView = commodityListView;
    }

    /**
     * Hides the list for every state except SUCCESS. FAILED with no message asks FileIoUtil for
     * the error text, showing a network error for code 0 and a server error otherwise, and
     * attaches the retry button. EMPTY removes any retry listener. Unhandled states are only
     * logged and return before the load view changes.
     */
    private void setLoadState(LoadState state, String msg) {
        switch (state) {
            case FAILED:
                listView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(msg)) {
                    FileIoUtil.showNetExceptionMessage(new ErrorListener() {
                        @Override
                        public void onError(int errorCode, String errMsg) {
                            if (errorCode == 0) {
                                loadView.showNetworkError(R.string.space_lib_click_reload, errMsg);
                            } else {
                                loadView.showServerError(R.string.space_lib_click_reload, errMsg);
                            }
                        }
                    });
                } else {
                    loadView.showServerError(com.vivo.space.service.R.string.space_service_ctservice_qc_login, msg);
                }
                loadView.setRetryListener(retryClickListener);
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(msg)) {
                    loadView.showEmptyById(R.string.space_lib_no_server_data);
                } else {
                    loadView.showEmpty(msg);
                }
                loadView.setRetryListener(null);
                break;
            case SUCCESS:
                listView.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                listView.setVisibility(View.GONE);
                break;
            default:
                LogUtils.error("OrderCategoryListPage", "I don't need this state " + state);
                return;
        }
        loadView.setLoadState(state);
    }

    private NetConnectTask request;

    private NetConnectTask.ResultListener requestCallback = new NetConnectTask.ResultListener() {
        @Override
        public final void onResult(boolean result, String errMsg, int requestCode, Object obj) {
            // A true result leaves the list, the paging state and the footer as they are.
            if (result) {
                return;
            }
            hasMore = false;
            if (obj != null) {
                ArrayList<ShopOrder> orderList = (ArrayList<ShopOrder>) obj;
                if (commodityListView != null) {
                    commodityListView.cacheOrderStatus(orderList);
                    commodityListView.bindOrders(orderList);
                }

                if (orderList.size() > 0) {
                    // Paging comes from the first order alone: its hasNext decides whether
                    // onLoadMore may fetch again.
                    hasMore = orderList.get(0).hasNext();
                }

                // 每个商品拆成单独一项展示
                ArrayList itemList = new ArrayList<>();
                // Each order is cloned once per commodity and tagged with that commodity's index.
                // For example, orders with 2 and 3 commodities give 5 rows, and an order with no
                // commodities gives none.
                for (ShopOrder order : orderList) {
                    order.setItemViewType(1014);
                    for (int i = 0; i < order.getCommodityList().size(); i++) {
                        ShopOrder shopItemOrder = order.clone();
                        shopItemOrder.setShowCommodityIndex(i);
                        itemList.add(shopItemOrder);
                    }
                }
                if (itemList.size() > 0) {
                    adapter.updateItems(false, itemList);
                }

                // Only the first page chooses between EMPTY and SUCCESS; later pages never change
                // the load view, even when they add no rows.
                if (pageNum == 1) {
                    if (itemList.size() == 0) {
                        setLoadState(LoadState.EMPTY, emptyMessage);
                    } else {
                        setLoadState(LoadState.SUCCESS, null);
                    }
                }

                if (!hasMore) {
                    listView.setLoadComplete();
                    listView.removeFooter();
                } else {
                    listView.showLoadError(false);
                }
                // Advanced after every parsed page, including an empty one.
                pageNum++;
            } else {
                // Error code 2 marks a login problem. On later pages the footer prompts for
                // re-login, and on page 1 the FAILED view shows the re-login text; other codes get
                // the generic error display.
                int errorCode = ShopOrderParser.parseErrorCode(errMsg);
                if (pageNum > 1) {
                    if (errorCode == 2) {
                        listView.showReLoginPrompt();
                    } else {
                        listView.showLoadError(true);
                    }
                    // hasMore is restored and pageNum is left unchanged, so the next onLoadMore
                    // retries the same page.
                    hasMore = true;
                } else {
                    String emptyMsg = errorCode == 2 ? context.getString(R.string.space_lib_please_re_login) : null;
                    setLoadState(LoadState.FAILED, emptyMsg);
                }
            }
            listView.finishFootLoading();
        }
    };

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Posted to the list's queue, so the reload starts after the click has been handled.
            listView.post(new Runnable() {
                @Override
                public final void run() {
                    OrderCategoryListPage.retryServerLoad(OrderCategoryListPage.this);
                }
            });
        }
    };

    public void showState(LoadState state) {
        setLoadState(state, null);
    }
}
