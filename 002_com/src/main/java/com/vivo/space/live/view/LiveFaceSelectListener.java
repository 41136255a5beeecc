/*
 * Handles picks from the live input face panel for one input view. A member face is sent at once
 * as a comment by the coverage view registered for the current room position. An ordinary face
 * code is inserted into the edit text, and dismissing the panel sends a delete key to the edit
 * text.
 */
package com.vivo.space.live.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.face.text.FaceManager;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.live.controller.LiveMemberFaceSelectListener;
import com.vivo.space.live.entity.LiveMemberFace;
import com.vivo.space.lib.utils.LogUtils;
import liveroom.LiveManager;

public final class LiveFaceSelectListener implements LiveMemberFaceSelectListener {
    final LiveInputView inputView;

    LiveFaceSelectListener(LiveInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onMemberFaceSelected(LiveMemberFace memberFace) {
        ForumExtend.log("item = " + new LiveInputBar.ReplyContentDto(memberFace.getFaceCode()),
                "LiveInputView", "v");
        // The room's view is looked up by this input's room position, so the comment goes to
        // whichever view LiveManager holds for that position.
        int roomPosition = ((LivePageCoverageCustomView) this.inputView.getCoverageView()).getRoomPosition();
        View roomView = LiveManager.getInstance().getListener(roomPosition);
        LivePageCoverageCustomView livePageCoverageCustomView = roomView instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) roomView : null;
        // If that view is missing or is not a coverage view, the face is dropped and nothing is
        // sent.
        if (livePageCoverageCustomView != null) {
            livePageCoverageCustomView.sendComment(new LiveInputBar.ReplyContentDto(memberFace.getFaceCode()));
        }
    }

    @Override
    public final void onPanelDismissed() {
        LogUtils.error("LiveInputView", "faceDeleteButtSelected ");
        EditText editText = this.inputView.getEditText();
        if (editText != null) {
            // 67 is KeyEvent.KEYCODE_DEL and action 0 is ACTION_DOWN, so this deletes one
            // character before the cursor; with no edit text the step is skipped.
            editText.onKeyDown(67, new KeyEvent(0, 67));
        }
    }

    @Override
    public final void onPanelRequested() {
    }

    @Override
    public final void onTextSubmitted(String faceCode) {
        com.google.android.exoplayer2.k1_2.c("onFaceSelected faceCode=", faceCode, "LiveInputView");
        EditText editText = this.inputView.getEditText();
        if (editText != null) {
            // The face is inserted by FaceManager at the edit text rather than sent, so it stays
            // in the draft until the user submits.
            FaceManager.insertFace(editText, faceCode);
        }
    }
}
