/*
 * Hides the owning controller's input area when the input widget fires its action; when the
 * container is already hidden, nothing happens.
 */
package com.vivo.space.forum.layout;

import com.vivo.space.component.widget.input.InputActionCallback;

public final class InputHideCallback implements InputActionCallback {

    final ForumBottomInputController owner;

    InputHideCallback(ForumBottomInputController forumBottomInputController) {
        this.owner = forumBottomInputController;
    }

    @Override // com.vivo.space.component.widget.input.InputActionCallback
    public final void onAction() {
        ForumBottomInputController forumBottomInputController = this.owner;
        if (forumBottomInputController.isInputContainerVisible()) {
            forumBottomInputController.setInputVisible(false);
        }
    }
}
