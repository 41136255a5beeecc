/*
 * Passes a link, alone or with its WebIntentData, straight to CommonStartHelper, which does all
 * the opening; nothing here checks or changes the url first.
 */
package web;

import android.content.Context;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.utils.CommonStartHelper;

/**
 * Opens a link in the app's web page.
 */
public final class WebLauncher {

    private WebLauncher() {
    }

    public static void openUrl(Context context, String url) {
        CommonStartHelper.startWebPage(context, url);
    }

    public static void openUrl(Context context, String url, WebIntentData webIntentData) {
        CommonStartHelper.openWebPageWithData(context, url, webIntentData);
    }
}
