package com.vivo.space.ui.manage.customservice;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.res.CommonDialog;

import java.util.ArrayList;

/**
 * The send button of the share-media dialog: the shared picture or video goes out, then the
 * caption typed under it as a text message; the dialog closes. Nothing is sent once the screen
 * has released its controllers.
 */
final class SendMediaClickListener implements DialogInterface.OnClickListener {
    private final CustomServiceActivity activity;
    private final LocalMedia media;
    private final EditText inputText;
    private final CommonDialog dialog;

    SendMediaClickListener(CustomServiceActivity activity, LocalMedia media, EditText inputText, CommonDialog dialog) {
        this.activity = activity;
        this.media = media;
        this.inputText = inputText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (activity.messageController != null) {
            ArrayList<LocalMedia> list = new ArrayList<LocalMedia>();
            list.add(media);
            activity.messageController.sendMedia(list);
            String caption = inputText.getText().toString();
            if (!TextUtils.isEmpty(caption.trim())) {
                activity.messageController.sendText(caption);
            }
        }
        dialog.dismiss();
    }
}
