package navigation;

import android.content.Context;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.utils.JumpUtils;

/**
 * Opens the link of a forum item: by its forward type, or as a web page.
 */
public final class ArticleJumper {

    private ArticleJumper() {
    }

    public static void jumpByType(Context context, int forwardType, String link) {
        JumpUtils.jumpByForwardType(context, forwardType, link);
    }

    public static void openWebPage(Context context, String url, WebIntentData data) {
        JumpUtils.openWebPage(context, url, data);
    }
}
