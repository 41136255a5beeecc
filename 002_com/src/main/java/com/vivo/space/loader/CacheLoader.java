package com.vivo.space.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.space.jsonparser.UserInfoParser;

import app.json.DataParser;

/**
 * Reads a screen's cached answer (kept under its key) off the main thread, parses it with the
 * screen's parser and hands the result to the screen on the main thread.
 */
public final class CacheLoader implements Runnable {
    private final Context context;
    private final String key;
    private final SearchDataCallback callback;
    private final DataParser parser;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CacheLoader(Context context, String key, SearchDataCallback callback, DataParser parser) {
        this.context = context.getApplicationContext();
        this.key = key;
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void run() {
        String cached = UserInfoParser.readCache(key);
        final Object data = TextUtils.isEmpty(cached) ? null : parser.parseData(cached);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCacheLoaded(data, key);
            }
        });
    }
}
