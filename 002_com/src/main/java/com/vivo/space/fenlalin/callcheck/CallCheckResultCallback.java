/*
 * Routes one callback value to one of seven screens or controllers, by the int passed at
 * construction. Most branches forward the cast value. The live comment branch ignores the value
 * and schedules a delayed task on the comment layout. Branches whose handler gives nothing back
 * return Unit.
 */
package com.vivo.space.fenlalin.callcheck;

import android.database.Cursor;
import android.view.View;

import com.vivo.space.forum.activity.fragment.CommentListFragment;
import com.vivo.space.forum.activity.fragment.PersonalCreateGroupChatFragment;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.live.controller.LiveCommentController2;
import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.service.activity.ServiceCenterPageActivity;

import app.ui.TaskRunnable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.welrolor.SingleUseValue;

/** Callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckResultCallback implements Function1 {
    /**
     * Values 0 to 5 have their own cases; every other value runs the service center branch.
     */
    public final int selector;
    /**
     * Must be of the type the chosen branch casts to, otherwise invoke throws ClassCastException.
     */
    public final Object target;

    public CallCheckResultCallback(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((AutoCallCheckFragment) obj2).onProgressChanged((Float) obj);
                return Unit.INSTANCE;
            case 1:
                return CommentListFragment.onDetailAction((CommentListFragment) obj2, (ActionDto) obj);
            case 2:
                return PersonalCreateGroupChatFragment.onGroupListLoaded((PersonalCreateGroupChatFragment) obj2, (List) obj);
            case 3:
                ImagePickerFragment.onCursorLoaded((ImagePickerFragment) obj2, (Cursor) obj);
                return Unit.INSTANCE;
            case 4:
                LiveCommentController2 liveCommentController = (LiveCommentController2) obj2;
                View commentLayout = liveCommentController.getCommentLayout();
                // With no comment layout there is no view to post to, so the task is skipped
                // rather than run at once.
                if (commentLayout != null) {
                    // postDelayed queues a TaskRunnable, built from the controller and the int 1,
                    // to run 200 milliseconds later. This callback returns Unit before that task
                    // runs.
                    commentLayout.postDelayed(new TaskRunnable(liveCommentController, 1), 200L);
                }
                return Unit.INSTANCE;
            case 5:
                return MessageSessionListActivity.onSessionsLoaded((MessageSessionListActivity) obj2, (List) obj);
            default:
                ServiceCenterPageActivity.onServiceOrderListChanged((ServiceCenterPageActivity) obj2, (SingleUseValue) obj);
                return Unit.INSTANCE;
        }
    }
}
