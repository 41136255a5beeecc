/*
 * Runs the home recommendation tab. It shows cached floors first, then requests the recommendation
 * page and a user-group feed in parallel and merges them into one sorted item list for
 * HomePageFragment. When that load ends, a forum topic request builds the vpick item at the bottom
 * of the page. Flash-sale and limit-scale floors are later refreshed through cluster-info requests
 * and VShopItemTimer. recommendList, vpickList, vpickItem and productBannerList are shared between
 * the Rx callbacks and the static helpers. Every subscription the observers track goes into one
 * CompositeDisposable, which release() disposes together with the helper and the AI model chain.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.col._2sl.n3_2;
import com.vivo.ic.space.Wave;
import com.vivo.space.ai.run.chain.RunAIModeChain;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.HomePageParser;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.jsonparser.data.RecLimitScaleGroupItem;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.data.RecommendLabelItem;
import com.vivo.space.jsonparser.data.RecommendLocalNoNetBean;
import com.vivo.space.jsonparser.data.SparseDataHolder;
import com.vivo.space.jsonparser.data.gsonbean.RecommendListWrapperBean;
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.jsonparser.personalized.GroupFeedRequest;
import com.vivo.space.jsonparser.personalized.GroupFeedResponse;
import com.vivo.space.jsonparser.personalized.PersonalizedBarItem;
import com.vivo.space.jsonparser.rxparser.ContextDataRxConvert;
import com.vivo.space.jsonparser.rxparser.PageDataRxConvert;
import com.vivo.space.jsonparser.rxparser.RecommendPageRxConvert;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.network.RecommendService;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.ui.clusterfloor.ClusterFlashSaleManager;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.ui.vpick.dataparser.ForumMixContentData;
import com.vivo.space.utils.CacheSizeReporter;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.OneShotFlag;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.space.utils.VShopItemTimer;
import com.vivo.sybenix.nestedScroll.NestedScrollLayout;

import account2.LoginHelper;
import account2.UserInfoManager;
import app.ui.listeners.AdvStateHolder;
import callbacks.ErrorListener;
import app.componentutil.BaseNotificationHelper;
import app.componentutil.ComponentCommonUtil;
import converter.GsonConverterFactory2;
import app.stats.VivoDataReportUtils;
import app.report4.RecommendExposureHelper;
import app.retrofit.EdenRetrofitFactory;
import app.util.function.TwoArgFunction;
import ioscheduler.IoScheduler;
import app.logging.StringLogUtils;
import mainthread.MainScheduler;
import app.util3.FileIoUtil;
import app.obveto.ObveToClients;
import app.obveto.NetConnectUtil;
import app.obveto.NetRequestUtils;
import app.tab.PromotionBagResponse;
import app.recommend.RecommendPresenter;
import app.screen.ScreenSizeUtil;
import shop.network2.ShopRetrofit;
import app.startsource.StartingSourceHelper;
import app.threading.AppThreadPool;
import ticker2.TimerManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import com.vivo.space.mvp.MVPBaseFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.n0_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * view is null whenever no fragment is attached, so each callback below checks it before casting
 * to HomePageFragment. The observers run on the main thread because of observeOn, while the zip
 * and map functions run on the IO scheduler.
 */
final class HomePagePresenter extends com.vivo.space.mvp.BasePresenter<HomePageFragment> implements HomePageMarker {

    /**
     * Receives loadTopActivity once the page load finishes, and is disposed in release().
     */
    private final RecommendPresenter helper;
    /**
     * Created once per presenter. The onSubscribe handlers add to it only while it is not
     * disposed, so after release() new subscriptions are not tracked.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Filled from slot 6 of the parsed sparse array. buildVpickData reuses its first element when
     * that element is a VpickTabRecommendItem.
     */
    private ArrayList<SortableItem> vpickList;
    /**
     * Starts empty and is replaced, not copied, inside the zip function. The same list object is
     * then post-processed, sorted and handed to the view in onNext.
     */
    private ArrayList<SortableItem> recommendList = new ArrayList<>();
    /**
     * Raw list that getProductBannerList returns as List<ProductBannerData> without a check. It
     * stays null until setProductBannerList assigns it.
     */
    private ArrayList productBannerList;
    private FragmentActivity activity;
    /**
     * Taken from the tail of a cached list. It is appended to a network list that does not already
     * end with a vpick item, so the bottom floor survives the switch from cache to network data.
     */
    private VpickTabRecommendItem vpickItem;
    /**
     * Static, so it is shared by every presenter instance. Only markInitialized writes it, and
     * only to true.
     */
    private static boolean sInitialized;

    /**
     * The activity doubles as the Context for request parameters, parsers, broadcasts and toasts.
     */
    public HomePagePresenter(FragmentActivity activity) {
        this.activity = activity;
        this.helper = new RecommendPresenter();
    }

    /**
     * Scans the current list and returns the position of the first HorizontalListItem whose first
     * child is a RecLimitScaleGroupItem. For example, [label, limit-scale row, banner] gives 1. A
     * null list, an empty list or no match gives -1.
     */
    public final int getLimitScaleIndex() {
        if (this.recommendList != null && this.recommendList.size() > 0) {
            for (int i = 0; i < this.recommendList.size(); ++i) {
                BaseItem item = this.recommendList.get(i);
                int index = findLimitScaleIndex(item, i);
                if (index > -1) {
                    return index;
                }
            }
        }

        return -1;
    }

    /**
     * Returns the field itself, which may be null.
     */
    public final List<ProductBannerData> getProductBannerList() {
        return this.productBannerList;
    }

    public final boolean isRecommendListEmpty() {
        return this.recommendList == null || this.recommendList.size() <= 0;
    }

    /**
     * Receives the cache load started by requestCacheData. A null cache goes straight to the
     * network with the popup enabled. Otherwise the cache is shown first, and then either the
     * network request or the no-network dialog follows.
     */
    public final void onCacheDataLoaded(ArrayList<SortableItem> cacheList) {
        LogUtils.debug("HomePagePresenter", "loadCacheDataSuccess  recommendList = " + cacheList);
        if (cacheList == null) {
            this.loadRecommendPageData(true, false);
            LogUtils.debug("HomePagePresenter", "loadCacheDataSuccess list null");
        } else {
            int defaultIndex = RecommendCacheDataManager.DEFAULT_INDEX;
            // True when the cache came from local or preloaded data rather than from the last
            // network response. Only in that case does an offline list get the no-network entry.
            boolean isLocalOrPreload = TextUtils.equals("TYPE_LOCAL_DATA_LOAD", RecommendCacheDataManager.Companion.getInstance().getCurrentType()) || TextUtils.equals("TYPE_PRE_DATA_LOAD", RecommendCacheDataManager.Companion.getInstance().getCurrentType());
            androidx.fragment.app.x_2.c("loadCacheDataSuccess isLocalOrPreload = ", "HomePagePresenter", isLocalOrPreload);
            if (this.view != null) {
                // Bottom rebound is turned off while cached data is shown and turned back on only
                // when the no-network entry is appended.
                if (((HomePageFragment) this.view).reboundScrollLayout != null) {
                    ((HomePageFragment) this.view).reboundScrollLayout.setBottomEnable(false);
                }
            }

            FragmentActivity activity = this.activity;
            if (isLocalOrPreload && NetConnectUtil.isNoNetwork(activity)) {
                LogUtils.debug("HomePagePresenter", "loadCacheDataSuccess no net");
                // Appended to the end of the cached list; 990 is used as both its view type and
                // its sort position.
                RecommendLocalNoNetBean noNetBean = new RecommendLocalNoNetBean();
                noNetBean.setItemViewType(990);
                noNetBean.setSortPosition(990);
                cacheList.add(noNetBean);
                if (this.view != null && ((HomePageFragment) this.view).reboundScrollLayout != null) {
                    ((HomePageFragment) this.view).reboundScrollLayout.setBottomEnable(true);
                }
            }

            if (this.view != null) {
                LogUtils.debug("HomePagePresenter", "loadCacheDataSuccess mView != null");
                // Items are post-processed before setDataSource, so the view never binds
                // unprocessed cache entries.
                HomePageParser.postProcessItems(activity, cacheList);
                ((HomePageFragment) this.view).setDataSource(cacheList);
                ((HomePageFragment) this.view).updateStatusView(LoadState.SUCCESS);
                if (cacheList.size() > 0) {
                    LogUtils.debug("HomePagePresenter", "loadCacheDataSuccess and last data = " + String.valueOf(cacheList.get(cacheList.size() - 1)));
                    // Remembers a trailing vpick item so that the network merge can put it back.
                    if (cacheList.get(cacheList.size() - 1) instanceof VpickTabRecommendItem) {
                        this.vpickItem = (VpickTabRecommendItem) androidx.constraintlayout.core.widgets.analyzer.a_2.a(cacheList, 1);
                    }
                }

                ((HomePageFragment) this.view).refreshBackgroundImage();
            }

            // Cached-data exposure is reported 200 ms later, and only when the ad state holder
            // reports nothing shown. The lambda checks view again because the fragment can detach
            // during the delay.
            if (!AdvStateHolder.getInstance().isShown()) {
                LogUtils.debug("HomePagePresenter", "loadCacheDataSuccess exposureCacheData");
                AppThreadPool.getInstance().schedule(() -> {
                    if (this.view != null) {
                        ((HomePageFragment) this.view).exposureCachedData();
                    }
                }, 200L);
            }

            // The network state is read again here. Offline, the dialog appears only when preload
            // is not ready and no floating window was requested; online, fresh data is fetched
            // while the cache stays visible.
            boolean noNetwork = NetConnectUtil.isNoNetwork(activity);
            if (noNetwork) {
                boolean logoActivityShowNoNet = RecommendCacheDataManager.Companion.getInstance().getPreloadReady();
                int floatingIndex = FloatingWindowManager.ZERO;
                boolean popContainerShow = FloatingWindowManager.Companion.getInstance().isRequested();
                com.davemorrissey.labs.subscaleview.decoder.a_2.b("HomePagePresenter", androidx.appcompat.widget.view.d_2.a(logoActivityShowNoNet, "loadCacheDataSuccess logoActivityShowNoNet = ", " popContainerShow = ", " isConnectNull = ", popContainerShow), noNetwork);
                if (this.view != null && !logoActivityShowNoNet && !popContainerShow) {
                    ((HomePageFragment) this.view).showNoNetDialog();
                }
            } else {
                this.loadRecommendPageData(true, false);
            }

        }
    }

    /**
     * Passes this presenter to the cache manager so the fetched list can be reported back to it.
     */
    public final void requestCacheData() {
        int defaultIndex = RecommendCacheDataManager.DEFAULT_INDEX;
        RecommendCacheDataManager.Companion.getInstance().fetchRecommendList(this.activity, this);
    }

    /**
     * Builds and zips two requests: the signed recommendation list and the group feed. needPopup
     * decides whether the new-product video flag is requested 3 seconds later. delayRefresh is
     * copied into the wrapper bean handed to the view.
     */
    protected final void loadRecommendPageData(boolean needPopup, boolean delayRefresh) {
        LogUtils.debug("HomePagePresenter", "loadRecommendPageData");
        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("pageview", "home_recommend");
        // The page-view event is reported before any request is made, whatever the outcome.
        VivoDataReportUtils.reportImmediateEvent("00169|077", reportParams);
        // The zip function below expects this converter to deliver a SparseDataHolder.
        // setFromPreload(false) marks the load as a direct network load.
        RecommendPageRxConvert listParser = new RecommendPageRxConvert();
        FragmentActivity activity = this.activity;
        listParser.setActivity(activity);
        listParser.setFromPreload(false);
        RecommendService service = EdenRetrofitFactory.createWithConverter(listParser).create(RecommendService.class);
        HashMap<String, String> requestParams = NetRequestUtils.getParamsWithOptionalImei(activity);
        requestParams.put("phoneName", ComponentCommonUtil.getModelName(false, true));
        // getInstance() is called for its side effect only; isLoggedIn is static. openId is sent
        // only for a logged-in user.
        LoginHelper.getInstance();
        if (LoginHelper.isLoggedIn()) {
            requestParams.put("openId", UserInfoManager.getInstance().getOpenId());
        }

        boolean isNewUser = BranotroManager.getInstance().isNewUser();
        String enabledFlag = "1";
        // buyDays is "1" for a new user and "2" otherwise.
        requestParams.put("buyDays", isNewUser ? "1" : "2");
        // The start-source fields are added only when non-empty, so the server sees absent keys
        // rather than blank values.
        if (!TextUtils.isEmpty(StartingSourceHelper.lastPackage)) {
            requestParams.put("startPkgName", StartingSourceHelper.lastPackage);
        }

        if (!TextUtils.isEmpty(StartingSourceHelper.lastDeeplink)) {
            requestParams.put("startDeepLink", StartingSourceHelper.lastDeeplink);
        }

        if (!TextUtils.isEmpty(StartingSourceHelper.lastSubSource)) {
            requestParams.put("startSubSource", StartingSourceHelper.lastSubSource);
        }

        if (!TextUtils.isEmpty(StartingSourceHelper.remindFlag)) {
            requestParams.put("startIsRemind", StartingSourceHelper.remindFlag);
        }

        requestParams.put("warrantyCardShowFlag", ClusterInfoUtils.canShowEwCard() ? "1" : "0");
        requestParams.put("levelUpShowFlag", "1");
        requestParams.put("newMedalShowFlag", "1");
        requestParams.put("memberAnniversaryShowFlag", "1");
        // Sends "0" when the broken-insurance card cannot be shown and "1" (enabledFlag)
        // otherwise.
        requestParams.put("brokenInsuranceShowFlag", !ClusterInfoUtils.canShowBrokenCard() ? "0" : enabledFlag);
        requestParams.put("exposedFilterInfoStrList", ClusterInfoUtils.getExposedInfoString());
        requestParams.put("pushId", BaseNotificationHelper.channelName);
        LogUtils.debug("HomePagePresenter", "startPkgName = " + StartingSourceHelper.lastPackage + " startDeepLink = " + StartingSourceHelper.lastDeeplink + " startSubSource = " + StartingSourceHelper.lastSubSource + " startIsRemind = " + StartingSourceHelper.remindFlag);
        // The signature is computed over the full URL built from every parameter above, so it must
        // stay the last put. A parameter added after this line would not be covered by the sign.
        requestParams.put("sign", Wave.getValueForGetRequest(activity, NetRequestUtils.buildUrlWithParams("https://api.example/v3/home/index", requestParams)));
        Observable<Object> recListObservable = service.getRecommendPageList(requestParams).subscribeOn(IoScheduler.io());
        ContextDataRxConvert groupParser = new ContextDataRxConvert();
        groupParser.setActivity(activity);
        // When building the group request throws, an empty GroupFeedResponse stands in so the zip
        // still receives two sources.
        Observable groupObservable;
        try {
            // Carries the same start-source, card and push values as the query parameters above,
            // in typed form for the group feed body.
            GroupFeedRequest request = new GroupFeedRequest();
            request.setStartPkgName(StartingSourceHelper.lastPackage);
            request.setStartDeepLink(StartingSourceHelper.lastDeeplink);
            request.setStartSubSource(StartingSourceHelper.lastSubSource);
            request.setStartIsRemind(StartingSourceHelper.remindFlag);
            request.setWarrantyCardShowFlag(ClusterInfoUtils.canShowEwCard() ? 1 : 0);
            request.enableLevelUpShow();
            request.enableNewMedalShow();
            request.enableAnniversaryShow();
            request.setBrokenInsuranceShowFlag(ClusterInfoUtils.canShowBrokenCard() ? 1 : 0);
            request.setExposedFilterInfo(ClusterInfoUtils.getExposedInfoList());
            request.setPushId(BaseNotificationHelper.channelName);
            groupObservable = EdenRetrofitFactory.createWithJsonParser(groupParser).create(RecommendService.class).requestGroupFeed(request).subscribeOn(IoScheduler.io());
        } catch (Exception e) {
            LogUtils.errorWithThrowable("HomePagePresenter", "request userGroup error", e);
            groupObservable = Observable.just(new GroupFeedResponse());
        }

        // zip emits only after both sources emit. Each source has its own onErrorReturn, so a
        // failed group feed becomes an empty GroupFeedResponse instead of failing the whole page.
        Observable.zip(recListObservable.onErrorReturn(new RecListErrorHandler()), groupObservable.onErrorReturn(new UserGroupErrorHandler()), new TwoArgFunction() {
            @Override
            public final Object apply(Object recListData, Object groupData) {
                LogUtils.debug("HomePagePresenter", "loadRecommendPageData apply");
                // A wrapper is built only from a SparseDataHolder with a non-empty array. In every
                // other case null is returned, and onNext just logs it.
                boolean isSparseData = recListData instanceof SparseDataHolder;
                RecommendListWrapperBean wrapperBean = null;
                if (isSparseData) {
                    SparseDataHolder holder = (SparseDataHolder) recListData;
                    if (holder.getSparseArray() != null) {
                        SparseArray array = (SparseArray) holder.getSparseArray();
                        if (array != null && array.size() > 0) {
                            LogUtils.debug("HomePagePresenter", "loadRecommendPageData list is not null");
                            // Clears export info for status 4; onNext then sets status 4, which
                            // makes requestClusterInfo skip while the page data is fresh.
                            ClusterInfoUtils.clearExportInfoOnStatus(4);
                            wrapperBean = new RecommendListWrapperBean();
                            wrapperBean.setDelayRefresh(delayRefresh);
                            String dataJson = holder.getText();
                            String groupJson = groupParser.getLastJson();
                            int defaultIndex = RecommendCacheDataManager.DEFAULT_INDEX;
                            RecommendCacheDataManager manager = RecommendCacheDataManager.Companion.getInstance();
                            HomePagePresenter presenter = HomePagePresenter.this;
                            Context context = getContext(presenter);
                            // The raw list JSON and the raw group JSON are both saved as
                            // last-network cache data before the items are used.
                            manager.updateCacheData("TYPE_LAST_NET_DATA_LOAD", false, dataJson, context, groupJson);
                            RecommendExposureHelper.getInstance().setSortableItemArray(array);
                            // Slots in the array are used as follows: 4 holds the main floor list,
                            // 6 the vpick list and 7 the cluster floor template. A missing slot 4
                            // becomes a new empty list.
                            ArrayList itemList = (ArrayList) array.get(4);
                            if (itemList == null) {
                                itemList = new ArrayList<>();
                            }

                            // The cluster floor is merged only when the group feed parsed into a
                            // RecUserClusterItem. The empty GroupFeedResponse fallback skips this
                            // block entirely.
                            if (groupData instanceof RecUserClusterItem) {
                                LogUtils.debug("HomePagePresenter", "loadRecommendPageData list is not null and userClusterData ready copy");
                                ArrayList clusterList = (ArrayList) array.get(7);
                                if (clusterList != null && !clusterList.isEmpty() && clusterList.get(0) instanceof RecUserClusterItem) {
                                    LogUtils.debug("HomePagePresenter", "loadRecommendPageData list is not null and userClusterData start copy");
                                    RecUserClusterItem floorItem = (RecUserClusterItem) clusterList.get(0);
                                    RecUserClusterItem clusterItem = (RecUserClusterItem) groupData;
                                    // The group-feed item takes its layout fields from the
                                    // template in slot 7, including sort and floor positions, so
                                    // it lands where the template floor would have been. 22 is the
                                    // view type assigned to it.
                                    clusterItem.setItemViewType(22);
                                    clusterItem.setFloorStyleVersion(floorItem.getFloorStyleVersion());
                                    clusterItem.setTitle(floorItem.getTitle());
                                    clusterItem.setBackgroundcolor(floorItem.getBackgroundcolor());
                                    clusterItem.setBackgroundType(floorItem.getBackgroundType());
                                    clusterItem.setFloorPosition(floorItem.getFloorPosition());
                                    clusterItem.setSortPosition(floorItem.getSortPosition());
                                    clusterItem.setPlanId(floorItem.getPlanId());
                                    clusterItem.setTestId(floorItem.getTestId());
                                    clusterItem.setBarTextColor(floorItem.getBarTextColor());
                                    // With fewer than 3 products, neither the bar nor the cluster
                                    // floor is added.
                                    if (clusterItem.getMItemList().size() >= 3) {
                                        String firstTitle = clusterItem.getMFirstTitle();
                                        // The bar is added only when the cluster has a first
                                        // title. An interactive cluster uses its interactive
                                        // title, icon and color; otherwise the bar gets the plain
                                        // title and an empty icon URL.
                                        if (!TextUtils.isEmpty(firstTitle)) {
                                            PersonalizedBarItem barItem = new PersonalizedBarItem(firstTitle, clusterItem.getBarTextColor());
                                            if (clusterItem.getMInteractive()) {
                                                barItem.setInteraction(true);
                                                barItem.setIconUrl(clusterItem.getMInteractiveIconUrl());
                                                barItem.setTitleInteractionColor(clusterItem.getMInteractiveTitleColor());
                                                barItem.setDefaultInteractiveTitle(clusterItem.getMDefaultInteractiveTitle());
                                                barItem.setTitle(clusterItem.getMInteractiveTitle());
                                            } else {
                                                barItem.setInteraction(false);
                                                barItem.setIconUrl("");
                                                barItem.setTitle(firstTitle);
                                                barItem.setDefaultTitle(clusterItem.getMDefaultTitle());
                                            }

                                            barItem.setSortPosition(clusterItem.getSortPosition());
                                            barItem.setBgColor(clusterItem.getBackgroundcolor());
                                            barItem.setFloorStyleVersion(clusterItem.getFloorStyleVersion());
                                            // Item switching is allowed only when the cluster has
                                            // more than one container.
                                            barItem.setCanChangeItem(clusterItem.getMContainerItemList().size() > 1);
                                            itemList.add(barItem);
                                        }

                                        RecommendFloorInfoUtils.getInstance().setRecFloorFixed(true);
                                        itemList.add(clusterItem);
                                        LogUtils.debug("HomePagePresenter", "loadRecommendPageData list is not null and userClusterData end copy");
                                    }
                                }

                                // Written back because itemList may be the new list created when
                                // slot 4 was null.
                                array.put(4, itemList);
                            }

                            // When a vpick item was remembered from the cache and this check on
                            // itemList does not find a VpickTabRecommendItem, the cached item is
                            // appended to the network list.
                            if (getVpickItem(presenter) != null && !(androidx.constraintlayout.core.widgets.analyzer.a_2.a(itemList, 1) instanceof VpickTabRecommendItem)) {
                                LogUtils.debug("HomePagePresenter", "v3 net data but vPick is cacheData");
                                itemList.add(getVpickItem(presenter));
                            }

                            setVpickList(presenter, (ArrayList) array.get(6));
                            wrapperBean.setRecommendList(itemList);
                            NewProductPopupManager.getInstance();
                            // recommendList is replaced on the IO thread before onNext runs.
                            // showVFlashSaleFloor's non-empty check in onNext therefore sees this
                            // new list.
                            setRecommendList(presenter, itemList);
                            if (presenter.view != null) {
                                ((HomePageFragment) presenter.view).unregisterLimitScaleReceiverIfNeeded();
                            }

                            LogUtils.debug("HomePagePresenter", "loadRecommendPageData list is not null and return recommendListWrapperBean");
                        }
                    }
                }

                return wrapperBean;
            }
        }).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer() {
            @Override
            public final void onComplete() {
                LogUtils.debug("HomePagePresenter", "loadRecommendPageData onComplete");
                HomePagePresenter presenter = HomePagePresenter.this;
                attachHelperContext(presenter, getContext(presenter));
                loadForumTopicList(presenter);
            }

            @Override
            public final void onError(Throwable error) {
                HashMap<String, String> failParams = new HashMap<>();
                failParams.put("result", "fail");
                failParams.put("pageview", "home_recommend");
                VivoDataReportUtils.reportImmediateEvent("00168|077", failParams);
                HomePagePresenter presenter = HomePagePresenter.this;
                if (presenter.view == null) {
                    return;
                }

                // When content is already visible, the failure stays silent and the follow-up
                // loads still run. Only an empty page shows the network error toast.
                if (((HomePageFragment) presenter.view).hasData()) {
                    attachHelperContext(presenter, getContext(presenter));
                    loadForumTopicList(presenter);
                    return;
                }

                LogUtils.error("HomePagePresenter", "loadRecommendPageData onError exception:" + error.getMessage());
                FileIoUtil.showNetExceptionMessage(new ErrorListener() {
                    @Override
                    public final void onError(int code, String message) {
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(getContext(HomePagePresenter.this), message, 0).show();
                    }
                });
            }

            @Override
            public final void onNext(Object value) {
                RecommendListWrapperBean wrapperBean = (RecommendListWrapperBean) value;
                // Export status 4 is set on every emission, even a null wrapper or a detached
                // view.
                ClusterInfoUtils.setExportStatus(4);
                LogUtils.debug("HomePagePresenter", "loadRecommendPageData onNext ");
                HomePagePresenter presenter = HomePagePresenter.this;
                if (presenter.view != null) {
                    NestedScrollLayout layout = ((HomePageFragment) presenter.view).reboundScrollLayout;
                    if (layout != null) {
                        // Bottom rebound is turned off again, because network data replaces any
                        // offline entry from the cache.
                        layout.setBottomEnable(false);
                    }

                    if (wrapperBean == null) {
                        LogUtils.info("HomePagePresenter", "loadRecommendPageData accept and recommendListWrapperBean == null ");
                    } else {
                        if (presenter.view != null) {
                            RecommendPagePreferences.getInstance().putBoolean("com.vivo.space.spkey.RECOMMEND_UPDATE_VERSION_DATA_LOAD", true);
                            ((HomePageFragment) presenter.view).updateStatusView(LoadState.SUCCESS);
                            HashMap<String, String> successParams = new HashMap<>();
                            successParams.put("result", "success");
                            successParams.put("pageview", "home_recommend");
                            VivoDataReportUtils.reportImmediateEvent("00168|077", successParams);
                            if (wrapperBean.getRecommendList() != null) {
                                ArrayList itemList = wrapperBean.getRecommendList();
                                getContext(presenter);
                                // Order matters here: cross-product items are switched for the
                                // screen type, items are post-processed, the limit-scale group is
                                // bound to the timer and flash-sale items are loaded. Only then
                                // are nulls removed and the list sorted.
                                HomePageParser.switchCrossProductItem(itemList, ScreenSizeUtil.getScreenTypeOrSmall(getContext(presenter), true));
                                HomePageParser.postProcessItems(getContext(presenter), itemList);
                                refreshLimitScaleIndex(presenter, itemList);
                                showVFlashSaleFloor(presenter, itemList);
                                // Nulls must go before Collections.sort, which would throw a
                                // NullPointerException when comparing a null element.
                                if (itemList.contains(null)) {
                                    itemList.removeIf(new NullSortableItemPredicate());
                                    LogUtils.error("HomePagePresenter", "load net data and element is null");
                                }

                                Collections.sort(itemList);
                                ((HomePageFragment) presenter.view).isExposureSuppressed = true;
                                int defaultIndex = RecommendCacheDataManager.DEFAULT_INDEX;
                                RecommendCacheDataManager.Companion.getInstance().setCurrentType("CURRENT_NET_DATA_LOAD");
                                LogUtils.debug("HomePagePresenter", "loadRecommendPageData onNext and updateView");
                                ((HomePageFragment) presenter.view).updateView(wrapperBean);
                            }

                            ((HomePageFragment) presenter.view).updateRecommendBackground();
                            // The refresh task (500 ms later) and the exposure report run only
                            // when the ad state holder reports nothing shown.
                            if (!AdvStateHolder.getInstance().isShown()) {
                                AppThreadPool.getInstance().schedule(new HomePageRefreshTask(HomePagePresenter.this), 500L);
                                reportHomePageExposure();
                            }

                            // Resource loading waits 3 seconds. The AI mode chain is started again
                            // on every successful network load.
                            AppThreadPool.getInstance().schedule(new LoadResourceTask(), 3000L);
                            startAiModeChain(presenter);
                        }

                        // The flag is set before scheduling, so the cache-size report is scheduled
                        // only while OneShotFlag is unset.
                        if (!OneShotFlag.isSet()) {
                            OneShotFlag.markSet();
                            AppThreadPool.getInstance().schedule(new CacheSizeReporter(), 500L);
                        }
                    }
                }
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                LogUtils.debug("HomePagePresenter", "onSubscribe");
                HomePagePresenter presenter = HomePagePresenter.this;
                if (getCompositeDisposable(presenter) != null && !getCompositeDisposable(presenter).isDisposed()) {
                    getCompositeDisposable(presenter).add(disposable);
                }

            }
        });
        // Runs 3 seconds later and re-checks the activity, because it can finish or be destroyed
        // during the delay.
        AppThreadPool.getInstance().schedule(() -> {
            if (needPopup) {
                FragmentActivity currentActivity = this.activity;
                if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                    NewProductPopupManager.getInstance().requestVideoFlag(true, null, this.compositeDisposable);
                    NewProductPopupManager.getInstance().setPreRequestTime(System.currentTimeMillis());
                } else {
                    LogUtils.debug("HomePagePresenter", "loadVedioInfo return");
                }
            }

        }, 3000L);
    }

    /**
     * A disposed CompositeDisposable stays disposed. Subscriptions made after this call therefore
     * are not added to it.
     */
    public final void release() {
        this.compositeDisposable.dispose();
        RecommendPresenter helper = this.helper;
        if (helper != null) {
            helper.dispose();
        }

        RunAIModeChain.getInstance().closeModel();
    }

    /**
     * Queries the new-user gift bag. When the bag is inactive and the caller did not ask for a
     * refresh, the fragment is marked to refresh on its next resume. Errors are only logged.
     */
    public final void queryNewUserGift2(boolean needRefresh) {
        HashMap<String, String> params = NetRequestUtils.getCommonParams(this.activity);
        // openId is added only when this check passes.
        if (com.vivo.push.a0_2.a()) {
            params.put("openId", UserInfoManager.getInstance().getOpenId());
        }

        ShopRetrofit.createRetrofit(new NewUserConverter()).create(RecommendService.class).queryNewUserGift(params).subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread()).subscribe(new Observer() {
            @Override
            public final void onComplete() {
                LogUtils.debug("HomePagePresenter", "onComplete");
            }

            @Override
            public final void onError(@NonNull Throwable error) {
                LogUtils.debug("HomePagePresenter", "onError: " + error.getMessage());
            }

            @Override
            public final void onNext(@NonNull Object value) {
                // The response is expected to be a PromotionBagResponse produced by
                // NewUserConverter.
                boolean bagActive = ((PromotionBagResponse) value).isBagActive();
                HomePagePresenter presenter = HomePagePresenter.this;
                if (presenter.view != null && !needRefresh && !bagActive) {
                    ((HomePageFragment) presenter.view).markNeedRefreshOnResume();
                }
            }

            @Override
            public final void onSubscribe(@NonNull Disposable disposable) {
                LogUtils.debug("HomePagePresenter", "onSubscribe");
                HomePagePresenter presenter = HomePagePresenter.this;
                if (getCompositeDisposable(presenter) != null && !getCompositeDisposable(presenter).isDisposed()) {
                    getCompositeDisposable(presenter).add(disposable);
                }

            }
        });
    }

    /**
     * Requests the group feed again unless the export status is 4 or 5. The status read here is
     * kept by the callbacks and cleared on error, or after a response with data. A null
     * recommendList returns at once.
     */
    public final void requestClusterInfo() {
        if (this.recommendList == null) {
            return;
        }

        int status = ClusterInfoUtils.getExportStatus();
        if (status != 5 && status != 4) {
            LogUtils.debug("ClusterInfoUtils", "requestCluster = " + status);
            GroupFeedRequest request = new GroupFeedRequest();
            request.setStartPkgName(StartingSourceHelper.lastPackage);
            request.setStartDeepLink(StartingSourceHelper.lastDeeplink);
            request.setStartSubSource(StartingSourceHelper.lastSubSource);
            request.setStartIsRemind(StartingSourceHelper.remindFlag);
            request.setWarrantyCardShowFlag(ClusterInfoUtils.canShowEwCard() ? 1 : 0);
            request.enableLevelUpShow();
            request.enableNewMedalShow();
            request.enableAnniversaryShow();
            request.setBrokenInsuranceShowFlag(ClusterInfoUtils.canShowBrokenCard() ? 1 : 0);
            request.setExposedFilterInfo(ClusterInfoUtils.getExposedInfoList());
            request.setPushId(BaseNotificationHelper.channelName);
            // Unlike the zipped group request, this one uses the plain Gson converter, so onNext
            // receives a GroupFeedResponse.
            new Retrofit.Builder().baseUrl("https://api.example/").client(ObveToClients.newClientWithConnectInterceptor())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(RecommendService.class)
                    .requestGroupFeed(request).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer() {
                @Override
                public final void onComplete() {
                    LogUtils.debug("HomePagePresenter", "onComplete");
                }

                @Override
                public final void onError(Throwable error) {
                    LogUtils.debug("HomePagePresenter", "onError: " + error.getMessage());
                    int stateIdle = ClusterInfoUtils.STATE_IDLE;
                    ClusterInfoUtils.clearExportInfoOnStatus(status);
                }

                @Override
                public final void onNext(Object value) {
                    GroupFeedResponse response = (GroupFeedResponse) value;
                    com.davemorrissey.labs.subscaleview.decoder.a_2.b("HomePagePresenter",
                            new StringBuilder("onNext: "), response == null);
                    HomePagePresenter presenter = HomePagePresenter.this;
                    // Only a response with data updates the personalized bar and reloads
                    // flash-sale items from the current list. Only that path clears the export
                    // status.
                    if (presenter.view != null && response != null && response.getData() != null) {
                        ((HomePageFragment) presenter.view).updatePersonalizedBar(response.getData());
                        if (!ArouterLogger.isListEmpty(getRecommendList(presenter))) {
                            showVFlashSaleFloor(presenter, getRecommendList(presenter));
                        }

                        int stateIdle = ClusterInfoUtils.STATE_IDLE;
                        ClusterInfoUtils.clearExportInfoOnStatus(status);
                    }
                }

                @Override
                public final void onSubscribe(Disposable disposable) {
                    LogUtils.debug("HomePagePresenter", "onSubscribe");
                    HomePagePresenter presenter = HomePagePresenter.this;
                    if (getCompositeDisposable(presenter) != null && !getCompositeDisposable(presenter).isDisposed()) {
                        getCompositeDisposable(presenter).add(disposable);
                    }

                }
            });
        }
    }

    /**
     * Broadcasts an action to refresh the limit-scale view position, then resets and destroys
     * VShopItemTimer. It runs when no limit-scale group exists or the new group data is empty.
     */
    private void refreshLimitScalePosition() {
        Context context = this.activity;
        if (context != null) {
            context.sendBroadcast(new Intent("com.vivo.space.action.REFRESH_LIMIT_SCALE_VIEW_POSITION"));
        }

        VShopItemTimer.getInstance().reset();
        VShopItemTimer.getInstance().onDestroy();
    }


    /**
     * An empty floor tag or floor icon is reported as "unknown". The push channel name is sent as
     * pushid.
     */
    public static void reportHomePageExposure() {
        HashMap params = new HashMap<>();
        String floorTag = RecommendFloorInfoUtils.getInstance().getRecFloorTag();
        String background = TextUtils.isEmpty(floorTag) ? "unknown" : floorTag;
        String floorIcon = RecommendFloorInfoUtils.getInstance().getRecFloorIcon();
        String homepagePlan = !TextUtils.isEmpty(floorIcon) ? floorIcon : "unknown";
        params.put("background", background);
        params.put("homepage_plan", homepagePlan);
        params.put("pushid", BaseNotificationHelper.channelName);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "017|009|55|077", params);
    }

    /**
     * Returns index unchanged when item is a HorizontalListItem whose first child is a
     * RecLimitScaleGroupItem, and -1 otherwise, including for null or empty child lists.
     */
    private static int findLimitScaleIndex(BaseItem item, int index) {
        if (item != null && item instanceof HorizontalListItem) {
            HorizontalListItem horizontalItem = (HorizontalListItem) item;
            ArrayList<BaseItem> itemList = horizontalItem.getItemList();
            if (itemList != null && itemList.size() > 0) {
                BaseItem firstItem = (BaseItem) horizontalItem.getItemList().get(0);
                if (firstItem != null && firstItem instanceof RecLimitScaleGroupItem) {
                    return index;
                }
            }
        }

        return -1;
    }

    /**
     * Runs inside map on the IO thread. The forum JSON is first saved as last-network forum cache,
     * and then the vpick item is built. It never returns null, which RxJava's map requires; every
     * failure path yields a new empty VpickTabRecommendItem.
     */
    public static VpickTabRecommendItem buildVpickData(HomePagePresenter presenter, PageDataRxConvert parser, Object forumData) {
        VpickTabRecommendItem vpickData = null;
        try {
            LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData and deal data");
            String dataJson = parser.getLastJson();
            int defaultIndex = RecommendCacheDataManager.DEFAULT_INDEX;
            RecommendCacheDataManager manager = RecommendCacheDataManager.Companion.getInstance();
            FragmentActivity activity = presenter.activity;
            manager.updateForumCacheData("TYPE_LAST_NET_DATA_LOAD", false, activity, dataJson);
            if (forumData != null) {
                LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData forumMixData is not null and forumMixData ready copy");
                // Empty or unrecognized forum data leaves vpickData null, so an empty item is
                // returned after the label title is blanked.
                if (!(forumData instanceof ForumMixContentData) || ((ForumMixContentData) forumData).getMixContentList() == null || ((ForumMixContentData) forumData).getMixContentList().isEmpty()) {
                    LogUtils.error("HomePagePresenter", "loadRecommendPageData queryTopicData fourmMixData vpick data is empty array,so delete vpick data");
                    // blank the title of the bottom featured floor, there is no vpick content to show below it
                    for (SortableItem item : presenter.recommendList) {
                        if (item instanceof RecommendLabelItem && "homeBottomFeatured".equals(((RecommendLabelItem) item).getFloorType())) {
                            ((RecommendLabelItem) item).setTitle("   ");
                            break;
                        }
                    }
                } else {
                    LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData forumMixData list is not null and forumMixData start copy");
                    // The cached first element of vpickList is reused, so its existing fields stay
                    // and only the mix content is replaced.
                    if (presenter.vpickList != null && !presenter.vpickList.isEmpty() && presenter.vpickList.get(0) instanceof VpickTabRecommendItem) {
                        VpickTabRecommendItem cachedItem = (VpickTabRecommendItem) presenter.vpickList.get(0);
                        if (forumData instanceof ForumMixContentData) {
                            cachedItem.setMixContentList(((ForumMixContentData) forumData).getMixContentList());
                        }

                        vpickData = cachedItem;
                        LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData forumMixData list is not null and forumMixData end copy");
                    } else {
                        VpickTabRecommendItem newItem = new VpickTabRecommendItem();
                        // A fresh item gets sort position 171 and view type 16.
                        newItem.setSortPosition(171);
                        newItem.setItemViewType(16);
                        if (forumData instanceof ForumMixContentData) {
                            newItem.setMixContentList(((ForumMixContentData) forumData).getMixContentList());
                        }

                        vpickData = newItem;
                        LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData mVPickList is null forumMixData list is not null and forumMixData end copy");
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("HomePagePresenter", "loadRecommendPageData queryTopicData error", e);
        }

        return vpickData == null ? new VpickTabRecommendItem() : vpickData;
    }

    /**
     * Does nothing while the current data type is TYPE_LOCAL_DATA_LOAD. After a successful network
     * onNext the type is CURRENT_NET_DATA_LOAD, so the forum request runs.
     */
    static void loadForumTopicList(HomePagePresenter presenter) {
        int defaultIndex = RecommendCacheDataManager.DEFAULT_INDEX;
        LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData dataType = " + RecommendCacheDataManager.Companion.getInstance().getCurrentType());
        if (!TextUtils.equals(RecommendCacheDataManager.Companion.getInstance().getCurrentType(), "TYPE_LOCAL_DATA_LOAD")) {
            PageDataRxConvert parser = new PageDataRxConvert();
            parser.setActivity(presenter.activity);
            RecommendService service = new Retrofit.Builder().baseUrl("https://forum.example/").client(ObveToClients.newClientWithConnectInterceptor())
                    .addConverterFactory(GsonConverterFactory2.create5(parser)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                    .create(RecommendService.class);
            HashMap params = n3_2.a("pageNum", "1");
            // pageSize is put as an Integer into a raw map, and directTrans is an empty string.
            params.put("pageSize", 20);
            params.put("directTrans", "");
            // The vpick item is built on the IO thread. Errors from the request or from map go to
            // TopicErrorHandler, and TopicDataObserver receives the result on the main thread.
            service.getForumTopicList(params).subscribeOn(IoScheduler.io()).map(forumData -> buildVpickData(presenter, parser, forumData))
                    .onErrorReturn(new TopicErrorHandler()).observeOn(MainScheduler.mainThread())
                    .subscribe(new TopicDataObserver(presenter));
        }
    }

    /**
     * Finds the first ClusterVFlashSaleItem inside any RecUserClusterItem in the current list. A
     * null or empty new item triggers checkVFlashSaleCluster. With no old item nothing happens.
     * Otherwise unique ids are compared: old 10 against new 12 triggers a recheck, while 10
     * against 10 does not.
     */
    static void updateVFlashSaleItem(HomePagePresenter presenter, ClusterVFlashSaleItem newItem) {
        if (newItem != null && !ArouterLogger.isListEmpty(newItem.getItemList())) {
            ArrayList<SortableItem> list = presenter.recommendList;
            ClusterVFlashSaleItem oldItem = null;
            if (list != null && !list.isEmpty()) {
                // The labeled break leaves both loops at the first match.
                search:
                for (int i = 0; i < presenter.recommendList.size(); i++) {
                    SortableItem item = presenter.recommendList.get(i);
                    if (item instanceof RecUserClusterItem) {
                        for (BaseOutProduct product : ((RecUserClusterItem) item).getMItemList()) {
                            if (product instanceof ClusterVFlashSaleItem) {
                                oldItem = (ClusterVFlashSaleItem) product;
                                break search;
                            }
                        }
                    }
                }
            }

            if (oldItem == null) {
                return;
            }

            long oldId = oldItem.getUniqueId();
            long newId = newItem.getUniqueId();
            StringLogUtils.appendAndLog(androidx.concurrent.futures.b_2.b(oldId, "oldId: ", " newId: "), newId,
                    "HomePagePresenter");
            if (oldId != newId) {
                presenter.checkVFlashSaleCluster();
            }

            return;
        }

        presenter.checkVFlashSaleCluster();
    }

    /**
     * Updates the limit-scale group in place. The first pass finds the old group item. The second
     * pass finds the RecommendBaseData just before that same row, whose jump link mirrors the
     * group's more link. For [label, limit-scale row], the header is the item at index 0.
     */
    static void updateLimitScaleItem(HomePagePresenter presenter, RecLimitScaleGroupItem newItem) {
        if (newItem != null && newItem.getRecLimitScaleList() != null && newItem.getRecLimitScaleList().size() > 0) {
            ArrayList<SortableItem> list = presenter.recommendList;
            RecommendBaseData headerData = null;
            RecLimitScaleGroupItem oldItem = null;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < presenter.recommendList.size(); i++) {
                    BaseItem item = presenter.recommendList.get(i);
                    if (item instanceof HorizontalListItem) {
                        ArrayList<BaseItem> itemList = ((HorizontalListItem) item).getItemList();
                        if (itemList != null && itemList.size() > 0) {
                            BaseItem firstItem = itemList.get(0);
                            if (firstItem instanceof RecLimitScaleGroupItem) {
                                oldItem = (RecLimitScaleGroupItem) firstItem;
                                break;
                            }
                        }
                    }
                }
            }

            ArrayList<SortableItem> currentList = presenter.recommendList;
            if (currentList != null && currentList.size() > 0) {
                for (int i = 0; i < presenter.recommendList.size(); i++) {
                    BaseItem item = presenter.recommendList.get(i);
                    if (item instanceof HorizontalListItem) {
                        ArrayList<BaseItem> itemList = ((HorizontalListItem) item).getItemList();
                        if (itemList != null && itemList.size() > 0
                                && (BaseItem) itemList.get(0) instanceof RecLimitScaleGroupItem) {
                            // the floor right before the limit-scale list carries its "more" link
                            int previous = i - 1;
                            if (previous >= 0 && presenter.recommendList.get(previous) instanceof RecommendBaseData) {
                                headerData = (RecommendBaseData) presenter.recommendList.get(previous);
                            }
                            break;
                        }
                    }
                }
            }

            // With no old group, or with empty new data (the final call below), the view position
            // is refreshed and the timer is reset instead.
            if (oldItem == null) {
                presenter.refreshLimitScalePosition();
                return;
            }

            long oldId = oldItem.getUniqueId();
            long newId = newItem.getUniqueId();
            StringLogUtils.appendAndLog(androidx.concurrent.futures.b_2.b(oldId, "oldId: ", " newId: "), newId,
                    "HomePagePresenter");
            // Only a different unique id refreshes the list, the more link, the header link and
            // the view. With the same id the timer is just rebound to the existing group.
            if (oldId != newId) {
                oldItem.refreshList(newItem.getRecLimitScaleList());
                oldItem.setMoreJumpUrl(newItem.getMoreJumpUrl());
                if (headerData != null) {
                    headerData.setJumplink(newItem.getMoreJumpUrl());
                }

                VShopItemTimer.getInstance().setGroupItem(oldItem);
                if (presenter.view != null) {
                    // elapsedRealtime is monotonic, so the stamp does not change when the wall
                    // clock changes.
                    oldItem.setRefreshStamp(SystemClock.elapsedRealtime());
                    ((HomePageFragment) presenter.view).notifyVShopData();
                }

                return;
            }

            VShopItemTimer.getInstance().setGroupItem(oldItem);
            return;
        }

        presenter.refreshLimitScalePosition();
    }

    /**
     * Collects the flash-sale products of the first RecUserClusterItem in list only; the break
     * stops after that item. It then registers the manager as a timer listener and loads the
     * items, which may be an empty list. It needs a live activity and a non-empty recommendList,
     * and any exception is ignored.
     */
    static void showVFlashSaleFloor(HomePagePresenter presenter, ArrayList list) {
        FragmentActivity activity = presenter.activity;
        if (list != null) {
            try {
                if (!list.isEmpty() && activity != null && ServiceCommonUtil.isActivityAlive(activity)
                        && !ArouterLogger.isListEmpty(presenter.recommendList)) {
                    ArrayList<ClusterVFlashSaleItem> flashSaleItems = new ArrayList<>();
                    for (SortableItem item : (ArrayList<SortableItem>) list) {
                        if (!(item instanceof RecUserClusterItem)) {
                            continue;
                        }

                        for (BaseOutProduct product : ((RecUserClusterItem) item).getMItemList()) {
                            if (product instanceof ClusterVFlashSaleItem) {
                                flashSaleItems.add((ClusterVFlashSaleItem) product);
                            }
                        }
                        break;
                    }

                    ClusterFlashSaleManager manager = ClusterFlashSaleManager.getInstance();
                    TimerManager.getInstance().addListener(activity, manager);
                    manager.loadItems(flashSaleItems);
                    return;
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Takes the cluster item from the fragment. If any product has the V_FLASH_SALE content type,
     * export status 3 is set, which passes the 4/5 gate, and requestClusterInfo is called.
     */
    private void checkVFlashSaleCluster() {
        RecUserClusterItem clusterItem = ((HomePageFragment) this.view).getRecUserClusterItem();
        if (clusterItem != null) {
            int stateIdle = ClusterInfoUtils.STATE_IDLE;
            for (BaseOutProduct product : clusterItem.getMItemList()) {
                if (product.getMContentType() == ClusterType.V_FLASH_SALE.getValue()) {
                    ClusterInfoUtils.setExportStatus(3);
                    LogUtils.debug("ClusterInfoUtils", "---Vshop---");
                    this.requestClusterInfo();
                    return;
                }
            }
        }
    }

    /**
     * Binds the first limit-scale group found in list to VShopItemTimer. groupItem is never null
     * at the set call, because findLimitScaleIndex has already checked the same conditions.
     */
    static void refreshLimitScaleIndex(HomePagePresenter presenter, ArrayList list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BaseItem item = (BaseItem) list.get(i);
                if (findLimitScaleIndex(item, i) > -1) {
                    RecLimitScaleGroupItem groupItem = null;
                    if (item instanceof HorizontalListItem) {
                        ArrayList<BaseItem> itemList = ((HorizontalListItem) item).getItemList();
                        if (itemList != null && itemList.size() > 0) {
                            BaseItem firstItem = itemList.get(0);
                            if (firstItem instanceof RecLimitScaleGroupItem) {
                                groupItem = (RecLimitScaleGroupItem) firstItem;
                            }
                        }
                    }

                    VShopItemTimer.getInstance().setGroupItem(groupItem);
                    return;
                }
            }
        }
    }

    /**
     * Static entry point to the private position refresh.
     */
    static void triggerRefreshPositions(HomePagePresenter presenter) {
        presenter.refreshLimitScalePosition();
    }

    /**
     * Loads the top activity through the helper with the given context.
     */
    static void attachHelperContext(HomePagePresenter presenter, Context context) {
        presenter.helper.loadTopActivity(context);
    }

    /**
     * init registers the callback for this presenter before startHandle starts the chain. release
     * closes the model.
     */
    static void startAiModeChain(HomePagePresenter presenter) {
        RunAIModeChain chain = RunAIModeChain.getInstance();
        // The callback holds the presenter.
        AiRecommendCallback callback = new AiRecommendCallback(presenter);
        chain.init(presenter.activity, callback);
        RunAIModeChain.getInstance().startHandle();
    }

    /**
     * Reads the static flag shared by every instance.
     */
    static boolean isInitialized() {
        return sInitialized;
    }

    static void markInitialized() {
        sInitialized = true;
    }

    /**
     * The package-private static accessors below give same-package code access to the presenter's
     * private state. The setters replace references and do not copy lists.
     */
    static CompositeDisposable getCompositeDisposable(HomePagePresenter presenter) {
        return presenter.compositeDisposable;
    }

    static Context getContext(HomePagePresenter presenter) {
        return presenter.activity;
    }

    static FragmentActivity getActivity(HomePagePresenter presenter) {
        return presenter.activity;
    }

    static MVPBaseFragment getFragment(HomePagePresenter presenter) {
        return presenter.view;
    }

    static ArrayList getRecommendList(HomePagePresenter presenter) {
        return presenter.recommendList;
    }

    static List getProductBannerListOf(HomePagePresenter presenter) {
        return presenter.productBannerList;
    }

    static VpickTabRecommendItem getVpickItem(HomePagePresenter presenter) {
        return presenter.vpickItem;
    }

    static void setRecommendList(HomePagePresenter presenter, ArrayList list) {
        presenter.recommendList = list;
    }

    static void setProductBannerList(HomePagePresenter presenter, ArrayList list) {
        presenter.productBannerList = list;
    }

    static void setVpickList(HomePagePresenter presenter, ArrayList list) {
        presenter.vpickList = list;
    }
}
