/*
 * Shows a banner either as plain tip text or as an hours:minutes:seconds countdown that hides
 * itself when it reaches zero. The constructor inflates its own children and starts hidden, and
 * showTips or startCountDown each make it visible and pick which child row to show. startCountDown
 * builds an RxJava one-second interval whose map step, running on the main thread, splits the
 * remaining seconds into padded strings kept in fields, which doOnNext then writes to the three
 * digit views. Completion hides the view and calls the finish listener, while stopCountDown
 * disposes the timers, which does not trigger completion.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import logging.Logger;

public class ActivityTipsView extends LinearLayout {

    private TextView tipsText;
    private TextView countDownText;
    private LinearLayout countDownLayout;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    /**
     * Created lazily by startCountDown and set back to null by stopCountDown, because a disposed
     * CompositeDisposable would also dispose any timer added to it later.
     */
    private CompositeDisposable disposables;
    /**
     * hours, minutes and seconds carry the latest two-digit strings from the map step to doOnNext.
     */
    private String hours;
    private String minutes;
    private String seconds;

    public ActivityTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityTipsView(Context context, AttributeSet attrs, int defautStyle) {
        super(context, attrs, defautStyle);
        // Attaching to this view at inflate time puts the layout's children under it, so the
        // lookups below work in the constructor rather than waiting for onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.vivoshop_activity_tips_view, this, true);
        tipsText = findViewById(R.id.vivoshop_activity_tips_text);
        countDownText = findViewById(R.id.vivoshop_count_down_text);
        countDownLayout = findViewById(R.id.vivoshop_count_down_layout);
        hourView = findViewById(R.id.vivoshop_hour_time);
        minuteView = findViewById(R.id.vivoshop_munite_time);
        secondView = findViewById(R.id.vivoshop_second_time);
        // Stays hidden until showTips or startCountDown is called.
        setVisibility(GONE);
    }

    public final void showTips(String text) {
        setVisibility(VISIBLE);
        tipsText.setVisibility(VISIBLE);
        countDownLayout.setVisibility(GONE);
        tipsText.setText(text);
    }

    /**
     * countDownMillis is unboxed, so it must not be null, and it is truncated to whole seconds:
     * 1500 ms gives 1 second and two ticks, 00:00:01 then 00:00:00. Each call adds one more timer
     * to disposables, alongside any that are still running.
     */
    public final void startCountDown(Long countDownMillis, String text) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        setVisibility(VISIBLE);
        countDownLayout.setVisibility(View.VISIBLE);
        countDownText.setText(text);
        tipsText.setVisibility(View.GONE);

        // 将毫秒转化为秒
        final Long totalSeconds = countDownMillis / 1000;
        // 从0开始每秒发射一次，共发射 totalSeconds + 1 次
        disposables.add(Flowable.intervalRange(0,
                                totalSeconds + 1, 0, 1, TimeUnit.SECONDS, Schedulers.computation())
                                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //map对Java数据类型进行转换，参数一，输入的类型， 参数二，输出的类型
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        Logger.e("ActivityTipsView", "startCountDown apply thread" + Thread.currentThread().getName());
                        // Tick 0 shows the full time and the last tick (totalSeconds) shows
                        // 00:00:00, just before completion hides the view.
                        Long remainingTime = totalSeconds - aLong;
                        // Example: 90125 remaining seconds give day 1, hour 1, minute 2, second 5,
                        // and the days are folded into the hour count below, so the display reads
                        // 25:02:05.
                        long day = remainingTime / (86400);//天
                        long hour = (remainingTime % (86400)) / 3600;//小时
                        long minute = (remainingTime % 3600) / 60;//分
                        long second = remainingTime % 60;//秒
                        int h = (int) day * 24 + (int) hour;
                        int m = (int) minute;
                        int s = (int) second;
                        // The strings are built on the main thread and passed through these
                        // fields to the main-thread step below.
                        ActivityTipsView.this.hours = String.format("%02d", h);
                        ActivityTipsView.this.minutes = String.format("%02d", m);
                        ActivityTipsView.this.seconds = String.format("%02d", s);
                        return aLong;
                    }
                })
                // 对加工结果进行进一步处理
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long result) throws Exception {
                            Logger.e("ActivityTipsView", "startCountDown accept");
                            hourView.setText(hours);
                            minuteView.setText(minutes);
                            secondView.setText(seconds);

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                            // Runs after the last tick; the whole view is hidden, not just the
                            // countdown row, and the listener is called only if one is set.
                            Logger.e("ActivityTipsView", "startCountDown doOnComplete");
                            setVisibility(GONE);
                            if (countDownFinishListener != null) {
                                countDownFinishListener.onFinish();
                            }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error is only logged, so the digits keep their last values and the
                        // view stays visible.
                        Logger.e("ActivityTipsView", "startCountDown onError: " + throwable.getMessage());
                    }
                })
                .subscribe());
    }

    /**
     * Disposing emits no completion, so the view stays visible and the finish listener is not
     * called.
     */
    public final void stopCountDown() {
        if (this.disposables != null) {
            this.disposables.dispose();
            this.disposables = null;
        }
    }

    /**
     * Optional; when null, completion only hides the view.
     */
    private OnCountDownFinishListener countDownFinishListener;

    public final void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.countDownFinishListener = listener;
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
