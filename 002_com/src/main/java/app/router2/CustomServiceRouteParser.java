/*
 * Maps a route string to an implicit intent with a fixed customer-service action and the default
 * category. The string is only checked for null and otherwise ignored, so every non-null route
 * yields the same intent.
 */
package app.router2;

import android.content.Intent;
import android.net.Uri;

import com.vivo.space.lib.utils.LogUtils;

import app.router.IntentDecoder;

@Deprecated
public final class CustomServiceRouteParser implements IntentDecoder<Intent> {
    @Override
    public Intent decode(String murl) {
        LogUtils.d("CustomServiceActivityRouterParserImpl", "decode " + murl);
        if (murl == null) {
            LogUtils.d("CustomServiceActivityRouterParserImpl", "decode murl == null");
            return null;
        }
        Uri uri = Uri.parse(murl);
        if (uri == null) {
            LogUtils.d("CustomServiceActivityRouterParserImpl", "decode uri == null");
            return null;
        }
        // Which activity answers depends on which one declares this action; the default category
        // lets the intent match filters that list it, as startActivity requires.
        Intent intent = new Intent("com.vivo.space.ui.manage.customservice");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }
}
