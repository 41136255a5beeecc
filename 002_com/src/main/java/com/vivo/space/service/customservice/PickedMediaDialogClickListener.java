/*
 * Dialog button listener that hands the activity, the picked media and the text field to the
 * activity's share handler, whichever button was pressed.
 */
package com.vivo.space.service.customservice;

import android.content.DialogInterface;
import android.widget.EditText;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

public final class PickedMediaDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final PickedMedia media;
    public final CustomServiceActivity activity;

    public PickedMediaDialogClickListener(CustomServiceActivity customServiceActivity, PickedMedia pickedMedia, EditText editText) {

        this.activity = customServiceActivity;
        this.media = pickedMedia;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The field object is passed, not a text snapshot, so its content is whatever it holds
        // when the button is clicked.
        EditText editText = this.input;

        CustomServiceActivity.handleShareMedia2(activity, media, editText);

    }
}
