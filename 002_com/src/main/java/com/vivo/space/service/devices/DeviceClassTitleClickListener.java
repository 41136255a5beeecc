/*
 * Handles two unrelated clicks by the mode fixed at construction. Mode 0 shows a dialog built from
 * a device class's title and tips, using the view holder's Context, with one neutral button. Any
 * other mode passes a top reply, a Context and a comment delegate to
 * CommentItemDelegate.onMedalClick. The holder field therefore holds a view holder in one branch
 * and a Context in the other.
 */
package com.vivo.space.service.devices;

import com.vivo.space.lib.R;
import android.content.Context;
import android.view.View;

import com.torviria.widget.dialog.u_2;
import app.ui.DialogUtils;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import welratia.DeviceClassUi;
import forum.delegate.CommentItemDelegate;

public final class DeviceClassTitleClickListener implements View.OnClickListener {
    public final int mode;
    public final Object source;
    public final Object holder;
    public final Object data;

    public DeviceClassTitleClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.mode = i;
        this.source = obj;
        this.holder = obj2;
        this.data = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Context context = ((DeviceClassTitleDelegate.ViewHolder) this.holder).itemView.getContext();
                String title = ((DeviceClassUi) this.data).getTitle();
                String tips = ((DeviceClassUi) this.data).getTips();
                ((DeviceClassTitleDelegate) this.source).getClass();
                SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(context, -1);
                spaceVDialogBuilder.setTitle(title);
                spaceVDialogBuilder.setMessage(tips);
                // DismissDialogClickListener only dismisses, so this button closes the dialog and
                // does nothing else.
                spaceVDialogBuilder.setNeutralButton(R.string.space_lib_i_know, new DismissDialogClickListener());
                u_2 dialog = spaceVDialogBuilder.createDialog();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                DialogUtils.showDialogWithColors(dialog, false);
                // -3 is the value of DialogInterface.BUTTON_NEUTRAL, the only button kind added
                // above.
                DialogUtils.setButtonColors(dialog, -3);
                return;
            }
            default: {
                // Every mode other than 0 comes here, with the fields cast to the reply bean,
                // Context and delegate.
                CommentItemDelegate.onMedalClick((ForumCommentItemBean.TopReplyDtosBean)this.source, (Context)this.holder, (CommentItemDelegate)this.data);
            }
        }
    }
}
