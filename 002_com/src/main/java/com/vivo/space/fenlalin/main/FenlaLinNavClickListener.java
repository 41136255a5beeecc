/*
 * Dispatches a click to one of seven branches by type, casting the shared target in each.
 * Depending on the type it opens auto-detect from FenlaLinActivity, finishes a group-chat
 * activity, cancels a top operation, hides SmartInputView input or runs the preview load in
 * ForumImagePreviewFragment. Type 3 does nothing, and values above 5 finish a
 * SettingLiveNoticeActivity.
 */
package com.vivo.space.fenlalin.main;

import android.view.View;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.fenlalin.autocheck.NewAutoDetectActivity;
import com.vivo.space.forum.activity.ForumAdministratorGroupChatActivity;
import com.vivo.space.forum.activity.PostDetailOperationTopActivity;
import com.vivo.space.forum.utils.ForumImagePreviewFragment;
import com.vivo.space.service.settings.SettingLiveNoticeActivity;

public final class FenlaLinNavClickListener implements View.OnClickListener {
    // Selects which click handler this listener dispatches to
    public final int type;
    public final Object target;

    public FenlaLinNavClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                FenlaLinActivity activity = (FenlaLinActivity) obj;
                // The activity's own intent is retargeted with setClass, so its extras carry over
                // to NewAutoDetectActivity. The change also stays on that intent object, and the
                // starting activity is not finished here.
                activity.getIntent().setClass(activity, NewAutoDetectActivity.class);
                activity.startActivity(activity.getIntent());
                return;
            case 1:
                ((ForumAdministratorGroupChatActivity) obj).finish();
                return;
            case 2:
                PostDetailOperationTopActivity.onTopCancelClick((PostDetailOperationTopActivity) obj);
                return;
            case 3:
                return;
            case 4:
                ((SmartInputView) obj).getInputState();
                ((SmartInputView) obj).hideInput();
                return;
            case 5:
                ForumImagePreviewFragment.hideStatusAndLoad((ForumImagePreviewFragment) obj);
                return;
            default:
                ((SettingLiveNoticeActivity) obj).finish();
                return;
        }
    }
}
