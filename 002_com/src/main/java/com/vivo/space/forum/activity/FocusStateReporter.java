/*
 * Tells the page's web editor, through its JavaScript bridge, which field holds focus. On each run
 * it reads whether the face, image and link buttons of the native input bar are clickable. It then
 * calls the script function titleFocus or editorFocus, each with an empty argument and no result
 * callback.
 */
package com.vivo.space.forum.activity;

public final class FocusStateReporter implements Runnable {
    public final PostLongTextActivity activity;

    @Override
    public final void run() {
        // the title has focus while none of the editor tool buttons is clickable
        if (!this.activity.mInputView.getInputBar().getFaceButton().isClickable()
                && !this.activity.mInputView.getInputBar().getSelectImageIv().isClickable()
                && !this.activity.mInputView.getInputBar().getPublishLinkIv().isClickable()) {
            this.activity.mJsBridge.evaluateJs("titleFocus", "", null);
        } else {
            this.activity.mJsBridge.evaluateJs("editorFocus", "", null);
        }
    }

    public FocusStateReporter(PostLongTextActivity postLongTextActivity) {
        this.activity = postLongTextActivity;
    }
}
