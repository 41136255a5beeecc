/*
 * Builds the category tab list for the classify page from three sources and publishes each through
 * its own LiveData: a JSON copy kept in shop preferences, the server's tab list, and a bundled
 * asset used as a fallback. Each load parses on an io thread, turns the bean into a TabItemWrapper
 * and delivers it on the main thread. Server subscriptions are kept in one CompositeDisposable
 * that onCleared disposes together with the floor loader. The cacheShown flag links the paths:
 * once cached tabs are shown, server data replaces them only when it reports an update, and
 * failures no longer fall back to the bundled defaults.
 */
package com.vivo.space.shop.classify;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.cashier.ErrorLogUtil;
import app.device.SystemInfoUtils;
import app.util.function.ValueFunction;
import app.obveto.CommonNetParams;
import shop.network2.ShopRetrofit;
import app.space.ui.ShopPreferences;
import io.reactivex.schedulers.Schedulers;
import app.shop.cache.ShopFloorLoader;
import app.stats.VivoDataReportUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.fenlalin.callcheck.CallCheckDispatchCallback;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem;
import com.vivo.space.shop.classify.data.ClassifyTabItem;
import com.vivo.space.shop.classify.data.ClassifyTabResponseConverter;
import com.vivo.space.shop.classify.data.ClassifyTabServerBean;
import com.vivo.space.shop.classify.data.ClassifyTabServerBean.GrayTestBean;
import com.vivo.space.shop.classify.data.ClassifyTabServerBean.NavigateTreeBean;
import com.vivo.space.shop.classify.data.ClassifyTabServerBean.NavigateTreeBean.ChildBean;
import com.vivo.space.shop.classify.data.TabItemWrapper;
import com.vivo.space.shop.network.ShopRetrofitService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okio.BufferedSource;
import okio.Okio;
import retrofit2.Retrofit;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyViewModel extends ViewModel {

    /**
     * Holds the server tab-list subscriptions; once onCleared has disposed it, loadServerTabList
     * disposes new subscriptions instead of adding them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Floor loader used here only by loadCachedFirstFloor; onCleared disposes it along with the
     * subscriptions.
     */
    private final ShopFloorLoader cacheManager = new ShopFloorLoader();

    /**
     * Within this class the loading flag is only ever set to false, and only when no cached tab
     * JSON exists.
     */
    private final MutableLiveData<Boolean> showLoading = new MutableLiveData<>();
    private final MutableLiveData<TabItemWrapper> tabListData = new MutableLiveData<>();
    /**
     * Receives accepted server results, or null when the server returns no page tabs after cached
     * tabs were already shown.
     */
    private final MutableLiveData<TabItemWrapper> serverTabListData = new MutableLiveData<>();
    /**
     * This class never writes this directly; same-package code reaches it through the static
     * getDefaultTabListData accessor.
     */
    private final MutableLiveData<TabItemWrapper> defaultTabListData = new MutableLiveData<>();

    /**
     * 是否已展示过缓存数据
     */
    private boolean cacheShown = false;


    public final MutableLiveData<Boolean> getLoadingState() {
        return showLoading;
    }

    /**
     * 加载第一个楼层的商品列表缓存
     */
    public static void loadCachedFirstFloor(ClassifyViewModel vmInstance, TabItemWrapper wrapper) {
        // A null wrapper or one with no floors is ignored; otherwise only floor 0 is handed to the
        // loader, with a null callback, so nothing is returned to this model.
        if (wrapper == null || ArouterLogger.isListEmpty(wrapper.getFloorList())) {
            return;
        }
        ClassifyTabFloorItem firstLevelFirstSubCateFloor = wrapper.getFloorList().get(0);
        LogUtils.debug("ShopLoadCacheManager", "loadCacheShopList floorItem=" + firstLevelFirstSubCateFloor);
        vmInstance.cacheManager.loadFloor(firstLevelFirstSubCateFloor, null);
    }

    /**
     * These static accessors let same-package code, which cannot touch the private fields, read
     * and change this model's state by passing the instance in; they return raw MutableLiveData
     * types.
     */
    static MutableLiveData getTabListData(ClassifyViewModel model) {
        return model.tabListData;
    }

    static MutableLiveData getDefaultTabListData(ClassifyViewModel model) {
        return model.defaultTabListData;
    }

    static CompositeDisposable getDisposables(ClassifyViewModel model) {
        return model.disposables;
    }

    static boolean isCacheShown(ClassifyViewModel model) {
        return model.cacheShown;
    }

    static MutableLiveData getServerTabListData(ClassifyViewModel model) {
        return model.serverTabListData;
    }

    /**
     * Setting this to true changes how loadServerTabList treats later server results; see its
     * onNext and onError.
     */
    static void setCacheShown(ClassifyViewModel model, boolean cacheShown) {
        model.cacheShown = cacheShown;
    }

    public final MutableLiveData<TabItemWrapper> getTabListLiveData() {
        return tabListData;
    }

    public final MutableLiveData<TabItemWrapper> getDefaultTabLiveData() {
        return defaultTabListData;
    }

    public final MutableLiveData<TabItemWrapper> getServerTabLiveData() {
        return serverTabListData;
    }

    public final void loadCacheTabList(CallCheckDispatchCallback listener) {
        LogUtils.debug("ClassifyViewModel", "loadCacheTabList()");
        String cacheJson = ShopPreferences.getInstance().getString("com.vivo.space.spkey.CLASSIFY_TAB_LIST_DATA_NEW", "");
        // An empty or missing cache only switches the loading flag off on the caller's thread; the
        // load still continues below and emits an empty bean.
        if (TextUtils.isEmpty(cacheJson)) {
            LogUtils.debug("ClassifyViewModel", "loadCacheTabList() cacheJson is empty");
            showLoading.setValue(false);
        }
        // The preference is read again inside the emitter so the read and parse run on the io
        // thread chosen by subscribeOn; a parse failure is logged and replaced by a new empty
        // ClassifyTabServerBean, so this source never emits null to the mapper.
        Observable<ClassifyTabServerBean> observable = Observable.create(emitter -> {
            String cacheJsonData = ShopPreferences.getInstance()
                    .getString("com.vivo.space.spkey.CLASSIFY_TAB_LIST_DATA_NEW", "");
            if (!TextUtils.isEmpty(cacheJsonData)) {
                ClassifyTabServerBean serverBean = null;
                try {
                    Type type = new TypeToken<ClassifyTabServerBean>() {
                    }.getType();
                    serverBean = ShopRetrofit.createGson().fromJson(cacheJsonData, type);
                } catch (Exception ex) {
                    ErrorLogUtil.logError(ex, new StringBuilder("loadCacheTabList() ex: "), "ClassifyViewModel");
                }
                emitter.onNext(serverBean == null ? new ClassifyTabServerBean() : serverBean);
            } else {
                emitter.onNext(new ClassifyTabServerBean());
            }
        });
        // ServerTabListMapper converts the bean off the main thread, and CacheTabListSubscriber
        // receives the result on the main thread together with the caller's listener.
        observable.subscribeOn(Schedulers.io()).map(
                new ServerTabListMapper(this)).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new CacheTabListSubscriber(this, listener));
    }

    /**
     * tabLocked plays no part in the request; it is copied onto the published wrapper only when
     * onNext accepts that wrapper.
     */
    public final void loadServerTabList(boolean tabLocked) {
        LogUtils.debug("ClassifyViewModel", "loadServerTabList()");

        HashMap<String, String> tabListRequestParams = CommonNetParams.buildBaseParams();
        // The converter is built with two nulls and installed on the Retrofit instance; the map
        // step below casts each emitted item to ClassifyTabServerBean.
        ClassifyTabResponseConverter converter = new ClassifyTabResponseConverter(null, null);
        Retrofit retrofit = ShopRetrofit.createRetrofit(converter);
        ShopRetrofitService shopService = retrofit.create(ShopRetrofitService.class);
        shopService.queryTabList(tabListRequestParams)
                .subscribeOn(Schedulers.io())
                .map(new ValueFunction() {

                    @Override
                    public Object apply(Object obj) {
                        ClassifyTabServerBean serverBean = (ClassifyTabServerBean) obj;
                        LogUtils.debug("ClassifyViewModel", "loadServerTabList() serverBean=" + serverBean);
                        // Server results are built with dataType 3, which also becomes the
                        // wrapper's page index; a null bean still yields an empty wrapper, only
                        // without haveUpdate copied onto it.
                        TabItemWrapper serverWrapper = getTabItemWrapper(ClassifyViewModel.this, serverBean, 3);
                        if (serverBean != null) {
                            serverWrapper.setTabEnabled(serverBean.getHaveUpdate());
                        }
                        return serverWrapper;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TabItemWrapper>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtils.debug("ClassifyViewModel", "loadServerTabList() onSubscribe");
                        // After onCleared the composite is already disposed, so a subscription
                        // arriving late is disposed at once instead of being kept.
                        if (disposables != null && !disposables.isDisposed()) {
                            disposables.add(disposable);
                        } else {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onNext(TabItemWrapper wrapper) {
                        LogUtils.debug("ClassifyViewModel", "loadServerTabList() onNext wrapper=" + wrapper);
                        // With page tabs, the wrapper is published when no cache has been shown,
                        // or when cached tabs are showing and the server set haveUpdate; otherwise
                        // a shown cache stays as it is. Without page tabs, a shown cache gets null
                        // on serverTabListData, and when nothing cached was shown the bundled
                        // defaults are loaded instead.
                        if (wrapper != null && wrapper.hasPageTabs()) {
                            if (!cacheShown || wrapper.isTabEnabled()) {
                                wrapper.setTabLocked(tabLocked);
                                serverTabListData.setValue(wrapper);
                            }
                        } else {
                            if (cacheShown) {
                                serverTabListData.setValue(null);
                            } else {
                                loadDefaultTabList(ClassifyViewModel.this);
                            }
                        }
                        // The result event is reported as success whenever onNext runs, even when
                        // the wrapper was empty or ignored.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pageview", "classify_tab");
                        params.put("result", "success");
                        VivoDataReportUtils.reportImmediateEvent("00168|077", params);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.debugWithThrowable("ClassifyViewModel", "loadServerTabList() onError", throwable);
                        // On failure the bundled defaults are loaded only when nothing cached is
                        // on screen; a visible cache is left untouched and serverTabListData is
                        // not written.
                        if (!cacheShown) {
                            loadDefaultTabList(ClassifyViewModel.this);
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pageview", "classify_tab");
                        params.put("result", "fail");
                        VivoDataReportUtils.reportImmediateEvent("00168|077", params);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.debug("ClassifyViewModel", "loadServerTabList() onComplete");
                    }
                });
        // The request event is reported right after subscribing, before any result, so each call
        // counts once whatever the outcome.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageview", "classify_tab");
        VivoDataReportUtils.reportImmediateEvent("00169|077", params);
    }

    @Override
    protected final void onCleared() {
        super.onCleared();
        LogUtils.debug("ClassifyViewModel", "onCleared()");
        // Disposing cancels the subscriptions held in disposables so their main-thread callbacks
        // stop writing to this model's LiveData.
        if (disposables != null) {
            disposables.dispose();
        }
        if (cacheManager != null) {
            cacheManager.dispose();
        }
    }

    public final void reloadTabList() {
        // Reloading repeats only the cache step, with a callback built from this model and the
        // value 8; it makes no server request itself.
        loadCacheTabList(new CallCheckDispatchCallback(this, 8));
    }

    static void loadDefaultTabList(ClassifyViewModel model) {
        LogUtils.debug("ClassifyViewModel", "loadDefaultTabList()");
        // The asset is read and parsed on an io thread, converted by DefaultTabListMapper, and
        // handed to DefaultTabListSubscriber on the main thread.
        Observable.create(new ObservableOnSubscribe<ClassifyTabServerBean>() {
            @Override
            public void subscribe(ObservableEmitter<ClassifyTabServerBean> e) throws Exception {
                e.onNext(model.getDefaultTabListData());
            }
        })
                .subscribeOn(Schedulers.io())
                .map(new DefaultTabListMapper(model))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultTabListSubscriber(model));
    }

    /**
     * 读取assets中内置的分类数据，iQOO机型与vivo机型使用不同的文件
     */
    private ClassifyTabServerBean getDefaultTabListData() {
        ClassifyTabServerBean itemData = null;
        BufferedSource source = null;
        // The vivo asset name is only a starting value; the device check below picks the iQOO file
        // when the model name matches and the vivo file otherwise.
        String assetsName = "shop_classify_tablist_vivo.json";
        String mDefaultData = "";
        try {
            Resources res = BaseApplication.getInstance().getResources();
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                LogUtils.debug("ClassifyViewModel", "getDefaultData iQOO");
                assetsName = "shop_classify_tablist_iqoo.json";
            } else {
                LogUtils.debug("ClassifyViewModel", "getDefaultData vivo");
                assetsName = "shop_classify_tablist_vivo.json";
            }
            // The whole asset is read into memory as UTF-8; closing the Okio source in the finally
            // block also closes the asset stream it wraps.
            InputStream inputStream = res.getAssets().open(assetsName);
            source = Okio.buffer(Okio.source(inputStream));
            mDefaultData = source.readUtf8();
        } catch (Exception ex) {
            // A missing or unreadable asset is only logged; parsing below still runs on whatever
            // text had been read by then.
            LogUtils.error("ClassifyViewModel", "getDefaultData ex: " + ex.getMessage());
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    LogUtils.error("ClassifyViewModel", "finally close cause IOException:" + e.getMessage());
                }
            }
        }

        Type type = new TypeToken<ClassifyTabServerBean>() {
        }.getType();
        // A plain Gson instance parses the asset, while the cached JSON is parsed with
        // ShopRetrofit.createGson().
        itemData = new Gson().fromJson(mDefaultData, type);
        return itemData;
    }

    /**
     * 将分类数据构造成TabItemWrapper
     * @param model 所属的ViewModel
     * @param serverBean 返回的数据主结构
     * @param dataType 数据类型
     * @return
     */
    static TabItemWrapper getTabItemWrapper(ClassifyViewModel model, ClassifyTabServerBean serverBean, int dataType) {
        // The returned wrapper always carries dataType as its page index, even when it comes back
        // empty for a null bean, null data or an empty navigate tree.
        LogUtils.debug("ClassifyViewModel", "getTabItemWrapper() dataType=" + dataType);
        TabItemWrapper wrapper = new TabItemWrapper();
        wrapper.setPageIndex(dataType);
        if (serverBean == null || serverBean.getData() == null) {
            return wrapper;
        }

        //一级分类集合
        List<NavigateTreeBean> tabList = serverBean.getData().getNavigateTreeList();
        if (tabList == null || tabList.isEmpty()) {
            return wrapper;
        }

        //灰测信息
        GrayTestBean grayTestBean = serverBean.getData().getGrayTest();

        //所有的一级分类楼层
        ArrayList<ClassifyTabFloorItem> floorList = new ArrayList<>();

        //标记是否已经设置一级分类中的选中的子项
        boolean sel1stSubCate = false;

        //遍历所有的一级分类
        //楼层Id = 一级分类Id
        for (int i = 0; i < tabList.size(); i++) {
            // Null entries are skipped but still use up an index, so isFirst and the later i > 0
            // check follow positions in the server list, not in floorList: with [null, A], A gets
            // isFirst false and, if its layerType is 1, is marked all loaded.
            NavigateTreeBean tabBean = tabList.get(i);
            if (tabBean == null) {
                continue;
            }

            String extraInfo = "";
            String colorValue = "";
            // The gray-test plan id and test id are the same for every item built in this call,
            // parent and child alike.
            if (grayTestBean != null) {
                extraInfo = String.valueOf(grayTestBean.getTestPlanId());
                colorValue = String.valueOf(grayTestBean.getTestId());
            }

            //提取Bean中的二级分类子项
            List<ChildBean> childBeanList = tabBean.getChildren();

            //layerType为1时按是否iQOO机型取值
            String borderColor = tabBean.getBorderColor();
            // For layerType 1 the server's border color is replaced by "0" on iQOO models and "1"
            // otherwise; children are built only for layerType 2, so they always keep the server
            // value.
            if (tabBean.getLayerType() == 1) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    borderColor = "0";
                } else {
                    borderColor = "1";
                }
            }
            String iconAfter = tabBean.getIconAfter();
            String iconBefore = tabBean.getIconBefore();
            String darkIconAfter = tabBean.getDarkIconAfter();
            String darkIconBefore = tabBean.getDarkIconBefore();
            String name = tabBean.getName();
            int layerType = tabBean.getLayerType();
            int navType = tabBean.getNavType();
            int styleType = tabBean.getStyleType();
            int showBorder = tabBean.getShowBorder();
            int specialLayer = tabBean.getIsSpecialLayer();
            int open = tabBean.getOpen();
            int id = tabBean.getId();
            int layerNo = tabBean.getLayerNo();

            //构建一级分类
            ClassifyTabFloorItem floorItem = new ClassifyTabFloorItem();
            ArrayList<ClassifyTabItem> tabItemList = new ArrayList<>();
            floorItem.setFloorId(id);
            floorItem.setLayerName(name);
            floorItem.setLayerType(layerType);
            floorItem.setNavType(navType);
            floorItem.setDataType(dataType);
            floorItem.setIsSpecialLayer(specialLayer);
            floorItem.setTabItemList(tabItemList);

            /*
             * 添加大分类标题
             */
            ClassifyTabItem tabItem = new ClassifyTabItem();

            // Each icon pair is copied only when both halves are non-empty: the light pair goes to
            // iconUrl (before) and subtitle (after), the dark pair to desc (before) and linkUrl
            // (after); a half-filled pair leaves both fields unset.
            if (!TextUtils.isEmpty(iconAfter) && !TextUtils.isEmpty(iconBefore)) {
                tabItem.setIconUrl(iconBefore);
                tabItem.setSubtitle(iconAfter);
            }

            if (!TextUtils.isEmpty(darkIconAfter) && !TextUtils.isEmpty(darkIconBefore)) {
                tabItem.setDesc(darkIconBefore);
                tabItem.setLinkUrl(darkIconAfter);
            }

            // The parent item uses the floor id as both tab id and floor id, with sub index 0, so
            // the children numbered from 1 follow it.
            tabItem.setName(name);
            tabItem.setTabId(id);
            tabItem.setLayerNo(layerNo);
            tabItem.setFloorId(id);
            tabItem.setSubIndex(0);
            tabItem.setLayerType(layerType);
            tabItem.setStyleType(styleType);
            tabItem.setNavType(navType);
            tabItem.setBorderColor(borderColor);
            //标记是否是第一个
            tabItem.setIsFirst(i == 0);
            tabItem.setDataType(dataType);
            tabItem.setIsParent(true);
            // The floor's own tab is the one with a page of its own (TabItemWrapper's page tabs).
            tabItem.setRealItem(true);

            if (layerType == 1) {
                //layerType为1时默认展开
                tabItem.setExpand(true);
            } else {
                //0-收起；1-展开
                tabItem.setExpand(open == 1);
            }

            //注意这两个字段不是针对楼层，而是一级分类自己
            //extraInfo保存的是计划Id
            tabItem.setExtraInfo(extraInfo);
            //灰测编号
            tabItem.setColorValue(colorValue);
            //将大分类加入到集合
            tabItemList.add(tabItem);

            /*
             * 添加大分类对应的子项目
             */
            if (childBeanList != null && !childBeanList.isEmpty()) {
                // Second-level children are added only for layerType 2; for any other layer type
                // the floor holds just its parent item.
                if (layerType == 2) {
                    int count = childBeanList.size();
                    for (int j = 0; j < count; j++) {
                        ChildBean childBean = childBeanList.get(j);
                        if (childBean == null) {
                            continue;
                        }
                        //构建二级分类的信息的tabItem
                        ClassifyTabItem childTabItem = new ClassifyTabItem();
                        childTabItem.setName(childBean.getName());
                        childTabItem.setTabId(childBean.getId());
                        childTabItem.setLayerNo(childBean.getLayerNo());
                        childTabItem.setFloorId(id);
                        // subIndex follows the child's position in the server list, so a skipped
                        // null leaves a gap: children [a, null, b] get 1 and 3.
                        childTabItem.setSubIndex(j + 1);
                        childTabItem.setIsParent(false);
                        childTabItem.setNavType(navType);
                        childTabItem.setLayerType(layerType);
                        childTabItem.setBorderColor(borderColor);
                        //二级分类
                        childTabItem.setTabType(3);
                        childTabItem.setDataType(dataType);
                        // Children take expand from open alone, unlike the parent, which is forced
                        // open for layerType 1.
                        childTabItem.setExpand(open == 1);
                        childTabItem.setExtraInfo(extraInfo);
                        childTabItem.setColorValue(colorValue);
                        tabItemList.add(childTabItem);
                    }
                }
            }

            // Only a showBorder of exactly 1 turns the divider on; 0 or any other value turns it
            // off.
            if (!ArouterLogger.isListEmpty(tabItemList)) {
                //1：显示；0：不显示
                ((ClassifyTabItem) androidx.constraintlayout.core.widgets.analyzer.a_2.a(tabItemList, 1))
                        .setShowDivider(showBorder == 1);
            }

            //设置一级项目的Type
            if (layerType == 2) {
                tabItem.setTabType(2);
            } else {
                tabItem.setTabType(1);
            }

            // Layer type 1 floors other than the one at server index 0 are marked as all loaded up
            // front.
            if (i > 0 && layerType == 1) {
                floorItem.markAllItemsLoaded();
            }

            //如果该层没有数据，不在显示
            if (floorItem.getTabItemList() != null && !floorItem.getTabItemList().isEmpty()) {
                floorList.add(floorItem);

                //仅对第一个有数据的楼层设置默认选中
                if (!sel1stSubCate) {
                    List<ClassifyTabItem> itemList = floorItem.getTabItemList();
                    if (itemList == null || itemList.isEmpty()) {
                        continue;
                    }
                    int size = itemList.size();
                    //默认选中第一个；有第二项时同时选中第二项
                    ClassifyTabItem selectItem = itemList.get(0);
                    // Worked case: a layerType 2 floor with children c1 and c2 has items [parent,
                    // c1, c2]; parent and c1 are both selected, c1 is marked top and becomes the
                    // floor's select item. A floor holding only its parent item keeps the parent
                    // as select item.
                    selectItem.setSelected(true);
                    floorItem.setSelected(true);
                    floorItem.setSelectItem(selectItem);
                    if (size >= 2) {
                        selectItem = itemList.get(1);
                        selectItem.markTop();
                        selectItem.setSelected(true);
                        floorItem.setSelectItem(selectItem);
                    }
                    // Only the first floor that reaches floorList gets a default selection; every
                    // later floor keeps whatever selection state its items start with.
                    sel1stSubCate = true;
                }
            }
        }

        if (!ArouterLogger.isListEmpty(floorList)) {
            //当前楼层
            ClassifyTabFloorItem currentFloorItem = null;
            //下一个楼层
            ClassifyTabFloorItem nextFloorItem = null;
            // The loop stops one short of the count so floor i always has a successor. Only when a
            // floor and the one after it are both layerType 2 does the current floor get
            // markBottom on one of its items; with types [2, 2, 1, 2] only floor 0 is affected,
            // and the last floor is never marked here.
            int size = floorList.size() - 1;
            //遍历
            for (int i = 0; i < size; i++) {
                if (i + 1 < (floorList.size())) {
                    currentFloorItem = floorList.get(i);
                    nextFloorItem = floorList.get(i + 1);
                    //相邻两个楼层的layerType都为2时，处理当前楼层的tab项
                    if (currentFloorItem.getLayerType() == 2
                            && nextFloorItem.getLayerType() == 2) {
                        List<ClassifyTabItem> tabItemList = currentFloorItem.getTabItemList();
                        if (!ArouterLogger.isListEmpty(tabItemList)) {
                            ClassifyTabItem selectItem =
                                    (ClassifyTabItem) androidx.appcompat.view.menu.a_2.a(1, tabItemList);
                            selectItem.markBottom();
                        }
                    }
                }
            }
        }

        // A navigate tree of only null entries still reaches this point and yields a wrapper with
        // an empty floor list.
        wrapper.setItemList2(floorList);
        return wrapper;

    }

}
