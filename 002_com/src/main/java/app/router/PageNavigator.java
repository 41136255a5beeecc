/*
 * Static shortcuts that pair a fixed space route URL with an extras map and navigate at once
 * through UiRouter. The route URL only selects the parser. The data travels in extras, which
 * UiRouter copies onto the Intent after decoding.
 */
package app.router;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

@Deprecated
public final class PageNavigator {
    /**
     * The page address goes in as the web URL extra, not in the route URL handed to the parser.
     */
    public static void openWeb(Context context, String url) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("com.vivo.space.ikey.WEB_URL", url);
        UiRouter.Builder builder = new UiRouter.Builder(context, "space://vivo.com/web");
        builder.setExtras(extras);
        UiRouter navHelper = new UiRouter(builder);
        navHelper.navigate();
    }

    public static void openMain(Context context, HashMap<String, Object> extras) {
        UiRouter.Builder builder = new UiRouter.Builder(context, "space://vivo.com/main");
        builder.setExtras(extras);
        UiRouter navHelper = new UiRouter(builder);
        navHelper.navigate();
    }

    /**
     * The int and boolean autobox to Integer and Boolean, two of the four value types applyExtras
     * copies.
     */
    public static void openMainWithFragment(Context context, int pushNotifyFragmentId, boolean backToRecommendTab) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", pushNotifyFragmentId);
        extras.put("com.vivo.space.ikey.BACK_TO_RECOMMEND", backToRecommendTab);
        UiRouter.Builder builder = new UiRouter.Builder(context, "space://vivo.com/main");
        builder.setExtras(extras);
        UiRouter navHelper = new UiRouter(builder);
        navHelper.navigate();
    }

    /**
     * A null bundle fails the Bundle instanceof check in applyExtras, so no intentBundle extra is
     * set.
     */
    public static void openCustomService(Context context, int intentFrom, Bundle bundle) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("intentFrom", intentFrom);
        extras.put("intentBundle", bundle);
        UiRouter.Builder builder = new UiRouter.Builder(context, "space://vivo.com/customservice");
        builder.setExtras(extras);
        UiRouter navHelper = new UiRouter(builder);
        navHelper.navigate();
    }
}
