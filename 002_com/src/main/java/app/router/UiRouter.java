/*
 * Turns a URL into an Intent and starts it from the stored Context. A space URL on the app's own
 * host is decoded by a parser chosen from its path. An http, https or file URL becomes a web view
 * action Intent carrying the URL, and any other scheme is only logged. Each Intent that is started
 * is pinned to the app's package and gets the builder's extras just before startActivity.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.router2.CustomServiceRouteParser;
import app.router2.MainRouteParser;
import app.router2.PhoneManualRouteParser;
import app.router2.WebRouteParser;

import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import logging.ConcatLogger;

@Deprecated
public final class UiRouter {
    private String mUrl;
    /**
     * In startIntent a value above -1 replaces the Intent's flags, while -1 leaves them untouched.
     */
    private int mFlags = -1;
    private HashMap<String, Object> mExtras;
    private Context mContext;

    /**
     * Copies the context, URL and extras from the builder; flags are always reset to -1.
     */
    UiRouter(Builder builder) {
        this.mContext = builder.context;
        this.mUrl = builder.url;
        this.mFlags = -1;
        this.mExtras = builder.extras;
    }

    /**
     * Each failure path logs and returns without starting anything. For example, a space URL with
     * path /main on the app's host goes to MainRouteParser, while one with path /unknown leaves
     * the decoder null.
     */
    public final void navigate() {
        LogUtils.debug("UiRouter", "goToTarget " + this.mUrl);
        if (TextUtils.isEmpty(this.mUrl)) {
            LogUtils.debug("UiRouter", "goToTarget mUrl == null");
            return;
        }
        Uri uri = Uri.parse(this.mUrl);
        if (uri == null) {
            LogUtils.debug("UiRouter", "goToTarget uri == null");
            return;
        }
        String scheme = uri.getScheme();
        LogUtils.debug("UiRouter", "goToTarget scheme =" + scheme);
        if ("space".equals(scheme)) {
            LogUtils.debug("UiRouter", "goToNative");
            String host = uri.getHost();
            String path = uri.getPath();
            ConcatLogger.logConcatenated("goToNative host = ", host, " , path = ", path, "UiRouter");
            // A space URL without a path starts nothing.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Space URLs on any other host are dropped without a further log line.
            if ("vivo.com".equals(host)) {
                IntentDecoder<Intent> decoder = null;
                if (path.equals("/web")) {
                    decoder = new WebRouteParser();
                } else if (path.equals("/phonemanual")) {
                    decoder = new PhoneManualRouteParser();
                } else if (path.equals("/main")) {
                    decoder = new MainRouteParser();
                } else if (path.equals("/customservice")) {
                    decoder = new CustomServiceRouteParser();
                }

                Intent i;
                // A null decoder passes null to startIntent, which starts nothing but still
                // returns true.
                if (decoder != null) {
                    i = decoder.decode(this.mUrl);
                    i.setPackage("com.vivo.space");
                } else {
                    i = null;
                }

                this.startIntent(i);
            }

        } else if (!"https".equals(scheme) && !"http".equals(scheme) && !"file".equals(scheme)) {
            LogUtils.debug("UiRouter", "url scheme error");
        } else {
            LogUtils.debug("UiRouter", "goToH5");
            // The whole URL is passed unchanged as the web URL extra.
            Intent target = new Intent("com.vivo.space.webView.TARGET");
            target.putExtra("com.vivo.space.ikey.WEB_URL", this.mUrl);
            target.setPackage("com.vivo.space");
            this.startIntent(target);
        }
    }

    /**
     * Returns true when the Intent starts or is null, and false when setting extras or
     * startActivity throws; the exception is logged, not rethrown.
     */
    private boolean startIntent(Intent intent) {
        Context context = this.mContext;

        try {
            if (intent != null) {
                if (this.mFlags > -1) {
                    intent.setFlags(this.mFlags);
                }

                this.applyExtras(intent);
                context.startActivity(intent);
            }

            if (context instanceof Activity) {
                ;
            }

            return true;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("UiRouter", "startActivity error", e);
            return false;
        }
    }

    /**
     * Only String, Integer, Boolean and Bundle values are copied. Entries of any other type, or
     * with a null value, are skipped, so a Long value never reaches the Intent.
     */
    private void applyExtras(Intent intent) {
        if (intent != null) {
            if (this.mExtras != null && this.mExtras.size() > 0) {
                Iterator<Map.Entry<String, Object>> iterator = this.mExtras.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        intent.putExtra(key, (String) value);
                    } else if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                    }
                }
            }

        }
    }

    /**
     * Collects the context, URL and extras for one UiRouter. setExtras keeps the map itself, so
     * changes to it before navigate are seen.
     */
    public static final class Builder {
        private Context context;
        private String url;
        private HashMap<String, Object> extras;

        public Builder(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public final void setExtras(HashMap<String, Object> extras) {
            this.extras = extras;
        }

        public final UiRouter build() {
            return new UiRouter(this);
        }
    }
}
