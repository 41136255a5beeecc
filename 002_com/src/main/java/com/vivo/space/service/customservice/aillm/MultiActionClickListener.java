/*
 * One click listener shared by three unrelated screens, with the action picked by actionType. Case
 * 0 opens either the album or the media player for a chat item, case 1 starts a recheck activity,
 * and any other value forwards to QuestionStatusDelegate. The three stored objects are untyped and
 * are cast differently in each case, so the caller must pass the types that case expects.
 */
package com.vivo.space.service.customservice.aillm;

import com.vivo.space.alsavex.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.fenlalin.result.FenlaLinDynamicConfigResultActivity;
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData;
import com.vivo.space.fenlalin.view.CheckDynamicHeaderView;
import com.vivo.space.forum.entity.ForumQuestionStatus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse;

import forum.delegate.QuestionStatusDelegate;
import fenlalin.FenlaLinReportHelper;
import app.dimen.ResourceUtils;
import route.RouterHelper;
import app.forum.widget2.ProposalView;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the chat media action, 1 the recheck action; every other value falls through to
     * the question-status action.
     */
    public final int actionType;
    public final Object context;
    public final Object payload;
    public final Object target;

    /**
     * The argument order differs from the field order: the first object is the target, the third
     * is the payload and the fourth is the context.
     */
    public MultiActionClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.actionType = i;
        this.target = obj;
        this.payload = obj2;
        this.context = obj3;
    }

    @Override
    public final void onClick(View v) {
        final Object obj = this.target;
        final Object obj2 = this.context;
        final Object obj3 = this.payload;
        switch (this.actionType) {
            case 0:
                SpaceImageView imageView = (SpaceImageView) obj;
                FakeFlowItem item = (FakeFlowItem) obj3;
                Context context = (Context) obj2;
                // When the image view's visibility is anything other than 0, the item's image URL
                // is opened in the album screen. Otherwise the click is treated as a video click.
                if (imageView.getVisibility() != 0) {
                    RouterHelper.getInstance().build("/app/album_activity").withString("com.vivo.space.ikey.USER_ID", "").withString("com.vivo.space.ikey.FRIEND_IMG_URL", item.getImageUrl()).withString("com.vivo.space.ikey.IMG_MODE", "cts").navigation(context);
                    return;
                }
                QuestionAnswerResponse.QuestionAnswer.AnswerVideo videoBean = item.getVideoBean();
                // A video opens only with a URL and a positive width and height. For example, a
                // video of width 0 makes the click do nothing.
                if (videoBean == null || videoBean.getUrl() == null || videoBean.getWidth() <= 0 || videoBean.getHeight() <= 0) {
                    return;
                }
                int defaultIndex = FakeFlowUtil.DEFAULT_INDEX;
                String url = videoBean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Postcard uri = RouterHelper.getInstance().build("/app/media_activity").withBoolean("com.vivo.space.service.ikey.CTS_MEDIA_FROM_SERVICE_PAGE", true).withString("com.vivo.space.ikey.VIDEO_PLAY_URL", url).withSerializable("com.vivo.space.ikey.VIDEO_DATA", null).withBoolean("com.vivo.space.ikey.IS_FROM_LOGO", false).withBoolean("com.vivo.space.ikey.VIDEO_SENSOR_CHANGED", false).withBoolean("com.vivo.space.ikey.VIDEO_FROM_LOCAL", false).withBoolean("com.vivo.space.ikey.VIDEO_FULL_SCREEN", true).withString("com.vivo.space.ikey.VIDEO_FROM_LOCAL_FOR_SHARE", null);
                // A flag is added only when the context is not an Activity, since starting an
                // activity from other contexts needs it.
                if (!(context instanceof Activity)) {
                    uri.withFlags(268435456);
                }
                uri.navigation(context);
                return;
            case 1:
                CheckDynamicHeaderView checkDynamicHeaderView = (CheckDynamicHeaderView) obj;
                ResultHeaderData resultHeaderData = (ResultHeaderData) obj3;
                FenlaLinDynamicConfigResultActivity fenlaLinDynamicConfigResultActivity = (FenlaLinDynamicConfigResultActivity) obj2;
                // The compose compiler's stability field of the Kotlin view class; read, not used.
                int i = CheckDynamicHeaderView.$stable;
                // startActivity, finish and the report share one try block. If starting the
                // activity throws, the current screen stays open, nothing is reported, and the
                // exception is only logged.
                try {
                    Intent intent = new Intent(checkDynamicHeaderView.getContext(), resultHeaderData.getJumpActivity());
                    checkDynamicHeaderView.getContext().startActivity(intent);
                    // The result screen is finished only after the next activity has been started.
                    fenlaLinDynamicConfigResultActivity.finish();
                    FenlaLinReportHelper.reportReCheckClick(ResourceUtils.getString2(R.string.space_hardware_detect_detail_detect_again));
                    return;
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("CheckDynamicHeaderView", "checkResultReCheck exception: ", e);
                    return;
                }
            default:
                // Here the payload holds the proposal view, the context holds the question status,
                // and the target is the delegate itself.
                final ProposalView proposalView = (ProposalView) obj3;
                final ForumQuestionStatus forumQuestionStatus = (ForumQuestionStatus) obj2;
                QuestionStatusDelegate.onAddedClick((QuestionStatusDelegate) obj, proposalView, forumQuestionStatus);
                return;
        }
    }
}
