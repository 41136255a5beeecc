package browser;

import android.content.Context;

import com.vivo.space.utils.JumpUtils;

/**
 * Opens a web address in the app's web page.
 */
public final class BrowserLauncher {
    private BrowserLauncher() {
    }

    public static void launch(Context context, String url) {
        JumpUtils.openUrl(context, url);
    }

    public static void open(Context context, String url) {
        JumpUtils.openUrl(context, url);
    }
}
