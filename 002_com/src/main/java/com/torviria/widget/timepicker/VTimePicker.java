/*
 * Provides an hour and minute picker view that either wraps a DefaultTimePicker in legacy mode or
 * builds its own hour, minute and AM/PM wheels from an inflated layout. The accessibility,
 * configuration, saved-state, getter and setter methods first check useLegacy and forward to the
 * wrapped picker when it is set. Otherwise hour (0-23) and minute live in fields, setHour and
 * setMinute push them to the wheels, and each set ends in notifyTimeChanged. The constructor
 * creates the wheels, the AM/PM labels and the listeners before it calls setHour and setMinute
 * with the calendar's time.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dalromex.Colorable;

import style.ViewStyler;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements Colorable; the two-argument constructor does all setup and decides once whether this
 * view delegates to a wrapped legacy picker.
 */
public class VTimePicker extends FrameLayout implements Colorable {

	public static final int DEFAULT_FLAGS = 0;
	/**
	 * Set only in legacy mode, where it fills this frame and receives the forwarded calls; it
	 * stays null otherwise.
	 */
	private DefaultTimePicker legacyPicker;
	/**
	 * Fixed in the constructor: true for overseas ROMs whose merged version is below 7.0.
	 */
	private boolean useLegacy;
	/**
	 * Hour of day in 0-23, the same range as Calendar.HOUR_OF_DAY; the hour wheel shows it as
	 * 1-12.
	 */
	int hour = 0;
	int minute = 0;
	private TimeChangeListener listener;
	private Calendar calendar;
	/**
	 * Starts null; the constructor and onConfigurationChanged compare against it to decide when to
	 * rebuild the calendar.
	 */
	private Locale locale;

	@Override
	public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
		// Children are never asked to populate, so the event text holds only the time that
		// onPopulateAccessibilityEvent adds.
		if (useLegacy) {
			return legacyPicker.dispatchPopulateAccessibilityEvent(accessibilityEvent);
		}
		onPopulateAccessibilityEvent(accessibilityEvent);
		return true;
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (useLegacy) {
			legacyPicker.onConfigurationChanged(newConfig);
			return;
		}
		Locale locale = newConfig.locale;
		// The calendar is rebuilt only when the locale really changes; otherwise the existing
		// instance is kept.
		if (!locale.equals(this.locale)) {
			this.locale = locale;
			calendar = Calendar.getInstance(locale);
		}
	}

	@Override
	public final void onPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
		if (useLegacy) {
			legacyPicker.onPopulateAccessibilityEvent(accessibilityEvent);
			return;
		}
		super.onPopulateAccessibilityEvent(accessibilityEvent);
		// Writes the current hour and minute into the shared calendar and formats only the time in
		// 12-hour form, so hour 15 and minute 5 give the locale's form of 3:05 PM.
		Calendar calendar = this.calendar;
		calendar.set(Calendar.HOUR_OF_DAY, getHour().intValue());
		calendar.set(Calendar.MINUTE, getMinute().intValue());
		String dateTime = DateUtils.formatDateTime(getContext(),
				calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR);
		accessibilityEvent.getText().add(dateTime);
	}

	@Override
	protected final void onRestoreInstanceState(Parcelable parcelable) {
		if (useLegacy) {
			super.onRestoreInstanceState(((BaseSavedState) parcelable).getSuperState());
			legacyPicker.getClass();
			return;
		}
		// Restoring goes through setHour and setMinute, so the wheels, the AM/PM label and the
		// accessibility event follow the saved values.
		SavedState savedState = (SavedState) parcelable;
		super.onRestoreInstanceState(savedState.getSuperState());
		setHour(Integer.valueOf(savedState.getHour()));
		setMinute(Integer.valueOf(savedState.getMinute()));
	}

	@Override
	protected final Parcelable onSaveInstanceState() {
		if (useLegacy) {
			super.onSaveInstanceState();
			legacyPicker.getClass();
			return null;
		}
		Parcelable savedState = super.onSaveInstanceState();
		// Only hour and minute are saved on top of the superclass state.
		return new SavedState(savedState, getHour().intValue(), getMinute().intValue());
	}

	public final Integer getHour() {
		if (useLegacy) {
			return legacyPicker.getHour();
		}
		return Integer.valueOf(hour);
	}

	public final Integer getMinute() {
		if (useLegacy) {
			return legacyPicker.getMinute();
		}
		return Integer.valueOf(minute);
	}

	public final void setHour(final Integer value) {
		if (useLegacy) {
			legacyPicker.setHour(value);
			return;
		}
		hour = value.intValue();
		// Before the wheels exist, only the fields change; isPm and the notification still run.
		if (hourPicker == null || ampmPicker == null) {
			isPm = hour < 12;
			notifyTimeChanged();
			return;
		}
		// Hour 15 selects 3, hour 0 selects 12 and hour 12 stays 12, so noon and midnight share
		// one value and only the AM/PM wheel separates them.
		int displayHour = hour;
		// the hour wheel shows 1..12
		if (displayHour > 12) {
			hourPicker.setSelectedByValue(displayHour - 12);
		} else if (displayHour == 0) {
			hourPicker.setSelectedByValue(12);
		} else {
			hourPicker.setSelectedByValue(displayHour);
		}
		// isPm is true for hours 0-11, which selects amPmStrings[0]; hours 12-23 select
		// amPmStrings[1].
		isPm = hour < 12;
		if (isPm) {
			ampmPicker.setSelectedByName(amPmStrings[0]);
		} else {
			ampmPicker.setSelectedByName(amPmStrings[1]);
		}
		notifyTimeChanged();
	}

	public final void setMinute(final Integer value) {
		if (useLegacy) {
			legacyPicker.setMinute(value);
			return;
		}
		int intValue = value.intValue();
		minute = intValue;
		// The minute wheel holds the labels 00-59, so the value picks a label directly; with no
		// wheel yet, only the field changes.
		if (minutePicker != null) {
			minutePicker.setSelectedByValue(intValue);
		}
		notifyTimeChanged();
	}

	public final void resetListener() {
		// Installs the shared no-op listener rather than null; in legacy mode the wrapped picker
		// resets its own listener instead.
		TimeChangeListener listener = NO_OP_LISTENER;
		if (useLegacy) {
			legacyPicker.resetListener();
			return;
		}
		this.listener = listener;
	}

	public interface TimeChangeListener {
	}

	private static final TimeChangeListener NO_OP_LISTENER = new TimeChangeListener() {
	};

	/**
	 * Carries hour and minute through a Parcel after the superclass state.
	 */
	private static final class SavedState extends BaseSavedState {
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public final SavedState createFromParcel(Parcel parcel) {
				return new SavedState(parcel);
			}

			@Override
			public final SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		private final int hour;
		private final int minute;

		SavedState(Parcelable superState, int hour, int minute) {
			super(superState);
			this.hour = hour;
			this.minute = minute;
		}

		public final int getHour() {
			return hour;
		}

		public final int getMinute() {
			return minute;
		}

		@Override
		public final void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(hour);
			parcel.writeInt(minute);
		}

		/**
		 * Reads hour and then minute, the order writeToParcel writes them; changing one of the two
		 * orders alone would mix up the restored values.
		 */
		SavedState(Parcel parcel) {
			super(parcel);
			hour = parcel.readInt();
			minute = parcel.readInt();
		}
	}

	public VTimePicker(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		boolean legacy = false;
		this.hour = 0;
		this.minute = 0;
		this.itemGravity = Gravity.LEFT;
		this.pickerListener = new ScrollStopListener(this);
		// older overseas ROMs use the default picker
		if (VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) < 7.0f) {
			legacy = true;
		}
		// Reduces to overseas, or a merged ROM version of 14 or higher; it picks right item
		// gravity, the unit text size and the selected AM/PM text size.
		boolean useOliveUi = (VReflectionUtils.isOverSeas()
				|| (!VReflectionUtils.isOverSeas() && (VRomVersionUtils.getMergedRomVersion(context) >= 14f)));
		useLegacy = legacy;
		if (legacy) {
			// Seeds the wrapped picker's fields directly, adds it at MATCH_PARENT size (-1) and
			// returns, so none of the wheel setup below runs.
			DefaultTimePicker defaultPicker = new DefaultTimePicker(context, attributeSet, 0);
			defaultPicker.hour = 0;
			defaultPicker.minute = 0;
			((VTimePicker) defaultPicker).itemGravity = Gravity.LEFT;
			((VTimePicker) defaultPicker).pickerListener = new ScrollStopListener(defaultPicker);
			((VTimePicker) defaultPicker).locale = Locale.getDefault();
			((VTimePicker) defaultPicker).calendar = Calendar.getInstance(Locale.getDefault());
			legacyPicker = defaultPicker;
			addView(legacyPicker, new LayoutParams(-1, -1));
			return;
		}
		itemGravity = useOliveUi ? Gravity.RIGHT : Gravity.LEFT;
		Locale currentLocale = Locale.getDefault();
		// locale is still null here, so this branch always runs and creates the calendar that
		// setHour and setMinute read at the end.
		if (!currentLocale.equals(this.locale)) {
			this.locale = currentLocale;
			this.calendar = Calendar.getInstance(currentLocale);
		}
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Overseas ROMs above 6.0 get the vos7_0 layout; the same test later drops the unit text
		// and gap and sets text sizes, alignment and the separator for it.
		if (VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(getContext()) > 6.0f) {
			inflater.inflate(R.layout.torviria_timepicker_time_picker_vos7_0, this, true);
		} else {
			inflater.inflate(R.layout.torviria_timepicker_time_picker_rom13_5, this, true);
		}
		hourPicker = (VScrollNumberPicker) findViewById(R.id.bbk_hour);
		minutePicker = (VScrollNumberPicker) findViewById(R.id.bbk_minute);
		ampmPicker = (VScrollNumberPicker) findViewById(R.id.bbk_ampm);
		// Macedonian gets a wider AM/PM wheel: weight 1.5 with gravity 17, which is
		// Gravity.CENTER.
		if (VStringUtils.equals("mk", Locale.getDefault().getLanguage())) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.5f);
			layoutParams.gravity = 17;
			ampmPicker.setLayoutParams(layoutParams);
		}
		this.ampmLayout = findViewById(R.id.ampm_parent);
		hourPicker.setFeedbackType(104);
		minutePicker.setFeedbackType(105);
		ampmPicker.setFeedbackType(107);
		this.context = context;
		VRomVersionUtils.getMergedRomVersion(context);
		if (useOliveUi) {
			int dimensionPixelSize = VResUtils.getDimensionPixelSize(this.context, R.dimen.scroll_unit_text_size);
			hourPicker.setUnitTextSize(dimensionPixelSize);
			minutePicker.setUnitTextSize(dimensionPixelSize);
		}
		if (!VReflectionUtils.isOverSeas() || !(VRomVersionUtils.getMergedRomVersion(getContext()) > 6.0f)) {
			hourPicker.setUnitText(context.getString(R.string.torviria_timepicker_per_hour));
			minutePicker.setUnitText(context.getString(R.string.torviria_timepicker_per_min));
		}
		hourPicker.setOnSelectChangedListener(new HourChangeListener(this));
		// Builds the labels 00 to 59; for i = 5 the label is 05.
		String[] minuteValues = new String[60];
		for (int i = 0; i < 60; i++) {
			minuteValues[i] = i < 10 ? "0" + i : String.valueOf(i);
		}
		int gravity = this.itemGravity;
		minutePicker.setData(gravity, minuteValues);
		minutePicker.setOnSelectChangedListener(new MinuteChangeListener(this));
		LinearLayout linearLayout = this.ampmLayout;
		// If any view is missing from the inflated layout, ranges and alignment are skipped and
		// only an error is logged.
		if (linearLayout == null || ampmPicker == null || hourPicker == null || minutePicker == null) {
			VLogUtils.e("VTimePicker", "configurePickerRanges: layout_ampm or mAmPmPicker or mHourPicker or mMinutePicker is null");
		} else {
			linearLayout.setVisibility(View.VISIBLE);
			ampmPicker.setVisibility(View.VISIBLE);
			// Hour wheel values run from 1 to 12; setHour converts 0-23 into this range.
			hourPicker.setRange(1, 12, gravity);
			hourPicker.setPaddingRelative(0, getPaddingTop(), 0, getPaddingBottom());
			minutePicker.setPaddingRelative(0, getPaddingTop(), 0, getPaddingBottom());
			if (VStringUtils.equals("zh", Locale.getDefault().getLanguage())) {
				if (useOliveUi) {
					ampmPicker.setItemAlign(3);
					hourPicker.setItemAlign(3);
					minutePicker.setItemAlign(3);
				} else {
					ampmPicker.setItemAlign(2);
					hourPicker.setItemAlign(0);
					minutePicker.setItemAlign(1);
				}
			} else {
					hourPicker.setItemAlign(2);
					minutePicker.setItemAlign(0);
					ampmPicker.setItemAlign(1);
			}
			// Runs after the language branch, so for overseas ROMs above 6.0 it replaces any
			// alignment chosen there.
			if (VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(getContext()) > 6.0f) {
				ampmPicker.setItemAlign(3);
				hourPicker.setItemAlign(3);
				minutePicker.setItemAlign(3);
			}
		}
		// The no-op listener is in place before setHour and setMinute below call
		// notifyTimeChanged.
		resetListener();
		// hour is still 0 here, so isPm is true and amPmStrings[0] is selected first; setHour then
		// corrects it to the calendar's time.
		this.isPm = hour < 12;
		DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
		this.amPmStrings = dateFormatSymbols.getAmPmStrings();
		ampmPicker.setData(gravity, amPmStrings);
		if (useOliveUi) {
			ampmPicker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.vigour_scroll_selected_item_text_size));
		}
		if (isPm) {
			ampmPicker.setSelectedByName(amPmStrings[0]);
		} else {
			ampmPicker.setSelectedByName(amPmStrings[1]);
		}
		ampmPicker.setOnSelectChangedListener(new AmPmChangeListener(this));
		// Starts at the calendar's time, which Calendar.getInstance set when it was created.
		setHour(Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
		setMinute(Integer.valueOf(calendar.get(Calendar.MINUTE)));
		if (useOliveUi) {
			ampmPicker.setItemSpace(context.getResources().getDimensionPixelOffset(R.dimen.scroll_unit_text_gap));
		} else {
			ampmPicker.setItemSpace(VPixelUtils.dp2Px(context, 21));
		}
		if (!VReflectionUtils.isOverSeas() || !(VRomVersionUtils.getMergedRomVersion(getContext()) > 6.0f)) {
			hourPicker.setUnitGap(VPixelUtils.dp2Px(context, 2));
			minutePicker.setUnitGap(VPixelUtils.dp2Px(context, 2));
		}
		// ScrollStopListener steps the AM/PM wheel by one when the hour wheel reaches its selected
		// item.
		hourPicker.setOnScrollListener(pickerListener);
		hourPicker.resetSelectedIndex();
		if (VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(getContext()) > 6.0f) {
			int selectTextSize = VResUtils.getDimensionPixelSize(this.context, R.dimen.vigour_scroll_selected_item_text_size_vos7_0);
			hourPicker.setItemTextSize(selectTextSize);
			minutePicker.setItemTextSize(selectTextSize);
			ampmPicker.setItemTextSize(selectTextSize);
			separatorView = findViewById(R.id.separator);
			VTextWeightUtils.setTextWeightCustom(separatorView, 500);
			VThemeIconUtils.setSystemColorOS4(this.context, true, new ThemeColorListener(this));
		}
		ViewStyler.getInstance().applyStyle(this, attributeSet, 0, 0);
	}

	private VScrollNumberPicker.OnScrollListener pickerListener;
	private VScrollNumberPicker hourPicker;
	private VScrollNumberPicker minutePicker;
	/**
	 * Package-visible so ScrollStopListener can scroll it.
	 */
	VScrollNumberPicker ampmPicker;
	private LinearLayout ampmLayout;
	Context context;
	/**
	 * True while hour is below 12; in setHour and the constructor it picks amPmStrings[0].
	 */
	boolean isPm;
	String[] amPmStrings;
	TextView separatorView;
	private int itemGravity;

	/** Moves the hour into the afternoon half of the day (0-11 becomes 12-23). */
	static void addHalfDay(VTimePicker picker) {
		picker.hour += 12;
	}

	/** Moves the hour into the morning half of the day (12-23 becomes 0-11). */
	static void subtractHalfDay(VTimePicker picker) {
		picker.hour -= 12;
	}

	final void notifyTimeChanged() {
		// With accessibility on, a view-selected event makes the framework call
		// dispatchPopulateAccessibilityEvent, which adds the formatted time.
		sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
		TimeChangeListener listener = this.listener;
		if (listener != null) {
			getHour().intValue();
			getMinute().intValue();
			listener.getClass();
		}
	}

	/**
	 * Only calls the superclass: no wheels, locale, calendar or legacy picker are created, so
	 * useLegacy stays false and the wheel fields stay null.
	 */
	public VTimePicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
	}
}
