/*
 * One click listener class shared by several screens, where the index given at construction
 * selects the action and how the target is cast. The actions are reloading suggestion posts, the
 * background chooser on a personal page, the title back press on a campaign page, opening a
 * shielded user's personal page, the image picker's origin view, opening group chat creation with
 * a trace report, and a location retry that posts a no-location event and shows a loading state.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.branotro.ui.delegate.process.ServiceProcessDelegate;
import com.vivo.space.forum.campaign.CampaignAggregationActivity;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.message.MessageSessionListActivity;

import org.greenrobot.eventbus.EventBus;
import app.dimen.ForumLinkUtils;
import app.locate.LocateEvent;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class DispatchClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public DispatchClickListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // A target of the wrong type for its index throws ClassCastException on click. Any index
        // not listed, including a negative one, falls to the default branch, so the target must
        // then be a ServiceProcessDelegate.ViewHolder.
        switch (this.index) {
            case 0:
                ForumSuggestAndQuestionActivity.reloadPosts((ForumSuggestAndQuestionActivity) obj);
                break;
            case 1:
                PersonalPageWithTabActivity.onBgChooserClick((PersonalPageWithTabActivity) obj);
                break;
            case 2:
                ((CampaignAggregationActivity) obj).onBackPressedForTitle();
                break;
            case 3:
                // Only the bean's user open id is used to open the personal page.
                ForumRouterHelper.openPersonalPageDefault(((ForumShiledUserItemViewHolder.ShiledUserBean) obj).getUserBean().getOpenId());
                break;
            case 4:
                ImagePickerFragment.onOriginViewClick((ImagePickerFragment) obj);
                break;
            case 5:
                break;
            case 6:
                int i3 = MessageSessionListActivity.DEFAULT_FLAG;
                ForumLinkUtils.openGroupChatCreate((MessageSessionListActivity) obj);
                HashMap map = new HashMap();
                // The trace report is given an empty parameter map, so only the event id and the
                // type 1 go with it.
                VivoDataReportUtils.reportTraceImmediateEvent(1, "069|006|01|077", map);
                break;
            default:
                // The no-location state is posted on the default EventBus first, and the holder's
                // own locate layout is then set to loading.
                EventBus.getDefault().post(new LocateEvent(LocationState.STATE_NO_LOCATION));
                ((ServiceProcessDelegate.ViewHolder) obj).getLocateLayout().showState(LocationState.STATE_LOADING);
                break;
        }
    }
}
