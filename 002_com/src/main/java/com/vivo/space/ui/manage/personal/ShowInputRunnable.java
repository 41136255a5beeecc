package com.vivo.space.ui.manage.personal;

import com.vivo.space.web.command.InputRequest;

/** Opens the conversation's input bar once the screen is laid out (510 characters at most). */
final class ShowInputRunnable implements Runnable {
    private final PrivateLetterSendActivity activity;

    ShowInputRunnable(PrivateLetterSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        InputRequest request = new InputRequest();
        request.mMaxContent = 510;
        activity.inputController.show(request);
    }
}
