package com.vivo.space.ui.manage.personal;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The letter's edit box takes the focus: the receiver area gives up its focus, so its tags fold
 * away while the letter is written.
 */
final class PickerListener implements View.OnFocusChangeListener {
    private final PrivateLetterWriteActivity activity;
    private final RelativeLayout receiverArea;

    PickerListener(PrivateLetterWriteActivity activity, RelativeLayout receiverArea) {
        this.activity = activity;
        this.receiverArea = receiverArea;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.friendsContainer.clearFocus();
            activity.receiverGroup.setVisibility(View.GONE);
            receiverArea.requestLayout();
        }
    }
}
