/*
 * Forum screen helpers: compact text for counts, hiding the soft keyboard, and routing to a board
 * page while recording when it was opened.
 */
package app.util5;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.d_2;

import com.vivo.space.lib.sp.SettingPreferences;

import java.text.DecimalFormat;

import route.RouterHelper;

public final class ForumUiUtils {
    /**
     * Counts strictly above 10000 are divided by 10000 and formatted with one decimal. For
     * example, 25000 gives "2.5", which is passed with "w" to d_2.b. Counts of 10000 or less are
     * truncated to int, so 10000 stays "10000" and 99.9 gives "99".
     */
    public static String formatCount(double c) {
        if (c>10000.0D) {
            String s = new DecimalFormat("######0.0").format(c / 10000.0d);
            return d_2.b(s, "w");
        } else {
            return String.valueOf((int) c);
        }
    }

    /**
     * Does nothing if either argument is null.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            if (context != null) {
                ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void openForumZone(Context context, String boardName, String forumId, String boardIconUrl) {

        RouterHelper.getInstance();
        // context is cast to Activity, so passing any other kind of Context throws a
        // ClassCastException.
        RouterHelper.build("/forum/newZone").withString("com.vivo.space.ikey.BOARD_NAME", boardName).withString("forumId", forumId).withString("com.vivo.space.ikey.BOARD_ICON_URL", boardIconUrl).withString("com.vivo.space.ikey.BOARD_SOURCE", (String) null).withBoolean("com.vivo.space.ikey.IS_FROM_LOGO", false).navigation((Activity) context, 5);
        // Records the time a board was opened, written right after navigation starts.
        SettingPreferences.getInstance().putLong("com.vivo.space.spkey.BOARD_REFRESH_TIME", System.currentTimeMillis());

    }
}
