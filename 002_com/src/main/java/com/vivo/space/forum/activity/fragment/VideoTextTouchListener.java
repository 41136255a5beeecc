/*
 * Lets the video introduction text scroll inside its folding layout. While that text can still
 * scroll up or down, a touch on it asks the fold layout's parent not to intercept the gesture.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.R;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.forum.widget.FoldForVideoTextLayout;

public final class VideoTextTouchListener implements View.OnTouchListener {
    public final FoldForVideoTextLayout foldLayout;

    public VideoTextTouchListener(FoldForVideoTextLayout foldForVideoTextLayout) {
        this.foldLayout = foldForVideoTextLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.video_introduce && (view.canScrollVertically(-1) || view.canScrollVertically(1))) {
            this.foldLayout.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event unconsumed, so the text view still handles its own
        // scrolling.
        return false;
    }
}
