/*
 * Function1 adapter whose type selects the callback: type 0 reports an upload error string on
 * ForumPostCropActivity, and any other type hands a ForumCommentItemBean to
 * ForumPostDetailListActivity as the hot comment. invoke returns whatever that static method
 * returns, and the activity must match the cast for its type.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.entity.ForumCommentItemBean;

import kotlin.jvm.functions.Function1;

public final class ActivityResultFunction implements Function1 {
    public final int type;
    public final ForumBaseActivity activity;

    public ActivityResultFunction(ForumBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (type) {
            default:
                return ForumPostDetailListActivity.updateHotComment((ForumPostDetailListActivity) activity, (ForumCommentItemBean) obj);
            case 0:
                return ForumPostCropActivity.showUploadError((ForumPostCropActivity) activity, (String) obj);
        }
    }
}
