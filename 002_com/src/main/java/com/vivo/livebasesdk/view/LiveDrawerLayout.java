/*
 * Narrows DrawerLayout's touch interception. It records the X of each down, and on a move to the
 * right of that point it declines to intercept and leaves the gesture to the children. Every other
 * event, including leftward moves, goes to DrawerLayout's own logic, and each up event is also
 * logged.
 */
package com.vivo.livebasesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util6.LiveSdkLog;

public class LiveDrawerLayout extends DrawerLayout {
    private int downX;

    public LiveDrawerLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                // A down at x=100 and a move to 140 gives +40 and returns false; a move to 90
                // gives -10 and falls through to the superclass.
                if (action == 2 && motionEvent.getX() - this.downX > 0) {
                    return false;
                }
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(motionEvent);
                LiveSdkLog.debug("VoiceRoomDrawerLayout", sb.toString());
            }
        } else {
            // Truncated to int, while later moves compare their raw float X against it.
            this.downX = (int) motionEvent.getX();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public LiveDrawerLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
