/*
 * A draggable, looping picker. Vertical drags add up into offset, and each time offset passes half
 * an item slot the items list rotates by one, so the list wraps around. On release, a Timer runs a
 * ScrollTask every 10 ms that posts to scrollHandler, and scrollHandler eases offset back to zero
 * on the handler's own thread. onMeasure sets the measured flag that onDraw waits for.
 * onDetachedFromWindow cancels the task and the timer, and onTouchEvent builds a new timer when
 * one is needed.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择器View
 */
public class PickerView extends View {
    /**
     * One item slot is lineSpacingRatio * itemHeight = 1.3 * 40 = 52 px, and rotation triggers at
     * half of that, 26 px.
     */
    private float lineSpacingRatio = 1.3f;
    private float itemHeight = 40;
    /**
     * Pixels the items are displaced from rest; rotation in ACTION_MOVE keeps it within about half
     * a slot, and scrollHandler eases it back to 0.
     */
    private float offset = 0.0f;
    private Paint paint;
    private ArrayList items;
    /**
     * Holds the Y of the previous touch event and is reset on every move, so offset grows by
     * per-event deltas rather than by distance from the press.
     */
    private float downTouchY;
    private float lastTouchY;
    private ScrollTask task;
    private Timer timer;
    private boolean measured = false;
    private boolean looping = true;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer = new Timer();
        items = new ArrayList();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
        paint.setTextSize(80);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        androidx.constraintlayout.widget.b_2.b((int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent) + 2.0),
                "getTextHeight : textHeight = ", "PickerView");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onMeasure has run at least once.
        if (!measured) {
            return;
        }

        if (items.isEmpty()) {
            return;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule new tasks, so nulling it lets ACTION_UP build a
            // fresh one if the view is touched after detaching.
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getMeasuredHeight();
        getMeasuredWidth();
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With an empty list, touches are ignored, but the method still returns true, so the view
        // consumes every event.
        if (items != null && !items.isEmpty()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // A new press stops any running settle animation, so the finger takes over
                    // from the current offset.
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                    downTouchY = event.getY();
                    lastTouchY = event.getY();
                }
                break;

                case MotionEvent.ACTION_MOVE: {
                    event.getY();
                    event.getY();
                    // Example: offset 20 and the finger moves 12 px down, giving 32 > 26, so the
                    // list rotates and offset becomes 32 - 52 = -20, keeping the content visually
                    // continuous.
                    offset += event.getY() - downTouchY;
                    float totalItemHeight = lineSpacingRatio * itemHeight;
                    if (offset > totalItemHeight / 2.0f) {
                        // Dragging down: the last element is removed and the value fetched here is
                        // inserted at index 0, so the list wraps.
                        String lastItem = (String) androidx.constraintlayout.core.widgets.analyzer.a_2.a(items, 1);{
                            items.remove(items.size() - 1);
                            items.add(0, lastItem);
                        }
                        offset -= totalItemHeight;
                    } else if (offset < -totalItemHeight / 2.0f) {
                        // Dragging up: the head element moves to the tail.
                        String firstItem = (String) items.get(0);{
                            items.remove(0);
                            items.add(firstItem);
                        }
                        offset += totalItemHeight;
                    }
                    downTouchY = event.getY();
                    invalidate();
                }
                break;

                case MotionEvent.ACTION_UP: {
                    // While looping is set, a residue under 15 px snaps straight to rest; larger
                    // residues are eased back by the timer animation.
                    if (Math.abs(offset) < 15 && looping) {
                        offset = 0;
                        int currentY = (int) event.getY();
                        Math.abs(lastTouchY - currentY);
                    } else {
                        if (task != null) {
                            task.cancel();
                            task = null;
                        }
                        // A new task is built each time because a TimerTask cannot be scheduled
                        // twice.
                        task = new ScrollTask(scrollHandler);
                        if (this.timer == null) {
                            this.timer = new Timer();
                        }
                        // Delay 0 and period 10 ms, so the first tick runs immediately.
                        this.timer.schedule(task, 0, 10);
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * view and handles messages there, not on the Timer thread.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(offset) < 2.0) {
                offset = 0;
                if (task != null) {
                    task.cancel();
                    task = null;
                    String firstItem = (String) items.get(0);
                }
            } else {
                // Each tick steps offset 2 px toward zero, e.g. 7 → 5 → 3 → 1; the branch above
                // then sets 0 and stops the task.
                offset = offset - offset / Math.abs(offset) * 2;
            }
            invalidate();
        }
    };

    /**
     * Runs on the Timer's background thread and only posts an empty message, leaving every state
     * change to scrollHandler.
     */
    final static class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

}
