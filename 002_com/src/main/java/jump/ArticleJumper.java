package jump;

import android.content.Context;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.utils.JumpUtils;

/**
 * Opens an article the way its forward type says (web page, post, board, ...).
 */
public final class ArticleJumper {

    private ArticleJumper() {
    }

    public static void jumpToArticle(Context context, String link, int articleType, boolean fromPush, BaseItem item) {
        JumpUtils.openJump(context, link, articleType, fromPush, item, null);
    }

    public static void openArticle(Context context, String link, int articleType, boolean fromPush, BaseItem item) {
        JumpUtils.openJump(context, link, articleType, fromPush, item, null);
    }
}
