/*
 * Loads the product list shown for one classify floor and publishes it through three LiveData:
 * cachedList for a cached copy, serverList for server data, and staleHint when a cached list with
 * items is showing but the server gives nothing new. A first-page load asks ShopFloorLoader for
 * the cached floor with a ShopFloorLoadFunction callback, while later pages go straight to
 * loadServerShopList2. applyFloorResult publishes a cached result and then always requests the
 * server copy, passing the cache along so the server callbacks can choose between the stale hint
 * and null. Server subscriptions are collected in a CompositeDisposable that onCleared disposes
 * along with the loader.
 */
package com.vivo.space.shop.classify;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.LogHelper;
import shop.network2.ShopRetrofit;
import app.space.ui.ShopPreferences;
import io.reactivex.schedulers.Schedulers;
import app.shop.cache.ShopFloorLoader;
import app.stats.VivoDataReportUtils;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;
import com.vivo.space.shop.classify.data.ClassifyTabItem;
import com.vivo.space.shop.classify.data.ShopListDataWrapper;
import com.vivo.space.shop.classify.data.ShopListRequestBean;
import com.vivo.space.shop.classify.data.parse.ShopListParser;
import com.vivo.space.shop.network.ShopRetrofitService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ShopFloorLoader cacheManager = new ShopFloorLoader();

    private final MutableLiveData<ShopListDataWrapper> cachedList = new MutableLiveData<>();
    private final MutableLiveData<ShopListDataWrapper> serverList = new MutableLiveData<>();
    /**
     * Within this class it is only ever set to true, and only when a cached list with items was
     * passed in and the server then failed or returned no items.
     */
    private final MutableLiveData<Boolean> staleHint = new MutableLiveData<>();


    //加载数据
    public final void loadData3(ClassifyTabFloorItem floorItem, String floorName, boolean firstFloorPage) {
        if (firstFloorPage) {
            //首次加载，尝试读取缓存楼层数据
            LogUtils.debug("ShopViewModel", "loadData() try load cache for first page floorName=" + floorName);
            ShopFloorLoadFunction function = new ShopFloorLoadFunction(this, floorItem, floorName);
            cacheManager.loadFloor(floorItem, function);
        } else {
            LogHelper.debugConcat("loadData() load server for other page floorName=", floorName, "ShopViewModel");
            loadServerShopList2(floorItem, floorName, false, null);
        }
    }

    public static void applyFloorResult(ShopViewModel vmInstance, ClassifyTabFloorItem floorItem, String floorName, ShopListDataWrapper cachedWrapper) {
        MutableLiveData<ShopListDataWrapper> cachedLivedata = vmInstance.cachedList;
        // A cached wrapper counts only if it has at least one UI bean; it is then tagged with the
        // floor id (when floorItem is non-null) and name before publishing, otherwise cachedList
        // is set to null. The server request that follows receives the original cachedWrapper even
        // when it was empty.
        if (cachedWrapper != null && cachedWrapper.getBaseUiBeans() != null && !cachedWrapper.getBaseUiBeans().isEmpty()) {
            if (floorItem != null) {
                cachedWrapper.setFloorId(floorItem.getFloorId());
            }
            cachedWrapper.setFloorName(floorName);
            cachedLivedata.setValue(cachedWrapper);
        } else {
            cachedLivedata.setValue(null);
        }
        //再从接口加载第一页数据
        vmInstance.loadServerShopList2(floorItem, floorName, true, cachedWrapper);
    }

    static CompositeDisposable getDisposables(ShopViewModel model) {
        return model.disposables;
    }

    static MutableLiveData getStaleHint(ShopViewModel model) {
        return model.staleHint;
    }

    static MutableLiveData getServerList(ShopViewModel model) {
        return model.serverList;
    }

    public final void loadServerShopList2(ClassifyTabFloorItem floorItem, String floorName, boolean isFirstFloorPage, ShopListDataWrapper cachedWrapper) {
        LogUtils.debug("ShopViewModel", "loadServerShopList() floorName=" + floorName + ",isFirstFloorPage=" + isFirstFloorPage);
        // A null floor ends the load without touching any LiveData or reporting any event.
        if (floorItem == null) {
            LogUtils.debug("ShopViewModel", "loadServerShopList() floorItem is null");
            return;
        }

        //构造请求参数
        ShopListRequestBean shopListRequest = new ShopListRequestBean();
        //layerType为2且有多个tab项时，请求除第一项外所有tab项的id
        if (floorItem.getLayerType() == 2 && !ArouterLogger.isListEmpty(floorItem.getTabItemList())) {
            // Worked case: items [parent id 10, child 11, child 12] send layerIds [11, 12],
            // skipping index 0 and any null items; a layerType 2 floor holding only its parent
            // item, or any other layer type, sends the floor id as layerId instead.
            int index = 1;
            int tabCount = floorItem.getTabItemList().size();
            if (tabCount > index) {
                ArrayList<Integer> layerIds = new ArrayList<>();
                ClassifyTabItem subItem = null;
                for (; index < floorItem.getTabItemList().size(); index++) {
                    subItem = floorItem.getTabItemList().get(index);
                    if (subItem == null) {
                        continue;
                    }
                    layerIds.add(subItem.getTabId());
                }
                shopListRequest.setLayerIds(layerIds);
            } else {
                shopListRequest.setLayerId(floorItem.getFloorId());
            }
        } else {
            shopListRequest.setLayerId(floorItem.getFloorId());
        }

        //发起请求
        ShopListParser parser = new ShopListParser(floorItem, isFirstFloorPage);
        // The parser, built from the floor and the first-page flag, is what this Retrofit instance
        // uses to produce the ShopListDataWrapper values emitted below.
        Retrofit retrofit = ShopRetrofit.createParseRetrofit(parser);
        ShopRetrofitService service = retrofit.create(ShopRetrofitService.class);
        Observable<ShopListDataWrapper> observable = service.getShopList(shopListRequest);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopListDataWrapper>() {
                    @Override
                    public void onComplete() {
                        LogUtils.debug("ShopViewModel", "loadServerShopList() floorName=" + floorName + " onComplete ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.errorWithThrowable("ShopViewModel", "loadServerShopList() onError() floorName=" + floorName + ",onError=", e);
                        // A failure after a cached list with items keeps that list and raises the
                        // stale hint; with no usable cache, serverList is set to null.
                        if (cachedWrapper != null && !ArouterLogger.isListEmpty(cachedWrapper.getBaseUiBeans())) {
                            // postValue defers the update to a later main-thread message, while
                            // serverList is written at once with setValue.
                            staleHint.postValue(true);
                        } else {
                            serverList.setValue(null);
                        }

                        HashMap<String, String> params = new HashMap<>();
                        params.put("pageview", "classify_info");
                        params.put("result", "fail");
                        VivoDataReportUtils.reportImmediateEvent("00168|077", params);
                    }

                    @Override
                    public void onNext(ShopListDataWrapper shopListDataWrapper) {
                        LogUtils.debug("ShopViewModel", "loadServerShopList() onNext() floorName=" + floorName + ",dataWrapper " + shopListDataWrapper);
                        if (shopListDataWrapper != null && !ArouterLogger.isListEmpty(shopListDataWrapper.getBaseUiBeans())) {
                            //仅正常获取到第一页数据才更新第一页缓存的时间
                            if (isFirstFloorPage) {
                                ShopPreferences.getInstance().putLong("com.vivo.space.spkey.CLASSIFY_FIRST_PAGE_CACHE_LAST_TIME", System.currentTimeMillis());
                            }
                            // The published wrapper is tagged with the floor id and name of the
                            // floor that made the request.
                            shopListDataWrapper.setFloorId(floorItem.getFloorId());
                            shopListDataWrapper.setFloorName(floorName);
                            serverList.setValue(shopListDataWrapper);
                        } else {
                            if (cachedWrapper != null && !ArouterLogger.isListEmpty(cachedWrapper.getBaseUiBeans())) {
                                //提示过时
                                staleHint.postValue(true);
                            } else {
                                serverList.setValue(null);
                            }
                        }
                        // Success is reported whenever onNext runs, including empty results that
                        // led to the stale hint or null.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pageview", "classify_info");
                        params.put("result", "success");
                        VivoDataReportUtils.reportImmediateEvent("00168|077", params);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Subscriptions are collected so onCleared can cancel them; one arriving
                        // after disposal is not added.
                        if (!disposables.isDisposed()) {
                            disposables.add(d);
                        }
                    }
                });
        // The request event is sent right after subscribing, before any result arrives.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageview", "classify_info");
        VivoDataReportUtils.reportImmediateEvent("00169|077", params);
    }

    @Override
    protected final void onCleared() {
        super.onCleared();
        LogUtils.debug("ShopViewModel", "onCleared()");
        if (disposables != null) {
            disposables.dispose();
        }
        if (cacheManager != null) {
            cacheManager.dispose();
        }
    }

    public final MutableLiveData<Boolean> getStaleHintLive() {
        return staleHint;
    }

    public final MutableLiveData<ShopListDataWrapper> getCachedListLive() {
        return cachedList;
    }

    public final MutableLiveData<ShopListDataWrapper> getServerListLiveData() {
        return serverList;
    }
}
