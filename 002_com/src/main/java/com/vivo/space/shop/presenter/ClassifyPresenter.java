/*
 * Builds the shop classify page's tab tree and feeds it to the attached view, drawing on three
 * sources: a cached server response in preferences, a live server query, and a bundled JSON asset
 * as fallback. loadCacheTabList is the entry point. It parses the cache on a background scheduler
 * and shows it if it has data, then calls queryTabList. The server result replaces the cached view
 * only when nothing was cached or the server forces an update, and loadDefaultTabList runs only
 * when neither cache nor server gave data. All three paths convert the raw response through
 * buildTabList, tagging it with data type 2, 3 or 1, while cacheLoaded and the shared disposables
 * container connect the paths.
 */
package com.vivo.space.shop.presenter;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import network.RetrofitClient;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.data.ClassifyTab;
import com.vivo.space.shop.data.ClassifyTabItem;
import com.vivo.space.shop.data.ClassifyTabListBean;
import com.vivo.space.shop.data.ClassifyTabServerBean;
import com.vivo.space.shop.data.TabQueryConfig;
import com.vivo.space.shop.fragment.ClassifyFragment;
import com.vivo.space.shop.mvp.ClassifyPresenter2;
import com.vivo.space.shop.network.ShopRetrofitService;

import logging.ExceptionLogger;

import device.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mainthread.MainThreadSchedulers;

import net.ShopNetwork;

import okio.BufferedSource;
import okio.Okio;

import params.CommonParams;

import prefs.ShopPreferences;

import refresh.RealTimeRefreshInfo;

import rxfunction.Mapper;

import scheduler.BackgroundSchedulers;

import app.stats.VivoDataReportUtils;

import textutil.TextWidthUtils;

public final class ClassifyPresenter extends ClassifyPresenter2<ClassifyFragment> {
    /**
     * Holds the subscription of each request started here so clearRequests can cancel them
     * together; once disposed, the onSubscribe callbacks below stop adding to it, so requests
     * started afterwards run untracked.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only when cached tab data actually reached the view; from then on the server result
     * replaces it only on a force update, and the asset fallback is skipped. Nothing in this class
     * resets it.
     */
    private boolean cacheLoaded;

    // titles marked with "%a%" get a non-zero spacing value
    private static Pair<Float, String> parseTabTitle(String str) {
        // Blank or whitespace-only input yields zero spacing and an empty name, which buildTabList
        // treats as "skip this tab or floor".
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
            return new Pair<>(0.0f, "");
        }
        if (str.contains("%a%")) {
            // Every marker occurrence is removed, e.g. "%a%Phones%a%" becomes "Phones" with
            // spacing 0.2f; a title made only of markers and spaces becomes blank and is rejected
            // like empty input.
            String replaceAll = str.replaceAll("%a%", "");
            if (TextUtils.isEmpty(replaceAll) || TextUtils.isEmpty(replaceAll.trim())) {
                return new Pair<>(0.0f, "");
            }
            return new Pair<>(0.2f, TextWidthUtils.limitWidth(4, replaceAll));
        }
        // Unmarked titles keep zero spacing; both non-blank branches pass the name through
        // TextWidthUtils.limitWidth with 4 before returning.
        return new Pair<>(0.0f, TextWidthUtils.limitWidth(4, str));
    }

    /**
     * Cancels the pending requests tracked so far, so their callbacks no longer reach the view.
     */
    public void clearRequests() {
        disposables.dispose();
    }

    /**
     * Converts a raw server bean into the view's tab model: each nav entry with a usable title
     * becomes a ClassifyTab whose first item is the level-1 tab, optionally followed by level-2
     * floor items. The type argument tags the bean and every item with its source (1 asset, 2
     * cache, 3 server). A null bean or empty nav list returns the bean with only its data type
     * set.
     */
    private ClassifyTabListBean buildTabList(ClassifyTabServerBean serverBean,
                                                                  int type) {
        ClassifyTabListBean tabBean = new ClassifyTabListBean();
        tabBean.setDataType(type);

        if (serverBean == null) {
            return tabBean;
        }

        List<ClassifyTabServerBean.NavBean> naList = serverBean.getNavList();
        if (naList == null || naList.isEmpty()) {
            return tabBean;
        }


        // The device's market name is lower-cased and checked against three keywords in a fixed
        // order; the first match becomes currentUnit, otherwise it stays empty and no brand
        // comparison happens below.
        String unit = DeviceUtils.getMarketName();

        String currentUnit = "";
        if (!TextUtils.isEmpty(unit)) {
            String lowerCase = unit.toLowerCase();
            if (lowerCase.contains("nex")) {
                currentUnit = "nex";
            } else if (lowerCase.contains("iqoo")) {
                currentUnit = "iqoo";
            } else if (lowerCase.contains("vivo")) {
                currentUnit = "vivo";
            }
        }

        // Ensures only the first tab actually added to tabList receives the default selection.
        boolean hasSetDefaultSelect = false;

        ArrayList<ClassifyTab> tabList = new ArrayList<>();
        int size = naList.size();
        for (int i = 0;i < size;i++) {
            ClassifyTabServerBean.NavBean naBean = naList.get(i);
            if (naBean == null) {
                continue;
            }

            List<ClassifyTabServerBean.NavBean.FloorBean> faList = naBean.getFloorList();
            ClassifyTab tab = null;
            String selectBg = naBean.getSelectBg();
            // In night mode, card style 1 entries get their selected background replaced by "0",
            // which both the level-1 item and its floors receive.
            if (DeviceUtils.isNightMode()) {
                if (naBean.getCardStyle() == 1) {
                    selectBg = "0";
                }
            }
            
            String unSelectImg = naBean.getUnSelectImg();
            String unSelectName = naBean.getUnSelectName();
            String selectImg = naBean.getSelectImg();
            String selectName = naBean.getSelectName();
            String bgUrl = naBean.getTabTitle();
            int cardStyle = naBean.getCardStyle();
            int linkedStyle = naBean.getLinkedStyle();
            int hide = naBean.getHide();
            int isRecommend = naBean.getIsRecommend();
            int tabType = naBean.getTabType();
            int tabId = naBean.getTabId();

            // tabTitle supplies the displayed name; a blank parsed name leaves tab null, so the
            // whole nav entry, floors included, is dropped.
            Pair<Float, String> pair = parseTabTitle(bgUrl);
            float letterSpacing = pair.first;
            String bgName = pair.second;

            if (!TextUtils.isEmpty(bgName)) {
                boolean isTargetUnit = false;
                // True whenever a keyword matched the market name, since currentUnit can then only
                // hold one of the three keywords.
                if (!TextUtils.isEmpty(unit) && !TextUtils.isEmpty(currentUnit)) {
                    isTargetUnit = currentUnit.contains("vivo") || currentUnit.contains("iqoo") || currentUnit.contains("nex");
                }

                boolean isTargetName = false;
                // True when the parsed tab name contains the keyword matched from the market name.
                if (!TextUtils.isEmpty(bgName) && !TextUtils.isEmpty(currentUnit)) {
                    try {
                        isTargetName = bgName.toLowerCase().contains(currentUnit);
                    } catch (Exception e) {
                        AppLogger.logException("ClassifyPresenter", "isTargetBrand ex", e);
                    }
                }

                tab = new ClassifyTab();
                ArrayList<ClassifyTabItem> tabDataList = new ArrayList<>();

                tab.setTabId(tabId);
                tab.setItems(tabDataList);

                // The level-1 item is always first in the tab's item list; image and name pairs
                // are copied only when both halves of a pair are present.
                ClassifyTabItem item = new ClassifyTabItem();
                if (!TextUtils.isEmpty(unSelectImg) && !TextUtils.isEmpty(unSelectName)) {
                    item.setUnSelectName(unSelectName);
                    item.setUnSelectImg(unSelectImg);
                }
                if (!TextUtils.isEmpty(selectImg) && !TextUtils.isEmpty(selectName)) {
                    item.setSelectName(selectName);
                    item.setSelectImg(selectImg);
                }
                item.setTabName(bgName);

                item.setTabLevel(1);
                item.setTabId(tabId);
                item.setParentTabId(tabId);
                item.setCardStyle(cardStyle);
                item.setLinkedStyle(linkedStyle);
                item.setSelectBg(selectBg);
                item.setLetterSpacing(letterSpacing);
                item.setRecommend(isRecommend == 1);
                item.setDataType(type);
                item.setTabType(tabType);
                tabDataList.add(item);

                // Stays true unless a floor item ends up in the list; it then decides whether the
                // level-1 item is a leaf, whether it may hide, and which item type it gets.
                boolean flagDefaultFloorSelected = true;
                // Floors are expanded only for card style 2; every other style produces a
                // single-item tab.
                if (faList != null && faList.size() > 0 && cardStyle == 2) {
                    int fe = faList.size();
                    for (int j = 0;j < fe;j++) {
                        ClassifyTabServerBean.NavBean.FloorBean fb = faList.get(j);
                        if (fb == null) {
                            continue;
                        }

                        ClassifyTabItem floorItem = new ClassifyTabItem();
                        Pair<Float, String> floorPair = parseTabTitle(fb.getTitle());
                        float floorLetterSpacing = floorPair.first;
                        String floorName = floorPair.second;

                        AppLogger.debug("ClassifyPresenter", "getFloorItem tabName: " + floorPair.first + " " + floorPair.second);
                        // Floors with blank titles are skipped, so a list of only blank floors
                        // leaves the tab with one item and the flag still true.
                        if (TextUtils.isEmpty(floorName)) {
                            continue;
                        }

                        floorItem.setTabName(floorName);
                        floorItem.setTabId(fb.getFloorId());

                        floorItem.setLetterSpacing(floorLetterSpacing);
                        floorItem.setParentTabId(tabId);
                        floorItem.setLeafTab(true);
                        floorItem.setLinkedStyle(linkedStyle);
                        floorItem.setCardStyle(cardStyle);
                        floorItem.setSelectBg(selectBg);
                        floorItem.setItemType(4);
                        floorItem.setDataType(type);
                        floorItem.setTabType(fb.getTabType());
                        floorItem.setTabLevel(2);
                        tabDataList.add(floorItem);

                        // Brand matching is set only for linked style 1 or above; otherwise the
                        // floor's brandMatched is left unset here.
                        if (linkedStyle < 1) {
                            continue;
                        }

                        // A floor matches unless the device has a recognized keyword that is
                        // absent from the parent tab's name; e.g. a keyword found in the market
                        // name but not in the title gives false.
                        floorItem.setBrandMatched(!isTargetUnit || isTargetName);
                    }

                    // With two or more items the last one is a floor; it switches from type 4 to 2
                    // and carries the nav's hide flag. E.g. three kept floors give four items, and
                    // index 3 is changed.
                    int itemCount = tabDataList.size();
                    if (itemCount >= 2) {
                        ClassifyTabItem target = tabDataList.get(itemCount - 1);
                        target.setItemType(2);
                        target.setHide(hide == 1);
                        flagDefaultFloorSelected = false;
                    }
                }

                // Without floors the level-1 item is itself the leaf and takes the hide flag; with
                // floors it is a non-leaf and never hidden.
                item.setLeafTab(flagDefaultFloorSelected);
                item.setHide(flagDefaultFloorSelected && hide == 1);

                // Linked style 1 or above gives type 2 without floors and 3 with them; lower
                // styles give 1 or 3. A tab without floors always counts as brand-matched here.
                if (linkedStyle >= 1) {
                    item.setBrandMatched(!isTargetUnit || isTargetName || flagDefaultFloorSelected);

                    item.setItemType(flagDefaultFloorSelected ? 2 : 3);
                } else {
                    item.setItemType(flagDefaultFloorSelected ? 1 : 3);
                }

                // i indexes the server list, not tabList, so each unlinked entry except the
                // server's first is collapsed, even if entry 0 was skipped.
                if (i > 0 && linkedStyle == 0) {
                    tab.collapse();
                }
            }

            if (tab != null) {
                List<ClassifyTabItem> itemList = tab.getItems();
                if (itemList != null && !itemList.isEmpty()) {
                    tabList.add(tab);

                    // The first kept tab is selected with its level-1 item and, when present, its
                    // first floor, which is also marked as the first floor.
                    if (!hasSetDefaultSelect) {
                        List<ClassifyTabItem> tabItems = tab.getItems();
                        if (tabItems != null && tabItems.size() > 0) {
                            int count = tabItems.size();
                            ClassifyTabItem select = tabItems.get(0);
                            select.setSelected(true);
                            tab.setSelected(true);
                            tab.addSelectedItem(select);
                            if (count >= 2) {
                                ClassifyTabItem second = tabItems.get(1);
                                second.markFirstFloor();
                                second.setSelected(true);
                                tab.addSelectedItem(second);
                            }
                            hasSetDefaultSelect = true;
                        }
                    }
                }
            }
        }

        // tabList keeps server order minus skipped entries and may be empty when every title was
        // blank.
        tabBean.setTabs(tabList);

        return tabBean;
    }

    /**
     * Last-resort source: reads the bundled JSON asset on a background scheduler and shows the
     * type-1 tabs built from it. queryTabList calls it only when no cached data is on screen.
     */
    private void loadDefaultTabList() {
        Observable.create(new ObservableOnSubscribe<ClassifyTabServerBean>() {
            @Override
            public void subscribe(ObservableEmitter<ClassifyTabServerBean> observableEmitter) throws Exception {
                // A failed open or read is logged and leaves json empty instead of failing the
                // stream; the finally block closes the source whether or not reading succeeded.
                String json = "";
                BufferedSource source = null;
                try {
                    AssetManager am = BaseApplication.getInstance().getResources().getAssets();
                    source = Okio.buffer(Okio.source(am.open("space_classify_tablist.json")));
                    json = source.readUtf8();
                } catch (Exception e) {
                    AppLogger.error("ClassifyPresenter", "getDefaultData ex: " + e.getMessage());
                } finally {
                    if (source != null) {
                        try {
                            source.close();
                        } catch (IOException e) {
                            AppLogger.error("ClassifyPresenter", "finally close cause IOException:" + e.getMessage());
                        }
                    }
                }

                // Parsing sits outside the try, so malformed asset JSON throws from subscribe and
                // reaches onError below.
                ClassifyTabServerBean serverBean = new Gson().fromJson(json,
                        new TypeToken<ClassifyTabServerBean>() {}.getType());
                observableEmitter.onNext(serverBean);
            }
        }).subscribeOn(BackgroundSchedulers.background())
                .map(new Mapper<ClassifyTabServerBean, ClassifyTabListBean>() {
                    @Override
                    public ClassifyTabListBean apply(ClassifyTabServerBean serverBean) throws Exception {
                        return buildTabList(serverBean, 1);
                    }
                })
                .observeOn(MainThreadSchedulers.mainThread()).subscribe(new Observer<ClassifyTabListBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                AppLogger.debug("ClassifyPresenter", "loadDefaultTabList/onSubscribe: ");
                if (!disposables.isDisposed()) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(ClassifyTabListBean bean) {
                AppLogger.debug("ClassifyPresenter", "loadDefaultTabList/onNext: ");
                if (isViewAttached()) {
                    // Only non-empty results are shown. The loading state always ends here.
                    if (bean != null && bean.hasData()) {
                        view.updateClassifyData(bean);
                    }
                    view.updateStatusView(LoadState.SUCCESS);
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppLogger.error("ClassifyPresenter", "loadDefaultTabList/onError: ");
                if (isViewAttached()) {
                    // Errors also end with SUCCESS so the loading state does not persist, leaving
                    // whatever the view already shows.
                    view.updateStatusView(LoadState.SUCCESS);
                }
            }

            @Override
            public void onComplete() {
                AppLogger.debug("ClassifyPresenter", "loadDefaultTabList/onComplete: ");
            }
        });
    }

    /**
     * Entry point: shows the cached tab list when present, then refreshes from the server through
     * queryTabList, called from onNext while the view is attached, or from onError.
     */
    public void loadCacheTabList() {
        if (isViewAttached()) {
            // LOADING is shown only when no cache exists, so a cached list appears without a
            // spinner; the key is read again on the background thread below.
            String json = ShopPreferences.getInstance().getString("com.vivo.space.spkey.CLASSIFY_TAB_LIST_DATA", "");
            boolean isEmpty = TextUtils.isEmpty(json);
            if (isEmpty) {
                view.updateStatusView(LoadState.LOADING);
            }
        }

        Observable.create(new ObservableOnSubscribe<ClassifyTabServerBean>() {
            @Override
            public void subscribe(ObservableEmitter<ClassifyTabServerBean> observableEmitter) {
                String json = ShopPreferences.getInstance().getString("com.vivo.space.spkey.CLASSIFY_TAB_LIST_DATA", "");
                if (!TextUtils.isEmpty(json)) {
                    ClassifyTabServerBean serverBean;
                    // Unparsable cache is logged, and it and a null result are replaced by an
                    // empty bean, so the stream still emits one value and the server query still
                    // follows.
                    try {
                        serverBean = ShopNetwork.getGson().fromJson(json,
                                new TypeToken<ClassifyTabServerBean>() {

                                }.getType());
                    } catch (Exception e) {
                        ExceptionLogger.log(e, new StringBuilder("loadCacheTabList/ex: "), "ClassifyPresenter");
                        serverBean = null;
                    }
                    if (serverBean == null) {
                        serverBean = new ClassifyTabServerBean();
                    }
                    observableEmitter.onNext(serverBean);
                } else {
                    observableEmitter.onNext(new ClassifyTabServerBean());
                }
            }
        }).subscribeOn(BackgroundSchedulers.background())
                .map(new Mapper<ClassifyTabServerBean, ClassifyTabListBean>() {
                    @Override
                    public ClassifyTabListBean apply(ClassifyTabServerBean serverBean) throws Exception {
                        return buildTabList(serverBean, 2);
                    }
                })
                .observeOn(MainThreadSchedulers.mainThread()).subscribe(new Observer<ClassifyTabListBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                AppLogger.debug("ClassifyPresenter", "loadCacheTabList/onSubscribe: ");
                if (!disposables.isDisposed()) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(ClassifyTabListBean bean) {
                AppLogger.debug("ClassifyPresenter", "loadCacheTabList/onNext: ");
                // cacheLoaded is set only after the cached list reached the view; the server query
                // starts here whether or not the cache had data, but only while the view is
                // attached.
                if (isViewAttached()) {
                    if (bean != null && bean.hasData()) {
                        view.updateClassifyData(bean);
                        cacheLoaded = true;
                        view.updateStatusView(LoadState.SUCCESS);
                    }

                    queryTabList();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppLogger.error("ClassifyPresenter", "loadCacheTabList/onError: ");
                // A cache failure still falls through to the server query.
                queryTabList();
            }

            @Override
            public void onComplete() {
                AppLogger.debug("ClassifyPresenter", "loadCacheTabList/onComplete: ");
            }
        });
    }

    /**
     * Fetches the tab list from the server with the common request parameters, builds type-3 tabs
     * on the background scheduler and reconciles them with what cache or asset already showed.
     */
    public void queryTabList() {
        HashMap<String, String> map = CommonParams.create();
        TabQueryConfig config = new TabQueryConfig(null, null);
        ShopNetwork.buildRetrofit(config).create(ShopRetrofitService.class).queryTab(map)
                .subscribeOn(BackgroundSchedulers.background())
                .map(new Mapper<ClassifyTabServerBean, ClassifyTabListBean>() {
                    @Override
                    public ClassifyTabListBean apply(ClassifyTabServerBean serverBean) throws Exception {
                        AppLogger.debug("ClassifyPresenter", "queryTabList/serverBean: " + serverBean);
                        ClassifyTabListBean tabBean = buildTabList(serverBean, 3);
                        if (serverBean != null) {
                            // forceUpdate is copied from the response so onNext can replace cached
                            // tabs that are already shown.
                            tabBean.setForceUpdate(serverBean.getForceUpdate());
                        }
                        return tabBean;
                    }
                })
                .observeOn(MainThreadSchedulers.mainThread()).subscribe(new Observer<ClassifyTabListBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                AppLogger.debug("ClassifyPresenter", "queryTabList/onSubscribe: ");
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(ClassifyTabListBean classifyTabListBean) {
                AppLogger.debug("ClassifyPresenter", "queryTabList/onNext: ");
                if (isViewAttached()) {
                    if (classifyTabListBean != null && classifyTabListBean.hasData()) {
                        view.updateStatusView(LoadState.SUCCESS);

                        // Server data is shown when nothing came from cache, or when forced;
                        // otherwise the cached tabs stay and only the loading state ends. E.g.
                        // cacheLoaded true and forceUpdate false leaves the tabs untouched.
                        if (!cacheLoaded || classifyTabListBean.isForceUpdate()) {
                            view.updateClassifyData(classifyTabListBean);
                        }
                    } else {
                        // Empty server data keeps cached tabs if any, else falls back to the
                        // bundled asset.
                        if (cacheLoaded) {
                            view.updateStatusView(LoadState.SUCCESS);
                        } else {
                            loadDefaultTabList();
                        }
                    }
                }

                // The outcome event is reported on each emission, whether or not the view is
                // attached; onError reports the same event with result fail.
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("pageview", "classify_tab");
                eventParams.put("result", "success");
                VivoDataReportUtils.reportImmediateEvent("00168|077", eventParams);
            }

            @Override
            public void onError(Throwable ex) {
                AppLogger.logError("ClassifyPresenter", "queryTabList/onError: ", ex);
                // A network failure falls back to the asset only when no cached list is on screen;
                // with cache, nothing visible changes.
                if (!cacheLoaded) {
                    loadDefaultTabList();
                }

                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("pageview", "classify_tab");
                eventParams.put("result", "fail");
                VivoDataReportUtils.reportImmediateEvent("00168|077", eventParams);
            }

            @Override
            public void onComplete() {
                AppLogger.debug("ClassifyPresenter", "queryTabList/onComplete: ");
            }
        });

        // This page-view event is sent synchronously right after subscribing, before the request
        // result arrives.
        HashMap<String, String> pageViewParams = new HashMap<>();
        pageViewParams.put("pageview", "classify_tab");
        VivoDataReportUtils.reportImmediateEvent("00169|077", pageViewParams);
    }

    /**
     * Asks the server, through RetrofitClient rather than ShopNetwork, whether the page needs
     * reloading and passes the flag to the attached view; errors are only logged.
     */
    public void queryRealTimeRefreshInfo() {
        RetrofitClient.getRetrofit().create(ShopRetrofitService.class).
                getShopRealTimeRefreshInfo().subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread()).subscribe(new Observer<RealTimeRefreshInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                AppLogger.debug("ClassifyPresenter", "queryRealTimeRefreshInfo onSubscribe");
                if (disposables != null && !disposables.isDisposed()) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(RealTimeRefreshInfo refreshInfo) {
                AppLogger.debug("ClassifyPresenter", "queryRealTimeRefreshInfo onNext: ");
                if (isViewAttached()) {
                    view.setNeedReload(refreshInfo.getNeedReload());
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppLogger.logError("ClassifyPresenter", "queryRealTimeRefreshInfo onError: ", ex);
            }

            @Override
            public void onComplete() {
                AppLogger.debug("ClassifyPresenter", "queryRealTimeRefreshInfo onComplete");
            }
        });
    }
}
