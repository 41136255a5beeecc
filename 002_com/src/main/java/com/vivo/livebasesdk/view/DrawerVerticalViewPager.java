/*
 * Extends a vertical view pager in two ways: touch paging can be switched off, and when tips are
 * enabled a vertical drag of more than 300 pixels shows a toast with the tip text. Tip mode takes
 * precedence in interception, where onInterceptTouchEvent always returns false and tracks down,
 * move and up only to decide when to queue a tip. A pool task counts the toasts per day in shared
 * preferences and caps them at maxTipTimes. Once the cap is reached it clears the tip text, so
 * later drags stop queueing work.
 */
package com.vivo.livebasesdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.space.widget.VerticalViewPager;
import com.vivo.live.baselibrary.livebase.utils.ToastUtils;

import java.util.Calendar;

import app.cache4.LiveSharedPrefs;
import app.cache4.LiveSpCache;

import app.util6.AsyncExecutors;
import app.util6.LiveSdkLog;

public class DrawerVerticalViewPager extends VerticalViewPager {
    /**
     * Y of the last down event, where 0 means no gesture is tracked, so a down exactly at y=0
     * never leads to a tip.
     */
    private float downY;
    private int maxTipTimes;
    private String tipText;
    /**
     * Allows at most one queued tip per gesture and is reset on each down and up.
     */
    private boolean tipShown = false;
    private boolean touchBlocked;
    private boolean tipsEnabled;

    public DrawerVerticalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * maxTimes is not checked here; the pool task reads it later when a tip runs.
     */
    public final void configureTips(int maxTimes, String text, boolean enabled) {
        this.tipsEnabled = enabled;
        setTipText(text);
        this.maxTipTimes = maxTimes;
    }

    public final void setTouchBlocked(boolean blocked) {
        this.touchBlocked = blocked;
    }

    /**
     * The pool task also calls this to clear the text after the daily cap is hit.
     */
    public final synchronized void setTipText(String text) {
        this.tipText = text;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // In tip mode the method never intercepts, so paging by drag is not started from here.
        if (this.tipsEnabled) {
            int action = motionEvent.getAction();
            // The action codes are 0 for ACTION_DOWN, 1 for ACTION_UP and 2 for ACTION_MOVE.
            if (action != 0) {
                if (action != 1) {
                    // A move queues the task only once per gesture, only while touch is not
                    // blocked, only after a recorded down, and only beyond 300 px: a down at 500
                    // and a move to 850 gives 350, which qualifies.
                    if (action == 2 && !this.tipShown && !this.touchBlocked && this.downY != 0.0f && Math.abs(motionEvent.getY() - this.downY) > 300.0f && !TextUtils.isEmpty(this.tipText)) {
                        AsyncExecutors.getThreadPool().execute(new Runnable() {
                            @Override
                            public final void run() {
                                // Counts the tips shown today; the count restarts when the day changes.
                                int maxTimes = DrawerVerticalViewPager.this.maxTipTimes;
                                // Field 6 is DAY_OF_YEAR, so the comparison below uses the day
                                // number alone, without the year.
                                int today = Calendar.getInstance().get(6);
                                LiveSharedPrefs store = LiveSpCache.getInstance().getDefault();
                                int currentTimes = 0;
                                // The stored day is read before it is overwritten with today, so
                                // the check below sees the previous run's day.
                                int savedDay = store.getInt("is_current_day___FORBID_SCROLL_TIPS_TIMES", 0);
                                LiveSpCache.getInstance().getDefault().setInt("is_current_day___FORBID_SCROLL_TIPS_TIMES", today);
                                // On the same day the stored count continues; on a new day it is
                                // reset to 0. With maxTimes 3 and a stored 2, a toast shows and 3
                                // is stored; the next drag finds 3 and clears the text.
                                if (savedDay == today) {
                                    currentTimes = LiveSpCache.getInstance().getDefault().getInt("FORBID_SCROLL_TIPS_TIMES", 0);
                                } else {
                                    LiveSpCache.getInstance().getDefault().setInt("FORBID_SCROLL_TIPS_TIMES", 0);
                                }
                                LiveSdkLog.debug("TimeUtils", "currentTimes = " + currentTimes);
                                if (currentTimes < maxTimes) {
                                    LiveSpCache.getInstance().getDefault().setInt("FORBID_SCROLL_TIPS_TIMES", currentTimes + 1);
                                    ToastUtils.showShortToast(DrawerVerticalViewPager.this.tipText);
                                    return;
                                }
                                // Empty text makes the isEmpty check on the UI thread skip every
                                // later drag until setTipText or configureTips supplies text
                                // again.
                                DrawerVerticalViewPager.this.setTipText("");
                            }
                        });
                        // Set right after queueing, so further moves in the same gesture don't
                        // queue another task.
                        this.tipShown = true;
                    }
                } else {
                    this.tipShown = false;
                    this.downY = 0.0f;
                }
            } else {
                this.tipShown = false;
                this.downY = motionEvent.getY();
            }
            return false;
        } else if (this.touchBlocked) {
            return false;
        } else {
            return super.onInterceptTouchEvent(motionEvent);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // This check is independent of tip mode, so blocking also applies when tips are enabled.
        if (this.touchBlocked) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }
}
