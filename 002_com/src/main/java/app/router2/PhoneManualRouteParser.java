/*
 * Logs the route, returns null for a null string, and otherwise returns a fixed-action intent with
 * the default category, without reading the route's content.
 */
package app.router2;

import android.content.Intent;
import android.net.Uri;

import com.vivo.space.lib.utils.LogUtils;

import app.router.IntentDecoder;

@Deprecated
public final class PhoneManualRouteParser implements IntentDecoder<Intent> {
    @Override
    public Intent decode(String murl) {
        LogUtils.d("PhoneManualRouterParserImpl", "decode " + murl);
        if (murl == null) {
            LogUtils.d("PhoneManualRouterParserImpl", "decode murl == null");
            return null;
        }
        // Only a non-null route reaches this point, and nothing beyond this parse depends on its
        // content.
        Uri uri = Uri.parse(murl);
        if (uri == null) {
            LogUtils.d("PhoneManualRouterParserImpl", "decode uri == null");
            return null;
        }
        Intent intent = new Intent("com.vivo.space.phonemanual.ManualCatelogActivity.TARGET");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }
}
