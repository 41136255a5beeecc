/*
 * Shows a list of offline stores near a located region, with a header for the address and a footer
 * for paging. Location results come in through onLocationResolved, which stores the coordinates
 * and the province, city and area in fields and asks the presenter for page 1. Pages come back
 * through onPageLoaded, which merges them into mPageItem and passes them on to the adapter, the
 * header and the footer. mPageItem is saved in onSaveInstanceState and restored in onCreateView,
 * so a recreated fragment can redraw its rows. When the fragment becomes visible before its view
 * exists, the location request is deferred through mPendingLocationRequest until onCreateView
 * runs.
 */
package com.vivo.space.shop.offline;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VViewUtils;
import com.vivo.playengine.engine.StoreRetryHandler;
import com.vivo.space.forum.activity.fragment.ListPaddingCallback;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.torviria.SpaceVBlurLinearLayout;
import com.vivo.space.shop.R;
import com.vivo.space.shop.base.ClassifyBaseFragment;
import com.vivo.space.shop.mvp.ClassifyPresenter2;
import com.vivo.space.shop.widget.ClassifyListView;
import com.vivo.space.shop.widget.LoadMoreFooter;
import com.vivo.space.shop.widget.ShopPullLayout;

import navbar.BlurScrollListener;
import navbar.BottomBarHelper;
import navbar.DisplayUtils;

import prefs.ShopPrefs;

import storelist.StoreListAdapter;

import storeoffline.GeocodeCallback;
import storeoffline.StoreLoadRunnable;

/**
 *MVP模型，门店展示
 */
public class ClassifyStoreFragment extends ClassifyStoreLocationFragment implements ClassifyBaseFragment.LoadStateListener, ClassifyBaseFragment.LoadRetryListener {
    /**
     * Bundle key under which mPageItem is saved and restored.
     */
    private static final String PAGEITEM_SERIALIZABLE_KEY = "ClassifyStoreFragment";
    /**
     * Set in onCreateView; setUserVisibleHint treats null as "view not built yet" and defers the
     * location request.
     */
    private FragmentActivity mActivity;

    private ClassifyListView mListView = null;
    private SpaceVBlurLinearLayout mBlurLayout;
    protected StoreListAdapter mAdapter;
    private ClassifyStoreHeader mHeader;
    private ShopPullLayout mPullLayout;
    private LoadMoreFooter mFooterView;
    private View mRootView;

    /**
     * Left unchanged when onLocationResolved gets a null Location, so the last known coordinates
     * are sent again.
     */
    private String mLongitude = "";
    private String mLatitude = "";
    /**
     * 省份
     */
    private String mProvince = "";
    /**
     * 城市
     */
    private String mCity = "";
    /**
     * 区
     */
    private String mArea = "";
    /**
     * 0 when the location came from cache and 1 when it is fresh; sent with every store-list
     * request.
     */
    private int mLocType = 0;
    /**
     * Set by setUserVisibleHint before onCreateView has run; onCreateView replays the permission
     * flow once and clears it.
     */
    protected boolean mPendingLocationRequest = false;

    /**
     * Holds every page loaded so far plus the location item; the header reads it and it survives
     * recreation through the saved state.
     */
    private ClassifyAdapterStorePageItem mPageItem = new ClassifyAdapterStorePageItem();

    @Override
    public final void onLoadStart() {
        AppLogger.debug("ClassifyStoreFragment", "storeFragemnt show and mName = " + tabName);
        reportTabStat();
    }

    @Override
    public final void onLoadEnd() {
    }

    @Override
    public final Context getContext() {
        // Returns the activity captured in onCreateView, so this is null before the view is
        // created.
        return mActivity;
    }

    @Override
    protected final boolean isLocatable() {
        return true;
    }

    @NonNull
    @Override
    public final GeocodeCallback createPresenter2() {
        return new GeocodeCallback();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A missing or null saved entry keeps the fresh, empty page item.
        if (savedInstanceState != null) {
            ClassifyAdapterStorePageItem pageItem = (ClassifyAdapterStorePageItem) savedInstanceState.getSerializable(PAGEITEM_SERIALIZABLE_KEY);
            if (pageItem != null) {
                mPageItem = pageItem;
            }
        }

        mActivity = getActivity();
        mRootView = inflater.inflate(R.layout.vivoshop_classify_fragment, container, false);

        loadingView = mRootView.findViewById(R.id.loadview);
        contentView = mRootView.findViewById(R.id.listview);
        mPullLayout = mRootView.findViewById(R.id.pull_layout);


        Bundle args = getArguments();
        // PULL_MODEL is applied only when arguments exist; Bundle.getInt gives 0 if the key is
        // absent.
        if (args != null) {
            int pullModel = args.getInt("PULL_MODEL");
            mPullLayout.setPullModel(pullModel);
        }

        mFooterView = new LoadMoreFooter(mActivity);
        mFooterView.initView();
        mFooterView.setBackgroundResource(com.vivo.space.lib.R.color.white);

        mHeader = new ClassifyStoreHeader(mActivity, null);
        mHeader.setListeners(new StoreAddressListener(this), new StoreRetryHandler(this));

        mListView = mRootView.findViewById(R.id.listview);
        mListView.addHeaderView(mHeader);
        mListView.addFooterView(mFooterView);
        mAdapter = new StoreListAdapter(mActivity);
        mAdapter.setItemStyle(1, 700);
        mListView.setAdapter(mAdapter);

        // mBlurLayout is only set through setBlurLayout, so the blur and scroll wiring happen only
        // if the host called it before this point; otherwise only an error is logged.
        if (mListView != null && mBlurLayout != null) {
            if (DisplayUtils.isBlurEnabled(getActivity())) {
                VBlurUtils.setBlurEffect(mBlurLayout, 2, false, true, false, false, null);

                mBlurLayout.setBlurEnabled(true);
                mBlurLayout.setBackgroundAlpha(0f);
                VBlurUtils.setMaterialAlpha(mBlurLayout, 0f);
            }
            mBlurLayout.setNeedScrollBlur(true);
            mListView.setScrollListener(new BlurScrollListener(mBlurLayout,
                    new BlurAlphaCallback(this),
                    new BlurStateCallback(this)));
        } else {
            AppLogger.error("ClassifyStoreFragment", "setBlurEffect mListView is null");
        }
        // setListBottomPadding below gives same-package callbacks such as ListPaddingCallback a
        // way to set the list's bottom padding.
        BottomBarHelper.getInstance().requestBottomBarHeight(getActivity(), new ListPaddingCallback(this));


        // Tab type 1 starts its load 50 ms later through StoreLoadRunnable; other tabs redraw from
        // the restored page item if it has rows and otherwise show the loading state.
        if (tabType == 1) {
            mRootView.postDelayed(new StoreLoadRunnable(this, 0), 50);
        } else {
            if (mPageItem != null && !mPageItem.mList.isEmpty()) {
                showLoadState(LoadState.SUCCESS);

                mAdapter.setStoreList(mPageItem.mPageNum == 1, mPageItem.mList);
                mHeader.updateLocation(mPageItem);
                // Without a location item the header shows its failure state, and the list is
                // cleared with the footer removed.
                if (mPageItem.mLocationItem == null) {
                    resetStoreList(false);
                }
                if (!mPageItem.mHasNext) {
                    mFooterView.showNoMore(R.string.vivoshop_classify_no_more_store);
                } else {
                    mFooterView.showLoadMore();
                }
            } else {
                showLoadState(LoadState.LOADING);
            }
        }

        // Same permission flow as in setUserVisibleHint: the first time, the ShopPrefs flag is set
        // and checkLocationPermission runs; later, checkLocationPermission runs if fine or coarse
        // location is granted, and refreshLocation runs otherwise.
        if (mPendingLocationRequest && tabType != 1) {
            mPendingLocationRequest = false;
            boolean hasRequested = ShopPrefs.getInstance().getBoolean("com.vivo.space.spkey.CLASSIFY_STORE_LOCATION_PERMISSION_REQUEST", false);
            if (!hasRequested) {
                ShopPrefs.getInstance().putBoolean("com.vivo.space.spkey.CLASSIFY_STORE_LOCATION_PERMISSION_REQUEST", true);
                checkLocationPermission();
            } else {
                boolean hasFinePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                       ;
                boolean hasCoarsePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        ;
                if (hasFinePermission || hasCoarsePermission) {
                    checkLocationPermission();
                } else {
                    refreshLocation();
                }
            }
        }
        return mRootView;
    }

    @Override
    protected final void updateLoadState(LoadState loadState, String errorMsg) {
        // The error message is dropped and null is passed up; pulling is enabled only while the
        // content view is visible, so loading and error screens cannot be pulled.
        super.updateLoadState(loadState, null);

        if (mPullLayout != null && mListView != null) {
            if (contentView.getVisibility() == View.VISIBLE) {
                mPullLayout.setPullEnabled(true);
            } else {
                mPullLayout.setPullEnabled(false);
            }
        }
    }

    public final void setBlurLayout(SpaceVBlurLinearLayout spaceVBlurLinearLayout) {
        mBlurLayout = spaceVBlurLinearLayout;
    }

    @Override
    public final void loadData() {
        ((GeocodeCallback) presenter).requestStoreList(1, mLocType, mProvince, mCity, mArea, mLongitude, mLatitude);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored with putSerializable, so the page item and everything it holds must be
        // Serializable.
        outState.putSerializable(PAGEITEM_SERIALIZABLE_KEY, mPageItem);
        super.onSaveInstanceState(outState);
    }

    public final void onPageLoaded(ClassifyAdapterStorePageItem item) {
        // A null item, page 0 or an empty list is ignored, so an empty reply never clears the rows
        // already shown.
        if (item == null || item.mPageNum == 0 || item.mList.isEmpty()) {
            return;
        }
        mPageItem.copyPageNumInfo(item);
        mPageItem.mIsNearStore = item.mIsNearStore;
        mPageItem.mProvince = item.mProvince;
        mPageItem.mCity = item.mCity;
        mPageItem.mPageNum = item.mPageNum;
        mPageItem.mHasNext = item.mHasNext;
        // Page 1 replaces the list and its ad info, and later pages append. Example: page 1 with
        // 10 stores, then page 2 with 10, leaves 20 in mList, while the adapter receives only the
        // 10 new ones with the flag set to false.
        if (mPageItem.mPageNum == 1) {
            mPageItem.copyPageAdInfo(item);
            mPageItem.mList.clear();
        }
        mPageItem.mList.addAll(item.mList);

        mAdapter.setStoreList(mPageItem.mPageNum == 1, item.mList);
        // The header is refreshed only for the first page.
        if (mPageItem.mPageNum == 1) {
            mHeader.updateLocation(mPageItem);
            if (mPageItem.mLocationItem == null) {
                resetStoreList(false);
            }
        }
        if (!mPageItem.mHasNext) {
            mFooterView.showNoMore(R.string.vivoshop_classify_no_more_store);
        } else {
            mFooterView.showLoadMore();
        }
    }

    @Override
    protected final void onLocationResolved(ClassifyStoreCityItem item, Location location, boolean isFromCache) {
        if (location != null) {
            mLongitude = String.valueOf(location.getLongitude());
            mLatitude = String.valueOf(location.getLatitude());
        }

        // Example: a cached fix gives type 0, and a live fix gives type 1.
        if (isFromCache) {
            mLocType = 0;
        } else {
            mLocType = 1;
        }

        // A null city item clears the region, which also makes the footer branch below remove the
        // footer.
        if (item == null) {
            mProvince = "";
            mCity = "";
            mArea = "";
        } else {
            mProvince = item.mProvince;
            mCity = item.mCity;
            mArea = item.mArea;
        }
        mPageItem.mLocationItem = item;
        // Only a fresh fix resets the loaded flag and shows the full loading screen; a cached fix
        // requests again over the current content.
        if (!isFromCache) {
            resetLoaded();
            showLoadState(LoadState.LOADING);
        }
        ((GeocodeCallback) presenter).requestStoreList(1, mLocType, mProvince, mCity, mArea, mLongitude, mLatitude);

        mHeader.updateLocation(mPageItem);

        if (!TextUtils.isEmpty(mProvince) || !TextUtils.isEmpty(mCity)) {
            // The footer is re-added only when it is gone and the list has no footer, so
            // addFooterView never adds it twice.
            if (mFooterView.getVisibility() == View.GONE && mListView.getFooterViewsCount() == 0) {
                mFooterView.setVisibility(View.VISIBLE);
                mListView.addFooterView(mFooterView);
            }
        } else {
            mAdapter.clearStores();
            mFooterView.setVisibility(View.GONE);
            mListView.removeFooterView(mFooterView);
        }
    }

    public final void showNoMoreStores() {
        // Stops the footer spinner before switching it to the no-more text.
        mFooterView.stopLoading();
        mFooterView.showNoMore(R.string.vivoshop_classify_no_more_store);
    }

    @NonNull
    @Override
    public final ClassifyPresenter2 createPresenter() {
        // Both factory methods return a GeocodeCallback; loadData and onLocationResolved cast
        // presenter to that type, so any other presenter would throw ClassCastException.
        return new GeocodeCallback();
    }

    @Override
    protected final void onNavBarConfigChanged() {
        AppLogger.debug("ClassifyStoreFragment","onSysNavBarConfigChange");
        BottomBarHelper.getInstance().requestBottomBarHeight(getActivity(), new ListPaddingCallback(this));
    }

    @Override
    public final void onRetry3() {
        if (mListView != null) {
            // Scrolls the list back to its first row.
            mListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The header is passed the new configuration first, then the bottom bar height is
        // requested again as in onCreateView.
        if (mHeader != null) {
            mHeader.onConfigurationChanged(newConfig);
        }

        AppLogger.debug("ClassifyStoreFragment", "onConfigurationChanged");
        BottomBarHelper.getInstance().requestBottomBarHeight(getActivity(), new ListPaddingCallback(this));
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Visible before onCreateView: flag the request and let onCreateView run it. Tab type
            // 1 skips the location flow entirely.
            if (mActivity == null) {
                mPendingLocationRequest = true;
                return;
            }
            if (tabType != 1) {
                boolean hasRequested = ShopPrefs.getInstance().getBoolean("com.vivo.space.spkey.CLASSIFY_STORE_LOCATION_PERMISSION_REQUEST", false);
                if (!hasRequested) {
                    ShopPrefs.getInstance().putBoolean("com.vivo.space.spkey.CLASSIFY_STORE_LOCATION_PERMISSION_REQUEST", true);
                    checkLocationPermission();
                } else {
                    boolean hasFinePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            ;
                    boolean hasCoarsePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                         ;
                    if (hasFinePermission || hasCoarsePermission) {
                        checkLocationPermission();
                    } else {
                        refreshLocation();
                    }
                }
            }
        }
    }

    /**
     * Passing true also switches the header to the "no store nearby" state; the footer is removed
     * until onLocationResolved sees a region again.
     */
    public final void resetStoreList(boolean refreshAddress) {
        if (refreshAddress) {
            mHeader.showEmptyState();
        }

        mAdapter.clearStores();
        mFooterView.setVisibility(View.GONE);
        mListView.removeFooterView(mFooterView);
    }

    // 供同包回调类访问的静态方法
    public static void setListBottomPadding(ClassifyStoreFragment context, int padding) {
        VViewUtils.setPaddingBottom(context.mListView, padding);
    }

    static String getLatitude(ClassifyStoreFragment fragment){
      return fragment.mLatitude;
    }
    static String getLongitude(ClassifyStoreFragment fragment){
        return fragment.mLongitude;
    }
    static String getArea(ClassifyStoreFragment fragment){
        return fragment.mArea;
    }
    static String getCity(ClassifyStoreFragment fragment){
        return fragment.mCity;
    }

    static LoadMoreFooter getFooterView(ClassifyStoreFragment fragment){
        return fragment.mFooterView;
    }
    static ClassifyStoreHeader getHeader(ClassifyStoreFragment fragment){
        return fragment.mHeader;
    }

    static ClassifyAdapterStorePageItem getPageItem(ClassifyStoreFragment fragment){
        return fragment.mPageItem;
    }

    static String getProvince(ClassifyStoreFragment fragment){
        return fragment.mProvince;
    }
    static int getLocType(ClassifyStoreFragment fragment){
        return fragment.mLocType;
    }

    static SpaceVBlurLinearLayout getBlurLayout(ClassifyStoreFragment fragment){
        return fragment.mBlurLayout;
    }
}
