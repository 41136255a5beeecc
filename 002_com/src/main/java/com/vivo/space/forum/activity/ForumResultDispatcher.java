/*
 * Turns three result callbacks into one Kotlin Function1 whose branch is fixed by type at
 * construction, with target being the screen or view that receives the value.
 */
package com.vivo.space.forum.activity;

import android.app.Activity;
import android.content.Intent;

import com.vivo.space.forum.contact.SelectContactDialogFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Type 0 needs a ForumVideoCoverActivity target, 1 a SelectContactDialogFragment, and any type
 * above 2 a LivePageCoverageCustomView; type 2 does nothing.
 */
public final class ForumResultDispatcher implements Function1 {
    public final int type;
    public final Object target;

    public ForumResultDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Case 0 returns the chosen cover to the caller: the PostEditCoverBean goes into a new Intent
     * under "coverPath", the result is set to RESULT_OK, and only then does the activity finish,
     * so the caller receives the cover.
     */
    @Override
    public final Object invoke(Object p1) {
        Object target = this.target;
        switch (type) {
            case 0:
                PostEditCoverBean event = (PostEditCoverBean) p1;
                int i = ForumVideoCoverActivity.DEFAULT_STATE;
                Intent intent = new Intent();
                intent.putExtra("coverPath", event);
                ForumVideoCoverActivity forumVideoCoverActivity = (ForumVideoCoverActivity) target;
                forumVideoCoverActivity.setResult(Activity.RESULT_OK, intent);
                forumVideoCoverActivity.finish();
                return Unit.INSTANCE;
            case 1:
                return SelectContactDialogFragment.appendContacts((SelectContactDialogFragment) target, (List) p1);
            case 2:
                return Unit.INSTANCE;
            // Negative types also land here, so they too need a LivePageCoverageCustomView target
            // and a String argument.
            default:
                return LivePageCoverageCustomView.handleOfficialEnter((LivePageCoverageCustomView) target, (String) p1);
        }
    }
}
