/*
 * Routes a click by kind to one of four actions: a message action callback, a zone list request,
 * the download permission toggle of the post settings screen, or the zone selector of the share
 * screen. Target is cast to the type each action needs.
 */
package clicklisteners;

import android.view.View;

import com.vivo.space.forum.activity.ForumMineZoneDetailActivity;
import com.vivo.space.forum.activity.ForumSendPostSettingActivity;
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder;
import com.vivo.space.forum.share.fragment.AbsShareFragment;

public final class ZoneClickDispatcher implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ZoneClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 tolerates a null target. Kinds other than 0, 1 and 2 all open the zone
        // selector, so target must then be an AbsShareFragment or the cast throws
        // ClassCastException.
        switch (kind){
            case 0:
                MsgBaseViewHolder.MsgActionCallback msgActionCallback = (MsgBaseViewHolder.MsgActionCallback) target;
                if (msgActionCallback != null) {
                    msgActionCallback.onAction();
                }
                break;
            case 1:
                ForumMineZoneDetailActivity.requestZoneList((ForumMineZoneDetailActivity) target);
                break;
            case 2:
                ForumSendPostSettingActivity.toggleAllowDownloadClick((ForumSendPostSettingActivity) target);
                break;
            default:
                AbsShareFragment.showZoneSelector((AbsShareFragment) target);
                break;
        }
    }
}
