package com.vivo.space.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.jsonparser.data.NewProductVideoBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.newproduct.NewProductVideoDownloadService;

import java.io.File;
import java.util.HashMap;

import app.service3.ServiceStarterHolder;

/**
 * The new-product videos: the ones the home floors name (videoBeans, keyed by MD5), the ones
 * stored after a download (kept by URL in the cache preferences) and the download retry flag.
 */
public final class NewProductVideoManager {

    private static final String TAG = "NewProductVideoManager";
    private static final String SP_KEY_BEANS = "com.vivo.space.spkey.NEW_PRODUCT_VIDEO_BEANS";
    private static final String SP_KEY_FLAG = "com.vivo.space.spkey.NEW_PRODUCT_VIDEO_FLAG";
    private static final String DIRECTORY = "new_product_video";

    private static volatile NewProductVideoManager sInstance;

    private final HashMap<String, NewProductVideoBean> videoBeans = new HashMap<>();

    private NewProductVideoManager() {
    }

    public static NewProductVideoManager getInstance() {
        if (sInstance == null) {
            synchronized (NewProductVideoManager.class) {
                if (sInstance == null) {
                    sInstance = new NewProductVideoManager();
                }
            }
        }
        return sInstance;
    }

    public HashMap<String, NewProductVideoBean> getVideoBeans() {
        return videoBeans;
    }

    public String getDirectoryPath() {
        return new File(BaseApplication.getInstance().getFilesDir(), DIRECTORY).getAbsolutePath();
    }

    /**
     * The download runs a service counts with: below 3 it still downloads.
     */
    public int getFlag() {
        return CachePreferences.getInstance().getInt(SP_KEY_FLAG, 0);
    }

    public void setFlag(int flag) {
        CachePreferences.getInstance().putInt(SP_KEY_FLAG, flag);
    }

    /**
     * The local file name of a video, e.g. md5("VIDEO" + url) + ".mp4"; null when the URL has
     * no extension.
     */
    public static String getFileName(String url, String type) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return NewProductPopupManager.buildFileName(url, type);
    }

    private static HashMap<String, NewProductVideoBean> readBeans() {
        String json = CachePreferences.getInstance().getString(SP_KEY_BEANS, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                HashMap<String, NewProductVideoBean> beans = new Gson().fromJson(json,
                        new TypeToken<HashMap<String, NewProductVideoBean>>() {
                        }.getType());
                if (beans != null) {
                    return beans;
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "readBeans error", e);
            }
        }
        return new HashMap<>();
    }

    /**
     * The stored bean of this URL when its MD5 matches, downloaded or not.
     */
    public static NewProductVideoBean getNewProductVideoBean(String url, String md5) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            return null;
        }
        NewProductVideoBean bean = readBeans().get(url);
        if (bean != null && TextUtils.equals(md5, bean.getVideoMd5())) {
            return bean;
        }
        return null;
    }

    /**
     * The stored bean of this URL and MD5 when its download succeeded and the file is still there.
     */
    public static NewProductVideoBean getNewProductVideoBeanForSuccess(String url, String md5) {
        NewProductVideoBean bean = getNewProductVideoBean(url, md5);
        if (bean != null && bean.isVideoDownloadSuccess() && !TextUtils.isEmpty(bean.getVideoPath())
                && new File(bean.getVideoPath()).isFile()) {
            return bean;
        }
        return null;
    }

    public NewProductVideoBean getSuccessBean(String url, String md5) {
        return getNewProductVideoBeanForSuccess(url, md5);
    }

    /**
     * Stores the bean under its URL; a bean without a URL is not kept.
     */
    public synchronized void saveBean(NewProductVideoBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getVideoUrl())) {
            return;
        }
        HashMap<String, NewProductVideoBean> beans = readBeans();
        beans.put(bean.getVideoUrl(), bean);
        CachePreferences.getInstance().putString(SP_KEY_BEANS, new Gson().toJson(beans));
    }

    /**
     * Forgets the stored videos and deletes their files.
     */
    public synchronized void clearCache() {
        CachePreferences.getInstance().remove(SP_KEY_BEANS);
        setFlag(0);
        File[] files = new File(getDirectoryPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    LogUtils.error(TAG, "clearCache could not delete " + file);
                }
            }
        }
    }

    /**
     * Downloads the videos of the map (keyed by MD5) in NewProductVideoDownloadService.
     */
    public void startDownloadService(HashMap<String, NewProductVideoBean> downloadMap, boolean fromHomePage) {
        if (downloadMap == null || downloadMap.isEmpty()) {
            return;
        }
        BaseApplication application = BaseApplication.getInstance();
        Intent intent = new Intent(application, NewProductVideoDownloadService.class);
        intent.putExtra("com.vivo.space.ikey.NEW_PRODUCT_VIDEO_ITEM", new HashMap<>(downloadMap));
        intent.putExtra("com.vivo.space.ikey.FROM_HOMEPAGE", fromHomePage);
        ServiceStarterHolder.getInstance().start(application, intent, NewProductVideoDownloadService.class);
    }
}
