/*
 * Click listener that routes a click to one of two actions, chosen by kind, using two untyped
 * slots. For kind 0, target is the personal page activity and data is a user profile bean. For any
 * other kind, target is a more-settings item and data is the live more-settings dialog.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import app.ui.DialogUtils;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.live.fragment.LiveMoreSettingDialog;
import com.vivo.space.live.fragment.MoreSettingItem;
import com.vivo.space.live.fragment.MoreSettingItemListener;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holds the receiver whose type depends on kind: the activity for kind 0, the selected
     * settings item otherwise.
     */
    public final Object target;
    /**
     * Holds the argument whose type depends on kind: the profile bean for kind 0, the owning
     * dialog otherwise.
     */
    public final Object data;

    public DispatchingClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PersonalPageWithTabActivity.onMedalClick((PersonalPageWithTabActivity) target,
                        (ForumMemberInfoServerBean.DataBean.UserProfileBean) data);
                break;
            }
            default: {
                MoreSettingItem settingItem = (MoreSettingItem) target;
                // A null item makes the click do nothing at all, and the dialog stays open.
                if (settingItem != null) {
                    LiveMoreSettingDialog dialog = (LiveMoreSettingDialog) data;
                    MoreSettingItemListener listener = LiveMoreSettingDialog.getListener(dialog);
                    // The listener is optional. The dialog is cancelled afterwards whether or not
                    // a listener was registered, so a selection always closes it.
                    if (listener != null) {
                        listener.onMoreSettingItemSelected(settingItem);
                    }
                    DialogUtils.cancelDialog(dialog);
                }
            }
        }
    }
}
