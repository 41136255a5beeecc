/*
 * Dispatches a view click to one of several forum, search or animation actions selected by kind,
 * casting the stored target to the type that action needs.
 */
package clicklisteners;

import android.view.View;

import com.vivo.space.forum.activity.ForumSendPostSettingActivity;
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder;
import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.space.forum.zone.NewZoneFragment;
import com.vivo.space.search.searchhome.SearchHomeFragment;
import com.vivo.space.widget.pag.PagLayout;

public final class ForumClickDispatcher implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ForumClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target's type must match the kind, or the cast throws ClassCastException. Kinds 0 to
        // 4 have their own cases, and any other value, including negatives, runs the PagLayout
        // exit animation.
        switch (kind) {
            case 0:
                // Only this case checks for a null target; the other cases pass the cast target
                // straight to a static helper.
                MsgBaseViewHolder.MsgActionCallback msgActionCallback = (MsgBaseViewHolder.MsgActionCallback) target;
                if (msgActionCallback != null) {
                    msgActionCallback.onAction();
                }
                break;
            case 1:
                ForumSendPostSettingActivity.resetScheduledRelease((ForumSendPostSettingActivity) target);
                break;
            case 2:
                AbsShareFragment.showPostGuide((AbsShareFragment) target);
                break;
            case 3:
                NewZoneFragment.toggleSortPopup((NewZoneFragment) target);
                break;
            case 4:
                SearchHomeFragment.refreshDiscover((SearchHomeFragment) target);
                break;
            default:
                PagLayout.Companion.startExitAnimation((PagLayout) target);
                break;
        }
    }

}
