/*
 * Static pass-throughs to JumpUtils with no state of their own, so the methods can be called in
 * any order.
 */
package jump;

import android.content.Context;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.utils.JumpUtils;

/**
 * Opens an article or a forum item's link the way its forward type says (web page, post,
 * board, ...), or as a web page.
 */
public final class ArticleJumper {

    private ArticleJumper() {
    }

    /**
     * jumpToArticle, openArticle and jump all hand the same arguments to openJump with a null last
     * argument, so the three names behave the same; the int is forwarded unchanged.
     */
    public static void jumpToArticle(Context context, String link, int articleType, boolean fromPush, BaseItem item) {
        JumpUtils.openJump(context, link, articleType, fromPush, item, null);
    }

    public static void openArticle(Context context, String link, int articleType, boolean fromPush, BaseItem item) {
        JumpUtils.openJump(context, link, articleType, fromPush, item, null);
    }

    public static void jump(Context context, String link, int forwardType, boolean fromPush, BaseItem item) {
        JumpUtils.openJump(context, link, forwardType, fromPush, item, null);
    }

    /**
     * Goes by forward type and link alone, with no item and no push flag.
     */
    public static void jumpByType(Context context, int forwardType, String link) {
        JumpUtils.jumpByForwardType(context, forwardType, link);
    }

    public static void openWebPage(Context context, String url, WebIntentData data) {
        JumpUtils.openWebPage(context, url, data);
    }
}
