/*
 * One click listener class covering six actions. type picks the action, and target is the object
 * it works on, cast to whatever that action needs, so a mismatched pair throws ClassCastException
 * when clicked. Any type outside 0 to 4 falls to the default, which hands the target to
 * MemberFragment.handleQrcodeClick.
 */
package com.vivo.space.component.widget.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.vivo.space.forum.activity.ForumPersonBgChosenActivity;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.widget.ForumQuestionTypeDialogFragment;
import com.vivo.space.live.view.LiveOfflineDrainageView;
import com.vivo.space.ui.member.MemberFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (type) {
            case 0:
                TextInputBar.submit((TextInputBar) obj);
                return;
            case 1:
                ForumPersonBgChosenActivity.finishWithResult((ForumPersonBgChosenActivity) obj);
                return;
            case 2:
                AbsShareActivity.onInputToggleClick((AbsShareActivity) obj);
                return;
            case 3:
                ForumQuestionTypeDialogFragment.requestData((ForumQuestionTypeDialogFragment) obj);
                return;
            case 4:
                int i = LiveOfflineDrainageView.DEFAULT_VALUE;
                // The target must be a Context, and it is finished only if it is also an Activity;
                // any other Context makes this click do nothing.
                Context context = (Context) obj;
                Activity activity = null;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                if (activity != null) {
                    activity.finish();
                }
                return;
            default:
                MemberFragment.handleQrcodeClick((MemberFragment) obj);
                return;
        }
    }
}
