package jump;

import android.content.Context;

import com.vivo.space.utils.CommonStartHelper;

/**
 * The entry to the app's page jumps, which CommonStartHelper runs.
 */
public final class JumpHelper {

    private static final JumpHelper INSTANCE = new JumpHelper();

    private JumpHelper() {
    }

    public static JumpHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The helper the next jump goes through.
     */
    public static JumpHelper beforeJump() {
        return INSTANCE;
    }

    /**
     * Opens the main tab page on the given tab.
     */
    public static void jumpToHome(Context context, int tab, boolean backToRecommend) {
        CommonStartHelper.startHomePage2(context, tab, backToRecommend, false);
    }

    public static void openMainPage(Context context, int tab, boolean backToRecommend) {
        jumpToHome(context, tab, backToRecommend);
    }

    /**
     * Opens url the way the home page opens links. The flags (from a push, from outside) change
     * nothing here.
     */
    public static void openUrl(Context context, String url, boolean fromPush, boolean fromOutside) {
        com.vivo.space.utils.JumpUtils.openUrl(context, url);
    }
}
