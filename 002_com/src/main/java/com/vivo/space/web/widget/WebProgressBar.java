/*
 * Draws an animated page-load bar that keeps creeping forward between reported values. setProgress
 * clamps its input to 0..100, turns it into a fraction, and either restarts the bar, forces it to
 * full, or raises targetProgress. onDraw re-posts itself about every 30 ms and advances progress
 * by elapsed wall-clock time, at rates that fall as the bar fills. It also slides a highlight
 * along the bar. Once progress reaches 1, completed is set, and later frames widen and fade the
 * bar until travel passes the view width, when reset hides it. lastFrameTime and elapsedSeconds
 * are shared by both methods to tie speed to real time.
 */
package com.vivo.space.web.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.space.R;

public class WebProgressBar extends View {
    private Drawable headDrawable;// 头部图
    private Drawable barDrawable;// 背景图
    private Drawable indicatorDrawable;// flash图

    /**
     * Fraction of the view width drawn, from 0.02 at start up to 1.0.
     */
    private float progress;// 加载进度
    /**
     * Latest reported fraction the bar may hurry toward; 0 means there is no target.
     */
    private float targetProgress;
    private boolean completed;
    /** 闪光偏移位置 **/
    private int indicatorX;
    private Rect progressRect = new Rect();// 显示加载进度的区域
    /**
     * Pixels accumulated at 4000 per second; it is zeroed on completion and then acts as the
     * fade-out clock.
     */
    private float travel;
    private float elapsedSeconds;
    /**
     * Wall-clock time of the previous frame, read by onDraw to get elapsedSeconds.
     */
    private long lastFrameTime;
    private Resources resources;
    private int indicatorAlpha = 255;

    public WebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressBar(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        resources = context.getResources();
        setWillNotDraw(false);
        setBackgroundColor(Color.TRANSPARENT);
        setBackgroundDrawable(null);
        reset();
        headDrawable = resources
                .getDrawable(R.drawable.space_web_view_load_scroll_head);
        headDrawable.setBounds(0, 0, headDrawable.getIntrinsicWidth(),
                headDrawable.getIntrinsicHeight());
        barDrawable = resources
                .getDrawable(R.drawable.space_web_view_load_scroll_bar);
        barDrawable.setBounds(0, 0, barDrawable.getIntrinsicWidth(),
                barDrawable.getIntrinsicHeight());
        indicatorDrawable = resources
                .getDrawable(R.drawable.space_web_view_load_scroll_indicator);
        indicatorDrawable.setBounds(0, 0,
                indicatorDrawable.getIntrinsicWidth(),
                indicatorDrawable.getIntrinsicHeight());
    }

    public final void setProgress(int progressValue) {
        if (progressValue < 0)
            progressValue = 0;
        if (progressValue > 100)
            progressValue = 100;

        // For example, 45 becomes 0.45 and 100 becomes exactly 1.0, so the equality tests below
        // can match.
        float newProgress = 0.01F * progressValue;

        // A new non-final value after a finished load puts the bar back at its start before
        // handling the value.
        if (this.completed && newProgress != 1.0F)
            reset();

        // Zero marks a fresh load: the bar restarts at a 2% sliver, and the clock is restarted so
        // the first frame step is small.
        if (newProgress == 0.0F) {
            this.progress = 0.02F;
            this.targetProgress = 0.0F;
            this.lastFrameTime = System.currentTimeMillis();
            this.elapsedSeconds = 0.0F;
            if (getVisibility() != 0) {
                barDrawable.setAlpha(255);
                setVisibility(View.VISIBLE);
            }
            reset();
        } else if (newProgress == 1.0F) {
            progress = 1.0F;
            targetProgress = 0.0F;
            lastFrameTime = 0;
            elapsedSeconds = 0.0F;
            indicatorX = -10000;
            if (getVisibility() != 0) {
                barDrawable.setAlpha(255);
                setVisibility(0);
            }
        } else {
            // Targets only move forward; with progress 0.3 and target 0.4, a new 0.35 is ignored.
            if ((newProgress > this.progress) && (newProgress > this.targetProgress)) {
                this.targetProgress = newProgress;
            }
            // Visibility 0 is VISIBLE. Restarting the clock on show keeps the first elapsed step
            // from spanning the hidden period.
            if (getVisibility() != 0) {
                this.lastFrameTime = System.currentTimeMillis();
                this.elapsedSeconds = 0.0F;
                barDrawable.setAlpha(255);
                setVisibility(0);
            }
        }
    }

    /**
     * Returns the bar to its 2% start, clears completion, and parks the highlight far left; 4 is
     * INVISIBLE.
     */
    public final void reset() {
        progress = 0.02F;
        targetProgress = 0.0F;
        completed = false;
        travel = 0.0F;
        indicatorX = -10000;
        if (getVisibility() != 4)
            setVisibility(4);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // A 16 ms frame gives elapsedSeconds 0.016 and adds 64 to travel, and the next redraw is
        // posted 14 ms later; frames slower than 30 ms redraw with no delay.
        long now = System.currentTimeMillis();
        long time = now - lastFrameTime;
        elapsedSeconds = Math.abs((float) time / 1000.0F);

        travel = (travel + 4000.0F * elapsedSeconds);
        lastFrameTime = now;
        time = 30L - time;
        postInvalidateDelayed(time < 0L ? 0L : time);

        Rect rect = progressRect;
        if (completed) {
            // 加载完毕，淡出
            int fade = (int) ((1.0 - travel / (getMeasuredWidth() * 2.0)) * 200.0);
            if (fade < 0) {
                fade = 0;
            }
            if (travel > getMeasuredWidth()) {
                reset();
            }
            barDrawable.setAlpha(fade);
            float left = rect.width();

            // Widens the bar from its last drawn width to the full width as travel nears the view
            // width. With width 1000, a 958 px bar and travel 500, the result is 958 + 42 * 0.5 =
            // 979.
            int width = (int) (left + (getMeasuredWidth() - rect.width())
                    * (travel / getMeasuredWidth()));
            if (travel == 0.0F) {
                width = getMeasuredWidth();
            }
            barDrawable.setBounds(0, 0, width, barDrawable.getIntrinsicHeight());
            barDrawable.draw(canvas);
        } else {
            // 加载
            int alpha = (int) ((1.0 - travel / (getMeasuredWidth() * 15.0)) * 200.0);
            if (alpha < 200) {
                alpha = 200;
            }
            barDrawable.setAlpha(alpha);
            // Rates are fractions per second. Below 0.1 the bar moves at 0.35 (capped at 0.1),
            // then at 0.3 while under the target, then 0.15 up to 0.5, 0.05 up to 0.958 and 0.005
            // up to 0.99. It then stalls until a reported 100 sets exactly 1.0.
            if (progress < 0.1F) {
                progress = (progress + 0.35F * elapsedSeconds);
                if (progress > 0.1F) {
                    progress = 0.1F;
                }
            } else if (progress < targetProgress) {
                // This step has no cap, so it can overshoot the target on a long frame.
                progress = (progress + 0.3F * elapsedSeconds);
            } else if (progress < 0.5F) {
                progress = (progress + 0.15F * elapsedSeconds);
                if (progress > 0.5F) {
                    progress = 0.5F;
                }
            } else if (progress < 0.958F) {
                progress = (progress + 0.05F * elapsedSeconds);
                if (progress > 0.958F) {
                    progress = 0.958F;
                }
            } else if (progress < 0.99F) {
                progress = (progress + 0.005F * elapsedSeconds);
                if (progress > 0.99F) {
                    progress = 0.99F;
                }
            } else if (Math.abs(progress - 1.0F) < 0.001F
                    || progress > 1.0F) {
                progress = 1.0F;
                completed = true;
                travel = 0.0F;
            }

            // At 1.0 the rect keeps its last width, which becomes the starting width for the
            // completed branch's widening.
            if (progress < 1.0F) {
                rect.right = (int) (progress * getMeasuredWidth());
                rect.bottom = getMeasuredHeight();
            }
            barDrawable.setBounds(0, 0, rect.width(),
                    barDrawable.getIntrinsicHeight());
            barDrawable.draw(canvas);
            canvas.save();
            // Places the head image so its right edge sits at the bar's right end.
            canvas.translate(rect.width()
                    - headDrawable.getIntrinsicWidth(), 0.0F);
            headDrawable.draw(canvas);
            canvas.restore();

            // The highlight moves 10 px per frame, not per second, and only when the bar is wider
            // than 400 px.
            int barWidth = rect.width();
            int startX = -indicatorDrawable.getIntrinsicWidth();
            int endX = barWidth - indicatorDrawable.getIntrinsicWidth();
            int maxX = getMeasuredWidth()
                    - indicatorDrawable.getIntrinsicWidth();
            int nextX = indicatorX;
            if (rect.width() > 400) {
                nextX += 10;
            }

            // Past the bar's end the highlight is hidden. Once it also passes the view's right
            // edge, it wraps to just off the left edge.
            if (nextX > endX) {
                if (nextX > maxX) {
                    nextX = startX;
                }
                if (indicatorAlpha != 0) {
                    indicatorAlpha = 0;
                    indicatorDrawable.setAlpha(0);
                }
            } else {
                // A position left of start, such as the -10000 set by reset, snaps to the start
                // and shows the highlight at alpha 204.
                if (nextX < startX) {
                    if (indicatorAlpha != 204.0F) {
                        indicatorAlpha = 204;
                        indicatorDrawable.setAlpha(204);
                    }
                    nextX = startX;
                } else {
                    // In the last 20% of the bar the highlight brightens to full alpha.
                    if (nextX >= barWidth * 0.8F
                            - indicatorDrawable.getIntrinsicWidth()) {
                        if (indicatorAlpha != 255.0F) {
                            indicatorAlpha = 255;
                            indicatorDrawable.setAlpha(255);
                        }
                    } else if (indicatorAlpha != 204.0F) {
                        indicatorAlpha = 204;
                        indicatorDrawable.setAlpha(204);
                    }
                }
            }

            indicatorX = nextX;
            canvas.save();
            canvas.translate(indicatorX, 0.0F);
            indicatorDrawable.draw(canvas);
            canvas.restore();
        }

        super.onDraw(canvas);
    }
}
