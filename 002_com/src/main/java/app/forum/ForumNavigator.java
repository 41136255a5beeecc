/*
 * Moves the user into the forum, or passes web and banner links to the shared start helper. Forum
 * entry either switches the tab of an already running tab activity or starts that activity with an
 * explicit intent. The intent's flags depend on which activity is on top and on the device form
 * factor. The three web methods only delegate.
 */
package app.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.CommonStartHelper;

import app.lifecycle.ActivityStack;
import bridge.BridgeApi;
import app.device.SystemInfoUtils;
import app.router.PageNavigator;

public final class ForumNavigator implements BridgeApi {
    public final void openForum(Context context) {
        if (context instanceof VivoSpaceTabActivity) {
            if (context instanceof VivoSpaceTabActivity) {
                // Resets the stored forum-jump value to 0, then switches the running tab activity
                // to index 2 without starting anything new.
                SettingPreferences.getInstance().putInt("com.vivo.space.spkey.JUMP_TO_FORUM", 0);
                ((VivoSpaceTabActivity) context).changeFragmentTabByIndex(2);
            }
        } else {
            // From any other context the main page is opened at fragment 2, and a calling activity
            // is finished so it does not stay beneath the forum.
            PageNavigator.openMainWithFragment(context, 2, true);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public final void startForumActivity(BaseActivity context, Uri uri) {
        Intent intent = new Intent();
        // On a tablet or foldable, or with the tab activity on top, the activity starts in a new
        // task and reuses or clears down to an existing instance; otherwise only the activities
        // above it are cleared.
        if (ActivityStack.getInstance().isVivoTabOnTop() || SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // A null uri is allowed and leaves the intent without data.
        if (uri != null) {
            intent.setData(uri);
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.vivo.space.ikey.BACK_ANIM", true);
        intent.putExtra("com.vivo.space.ikey.IS_AS_ACTION_VIEW", true);
        intent.setClass(context, VivoSpaceTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * The forum's web pages and banner jumps, handed to the app's start helper.
     */
    public final void startWebPage(Context context, String url, WebIntentData webIntentData) {
        CommonStartHelper.startWebPageWithData(context, url, webIntentData);
    }

    public final void openWebUrl(Context context, String url) {
        CommonStartHelper.openWebUrl(context, url);
    }

    public final void startBannerByType(Context context, int linkType, String link) {
        CommonStartHelper.startBannerByType(context, linkType, link);
    }
}
