/*
 * Click handler for the details button of a send-result prompt. It opens
 * ForumSendPostResultDialogFragment with the stored status bean and source value. The topic and
 * circle arguments are always passed as empty strings, so the dialog opens with no topic or circle
 * context.
 */
package com.vivo.space.forum.share.helper;

import android.os.Bundle;
import android.view.View;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.forum.share.fragment.ForumSendPostResultDialogFragment;
import com.vivo.space.forum.utils.SharePostStatusBean;

public final class SendPostResultClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the dialog receives it as its "statusBean" parcelable.
     */
    public final SharePostStatusBean statusBean;
    public final int viewFrom;
    public final NoticeBaseActivity activity;

    public SendPostResultClickListener(SharePostStatusBean statusBean, int viewFrom, NoticeBaseActivity activity) {
        this.statusBean = statusBean;
        this.viewFrom = viewFrom;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharePostStatusBean statusBean = this.statusBean;
        // A null status bean makes the click do nothing.
        if (statusBean != null) {

            ForumSendPostResultDialogFragment s = new ForumSendPostResultDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("statusBean", statusBean);
            bundle.putInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", viewFrom);
            bundle.putString("KEY_TOPIC_ID", "");
            bundle.putString("KEY_TOPIC_NAME", "");
            bundle.putString("CIRCLE_ID", "");
            bundle.putString("CIRCLE_NAME", "");
            s.setArguments(bundle);
            // The activity's support fragment manager hosts the dialog under the "dialog" tag.
            s.show(activity.getSupportFragmentManager(), "dialog");
        }
    }
}
