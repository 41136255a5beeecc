package com.vivo.space.ui.feedback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * While the feedback text box can scroll, a drag in it scrolls the text rather than the page.
 */
final class InfoTouchListener implements View.OnTouchListener {
    private final QuickFeedBackActivity activity;

    InfoTouchListener(QuickFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (QuickFeedBackActivity.canVerticalScroll((EditText) v)) {
            boolean release = event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL;
            v.getParent().requestDisallowInterceptTouchEvent(!release);
        }
        return false;
    }
}
