/*
 * Shows the outcome of sending a share post. The status kind chooses the message: 1 gives the
 * success text, 2 the failure text, and any other value, including a null bean, gives no text and
 * no UI at all. On success, a ForumSendPostToastLayout is added to relateArea, and its animation
 * removes it again through ToastRemovalAction. On failure, a DialogBuilder prompt is shown over
 * contentView, and its button opens the result dialog through SendPostResultClickListener.
 */
package com.vivo.space.forum.share.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.forum.utils.SharePostStatusBean;
import com.vivo.space.forum.widget.ForumSendPostToastLayout;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.device.SystemInfoUtils;
import dialog.DialogBuilder;
import app.dimen.ResourceUtils;

public final class SendPostResultPresenter {
    /**
     * Shows the result of sending a share post: a toast on success, a prompt with a details button otherwise.
     */
    public static void show(NoticeBaseActivity activity, View contentView, SharePostStatusBean statusBean, int from, ViewGroup relateArea) {
        String showToastTxt = "";
        Integer kind = statusBean != null ? statusBean.getKind() : null;
        if (kind != null && kind == 1) {
            showToastTxt = ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_send_post_result_success);
        } else if (kind != null && kind == 2) {
            showToastTxt = ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_send_post_result_failed);
        }
        // An empty text means the kind was neither 1 nor 2, and in that case nothing is shown.
        boolean showToast = !TextUtils.isEmpty(showToastTxt);
        if (showToast) {
            // The prompt color depends on the device check and on night mode. It is computed for
            // both outcomes, but only the dialog branch uses it.
            int newTextColor = SystemInfoUtils.isIqooDeviceByModelName() ?
                    ((LibExtendHelper.updateNightMode(activity.getResources().getConfiguration())) ? ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F1BB30) : ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F0B419))
                    :
                    ((LibExtendHelper.updateNightMode(activity.getResources().getConfiguration())) ? ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_546fff) : ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_546fff));

            // At this point the kind is 1 or 2, so this test separates success from failure, and
            // kind 2 goes to the dialog.
            boolean siScene = statusBean != null && statusBean.getKind() == 1;
            if (siScene) {
                ForumSendPostToastLayout forumSendPostToastLayout = new ForumSendPostToastLayout(activity, null);
                ForumSendPostToastLayout toastLayout = forumSendPostToastLayout;
                toastLayout.getToastView().getTextView().setText(showToastTxt);

                // Added to relateArea first; the fade-out at the end of the toast's animation removes it.
                relateArea.addView(toastLayout);
                // ToastRemovalAction gets the same parent and layout, so the removal undoes
                // exactly the addView above.
                toastLayout.getToastView().startToastAnimation(new ToastRemovalAction(relateArea, toastLayout));
            } else {
                DialogBuilder dialogBuilder = new DialogBuilder(activity, contentView, showToastTxt);
                dialogBuilder.reset();
                // The listener keeps the status bean and the from value, which become the dialog's
                // arguments when the button is clicked.
                dialogBuilder.setButton(ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_send_post_result_click), new SendPostResultClickListener(statusBean, from, activity));
                dialogBuilder.setColor(newTextColor);
                dialogBuilder.show();
            }
        }
    }
}
