/*
 * Maps a view click to one of eight actions chosen by the integer code fixed at construction,
 * casting the stored target to the class that code expects. The actions cover video publishing, a
 * time picker, list-style toggling, live comment reporting, the soft keyboard, scrolling and a
 * check-result report. Code 5 does nothing.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;
import com.vivo.space.live.controller.LiveOfficialEnterController;
import com.vivo.space.live.fragment.ShoppingBagFragment;
import com.vivo.space.service.settings.PersonalRecommendSettingActivity;

public final class ForumShortcutClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ForumShortcutClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ForumVideoListActivity.requestLoginForPublish((ForumVideoListActivity) this.target);
                return;
            case 1:
                PostDetailOperationTopActivity.showStartTimePicker((PostDetailOperationTopActivity) this.target);
                return;
            case 2:
                ForumSecondaryDetailActivity.toggleStaggerStyle((ForumSecondaryDetailActivity) this.target);
                return;
            case 3:
                LiveOfficialEnterController.reportCommentClick((LiveOfficialEnterController) this.target);
                return;
            case 4:
                ShoppingBagFragment.showSoftKeyboard((ShoppingBagFragment) this.target);
                return;
            // Returns without touching the target, so any object, even null, can be stored for
            // this code.
            case 5:
                return;
            case 6:
                PersonalRecommendSettingActivity.scrollToTop((PersonalRecommendSettingActivity) this.target);
                return;
            // Codes outside 0 to 6 land here. The target must then be a SecondCheckItem, which is
            // passed to a static reporter on another class.
            default:
                CheckResultBasicStyleDelegate.reportFailure((SecondCheckItem) this.target);
                return;
        }
    }
}
