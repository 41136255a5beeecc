/*
 * Adapts single-argument Kotlin callbacks to several screens: the kind fixed at construction picks
 * how the held object and the incoming argument are cast and which handler receives them. Cases 1,
 * 3, 5 and the default return whatever their static handler returns, while cases 0, 2 and 4 return
 * Unit themselves. The object and the kind must match, because each case casts obj to its own type
 * and a mismatch throws ClassCastException when invoke runs.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Intent;

import app.imagepicker.model.PickedMediaListWrapper;

import com.vivo.space.forum.activity.PostEditCoverBean;
import com.vivo.space.forum.share.activity.ForumSelectLongTextCoverActivity;
import com.vivo.space.forum.share.fragment.ShareTextFragment;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.message.MessageSessionListActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityResultDispatcher implements Function1 {
    /**
     * Chooses the branch in invoke: 0 to 5 select a named case, and every other value, negative
     * ones included, falls to the session-list default.
     */
    public final int kind;
    public final Object obj;

    public ActivityResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.obj = obj;
    }

    /**
     * The argument's expected type depends on kind: a String for 1, a PostEditCoverBean for 2, a
     * List for 3 and the default, a PickedMediaListWrapper for 4 and a Boolean for 5.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return PersonalCreateGroupChatFragment.onGroupChatCreated((PersonalCreateGroupChatFragment) this.obj, (String) obj);
            case 2:
                // Logs the cover id, packs the chosen bean under "editImgBean" and sets it as the
                // activity's result with -1 (Activity.RESULT_OK) before finish(), so the caller
                // receives the bean once the activity closes.
                PostEditCoverBean bean = (PostEditCoverBean) obj;
                int i = ForumSelectLongTextCoverActivity.DEFAULT_VALUE;
                com.vivo.space.lib.utils.LogUtils.debug("ForumSelectLongTextCoverActivity", bean.getCoverId().toString());
                Intent intent = new Intent();
                intent.putExtra("editImgBean", bean);
                ForumSelectLongTextCoverActivity forumSelectLongTextCoverActivity = (ForumSelectLongTextCoverActivity) this.obj;
                forumSelectLongTextCoverActivity.setResult(-1, intent);
                forumSelectLongTextCoverActivity.finish();
                return Unit.INSTANCE;
            case 3:
                return ShareTextFragment.insertPickedImages((ShareTextFragment) this.obj, (List) obj);
            case 4:
                ImagePickerFragment.onImagePickCompleted((ImagePickerFragment) this.obj, (PickedMediaListWrapper) obj);
                return Unit.INSTANCE;
            case 5:
                return LivePageCoverageCustomView.onShoppingBagBindingReady((LivePageCoverageCustomView) this.obj, (Boolean) obj);
            default:
                return MessageSessionListActivity.onSessionSelected((MessageSessionListActivity) this.obj, (List) obj);
        }
    }
}
