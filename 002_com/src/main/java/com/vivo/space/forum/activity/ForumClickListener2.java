/*
 * One click listener class serves several screens. The constructor stores a target object and a
 * kind, and onClick casts the target to the type that kind expects and runs one action on it. A
 * target whose type does not match its kind fails with a ClassCastException on click.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.live.LiveNoticeActivity;
import com.vivo.space.shop.address.MapPositionSearchFragment;
import app.dimen.ForumLinkUtils;
import com.vivo.space.forum.widget.PostVisibleRangeDialog;
import ui.FloatBackView;

public final class ForumClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 are matched explicitly, and any other value, such as 4, falls through to
        // the floating back view, so that kind needs a FloatBackView target.
        switch (this.kind) {
            case 0:
                {
                    int i = ForumNormalUserGroupChatActivity.DEFAULT_VALUE;
                    ForumLinkUtils.openGroupChatCreate((ForumNormalUserGroupChatActivity) this.target);
                    return;
                }
            case 1:
                PostVisibleRangeDialog.selectPrivate((PostVisibleRangeDialog) this.target);
                return;
            case 2:
                {
                    int i = LiveNoticeActivity.DEFAULT_VALUE;
                    ((LiveNoticeActivity) this.target).finish();
                    return;
                }
            case 3:
                ((MapPositionSearchFragment) this.target).getActivity().getSupportFragmentManager().popBackStack();
                return;
            default:
                FloatBackView.closeAndFinish((FloatBackView) this.target);
                return;
        }
    }

    public ForumClickListener2(Object target, int i) {
        this.kind = i;
        this.target = target;
    }
}
