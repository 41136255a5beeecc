/*
 * Shows a 12-hour time picker built from hour, minute and AM/PM scroll wheels inflated from a
 * layout, while holding the time as a 24-hour hourOfDay plus minute. The constructor fills the
 * wheels, attaches change listeners that receive this picker, and seeds the time from a locale
 * Calendar through setHour. setHour maps the 24-hour value onto the wheel's 1 to 12 range and
 * keeps the AM/PM wheel in step; setHour, the constructor and state restore all finish with
 * notifyTimeChanged, which sends an accessibility selection event. The same calendar is used to
 * format the spoken time, and SavedState carries hour and minute across instance-state saving.
 */
package com.vivo.common.widget.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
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

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class VTimePicker extends FrameLayout {

    private final LinearLayout ampmLayout;
    private final VScrollNumberPicker minutePicker;
    private final VScrollNumberPicker ampmPicker;
    private VScrollNumberPicker hourPicker;
    /**
     * Locale AM/PM labels from DateFormatSymbols; setHour picks index 0 for hours below 12 and
     * index 1 otherwise.
     */
    String[] amPmStrings;

    /**
     * Replaced whenever the locale differs, in both the constructor and onConfigurationChanged.
     */
    private Calendar calendar;
    private Locale locale;
    private boolean enabled = true;
    public static final int zero = 0;
    boolean isAm;
    private PickerListener listener;

    /**
     * Holds a 24-hour value, unlike the 1 to 12 shown on the hour wheel.
     */
    int hourOfDay = zero;
    int minute = zero;
    /**
     * Shared no-op listener installed by the constructor so that listener is not left null.
     */
    private final static PickerListener emptyListener = new PickerListener() {};
    private Context context;
    private float textScale;

    public interface PickerListener {
    }

    public VTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, zero);
    }

    public VTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final Locale current = Locale.getDefault();
        // locale is still null at this point, so the first run always creates the calendar.
        if (!current.equals(locale)) {
            locale = current;
            calendar = Calendar.getInstance(current);
        }
        LayoutInflater inflanter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflanter.inflate(R.layout.vigour_time_picker, this, true);
        hourPicker = (VScrollNumberPicker) findViewById(R.id.bbk_hour);
        minutePicker = (VScrollNumberPicker) findViewById(R.id.bbk_minute);
        ampmPicker = (VScrollNumberPicker) findViewById(R.id.bbk_ampm);
        String language = Locale.getDefault().getLanguage();
        // For Macedonian the AM/PM wheel takes a weighted width of 1.5 in its LinearLayout parent.
        if ("mk".equals(language)) {
            LinearLayout.LayoutParams paramsWord = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f);
            paramsWord.gravity = Gravity.CENTER;
            ampmPicker.setLayoutParams(paramsWord);
        }
        ampmLayout = (LinearLayout) findViewById(R.id.layout_ampm);
        hourPicker.setVibrateMode(104);
        minutePicker.setVibrateMode(105);
        ampmPicker.setVibrateMode(107);

        TextView hourLable = (TextView) findViewById(R.id.hour_tv);
        TextView minuteLable = (TextView) findViewById(R.id.min_tv);
        this.context = context;
        // With textScale fixed at 13, the checks below always show the unit labels and always
        // apply the wider spacing.
        textScale = 13.0f;

        if (textScale >= 3.0f && textScale < 13.0f) {
            hourPicker.setUnitText("");
        } else {
            hourPicker.setUnitText(context.getString(R.string.per_hour));
        }
        hourPicker.setValueChangeListener(new HourChangeListener(this));
        // Zero-padded labels "00" to "59", so each item's position equals its minute value.
        String[] numbers = new String[60];
        for (int i = 0; i < 60; i++) {
            numbers[i] = i < 10 ? "0" + i : String.valueOf(i);
        }
        minutePicker.setItems(numbers, itemCount);
        if (textScale >= 3.0f && textScale < 13.0f) {
            minutePicker.setUnitText("");
        } else {
            minutePicker.setUnitText(context.getString(R.string.per_min));
        }
        minutePicker.setValueChangeListener(new MinuteChangeListener(this));
        Resources resources = this.context.getResources();
        resources.getDimensionPixelSize(R.dimen.time_picker_padding_start);
        ampmLayout.setVisibility(View.VISIBLE);
        ampmPicker.setVisibility(View.VISIBLE);
        // The hour wheel shows 1 to 12; setHour converts hours from 0 to 23 into this range.
        hourPicker.setNumberRange(1, 12, itemCount);
        hourPicker.setPaddingRelative(0, getPaddingTop(), 0,
                getPaddingBottom());
        minutePicker.setPaddingRelative(0, getPaddingTop(), 0,
                getPaddingBottom());
        // Chinese gives the three wheels a different assignment of item alignment than other
        // languages.
        if ("zh".equals(Locale.getDefault().getLanguage())) {
            ampmPicker.setItemAlign(2);
            hourPicker.setItemAlign(0);
            minutePicker.setItemAlign(1);
        } else {
            hourPicker.setItemAlign(2);
            minutePicker.setItemAlign(0);
            ampmPicker.setItemAlign(1);
        }
        listener = VTimePicker.emptyListener;
        // hourOfDay is still 0 here, so AM is preselected; the setHour call below then corrects it
        // from the calendar.
        isAm = hourOfDay < 12;
        amPmStrings = new DateFormatSymbols().getAmPmStrings();
        ampmPicker.setItems(amPmStrings, itemCount);
        if (isAm) {
            ampmPicker.setSelectedItem(amPmStrings[0]);
        } else {
            ampmPicker.setSelectedItem(amPmStrings[1]);
        }
        ampmPicker.setValueChangeListener(new AmPmChangeListener(this));
        setHour(calendar.get(Calendar.HOUR_OF_DAY));
        minute = calendar.get(Calendar.MINUTE);
        minutePicker.setValue(minute);
        notifyTimeChanged();
        // Pushes the stored enabled flag down to all three wheels.
        setEnabled(isEnabled());
        ampmPicker.setUnitText("");
        if (textScale >= 13.0f) {
            // 21 dp and 4 dp are converted to pixels by density and truncated, e.g. 21 at density
            // 2.75 gives 57.
            ampmPicker.setItemSpace((int) (21 * getContext().getResources().getDisplayMetrics().density));
            hourPicker.setUnitGap((int) (4 * getContext().getResources().getDisplayMetrics().density));
            minutePicker.setUnitGap((int) (4 * getContext().getResources().getDisplayMetrics().density));
        }
        hourPicker.setScrollListener(scrollCallback);
        hourPicker.resetSelectedIndex();
        setEnabled(isEnabled());
    }

    /**
     * Instance initializers run right after the super call and before the constructor body, so
     * itemCount and scrollCallback are already set when the constructor uses them.
     */
    private int itemCount = 3;
    private VScrollNumberPicker.ScrollListener scrollCallback = new VScrollNumberPicker.ScrollListener() {
        @Override
        public void onItemReached() {
            // Each time the hour wheel reports an item reached, the AM/PM wheel is asked to snap.
            ampmPicker.snapForTwoItems();
        }
    };

    void notifyTimeChanged() {
        // Triggers a populate pass, where onPopulateAccessibilityEvent adds the formatted current
        // time.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (listener != null) {
            // PickerListener declares no callback to invoke
        }
    }

    /**
     * Examples: 0 shows 12 AM, 12 shows 12 PM and 15 shows 3 PM, while hourOfDay keeps the raw
     * value; num is unboxed, so null throws a NullPointerException.
     */
    public void setHour(Integer num) {
        hourOfDay = num;
        if (num > 12) {
            num -= 12;
        } else if (num == 0) {
            num = 12;
        }
        hourPicker.setValue(num);
        isAm = hourOfDay < 12;
        if (isAm) {
            ampmPicker.setSelectedItem(amPmStrings[0]);
        } else {
            ampmPicker.setSelectedItem(amPmStrings[1]);
        }
        notifyTimeChanged();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Adds only this view's own text and returns true, so the child wheels never add text to
        // the event.
        onPopulateAccessibilityEvent(event);
        return true;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale newLocale = newConfig.locale;
        // A new calendar is made only when the locale actually differs.
        if (!newLocale.equals(locale)) {
            locale = newLocale;
            calendar = Calendar.getInstance(newLocale);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        // Only hour and minute are overwritten; the calendar keeps whatever date it already held.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        String text = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), 0x00000001 | 0x00000040);
        event.getText().add(text);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // state must be a SavedState from onSaveInstanceState; any other Parcelable throws a
        // ClassCastException.
        SavedState data = (SavedState) state;
        super.onRestoreInstanceState(data.getSuperState());
        // setHour restores the AM/PM wheel together with the hour wheel.
        setHour(data.getHour());
        minute = data.getMinute();
        minutePicker.setValue(minute);
        notifyTimeChanged();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), hourOfDay,
                minute);
    }

    private static class SavedState extends View.BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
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

        SavedState(Parcel in) {
            super(in);
            // Reads hour then minute after the superclass data, matching the order writeToParcel
            // uses.
            hour = in.readInt();
            minute = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(hour);
            dest.writeInt(minute);
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Kept in its own field so isEnabled reports this value rather than the superclass flag.
        this.enabled = enabled;
        minutePicker.setEnabled(enabled);
        hourPicker.setEnabled(enabled);
        ampmPicker.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
