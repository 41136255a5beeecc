/*
 * Drives a single-line TextView as a countdown. start3 runs a CountdownTimerAdapter that calls
 * back every second, and showTime formats the remaining time as HH:MM:SS, or shows a string
 * resource at zero. When auto-scroll is on and no marquee is running, showTime posts a runnable to
 * the view. startMarquee scrolls text wider than its container with a repeating two-second
 * animation, and stopMarquee rewinds it. release sets finished, which stops later marquee starts
 * and scroll posts.
 */
package countdown;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.vivo.playengine.engine.VideoEngineDispatchRunnable;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 精准倒计时控制器
 *
 */
public final class PreciseCountdown {
    /**
     * True while the marquee animator runs; showTime posts a new scroll runnable only while this
     * is false.
     */
    private boolean scrolling = false;
    private boolean finished = false;

    /**
     * Last container width seen by startMarquee; -1 means none, so the next call measures again.
     */
    private int lastWidth = -1;
    private boolean autoScroll = false;

    private final TextView textView;
    private CountDownTimer timer; // 仅内部使用，不暴露
    private ValueAnimator marqueeAnimator;
    private long remainingMillis;
    private VideoEngineDispatchRunnable scrollRunnable;
    private final Context context;

    public PreciseCountdown(Context context, TextView textView) {
        this.textView = textView;
        this.context = context;
        // With no ellipsis, a single line and horizontal scrolling, text wider than the view
        // overflows instead of being cut, so scrollTo can reveal the hidden part.
        if (this.textView != null) {
            this.textView.setEllipsize(null); // 关键点1：禁用省略号
            this.textView.setSingleLine(true); // 关键点2：强制单行
            this.textView.setHorizontallyScrolling(true); // 启用水平滚动
        }
    }

    public final void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * 开始倒计时
     * millisInFuture 未来毫秒
     */
    public final void start3(long millisInFuture) {
        // Cancelling any running timer first makes a second start3 call restart the countdown
        // rather than run two timers against the same view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        remainingMillis = millisInFuture;
        LogUtils.error("PreciseCountdown", "start millisInFuture="+millisInFuture);
        // 内部 CountDownTimer
        timer = new CountdownTimerAdapter(this, remainingMillis);
        timer.start();
    }

    /**
     * 重置为等待/结束态
     */
    public final void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopMarquee();
        remainingMillis = 0L;
        showTime(0L);
    }

    /**
     * 释放所有资源
     */
    public final void release() {
        // Set before cleanup so that later startMarquee and showTime calls return without starting
        // or posting a marquee.
        finished = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopMarquee();
        if (textView != null && scrollRunnable != null) {
            textView.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
    }


    public static void startMarquee(PreciseCountdown owner) {
        TextView textView = owner.textView;
        if (owner.finished || textView == null) return;

        // 1. 获取有效容器宽度
        int viewWidth = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        ViewParent parent = textView.getParent();
        if (parent instanceof View) {
            int parentWidth = ((View) parent).getWidth();
            if (parentWidth > 0) viewWidth = Math.min(viewWidth, parentWidth);
        }
        // An unchanged width means this width was already handled, whether it started an animation
        // or needed none, so nothing is redone; stopMarquee resets the width to -1.
        if (viewWidth == owner.lastWidth) return;

        owner.lastWidth = viewWidth;

        // 2. 计算文本宽度和滚动距离
        Paint paint = textView.getPaint();
        float textWidth = paint.measureText(textView.getText().toString());
        // No animation when the view has no width yet or the text already fits.
        if (viewWidth <= 0 || textWidth <= viewWidth) return;

        // Example: text 250 px wide in a 200 px container gives 50 + 30 = 80, so each two-second
        // cycle scrolls from 0 to 80 px and then jumps back.
        int distance = (int) (textWidth - viewWidth) + 30;

        // 3. 创建平滑滚动动画
        owner.marqueeAnimator = ValueAnimator.ofInt(0, distance);
        owner.marqueeAnimator.setDuration(2000);
        owner.marqueeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        owner.marqueeAnimator.setRepeatMode(ValueAnimator.RESTART);
        owner.marqueeAnimator.setInterpolator(new LinearInterpolator());
        owner.marqueeAnimator.addUpdateListener(animation -> {
            int scrollX = (int) animation.getAnimatedValue();
            if (owner.textView != null) owner.textView.scrollTo(scrollX, 0);
        });

        owner.marqueeAnimator.start();
        owner.scrolling = true;
    }

    private void stopMarquee() {
        if (marqueeAnimator != null) {
            marqueeAnimator.cancel();
            marqueeAnimator = null;
        }
        scrolling = false;
        lastWidth = -1; // 重置宽度记忆
        if (textView != null) textView.scrollTo(0, 0); //滚动回起点
    }

    private void showTime(long millis) {
        if (textView == null) return;
        // Zero or negative time shows the string resource instead of digits.
        if (millis <= 0) {
            textView.setText(context.getString(2131825819));
        } else {
            // Example: 3,725,400 ms gives s=3725, sec=5, min=2, hour=1, shown as 01:02:05; hours
            // are not wrapped, so 100 hours print as 100.
            long s = millis / 1000;
            long sec = s % 60;
            long min = (s / 60) % 60;
            long hour = (s / 60) / 60;
            textView.setText(String.format("%02d:%02d:%02d", hour, min, sec));
        }

        if (!scrolling) {
            if (autoScroll && !scrolling && !finished) {
                // The stored reference is the one that release later removes from the view.
                scrollRunnable = new VideoEngineDispatchRunnable(this, 3);
                textView.post(scrollRunnable);
            }
        }
    }

    /**
     * Static hooks that let CountdownTimerAdapter reach private state from its timer callbacks.
     */
    static void setRemainingFrom(PreciseCountdown owner, long millisUntilFinished) {
        owner.remainingMillis = millisUntilFinished;
    }

    static void refreshText(PreciseCountdown owner, long millisUntilFinished) {
        owner.showTime(millisUntilFinished);
    }

    static void resetMarquee(PreciseCountdown owner) {
        owner.stopMarquee();
    }


}
