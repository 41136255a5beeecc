/*
 * Loads the recommend page's top tab list, first from stored JSON or a preloaded wrapper and then
 * from the network, and hands each result to RecommendFragment. Every path turns a
 * VBraviDexServerBean into a VBraviDexWrapper through getWrapper on an io thread and delivers it
 * on the main scheduler. Each subscription goes into one CompositeDisposable, which release
 * clears. preLoadTabList can run ahead without a fragment and keeps its wrapper in
 * RecommendCacheDataManager, where loadCacheTabList picks it up later. mHasUsableCache, set once
 * cached tabs exist, lets queryTabList keep those tabs when the network result is null or fails.
 */
package com.vivo.space.ui.recommend;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.ic.space.Wave;
import com.vivo.space.R;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.jsonparser.rxparser.VTabRxConvert;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.network.RecommendService;
import com.vivo.space.ui.recommend.bean.VBraviDexItem;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.RecommendPagePreferences;

import app.retrofit.EdenRetrofitFactory;
import app.componentutil.ComponentCommonUtil;
import app.device.SystemInfoUtils;
import app.cashier.ErrorLogUtil;
import app.obveto.NetConnectUtil;
import app.obveto.NetRequestUtils;
import app.report4.AppReporter;
import app.tab.VBraviDexServerBean;
import app.tab.VBraviDexWrapper;
import app.util.function.ValueFunction;
import app.util7.StringUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.ListIterator;
import java.util.HashMap;

import shop.ShopBrandFlag;
import shop.model.ShopFlag;

import org.greenrobot.eventbus.EventBus;

import mainthread.MainScheduler;
import io.reactivex.schedulers.Schedulers;

public final class VTabPresenter {

    private static final String TAG = "VTabPresenter";

    /**
     * Supplies the request parameters, the request sign, the connection type check and the default
     * colors used in getWrapper.
     */
    private Context mContext;
    /**
     * Set when the stored JSON parses to at least one tab or when a preloaded wrapper is shown.
     * While true, queryTabList drops a null result or an error instead of replacing the tabs.
     * release resets it.
     */
    private boolean mHasUsableCache = false;
    /**
     * Null when the context-only constructor is used; loadCacheTabList then does nothing and
     * queryTabList skips every fragment update.
     */
    private RecommendFragment mRecommendFragment;
    /**
     * Holds every subscription started here so that release can cancel work still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fragment-less form, which suits preLoadTabList because its result goes to
     * RecommendCacheDataManager rather than to a fragment.
     */
    public VTabPresenter(Context context) {
        mContext = context;
    }

    public VTabPresenter(RecommendFragment recommendFragment, Context context) {
        mRecommendFragment = recommendFragment;
        mContext = context;
    }


    /**
     * Shows tabs as early as it can and then refreshes them from the network. On a tablet, any
     * non-null preloaded wrapper is shown, even one with no tabs. On any device, a null or
     * tab-less wrapper makes it parse the stored JSON. Otherwise the preloaded wrapper is shown.
     * Every branch leads to queryTabList. Nothing happens when the fragment is null or detached.
     */
    public void loadCacheTabList() {
        LogUtils.d(TAG, "loadCacheTabList ");
        if (mRecommendFragment != null && !mRecommendFragment.isDetached()) {
            VBraviDexWrapper wrapper = RecommendCacheDataManager.Companion.getInstance().getDataCallback();
            LogUtils.d(TAG, "loadCacheTabList wrapper = " + wrapper);
            LogUtils.d(TAG, "dealPreCacheDataLoad wrapper = " + wrapper);
            if (SystemInfoUtils.isTabletDevice() && wrapper != null) {
                LogUtils.d(TAG, "loadCacheTabList pad wrapper != null");
                showCachedTabWrapper(wrapper);
                LogUtils.d(TAG, "loadCacheTabList wrapper use preload ");
                return;
            } else if (wrapper == null
                    || wrapper.getTabItemList() == null || wrapper.getTabItemList().isEmpty()) {
                LogUtils.d(TAG, "loadCacheTabList false");
                // 展示loading
                if (TextUtils.isEmpty(readCachedTabJson())) {
                    mRecommendFragment.showLoading();
                }
                // Parses the stored JSON off the main thread. A missing, empty or unparsable value
                // becomes an empty VBraviDexServerBean, so the chain still emits one item and
                // still reaches queryTabList.
                Observable.create(new ObservableOnSubscribe<VBraviDexServerBean>() {
                    @Override
                    public void subscribe(ObservableEmitter<VBraviDexServerBean> emitter) throws
                            Exception {
                        VBraviDexServerBean tabServerBean = null;
                        String cacheStr = readCachedTabJson();
                        if (!TextUtils.isEmpty(cacheStr)) {
                            try {
                                tabServerBean = GsonProvider.getGson().fromJson(cacheStr,
                                        new TypeToken<VBraviDexServerBean>() {
                                        }.getType());
                                if (tabServerBean != null && tabServerBean.getTabItems() != null &&
                                        tabServerBean.getTabItems().size() > 0) {
                                    // Only a parse with at least one tab counts; the tablet
                                    // fallback has an empty data array and so never sets this.
                                    mHasUsableCache = true;
                                }
                            } catch (Exception e) {
                                ErrorLogUtil.logError(e, new StringBuilder("loadCacheTabList/ex: "), TAG);
                            }
                            // A parse failure or a JSON null leaves tabServerBean null, and it is
                            // replaced here with an empty bean.
                            if (tabServerBean == null) {
                                tabServerBean = new VBraviDexServerBean();
                            }
                        } else {
                            tabServerBean = new VBraviDexServerBean();
                        }
                        emitter.onNext(tabServerBean);
                    }
                }).subscribeOn(Schedulers.io()).map(new ValueFunction<VBraviDexServerBean, VBraviDexWrapper>() {
                    @Override
                    public VBraviDexWrapper apply(VBraviDexServerBean vBraviDexServerBean) {
                        // Source 2 tags the wrapper and its items as coming from the cache path;
                        // queryTabList passes 1.
                        return getWrapper(vBraviDexServerBean, 2);
                    }
                }).observeOn(MainScheduler.getScheduler()).subscribe(new Observer<VBraviDexWrapper>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.d(TAG, "loadCacheTabList/onSubscribe: ");
                        // Registered so that release can cancel the parse before its result
                        // reaches a fragment that is going away.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(VBraviDexWrapper vBraviDexWrapper) {
                        LogUtils.d(TAG, "loadCacheTabList/onNext: ");
                        if (vBraviDexWrapper != null && vBraviDexWrapper.getTabItemList() != null &&
                                !vBraviDexWrapper.getTabItemList().isEmpty()) {
                            // Checked again because the fragment may have been detached while the
                            // parse ran on the io thread.
                            if (mRecommendFragment != null && !mRecommendFragment.isDetached()) {
                                mRecommendFragment.handleTabListResponse(vBraviDexWrapper, true);
                            }
                        }

                        // Runs whether or not cached tabs were shown, so the network list always
                        // follows the cache read.
                        queryTabList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "loadCacheTabList/onError: ");
                        // A failed cache read still falls through to the network query.
                        queryTabList();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d(TAG, "loadCacheTabList/onComplete: ");
                    }
                });
                return;
            } else {
                LogUtils.d(TAG, "loadCacheTabList wrapper != null");
                showCachedTabWrapper(wrapper);
                LogUtils.d(TAG, "loadCacheTabList wrapper use preload ");
                return;
            }
        }
    }

    /**
     * Marks the cache as usable before the fragment gets the wrapper, so a later network failure
     * leaves these tabs in place. Callers have already checked that the fragment is attached.
     */
    private void showCachedTabWrapper(VBraviDexWrapper wrapper) {
        LogUtils.d(TAG, "loadCacheTabList wrapper != null");
        mHasUsableCache = true;
        mRecommendFragment.handleTabListResponse(wrapper, true);
        // 后台获取最新的服务端配置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryTabList();
            }
        }, 50L);
    }

    /**
     * Returns the tab list JSON stored in preferences, with a built-in fallback: tablets get an
     * empty data array and other devices get three tabs.
     */
    private static String readCachedTabJson() {
        LogUtils.d(TAG, "getCacheData");
        String cacheList = "";
        if (SystemInfoUtils.isTabletDevice()) {
            LogUtils.d(TAG, "getCacheData isPadDevice");
            cacheList = "{\n" +
                    "\t\"code\": \"0\",\n" +
                    "\t\"msg\": \"success\",\n" +
                    "\t\"data\": []\n" +
                    "}";
        } else {
            // Each fallback entry carries the fields getWrapper and queryTabList read: name,
            // picture links, color strings, atmosStatus, preLoadingLableIds and slideStatus.
            cacheList = "{\n" +
                    "\t\"code\": \"0\",\n" +
                    "\t\"msg\": \"success\",\n" +
                    "\t\"data\": [\n" +
                    "\t\t{\n" +
                    "\t\t\t\"tabId\": \"3\",\n" +
                    "\t\t\t\"name\": \"推荐\",\n" +
                    "\t\t\t\"linkUrl\": \"\",\n" +
                    "\t\t\t\"orderValue\": 0,\n" +
                    "\t\t\t\"picLinkPre\": null,\n" +
                    "\t\t\t\"picLinkNext\": null,\n" +
                    "\t\t\t\"darkPicLinkPre\": null,\n" +
                    "\t\t\t\"darkPicLinkNext\": null,\n" +
                    "\t\t\t\"lineColor\": \"#415fff\",\n" +
                    "\t\t\t\"atmosStatus\": 1,\n" +
                    "\t\t\t\"atmosFontColor\": \"#000000\",\n" +
                    "\t\t\t\"atmosPicLink\": null,\n" +
                    "\t\t\t\"atmosDividerColor\": \"#000000\",\n" +
                    "\t\t\t\"atmosIndicatorColor\": \"#415FFF\",\n" +
                    "\t\t\t\"preLoadingLableIds\": \"\",\n" +
                    "\t\t\t\"slideStatus\": 0\n" +
                    "\t\t},\n" +
                    "\t\t{\n" +
                    "\t\t\t\"tabId\": \"21\",\n" +
                    "\t\t\t\"name\": \"brand\",\n" +
                    "\t\t\t\"linkUrl\": \"https://shop.example/activity/link/brand0518?homePage=1&h5source=brandtab\",\n" +
                    "\t\t\t\"orderValue\": 2,\n" +
                    "\t\t\t\"picLinkPre\": \"vivospace_rec_tab_vivo\",\n" +
                    "\t\t\t\"picLinkNext\": \"vivospace_rec_tab_click_vivo\",\n" +
                    "\t\t\t\"darkPicLinkPre\": \"vivospace_rec_tab_vivo_dark\",\n" +
                    "\t\t\t\"darkPicLinkNext\": \"vivospace_rec_tab_click_vivo_dark\",\n" +
                    "\t\t\t\"lineColor\": \"#415fff\",\n" +
                    "\t\t\t\"atmosStatus\": 1,\n" +
                    "\t\t\t\"atmosFontColor\": \"#000000\",\n" +
                    "\t\t\t\"atmosPicLink\": \"\",\n" +
                    "\t\t\t\"atmosDividerColor\": \"#000000\",\n" +
                    "\t\t\t\"atmosIndicatorColor\": \"#415FFF\",\n" +
                    "\t\t\t\"preLoadingLableIds\": \"\",\n" +
                    "\t\t\t\"slideStatus\": 0\n" +
                    "\t\t},\n" +
                    "\t\t{\n" +
                    "\t\t\t\"tabId\": \"22\",\n" +
                    "\t\t\t\"name\": \"sport\",\n" +
                    "\t\t\t\"linkUrl\": \"https://shop.example/activity/link/sport?h5source=sporttab\",\n" +
                    "\t\t\t\"orderValue\": 1,\n" +
                    "\t\t\t\"picLinkPre\": \"vivospace_rec_tab_iqoo\",\n" +
                    "\t\t\t\"picLinkNext\": \"vivospace_rec_tab_click_iqoo\",\n" +
                    "\t\t\t\"darkPicLinkPre\": \"vivospace_rec_tab_iqoo_dark\",\n" +
                    "\t\t\t\"darkPicLinkNext\": \"vivospace_rec_tab_click_iqoo_dark\",\n" +
                    "\t\t\t\"lineColor\": \"#FBC233\",\n" +
                    "\t\t\t\"atmosStatus\": 1,\n" +
                    "\t\t\t\"atmosFontColor\": \"#000000\",\n" +
                    "\t\t\t\"atmosPicLink\": \"\",\n" +
                    "\t\t\t\"atmosDividerColor\": \"#000000\",\n" +
                    "\t\t\t\"atmosIndicatorColor\": \"#415FFF\",\n" +
                    "\t\t\t\"preLoadingLableIds\": \"\",\n" +
                    "\t\t\t\"slideStatus\": 0\n" +
                    "\t\t}\n" +
                    "\t]\n" +
                    "}";
        }
        // 获取缓存的配置文件
        return RecommendPagePreferences.getInstance().getString("com.vivo.space.spkey.RECOMMEND_LIGHT_TABLIST_v2"
                , cacheList);
    }

    /**
     * Unlike dispose, clear cancels the current subscriptions but leaves the composite open, so
     * addDisposable still accepts later ones and the presenter can load again. Resetting the flag
     * means a later network failure reaches the fragment as a null response until cached tabs are
     * shown again.
     */
    public void release() {
        disposables.clear();
        mHasUsableCache = false;
    }

    /**
     * Uses the same parse as the cache branch of loadCacheTabList, but it keeps the result in
     * RecommendCacheDataManager and starts no network query. It needs no fragment.
     */
    public void preLoadTabList() {
        LogUtils.d(TAG, "preLoadCacheTabList");
        Observable.create(new ObservableOnSubscribe<VBraviDexServerBean>() {
            @Override
            public void subscribe(ObservableEmitter<VBraviDexServerBean> emitter) throws
                    Exception {
                VBraviDexServerBean tabServerBean = null;
                String cacheStr = readCachedTabJson();
                if (!TextUtils.isEmpty(cacheStr)) {
                    try {
                        tabServerBean = GsonProvider.getGson().fromJson(cacheStr,
                                new TypeToken<VBraviDexServerBean>() {
                                }.getType());
                        if (tabServerBean != null && tabServerBean.getTabItems() != null &&
                                tabServerBean.getTabItems().size() > 0) {
                            mHasUsableCache = true;
                        }
                    } catch (Exception e) {
                        ErrorLogUtil.logError(e, new StringBuilder("preLoadCacheTabList/ex: "), TAG);
                    }
                    if (tabServerBean == null) {
                        tabServerBean = new VBraviDexServerBean();
                    }
                } else {
                    tabServerBean = new VBraviDexServerBean();
                }
                emitter.onNext(tabServerBean);
            }
        }).subscribeOn(Schedulers.io()).map(new ValueFunction<VBraviDexServerBean, VBraviDexWrapper>() {
            @Override
            public VBraviDexWrapper apply(VBraviDexServerBean vBraviDexServerBean) {
                return getWrapper(vBraviDexServerBean, 2);
            }
        }).observeOn(MainScheduler.getScheduler()).subscribe(new Observer<VBraviDexWrapper>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtils.d(TAG, "preLoadCacheTabList/onSubscribe: ");
                addDisposable(d);
            }

            @Override
            public void onNext(VBraviDexWrapper vBraviDexWrapper) {
                LogUtils.d(TAG, "preLoadCacheTabList/onNext: wrapper = " + vBraviDexWrapper);
                // Tablets store any non-null wrapper, even one with no tabs, which matches
                // loadCacheTabList showing any non-null preloaded wrapper on tablets. Other
                // devices store only a wrapper with at least one tab.
                if(SystemInfoUtils.isTabletDevice() && vBraviDexWrapper != null){
                    LogUtils.d(TAG, "preLoadCacheTabList pad setWrapper");
                    RecommendCacheDataManager.Companion.getInstance().setDataCallback(vBraviDexWrapper);

                } else if (vBraviDexWrapper != null && vBraviDexWrapper.getTabItemList() != null &&
                        !vBraviDexWrapper.getTabItemList().isEmpty()) {
                    LogUtils.d(TAG, "preLoadCacheTabList setWrapper");
                    RecommendCacheDataManager.Companion.getInstance().setDataCallback(vBraviDexWrapper);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed preload is only logged and stores nothing.
                LogUtils.e(TAG, "preLoadCacheTabList/onError: ");

            }

            @Override
            public void onComplete() {
                LogUtils.d(TAG, "preLoadCacheTabList/onComplete: ");
            }
        });
    }

    /**
     * 加载顶部Tab 数据
     */
    public void queryTabList() {
        // phoneName and buyDays ("1" for a new user, otherwise "2") must be added before the URL
        // is built, because the sign is computed over that URL.
        HashMap<String, String> params = NetRequestUtils.getParamsWithOptionalImei(mContext);
        params.put("phoneName", ComponentCommonUtil.getModelName(false, true));
        params.put("buyDays", BranotroManager.getInstance().isNewUser() ? "1" :
                "2");
        String url = NetRequestUtils.buildUrlWithParams("https://api.example/v3/home" +
                "/index", params);
        // The sign covers exactly the URL built from the parameters present at this point and is
        // added to params only afterwards. A parameter put after this line would be sent but not
        // signed.
        params.put("sign", Wave.getValueForGetRequest(mContext, url));

        // Fetches and parses the list on an io thread, shapes it with getWrapper tagged as source
        // 1, and delivers it on the main scheduler.
        EdenRetrofitFactory.createWithConverter(new VTabRxConvert()).
                create(RecommendService.class).queryVTabList(params)
                .subscribeOn(Schedulers.io()).map(new ValueFunction<VBraviDexServerBean, VBraviDexWrapper>() {
            @Override
            public VBraviDexWrapper apply(VBraviDexServerBean vBraviDexServerBean) {
                return getWrapper(vBraviDexServerBean, 1);
            }
        }).observeOn(MainScheduler.getScheduler()).subscribe(new Observer<VBraviDexWrapper>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtils.d(TAG, "queryTabList onSubscribe: ");
                addDisposable(d);
            }

            @Override
            public void onNext(VBraviDexWrapper wrapper) {
                LogUtils.d(TAG, "queryTabList onNext tabWrapper: " + wrapper);
                // While cached tabs exist, a null wrapper is logged and dropped so that those tabs
                // stay on screen.
                if(mHasUsableCache){
                    if(wrapper == null){
                        com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG,
                                new StringBuilder("onNext mHasUsableCache"), mHasUsableCache);
                        return;
                    }
                }
                // None of the fragment work below runs for a null or detached fragment.
                if (mRecommendFragment != null && !mRecommendFragment.isDetached()) {
                    LogUtils.d(TAG, "queryTabList onNext RecommendFragment != null  " +
                            "&& !mRecommendFragment.isDetached() ");
                    // A single-tab layout asks for member page preloading at once, gated by the
                    // same preference (default true) that is checked below.
                    if (wrapper.isSingleTab() && CachePreferences.getInstance().getBoolean("space_cc_member_page_preload", true)) {
                        EventBus.getDefault().post(new ShopFlag(true));
                    }
                    // Only the first tab drives preloading and paging behavior.
                    if (wrapper.getTabItemList() != null && wrapper.getTabItemList().size() > 0) {
                        VBraviDexItem tabItem = wrapper.getTabItemList().get(0);
                        // 满足网络与系统版本条件时开始预加载
                        NewProductPopupManager productPopupManager = NewProductPopupManager.getInstance();
                        // Preloading starts only when the connection type is 2, the OS is at least
                        // API 29 (Q), the popup manager returns an empty URL for its valid key,
                        // and the preload preference is on.
                        if (NetConnectUtil.getConnectionType(mContext) == 2
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                && TextUtils.isEmpty(productPopupManager.getPopUrl(productPopupManager.getValidKey()))
                                && CachePreferences.getInstance().getBoolean("space_cc_member_page_preload", true)) {
                            LogUtils.d(TAG, "queryTabList onNext RecommendFragment != null  " +
                                    "&& !mRecommendFragment.isDetached() and start preload");

                            RecommendFloorInfoUtils.getInstance().setRecFloorLabel(tabItem.getPreLoadingLabelIds());
                            // The first tab's preLoadingLabelIds choose the floor sort. Sort 1
                            // posts ShopFlag(true) and any other value posts ShopBrandFlag, so
                            // this branch sends exactly one preload event.
                            int type = RecommendUtils.getDefaultReloadTab(tabItem.getPreLoadingLabelIds());
                            RecommendFloorInfoUtils.getInstance().setRecFloorSort(type);
                            if (RecommendFloorInfoUtils.getInstance().getRecFloorSort() == 1) {
                                LogUtils.d(TAG, "queryTabList onNext RecommendFragment != null  " +
                                        "&& !mRecommendFragment.isDetached() and start preload member");
                                EventBus.getDefault().post(new ShopFlag(true));
                            } else {
                                LogUtils.d(TAG, "queryTabList onNext RecommendFragment != null  " +
                                        "&& !mRecommendFragment.isDetached() and start preload brand");
                                EventBus.getDefault().post(new ShopBrandFlag());
                            }
                        }
                        // slideStatus is stored as the floor index, which TabSelectListener
                        // compares with 1 to decide on smooth scrolling. A value of 1 here also
                        // enables pager swiping, and any other value disables it.
                        RecommendFloorInfoUtils.getInstance().setRecFloorIndex(tabItem.getSlideStatus());
                        mRecommendFragment.setPagerScrollEnabled(tabItem.getSlideStatus() == 1);
                    }
                    RecommendFloorInfoUtils.getInstance().setRecTabItems(wrapper.getTabItemList());
                    // 顶部tab曝光
                    AppReporter.getInstance().reportRecommendTopTabExposure();
                    // The fragment receives the list as a fresh response only when the server
                    // reports an update or a floor was preloaded. handleTabStateChange runs on
                    // every result together with the update flag.
                    if (wrapper.isHaveUpdate() || RecommendFloorInfoUtils.getInstance().isRecFloorPreloaded()) {
                        mRecommendFragment.handleTabListResponse(wrapper, false);
                    }
                    mRecommendFragment.handleTabStateChange(wrapper, wrapper.isHaveUpdate());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(TAG, "queryTabList onError: " + e.getMessage());
                // Cached tabs are kept on failure; without them the fragment receives null for the
                // failed load.
                if (mHasUsableCache) {
                    return;
                }
                if (mRecommendFragment != null && !mRecommendFragment.isDetached()) {
                    mRecommendFragment.handleTabListResponse(null, false);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.d(TAG, "queryTabList onComplete: ");
            }
        });
    }

    /**
     * Filters, styles and caps the server tab list in place, then wraps it. A null response, or
     * one without tabs, gives an empty wrapper that carries only the data type. source is copied
     * to the wrapper and to every item kept.
     */
    private VBraviDexWrapper getWrapper(VBraviDexServerBean response, int source) {
        LogUtils.d(TAG, "getWrapper");
        final VBraviDexWrapper wrapper = new VBraviDexWrapper();
        wrapper.setDataType(source);
        if (response != null && response.getTabItems() != null && !response.getTabItems().isEmpty()) {
            List<VBraviDexItem> tabList = response.getTabItems();
            final ListIterator<VBraviDexItem> iterator = tabList.listIterator();
            // The default colors come from color resources, and a device check chooses between two
            // indicator defaults. They are read once per call, outside the loop.
            final int defaultIndicatorColor = mContext.getResources().getColor(SystemInfoUtils.isIqoo() ? R.color.atmos_indicator_color_default_iqoo : R.color.atmos_indicator_color_default);
            final int defaultDividerColor = mContext.getResources().getColor(R.color.atmos_divider_color_default);
            while (iterator.hasNext()) {
                final VBraviDexItem tabItem = iterator.next();
                // An item is removed if it is null, or if it has no name and lacks either picture
                // link. For example, an item with an empty name and both links is kept, while one
                // with an empty name and only picLinkPre is removed.
                if (tabItem == null || (TextUtils.isEmpty(tabItem.getName())
                        && (TextUtils.isEmpty(tabItem.getPicLinkNext())
                        || TextUtils.isEmpty(tabItem.getPicLinkPre())))) {
                    iterator.remove();
                    continue;
                }
                int indicatorColor = defaultIndicatorColor;
                // Each color string falls back to a default when it cannot be parsed. The font
                // color falls back to the indicator default, since no separate font default
                // exists.
                indicatorColor = parseColor(indicatorColor, tabItem.getLineColor());
                int atmsIntColor = parseColor(defaultIndicatorColor, tabItem.getAtmosFontColor());
                int dividerColor = parseColor(defaultDividerColor, tabItem.getAtmosDividerColor());
                int atmsAtmosIndicatorColor = parseColor(defaultIndicatorColor, tabItem.getAtmosIndicatorColor());
                LogUtils.d(TAG, "origin atmosIndicatorColor:" + tabItem.getAtmosIndicatorColor());
                tabItem.setIndicatorColor(indicatorColor);
                tabItem.setAtmosColor(atmsIntColor);
                tabItem.setDividerIntColor(dividerColor);
                tabItem.setAtmosIndicatorIntColor(atmsAtmosIndicatorColor);
                tabItem.setDataType(source);
                // Names are passed through StringUtils2.truncate with a limit of 4.
                tabItem.setName(StringUtils2.truncate(4, tabItem.getName()));
            }
            // Only the first four tabs reach the wrapper. subList is a view of tabList, so the
            // loop below, which walks the whole list, updates those same items. With six tabs
            // kept, the wrapper holds indices 0 to 3, while items 4 and 5 are indexed too but not
            // shown.
            wrapper.setTabItemList(tabList.size() > 4 ? tabList.subList(0, 4) : tabList);
            wrapper.setHaveUpdate(response.isHaveUpdate());
            // 记录氛围开关量
            boolean hasAtmos = false;
            // hasAtmos is reassigned on every pass, so after the loop it holds the atmosStatus of
            // the last item in tabList, and that value alone sets supportAtmosStyle.
            for (int i = 0; i < tabList.size(); i++) {
                final VBraviDexItem tabItem = tabList.get(i);
                hasAtmos = tabItem.getAtmosStatus() == 1;
                boolean isDitherOn = hasAtmos;  //抖动开关打开
                // The item at index 0 with status 1 and no atmosPicLink takes its picLinkNext;
                // later items take their picLinkPre. With status 0 the link is left as it is.
                if (isDitherOn && TextUtils.isEmpty(tabItem.getAtmosPicLink())) {
                    // 后台未配置抖动图片则复用高亮图片。
                    tabItem.setAtmosPicLink(i == 0 ? tabItem.getPicLinkNext() : tabItem.getPicLinkPre());
                }
                tabItem.setAtmos(hasAtmos);
                // The index is the position after filtering, so removed items leave no gaps.
                tabItem.setIndex(i);
            }
            wrapper.setSupportAtmosStyle(hasAtmos);
        }
        return wrapper;
    }

    /**
     * Color.parseColor throws on a null, empty or unrecognized string, so the default passed in is
     * returned and the exception is logged. For example, "#415FFF" parses to 0xFF415FFF with full
     * alpha, while a malformed value falls back to the default.
     */
    private static int parseColor(int defaultColor, String color) {
        try {
            defaultColor = Color.parseColor(color);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("ex: "), TAG);
        }
        return defaultColor;
    }

    /**
     * Registration is skipped only if the composite has been disposed; within this class release
     * only clears it, so that never happens here.
     */
    private void addDisposable(Disposable disposable) {
        if (!disposables.isDisposed()) {
            disposables.add(disposable);
        }
    }

}
