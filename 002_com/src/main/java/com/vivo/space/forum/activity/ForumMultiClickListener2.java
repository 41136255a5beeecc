/*
 * Click handler whose kind code picks one of four actions on its target: upload a cropped image,
 * clear a video-list draft and refresh, or open the long-text vote page. Any other kind starts
 * nickname selection in the dialog controller.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.utils.ForumNickNameSelectDialogController;

import route.RouterHelper;
import app.stats.VivoDataReportUtils;

public final class ForumMultiClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ForumMultiClickListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ForumCropActivity) obj).uploadCroppedImage();
                return;
            case 1:
                ForumVideoListActivity.clearDraftAndRefresh((ForumVideoListActivity) obj);
                return;
            case 2:
                int i2 = PostLongTextActivity.ZERO_VALUE;
                PostLongTextActivity postLongTextActivity = (PostLongTextActivity) obj;
                postLongTextActivity.getClass();
                RouterHelper.getInstance().getClass();
                // Opens the vote page through the router path, passing the activity and request
                // code 54, then reports a trace event with no extra parameters.
                RouterHelper.build("/forum/postLongTextVote").navigation(postLongTextActivity, 54);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "002|006|01|077", null);
                return;
            default:
                ForumNickNameSelectDialogController.selectForumNickName((ForumNickNameSelectDialogController) obj);
                return;
        }
    }
}
