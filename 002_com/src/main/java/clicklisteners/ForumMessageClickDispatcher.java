/*
 * Routes a click to one of seven actions chosen by kind: opening a message sender's personal page,
 * back navigation, post visibility settings, comment loading, post settings, history clearing or
 * an order query. Each action uses target cast to the type it expects.
 */
package clicklisteners;

import android.view.View;

import com.vivo.space.fenlalin.powercheck.hot.HotCheckingActivity;
import com.vivo.space.forum.activity.ForumSendPostSettingActivity;
import com.vivo.space.forum.activity.fragment.ForumMessageCenterCommentListFragment;
import com.vivo.space.forum.db.Message;
import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.search.searchhome.SearchHomeFragment;
import com.vivo.space.service.utils.QueryOrderUtil;

public final class ForumMessageClickDispatcher implements View.OnClickListener{
    public final int kind;

    public final Object target;

    public ForumMessageClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        // Kind and target must be paired as each case expects, since a wrong pairing fails the
        // cast with ClassCastException. Any kind above 5 or below 0 goes to the QueryOrderUtil
        // action.
        switch (kind) {
            case 0:
                // Opens the default personal page of the user the message came from.
                ForumRouterHelper.openPersonalPageDefault(((Message) target).getFromUser());
                break;
            case 1:
                ((HotCheckingActivity) target).onBackPressed();
                break;
            case 2:
                ForumSendPostSettingActivity.selectOpenState((ForumSendPostSettingActivity) target);
                break;
            case 3:
                ForumMessageCenterCommentListFragment.showLoadingAndFetch((ForumMessageCenterCommentListFragment) target);
                break;
            case 4:
                AbsShareFragment.openPostSetting((AbsShareFragment) target);
                break;
            case 5:
                SearchHomeFragment.showClearHistoryDialog((SearchHomeFragment) target);
                break;
            default:
                QueryOrderUtil.onQueryOrderClick((QueryOrderUtil) target);
                break;
        }
    }
}
