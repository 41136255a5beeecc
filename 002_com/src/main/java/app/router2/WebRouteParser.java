/*
 * Builds a web-view intent whose page address comes from the route's "uri" query parameter; a null
 * route gives null.
 */
package app.router2;

import android.content.Intent;
import android.net.Uri;

import com.vivo.space.lib.utils.LogUtils;

import app.router.IntentDecoder;

@Deprecated
public final class WebRouteParser implements IntentDecoder<Intent> {
    @Override
    public Intent decode(String murl) {
        LogUtils.d("WebActivityRouterParserImpl", "decode " + murl);
        if (murl == null) {
            LogUtils.d("WebActivityRouterParserImpl", "decode murl == null");
            return null;
        }
        Uri uri = Uri.parse(murl);
        if (uri == null) {
            LogUtils.d("WebActivityRouterParserImpl", "decode uri == null");
            return null;
        }
        // Unlike the other parsers, this one adds no category.
        Intent intent = new Intent("com.vivo.space.webView.TARGET");
        // A route without a "uri" parameter gives a null extra. A non-hierarchical route, one
        // whose part after the scheme does not begin with a slash, makes getQueryParameter throw
        // UnsupportedOperationException.
        intent.putExtra("com.vivo.space.ikey.WEB_URL", uri.getQueryParameter("uri"));
        return intent;
    }
}
