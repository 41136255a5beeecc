/*
 * Shows a payment header with a price split into whole and fractional text, and a countdown that
 * shows either a day count or hours, minutes and seconds. onFinishInflate binds every child view,
 * so it must run before setPrice or startCountDown; setPrice checks for null views, but the
 * countdown code does not. startCountDown records totalTime and startElapsed, draws the first
 * frame, sets an accessibility description and schedules an AlarmTask. Each tick recomputes the
 * remaining time from the elapsed clock and feeds it back into updateCountDown, which also updates
 * remainingTime. Day and night colours are applied after inflation and again on every
 * configuration change.
 */
package com.vivo.unifiedpayment.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.lib.utils.ViewUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.unifiedpayment.R;

import device.DeviceUtils;

import event.CountDownEvent;

import java.util.TimerTask;

import timer.TimerManager;

/**
 * An easy way to use a view for order pay.When used this
 * class,we can set the price or start to contDown.
 *
 */
public class PayHeaderView extends RelativeLayout {

	/**
	 * Integer part of the price.
	 */
	private TextView priceView;

	/**
	 * Holds "." followed by the fractional digits, or an empty string when the price has no usable
	 * fraction.
	 */
	private TextView priceTail;
	/**
	 * Shown when the count down has reached zero
	 */
	private TextView countDownZero;
	/**
	 * The count down field
	 */
	private LinearLayout countDownLayout;

	private TextView dayTime;

	private ComCompleteTextView hourTime;

	private TextView hourUnit;

	private ComCompleteTextView minuteTime;

	private TextView minuteUnit;

	private ComCompleteTextView secondTime;

	private TextView toastFirst;

	private TextView toastSecond;

	private Context context;

	/**
	 * The last value drawn by updateCountDown; it is reset to 0 once the countdown reaches or
	 * passes zero.
	 */
	private long remainingTime = 0;

	/**
	 * The duration given to the most recent startCountDown call, with negative values already
	 * clamped to 0.
	 */
	private long totalTime = 0;

	/**
	 * The elapsedRealtime reading taken when the countdown started; ticks subtract it from the
	 * current reading to find how much time has passed.
	 */
	private long startElapsed;

	public PayHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public PayHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateTextColors(getContext());
	}

	/**
	 * Every view is null-checked, so a layout without some of these views is tolerated. Views of
	 * the same kind share a colour pair: digits and units use one pair, and the two hint lines use
	 * a dimmer pair.
	 */
	private void updateTextColors(Context context) {
		boolean mIsNight = ViewUtils.isNightMode(context);
		if (hourTime != null) {
			ViewUtils.setNightMode(0, hourTime);
			hourTime.setTextColor(context.getResources().getColor(mIsNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
			hourTime.setBackgroundRes(mIsNight ? R.drawable.space_payment_cashier_time_bg_night : R.drawable.space_payment_cashier_time_bg);
		}

		if (minuteTime != null) {
			ViewUtils.setNightMode(0, minuteTime);
			minuteTime.setTextColor(context.getResources().getColor(mIsNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
			minuteTime.setBackgroundRes(mIsNight ? R.drawable.space_payment_cashier_time_bg_night : R.drawable.space_payment_cashier_time_bg);
		}

		if (secondTime != null) {
			ViewUtils.setNightMode(0, secondTime);
			secondTime.setTextColor(context.getResources().getColor(mIsNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
			secondTime.setBackgroundRes(mIsNight ? R.drawable.space_payment_cashier_time_bg_night : R.drawable.space_payment_cashier_time_bg);
		}

		if (toastFirst != null) {
			toastFirst.setTextColor(context.getResources().getColor(mIsNight ? com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_999999));
		}

		if (toastSecond != null) {
			toastSecond.setTextColor(context.getResources().getColor(mIsNight ? com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_999999));
		}

		if (minuteUnit != null) {
			minuteUnit.setTextColor(context.getResources().getColor(mIsNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
		}

		if (hourUnit != null) {
			hourUnit.setTextColor(context.getResources().getColor(mIsNight ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
		}
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();

		priceView = ((TextView) findViewById(R.id.pay_price_view));
		priceTail = ((TextView) findViewById(R.id.pay_price_tail));
		countDownZero = ((TextView) findViewById(R.id.count_down_zero));
		countDownLayout = ((LinearLayout) findViewById(R.id.count_down_layout));
		dayTime = ((TextView) findViewById(R.id.day_time));

		hourTime = ((ComCompleteTextView) findViewById(R.id.hour_time));

		hourUnit = ((TextView) findViewById(R.id.hour_unit));

		minuteTime = ((ComCompleteTextView) findViewById(R.id.minute_time));

		minuteUnit = ((TextView) findViewById(R.id.minute_unit));

		secondTime = ((ComCompleteTextView) findViewById(R.id.second_time));

		toastFirst = ((TextView) findViewById(R.id.toast_first));
		toastSecond = ((TextView) findViewById(R.id.toast_second));
		// Views must be looked up above before this point; the second hint is hidden on devices
		// that DeviceUtils reports as special.
		if (DeviceUtils.isSpecialDevice(context)) {
			toastSecond.setVisibility(GONE);
		} else {
			toastSecond.setVisibility(VISIBLE);
		}
		updateTextColors(context);
	}

	public final void setPrice(String text) {
		if (priceView == null || priceTail == null) {
			return;
		}
		// "12.50" becomes "12" and ".50". "12." splits to one part, and ".5" leaves an empty whole
		// part, so both fall through and show the raw text with an empty tail. "1.2.3" also falls
		// through because it splits into three parts.
		if (!TextUtils.isEmpty(text) && text.contains(".")) {
			String[] parts = text.split("\\.");
			if (parts.length == 2) {
				String x = parts[0];
				String y = parts[1];
				if (!TextUtils.isEmpty(x) && !TextUtils.isEmpty(y)) {
					priceView.setText(x);
					priceTail.setText("." + y);
					return;
				}
			}
		}
		priceView.setText(text);
		priceTail.setText("");
	}

	/**
	 * Start count down the time
	 *
	 * @param time the count down millisecond
	 */
	public final void startCountDown(long time) {
		// Negative input is treated as already expired, so updateCountDown shows the zero view
		// straight away.
		if (time < 0) {
			time = 0;
		}
		totalTime = time;
		startElapsed = SystemClock.elapsedRealtime();
		// The task keeps its own copy of the total and start time, so a later call builds a new
		// task instead of changing this one.
		AlarmTask task = new AlarmTask(totalTime, startElapsed);
		updateCountDown(time);
		if (time > 0) {
			// For example, 3,725,000 ms gives days 0, hours 1, minutes 2 and seconds 5, because
			// 3,725,000 / 3,600,000 = 1 with 125,000 left over, and that is 2 minutes with 5,000
			// ms remaining.
			int days = (int) (time / (1000 * 60 * 60 * 24));
			int hours = (int) (time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
			int minutes = (int) (time % (1000 * 60 * 60) / (1000 * 60));
			int seconds = (int) (time % (1000 * 60) / 1000);
			remainingTime = time;
			// The spoken description follows the visible layout: only the day count when a day or
			// more remains, otherwise hours (left out when zero), minutes and seconds. It is set
			// once here and is not refreshed on later ticks.
			if (days > 0) {
				StringBuilder accounts = new StringBuilder();
				accounts.append(context.getResources().getString(R.string.space_payment_pay_time_start)).append(context.getString(R.string.space_payment_pay_day_time, days))
						.append(context.getResources().getString(R.string.space_payment_day)).append(context.getResources().getString(R.string.space_payment_pay_time_end));
				countDownLayout.setContentDescription(accounts.toString());
			} else {
				StringBuilder accounts = new StringBuilder();
				String total = hours > 0 ? hours + context.getResources().getString(R.string.space_payment_hour) : "";
				total = total + minutes + context.getResources().getString(R.string.space_payment_minute) + seconds + context.getResources().getString(R.string.space_payment_second);
				accounts.append(context.getResources().getString(R.string.space_payment_pay_time_start)).append(total).append(context.getResources().getString(R.string.space_payment_pay_time_end));
				countDownLayout.setContentDescription(accounts.toString());
			}
		}
		// Any running timer is cancelled before the new task is scheduled, so a task from an
		// earlier call should not keep updating this view alongside the new one.
		if (TimerManager.getInstance().getTimer().isRunning()) {
			TimerManager.getInstance().cancelTimer();
		}
		TimerManager.getInstance().getTimer().schedule(task, 1000, 1000);
	}

	/**
	 * Shows the remaining time in the count down views
	 *
	 * @param time the remaining millisecond
	 */
	private void updateCountDown(long time) {
		// Time at or below zero cancels the timer, shows the zero view and hides the digit layout;
		// this is where a running countdown stops.
		if (time <= 0) {
			TimerManager.getInstance().cancelTimer();
			remainingTime = 0;
			countDownZero.setVisibility(View.VISIBLE);
			countDownLayout.setVisibility(View.GONE);
			return;
		}
		countDownZero.setVisibility(View.GONE);
		countDownLayout.setVisibility(View.VISIBLE);
		int days = (int) (time / (1000 * 60 * 60 * 24));
		int hours = (int) (time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
		int minutes = (int) (time % (1000 * 60 * 60) / (1000 * 60));
		int seconds = (int) (time % (1000 * 60) / 1000);
		remainingTime = time;
		// When at least a day is left, only the day text is shown and every hour, minute and
		// second view is hidden.
		if (days > 0) {
			dayTime.setVisibility(View.VISIBLE);
			dayTime.setText(context.getString(R.string.space_payment_pay_day_time, days));
			hourTime.setVisibility(View.GONE);
			hourUnit.setVisibility(View.GONE);
			minuteTime.setVisibility(View.GONE);
			minuteUnit.setVisibility(View.GONE);
			secondTime.setVisibility(View.GONE);
		} else {
			dayTime.setVisibility(View.GONE);
			// Hours are hidden when zero; minutes and seconds are always shown, so 65,000 ms
			// displays as "01" and "05".
			if (hours > 0) {
				hourTime.setVisibility(View.VISIBLE);
				hourUnit.setVisibility(View.VISIBLE);
				// %02d pads single digits with a leading zero, so 1 hour displays as "01".
				hourTime.setText(String.format("%02d", hours));
			} else {
				hourTime.setVisibility(View.GONE);
				hourUnit.setVisibility(View.GONE);
			}

			minuteTime.setVisibility(View.VISIBLE);
			minuteUnit.setVisibility(View.VISIBLE);
			secondTime.setVisibility(View.VISIBLE);
			minuteTime.setText(String.format("%02d", minutes));
			secondTime.setText(String.format("%02d", seconds));
		}

	}

	/**
	 * @return instance remainingTime
	 */
	public final long getRemainingTime() {
		return remainingTime;
	}

	/**
	 * @return instance totalTime
	 */
	public final long getTotalTime() {
		return totalTime;
	}

	/**
	 * Each tick posts its work to the TimerManager handler, so the view is updated on that
	 * handler's thread rather than on the timer thread.
	 */
	final class AlarmTask extends TimerTask {
		long remaining;
		long startTime;

		AlarmTask(long time, long start) {
			remaining = time;
			startTime = start;
		}

		@Override
		public final void run() {
			TimerManager.getInstance().getHandler().post(new Runnable() {
				@Override
				public final void run() {
					long curElapsed = SystemClock.elapsedRealtime();
					// The remaining time comes from the monotonic elapsed clock rather than from
					// subtracting one second per tick, so late or missed ticks do not add up to
					// drift.
					long ct = remaining - (curElapsed - startTime);
					// A CountDownEvent carrying the same value is handed to qm.c.c().h before the
					// views are redrawn.
					qm.c.c().h(new CountDownEvent(ct));
					PayHeaderView.this.updateCountDown(ct);
				}
			});
		}
	}
}
