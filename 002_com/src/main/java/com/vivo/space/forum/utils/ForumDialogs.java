/*
 * Builds the confirmation dialogs for block, comment-area, bottom, digest and cancel-top actions.
 * Every method follows the same steps. It picks string resources and passes the message resource
 * to W. It passes the confirm resource and its listener to S, and the dismiss resource with
 * ForumPushSettingsDialogListener(2) to M. It then takes the u_2 from G_2 and passes true to
 * setCanceledOnTouchOutside before returning it. In the first four methods the boolean argument
 * switches between the text set for undoing the action and the one for applying it. The invoker
 * reaches only the confirm listener.
 */
package com.vivo.space.forum.utils;

import android.content.Context;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.ForumPushSettingsDialogListener;
import com.vivo.space.forum.activity.fragment.ForumDeferredInvoker;
import com.vivo.space.forum.activity.fragment.VideoDetailDataInvoker;
import com.vivo.space.forum.activity.fragment.VideoDetailInvoker;
import com.vivo.space.forum.activity.fragment.VideoDetailFlagInvoker;
import com.vivo.space.forum.activity.fragment.VideoDetailStringInvoker;
import com.vivo.space.forum.share.fragment.DialogCallbackListener;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class ForumDialogs {
    /**
     * isCancel true selects the cancel_block message, cancel_block confirm text and keep_block
     * dismiss text; false selects the block message, sure_block and exit. The confirm button wraps
     * invoker in RunnableClickListener.
     */
    public static u_2
    createBlockDialog(Context context, boolean isCancel, VideoDetailDataInvoker invoker) {
        int dialogTitle = isCancel ?
                R.string.space_forum_post_detail_cancel_block_dialog_message :
                R.string.space_forum_post_detail_block_dialog_message;
        int dialogButton = isCancel ? R.string.space_forum_post_detail_cancel_block : R.string.space_forum_sure_block;
        int dialogCancelButton = isCancel ? R.string.space_forum_post_detail_keep_block : R.string.space_forum_exit;

        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(
                context,
                -2
        );
        builder.W(dialogTitle);
        builder.S(dialogButton, new RunnableClickListener(invoker));
        builder.M(dialogCancelButton, new ForumPushSettingsDialogListener(2));


        u_2 dialog = builder.G_2();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * isOpen true selects the close_comment texts and false the open_comment texts; unlike the
     * other flagged dialogs, the dismiss text is exit in both cases. The confirm button goes
     * through DialogCallbackListener with mode 1.
     */
    public static u_2
    createCommentDialog(Context context, boolean isOpen, VideoDetailFlagInvoker invoker) {
        int dialogTitle = isOpen ?
                R.string.space_forum_post_detail_close_comment_dialog_message :
                R.string.space_forum_post_detail_open_comment_dialog_message;
        int dialogButton = isOpen ?
                R.string.space_forum_post_detail_close_comment_area : R.string.space_forum_post_detail_open_comment_area;
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(
                context,
                -2
        );
        builder.W(dialogTitle);
        builder.S(dialogButton, new DialogCallbackListener(1, invoker));
        builder.M(R.string.space_forum_exit, new ForumPushSettingsDialogListener(2));
        u_2 dialog = builder.G_2();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * Same shape as createBlockDialog but with the bottom texts; the confirm button runs through
     * ActionDialogClickListenerTwo.
     */
    public static u_2
    createBottomDialog(Context context, boolean isCancel, VideoDetailInvoker invoker) {
        int dialogTitle = isCancel ?
                R.string.space_forum_post_detail_cancel_bottom_dialog_message :
                R.string.space_forum_post_detail_bottom_dialog_message;
        int dialogButton = isCancel ?
                R.string.space_forum_post_detail_cancel_bottom : R.string.space_forum_sure_bottom;
        int dialogCancelButton = isCancel ?
                R.string.space_forum_post_detail_keep_bottom : R.string.space_forum_exit;
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(
                context,
                -2
        );
        builder.W(dialogTitle);
        builder.S(dialogButton, new ActionDialogClickListenerTwo(invoker));
        builder.M(dialogCancelButton, new ForumPushSettingsDialogListener(2));
        u_2 dialog = builder.G_2();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Same shape with the diggest texts and ActionDialogClickListener; isCancel false gives
     * sure_diggest and exit.
     */
    public static u_2
    createDiggestDialog(Context context, boolean isCancel, ForumDeferredInvoker invoker) {
        int dialogTitle = isCancel ?
                R.string.space_forum_post_detail_cancel_diggest_dialog_message :
                R.string.space_forum_post_detail_diggest_dialog_message;
        int dialogButton = isCancel ?
                R.string.space_forum_post_detail_cancel_diggest : R.string.space_forum_sure_diggest;
        int dialogCancelButton = isCancel ?
                R.string.space_forum_post_detail_keep_diggest : R.string.space_forum_exit;

        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(
                context,
                -2
        );
        builder.W(dialogTitle);
        builder.S(dialogButton, new ActionDialogClickListener(invoker));
        builder.M(dialogCancelButton, new ForumPushSettingsDialogListener(2));

        u_2 dialog = builder.G_2();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Takes no flag, so its texts are fixed; the confirm button uses ConfirmClickListener, so a
     * click calls invoker.invoke() directly.
     */
    public static u_2
    createCancelTopDialog(Context context, VideoDetailStringInvoker invoker) {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(
                context,
                -2
        );
        builder.W(R.string.space_forum_post_detail_cancel_cancel_top_dialog_message);
        builder.S(R.string.space_forum_cancel_top, new ConfirmClickListener(invoker));
        builder.M(R.string.space_forum_post_detail_keep_top, new ForumPushSettingsDialogListener(2));
        u_2 dialog = builder.G_2();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
