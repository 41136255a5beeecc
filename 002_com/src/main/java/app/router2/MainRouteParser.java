/*
 * Turns any non-null route string into the same intent for the main tab screen, logging each call
 * and returning null for a null string.
 */
package app.router2;

import android.content.Intent;
import android.net.Uri;

import com.vivo.space.lib.utils.LogUtils;

import app.router.IntentDecoder;

@Deprecated
public final class MainRouteParser implements IntentDecoder<Intent> {
    @Override
    public Intent decode(String murl) {
        LogUtils.d("MainActivityRouterParserImpl", "decode " + murl);
        if (murl == null) {
            LogUtils.d("MainActivityRouterParserImpl", "decode murl == null");
            return null;
        }
        Uri uri = Uri.parse(murl);
        if (uri == null) {
            LogUtils.d("MainActivityRouterParserImpl", "decode uri == null");
            return null;
        }
        Intent intent = new Intent("com.vivo.space.ui.VivoSpaceTabActivity");
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance, removes the activities above it
        // and delivers the intent to onNewIntent. NEW_TASK lets callers without an activity
        // context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }
}
