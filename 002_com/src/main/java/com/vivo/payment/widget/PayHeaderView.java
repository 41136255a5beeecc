/*
 * Header of a payment screen that shows the amount to pay and a countdown of the time left to pay.
 * setPrice splits the formatted amount into an integer part and a decimal tail shown in two views,
 * and uses the subsidised amount when the chosen pay way is flagged for it. startCountDown records
 * a start time, draws the remaining time at once and schedules a CountDownTask on the timer held
 * by PayManager. Each tick recomputes what is left from the elapsed-realtime clock, posts a
 * TimeEvent and redraws until the time reaches zero. The child views are bound in onFinishInflate,
 * so both entry points need inflation to have finished, and colors follow night mode on inflation
 * and on configuration changes.
 */
package com.vivo.payment.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;

import app.logging.PayManager;

import event.TimeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

import payment.bean.CashierInfo;
import payment.bean.PayWay;

import payment.util.PaymentUtils;

import app.device.SystemInfoUtils;

public class PayHeaderView extends RelativeLayout {
    /**
     * Constructor context, used for strings, the locale check and the first color pass.
     */
    private Context context;
    /**
     * Last remaining time drawn; reset to 0 once the countdown ends.
     */
    private long remainingMillis = 0;
    /**
     * Countdown length given to startCountDown, clamped to at least 0.
     */
    private long totalMillis = 0;
    /**
     * Elapsed-realtime reading taken when the countdown started, the base for all later
     * remaining-time math.
     */
    private long startTime;
    private TextView estimatedPayTip;
    private TextView priceView;
    private TextView priceTail;
    private TextView countDownZero;
    private LinearLayout countDownLayout;
    private TextView dayTime;
    private ComCompleteTextView hourTime;
    private TextView hourUnit;
    private ComCompleteTextView minuteTime;
    private TextView minuteUnit;
    private ComCompleteTextView secondTime;
    private TextView toastFirst;
    private TextView toastSecond;

    /**
     * Timer task for one countdown. It holds the total length and the start reading, so the
     * remaining time is computed from the clock rather than by counting ticks.
     */
    final class CountDownTask extends TimerTask {
        long deadline;
        long startTime;

        CountDownTask(long deadline, long startTime) {
            this.deadline = deadline;
            this.startTime = startTime;
        }

        @Override
        public final void run() {
            // run is called on the timer's thread, so the work is posted to PayManager's handler
            // and the views are touched on that handler's thread.
            PayManager.getInstance().getHandler().post(new Runnable() {
                @Override
                public final void run() {
                    CountDownTask countDownTask = CountDownTask.this;
                    // Remaining time is the total minus the time since start; for example, a total
                    // of 60000 with 5000 ms elapsed gives 55000. A late tick therefore shows the
                    // right value instead of drifting.
                    long elapsedRealtime = countDownTask.deadline - (SystemClock.elapsedRealtime() - countDownTask.startTime);
                    // Listeners get the same remaining time, including 0 or negative values at the
                    // end.
                    EventBus.getDefault().post(new TimeEvent(elapsedRealtime));
                    PayHeaderView.refreshCountDown(countDownTask.outer(), elapsedRealtime);
                }
            });
        }

        final PayHeaderView outer() {
            return PayHeaderView.this;
        }
    }

    /**
     * Static bridge that lets the inner task reach the private updateCountDown.
     */
    static void refreshCountDown(PayHeaderView payHeaderView, long millis) {
        payHeaderView.updateCountDown(millis);
    }

    private void updateCountDown(long millis) {
        // Once nothing is left, the shared timer is stopped and the zero view replaces the digit
        // row. A negative value from a late tick takes the same path.
        if (millis <= 0) {
            PayManager.getInstance().cancelTimer();
            this.remainingMillis = 0;
            this.countDownZero.setVisibility(0);
            this.countDownLayout.setVisibility(8);
            return;
        }
        this.countDownZero.setVisibility(8);
        this.countDownLayout.setVisibility(0);
        // Splits milliseconds into units: 3725000 gives 0 days, 1 hour, 2 minutes and 5 seconds,
        // and 90061000 gives 1 day with 1 hour, 1 minute and 1 second left over.
        int days = (int) (millis / 86400000);
        int hours = (int) ((millis % 86400000) / 3600000);
        int minutes = (int) ((millis % 3600000) / 60000);
        int seconds = (int) ((millis % 60000) / 1000);
        this.remainingMillis = millis;
        // With a day or more left, only the day text is shown and the hour, minute and second
        // views are hidden.
        if (days > 0) {
            this.dayTime.setVisibility(0);
            this.dayTime.setText(this.context.getString(com.vivo.payment.R.string.space_payment_pay_day_time, new Object[]{Integer.valueOf(days)}));
            this.hourTime.setVisibility(8);
            this.hourUnit.setVisibility(8);
            this.minuteTime.setVisibility(8);
            this.minuteUnit.setVisibility(8);
            this.secondTime.setVisibility(8);
            return;
        }
        this.dayTime.setVisibility(8);
        // Under one hour the hour views are hidden, so the row shows only minutes and seconds,
        // each padded to two digits, for example 02 and 05.
        if (hours > 0) {
            this.hourTime.setVisibility(0);
            this.hourUnit.setVisibility(0);
            this.hourTime.setText(String.format("%02d", new Object[]{Integer.valueOf(hours)}));
        } else {
            this.hourTime.setVisibility(8);
            this.hourUnit.setVisibility(8);
        }
        this.minuteTime.setVisibility(0);
        this.minuteUnit.setVisibility(0);
        this.secondTime.setVisibility(0);
        this.minuteTime.setText(String.format("%02d", new Object[]{Integer.valueOf(minutes)}));
        this.secondTime.setText(String.format("%02d", new Object[]{Integer.valueOf(seconds)}));
    }

    public PayHeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
    }

    public PayHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final long getRemainingMillis() {
        return this.remainingMillis;
    }

    public final long getTotalMillis() {
        return this.totalMillis;
    }

    private void updateColors(Context context) {
        // Each timer digit, unit and hint gets a day or night color, and the digit boxes get a
        // matching background. The null checks skip any view not found in the layout.
        boolean isContextNightMode = LibExtendHelper.isContextNightMode(context);
        if (this.hourTime != null) {
            LibExtendHelper.setViewNightMode(0, this.hourTime);
            this.hourTime.setTextColor(context.getResources().getColor(isContextNightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
            this.hourTime.setBorderColor(isContextNightMode ? com.vivo.payment.R.drawable.space_payment_cashier_time_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_time_bg);
        }
        if (this.minuteTime != null) {
            LibExtendHelper.setViewNightMode(0, this.minuteTime);
            this.minuteTime.setTextColor(context.getResources().getColor(isContextNightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
            this.minuteTime.setBorderColor(isContextNightMode ? com.vivo.payment.R.drawable.space_payment_cashier_time_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_time_bg);
        }
        if (this.secondTime != null) {
            LibExtendHelper.setViewNightMode(0, this.secondTime);
            this.secondTime.setTextColor(context.getResources().getColor(isContextNightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
            this.secondTime.setBorderColor(isContextNightMode ? com.vivo.payment.R.drawable.space_payment_cashier_time_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_time_bg);
        }
        if (this.toastFirst != null) {
            this.toastFirst.setTextColor(context.getResources().getColor(isContextNightMode ? com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_999999));
        }
        if (this.toastSecond != null) {
            this.toastSecond.setTextColor(context.getResources().getColor(isContextNightMode ? com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_999999));
        }
        if (this.minuteUnit != null) {
            this.minuteUnit.setTextColor(context.getResources().getColor(isContextNightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
        }
        if (this.hourUnit != null) {
            this.hourUnit.setTextColor(context.getResources().getColor(isContextNightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recolors so that a switch between day and night mode takes effect without reinflating.
        updateColors(getContext());
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.estimatedPayTip = (TextView) findViewById(com.vivo.payment.R.id.estimated_pay_tip);
        this.priceView = (TextView) findViewById(com.vivo.payment.R.id.pay_price_view);
        this.priceTail = (TextView) findViewById(com.vivo.payment.R.id.pay_price_tail);
        this.countDownZero = (TextView) findViewById(com.vivo.payment.R.id.count_down_zero);
        this.countDownLayout = (LinearLayout) findViewById(com.vivo.payment.R.id.count_down_layout);
        this.dayTime = (TextView) findViewById(com.vivo.payment.R.id.day_time);
        this.hourTime = (ComCompleteTextView) findViewById(com.vivo.payment.R.id.hour_time);
        this.hourUnit = (TextView) findViewById(com.vivo.payment.R.id.hour_unit);
        this.minuteTime = (ComCompleteTextView) findViewById(com.vivo.payment.R.id.minute_time);
        this.minuteUnit = (TextView) findViewById(com.vivo.payment.R.id.minute_unit);
        this.secondTime = (ComCompleteTextView) findViewById(com.vivo.payment.R.id.second_time);
        this.toastFirst = (TextView) findViewById(com.vivo.payment.R.id.toast_first);
        this.toastSecond = (TextView) findViewById(com.vivo.payment.R.id.toast_second);
        // The second hint line is hidden for an English locale and shown otherwise.
        if (SystemInfoUtils.isEnglishLocale(this.context)) {
            this.toastSecond.setVisibility(8);
        } else {
            this.toastSecond.setVisibility(0);
        }
        // First coloring for the current mode, run after all views are bound.
        updateColors(this.context);
    }

    public final void setPrice(CashierInfo cashierInfo, PayWay payWay) {
        if (cashierInfo != null) {
            TextView textView = this.priceView;
            if (textView != null) {
                TextView textView2 = this.priceTail;
                if (textView2 != null) {
                    String payAmount = cashierInfo.getPayAmount();
                    String subsidyAmount = cashierInfo.getGovSubsidyAfterAmount();
                    String formatStringPrice = PaymentUtils.formatStringPrice(payAmount);
                    // The subsidised amount and the estimated-pay tip are used only when a pay way
                    // is given, its subsidy flag is "1" and a subsidised amount exists. Otherwise
                    // the plain pay amount is shown and the tip is hidden.
                    if (payWay == null || !"1".equals(payWay.getGovSubsidyPayWay()) || TextUtils.isEmpty(subsidyAmount)) {
                        this.estimatedPayTip.setVisibility(8);
                    } else {
                        formatStringPrice = PaymentUtils.formatStringPrice(subsidyAmount);
                        this.estimatedPayTip.setVisibility(0);
                    }
                    // Splits only a value with exactly one dot and text on both sides, so "12.50"
                    // shows "12" and ".50". Anything else, such as "12", "12." or ".5", is shown
                    // whole with an empty tail.
                    if (!(TextUtils.isEmpty(formatStringPrice) || !formatStringPrice.contains(".") || formatStringPrice.split("\\.").length != 2)) {
                        String integerPart = formatStringPrice.split("\\.")[0];
                        String decimalPart = formatStringPrice.split("\\.")[1];
                        if (!(TextUtils.isEmpty(integerPart) || TextUtils.isEmpty(decimalPart))) {
                            this.priceView.setText(integerPart);
                            this.priceTail.setText("." + decimalPart);
                            return;
                        }
                    }
                    this.priceView.setText(formatStringPrice);
                    this.priceTail.setText("");
                }
            }
        }
    }

    public final void startCountDown(long millis) {
        // Negative input is clamped to 0, which draws the zero state at once.
        long j2 = 0;
        if (millis >= 0) {
            j2 = millis;
        }
        this.totalMillis = j2;
        this.startTime = SystemClock.elapsedRealtime();
        // The task gets the same total and start reading that are stored on the view.
        CountDownTask countDownTask = new CountDownTask(this.totalMillis, this.startTime);
        // Draws the first value now instead of waiting a second for the first tick.
        updateCountDown(j2);
        String string;
        // Builds the spoken accessibility description from the same unit split. With hours left it
        // reads the start text, the hour count and unit, the minutes, the seconds, then the end
        // text; with a day or more left only the day count is used. It is set only here, and later
        // ticks do not update it.
        if (j2 > 0) {
            int days = (int) (j2 / 86400000);
            int hours = (int) ((j2 % 86400000) / 3600000);
            int minutes = (int) ((j2 % 3600000) / 60000);
            int seconds = (int) ((j2 % 60000) / 1000);
            this.remainingMillis = j2;
            String string2;
            if (days > 0) {
                string = this.context.getResources().getString(com.vivo.payment.R.string.space_payment_pay_time_start);
                string2 = this.context.getResources().getString(com.vivo.payment.R.string.space_payment_pay_time_end);
                this.countDownLayout.setContentDescription(string + this.context.getString(com.vivo.payment.R.string.space_payment_pay_day_time, new Object[]{Integer.valueOf(days)}) + this.context.getResources().getString(com.vivo.payment.R.string.space_payment_day) + string2);
            } else {
                String hourText;
                StringBuilder stringBuilder = new StringBuilder();
                if (hours > 0) {
                    stringBuilder.append(String.valueOf(hours));
                    stringBuilder.append(this.context.getResources().getString(com.vivo.payment.R.string.space_payment_hour));
                    hourText = stringBuilder.toString();
                } else {
                    hourText = "";
                }
                string = minutes + this.context.getResources().getString(com.vivo.payment.R.string.space_payment_minute) + seconds + this.context.getResources().getString(com.vivo.payment.R.string.space_payment_second);
                string2 = this.context.getResources().getString(com.vivo.payment.R.string.space_payment_pay_time_end);
                this.countDownLayout.setContentDescription(this.context.getResources().getString(com.vivo.payment.R.string.space_payment_pay_time_start) + hourText + string + string2);
            }
        }
        // Only one countdown runs on the shared timer, because a running one is cancelled before
        // the new task is scheduled.
        if (PayManager.getInstance().getTimer().isRunning()) {
            PayManager.getInstance().cancelTimer();
        }
        // The first tick comes one second after the start, then one every second.
        PayManager.getInstance().getTimer().schedule(countDownTask, 1000, 1000);
    }
}
