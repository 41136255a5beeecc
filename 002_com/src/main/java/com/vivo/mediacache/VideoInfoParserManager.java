/*
 * Works out on a worker thread whether a video URL can go through the proxy cache, and reports the
 * outcome through IVideoInfoCallback. requestVideoInfo stores the config in a shared field, then
 * runs either the HttpURLConnection path or the OkHttpManager path, chosen by config.useOkHttp().
 * Both paths can resolve redirects and report the final URL, then classify the resource first by
 * path extension and then by Content-Type. mp4 becomes video type 3 and needs a content length
 * before success; m3u8 becomes type 1 and is reported as forbidden, as is anything else. Failures
 * carry codes from 2000 to 2006.
 */
package com.vivo.mediacache;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.mediabase.LogEx;
import com.vivo.mediabase.WorkerThreadHandler;
import com.vivo.mediacache.exception.CustomException;
import com.vivo.mediacache.listener.IVideoInfoCallback;
import com.vivo.mediacache.model.VideoCacheInfo;
import com.vivo.mediacache.okhttp.OkHttpManager;
import com.vivo.mediacache.utils.HttpConnectionUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class VideoInfoParserManager {
    private static final String TAG = "VideoInfoParserManager";
    private static VideoInfoParserManager sInstance;
    /**
     * Replaced on each requestVideoInfo call, and read by the task when it runs on the worker
     * thread.
     */
    private VideoCacheConfig mCacheConfig;

    /**
     * One HttpURLConnection is reused for redirect resolution, the Content-Type probe and the
     * length probe. On success the open connection goes to onBaseVideoInfoSuccess. The failure
     * branches and the empty or unknown content type branches disconnect it.
     */
    private void doRequestVideoInfoTask(VideoCacheInfo videoInfo, HashMap<String, String> headerMap, IVideoInfoCallback callback) {
        if (videoInfo == null) {
            // A null videoInfo fails with 2000 before any network access.
            callback.onBaseVideoInfoFailed(new CustomException(2000, "Can parse the request resource's schema"));
            return;
        }
        String info = videoInfo.getUrl();
        HttpURLConnection httpURLConnection = null;
        // With redirects supported, the connection's URL after opening is taken as the final URL,
        // and the redirect count is copied from the static HttpConnectionUtils.sRedirectCount. Any
        // failure ends the task with 2003.
        if (this.mCacheConfig.isSupportRedirect()) {
            try {
                httpURLConnection = HttpConnectionUtils.openConnection(this.mCacheConfig, info, headerMap);
                info = httpURLConnection.getURL().toString();
                videoInfo.setFinalUrl(info);
                videoInfo.setRedirectCount(HttpConnectionUtils.sRedirectCount);
                callback.onFinalUrlCallback(videoInfo);
            } catch (Exception e) {
                LogEx.w(TAG, "Get final url failed, exception = " + e);
                callback.onBaseVideoInfoFailed(new CustomException(2003, "Url redirect request failed, exception = " + e.getMessage()));
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return;
            }
        }
        // When no final URL was set, the URL used so far becomes the final URL.
        if (TextUtils.isEmpty(videoInfo.getFinalUrl())) {
            videoInfo.setFinalUrl(info);
        }
        // The extension comes from the last path segment, so the query string is ignored.
        // ".../clip.MP4?t=1" counts as mp4, while ".../play" falls through to the Content-Type
        // check.
        String fileName = Uri.parse(info).getLastPathSegment();
        LogEx.i(TAG, "doRequestVideoInfoTask fileName = " + fileName);
        if (!TextUtils.isEmpty(fileName)) {
            String fileName2 = fileName.toLowerCase();
            if (fileName2.endsWith(".mp4")) {
                notifyMp4VideoType(videoInfo, headerMap, callback, httpURLConnection);
                return;
            } else if (fileName2.endsWith(".m3u8")) {
                videoInfo.setMimeType("m3u8");
                videoInfo.setVideoType(1);
                callback.onVideoProxyCacheForbidden(videoInfo);
                return;
            }
        }
        String mimeType;
        try {
            // The connection is opened here only when redirect handling did not already open one.
            if (httpURLConnection == null) {
                httpURLConnection = HttpConnectionUtils.openConnection(this.mCacheConfig, info, headerMap);
            }
            mimeType = httpURLConnection.getContentType();
        } catch (Exception e) {
            LogEx.w(TAG, "doRequestVideoInfoTask getMimeType failed, exception = " + e);
            callback.onBaseVideoInfoFailed(new CustomException(2004, "doRequestVideoInfoTask getMimeType failed, exception = " + e));
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return;
        }
        if (TextUtils.isEmpty(mimeType)) {
            LogEx.i(TAG, "MimeType is null");
            callback.onVideoProxyCacheForbidden(videoInfo);
            httpURLConnection.disconnect();
            return;
        }
        String mimeType2 = mimeType.toLowerCase();
        // contains is used, so "video/mp4; charset=x" still matches; the open connection is handed
        // on.
        if (mimeType2.contains("video/mp4")) {
            notifyMp4VideoType(videoInfo, headerMap, callback, httpURLConnection);
        } else if (isM3U8Mimetype(mimeType2)) {
            videoInfo.setMimeType("m3u8");
            videoInfo.setVideoType(1);
            callback.onVideoProxyCacheForbidden(videoInfo);
        } else {
            LogEx.i(TAG, "MimeType is invalid");
            callback.onVideoProxyCacheForbidden(videoInfo);
            httpURLConnection.disconnect();
        }
    }

    /**
     * mimeType "mp4" and video type 3 are set before probing, so they remain even if the length
     * check fails. If no connection is passed, one is opened against the final URL. An empty
     * content-length header fails with 2005; a non-numeric one makes parseLong throw
     * NumberFormatException and fails with 2006.
     */
    private void notifyMp4VideoType(VideoCacheInfo videoInfo, HashMap<String, String> headerMap, IVideoInfoCallback callback, HttpURLConnection connection) {
        videoInfo.setMimeType("mp4");
        videoInfo.setVideoType(3);
        HttpURLConnection connection2 = connection;
        long totalLength;
        try {
            if (connection2 == null) {
                connection2 = HttpConnectionUtils.openConnection(this.mCacheConfig, videoInfo.getFinalUrl(), headerMap);
            }
            String length = connection2.getHeaderField("content-length");
            if (TextUtils.isEmpty(length)) {
                callback.onBaseVideoInfoFailed(new CustomException(2005, "Content Length is null"));
                connection2.disconnect();
                return;
            }
            totalLength = Long.parseLong(length);
        } catch (Exception e) {
            LogEx.w(TAG, "doRequestVideoInfoTask getContentLength failed, exception = " + e);
            callback.onBaseVideoInfoFailed(new CustomException(2006, "doRequestVideoInfoTask getContentLength failed, exception = " + e));
            if (connection2 != null) {
                connection2.disconnect();
            }
            return;
        }
        videoInfo.setTotalLength(totalLength);
        callback.onBaseVideoInfoSuccess(videoInfo, connection2);
    }

    /**
     * Unlike the HttpURLConnection path, the extension and Content-Type checks here use the
     * original URL, not the final URL set below, and no connection is passed to the callback.
     * OkHttpManager reports failures as CustomException, which is passed to the callback
     * unchanged.
     */
    private void doRequestVideoInfoTaskByOkHttp(VideoCacheInfo videoInfo, HashMap<String, String> headerMap, IVideoInfoCallback callback) {
        if (videoInfo == null) {
            callback.onBaseVideoInfoFailed(new CustomException(2000, "Can parse the request resource's schema"));
            return;
        }
        String info = videoInfo.getUrl();
        if (this.mCacheConfig.isSupportRedirect()) {
            try {
                videoInfo.setFinalUrl(OkHttpManager.getInstance().getFinalUrl(info, headerMap));
            } catch (CustomException e) {
                callback.onBaseVideoInfoFailed(e);
                return;
            }
            videoInfo.setRedirectCount(OkHttpManager.getInstance().getRedirectCount(info));
            callback.onFinalUrlCallback(videoInfo);
        }
        // With headers ignored and mp4 enabled, no probing is done: the resource is taken as mp4
        // with a total length of Long.MAX_VALUE.
        if (this.mCacheConfig.ignoreHeader() && this.mCacheConfig.mp4Enable()) {
            videoInfo.setMimeType("mp4");
            videoInfo.setVideoType(3);
            videoInfo.setTotalLength(Long.MAX_VALUE);
            callback.onBaseVideoInfoSuccessByOkHttp(videoInfo);
            return;
        }
        String fileName = Uri.parse(info).getLastPathSegment();
        LogEx.i(TAG, "doRequestVideoInfoTaskByOkHttp fileName = " + fileName);
        if (!TextUtils.isEmpty(fileName)) {
            String fileName2 = fileName.toLowerCase();
            if (fileName2.endsWith(".mp4")) {
                try {
                    long contentLength = OkHttpManager.getInstance().getContentLength(info, headerMap);
                    videoInfo.setMimeType("mp4");
                    videoInfo.setVideoType(3);
                    videoInfo.setTotalLength(contentLength);
                    callback.onBaseVideoInfoSuccessByOkHttp(videoInfo);
                    return;
                } catch (CustomException e2) {
                    callback.onBaseVideoInfoFailed(e2);
                    return;
                }
            } else if (fileName2.endsWith(".m3u8")) {
                videoInfo.setMimeType("m3u8");
                videoInfo.setVideoType(1);
                callback.onVideoProxyCacheForbidden(videoInfo);
                return;
            }
        }
        try {
            // A CustomException from this probe, or from the content length call inside it,
            // reaches the outer catch below unless the inner catch handles it first.
            String mimeType = OkHttpManager.getInstance().getContentType(info, headerMap);
            if (TextUtils.isEmpty(mimeType)) {
                LogEx.i(TAG, "contentType is null");
                callback.onVideoProxyCacheForbidden(videoInfo);
                return;
            }
            String mimeType2 = mimeType.toLowerCase();
            LogEx.i(TAG, "contentType = " + mimeType2);
            if (mimeType2.contains("video/mp4")) {
                try {
                    long contentLength2 = OkHttpManager.getInstance().getContentLength(info, headerMap);
                    videoInfo.setMimeType("mp4");
                    videoInfo.setVideoType(3);
                    videoInfo.setTotalLength(contentLength2);
                    callback.onBaseVideoInfoSuccessByOkHttp(videoInfo);
                    return;
                } catch (CustomException e3) {
                    callback.onBaseVideoInfoFailed(e3);
                    return;
                }
            } else if (isM3U8Mimetype(mimeType2)) {
                videoInfo.setMimeType("m3u8");
                videoInfo.setVideoType(1);
                callback.onVideoProxyCacheForbidden(videoInfo);
                return;
            } else {
                LogEx.i(TAG, "contentType is invalid");
                callback.onVideoProxyCacheForbidden(videoInfo);
                return;
            }
        } catch (CustomException e4) {
            callback.onBaseVideoInfoFailed(e4);
        }
    }

    public static VideoInfoParserManager getInstance() {
        if (sInstance == null) {
            synchronized (VideoInfoParserManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoInfoParserManager();
                }
            }
        }
        return sInstance;
    }

    private void initConfig(VideoCacheConfig config) {
        this.mCacheConfig = config;
    }

    /**
     * Substring tests on the lowercased content type, so "Application/X-MpegURL" matches
     * "application/x-mpegurl" once lowercased, as both callers do before calling.
     */
    private boolean isM3U8Mimetype(String contentType) {
        return contentType.contains("application/vnd.apple.mpegurl") || contentType.contains("application/x-mpegurl") || contentType.contains("vnd.apple.mpegurl") || contentType.contains("applicationnd.apple.mpegurl");
    }

    /**
     * synchronized covers only storing the config and submitting the task. The network work runs
     * later on the WorkerThreadHandler thread, and the OkHttp choice uses the config passed in
     * here rather than the field.
     */
    public synchronized void requestVideoInfo(final VideoCacheConfig config, final VideoCacheInfo videoInfo, final HashMap<String, String> headerMap, final IVideoInfoCallback callback) {
        initConfig(config);
        WorkerThreadHandler.submitRunnableTask(new Runnable() {
            @Override
            public final void run() {
                if (config.useOkHttp()) {
                    VideoInfoParserManager.this.doRequestVideoInfoTaskByOkHttp(videoInfo, headerMap, callback);
                } else {
                    VideoInfoParserManager.this.doRequestVideoInfoTask(videoInfo, headerMap, callback);
                }
            }
        });
    }
}
