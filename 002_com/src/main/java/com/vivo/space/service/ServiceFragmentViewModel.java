/*
 * Holds the service page's data as four LiveData streams (service list, header, order list and
 * nearby stores) and loads them with RxJava. Work runs on the io scheduler and results are posted
 * on the main thread. loadHeaderMultiData2 first shows the header and list from local caches and
 * assets, and the network loaders loadHeaderData2 and loadMainListData2 post fresh results into
 * the same LiveData. Every subscription made here goes into one CompositeDisposable, which
 * onCleared disposes. The package-level static accessors let the helper observer and consumer
 * classes reach the private state.
 */
package com.vivo.space.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import account2.UserInfoManager;

import app.service.cache.CapitalHeaderCache;
import app.service.cache.HeaderInfoCache;
import app.service.cache.ListDataCache;

import com.vivo.ic.space.Wave;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.apiservice.ManagerService;
import com.vivo.space.service.utils.ServiceCommonUtil;

import customservice.CheckableItem;
import customservice.SortedItemList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import app.obveto.CommonNetParams;
import app.obveto.NetRequestUtils;

import network.retrofit.RetrofitClients;

import app.service2.AssetsResponse;
import app.service2.ServiceListServerBean;
import app.service2.UserProfileResponse;

import app.stats.VivoDataReportUtils;

import app.home.uibean.NearbyStoreUIBean;
import app.home.uibean.OrderListUIBean;

import app.util.AppUtils;

public class ServiceFragmentViewModel extends ViewModel {

    /**
     * Collects every subscription made by this view model and its helper observers, so that
     * onCleared can cancel all of them at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * setLoaded(true) marks values from cache or assets and setLoaded(false) marks values from the
     * network, so observers can tell them apart.
     */
    private MutableLiveData<SortedItemList> serviceListLiveData = new MutableLiveData<>();
    /**
     * Header items carry checked=true from the cache path and checked=false from the network path,
     * including the network error case.
     */
    private MutableLiveData<CheckableItem> headerLiveData = new MutableLiveData<>();
    private MutableLiveData<OrderListUIBean> orderListLiveData = new MutableLiveData<>();
    private MutableLiveData<NearbyStoreUIBean> nearbyStoreLiveData = new MutableLiveData<>();

    /**
     * These static accessors have package access so the separate observer and consumer classes can
     * reach private fields; the raw MutableLiveData return types mean setValue calls through them
     * are not type-checked.
     */
    static CompositeDisposable getCompositeDisposable(ServiceFragmentViewModel model) {
        return model.compositeDisposable;
    }

    static MutableLiveData getHeaderLive(ServiceFragmentViewModel model) {
        return model.headerLiveData;
    }

    static MutableLiveData getServiceListLive(ServiceFragmentViewModel model) {
        return model.serviceListLiveData;
    }

    static MutableLiveData getNearbyStoreLive(ServiceFragmentViewModel model) {
        return model.nearbyStoreLiveData;
    }

    static MutableLiveData getOrderListLive(ServiceFragmentViewModel model) {
        return model.orderListLiveData;
    }

    public final MutableLiveData<CheckableItem> getHeaderLiveData() {
        return headerLiveData;
    }

    public final MutableLiveData<SortedItemList> getServiceListLiveData() {
        return serviceListLiveData;
    }

    public final MutableLiveData<NearbyStoreUIBean> getNearbyStoreLiveData() {
        return nearbyStoreLiveData;
    }

    public final MutableLiveData<OrderListUIBean> getOrderListLiveData() {
        return orderListLiveData;
    }

    /**
     * Shows local data first: the header from cached preferences through HeaderCacheSubscriber,
     * then the service list from cache or assets through loadMainListMultiData2. Both run on the
     * io scheduler and post on the main thread, so which one arrives first is not fixed.
     */
    public final void loadHeaderMultiData2() {
        LogUtils.debug("ServiceFragmentViewModel", "loadHeaderMultiData()");
        Disposable subscribe = Observable.create(new HeaderCacheSubscriber(this))
                .subscribeOn(ioscheduler.IoScheduler.io())
                .observeOn(mainthread.MainScheduler.mainThread())
                .subscribe(new HeaderDataConsumer(this),
                        new HeaderErrorConsumer(this));
        compositeDisposable.add(subscribe);
        loadMainListMultiData2();
    }

    /**
     * Fetches the header from the network. An assets request and a profile request run in
     * parallel, and Observable.zip waits for both and pairs their first results in HeaderZipper.
     * If either request fails, the whole zip fails and onError posts an empty unchecked item.
     */
    final void loadHeaderData2() {
        HashMap<String, String> infoParams = ServiceCommonUtil.getCommonParams();
        infoParams.put("openid", UserInfoManager.getInstance().getOpenId());
        // The sign is computed over the map as it stands, so it must be the last entry added; any
        // parameter put after it would not be covered.
        infoParams.put("sign", Wave.getValueForPostRequest(BaseApplication.getInstance(),
                "vivospaceprivkey=YOUR_SIGN_KEY", infoParams));
        Observable<AssetsResponse> assetsObservable = RetrofitClients.createEdenRetrofit(new CapitalHeaderCache()).create(ManagerService.class)
                .getServiceCacptalInfo(infoParams);
        HashMap<String, String> profileParams = new HashMap<>();
        // The profile request is unsigned and sends the openid both as uid and as openid, plus the
        // base network params.
        profileParams.put("uid", UserInfoManager.getInstance().getOpenId());
        profileParams.put("openid", UserInfoManager.getInstance().getOpenId());
        profileParams.putAll(CommonNetParams.buildBaseParams());
        Observable<UserProfileResponse> profileObservable = RetrofitClients.createEdenRetrofitForCallback(new HeaderInfoCache()).create(ManagerService.class)
                .getServicePersonInfo(profileParams);
        Observable.zip(assetsObservable, profileObservable, new HeaderZipper())
                .subscribeOn(ioscheduler.IoScheduler.io())
                .observeOn(mainthread.MainScheduler.mainThread())
                .subscribe(new Observer<CheckableItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ServiceFragmentViewModel model = ServiceFragmentViewModel.this;
                        // Here the container is also null-checked; when it is already disposed,
                        // the subscription is left untracked.
                        if (getCompositeDisposable(model) != null && !getCompositeDisposable(model).isDisposed()) {
                            getCompositeDisposable(model).add(d);
                        }
                    }

                    @Override
                    public void onNext(CheckableItem checkableItem) {
                        if (checkableItem != null) {
                            LogUtils.debug("ServiceFragmentViewModel",
                                    "loadHeaderData() onNext notifyItemChanged MY_LOGIN_DTO");
                            getHeaderLive(ServiceFragmentViewModel.this).setValue(checkableItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.errorWithThrowable("ServiceFragmentViewModel",
                                "loadHeaderData() onError: ", e);
                        // An item with no store and checked=false, so a failed network header is
                        // marked like a network result rather than a cached one.
                        CheckableItem checkableItem = new CheckableItem(null);
                        checkableItem.setChecked(false);
                        getHeaderLive(ServiceFragmentViewModel.this).setValue(checkableItem);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.debug("ServiceFragmentViewModel",
                                "loadHeaderData() onComplete: ");
                    }
                });
    }

    /**
     * Fetches the service list from the network, maps it to a SortedItemList in MainListMapper,
     * and posts it with loaded=false. Success and failure each report a result event. A separate
     * page-view event is reported as soon as the request is set up, before any result arrives.
     */
    final void loadMainListData2() {
        LogUtils.debug("ServiceFragmentViewModel", "loadMainListData()");
        ManagerService service = RetrofitClients.createEdenRetrofit(new ListDataCache()).create(ManagerService.class);
        HashMap<String, String> requestParams = NetRequestUtils.getParamsWithOptionalImei(BaseApplication.getInstance().getApplicationContext());
        AppUtils.getInstance();
        // The sign is derived from every entry already in requestParams, so nothing may be added
        // to the map after this line.
        requestParams.put("sign", Wave.getValueForPostRequest(BaseApplication.getInstance(),
                "vivospaceprivkey=YOUR_SIGN_KEY", requestParams));
        Observable<ServiceListServerBean> observable = service.getServiceList(requestParams);
        observable.map(new MainListMapper()).subscribeOn(ioscheduler.IoScheduler.io())
                .observeOn(mainthread.MainScheduler.mainThread())
                .subscribe(new Observer<SortedItemList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ServiceFragmentViewModel model = ServiceFragmentViewModel.this;
                        if (!getCompositeDisposable(model).isDisposed()) {
                            getCompositeDisposable(model).add(d);
                        }
                    }

                    @Override
                    public void onNext(SortedItemList t) {
                        LogUtils.debug("ServiceFragmentViewModel", "loadMainListData() onNext");
                        // loaded=false marks network data; the cache path in
                        // loadMainListMultiData2 sets true.
                        t.setLoaded(false);
                        getServiceListLive(ServiceFragmentViewModel.this).setValue(t);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pageview", "my_page");
                        params.put("result", "success");
                        VivoDataReportUtils.reportImmediateEvent("00168|077", params);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.errorWithThrowable("ServiceFragmentViewModel", "loadMainListData() onError = ", e);
                        // On failure an empty list is posted, which replaces any earlier value,
                        // such as the cached list, in the LiveData.
                        SortedItemList sortedItemList = new SortedItemList();
                        sortedItemList.setLoaded(false);
                        getServiceListLive(ServiceFragmentViewModel.this).setValue(sortedItemList);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pageview", "my_page");
                        params.put("result", "fail");
                        VivoDataReportUtils.reportImmediateEvent("00168|077", params);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.debug("ServiceFragmentViewModel", "loadMainListData() onComplete");
                    }
                });
        // This runs right after subscribe returns, not after the result, so the event is reported
        // once per call whatever the outcome.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageview", "my_page");
        VivoDataReportUtils.reportImmediateEvent("00169|077", params);
    }

    /**
     * Loads the service list from local storage through CacheLoader and posts it marked
     * loaded=true. Errors that escape CacheLoader's own catch, such as from the cache-clearing
     * call before it, still post an empty loaded list so observers get a value.
     */
    public final void loadMainListMultiData2() {
        LogUtils.debug("ServiceFragmentViewModel", "loadMainListMultiData()");
        int initFlag = ServiceCommonUtil.sInitFlag;
        // The disposable is added to the shared container so that onCleared stops it. CacheLoader
        // never completes the stream, so the disposable stays in the container until then.
        Disposable subscribe = Observable.create(new CacheLoader())
                .subscribeOn(ioscheduler.IoScheduler.io())
                .observeOn(mainthread.MainScheduler.mainThread())
                .subscribe(sortedItemList -> {
                    sortedItemList.setLoaded(true);
                    getServiceListLive(this).setValue(sortedItemList);
                }, (err) -> {
                    LogUtils.errorWithThrowable("ServiceFragmentViewModel", "loadMainListMultiData() error = ", err);
                    SortedItemList sortedItemList = new SortedItemList();
                    sortedItemList.setLoaded(true);
                    getServiceListLive(this).setValue(sortedItemList);
                });
        compositeDisposable.add(subscribe);
    }

    @Override
    protected final void onCleared() {
        super.onCleared();
        LogUtils.debug("ServiceFragmentViewModel", "onCleared");
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

    }

}
