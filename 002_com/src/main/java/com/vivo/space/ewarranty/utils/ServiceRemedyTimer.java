/*
 * Counts down once per second and pushes the remaining time, formatted as "mm:ss" or "hh:mm:ss",
 * to every registered ServiceTimerTextView, each held through a weak reference. getInstance
 * returns one shared instance. Views join with addCallback and leave with removeCallback, and
 * startTimer begins the countdown. When the countdown ends, onDestroy cancels the timer and drops
 * all views before the TimerState is told, so views must register again for a later run.
 */
package com.vivo.space.ewarranty.utils;

import android.os.CountDownTimer;

import com.vivo.space.branotro.customview.ServiceTimerTextView;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 服务补救倒计时器，按秒通知已注册的回调
 */
public final class ServiceRemedyTimer {

    /**
     * 计时器回调
     */
    public interface TimerCallback {
        /**
         * CountDownTimer时间回调
         *
         * @param countTimeStr String
         */
        void onTimeChanged(String countTimeStr);
    }

    ServiceRemedyTimer() {
        //空构造器
    }

    /**
     * The JVM initialises the holder class once, on the first call here, so every caller gets the
     * same object.
     */
    public static ServiceRemedyTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        static final ServiceRemedyTimer INSTANCE = new ServiceRemedyTimer();
    }

    private CountDownTimer countDownTimer;
    /**
     * Weak references let views be collected without removeCallback; each referent is cast to
     * TimerCallback when read, so a registered view must implement it.
     */
    private ArrayList<WeakReference> callbacks = new ArrayList<>();

    /**
     * 计时结束时的回调
     */
    public interface TimerState {
        void onTimerFinish();
    }

    /**
     * Told only when a countdown runs out, not on an explicit onDestroy; onDestroy leaves it set.
     */
    private TimerState timerState;

    /**
     * 设置计时状态
     *
     * @param state TimerState
     */
    public void setTimerState(TimerState state) {
        this.timerState = state;
    }

    /**
     * addCallback
     *
     * @param view ServiceTimerTextView
     */
    public void addCallback(ServiceTimerTextView view) {
        // Adding the same view twice is allowed, and that view then gets each tick twice.
        callbacks.add(new WeakReference(view));
        LogUtils.debug("ServiceRemedyTimer", "addCallback: " + callbacks);
    }

    /**
     * removeCallback
     *
     * @param view ServiceTimerTextView
     */
    public void removeCallback(ServiceTimerTextView view) {
        ListIterator<WeakReference> listIterator = callbacks.listIterator();
        while (listIterator.hasNext()) {
            WeakReference weakReference = listIterator.next();
            if (weakReference == null) {
                continue;
            }
            TimerCallback timerCallback = (TimerCallback) weakReference.get();
            // Identity comparison removes every entry for the view, duplicates included; passing
            // null removes the entries whose view has been collected.
            if (timerCallback == view) {
                listIterator.remove();
            }
        }
        LogUtils.debug("ServiceRemedyTimer", "removeCallback: " + callbacks);
    }

    /**
     * CountDownTimer
     *
     * @param totalSeconds 倒计时总秒数
     */
    public void startTimer(long totalSeconds) {
        LogUtils.debug("ServiceRemedyTimer", "startTimer() " + "totalSeconds=" + totalSeconds);
        // An existing timer is reused, so totalSeconds only counts on the first call after
        // onDestroy; for example, startTimer(90) followed by startTimer(30) restarts the 90-second
        // countdown.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(totalSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: 89,600 ms left becomes 89 seconds, shown as
                    // "01:29".
                    long countSeconds = millisUntilFinished / 1000;
                    final String countTimeStr = formatTime(countSeconds);
                    // 对各个item循环setText
                    notifyCallbacks(countTimeStr);
                    LogUtils.debug("ServiceRemedyTimer", "CountDownTimer onTick() countTimeStr=" + countTimeStr);
                }

                @Override
                public void onFinish() {
                    // The timer is cleared first, so a TimerState that calls startTimer again gets
                    // a fresh timer with its own duration.
                    onDestroy();
                    if (timerState != null) {
                        timerState.onTimerFinish();
                    }
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        LogUtils.debug("ServiceRemedyTimer", "onDestroy()");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulled so the next startTimer builds a new timer with the new duration.
            countDownTimer = null;
        }
        // All views are dropped as well, so no tick reaches any view until addCallback is called
        // again.
        callbacks.clear();
    }

    private void notifyCallbacks(String countTimeStr) {
        for (WeakReference weakReference : callbacks) {
            if (weakReference == null) {
                continue;
            }
            TimerCallback timerCallback = (TimerCallback) weakReference.get();
            // Views that have been collected are skipped, but their entries stay in the list.
            if (timerCallback == null) {
                continue;
            }
            timerCallback.onTimeChanged(countTimeStr);
        }
    }

    /**
     * 3725 s splits into 1 h, 2 min and 5 s, giving "01:02:05"; 125 s has no hours and gives
     * "02:05".
     */
    private String formatTime(long countSeconds) {
        long hour = countSeconds / (60 * 60);
        long min = (countSeconds % (60 * 60)) / 60;
        long second = (countSeconds % (60 * 60)) % 60;

        String hourStr = formatTimeStr(hour);
        String minStr = formatTimeStr(min);
        String secondStr = formatTimeStr(second);

        String result = "";
        if (hour > 0) {
            result += hourStr + ":";
        }
        result += minStr + ":" + secondStr;
        return result;
    }

    private static String formatTimeStr(long n) {
        String str = String.valueOf(n);
        // Pads single digits, so 5 gives "05"; values of 10 or more, such as 120 hours, are left
        // as they are.
        if (n < 10) {
            str = "0" + n;
        }
        return str;
    }
}
