/*
 * Reacts to keyboard-panel callbacks for a SmartInputView's edit text. A submitted face code is
 * inserted unless faceCounter already reports maxFaces matches, in which case a reminder toast is
 * shown instead. A dismissed-panel event is sent to the edit text as a delete key press, and a
 * panel request does nothing. Both active handlers do nothing when the view has no edit text.
 */
package com.vivo.space.component.widget.input;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.exoplayer2.k1_2;
import com.vivo.space.component.R;
import com.vivo.space.lib.utils.LogUtils;

import app.face.text.FaceManager;
import ui.toast.ToastUtils;

public final class FaceSelectListener implements KeyBoardCallback {
    final SmartInputView inputView;
    final FaceTextWatcher faceCounter;
    final int maxFaces;

    @Override
    public final void onTextSubmitted(String value) {
        k1_2.c("onFaceSelected faceCode=", value, "SmartInputView");
        SmartInputView view = this.inputView;
        EditText editText = view.getEditText();
        if (editText != null) {
            // The limit is inclusive: with maxFaces 10, a count of 10 shows the toast and inserts
            // nothing, while 9 lets the face in.
            if (this.faceCounter.getMatchCount() >= this.maxFaces) {
                ToastUtils.makeToastFromString(view.getContext(), 0, view.getContext().getResources().getString(R.string.space_component_send_face_too_much_reminder)).show();
            } else {
                FaceManager.insertFace(editText, value);
            }
        }
    }

    @Override
    public final void onPanelDismissed() {
        LogUtils.error("SmartInputView", "faceDeleteButtSelected ");
        View editText = this.inputView.getEditText();
        if (editText != null) {
            int defaultValue = FaceManager.DEFAULT_FLAG;
            KeyEvent event = new KeyEvent(0, KeyEvent.KEYCODE_DEL);
            editText.onKeyDown(67, event);
        }
    }

    @Override
    public final void onPanelRequested() {
    }

    FaceSelectListener(SmartInputView inputView, FaceTextWatcher faceCounter, int maxFaces) {
        this.inputView = inputView;
        this.faceCounter = faceCounter;
        this.maxFaces = maxFaces;
    }
}
