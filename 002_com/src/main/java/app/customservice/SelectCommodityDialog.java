/*
 * Bottom-sheet dialog that lets the user pick a commodity from a paged list loaded over Retrofit.
 * The constructor builds the views and fetches page 1, and the footer's load-more callback raises
 * pageNum and fetches again while hasMore is true. Replies come back on the main thread to
 * onCommodityListLoaded, which appends them to the commodities list shared with CommodityAdapter;
 * failures go to onLoadMoreError. setLoadState swaps between the recycler and the load view, and
 * the FAILED retry button reloads through ReloadRunnable. The two listeners are only stored here
 * and exposed through static accessors.
 */
package app.customservice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.anim.SpaceBottomSheetDialog;
import shop.cookie.ShopCookieHelper;
import app.loadmore.LoadMoreFooter;
import mainthread.MainScheduler;
import app.obveto.NetRequestUtils;
import app.util3.FileIoUtil;
import ioscheduler.IoScheduler;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.service.R;
import com.vivo.space.service.apiservice.CtsNetService;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsDataDealer;
import com.vivo.space.service.customservice.CtsShopDataManager;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.jsonparser.customservice.CommodityResponse;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import network.retrofit.RetrofitClients;

public final class SelectCommodityDialog extends SpaceBottomSheetDialog {

    private final CustomServiceActivity activity;
    /**
     * Holds every request subscription started by loadCommodities.
     */
    private final CompositeDisposable disposables;

    /**
     * Backing list shared with the adapter. Pages are appended and never cleared here, so rows
     * accumulate across pages.
     */
    private final ArrayList<CommodityResponse.CommoditySku> commodities = new ArrayList<>();
    private RelativeLayout loadViewLayout;
    private final SmartLoadView loadView;
    private final HeaderAndFooterRecyclerView recyclerView;
    private RecyclerViewQuickAdapter<CommodityResponse.CommoditySku> adapter;
    private LoadMoreFooter loadMore;
    private boolean hasMore = false;
    /**
     * 1-based page of the latest request. The footer raises it before loading, and onLoadMoreError
     * lowers it after a later page fails.
     */
    private int pageNum = 1;
    private CtsDataDealer selectListener;
    private CtsShopDataManager listener;

    public SelectCommodityDialog(CustomServiceActivity activity) {
        super(activity);
        this.activity = activity;
        disposables = new CompositeDisposable();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.space_service_cts_select_commodity_dialog_view, null);
        setContentView(view);
        setTitle(R.string.space_service_consult_select_commodity_title);
        getBehavior().setSizeMode(2);
        setCanceledOnTouchOutside(true);
        buildContent();
        getWindow().setNavigationBarColor(0xffffffff);

        recyclerView = view.findViewById(R.id.commodity_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        loadViewLayout = view.findViewById(com.vivo.space.service.R.id.common_loadview_layout);
        loadView = view.findViewById(com.vivo.space.service.R.id.common_loadview);
        // Shows the loading view until the first reply arrives.
        setLoadState(LoadState.LOADING, "");
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommodityAdapter(this, commodities);
        adapter.setDataList(commodities);
        recyclerView.setAdapter(adapter);
        // Load-more trigger. While more pages exist it requests pageNum + 1; otherwise it only
        // refreshes the footer to its finished look.
        loadMore = new LoadMoreFooter(activity, recyclerView, () -> {
            if (hasMore) {
                pageNum++;
                loadCommodities();
            } else {
                updateLoadMore();
            }
        });
        loadMore.setState(3);
        loadMore.setHintText(activity.getResources().getString(com.vivo.space.lib.R.string.space_lib_footer_load_finish));

        // The first page is requested as soon as the dialog is built, before it is shown.
        loadCommodities();

        setSheetBackgroundColor(activity.getResources().getColor(LibExtendHelper.updateNightMode(activity.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_181818 : com.vivo.space.lib.R.color.color_f8f8f8));
    }

    private void loadCommodities() {

        ShopCookieHelper.getInstance().refreshCookies();
        HashMap<String, String> params = NetRequestUtils.getCommonParams(activity);
        CtsConfig config = CtsConfig.INSTANCE;
        // Falls back to the fixed app code paradise when CtsConfig has not been initialised yet.
        params.put("appCode", CtsConfig.INSTANCE.isConfigInit() ? config.config.getAppCode() : "paradise");
        androidx.preference.e_2.b(pageNum, params, "pageNum", 20, "pageSize");
        CtsNetService service = RetrofitClients.custRetrofit.create(CtsNetService.class);
        // Network work runs on the IO scheduler, and both callbacks run on the main thread, where
        // they can touch the views.
        Disposable request = service.cardCommodityList(params)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(response -> onCommodityListLoaded(this, response), e -> onLoadMoreError(this, e));

        disposables.add(request);
    }

    /**
     * Static accessors that expose private fields to other classes in this package.
     */
    static CustomServiceActivity getActivity(SelectCommodityDialog dialog) {
        return dialog.activity;
    }

    static CtsDataDealer getSelectListener(SelectCommodityDialog dialog) {
        return dialog.selectListener;
    }

    static CtsShopDataManager getListener(SelectCommodityDialog dialog) {
        return dialog.listener;
    }

    /**
     * A null response shows EMPTY even after page 1. An empty page shows EMPTY only on page 1, so
     * earlier rows stay. A filled page is appended, and hasMore comes from isHasNext. For example,
     * page 1 with 20 items and hasNext true shows 20 rows and keeps paging open; page 2 with 5
     * items and hasNext false gives 25 rows and ends paging.
     */
    public static void onCommodityListLoaded(SelectCommodityDialog dialog, CommodityResponse response) {
        if (response == null) {
            dialog.setLoadState(LoadState.EMPTY, "");
            dialog.hasMore = false;
            dialog.updateLoadMore();
        } else {
            CommodityResponse.CommodityPage commodityList = response.result;
            if (commodityList == null || commodityList.getRecords() == null || commodityList.getRecords().isEmpty()) {
                if (dialog.pageNum == 1) {
                    dialog.setLoadState(LoadState.EMPTY, "");
                }
                dialog.hasMore = false;
                dialog.updateLoadMore();
            } else {
                dialog.setLoadState(LoadState.SUCCESS, "");
                dialog.commodities.addAll(commodityList.getRecords());
                dialog.adapter.notifyDataSetChanged();
                dialog.hasMore = commodityList.isHasNext();
                dialog.updateLoadMore();
            }
        }
    }

    /**
     * Footer state 3 while more pages exist. Otherwise the footer goes to state 2 with its spinner
     * hidden and dp12 top and dp32 bottom padding.
     */
    private void updateLoadMore() {
        if (hasMore) {
            loadMore.setState(3);
        } else {
            loadMore.setState(2);
            loadMore.getProgressBar().setVisibility(View.GONE);
            loadMore.getContentView().setPadding(0, activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12), 0, activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp32));
        }
    }

    /**
     * Every state except SUCCESS hides the recycler behind the load view. EMPTY defaults to the
     * browse-products hint and removes the retry listener, while FAILED attaches
     * reloadClickListener. Unknown states are logged, but the night or day background below is
     * still applied.
     */
    private void setLoadState(LoadState state, String msg) {
        switch (state) {
            case LOADING:
                recyclerView.setVisibility(View.GONE);
                loadViewLayout.setVisibility(View.VISIBLE);
                loadView.setLoadState(state);
                break;
            case SUCCESS:
                recyclerView.setVisibility(View.VISIBLE);
                loadViewLayout.setVisibility(View.GONE);
                loadView.setLoadState(state);
                break;
            case EMPTY:
                recyclerView.setVisibility(View.GONE);
                loadViewLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(msg)) {
                    loadView.showEmptyById(R.string.space_service_browse_any_products);
                } else {
                    loadView.showEmpty(msg);
                }
                loadView.setRetryListener(null);
                loadView.setLoadState(state);
                break;
            case FAILED:
                recyclerView.setVisibility(View.GONE);
                loadViewLayout.setVisibility(View.VISIBLE);
                loadView.showServerError(com.vivo.space.lib.R.string.space_lib_click_reload, msg);
                loadView.setRetryListener(reloadClickListener);
                loadView.setLoadState(state);
                break;
            default:
                LogUtils.error("CtsSelectCommodityDialog", "I don't need this state " + state);
        }
        if (LibExtendHelper.isContextNightMode(activity)) {
            loadView.setLoadLayoutColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_181818, null));
        } else {
            loadView.setLoadLayoutColor(activity.getResources().getColor(com.vivo.space.lib.R.color.color_f8f8f8, null));
        }
    }

    static void updateLoadState(SelectCommodityDialog dialog, LoadState state, String msg) {
        dialog.setLoadState(state, msg);
    }

    // 商品列表加载失败回调
    public static void onLoadMoreError(SelectCommodityDialog dialog, Throwable e) {
        // Only a first-page failure replaces the content with FAILED. Later pages keep their rows
        // and only refresh the footer; pageNum steps back, so the next scroll asks for the failed
        // page again. hasMore is left unchanged.
        if (dialog.pageNum == 1) {
            // On page 1, the FAILED message comes from FileIoUtil through
            // CommodityLoadFailedCallback.
            FileIoUtil.showNetExceptionMessage(new CommodityLoadFailedCallback(dialog));
        } else {
            dialog.pageNum--;
        }
        dialog.updateLoadMore();
        androidx.preference.c_2.d(new StringBuilder("getMoreImageInfo error:"), e, "CtsSelectCommodityDialog");
    }

    public final RecyclerViewQuickAdapter<CommodityResponse.CommoditySku> getAdapter() {
        return adapter;
    }

    private final View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Posting defers the reload until after the click. It refetches the current pageNum,
            // which is still 1 after a first-page failure.
            loadView.post(new ReloadRunnable(SelectCommodityDialog.this));
        }
    };

    public final void reload() {
        loadCommodities();
    }

    public final void setSelectListener(CtsDataDealer listener1) {
        selectListener = listener1;
    }

    public final void setListener(CtsShopDataManager listener1) {
        listener = listener1;
    }
}
