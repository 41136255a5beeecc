/*
 * Shows a paged list of stores for a location, with a header for choosing the location and a
 * footer that loads more pages. On creation it restores the last page info from ShopCacheManager
 * when the saved state flags one; otherwise it starts a location request once permission and the
 * location service are present, and onResume retries through retryLocationNotify. Each location
 * path ends in onLocationGet, which resets to page 1 and calls requestData, which asks
 * ExperienceStoreViewModel for the list. The view model's LiveData observer then replaces the list
 * for page 1 or appends later pages, and sets the footer. mCurrentPage is raised before a
 * load-more request and lowered again when that request fails or is skipped.
 */
package com.vivo.space.shop.experiencestore;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.e_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.component.vlocation.VLocationLifecycleController;
import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.component.vlocation.model.VLocationType;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.shop.R;
import com.vivo.space.shop.ShopBaseFragment;
import com.vivo.space.shop.experiencestore.viewholder.ExperienceStoreViewHolder;
import com.vivo.space.shop.widget.ShopRecyclerView;

import app.permission2.PermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.obveto.NetConnectUtil;

import permission3.PermissionDialogHelper;
import permission3.PermissionManager;

import app.stats.VivoDataReportUtils;

import app.device.SystemInfoUtils;

import app.shop.ShopLoadingFooterView;
import app.shop.cache.ShopCacheManager;
import app.permission.PermissionClient;
import permission.PermissionType;
import app.location2.LocationAuthorityHelper;
import location.result.LocationResult;
import location3.LocationUtils;
import location2.LocationOption;

public class ExperienceStoreFragment extends ShopBaseFragment {
    private static final String TAG = "ExperienceStoreFragment";
    /**
     * Prefix of the key under which page info is kept in ShopCacheManager and flagged in the saved
     * state; onCreateView appends the floor position.
     */
    private static final String MEMORY_CACHE_NAME = "ExperienceStoreFragment_MemoryCache";

    private VLocation mLocationInfo;
    /**
     * 1-based number of the last requested or loaded page; raised before a load-more request and
     * lowered back when that request returns nothing or is skipped.
     */
    private int mCurrentPage = 1;
    /**
     * Set once cached page info with a location has been shown, which stops the first-load
     * location attempt in onCreateView and onResume.
     */
    private boolean mIsLoadCache = false;

    /**
     * True until the first location attempt starts, either in onCreateView or in onResume.
     */
    private boolean mIsFirstLoad = true;
    private boolean mIsInit = false;
    /**
     * Set by initViews and cleared by the next onResume, which then skips the scroll to the top.
     */
    private boolean mIsBackgroundToFront = false;
    /**
     * Set when a choice was made while the location service was off; the next onResume calls
     * retryLocationNotify again, which clears it instead of asking once more if the service is
     * still off.
     */
    private boolean mIsNeedNotify = false;
    private SmartLoadView mLoadingView;
    protected SmartRecyclerViewBaseAdapter mStoreAdapter;
    private ShopRecyclerView mStoreRecyclerView;
    private ShopLoadingFooterView mLoadMoreAdapter;
    private ExperienceStoreHeader mHeader;
    /**
     * True when the location was chosen by hand rather than found by a fix; it is sent with each
     * store request and kept in mPageInfo.
     */
    private boolean mIsManualChoose = false;
    private View mRootView;

    /**
     * Accumulated data for every loaded page plus the location and manual flag; this object is
     * what onSaveInstanceState stores in ShopCacheManager.
     */
    private ExperienceStorePageInfo mPageInfo = new ExperienceStorePageInfo();

    private ExperienceStoreViewModel mViewModel;

    @Override
    protected boolean isFollowFragment() {
        return true;
    }

    @Override
    protected void onInitData() {
        // Only logs; no data is loaded here.
        LogUtils.d(TAG, "onSysNavBarConfigChange");
    }

    @Override
    public void initViews() {
        // Builds no views; it only marks a return from the background so the next onResume keeps
        // the scroll position.
        LogUtils.d(TAG, "onBackgroundToFront()");
        mIsBackgroundToFront = true;
    }

    /**
     * Cache key for this floor, set in onCreateView before it is read there or in
     * onSaveInstanceState.
     */
    private String mMemoryCacheKey;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The floor position keeps each floor's cached info apart, e.g. floor 2 gives
        // ExperienceStoreFragment_MemoryCache_2.
        mMemoryCacheKey = MEMORY_CACHE_NAME + "_" + floorPosition;
        if (savedInstanceState != null) {
            ExperienceStorePageInfo tmp = null;
            // The bundle holds only a flag; the page info comes from ShopCacheManager, and a
            // missing entry or one of another type leaves the fresh default in mPageInfo.
            Boolean hasSaved = (Boolean) savedInstanceState.getSerializable(mMemoryCacheKey);
            if (hasSaved != null && hasSaved) {
                Object dataCache = ShopCacheManager.getInstance().getData(mMemoryCacheKey);
                if (dataCache instanceof ExperienceStorePageInfo) {
                    tmp = (ExperienceStorePageInfo) dataCache;
                }
            }
            if (tmp != null) {
                mPageInfo = tmp;
            }
        }
        // Views and the observer must exist before the cache is shown below, because
        // showDataFromMemoryCache uses the adapter, header, footer and loading view.
        initView(inflater, container);
        initViewModels();

        // Cached info counts only when it carries a location; without one the fragment behaves as
        // on a first load.
        if (mPageInfo != null && mPageInfo.getLocationItem() != null) {
            // A null cached page number falls back to 1.
            mCurrentPage = mPageInfo.getPageNum() == null ? 1 : mPageInfo.getPageNum();
            mLocationInfo = mPageInfo.getLocationItem();
            mIsManualChoose = mPageInfo.getManualChoose();

            LogUtils.d(TAG, "onCreateView showDataFromMemoryCache");
            showDataFromMemoryCache();
            mIsLoadCache = true;
        }

        if (!mIsLoadCache && mIsFirstLoad) {
            // unsetAuthority is true when the property reads "0" or is absent, since "0" is also
            // the default.
            boolean unsetAuthority = "0".equals(SystemInfoUtils.getSystemProperty("vendor.vivo.strict.authority.mode", "0"));
            // Loading starts here only when the property holds another value, the net dialog is
            // not suppressed, or ACCESS_FINE_LOCATION was stored as true; otherwise mIsFirstLoad
            // stays true and onResume makes the attempt.
            if (!unsetAuthority || !PermissionManager.isNetDialogSuppressed() || SettingPreferences.getInstance().getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                mLoadingView.setLoadState(LoadState.LOADING);
                boolean hasPermission = LocationUtils.hasLocationPermission(getContext());
                boolean isLocationEnable = LocationUtils.isLocationEnabled(getContext());
                // A fix is requested directly only when both permission and the service are on;
                // clearing mIsFirstLoad stops onResume from retrying. Otherwise onResume's delayed
                // retryLocationNotify asks for whatever is missing.
                if (hasPermission && isLocationEnable) {
                    mIsFirstLoad = false;
                    requestLocation(false);
                    LogUtils.d(TAG, "onCreateView requestLocation");
                }
            }
        }
        // Marks the views ready; onReloadClick requests data only after this is set.
        mIsInit = true;
        return mRootView;
    }

    private void initViewModels() {
        mViewModel = new ViewModelProvider(this).get(ExperienceStoreViewModel.class);
        // The observer follows the view lifecycle, so it stops when the view is destroyed; a null
        // pageInfo means the request failed.
        mViewModel.getPageInfoLiveData().observe(getViewLifecycleOwner(), pageInfo -> {
            LogUtils.d(TAG, "getStorePageInfoLiveData mCurrentPage = " + mCurrentPage + ", pageInfo = " + pageInfo);
            Boolean hasNext = false;
            if (pageInfo == null) {
                // A failed later page gives back the increment made before its request, e.g. a
                // failed page 3 sets mCurrentPage back to 2, and keeps the footer in its has-more
                // state; a failed first page shows the failed view with its retry.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                    changeLoadMoreState(true);
                } else if (mCurrentPage == 1) {
                    mLoadingView.setLoadState(LoadState.FAILED);
                    changeLoadMoreState(false);
                }
            } else {
                mLoadingView.setLoadState(LoadState.SUCCESS);
                // The response's page number is used when present; otherwise the requested page is
                // kept.
                mCurrentPage = pageInfo.getPageNum() == null ? mCurrentPage : pageInfo.getPageNum();
                // Page 1 replaces the whole page info and list, then copies the current page,
                // location and manual flag into it so a later save to ShopCacheManager restores
                // them.
                if (mCurrentPage == 1) {
                    mPageInfo = pageInfo;
                    mPageInfo.setPageNum(mCurrentPage);
                    mPageInfo.setLocationItem(mLocationInfo);
                    mPageInfo.setManualChoose(mIsManualChoose);
                    mStoreAdapter.setItems(pageInfo.getStoreList());
                    mHeader.updateLocation(mLocationInfo);
                    // An empty first page shows the no-nearby-store banner and clears the list.
                    if (pageInfo.getStoreList() == null || pageInfo.getStoreList().isEmpty()) {
                        refreshStoreList(true);
                    }
                } else {
                    // Later pages keep the first page's info and update only the paging fields,
                    // appending the new stores so the cached info holds every loaded page.
                    mPageInfo.setNearStore(pageInfo.getNearStore());
                    mPageInfo.setPageNum(pageInfo.getPageNum());
                    mPageInfo.setHasNext(pageInfo.getHasNext());

                    List<ExperienceStoreInfo> tmp = mPageInfo.getStoreList();
                    // The stored list can be null when page 1 came without one, so a new list is
                    // attached before appending.
                    if (tmp == null) {
                        tmp = new ArrayList<>();
                        mPageInfo.setStoreList(tmp);
                    }
                    if (pageInfo.getStoreList() != null) {
                        tmp.addAll(pageInfo.getStoreList());
                    }
                    mStoreAdapter.appendItems(pageInfo.getStoreList());
                }

                // An empty first page sets footer state 3, the same state
                // changeLoadMoreState(true) sets; otherwise hasNext decides, with null counted as
                // false.
                if (mCurrentPage == 1 && (pageInfo.getStoreList() == null || pageInfo.getStoreList().isEmpty())) {
                    mLoadMoreAdapter.setState(3);
                } else {
                    if (pageInfo.getHasNext() != null && pageInfo.getHasNext()) {
                        hasNext = true;
                    }
                    changeLoadMoreState(hasNext);
                }
            }
        });
    }

    /**
     * Maps has-more to footer state 3 and no-more to state 2.
     */
    private void changeLoadMoreState(boolean hasMore) {
        LogUtils.d(TAG, "changeLoadMoreState hasMore=" + hasMore);
        if (hasMore) {
            mLoadMoreAdapter.setState(3);
        } else {
            mLoadMoreAdapter.setState(2);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mHeader != null) {
            mHeader.onConfigurationChanged(newConfig);
        }
        // Rebinds every row so each picks up the new configuration.
        if (mStoreAdapter != null) {
            mStoreAdapter.notifyDataSetChanged();
        }
        LogUtils.d(TAG, "onConfigurationChanged");
        updateFooterStyle();
    }

    private void updateFooterStyle() {
        Context context = getContext();
        // A detached fragment has no context, and nothing is restyled then.
        if (context == null) return;
        // When e_2.c(context) is true, the footer, root and loading view take the dark drawable
        // and black color; otherwise they take the light drawable and color_f8f8f8.
        if (e_2.c(context)) {
            mLoadMoreAdapter.getFooterContent().setBackgroundResource(R.drawable.vivoshop_store_footer_background_dark);
            mRootView.setBackgroundColor(context.getColor(com.vivo.space.lib.R.color.black));
            mLoadingView.setLoadLayoutColorRes(com.vivo.space.lib.R.color.black);
        } else {
            mLoadMoreAdapter.getFooterContent().setBackgroundResource(R.drawable.vivoshop_store_footer_background);
            mRootView.setBackgroundColor(context.getColor(com.vivo.space.lib.R.color.color_f8f8f8));
            mLoadingView.setLoadLayoutColorRes(com.vivo.space.lib.R.color.color_f8f8f8);
        }
    }

    @Override
    public void onFloorStateChanged(int floorPosition, boolean visible) {
        LogUtils.d(TAG, "onFragmentVisible show and mName = " + floorName);
        // Each time the floor becomes visible, a trace event is reported with the floor name as
        // tab_name; hiding it reports nothing.
        if (visible) {
            LogUtils.d(TAG, "onFragmentVisible reportPageLoad start!");
            HashMap<String, String> contentMap = new HashMap<String, String>();
            contentMap.put("tab_name", floorName);
            VivoDataReportUtils.reportTraceImmediateEvent(2, "022|000|55|077", contentMap);
        }
    }

    @Override
    public void refreshData() {
        // Loads nothing; it only scrolls the list to the top, which needs the LinearLayoutManager
        // set in initView.
        LogUtils.d(TAG, "listScrollTop() withAnimation=" + false);
        if (mStoreRecyclerView != null && mStoreRecyclerView.getLayoutManager() != null
                && (mStoreRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            LinearLayoutManager layoutManger = (LinearLayoutManager) mStoreRecyclerView.getLayoutManager();
            LogUtils.d(TAG, "listScrollTop() scroll 0");
            layoutManger.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void loadData() {
        // Loads nothing: it pauses load-more and jumps to the last adapter position, so reaching
        // the footer starts no request; onResume lifts the pause.
        LogUtils.d(TAG, "listScrollBottom() withAnimation=" + false);
        if (mStoreRecyclerView != null && mStoreRecyclerView.getAdapter() != null && mStoreRecyclerView.getLayoutManager() != null &&
                (mStoreRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            if (mLoadMoreAdapter != null) {
                mLoadMoreAdapter.setPauseLoadingMore(true);
            }
            final LinearLayoutManager layoutManger = (LinearLayoutManager) mStoreRecyclerView.getLayoutManager();
            final int itemCount = mStoreRecyclerView.getAdapter().getItemCount();
            LogUtils.d(TAG, "listScrollBottom() itemCount=" + itemCount);
            layoutManger.scrollToPositionWithOffset(itemCount - 1, 0);
        }
    }

    /**
     * The failed page's retry: with a location the first page is loaded again, without one the
     * location is asked for again.
     */
    public static void onReloadClick(ExperienceStoreFragment fragment) {
        fragment.mLoadingView.setLoadState(LoadState.LOADING);
        if (fragment.mLocationInfo != null) {
            LogUtils.d(TAG, "setOnFailedLoadingFrameClickListener reLoadData");
            if (!fragment.mIsInit) {
                LogUtils.d(TAG, "reLoadData() mIsInit = " + false);
            } else {
                // The reload restarts at page 1 so the observer replaces the list rather than
                // appending to it.
                fragment.mCurrentPage = 1;
                fragment.requestData(fragment.mCurrentPage, false);
            }
        } else {
            LogUtils.d(TAG, "setOnFailedLoadingFrameClickListener requestLocation");
            fragment.retryLocationNotify();
        }
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(R.layout.vivoshop_experience_store_fragment, container, false);
        LogUtils.d(TAG, "initView");
        mStoreRecyclerView = mRootView.findViewById(R.id.store_list);
        mLoadingView = mRootView.findViewById(R.id.loading_view);
        // Retry clicks on the failed view go to onReloadClick.
        mLoadingView.setRetryListener(v -> onReloadClick(this));

        // Load-more callback: with no connection the footer stays in its has-more state and no
        // request is made; otherwise the page is raised first, and requestData or the observer
        // lowers it again on failure.
        mLoadMoreAdapter = new ShopLoadingFooterView(requireContext(), mStoreRecyclerView, () -> {
            LogUtils.d(TAG, "loadMore");
            // 0 means no network connection
            if (NetConnectUtil.getConnectionType(BaseApplication.getInstance()) == 0) {
                changeLoadMoreState(true);
            } else {
                requestData(++mCurrentPage, true);
            }
        });
        // The footer starts in state 3, the state changeLoadMoreState(true) uses.
        mLoadMoreAdapter.setState(3);

        mHeader = new ExperienceStoreHeader(getActivity(), null);
        mHeader.setParentView(mRootView);

        ExperienceStoreCallback headerCallback = new ExperienceStoreCallback() {
            @Override
            public void onAddressSelectorRequest() {
                LogUtils.d(TAG, "IAddressSelectorListener requestLocation");
                // A request from the address selector goes through the location authority check.
                requestLocationPermission();
            }
        };
        ExperienceStoreNotifyCallback experienceNotifyCallback = new ExperienceStoreNotifyCallback() {
            @Override
            public void resetLocationData() {
                // With the service off, the list loads with no location as a manual choice, and
                // mIsNeedNotify makes the next onResume retry; with it on, retryLocationNotify
                // asks for permission or a fix.
                mLoadingView.setLoadState(LoadState.LOADING);
                if (!LocationUtils.isLocationEnabled(getContext())) {
                    mIsManualChoose = true;
                    mIsNeedNotify = true;
                    onLocationGet(null);
                } else {
                    mIsManualChoose = false;
                    retryLocationNotify();
                }
            }

            @Override
            public void denyLocationDialog() {
                // A refused location dialog loads with no location, marked as chosen by hand.
                mLoadingView.setLoadState(LoadState.LOADING);
                mIsManualChoose = true;
                onLocationGet(null);
            }
        };
        mHeader.setListeners(new AddressSelectCallback(this), headerCallback, experienceNotifyCallback);

        mStoreRecyclerView.addHeaderView(mHeader);
        mStoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, replaced and appended rows appear without animation.
        mStoreRecyclerView.setItemAnimator(null);
        mStoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ArrayList creators = new ArrayList<>();
        // One creator, for ExperienceStoreViewHolder, is registered with the adapter.
        creators.add(ExperienceStoreViewHolder.getCreator());
        mStoreAdapter = new SmartRecyclerViewBaseAdapter(creators);
        mStoreRecyclerView.setAdapter(mStoreAdapter);
        // Runs after the footer and loading view exist, since it styles both.
        updateFooterStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoadMoreAdapter != null) {
            // Lifts the load-more pause that loadData sets.
            mLoadMoreAdapter.setPauseLoadingMore(false);
        }
        LogUtils.d(TAG, "onResume isLoadCache =" + mIsLoadCache + "  isFirstLoad = " + mIsFirstLoad);
        // Retries location on a first load with no cache shown, or after a choice left
        // mIsNeedNotify set; the call is posted 50 ms later on the main thread and dropped if the
        // fragment is no longer added by then.
        if ((!mIsLoadCache && mIsFirstLoad) || mIsNeedNotify) {
            mIsFirstLoad = false;
            Handler handler = app.threading.MainThreadHelper.getMainHandler();
            handler.postDelayed(() -> {
                if (isAdded() && getActivity() != null) {
                    retryLocationNotify();
                }
            }, 50);
        }
        if (mHeader != null) {
            mHeader.resetLoadState();
        }

        LogUtils.d(TAG, "scrollToTargetPosition() ,mSwitchByTabClick=" + shouldLoad + ",mIsBackgroundToFront=" + mIsBackgroundToFront);

        // A return from the background keeps the scroll position; otherwise the list is scrolled
        // to the top when shouldLoad is set.
        if (mIsBackgroundToFront) {
            mIsBackgroundToFront = false;
        } else if (shouldLoad) {
            refreshData();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only a flag goes into the bundle; the page info goes to ShopCacheManager under the same
        // key, which onCreateView reads back.
        super.onSaveInstanceState(outState);
        outState.putSerializable(mMemoryCacheKey, true);
        ShopCacheManager.getInstance().saveData(mPageInfo, mMemoryCacheKey);
    }

    public void refreshStoreList(boolean isShowBanner) {
        // The banner shows only when isShowBanner is true; the list is cleared in both cases.
        if (isShowBanner) {
            mHeader.showNoNearbyStore();
        }
        mStoreAdapter.setItems(null);
    }

    private void requestLocationPermission() {
        // Does nothing once the fragment is detached; otherwise exactly one of the three callbacks
        // below reports the outcome.
        if (isAdded() && getActivity() != null) {
            LocationAuthorityHelper.getInstance().checkLocationAuthority(requireActivity(), new LocationAuthorityHelper.LocationAuthorityListener() {
                @Override
                public void onLocationEnabled() {
                    LogUtils.d(TAG, "onAllowLocation onAllowLocation");
                    mLoadingView.setLoadState(LoadState.LOADING);
                    // Same handling as resetLocationData: with the service still off, the list
                    // loads with no location and the next onResume retries.
                    if (!LocationUtils.isLocationEnabled(getContext())) {
                        mIsManualChoose = true;
                        mIsNeedNotify = true;
                        onLocationGet(null);
                    } else {
                        mIsManualChoose = false;
                        retryLocationNotify();
                    }
                }

                @Override
                public void onDialogCancelled() {
                    LogUtils.d(TAG, "onForbidLocation onAllowLocation");
                    mLoadingView.setLoadState(LoadState.LOADING);
                    mIsManualChoose = true;
                    onLocationGet(null);
                }

                @Override
                public void onSettingsOpened() {
                    // Opening settings loads with no location for now; mIsNeedNotify makes the
                    // next onResume retry through retryLocationNotify.
                    mIsManualChoose = true;
                    mIsNeedNotify = true;
                    onLocationGet(null);
                }
            });
        }
    }

    private void retryLocationNotify() {
        // Checks in order the location service, then the runtime permission, then the notify
        // dialog that finally requests a fix.
        boolean isLocationEnable = LocationUtils.isLocationEnabled(getContext());
        if (!isLocationEnable) {
            // With the service off, the authority check opens only when mIsNeedNotify is unset, so
            // a retry after such a choice does not open it again; the flag is cleared either way.
            if (!mIsNeedNotify) {
                LogUtils.d(TAG, "showNotifyDialog: location service disable");
                requestLocationPermission();
            }
            mIsNeedNotify = false;
            return;
        }

        boolean hasPermission = LocationUtils.hasLocationPermission(getContext());
        if (!hasPermission) {
            LogUtils.d(TAG, "showNotifyDialog: no permission!");
            // Missing permission is asked for as both coarse and fine location, and the answer
            // goes to handlePermissionResult.
            PermissionClient.PermissionRequest request = PermissionClient.createForFragment(this);
            request.addPermissions(PermissionType.getCoarseLocation(),
                    PermissionType.getFineLocation());
            request.request(this::handlePermissionResult);
            mIsNeedNotify = false;
        } else {
            // With permission held, the fix is requested only after the helper grants; passing
            // true lets a later denial ask for permission again.
            PermissionDialogHelper helper = new PermissionDialogHelper(getContext());
            helper.setPermissionListener(new EmptyListener() {
                @Override
                public void onPermissionGranted(int requestLocation) {
                    LogUtils.d(TAG, "showNotifyDialog grantOnePermission");
                    requestLocation(true);
                    mIsNeedNotify = false;
                }
            });
            helper.showNotifyDialogIfNeeded(new ArrayList<>(List.of(Manifest.permission.ACCESS_FINE_LOCATION)), 0);
        }
    }

    private void handlePermissionResult(PermissionResult result) {
        LogUtils.d(TAG, "requestPermission result = " + result);
        // A partial grant counts as a refusal: unless every permission is granted, the list loads
        // with no location.
        if (result.isAllGranted()) {
            requestLocation(false);
            LogUtils.d(TAG, "requestPermission requestLocation");
        } else {
            mIsManualChoose = false;
            onLocationGet(null);
        }
    }

    /**
     * Shared end point of the location paths: it stores the location, which may be null, in the
     * field and page info, updates the header, resets to page 1 and requests data; a null location
     * ends in requestData's empty-list branch.
     */
    private void onLocationGet(VLocation locationInfo) {
        LogUtils.d(TAG, "onLocationGet mLocationInfo = " + locationInfo);
        mLocationInfo = locationInfo;
        mPageInfo.setLocationItem(mLocationInfo);
        mPageInfo.setManualChoose(mIsManualChoose);

        mHeader.updateLocation(mLocationInfo);
        changeLoadMoreState(true);
        mCurrentPage = 1;
        requestData(mCurrentPage, false);
    }

    public void requestLocation(boolean isAllowRequest) {
        LocationOption option = new LocationOption();
        option.setNeedAddress(true);
        // The fix includes an address and does not use a cached location.
        option.disableCache();
        VLocationType locationType = VLocationType.TYPE_SYSTEM;
        // System locating is used unless there is no network provider and isVivoPhone() is false,
        // in which case TYPE_AMAP is used.
        if (!LocationUtils.hasNetworkProvider(BaseApplication.getInstance()) && !AppInfoUtils.isVivoPhone()) {
            locationType = VLocationType.TYPE_AMAP;
        }
        // The controller is bound to this fragment, and its result goes to onLocationResult with
        // isAllowRequest passed through.
        VLocationLifecycleController controller = new VLocationLifecycleController(this, option, locationType);
        controller.setHandler(result -> onLocationResult(this, isAllowRequest, result));
        controller.start();
    }

    /**
     * A location shows the stores near it; a denied permission is asked for again only when
     * isAllowRequest; a cancel keeps the page as it is; any other failure loads without a location.
     */
    public static void onLocationResult(ExperienceStoreFragment fragment, boolean isAllowRequest, LocationResult result) {
        LogUtils.d(TAG, "requestLocation result = " + result);
        if (result instanceof LocationResult.Success) {
            fragment.mIsManualChoose = false;
            fragment.onLocationGet(((LocationResult.Success) result).getLocation());
        } else if (result instanceof LocationResult.Failure.PermissionDenied) {
            if (isAllowRequest) {
                PermissionClient.PermissionRequest request = PermissionClient.createForFragment(fragment);
                request.addPermissions(PermissionType.getCoarseLocation(),
                        PermissionType.getFineLocation());
                request.request(fragment::handlePermissionResult);
            }
        } else if (result instanceof LocationResult.Failure.Cancelled) {
            fragment.mIsManualChoose = false;
        } else {
            fragment.mIsManualChoose = false;
            fragment.onLocationGet(null);
        }
    }

    public static void onPermissionResult(ExperienceStoreFragment fragment, PermissionResult result) {
        // Forwards to handlePermissionResult for callers outside the instance.
        fragment.handlePermissionResult(result);
    }

    private void requestData(int pageNum, boolean isLoadMore) {
        // Checks the network and then the location before asking the view model; each early return
        // undoes a load-more increment so mCurrentPage stays on the last page loaded.
        LogUtils.d(TAG, "requestData pageNum = " + pageNum + " mIsManualChoose = " + mIsManualChoose);
        int currentNetType = NetConnectUtil.getConnectionType(BaseApplication.getInstance());
        // Connection type 0 is no connection, as noted in initView; only page 1 shows the failed
        // view, while later pages fail without it.
        if (currentNetType == 0) {
            if (pageNum == 1) {
                mLoadingView.setLoadState(LoadState.FAILED);
            }
            if (isLoadMore) {
                mCurrentPage--;
            }
            LogUtils.d(TAG, "requestData CONNECTION_TYPE_NULL");
            return;
        }

        // The store request needs both a province and a city, e.g. a fix with a city but an empty
        // province is treated like no location.
        if (mLocationInfo != null && !TextUtils.isEmpty(mLocationInfo.getProvince()) && !TextUtils.isEmpty(mLocationInfo.getCity())) {
            mViewModel.loadStoreList(pageNum, mLocationInfo, mIsManualChoose);
        } else {
            // Without a usable location the page shows success with an empty list and no banner.
            mLoadingView.setLoadState(LoadState.SUCCESS);
            refreshStoreList(false);
            if (isLoadMore) {
                mCurrentPage--;
            }
            LogUtils.d(TAG, "requestData mLocationInfo is null");
        }
    }

    private void showDataFromMemoryCache() {
        // Shows cached info without a request; an empty cached list shows the banner and footer
        // state 3, otherwise the cached hasNext sets the footer, with null counted as false.
        LogUtils.d(TAG, "showDataFromMemoryCache");
        mLoadingView.setLoadState(LoadState.SUCCESS);
        mStoreAdapter.setItems(mPageInfo.getStoreList());
        mHeader.updateLocation(mLocationInfo);
        if (mPageInfo.getStoreList() == null || mPageInfo.getStoreList().isEmpty()) {
            refreshStoreList(true);
            mLoadMoreAdapter.setState(3);
        } else {
            changeLoadMoreState(mPageInfo.getHasNext() != null && mPageInfo.getHasNext());
        }
    }

    /**
     * Gives empty bodies to three callbacks so the anonymous listener in retryLocationNotify
     * overrides only onPermissionGranted.
     */
    private abstract static class EmptyListener implements PermissionManager.PermissionResultListener {
        @Override
        public void onPermissionsDenied(ArrayList<String> permissions, int requestCode) {
        }

        @Override
        public void onRequestHandled(int requestCode) {
        }

        @Override
        public void onAllPermissionsGranted(int requestCode) {
        }
    }

    // For this class's listeners and helpers in its package.

    static int getCurrentPage(ExperienceStoreFragment owner) {
        return owner.mCurrentPage;
    }

    static ExperienceStoreHeader getHeader(ExperienceStoreFragment owner) {
        return owner.mHeader;
    }

    static SmartLoadView getLoadingView(ExperienceStoreFragment owner) {
        return owner.mLoadingView;
    }

    static ExperienceStorePageInfo getPageInfo(ExperienceStoreFragment owner) {
        // Returns the field's own object, so changes to it affect what onSaveInstanceState stores.
        return owner.mPageInfo;
    }

    static VLocation getLocation(ExperienceStoreFragment owner) {
        return owner.mLocationInfo;
    }

    static void setLocation(ExperienceStoreFragment owner, VLocation location) {
        // Only sets the field; mPageInfo, the header and the list are left unchanged.
        owner.mLocationInfo = location;
    }

    static void setManualChoose(ExperienceStoreFragment owner, boolean manualChoose) {
        // Only sets the flag, which the next requestData sends with its request.
        owner.mIsManualChoose = manualChoose;
    }

    /**
     * The next request starts again from the first page.
     */
    static void resetPage(ExperienceStoreFragment owner) {
        owner.mCurrentPage = 1;
    }

    /**
     * Shows the stores near location, as a location result does.
     */
    static void applyLocation(ExperienceStoreFragment owner, VLocation location) {
        // Goes through onLocationGet, so it also updates the header, resets to page 1 and starts a
        // request.
        owner.onLocationGet(location);
    }
}
