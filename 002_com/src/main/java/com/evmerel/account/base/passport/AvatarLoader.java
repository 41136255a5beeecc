/*
 * Fetches one image over HTTP on the AsyncTask background thread. The decoded bitmap goes to
 * onPostExecute on the main thread, which sets it only if the view is still reachable.
 */
package com.evmerel.account.base.passport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an account's avatar from its url off the main thread and shows it in the image view; an
 * empty url or a failed load leaves the view as it is.
 */
public final class AvatarLoader extends AsyncTask<String, Void, Bitmap> {
    private static final int TIMEOUT_MS = 15000;
    /**
     * A weak reference means a pending download does not keep a destroyed screen's view alive; if
     * the view has been collected, onPostExecute does nothing.
     */
    private final WeakReference<ImageView> imageView;

    public AvatarLoader(ImageView imageView) {
        this.imageView = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first url is used; further arguments are ignored, and a null or empty argument
        // list means nothing is loaded.
        String url = urls == null || urls.length == 0 ? null : urls[0];
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 yields null without logging.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data that is not a decodable image, which leaves
                // the view unchanged.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("AvatarLoader", "load avatar failed", e);
            return null;
        } finally {
            // This runs on every path, including the early returns and the catch, so the
            // connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView view = this.imageView.get();
        if (bitmap != null && view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
