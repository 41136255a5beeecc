/*
 * A Function1 adapter whose invoke forwards its argument to one of five handlers chosen by type
 * and returns that handler's result. The handlers cover loading-state changes, campaign countdown
 * updates, image picker slide offsets, group chat list states and order load errors. The argument
 * is cast to the type each handler takes.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.campaign.CampaignListFragment;
import com.vivo.space.forum.viewmodel.ForumGroupMsgListViewModel;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.service.widget.OrderTabFragmnet;

import kotlin.jvm.functions.Function1;

public final class ResultMapperFunction implements Function1 {
    public final int type;
    public final Object target;

    public ResultMapperFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return PersonalCreateGroupChatFragment.onLoadingChanged((PersonalCreateGroupChatFragment) this.target, (Boolean) obj);
            case 1:
                // Type 1 ignores the argument.
                return CampaignListFragment.updateCountdowns((CampaignListFragment) this.target);
            case 2:
                return ImagePickerFragment.onSlideOffset((ImagePickerFragment) this.target, (Float) obj);
            case 3:
                return MessageSessionListActivity.onGroupChatStateChanged((MessageSessionListActivity) this.target, (ForumGroupMsgListViewModel.ListState) obj);
            // Any type other than 0 to 3 treats the argument as a Throwable.
            default:
                return OrderTabFragmnet.onLoadError((OrderTabFragmnet) this.target, (Throwable) obj);
        }
    }
}
