/*
 * Shows one shop tab as a vertically scrolling list. onCreateView inflates the layout, registers
 * view holder factories with the adapter and reads the tab item from the arguments. It then either
 * restores a saved first page or asks ShopListPresenter to load. Results come back through
 * showData, showLoadMoreError and updateStatusView, which switch between the list and the load
 * view and allow pulling only while the list is visible. The needLoad and isFirstLoad flags decide
 * when ExposureHelper reports item exposure. The first page is kept in cachedDataWrapper so it
 * survives state saving, and static helpers expose private state to other classes in the package.
 */
package com.vivo.space.shop.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torviria.core.utils.VViewUtils;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.widget.ToastUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVBlurLinearLayout;
import com.vivo.space.shop.R;
import com.vivo.space.shop.base.ClassifyBaseFragment;
import com.vivo.space.shop.data.ClassifyTabItem;
import com.vivo.space.shop.data.ShopListDataWrapper;
import com.vivo.space.shop.mvp.BasePresenter;
import com.vivo.space.shop.mvp.MVPBaseFragment;
import com.vivo.space.shop.presenter.ShopListPresenter;
import com.vivo.space.shop.pullrefresh.ClassifyPullRefreshLayout;
import com.vivo.space.shop.uibean.BaseUiBean;
import com.vivo.space.shop.uibean.BlankUiBean;
import com.vivo.space.shop.viewholder.AccessoryMultiViewHolder;
import com.vivo.space.shop.viewholder.BannerViewHolder;
import com.vivo.space.shop.viewholder.ButtonViewHolder;
import com.vivo.space.shop.viewholder.ClassifyTopBlankViewHolder;
import com.vivo.space.shop.viewholder.FliterEntranceViewHolder;
import com.vivo.space.shop.viewholder.ProductMultiClassifyViewHolder;
import com.vivo.space.shop.viewholder.ProductMultiHorizontalViewHolder;
import com.vivo.space.shop.viewholder.ProductMultiViewHolder;
import com.vivo.space.shop.viewholder.TripleTopicViewHolder;
import com.vivo.space.shop.viewholder.productankviewholder.ProductRankViewHolder;
import com.vivo.space.shop.widget.ClassifyRecylcerView;
import com.vivo.space.shop.widget.LoadMoreFooter;
import com.vivo.space.shop.widget.ShopPullLayout;

import app.stats.VivoDataReportUtils;
import blur.BlurHelper;
import blur.BlurPaddingManager;
import device.DeviceUtils;
import errorhint.ErrorCallback;
import errorhint.ErrorHintProvider;
import exposure.ExposureHelper;

import java.util.ArrayList;
import java.util.HashMap;

import network.NetworkUtils;

/**
 * 普通的上下滑动的recyclerview 界面 - 可复用
 *
 */

public class ShopFragment extends MVPBaseFragment implements ClassifyBaseFragment.LoadStateListener, ClassifyBaseFragment.LoadRetryListener {
    /**
     * Also used as the Bundle key under which onSaveInstanceState stores the cached first page and
     * onCreateView reads it back.
     */
    private static final String TAG = "ShopFragment";
    private ClassifyRecylcerView recyclerView;
    /**
     * Supplied by the container through setRefreshLayout. attachRecyclerView does nothing until
     * both this and the list exist.
     */
    private ClassifyPullRefreshLayout refreshLayout;
    private SmartLoadView loadView;
    /**
     * Taken from the ClassifyTabItem argument; it stays 0 when there are no arguments. A saved
     * wrapper is restored only when its id matches this value.
     */
    private int tabId;
    private boolean isRecommend;
    /**
     * Must be set before onCreateView, because that is the only place it is handed to the
     * BlurHelper.
     */
    private SpaceVBlurLinearLayout blurLayout;
    /**
     * Data currently on screen, which may be a later page. cachedDataWrapper, by contrast, only
     * ever holds page 1.
     */
    private ShopListDataWrapper dataWrapper;
    private SmartRecyclerViewBaseAdapter adapter;
    //底部加载更多的View
    private LoadMoreFooter footer;
    //请求到的数据 (用于屏幕方向切换后，更新)
    private ShopListDataWrapper cachedDataWrapper;
    /**
     * Stays -1 until the POSITION argument is read. Only position 0 gets the first-load exposure
     * and trace event.
     */
    private int tabPosition = -1;
    //曝光解析工具
    private ExposureHelper exposureHelper;
    /**
     * Cleared only when onCreateView restores saved data for the same tab.
     */
    private boolean isFirstLoad = true;
    private String tabName;
    private FragmentActivity activity;
    private ShopPullLayout pullLayout;

    /**
     * onLoadStart sets this to false and onLoadEnd sets it back to true. While it is false,
     * showData and resetExposure report exposure right away.
     */
    private boolean needLoad = true;

    @Override
    public final void updateStatusView(LoadState state) {
        AppLogger.log(TAG, "updateStatusView state = " + state.getState());
        // Ignores calls made before the views are inflated or after the fragment is detached, so
        // late presenter callbacks do nothing.
        if (recyclerView == null || loadView == null || !isAdded())
            return;
        switch (state) {
            case SUCCESS:
                recyclerView.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                loadView.setLoadState(state);
                break;
            case FAILED:
                // The type from the provider chooses the error page: 0 shows the network error and
                // any other value shows the server error, both with the click-to-reload text.
                ErrorHintProvider.request(new ErrorCallback() {

                    @Override
                    public final void onResult(int type, String message) {
                        if (type == 0) {
                            loadView.showNetworkError(com.vivo.space.lib.R.string.space_lib_click_reload, message);
                        } else {
                            loadView.showServerError(com.vivo.space.lib.R.string.space_lib_click_reload, message);
                        }
                    }
                });
                recyclerView.setVisibility(View.GONE);
                loadView.setVisibility(View.VISIBLE);
                // The same reload listener is used for the retry button and for the whole load
                // view. The EMPTY case below clears the whole-view listener again.
                loadView.setRetryClickListener(reloadListener);
                loadView.setOnClickListener(reloadListener);
                loadView.setLoadState(state);
                break;
            case LOADING:
                recyclerView.setVisibility(View.GONE);
                loadView.setVisibility(View.VISIBLE);
                loadView.setLoadState(state);
                break;
            case EMPTY:
                recyclerView.setVisibility(View.GONE);
                loadView.setVisibility(View.VISIBLE);
                loadView.setEmptyText(activity.getString(R.string.vivoshop_goods_load_empty));
                loadView.setOnClickListener(null);
                loadView.setLoadState(state);
                break;
            default:
                break;
        }
        // Pulling is enabled exactly when the list is visible. For an unhandled state the
        // visibility, and so the pull setting, stays as it was.
        if (pullLayout != null && recyclerView != null) {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                pullLayout.setPullEnabled(true);
            } else {
                pullLayout.setPullEnabled(false);
            }
        }
    }

    @Override
    public final void onLoadStart() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // A trace event carrying the tab name is reported on every load start.
        stringStringHashMap.put("tab_name", tabName);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "022|000|55|077", stringStringHashMap);
        // Exposure is reported here only if data has already arrived. needLoad is cleared either
        // way, so data arriving later through showData reports its exposure immediately.
        if (needLoad) {
            if (dataWrapper != null) {
                exposureHelper.reportExposure(false);
            }
            needLoad = false;
        } else {
            needLoad = false;
        }
    }

    @Override
    public final void onLoadEnd() {
        // Re-arms onLoadStart so that the next start reports exposure again.
        needLoad = true;
    }

    /**
     * 移除底部加载更多的view
     */

    public final void removeFooter() {
        if (!isAdded())return;
        // The check only asks whether any footer is present, but the call removes this fragment's
        // own footer.
        if (recyclerView != null && recyclerView.getFooterViewsCount() > 0) {
            recyclerView.removeFooterView(footer);
        }
    }


    /*
    首次展示第0个位置，或已触发过onLoadStart时，强制曝光
     */
    public final void resetExposure() {
        if (!isAdded())return;
        // Same condition showData uses: the first load of the tab at position 0, or any time after
        // onLoadStart has run.
        if ((isFirstLoad && tabPosition == 0) || !needLoad) {
            exposureHelper.reportExposure(false);
        }
    }

    /**
     * 重试 刷新列表
     */
    public final void reloadData() {
        BasePresenter presenter = this.presenter;
        // Reloads page 1 with the current wrapper. Nothing happens if the presenter has not been
        // created.
        if (presenter != null) {
            ((ShopListPresenter) presenter).loadPage(1, tabId, dataWrapper, isRecommend, tabName);
        }
    }

    /**
     * container的refreshLayout
     *
     */
    public final void setRefreshLayout(ClassifyPullRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * 显示加载更多失败
     */
    public final void showLoadMoreError() {
        if (!isAdded())return;
        if (footer != null) {
            removeFooter();
            footer.showLoadFailed();
            NetworkUtils.getInstance();
            // The toast text depends on connectivity: with no network the generic no-connection
            // message is shown, otherwise the next-page failure message.
            if (NetworkUtils.isNetworkUnavailable(BaseApplication.getApp())) {
                ToastUtils.makeText(androidx.constraintlayout.motion.widget.e_2.a(), com.vivo.space.lib.R.string.space_lib_net_un_connect, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtils.makeText(androidx.constraintlayout.motion.widget.e_2.a(), R.string.vivoshop_load_next_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 模糊图层设置
     *
     */
    public final void setBlurLayout(SpaceVBlurLinearLayout blurLayout) {
        this.blurLayout = blurLayout;
    }

    /**
     * 显示处理 商品列表数据
     */
    public final void showData(ShopListDataWrapper wrapper, boolean isPositionZeroOrNeedResetExposure) {
        if (!isAdded())return;
        // Emptiness is judged on the list for the current screen type. A null or empty result
        // shows EMPTY and leaves dataWrapper unchanged.
        if (wrapper == null || wrapper.getBaseUiBeans(DeviceUtils.getScreenType(getActivity())) == null
                || wrapper.getBaseUiBeans(DeviceUtils.getScreenType(getActivity())).size() <= 0) {
            updateStatusView(LoadState.EMPTY);
            return;
        }
        //缓存的数据，只缓存第一页数据，并且没有分页
        if (wrapper.getPage() == 1) {
            ShopListDataWrapper tempDataWrapper = new ShopListDataWrapper();
            tempDataWrapper.setRecommend(wrapper.getRecommend());
            tempDataWrapper.setId(tabId);
            tempDataWrapper.setTabName(tabName);
            tempDataWrapper.setPage(1);
            tempDataWrapper.setCache(wrapper.isCache());
            tempDataWrapper.setIsHasNextPage(wrapper.isIsHasNextPage());
            tempDataWrapper.setNormalBaseUiBeans(wrapper.getNormalBaseUiBeans());
            tempDataWrapper.setWidthBaseUiBeans(wrapper.getWidthBaseUiBeans());
            tempDataWrapper.setBaseUiBeans(wrapper.getBaseUiBeans(DeviceUtils.getScreenType(getActivity())));
            tempDataWrapper.setType(wrapper.getType());
            tempDataWrapper.setProductOneHorizontalSourceCount(wrapper.getProductOneHorizontalSourceCount());
            tempDataWrapper.setProductTwoAccessorySourceCount(wrapper.getProductTwoAccessorySourceCount());
            tempDataWrapper.setProductTwoVerticalSourceCount(wrapper.getProductTwoVerticalSourceCount());
            cachedDataWrapper = tempDataWrapper;
            dataWrapper = wrapper;
        } else {
            dataWrapper = wrapper;
        }

        // The exposure helper gets the new list before any exposure is reported below.
        exposureHelper.setUiBeans(dataWrapper.getBaseUiBeans(DeviceUtils.getScreenType(getActivity())));
        // For example, on the first load of the tab at position 0, page 1 reports with false only
        // when the caller passes true, while page 2 or later always reports with true.
        if ((isFirstLoad && tabPosition == 0 || !needLoad)) {
            if (wrapper.getPage() == 1) {
                if (isPositionZeroOrNeedResetExposure) {
                    exposureHelper.reportExposure(false);
                }
            } else {
                exposureHelper.reportExposure(true);
            }
        }

        adapter.setItems(dataWrapper.getBaseUiBeans(DeviceUtils.getScreenType(getActivity())));
        updateStatusView(LoadState.SUCCESS);
        // The load-more footer is attached only after the list has been shown successfully.
        footer.attachTo(recyclerView);
    }

    /**
     * Created along with the fragment, so all retry clicks share one listener bound to this
     * instance.
     */
    private View.OnClickListener reloadListener = new ReloadClickListener(this);

    /**
     * 绑定 recyclerview 给 refresh layout
     */

    public final void attachRecyclerView() {
        // Call this after onCreateView and setRefreshLayout, otherwise it does nothing.
        if (refreshLayout != null && recyclerView != null) {
            refreshLayout.setParentScrollView(recyclerView);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null && dataWrapper != null) {
            // Screen type 0 uses the normal list. Type 1 uses the normal list if the device
            // prefers the normal layout, otherwise the wide list. Any other type uses the wide
            // list.
            if (DeviceUtils.getScreenType(recyclerView.getContext()) == 0) {
                dataWrapper.setBaseUiBeans(dataWrapper.getNormalBaseUiBeans());
            } else if (1 == DeviceUtils.getScreenType(recyclerView.getContext())) {
                if (DeviceUtils.isNormalLayoutPreferred()) {
                    dataWrapper.setBaseUiBeans(dataWrapper.getNormalBaseUiBeans());
                } else {
                    dataWrapper.setBaseUiBeans(dataWrapper.getWidthBaseUiBeans());
                }

            } else {
                dataWrapper.setBaseUiBeans(dataWrapper.getWidthBaseUiBeans());
            }
            if (recyclerView != null) {
                recyclerView.setBackgroundColor(CommonConstants.isNightMode(recyclerView.getContext()) ? Color.BLACK : Color.WHITE);
            }
            // Reads the list back through the same screen-type lookup that showData and
            // onCreateView use.
            ArrayList<BaseUiBean> baseUiBeans = dataWrapper.getBaseUiBeans(DeviceUtils.getScreenType(getActivity()));
            if (baseUiBeans != null && baseUiBeans.size() > 0) {
                // A blank top item is inserted only if one is not already first, so repeated
                // configuration changes do not stack blanks.
                if (!(baseUiBeans.get(0) instanceof BlankUiBean)) {
                    baseUiBeans.add(0, new BlankUiBean());
                }
            }
            adapter.setItems(baseUiBeans);
            adapter.notifyDataSetChanged();
            AppLogger.log(TAG, "onConfigurationChanged");
            // Bottom padding is requested again through the same callback used in onCreateView and
            // onSysNavBarChanged.
            BlurPaddingManager.getInstance().requestPaddingBottom(getActivity(), this::applyBlurPaddingBottom);
        }
    }

    private void applyBlurPaddingBottom(int paddingBottom) {
        if (recyclerView != null) {
            int currentPaddingBottom = recyclerView.getPaddingBottom();
            boolean canScrollVertically = ViewCompat.canScrollVertically(recyclerView, 1);
            AppLogger.log(TAG, "setBlurPaddingBottom: " + paddingBottom + " currentPaddingBottom = " + currentPaddingBottom + " isBottom = " + recyclerView.isBottomStatus() + " canScrollVertically = " + canScrollVertically);
            // When the list is in bottom status and can still scroll down, setStatusThree is
            // called before the new padding is applied.
            if (recyclerView.isBottomStatus() && canScrollVertically) {
                recyclerView.setStatusThree();
            }
        }
        VViewUtils.setPaddingBottom(recyclerView, paddingBottom);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        // Inflated with no parent and attachToRoot false; the view is returned to the framework at
        // the end.
        View view_1 = LayoutInflater.from(activity).inflate(R.layout.vivoshop_normal_recycle_list_layout, null, false);
        loadView = view_1.findViewById(R.id.shop_loading_view);
        recyclerView = view_1.findViewById(R.id.shop_recyclerview);
        pullLayout = view_1.findViewById(R.id.pull_layout);
        footer = new LoadMoreFooter(getContext());
        footer.setBackgroundResource(com.vivo.space.lib.R.color.white);
        // Turns off change animations on a SimpleItemAnimator, so items updated in place are not
        // cross-faded.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The factories registered here decide which item kinds the adapter can build views for.
        ArrayList holderObjectList = new ArrayList<>();
        holderObjectList.add(new ClassifyTopBlankViewHolder.ClassifyTopBlankViewHolderFactory());
        holderObjectList.add(new BannerViewHolder.BannerViewHolderFactory());
        holderObjectList.add(new FliterEntranceViewHolder.FilterEntranceViewHolderFactory());
        holderObjectList.add(new ProductRankViewHolder.ViewHolderFactory());
        holderObjectList.add(new TripleTopicViewHolder.TripleTopicFactory());
        holderObjectList.add(new ProductMultiHorizontalViewHolder.HorizontalFactory());
        holderObjectList.add(new ProductMultiViewHolder.MultiFactory());
        holderObjectList.add(new ProductMultiClassifyViewHolder.ClassifyFactory());
        holderObjectList.add(new AccessoryMultiViewHolder.AccessoryMultiViewHolderFactory());
        holderObjectList.add(new ButtonViewHolder.ButtonViewHolderFactory());
        adapter = new SmartRecyclerViewBaseAdapter(holderObjectList);
        recyclerView.setAdapter(adapter);
        BlurHelper blurHelper = new BlurHelper(getActivity());
        blurHelper.setBlurLayout(blurLayout);
        blurHelper.bindRecyclerView(recyclerView);
        BlurPaddingManager.getInstance().requestPaddingBottom(getActivity(), this::applyBlurPaddingBottom);
        // The list starts without a footer; showData attaches it once data is shown.
        removeFooter();
        // Created before saved state is restored, because restoring calls setUiBeans on it.
        exposureHelper = new ExposureHelper(recyclerView, this);
        recyclerView.setBackgroundColor(CommonConstants.isNightMode(recyclerView.getContext()) ? Color.BLACK : Color.WHITE);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The keys TAB_CONSTANT, POSITION and PULL_MODEL must match the arguments the creator
            // puts in. A missing int reads as 0.
            Parcelable parcelable = bundle.getParcelable("TAB_CONSTANT");
            tabPosition = bundle.getInt("POSITION");
            int pullModel = bundle.getInt("PULL_MODEL");
            pullLayout.setPullModel(pullModel);

            if (parcelable instanceof ClassifyTabItem) {
                ClassifyTabItem item = (ClassifyTabItem) parcelable;
                tabId = item.getId();
                isRecommend = item.isRecommend();
                tabName = item.getName();
                // This tab type decides in ReloadRunnable whether a reload goes through the event
                // bus.
                tabType = item.getTabWidth();
            }
        }

        if (savedInstanceState != null) {
            ShopListDataWrapper cachedData = (ShopListDataWrapper) savedInstanceState.getSerializable(TAG);
            // Saved data is reused only for the same tab. It then counts as not the first load,
            // which turns off the first-load exposure and trace event.
            if (cachedData != null && cachedData.getId() == tabId) {
                cachedDataWrapper = cachedData;
                dataWrapper = cachedData;
                isFirstLoad = false;
                exposureHelper.setUiBeans(cachedDataWrapper.getBaseUiBeans(DeviceUtils.getScreenType(getActivity())));
            }
        }
        // Same trace event as onLoadStart, sent here for the first tab because it is shown on its
        // first load.
        if (isFirstLoad && tabPosition == 0) {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("tab_name", tabName);
            VivoDataReportUtils.reportTraceImmediateEvent(2, "022|000|55|077", stringStringHashMap);
        }
        // With no usable data the presenter fetches the tab. Otherwise the restored list is shown
        // at once without a request.
        if (dataWrapper == null || dataWrapper.getBaseUiBeans(DeviceUtils.getScreenType(getActivity())).isEmpty()) {
            ((ShopListPresenter) presenter).loadData(tabId, tabName, isRecommend);
        } else {
            updateStatusView(LoadState.SUCCESS);
            adapter.setItems(dataWrapper.getBaseUiBeans(DeviceUtils.getScreenType(getActivity())));
        }

        return view_1;
    }

    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        // The presenter is attached to the hosting activity when it is created and released in
        // onDestroy.
        ShopListPresenter presenter = new ShopListPresenter();
        presenter.attach(getActivity());
        return presenter;
    }

    @Override
    public final void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected final boolean shouldUseBlur() {
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BasePresenter presenter = this.presenter;
        if (presenter != null) {
            ((ShopListPresenter) presenter).release();
        }
    }

    @Override
    protected final void onSysNavBarChanged() {
        AppLogger.log(TAG, "onSysNavBarConfigChange");
        BlurPaddingManager.getInstance().requestPaddingBottom(getActivity(), this::applyBlurPaddingBottom);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores only the cached first page, which may still be null if no page 1 has arrived yet.
        outState.putSerializable(TAG, cachedDataWrapper);
        super.onSaveInstanceState(outState);
    }


    /**
     * Package-level static accessors that let other classes in this package read this fragment's
     * private fields.
     */
    static ClassifyPullRefreshLayout getRefreshLayout(ShopFragment fragment) {
        return fragment.refreshLayout;
    }

    static int getTabType(ShopFragment fragment) {
        return fragment.tabType;
    }

    static int getTabId(ShopFragment fragment) {
        return fragment.tabId;
    }

    static LoadMoreFooter getFooter(ShopFragment fragment) {
        return fragment.footer;
    }

    static ShopListDataWrapper getDataWrapper(ShopFragment fragment) {
        return fragment.dataWrapper;
    }

    /**
     * Stays 0 unless a ClassifyTabItem argument supplies the tab width.
     */
    private int tabType;

    static boolean isRecommend(ShopFragment fragment) {
        return fragment.isRecommend;
    }

    static ExposureHelper getExposureHelper(ShopFragment fragment) {
        return fragment.exposureHelper;
    }

    static SmartLoadView getLoadView(ShopFragment fragment) {
        return fragment.loadView;
    }

    static String getTabName(ShopFragment fragment) {
        return fragment.tabName;
    }

    /**
     * True only when the wrapper has a next page and the last visible position is exactly
     * itemCount-3 or itemCount-1. For example, with 20 items, positions 17 or 19 give true and 18
     * gives false. A page value of -1 forces false.
     */
    static boolean shouldLoadMore(ShopFragment fragment) {
        boolean needsChange = false;
        ShopListDataWrapper wrapper = fragment.dataWrapper;
        boolean isHasNextPage = false;
        if (wrapper != null && wrapper.isIsHasNextPage()) {
            isHasNextPage = true;
        }
        if (isHasNextPage) {
            int pageSize = fragment.adapter.getItemCount();
            if (pageSize - 3 == fragment.recyclerView.getLastVisiblePosition() || pageSize - 1 == fragment.recyclerView.getLastVisiblePosition()) {
                needsChange = true;
            }
            // 判断当前是否已经加载的页
            if (fragment.dataWrapper.getPage() == -1) {
                needsChange = false;
            }
        }
        return needsChange;
    }

    /**
     * 加载下一页，重用footerview，先移除footerview
     */
    static void refreshFooter(ShopFragment fragment) {
        // The footer is removed before it is added, so only one copy is in the list, and it then
        // shows its loading state.
        if (fragment.footer != null) {
            fragment.removeFooter();
            fragment.recyclerView.addFooterView(fragment.footer);
            fragment.footer.showLoading();
        }
    }

}
