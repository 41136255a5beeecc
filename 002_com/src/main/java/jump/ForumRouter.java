package jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.lib.utils.LogUtils;

/**
 * Opens the pages a search result leads to.
 */
public final class ForumRouter {

    private ForumRouter() {
    }

    /**
     * The personal page of the user with this open id.
     */
    public static void openUserCenter(Context context, String openId) {
        ForumRouterHelper.openPersonalPage(context, openId);
    }

    /**
     * Searches the app store for an app name the user typed.
     */
    public static void openAppWord(Context context, String appWord) {
        if (context == null || TextUtils.isEmpty(appWord)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(appWord)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ForumRouter", "no app store for " + appWord, e);
        }
    }
}
