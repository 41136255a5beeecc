/*
 * Keeps the new-product popup state: per-campaign settings in CachePreferences under a "start-end"
 * key built from the campaign times, a ";"-joined list of those keys, download bookkeeping and a
 * few in-memory UI flags. requestVideoFlag asks the server whether popups exist. When the server's
 * flags match the stored ones, known keys are downloaded again as needed. Otherwise the slider
 * list is fetched, and saveNewProductInfo stores changes, starts NewProductDownloadService and
 * prunes expired keys. isEnterFullScreenLayer then picks the latest key that covers now. Obsolete
 * keys are marked, then deleted once no popup shows, and a blurred banner background is built
 * through BlurBgCallback and BlurCropTask.
 */
package com.vivo.space.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.R;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.jsonparser.NewProductPopupParser;
import com.vivo.space.jsonparser.data.NewProductPopupItem;
import com.vivo.space.jsonparser.data.gsonbean.NewProductVideoFlagBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.network.NewProductVideoFlagService;
import com.vivo.space.widget.newproduct.NewProductDownloadService;
import com.vivo.space.widget.newproduct.live.widget.AutoFlipTextViewContainer;
import alias.AliasUtils;
import app.componentutil.ComponentCommonUtil;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.obveto.NetConnectTask;
import app.obveto.NetConnectUtil;
import app.service3.ServiceStarterHolder;
import io.reactivex.schedulers.Schedulers;
import app.util.AppUtils;
import app.glide.GlideImageDownloader;
import app.util7.DateUtils2;
import app.fileio.IoUtils;
import app.device.SystemInfoUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NewProductPopupManager {

    /**
     * One shared instance, created by the first getInstance call at start and again after
     * onDestroy resets the holder.
     */
    private static ResettableLazy<NewProductPopupManager> instanceHolder = new ResettableLazy<NewProductPopupManager>() {
        @Override
        protected final NewProductPopupManager create() {
            return new NewProductPopupManager();
        }
    };

    private BaseApplication application;
    private CachePreferences prefs;
    /**
     * Created on the first requestSlider call and reused by later ones.
     */
    private NewProductPopupParser parser;
    /**
     * Held weakly, so this shared manager does not keep the caller reachable. Only requestSlider
     * sets it, and notifyDownloadFinished clears it after one call.
     */
    private WeakReference<NewProductDownloadService.DownloadCallback> callbackRef;

    /**
     * Popup target area, set by updateRect and cleared by onDestroy; it is null until the first
     * updateRect call that writes.
     */
    private Rect rect;
    private boolean fullScreenLayer;
    /**
     * While true, saveNewProductInfo leaves obsolete keys in place; onDismiss resets it and clears
     * them.
     */
    private boolean inPopupView;

    /**
     * BlurCropTask writes both fields on a pool thread through the static setters. blurImageUrl is
     * the URL the current blur came from and lets calculateBlurBg skip a repeat.
     */
    private Bitmap blurBitmap;
    private String blurImageUrl;

    /**
     * Once true, isEnterFullScreenLayer returns false until it is set false again or onDestroy
     * resets it.
     */
    private boolean newProductShown;
    private boolean newProductDataLoaded;

    public static NewProductPopupManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Private, so the holder's create method is the only place an instance is made; the
     * application context comes from AppContext.
     */
    private NewProductPopupManager() {
        newProductShown = false;
        inPopupView = false;
        fullScreenLayer = false;
        prefs = CachePreferences.getInstance();
        application = AppContext.getApplication();
    }

    /**
     * The holder is reset before this instance's rect is cleared. The next getInstance call
     * therefore returns a new instance, while callers still holding this one see newProductShown
     * false and a null rect.
     */
    public final void onDestroy() {
        LogUtils.d("NewProductPopupManager", "onDestroy() " + this.toString());
        this.newProductShown = false;
        LogUtils.d("NewProductPopupManager", "onDestroy() mIsNewProductShown = false," + this.toString());
        instanceHolder.reset();
        this.rect = null;
    }

    /**
     * Set once the home floor's new-product data has come from the network (not from cache).
     */
    public final void setNewProductDataLoaded(boolean newProductDataLoaded) {
        this.newProductDataLoaded = newProductDataLoaded;
    }

    public final void setNewProductShown(boolean newProductShown) {
        this.newProductShown = newProductShown;
    }

    public final void setInPopupView(boolean inPopupView) {
        this.inPopupView = inPopupView;
    }

    public final boolean isInPopupView() {
        return this.inPopupView;
    }

    /**
     * Called as the popup view is dismissed: no popup shows any more, so the useless keys held
     * back while it showed are cleared now.
     */
    public final void onDismiss() {
        LogUtils.d("NewProductPopupManager", "onDismiss() " + this.toString());
        this.inPopupView = false;
        clearUselessKeys();
    }

    /**
     * Each getter of this kind reads one per-campaign value stored under its prefix plus the
     * campaign key, such as "100-200". A key never written returns the default, here 0.
     */
    public final int getCopyColor(String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_COPY_COLOR" + keySuffix;
        return prefs.getInt(key, 0);
    }

    public final int getJumpType(String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_JUMP_TYPE" + keySuffix;
        return prefs.getInt(key, 0);
    }

    /**
     * Defaults to 24 when no value was stored for the key.
     */
    public final int getSensitivity(String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_SENSITIVITY" + keySuffix;
        return prefs.getInt(key, 24);
    }

    /**
     * Read by updateRect to choose whether a new rect is kept as given or shifted.
     */
    public final void setFullScreenLayer(boolean fullScreenLayer) {
        this.fullScreenLayer = fullScreenLayer;
    }

    public final boolean isFullScreenLayer() {
        return this.fullScreenLayer;
    }

    /**
     * Only two cases write. In the full-screen layer on the icon page the rect is kept as given.
     * Outside it and off the icon page the rect is shifted down by the no-account offset
     * dimension, so an offset of 40 px turns (0, 100, 1080, 700) into (0, 140, 1080, 740). The
     * mixed cases leave the previous rect untouched.
     */
    public final void updateRect(Rect rect, boolean isIconPage) {
        if (fullScreenLayer && isIconPage) {
            this.rect = rect;
            return;
        }
        if (!fullScreenLayer && !isIconPage) {
            int offsetAccount = application.getResources().getDimensionPixelSize(R.dimen.vivospace_new_product_player_wrapper_offsetY_no_account);
            this.rect = new Rect(rect.left, rect.top + offsetAccount, rect.right, rect.bottom + offsetAccount);
        }
    }

    /**
     * May be null before any updateRect call that writes, and after onDestroy.
     */
    public final Rect getRect() {
        return this.rect;
    }

    /**
     * True only after a successful download was recorded for the key; a missing entry reads false.
     */
    public final boolean getDownloadSuccess(String pageId) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_STATUS" + pageId;
        boolean result = prefs.getBoolean(key, false);
        LogUtils.d("NewProductPopupManager", "getDownloadSuccess() key=" + pageId + ",result=" + result);
        return result;
    }

    public final String getVideoMd5(String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_VIDEO_MD5" + keySuffix;
        return prefs.getString(key, "");
    }

    public final String getJumpUrl(String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_JUMP_URL" + keySuffix;
        return prefs.getString(key, "");
    }

    /**
     * A download starts only when both this URL and the pop URL are non-empty.
     */
    public final String getFirstSlideUrl(String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_FIRST_SLIDE_URL" + keySuffix;
        return prefs.getString(key, "");
    }


    /**
     * An empty value is what clearUselessKeys treats as an obsolete key whose files can be
     * deleted.
     */
    public final String getPopUrl(String keySuffix) {
        String keyName = "com.vivo.space.spkey.NEW_PRODUCT_POP_URL" + keySuffix;
        return prefs.getString(keyName, "");
    }


    public final String getPopTitle(String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_POP_TITLE" + keySuffix;
        return prefs.getString(key, "");
    }

    /**
     * isDownloadFileExist treats type 1 as a video file and type 2 as an image; the default -1
     * matches neither.
     */
    public final int getPopType(String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_POP_TYPE" + keySuffix;
        return prefs.getInt(key, -1);
    }

    /**
     * The title reported with a click on a video popup: the popup's own title.
     */
    public final String getClickParam(String keySuffix) {
        return getPopTitle(keySuffix);
    }

    /**
     * The popup shrinks into the home banner itself (flag 2, the default) rather than behind a
     * zoom-colour cover.
     */
    public final boolean canShareProduct() {
        return prefs.getInt("com.vivo.space.spkey.NEW_PRODUCT_ANIMATION_FLAG", 2) == 2;
    }

    /**
     * The corner radius of the home card the popup shrinks into.
     */
    public final int getCornerRadius() {
        return application.getResources().getDimensionPixelSize(R.dimen.space_lib_multi_card_round_rect_radius);
    }

    /**
     * Defaults to -1 when nothing was stored for the key.
     */
    public final int getPopVideoDuration(String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_POP_VIDEO_DURATION" + keySuffix;
        return prefs.getInt(key, -1);
    }

    public final void setDownloadStatus(String pageId, boolean isSuccess) {
        String key = AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_STATUS", pageId);
        prefs.putBoolean(key, isSuccess);
    }

    private void clearDownloadStatus(String pageId) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_STATUS" + pageId;
        prefs.remove(key);
    }

    /**
     * Checks that the downloaded file is really there and, for a video, that it is nearly
     * complete. A failed check removes the key's download status, and for video its stored size,
     * so getDownloadSuccess then reads false and a later pass can start a new download. Pop types
     * other than 1 and 2, or an empty path or URL, return false without clearing anything.
     */
    private boolean isDownloadFileExist(String pageId) {
        int popType = getPopType(pageId);

        LogUtils.d("NewProductPopupManager", "isDownloadFileExist key=" + pageId + ",popType=" + popType);

        if (popType == 1) {
            String path = getPopupFilePath(pageId);
            LogUtils.d("NewProductPopupManager", "isVideoFileExist path=" + path + ",key=" + pageId);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    String realKey = AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_VIDEO_SIZE", pageId);
                    long videoSize = prefs.getLong(realKey, 0L);

                    // A video counts as present when its length is at least 98% of the size stored
                    // for it. With 10,000,000 bytes stored, 9,850,000 passes (0.985) and 9,700,000
                    // fails (0.97). With no stored size the ratio stays 0 and the check fails.
                    float realRatio = 0;
                    if (videoSize != 0) {
                        realRatio = file.length() / (float) videoSize;
                    }
                    LogUtils.d("NewProductPopupManager", "realRatio = " + realRatio);
                    if (realRatio >= 0.98f) {
                        LogUtils.d("NewProductPopupManager", "isVideoFileExist() true");
                        LogUtils.d("NewProductPopupManager", "isDownloadFileExist() VIDEO_TYPE true");
                        return true;
                    }
                }
                clearDownloadStatus(pageId);


                String realKey = AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_VIDEO_SIZE", pageId);
                prefs.remove(realKey);
                LogUtils.d("NewProductPopupManager", "isVideoFileExist() false");
            }
        } else if (popType == 2) {
            String url = getPopUrl(pageId);
            LogUtils.d("NewProductPopupManager", "isImageFileExist url=" + url + ",key=" + pageId);
            if (!TextUtils.isEmpty(url)) {
                AppUtils.getInstance().isUseGlide();
                // The image counts as present when GlideImageDownloader.getCachedFile returns an
                // existing file for the URL.
                File bmp = GlideImageDownloader.getCachedFile(url);
                LogUtils.d("NewProductPopupManager", "isImageFileExist bmp=" + bmp + ",url=," + url);

                if (bmp != null && bmp.exists()) {
                    LogUtils.d("NewProductPopupManager", "isImageFileExist() true");
                    LogUtils.d("NewProductPopupManager", "isDownloadFileExist() IMAGE_TYPE true");
                    return true;
                }
                clearDownloadStatus(pageId);
                LogUtils.d("NewProductPopupManager", "isImageFileExist() false");
            }
        }
        LogUtils.d("NewProductPopupManager", "isDownloadFileExist() false");
        return false;
    }

    /**
     * Campaign keys joined with ";", each "start-end" in epoch milliseconds, for example
     * "100-200;300-400"; the value is empty when there are none.
     */
    public final String getKeys() {
        return prefs.getString("com.vivo.space.spkey.NEW_PRODUCT_KEYS", "");
    }

    /**
     * Returns null when no key list is stored. Otherwise it returns, in list order, the entries
     * whose end time has not passed, and entries without a "-" are dropped. A start time in the
     * future still counts here, unlike in getValidKey.
     */
    private ArrayList getValidKeys() {
        ArrayList<String> validKeys = new ArrayList<>();
        String keys = getKeys();
        if (TextUtils.isEmpty(keys)) {
            return null;
        }

        String[] split = keys.split(";");
        if (split == null || split.length <= 0) {
            return validKeys;
        }

        for (int i = 0; i < split.length; i++) {
            String key = split[i];
            String[] mkeys = key.split("-");
            if (mkeys == null || mkeys.length < 2) {
                continue;
            }
            if (!isExpired(String.valueOf(mkeys[1]))) {
                validKeys.add(key);
            }
        }
        return validKeys;
    }

    /**
     * Defaults to -1 when no product id was stored for the key.
     */
    public final int getProductId(String pageId) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_ID" + pageId;
        return prefs.getInt(key, -1);
    }

    // 查找第一个在有效期内的key
    public final String getValidKey() {
        String keys = getKeys();
        if (TextUtils.isEmpty(keys)) {
            return null;
        }

        String[] split = keys.split(";");
        if (split == null || split.length <= 0) {
            return null;
        }

        for (int i = split.length - 1; i >= 0; i--) {
            String key = split[i];
            String[] mkeys = key.split("-");
            if (mkeys == null || mkeys.length < 2) {
                continue;
            }
            if (isValidDate(mkeys[0], mkeys[1])) {
                return key;
            }
        }
        return null;
    }


    /**
     * Returns true when the daily cap for this tag and key is already used up; otherwise it counts
     * one more attempt and records now. The counter starts at 1 and goes back to 1 when the last
     * attempt was on an earlier day. With maxTimes 6 the first six calls in a day read 1 to 6 and
     * pass, and the seventh reads 7 and returns true. A true result writes nothing.
     */
    private boolean checkDownloadTimes(int maxTimes, String tag, String keySuffix) {
        boolean hasUpperLimit = false;
        String timesKey = android.support.v4.media.f_2.a("com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_TIMES", tag, keySuffix);
        int downloadTimes = prefs.getInt(timesKey, 1);

        String preMillisKey = android.support.v4.media.f_2.a("com.vivo.space.spkey.NEW_PRODUCT_PRE_DOWNLOAD_MILLIS", tag, keySuffix);
        long preDownloadMillis = prefs.getLong(preMillisKey, -1L);
        // A stored time from another day, as judged by DateUtils2.isSameDayAsNow, restarts the
        // count before the cap test.
        if (preDownloadMillis != -1 && !DateUtils2.isSameDayAsNow(preDownloadMillis)) {
            downloadTimes = 1;
        }
        if (downloadTimes > maxTimes && DateUtils2.isSameDayAsNow(preDownloadMillis) && preDownloadMillis != -1) {
            hasUpperLimit = true;
        } else {
            prefs.putInt("com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_TIMES" + tag + keySuffix, downloadTimes + 1);
            prefs.putLong(android.support.v4.media.f_2.a("com.vivo.space.spkey.NEW_PRODUCT_PRE_DOWNLOAD_MILLIS", tag, keySuffix), System.currentTimeMillis());
        }
        return hasUpperLimit;
    }

    /**
     * Expired means strictly after the end time. A value that is not a number also counts as
     * expired, so callers drop such entries and start a clean-up for them.
     */
    public static boolean isExpired(String date) {
        try {
            long time = Long.parseLong(date);
            long currentTime = System.currentTimeMillis();
            if (currentTime > time) {
                return true;
            }
            return false;
        } catch (NumberFormatException ex) {
            LogUtils.e("NewProductPopupManager", "isExpired ex", ex);
            return true;
        }
    }

    // 是否在产品活动有效时间内
    private static boolean isValidDate(String startDateString, String endDateString) {
        if (startDateString == null || endDateString == null) {
            LogUtils.d("NewProductPopupManager", "compareValidDate false: Input date string is null");
            return false;
        }
        try {
            long startTime = Long.parseLong(startDateString);
            long endTime = Long.parseLong(endDateString);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis >= startTime && currentTimeMillis <= endTime) {
                LogUtils.d("NewProductPopupManager", "compareValidDate true");
                return true;
            }
            LogUtils.d("NewProductPopupManager", "compareValidDate false");
            return false;
        } catch (NumberFormatException e) {
            LogUtils.e("NewProductPopupManager", "compareValidDate: Invalid date format. start=" + startDateString + ", end=" + endDateString, e);
            return false;
        }
    }

    /**
     * Builds popupDir/<hashed name><extension> from the stored pop URL. It returns null when the
     * page id or the stored URL is empty, or when the URL yields no file name. It only builds the
     * path and does not check the file.
     */
    public final String getPopupFilePath(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return null;
        }

        String url = getPopUrl(pageId);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String fileName = buildFileName(url, pageId);
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        String path = getPopupDir() + File.separator + fileName;
        return path;
    }

    /**
     * Both directories sit under the app's private files directory; neither method creates the
     * directory.
     */
    public final String getStartPageDir() {
        String path = application.getFilesDir() + File.separator + "startpage";
        return path;
    }

    public final String getPopupDir() {
        String path = application.getFilesDir() + File.separator + "popuppage";
        return path;
    }

    /**
     * Sends the cached oaid, vaid and aaid identifiers to the video-flag endpoint on the io
     * scheduler. There is no observeOn, so onNext and everything it starts run on that io thread.
     * The subscription joins the caller's CompositeDisposable unless that is null or already
     * disposed. Errors and completion do nothing, so a failed request leaves all stored state as
     * it was and the callback is never called.
     */
    public final void requestVideoFlag(boolean isFromHomePage, NewProductDownloadService.DownloadCallback callback, io.reactivex.disposables.CompositeDisposable mRxSubscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oaid", SystemInfoUtils.getOaidCached());
        params.put("vaid", SystemInfoUtils.getVaidIdentifier());
        params.put("aaid", SystemInfoUtils.getAaidCached());

        GsonProvider.getRetrofit().create(NewProductVideoFlagService.class).getVideoFlag(params).subscribeOn(Schedulers.io()).subscribe(new Observer<NewProductVideoFlagBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mRxSubscriber != null && !mRxSubscriber.isDisposed()) {
                    mRxSubscriber.add(d);
                }
            }

            @Override
            public void onNext(NewProductVideoFlagBean bean) {
                if (bean == null || bean.getData() == null) {
                    return;
                }

                // The zoom flag is stored for every answer that has data, before the video check;
                // canShareProduct reads it.
                int animationFlag = bean.getData().getZoomCartoon();
                CachePreferences.getInstance().putInt("com.vivo.space.spkey.NEW_PRODUCT_ANIMATION_FLAG", animationFlag);

                String saveVideoFlag = CachePreferences.getInstance().getString("com.vivo.space.spkey.NEW_PRODUCT_POPUP_VIDEO_FLAG", "");
                String saveConfigFlag = CachePreferences.getInstance().getString("com.vivo.space.spkey.NEW_PRODUCT_POPUP_CONFIG_FLAG", "");

                CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.POP_IS_VIDEO_EXIST_FLAG", bean.getData().getVideoExist());

                // Popups are handled only when the server reports a video and the device is
                // neither foldable nor a tablet. Any other case goes to the branch that wipes the
                // stored flags, every campaign and the banner data.
                if (bean.getData().getVideoExist() && !SystemInfoUtils.isFoldableDevice() && !SystemInfoUtils.isTabletDevice()) {
                    // When the stored md5 and config timestamp equal the server's, the slider list
                    // is not fetched and only known keys are downloaded again as needed. A null
                    // server value never equals the stored string, so it always takes the fetch
                    // branch.
                    if ((saveVideoFlag.equals(bean.getData().getVideoMd5())) && (saveConfigFlag.equals(bean.getData().getConfigChangeTimestamp()))) {
                        tryDownloadByLocalData(isFromHomePage);
                        String foldImageUrl = SettingPreferences.getInstance().getString("com.vivo.space.ikey.NEW_PRODUCT_BANNER_URL", "");
                        if (!TextUtils.isEmpty(foldImageUrl)) {
                            preloadBanner(application, foldImageUrl);
                        }
                    } else {
                        // The new flags are written right after requestSlider returns, with null
                        // turned into "". The next answer with the same non-null values therefore
                        // takes the local branch.
                        requestSlider(isFromHomePage, callback);

                        String videoFlag = bean.getData().getVideoMd5() == null ? "" : bean.getData().getVideoMd5();
                        String configFlag = bean.getData().getConfigChangeTimestamp() == null ? "" : bean.getData().getConfigChangeTimestamp();

                        CachePreferences.getInstance().putString("com.vivo.space.spkey.NEW_PRODUCT_POPUP_VIDEO_FLAG", videoFlag);
                        CachePreferences.getInstance().putString("com.vivo.space.spkey.NEW_PRODUCT_POPUP_CONFIG_FLAG", configFlag);
                    }
                } else {
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.NEW_PRODUCT_POPUP_VIDEO_FLAG", "");
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.NEW_PRODUCT_POPUP_CONFIG_FLAG", "");
                    // clearAllPopupData starts a cache-clean thread for every key and removes the
                    // key list.
                    clearAllPopupData();

                    SettingPreferences.getInstance().putString("com.vivo.space.ikey.NEW_PRODUCT_BANNER_URL", null);
                    SettingPreferences.getInstance().putString("com.vivo.space.ikey.ZOOM_CARTOON_COLOR", null);

                    LogUtils.d("NewProductPopupManager", "deleteAllData");
                }
            }


            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the picture into Glide's caches as a center-cropped bitmap with all disk caching and
     * no target, so a later load of the same URL can come from the cache; a PreloadImageListener
     * is attached to each request.
     */
    private static void preloadImage(BaseApplication context, String picUrl) {
        LogUtils.d("NewProductPopupManager", "preloadImage() picUrl=" + picUrl);
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(picUrl).addListener(new PreloadImageListener(picUrl)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        request.preload();
    }

    /**
     * Fetches the campaign list, and obj is cast to the item list that saveNewProductInfo stores.
     * A cancelled request does nothing, not even notify the callback. A null result notifies the
     * callback at once.
     */
    private void requestSlider(final boolean isFromHomePage, NewProductDownloadService.DownloadCallback callback) {
        // A null callback keeps whatever callback an earlier call stored.
        if (callback != null) {
            callbackRef = new WeakReference<>(callback);
        }
        HashMap<String, String> param = new HashMap<String, String>();
        if (parser == null) {
            parser = new NewProductPopupParser();
        }
        NetConnectTask task = new NetConnectTask(application, new NetConnectTask.ResultListener() {
            @Override
            public void onResult(boolean isCancel, String jsonStr, int callId, Object obj) {
                LogUtils.d("NewProductPopupManager", "isCancel =   " + isCancel + "     obj =   " + obj);
                if (isCancel) {
                    return;
                }
                if (obj != null) {
                    saveNewProductInfo((ArrayList) obj, isFromHomePage);// save DATA
                } else {
                    notifyDownloadFinished();
                }
            }
        }, parser, "https://popup.example/product/new/slider", param);
        task.execute();
    }

    /**
     * Searches the animation list saved by saveNewProductInfo for the first entry whose
     * first-frame and last-frame URLs equal the two arguments, and returns that entry's image URL;
     * two nulls count as equal. It returns null when nothing is stored, the list is empty, nothing
     * matches or the JSON cannot be parsed.
     */
    public static String findBoardCutUrlFromCache(String firstSlideUrl, String animationLastFrameUrl) {
        //保存的开机首图和动画最后一帧
        String animationImages = SettingPreferences.getInstance().getString("com.vivo.space.ikey.NEW_PRODUCT_ANIMATION_LAST_IMAGES", "");
        if (!TextUtils.isEmpty(animationImages)) {
            try {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<NewProductPopupItem.AnimationImage>>() {
                }.getType();
                List<NewProductPopupItem.AnimationImage> animationImagesList = gson.fromJson(animationImages, type);
                if (animationImagesList == null || animationImagesList.isEmpty()) {
                    return null;
                }

                for (NewProductPopupItem.AnimationImage animationImage : animationImagesList) {
                    // Null entries in the parsed list are skipped rather than failing the search.
                    if (animationImage == null) {
                        continue;
                    }

                    if (TextUtils.equals(animationImage.getFirstFrameUrl(), firstSlideUrl)
                            && TextUtils.equals(animationImage.getLastFrameUrl(), animationLastFrameUrl)) {
                        String boardCutUrl = animationImage.getImageUrl();
                        LogUtils.d("NewProductPopupManager", "findBoardCutUrlFormSliderCacheBy() find success = " + boardCutUrl);
                        return boardCutUrl;
                    }
                }
            } catch (Exception e) {
                LogUtils.e("NewProductPopupManager", "findBoardCutUrlFormSliderCacheBy() fromJson error");
            }

        }
        return null;
    }

    /**
     * The home banner image of a new-product floor: the stored animation image whose version and
     * container size (kept as its first and last frame) match the floor's.
     */
    public final String getBannerImageUrl(String versionCode, String containerSize) {
        return findBoardCutUrlFromCache(versionCode, containerSize);
    }

    /**
     * Returns the first stored key whose window strictly contains the item's start or end, rebuilt
     * from the parsed numbers, or "" when none does. The bounds are exclusive: with "100-200", an
     * item from 150 to 300 matches through its start, but items 100-200 and 50-300 do not.
     */
    public final String findKeysInRange(long itemStartTime, long itemEndTime) {
        String keys = getKeys();
        if (TextUtils.isEmpty(keys)) {
            return "";
        }

        String[] split = keys.split(";");
        if (split == null || split.length <= 0) {
            return "";
        }
        for (int i = 0; i < split.length; i++) {
            String oneKey = split[i];
            String[] mkeys = oneKey.split("-");

            if (mkeys == null || mkeys.length < 2) {
                continue;
            }

            // If the start fails to parse, both values stay 0; if only the end fails, the end
            // stays 0. In either case no time can fall strictly inside, so the entry never
            // matches.
            long key1 = 0L;
            long key2 = 0L;
            try {
                key1 = Long.parseLong(mkeys[0]);
                key2 = Long.parseLong(mkeys[1]);
            } catch (NumberFormatException ex) {
                LogUtils.e("NewProductPopupManager", "ex", ex);
            }

            if ((itemStartTime > key1 && itemStartTime < key2) || (itemEndTime > key1 && itemEndTime < key2)) {
                String findKey = buildKey(key1, key2);
                LogUtils.d("NewProductPopupManager", "findKeys = " + findKey);
                return findKey;
            }
        }
        return "";
    }

    /**
     * 3、数据对比，如果数据不一致，会有两个操作：
     * （1)将数据更新到本地存储
     * （2）检查必要文件是否存在，如果不存在，则需要拉起文件下载的service，文件下载结束，则更新状态到本地存储
     *
     * @param items
     * @param isFromHomePage
     */
    private void saveNewProductInfo(ArrayList<NewProductPopupItem> items, boolean isFromHomePage) {
        // items must not be null. Only items with a positive start and end whose end has not
        // passed are processed; the others are skipped without touching storage. For each campaign
        // the method records the key, writes only the fields that changed, then decides whether a
        // download is needed.
        LogUtils.d("NewProductPopupManager", "saveNewProductInfo      items.size() =    " + items.size());
        boolean hasCarryOutService = false;

        for (int i = 0; i < items.size(); i++) {
            NewProductPopupItem item = items.get(i);

            long modelStartTime = item.getStartTime();
            long modelEndTime = item.getEndTime();
            LogUtils.d("NewProductPopupManager", "saveNewProductInfo   isExpired =  " + isExpired(String.valueOf(modelEndTime)));
            if (modelStartTime <= 0 || modelEndTime <= 0 || isExpired(String.valueOf(modelEndTime))) {
                continue;
            }
            // key and newKey are the same "start-end" string. The key is appended only when no
            // listed entry equals it, so a repeated campaign is not listed twice.
            String key = buildKey(modelStartTime, modelEndTime);
            long startTime = item.getStartTime();
            long endTime = item.getEndTime();

            String oldKeys = getKeys();
            String newKey = buildKey(startTime, endTime);
            boolean existed = false;
            if (!TextUtils.isEmpty(oldKeys)) {
                String[] split = oldKeys.split(";");
                if (split != null && split.length > 0) {
                    for (int index = 0; index < split.length; index++) {
                        if (TextUtils.equals(split[index], newKey)) {
                            existed = true;
                            break;
                        }
                    }
                }
            }
            if (!existed) {
                String newKeys = appendKey(oldKeys, newKey);
                prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_KEYS", newKeys);
            }

            // From here on, each field is written only when it differs from the stored value, and
            // TextUtils.equals handles null on either side.
            if (getProductId(key) != item.getProductId()) {
                prefs.putInt("com.vivo.space.spkey.NEW_PRODUCT_ID" + key, item.getProductId());
            }

            long savedValidDate = prefs.getLong(AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_VALID_DATE", key), -1L);
            if (savedValidDate != startTime) {
                prefs.putLong("com.vivo.space.spkey.NEW_PRODUCT_VALID_DATE" + key, startTime);
            }

            long savedInvalidDate = prefs.getLong(AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_INVALID_DATE", key), -1L);
            if (savedInvalidDate != endTime) {
                prefs.putLong("com.vivo.space.spkey.NEW_PRODUCT_INVALID_DATE" + key, endTime);
            }

            String popTitle = getPopTitle(key);
            if (!TextUtils.equals(popTitle, item.getTitle())) {
                prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_POP_TITLE" + key, item.getTitle());
            }

            String buttonContent = prefs.getString("com.vivo.space.spkey.NEW_PRODUCT_BUTTON_CONTENT" + key, "");
            if (!TextUtils.equals(buttonContent, item.getButtonContent())) {
                prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_BUTTON_CONTENT" + key, item.getButtonContent());
            }

            String jumpUrl = getJumpUrl(key);
            if (!TextUtils.equals(jumpUrl, item.getJumpUrl())) {
                prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_JUMP_URL" + key, item.getJumpUrl());
            }

            String buttonUrl = prefs.getString("com.vivo.space.spkey.NEW_PRODUCT_BUTTON_URL" + key, "");
            if (!TextUtils.equals(buttonUrl, item.getButtonUrl())) {
                prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_BUTTON_URL" + key, item.getButtonUrl());
            }

            int copyColor = getCopyColor(key);
            if (copyColor != item.getCopyColor()) {
                prefs.putInt("com.vivo.space.spkey.NEW_PRODUCT_COPY_COLOR" + key, item.getCopyColor());
            }

            int jumpType = getJumpType(key);
            if (jumpType != item.getJumpType()) {
                prefs.putInt("com.vivo.space.spkey.NEW_PRODUCT_JUMP_TYPE" + key, item.getJumpType());
            }

            int sensitivity = getSensitivity(key);
            if (sensitivity != item.getSlideSensitivity()) {
                prefs.putInt("com.vivo.space.spkey.NEW_PRODUCT_SENSITIVITY" + key, item.getSlideSensitivity());
            }

            // The animation list and zoom colour are stored globally, not per key, so after the
            // loop they hold what the last processed item carried. An item without images stores
            // an empty list.
            List<NewProductPopupItem.AnimationImage> animationImagesList = item.getAnimationImages();
            BaseApplication context = this.application;
            if (animationImagesList == null || animationImagesList.isEmpty()) {
                SettingPreferences.getInstance().putString("com.vivo.space.ikey.NEW_PRODUCT_ANIMATION_LAST_IMAGES", "");
            } else {
                //保存开机首图和动画最后一帧
                try {
                    Gson gson = new Gson();
                    String animationImages = gson.toJson(animationImagesList);
                    SettingPreferences.getInstance().putString("com.vivo.space.ikey.NEW_PRODUCT_ANIMATION_LAST_IMAGES", animationImages);
                } catch (Exception e) {
                    LogUtils.e("NewProductPopupManager", "saveNewProductInfo() animationImagesList toJson error");
                }

                //保存花屏颜色
                SettingPreferences.getInstance().putString("com.vivo.space.ikey.ZOOM_CARTOON_COLOR", item.getZoomCartoonColour());

                //预加载图片
                preloadImageList(animationImagesList, context);
            }

            // The old URLs are read before any URL is overwritten, because the change check and
            // the obsolete-file lookup below both need the stored values.
            String oldPopUrl = getPopUrl(key);
            String oldFirstSlideUrl = getFirstSlideUrl(key);

            // 下载用户没有更换弹窗文件 && 文件存在，不需要重新下载
            if (TextUtils.equals(item.getPopUrl(), oldPopUrl)
                    && TextUtils.equals(item.getFirstSlideUrl(), oldFirstSlideUrl)
                    && getDownloadSuccess(key)
                    && isDownloadFileExist(key)) {
                LogUtils.d("NewProductPopupManager", "saveNewProductInfo   has loaded");
            } else {
                // Only a real replacement counts: an earlier URL must exist and differ from the
                // new one. The daily counters are then set back to 1 under the same names
                // checkDownloadTimes writes its count to, and the old files' paths are appended to
                // the ";"-joined obsolete-file list.
                if ((!TextUtils.isEmpty(oldPopUrl) && !TextUtils.equals(item.getPopUrl(), oldPopUrl))
                        || (!TextUtils.isEmpty(oldFirstSlideUrl) && !TextUtils.equals(item.getFirstSlideUrl(), oldFirstSlideUrl))) {

                    prefs.putInt("com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_TIMESBACKGROUND_KEY" + key, 1);
                    prefs.putInt("com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_TIMESFORGROUND_KEY" + key, 1);

                    String oldUselessUrls = prefs.getString("com.vivo.space.spkey.NEW_PRODUCT_USELESS_FILENAMES", "");

                    if (!TextUtils.equals(item.getPopUrl(), oldPopUrl)) {

                        // The type and path still come from the stored old values, because the new
                        // type and URL are saved later in this branch.
                        if (getPopType(key) == 1) { //获取本地路径
                            String path = getPopupFilePath(key);
                            if (!TextUtils.isEmpty(path)) {

                                if (TextUtils.isEmpty(oldUselessUrls)) {
                                    oldUselessUrls = androidx.appcompat.app.d_2.b(oldUselessUrls, path);
                                } else {
                                    oldUselessUrls = androidx.concurrent.futures.a_2.b(oldUselessUrls, ";", path);
                                }
                            }
                        } else if (getPopType(key) == 2) { //获取本地路径
                            AppUtils.getInstance().isUseGlide();
                            File bmp = GlideImageDownloader.getCachedFile(getPopUrl(key));
                            if (bmp != null && bmp.exists()) {
                                if (TextUtils.isEmpty(oldUselessUrls)) {
                                    oldUselessUrls = androidx.constraintlayout.core.a_2.b(oldUselessUrls).append(bmp.getAbsolutePath()).toString();
                                } else {
                                    oldUselessUrls = android.support.v4.media.e_2.a(oldUselessUrls, ";").append(bmp.getAbsolutePath()).toString();
                                }
                            }
                        }
                    }

                    if (!TextUtils.equals(item.getFirstSlideUrl(), oldFirstSlideUrl)) {
                        AppUtils.getInstance().isUseGlide();
                        File bmp2 = GlideImageDownloader.getCachedFile(getFirstSlideUrl(key));

                        if (bmp2 != null && bmp2.exists()) {
                            oldUselessUrls = android.support.v4.media.e_2.a(oldUselessUrls, ";").append(bmp2.getAbsolutePath()).toString();
                        }
                    }

                    prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_USELESS_FILENAMES", oldUselessUrls);
                }

                // The new values are saved only after the old files were recorded. Saving the pop
                // URL first would make getPopupFilePath point at the new file.
                String oldVideoMd5 = getVideoMd5(key);
                if (!TextUtils.equals(oldVideoMd5, item.getVideoMd5())) {
                    prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_VIDEO_MD5" + key, item.getVideoMd5());
                }

                String oldFirstSlideUrl2 = getFirstSlideUrl(key);
                if (!TextUtils.equals(oldFirstSlideUrl2, item.getFirstSlideUrl())) {
                    prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_FIRST_SLIDE_URL" + key, item.getFirstSlideUrl());
                }

                if (getPopType(key) != item.getPopType()) {
                    prefs.putInt("com.vivo.space.spkey.NEW_PRODUCT_POP_TYPE" + key, item.getPopType());
                }

                String oldPopUrl2 = getPopUrl(key);
                if (!TextUtils.equals(oldPopUrl2, item.getPopUrl())) {
                    String keyName = AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_POP_URL", key);
                    prefs.putString(keyName, item.getPopUrl());
                }

                if (getPopVideoDuration(key) != item.getPopVideoDuration()) {
                    prefs.putInt("com.vivo.space.spkey.NEW_PRODUCT_POP_VIDEO_DURATION" + key, item.getPopVideoDuration());
                }

                // On home-page runs the foreground cap of 6 a day is counted before the network
                // and URL checks, so an attempt skipped for lack of network still uses one of the
                // day's slots. A true result from checkDownloadTimes means the cap was reached,
                // and then no service starts.
                String type_RequestFlag = "FORGROUND_KEY";
                boolean withinUpperLimit = false;
                if (isFromHomePage) {
                    withinUpperLimit = checkDownloadTimes(6, type_RequestFlag, key);
                }

                // No download starts without a network or when either URL is empty; other runs
                // start NewProductDownloadService with this item's values.
                if (NetConnectUtil.isNoNetwork(context) || TextUtils.isEmpty(item.getPopUrl()) || TextUtils.isEmpty(item.getFirstSlideUrl())) {

                } else {
                    LogUtils.d("NewProductPopupManager", "saveNewProductInfo       carry out service");
                    if (isFromHomePage) {
                        if (!withinUpperLimit) {
                            String popUrl = item.getPopUrl();
                            String firstSlideUrl = item.getFirstSlideUrl();
                            startDownloadService(item.getPopType(), key, popUrl, firstSlideUrl, isFromHomePage);
                            hasCarryOutService = true;
                        }
                    } else {
                        String popUrl = item.getPopUrl();
                        String firstSlideUrl = item.getFirstSlideUrl();
                        startDownloadService(item.getPopType(), key, popUrl, firstSlideUrl, isFromHomePage);
                        hasCarryOutService = true;
                    }
                }
            }
        }

        // The callback is notified here only when no item started a service.
        if (!hasCarryOutService) {
            notifyDownloadFinished();
        }

        // Rebuilds the key list from the entries whose end has not passed and starts a
        // PopupCacheCleanThread for each expired one. Unparsable ends count as expired, and
        // entries without a "-" are dropped without a clean-up. An empty result removes the list.
        String validKeys = null;
        String allKeys = getKeys();
        if (!TextUtils.isEmpty(allKeys)) {
            String[] split = allKeys.split(";");
            if (split != null && split.length > 0) {
                for (int index = 0; index < split.length; index++) {
                    String oneKey = split[index];
                    String[] dates = oneKey.split("-");
                    if (dates == null || dates.length < 2) {
                        continue;
                    }
                    if (isExpired(dates[1])) {  //超过失效期
                        new PopupCacheCleanThread(this, oneKey).start(); //删除本地缓存
                    } else {
                        validKeys = appendKey(validKeys, oneKey);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(validKeys)) {
            prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_KEYS", validKeys);
        } else {
            prefs.remove("com.vivo.space.spkey.NEW_PRODUCT_KEYS");
        }

        LogUtils.d("NewProductPopupManager", "mIsInPopupView = " + inPopupView);
        // While a popup is showing, the obsolete keys stay listed until onDismiss.
        if (!inPopupView) {
            clearUselessKeys();
        }
    }


    /**
     * Takes ";"-joined keys, blanks each key's pop URL under the AliasUtils.aliasKey name, and
     * appends the keys to the obsolete-key list; clearUselessKeys does the deleting. Duplicates
     * are not filtered, so a key marked twice is listed twice.
     */
    public final void markUselessKeys(String obsoleteKeys) {
        if (TextUtils.isEmpty(obsoleteKeys)) {
            return;
        }
        String[] separateKeys = obsoleteKeys.split(";");
        if (separateKeys != null && separateKeys.length > 0) {
            for (int i = 0; i < separateKeys.length; i++) {
                String key = AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_POP_URL", separateKeys[i]);
                prefs.putString(key, "");
            }
        }
        String oldObtained = prefs.getString("com.vivo.space.spkey.NEW_PRODUCT_USELESS_KEYS", "");
        prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_USELESS_KEYS", appendKey(oldObtained, obsoleteKeys));
    }

    /**
     * For each obsolete key whose pop URL now reads empty, starts a cache-clean thread and removes
     * the key from the main list; a key whose pop URL was stored again in the meantime is kept.
     * The obsolete list is emptied afterwards in every case, so kept keys are not retried.
     */
    public final void clearUselessKeys() {
        String uselessKeys = prefs.getString("com.vivo.space.spkey.NEW_PRODUCT_USELESS_KEYS", "");
        LogUtils.d("NewProductPopupManager", "uselessKeys = " + uselessKeys);
        if (TextUtils.isEmpty(uselessKeys)) {
            return;
        }
        String[] separateKeys = uselessKeys.split(";");
        if (separateKeys != null && separateKeys.length > 0) {
            for (int i = 0; i < separateKeys.length; i++) {
                String popUrl = getPopUrl(separateKeys[i]);
                if (TextUtils.isEmpty(popUrl)) { //如果为空，再删除缓存文件
                    new PopupCacheCleanThread(this, separateKeys[i]).start();

                    //去掉useless中的key
                    String deleteKey = separateKeys[i];
                    String allKeys = getKeys();
                    if (!TextUtils.isEmpty(allKeys)) {
                        String[] mKeysList = allKeys.split(";");
                        // When every entry is removed, an empty string is stored rather than the
                        // preference being removed; getKeys treats both the same.
                        String newAllKeys = "";
                        if (mKeysList != null && mKeysList.length > 0) {
                            for (int m = 0; m < mKeysList.length; m++) {
                                if (TextUtils.equals(mKeysList[m], deleteKey)) {
                                    continue;
                                }
                                newAllKeys = appendKey(newAllKeys, mKeysList[m]);
                            }
                        }
                        prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_KEYS", newAllKeys);
                    }
                }
            }
        }
        prefs.putString("com.vivo.space.spkey.NEW_PRODUCT_USELESS_KEYS", "");
    }

    /**
     * Every single-key download started by this class passes REQUEST_FLAG 1, while beginDownload
     * sends 2 or 3 without the key extras.
     */
    private void startDownloadService(int popType, String pageId, String pageUrl, String boardUrl, boolean isFromHomePage) {

        LogUtils.d("NewProductPopupManager", "startServiceForDownload() key=" + pageId + ",popUrl=," + pageUrl + ",slideUrl=" + boardUrl);

        Intent intent = new Intent(application, NewProductDownloadService.class);
        intent.putExtra("com.vivo.space.ikey.PRODUCT_KEY", pageId);
        intent.putExtra("com.vivo.space.ikey.PRODUCT_POP_URL", pageUrl);
        intent.putExtra("com.vivo.space.ikey.PRODUCT_SLIDE_URL", boardUrl);
        intent.putExtra("com.vivo.space.ikey.PRODUCT_POP_TYPE", popType);
        intent.putExtra("com.vivo.space.ikey.REQUEST_FLAG", 1);
        intent.putExtra("com.vivo.space.ikey.FROM_HOMEPAGE", isFromHomePage);
        ServiceStarterHolder.getInstance().start(application, intent, NewProductDownloadService.class);
    }

    /**
     * Calls the callback at most once per stored reference: the reference is cleared after the
     * call, so later calls do nothing until requestSlider stores a new callback. A
     * NullPointerException, including one thrown by the callback, is swallowed, and the reference
     * is then left in place.
     */
    private void notifyDownloadFinished() {
        try {
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onDownloadFinished();
                callbackRef.clear();
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Returns the file's MD5 as 32 lower-case hex digits, reading 1 KB at a time. It returns null
     * for an empty path, a path that is not a regular file, or a read error. Each byte is padded
     * to two digits, so 0x0a becomes "0a" rather than "a".
     */
    public static String computeFileMd5(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File updateFile = new File(path);
        if (!updateFile.isFile()) {
            return null;
        }
        MessageDigest digest;
        byte[] buffer = new byte[1024];
        int len;
        FileInputStream in = null;

        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(updateFile);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception ex) {
            LogUtils.e("NewProductPopupManager", "ex", ex);
            IoUtils.closeQuietly(in);
            return null;
        }

        byte[] bytes = digest.digest();
        StringBuilder sb = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                String str = Integer.toHexString(bytes[i] & 0xFF);
                if (str.length() < 2) {
                    sb.append(0);
                }
                sb.append(str);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * The list must not be null; the image URL of each entry is preloaded through preloadImage.
     */
    private static void preloadImageList(List<NewProductPopupItem.AnimationImage> animationImagesList, BaseApplication context) {
        LogUtils.d("NewProductPopupManager", "preloadImageList()");
        if (animationImagesList.isEmpty()) {
            LogUtils.d("NewProductPopupManager", "preloadImageList animationImagesList is empty");
            return;
        }

        LogUtils.d("NewProductPopupManager", "preloadImageList() size=" + animationImagesList.size());
        for (NewProductPopupItem.AnimationImage animationImage : animationImagesList) {
            preloadImage(context, animationImage.getImageUrl());
        }
    }

    /**
     * url must not be null. The extension comes from the URL's last path segment, and the name is
     * ArouterLogger.md5 of key + URL, so the same URL under another key gives another file. For
     * key "1-2" and ".../v/clip.mp4" the result is ArouterLogger.md5("1-2" + url) + ".mp4". It
     * returns null when the URL has no separator or ends in one, or when the last segment has no
     * dot or ends in one.
     */
    public static String buildFileName(String url, String key) {
        String fileName = null;
        String suffix = null;
        int ind = url.lastIndexOf(File.separator);
        if (ind < 0 || (ind + 1) >= url.length()) {
            return null;
        }

        suffix = url.substring(ind);
        int dot = suffix.lastIndexOf(".");
        if (dot < 0 || (dot + 1) >= suffix.length()) {
            return null;
        }
        suffix = suffix.substring(dot);
        fileName = ArouterLogger.md5(key + url);
        LogUtils.d("NewProductPopupManager", "getFileNameFromUrl     fileName =   " + fileName + "   suffix =  " + suffix);
        return fileName + suffix;
    }

    /**
     * For example 100 and 200 give "100-200". Readers split on "-", which works because
     * saveNewProductInfo only passes positive times.
     */
    public static String buildKey(long start, long end) {
        return "" + start + "-" + end;
    }

    /**
     * No duplicate check is made here. An empty or null list yields the new key alone; otherwise
     * a_2.b gets the list, ";" and the new key.
     */
    public static String appendKey(String oldKeys, String newKey) {
        String newAllKeys = oldKeys;
        if (TextUtils.isEmpty(oldKeys)) {
            newAllKeys = newKey;
        } else {
            newAllKeys = androidx.concurrent.futures.a_2.b(oldKeys, ";", newKey);
        }
        return newAllKeys;
    }

    /**
     * Runs when the server flags match the stored ones. It walks the stored keys from last to
     * first, skips any whose window does not cover now, and starts a download for each key that
     * lacks a recorded success or fails the file check. The cap, network and URL rules are the
     * same as in saveNewProductInfo, but the stored URLs are used. callbackRef is only set in
     * requestSlider, so a notification goes to a callback kept from an earlier requestSlider call.
     */
    private void tryDownloadByLocalData(boolean isFromHomePage) {
        LogUtils.d("NewProductPopupManager", "tryDownloadByLocalData isFromHomePage " + isFromHomePage);
        boolean hasCarryOutService = false;
        String allKeys = getKeys();
        if (TextUtils.isEmpty(allKeys)) {
            return;
        }
        String[] split = allKeys.split(";");
        if (split == null || split.length == 0) {
            return;
        }
        for (int index = split.length - 1; index >= 0; index--) {
            String key = split[index];
            String[] keyArray = key.split("-");
            if (keyArray == null || keyArray.length < 2 || !isValidDate(keyArray[0], keyArray[1])) {
                continue;
            }

            // Same completion test as in saveNewProductInfo, with no URL comparison because no new
            // data arrived.
            if (getDownloadSuccess(key) && isDownloadFileExist(key)) {
                LogUtils.d("NewProductPopupManager", "saveNewProductInfo   has loaded");
            } else {
                String type_RequestFlag = "FORGROUND_KEY";
                boolean withinUpperLimit = false;
                if (isFromHomePage) {
                    withinUpperLimit = checkDownloadTimes(6, type_RequestFlag, key);
                }

                if (NetConnectUtil.isNoNetwork(application) || TextUtils.isEmpty(getPopUrl(key)) || TextUtils.isEmpty(getFirstSlideUrl(key))) {

                } else {
                    LogUtils.d("NewProductPopupManager", "saveNewProductInfo carry out service");
                    if (isFromHomePage) {
                        if (!withinUpperLimit) {
                            String popUrl = getPopUrl(key);
                            String firstSlideUrl = getFirstSlideUrl(key);
                            startDownloadService(getPopType(key), key, popUrl, firstSlideUrl, isFromHomePage);
                            hasCarryOutService = true;
                            LogUtils.d("NewProductPopupManager", "startServiceForDownload by tryDownloadByLocalData ");
                        }
                    } else {
                        String popUrl = getPopUrl(key);
                        String firstSlideUrl = getFirstSlideUrl(key);
                        startDownloadService(getPopType(key), key, popUrl, firstSlideUrl, isFromHomePage);
                        hasCarryOutService = true;
                        LogUtils.d("NewProductPopupManager", "startServiceForDownload by tryDownloadByLocalData ");
                    }
                }

                // This check sits inside the loop, so the callback can be told about one key
                // before a later key starts a service. No notification is sent when every covered
                // key is already downloaded.
                if (!hasCarryOutService) {
                    notifyDownloadFinished();
                }
            }
        }
    }

    /**
     * Background pass over every key whose end has not passed, future starts included. A key
     * without a recorded success, or one that fails the file check, starts a download when the
     * background cap of 4 a day allows it and both stored URLs are set. callback must not be null;
     * it is called directly when the list is empty or nothing was started.
     */
    public final void carryOutDownloadOperation(NewProductDownloadService.DownloadCallback callback) {

        ArrayList keys = getValidKeys();
        if (keys == null || keys.size() <= 0) {
            callback.onDownloadFinished();
            return;
        }
        LogUtils.d("NewProductPopupManager", "carryOutDownloadOperation      keys.size() =    " + keys.size());
        boolean hasCarryOutService = false;
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            LogUtils.d("NewProductPopupManager", "carryOutDownloadOperation    key =   " + key);
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            boolean isSuccess = getDownloadSuccess(key) && isDownloadFileExist(key);
            LogUtils.d("NewProductPopupManager", "carryOutDownloadOperation    isSuccess =   " + isSuccess);
            // Because of short-circuit evaluation, checkDownloadTimes runs only for keys that need
            // a download. It counts the attempt even when empty URLs then stop the start.
            if (!isSuccess && !checkDownloadTimes(4, "BACKGROUND_KEY", key)) {
                String popUrl = getPopUrl(key);
                String slideUrl = getFirstSlideUrl(key);
                int popType = getPopType(key);

                if (!TextUtils.isEmpty(popUrl) && !TextUtils.isEmpty(slideUrl)) {
                    LogUtils.d("NewProductPopupManager", "carryOutDownloadOperation  popUrl =     " + popUrl + "    slideUrl =  " + slideUrl);
                    startDownloadService(popType, key, popUrl, slideUrl, false);
                    hasCarryOutService = true;
                }
            }
        }
        if (!hasCarryOutService) {
            callback.onDownloadFinished();
        }
    }

    /**
     * Entries are passed on as listed, malformed ones included, and the list is removed only when
     * it was non-empty.
     */
    private void clearAllPopupData() {
        if (!TextUtils.isEmpty(getKeys())) {
            String[] split = getKeys().split(";");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    new PopupCacheCleanThread(this, split[i]).start();
                }
            }
            prefs.remove("com.vivo.space.spkey.NEW_PRODUCT_KEYS");
        }
    }

    /**
     * Removes one campaign's stored download status, video size, URLs, product id, dates, type,
     * duration, texts, md5 and download counters. It touches neither the key list nor any file.
     */
    void removePopupData(String keySuffix) {
        clearDownloadStatus(keySuffix);

        String key = AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_VIDEO_SIZE", keySuffix);
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_POP_URL" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_ID" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_VALID_DATE" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_INVALID_DATE" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_POP_TYPE" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_FIRST_SLIDE_URL" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_POP_VIDEO_DURATION" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_POP_TITLE" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_BUTTON_CONTENT" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_JUMP_URL" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_BUTTON_URL" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_VIDEO_MD5" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_TIMESBACKGROUND_KEY" + keySuffix;
        prefs.remove(key);

        key = "com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_TIMESFORGROUND_KEY" + keySuffix;
        prefs.remove(key);
    }

    /**
     * True only when the last-listed campaign running now has both dates stored and is still
     * inside them, has a recorded successful download whose file passes isDownloadFileExist, and
     * has not been shown by this instance. The file check may clear the download status as a side
     * effect.
     */
    public final boolean isEnterFullScreenLayer() {
        LogUtils.d("NewProductPopupManager", "isEnterFullScreenLayer() " + this.toString());
        String validKey = getValidKey();
        if (TextUtils.isEmpty(validKey)) {
            return false;
        }
        String aliasKey = AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_VALID_DATE", validKey);
        long validDate = prefs.getLong(aliasKey, -1L);

        aliasKey = AliasUtils.aliasKey("com.vivo.space.spkey.NEW_PRODUCT_INVALID_DATE", validKey);
        long invalideDate = prefs.getLong(aliasKey, -1L);
        LogUtils.d("NewProductPopupManager", "isEnterFullScreenLayer validDate=" + validDate);
        LogUtils.d("NewProductPopupManager", "isEnterFullScreenLayer invalideDate=" + invalideDate);
        // A missing date reads -1 and ends the check early.
        if (validDate == -1 || invalideDate == -1) {
            LogUtils.d("NewProductPopupManager", "isEnterFullScreenLayer false");
            return false;
        }

        if (!NewProductPopupManager.isValidDate(String.valueOf(validDate), String.valueOf(invalideDate)) || !getDownloadSuccess(validKey) || !isDownloadFileExist(validKey)) {
            LogUtils.d("NewProductPopupManager", "isEnterFullScreenLayer false");
            return false;
        }

        LogUtils.d("NewProductPopupManager", "getIsNewProductShown() mIsNewProductShown=" + newProductShown);
        if (newProductShown) {
            LogUtils.d("NewProductPopupManager", "isEnterFullScreenLayer false");
            return false;
        } else {
            LogUtils.d("NewProductPopupManager", "isEnterFullScreenLayer true");
            return true;
        }
    }

    private void preloadBanner(BaseApplication context, String picUrl) {
        preloadImage(context, picUrl);
    }

    /**
     * Chooses between two service requests: REQUEST_FLAG 2 after recording now as the last request
     * time, or REQUEST_FLAG 3 when unexpired keys exist. Flag 2 is sent when 12 hours have passed
     * since the last request and ComponentCommonUtil.isInCannotRequestHour() is false, or on the
     * very first call with one chance in ten. With the last request 10 hours ago the flag 3 path
     * runs; at 13 hours flag 2 is sent unless the hour is blocked.
     */
    public final void beginDownload() {
        LogUtils.d("NewProductPopupManager", "beginDownload");
        long preRequestTime = prefs.getLong("com.vivo.space.spkey.NEW_PRODUCT_PRE_REQUEST_TIME", -1L);
        long now = System.currentTimeMillis();
        long limitRequestTime = 43200000L; // 12 hour

        if (preRequestTime == -1 || now - preRequestTime < limitRequestTime || ComponentCommonUtil.isInCannotRequestHour()) {
            boolean requestAll = false;
            if (preRequestTime == -1) {
                // without an earlier request, one call in ten goes to the full request right away
                int random = new SecureRandom().nextInt(10);
                if (random == 0) {
                    requestAll = true;
                } else {
                    // Recording now means the next 12 hours skip the draw and take the flag 3
                    // path.
                    setPreRequestTime(System.currentTimeMillis());
                }
            }

            // Reached within 12 hours, in a blocked hour, or on a first call that lost the
            // one-in-ten draw; nothing is sent when no key is still valid.
            if (!requestAll) {
                ArrayList keys = getValidKeys();
                if (keys != null && keys.size() > 0) {
                    Intent intent = new Intent(application, NewProductDownloadService.class);
                    intent.putExtra("com.vivo.space.ikey.REQUEST_FLAG", 3);
                    ServiceStarterHolder.getInstance().start(application, intent, NewProductDownloadService.class);
                }
                return;
            }
        }
        // Reached after 12 hours outside a blocked hour, or after a winning first draw.
        setPreRequestTime(System.currentTimeMillis());
        Intent intent = new Intent(application, NewProductDownloadService.class);
        intent.putExtra("com.vivo.space.ikey.REQUEST_FLAG", 2);
        ServiceStarterHolder.getInstance().start(application, intent, NewProductDownloadService.class);
    }

    public final void setPreRequestTime(long time) {
        prefs.putLong("com.vivo.space.spkey.NEW_PRODUCT_PRE_REQUEST_TIME", time);
    }

    public final void setVideoSize(long size, String keySuffix) {
        String key = "com.vivo.space.spkey.NEW_PRODUCT_DOWNLOAD_VIDEO_SIZE" + keySuffix;
        prefs.putLong(key, size);
    }

    public final Bitmap getBlurBitmap() {
        return blurBitmap;
    }

    /**
     * These static setters let BlurCropTask, which runs on a pool thread, write the private
     * fields.
     */
    static void setBlurBitmap(NewProductPopupManager manager, Bitmap bitmap) {
        manager.blurBitmap = bitmap;
    }

    static void setBlurImageUrl(NewProductPopupManager manager, String imageUrl) {
        manager.blurImageUrl = imageUrl;
    }

    /**
     * Starts a cached image load whose bitmap goes to BlurBgCallback and then to BlurCropTask on
     * the thread pool. It returns early on missing input or when the current blur already came
     * from this URL. blurImageUrl is set only once a blur finishes, so two calls made before that
     * both start a load.
     */
    public final void calculateBlurBg(String foldImageUrl, AutoFlipTextViewContainer autoFlipTextViewContainer) {
        BaseApplication app = this.application;
        if (app == null || TextUtils.isEmpty(foldImageUrl) || autoFlipTextViewContainer == null) return;

        if (TextUtils.equals(blurImageUrl, foldImageUrl)) return;

        DownloadOption option = new DownloadOption();
        option.setCacheLogic(DiskCacheStrategy.ALL);

        LogUtils.d("NewProductPopupManager", "calculateBlurBgBitmap and foldImageUrl = " + foldImageUrl);
        BlurBgCallback callback = new BlurBgCallback(this, foldImageUrl, autoFlipTextViewContainer);
        NetImageLoader.preload(app, foldImageUrl, option, callback, null);
    }
}
