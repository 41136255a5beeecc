/*
 * Forwards one callback value to one of ten screen or view-model handlers. The branch is the int
 * given at construction, and the stored object is cast to the type that owns the handler. Most
 * branches cast the value to the type the handler needs, but the image picker branch ignores it.
 * Branches whose handler gives nothing back return Unit.INSTANCE; the classify branch returns
 * Boolean.FALSE.
 */
package com.vivo.space.fenlalin.callcheck;

import kotlin.Unit;

import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.activity.fragment.PersonalCreateGroupChatFragment;
import com.vivo.space.forum.entity.CommentAndReplyPublishDto;
import com.vivo.space.forum.share.fragment.ShareMomentFragment;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.service.activity.ServiceCenterPageActivity;
import com.vivo.space.service.devices.PersonalDeviceActivity;
import com.vivo.space.service.widget.OrderTabFragmnet;
import com.vivo.space.shop.classify.ClassifyViewModel;
import com.vivo.space.shop.classify.data.TabItemWrapper;

import app.service2.GenericResponse;
import welratia.PersonalDevicesResponse;
import net.welrolor.SingleUseValue;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckDispatchCallback implements Function1 {
    /**
     * Values 0 to 8 have their own cases; any other value runs the order tab branch.
     */
    public final int selector;
    /**
     * Cast in every branch, so a target of the wrong type fails with ClassCastException when
     * invoke runs.
     */
    public final Object target;

    public CallCheckDispatchCallback(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A mistaken selector does not fall through silently. It reaches the order tab branch and
        // fails there if the target is not an OrderTabFragmnet.
        switch (this.selector) {
            case 0:
                CallCheckActivity.onAutoCompleteChanged((CallCheckActivity) this.target, (Boolean) obj);
                return Unit.INSTANCE;
            case 1:
                CommentListFragment.onCommentPublished((CommentListFragment) this.target, (CommentAndReplyPublishDto) obj);
                return Unit.INSTANCE;
            case 2:
                return PersonalCreateGroupChatFragment.onNameChanged((PersonalCreateGroupChatFragment) this.target, (String) obj);
            case 3:
                ((ShareMomentFragment) this.target).onMediaListPicked((List) obj);
                return Unit.INSTANCE;
            case 4:
                return ImagePickerFragment.onMediaSelected((ImagePickerFragment) this.target);
            case 5:
                return MessageSessionListActivity.onSessionsUpdated((MessageSessionListActivity) this.target, (List) obj);
            case 6:
                ServiceCenterPageActivity.onServiceOrderError((ServiceCenterPageActivity) this.target, (SingleUseValue) obj);
                return Unit.INSTANCE;
            case 7:
                PersonalDeviceActivity.onDevicesLoaded((PersonalDeviceActivity) this.target, (PersonalDevicesResponse) obj);
                return Unit.INSTANCE;
            case 8:
                ClassifyViewModel.loadCachedFirstFloor((ClassifyViewModel) this.target, (TabItemWrapper) obj);
                // Boolean.FALSE is returned here instead of Unit, so a caller that reads the
                // result as a Boolean gets false after each cached first-floor load.
                return Boolean.FALSE;
            default:
                OrderTabFragmnet.handleOrderListResult((OrderTabFragmnet) this.target, (GenericResponse) obj);
                return Unit.INSTANCE;
        }
    }
}
