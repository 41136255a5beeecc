/*
 * One click listener class covering seven actions. type picks the action, and target is the object
 * it acts on, cast to the class that action needs, so a mismatched pair throws ClassCastException
 * on click. Cases 0 to 5 call a method on the target or dismiss it. Every other type value,
 * negatives included, releases a LiveOfflineHeadView.
 */
package com.vivo.space.component.widget.input;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vivo.space.fenlalin.autocheck.AutoCheckListFragment;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.special.ForumSpecialListActivity;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.live.fragment.LiveLandSpaceMoreDialogFragment;
import com.vivo.space.live.view.LiveOfflineHeadView;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (type) {
            case 0:
                TextInputBar.clearAndDismiss((TextInputBar) obj);
                return;
            case 1:
                AutoCheckListFragment.goBack((AutoCheckListFragment) obj);
                return;
            case 2:
                PersonalPageWithTabActivity.onMergeNickNameCancel((PersonalPageWithTabActivity) obj);
                return;
            case 3:
                AbsShareActivity.toggleInputBarFromBack((AbsShareActivity) obj);
                return;
            case 4:
                // The target is both the Context for the Intent and the activity that starts
                // ForumSpecialListActivity.
                int i = SpecialDetailActivity.DEFAULT_VALUE;
                ((SpecialDetailActivity) obj).startActivity(new Intent((Context) obj, (Class<?>) ForumSpecialListActivity.class));
                return;
            case 5:
                ((LiveLandSpaceMoreDialogFragment) obj).dismiss();
                return;
            default:
                LiveOfflineHeadView.releaseResources((LiveOfflineHeadView) obj);
                return;
        }
    }
}
