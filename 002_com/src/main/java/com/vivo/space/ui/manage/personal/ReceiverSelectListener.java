package com.vivo.space.ui.manage.personal;

import android.view.ViewGroup;

import com.vivo.space.widget.ReceiverListener;

/** The receiver tags need another height (more or fewer rows): the tag group takes it. */
final class ReceiverSelectListener implements ReceiverListener {
    private final PrivateLetterWriteActivity activity;

    ReceiverSelectListener(PrivateLetterWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentHeightChanged(int height) {
        ViewGroup.LayoutParams lp = activity.receiverGroup.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            activity.receiverGroup.setLayoutParams(lp);
        }
    }
}
