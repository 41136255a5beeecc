/*
 * Handles a view click for one of ten screens or view holders, with the branch fixed by the int
 * passed at construction and the stored object cast to that branch's type. Several branches
 * forward to a static handleClick on the target. Others go back, dismiss a dialog, pass a question
 * action to the login helper and report a stats event, or post a location event and change the
 * locate view's state. Only the feedback dialog branch reads the clicked view.
 */
package com.vivo.space.fenlalin.callcheck;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.branotro.ui.delegate.process.ServiceProcessDelegate;
import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.live.fragment.LiveLandSpaceShoppingBagDialogFragment;
import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.search.searchresult.adapter.SearchResultTabLayout;
import com.vivo.tipshelper.ui.FeedbackDialog;

import account2.LoginHelper;
import app.locate.LocateEvent;
import app.stats.VivoDataReportUtils;
import app.ui.FastClickUtils;

import java.util.HashMap;

/** Click listener shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 8 have their own cases; every other value, negative ones included, runs the
     * location branch.
     */
    public final int selector;
    /**
     * Must be of the type the chosen branch casts to, otherwise onClick throws ClassCastException.
     */
    public final Object target;

    public CallCheckClickHandler(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        Object obj = this.target;
        switch (i) {
            case 0:
                ComponentActivity activity = ((AutoCallCheckFragment) obj).getActivity();
                // When getActivity() yields null the click is dropped instead of throwing
                // NullPointerException.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            case 1:
                ForumSuggestAndQuestionActivity forumSuggestAndQuestionActivity = (ForumSuggestAndQuestionActivity) obj;
                // The activity and the string "newQuestion" go to the login helper along with the
                // "bbs" tag; what runs with them is decided inside LoginHelper.
                LoginHelper.getInstance().runWithTag(forumSuggestAndQuestionActivity, "bbs", new Object[]{forumSuggestAndQuestionActivity, "newQuestion"});
                HashMap map = new HashMap<>();
                // Integer.parseInt throws NumberFormatException when topicThreadType is not a
                // decimal integer, which ends the click after the login helper call but before the
                // report is sent. The parsed number is mapped to a source type code stored under
                // "type".
                map.put("type", ForumExtend.getSourceTypeCode(Integer.parseInt(forumSuggestAndQuestionActivity.topicThreadType)));
                VivoDataReportUtils.reportEvent(1, "143|007|01|077", map);
                return;
            case 2:
                PersonalPageWithTabActivity.handleClick((PersonalPageWithTabActivity) obj);
                return;
            case 3:
                ((ForumPostPreviewActivity) obj).onBackPressedForTitle();
                return;
            case 4:
                ImagePickerFragment.handleClick((ImagePickerFragment) obj);
                return;
            case 5:
                LiveLandSpaceShoppingBagDialogFragment liveLandSpaceShoppingBagDialogFragment = (LiveLandSpaceShoppingBagDialogFragment) obj;
                // A click that isFastClickWithin(600L) flags returns early, so it does not call
                // dismiss() again.
                if (FastClickUtils.isFastClickWithin(600L)) {
                    return;
                }
                liveLandSpaceShoppingBagDialogFragment.dismiss();
                return;
            case 6:
                MessageSessionListActivity.handleClick((MessageSessionListActivity) obj);
                return;
            case 7:
                FeedbackDialog.handleCommitClick((FeedbackDialog) obj, view);
                return;
            case 8:
                SearchResultTabLayout.handleClick((SearchResultTabLayout) obj);
                return;
            default:
                // Subscribers on the default EventBus get a LocateEvent carrying STATE_NO_NET.
                // Only after post returns does the holder's locate layout switch to STATE_LOADING.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LocateEvent(LocationState.STATE_NO_NET));
                ((ServiceProcessDelegate.ViewHolder) obj).getLocateLayout().showState(LocationState.STATE_LOADING);
                return;
        }
    }
}
