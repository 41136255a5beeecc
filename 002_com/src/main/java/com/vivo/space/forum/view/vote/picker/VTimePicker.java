/*
 * A FrameLayout that inflates hour, minute and AM/PM scroll wheels and keeps the chosen time as a
 * 24-hour hour plus a minute in its own fields. The minute and AM/PM listeners write those fields
 * through the static accessors, and parseHourText turns an hour string into the stored hour. In
 * the other direction, setHour and setMinute move the wheels. These paths finish by calling
 * notifyTimeChanged, which sends an accessibility event and calls the registered
 * OnTimeChangedListener. In 12-hour mode the hour wheel shows 1 to 12 and isAm decides whether 12
 * is added, while SavedState carries hour and minute across state saving.
 */
package com.vivo.space.forum.view.vote.picker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.timepicker.VScrollNumberPicker;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.fragment.CallbackForwarder;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class VTimePicker extends FrameLayout {

    /**
     * Installed by the constructor so notifyTimeChanged has a target before a caller registers a
     * listener; it ignores every call.
     */
    private static final OnTimeChangedListener NO_OP_LISTENER = new OnTimeChangedListener() {
        @Override
        public void onTimeChanged(VTimePicker view, int hourOfDay, int minute) {
        }
    };
    /**
     * Starts null, so the constructor's equality check fails on first run and the Calendar is
     * created.
     */
    private Locale locale;

    private Calendar calendar;
    private boolean is24Hour = false;

    private VScrollNumberPicker amPmPicker;
    private LinearLayout amPmLayout;

    private String[] amPmStrings;
    private float fontScale = 13.0f;

    /**
     * Hour held in 24-hour form; in 12-hour mode the value the wheel shows is derived from it.
     */
    private int hour = 0;

    private VScrollNumberPicker hourPicker;

    /**
     * Chooses between the first and second entries of amPmStrings, and decides whether
     * parseHourText adds 12.
     */
    private boolean isAm;
    private boolean enabled = true;

    private int minute = 0;

    private VScrollNumberPicker minutePicker;

    private OnTimeChangedListener timeChangedListener;
    /**
     * Passed as the first argument to every setData and setRange call on the wheels.
     */
    private int initialIndex = 5;

    public interface OnTimeChangedListener {
        void onTimeChanged(VTimePicker view, int hourOfDay, int minute);
    }

    public VTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Locale current = Locale.getDefault();
        if (!current.equals(this.locale)) {
            Locale newLocale = current;
            this.locale = newLocale;
            this.calendar = Calendar.getInstance(newLocale);
        }
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.space_forum_vote_time_picker, this, true);
        this.hourPicker = (VScrollNumberPicker) findViewById(R.id.bbk_hour);
        this.minutePicker = (VScrollNumberPicker) findViewById(R.id.bbk_minute);
        this.amPmPicker = (VScrollNumberPicker) findViewById(R.id.bbk_ampm);
        // For Macedonian, the AM/PM wheel gets zero width, wrap-content height, a weight of 1.5
        // and centred gravity (17).
        if ("mk".equals(java.util.Locale.getDefault().getLanguage())) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1.5f);
            lp.gravity = 17;
            this.amPmPicker.setLayoutParams(lp);
        }
        this.amPmLayout = (LinearLayout) findViewById(R.id.layout_ampm);
        this.hourPicker.setFeedbackType(104);
        this.minutePicker.setFeedbackType(105);
        this.amPmPicker.setFeedbackType(107);
        TextView hourTv = (TextView) findViewById(R.id.hour_tv);
        TextView minTv = (TextView) findViewById(R.id.min_tv);
        this.hourPicker.setOnSelectChangedListener(new CallbackForwarder(this));
        // Minute labels are zero-padded to two digits so that index i holds minute i: 7 becomes
        // "07", 42 stays "42".
        String[] mins = new String[60];
        for (int i2 = 0; i2 < 60; i2++) {
            mins[i2] = i2 < 10 ? "0" + i2 : String.valueOf(i2);
        }
        this.minutePicker.setData(this.initialIndex, mins);
        this.minutePicker.setOnSelectChangedListener(new TimePickerMinuteListener(this));
        // is24Hour is still false here, so the hour wheel gets 1 to 12 and the AM/PM views are
        // shown.
        updateLayout();
        this.timeChangedListener = NO_OP_LISTENER;
        // hour is still 0 here, so isAm starts true and the AM label is selected; setHour below
        // corrects both from the calendar.
        this.isAm = this.hour < 12;
        // AM/PM labels come from the default locale's DateFormatSymbols, with AM at index 0 and PM
        // at index 1.
        this.amPmStrings = new DateFormatSymbols().getAmPmStrings();
        this.amPmPicker.setData(this.initialIndex, this.amPmStrings);
        if (this.isAm) {
            this.amPmPicker.setSelectedByName(this.amPmStrings[0]);
        } else {
            this.amPmPicker.setSelectedByName(this.amPmStrings[1]);
        }
        this.amPmPicker.setOnSelectChangedListener(new TimePickerAmPmListener(this));
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the picker opens at
        // the current time; setHour also moves the hour and AM/PM wheels.
        setHour(this.calendar.get(11));
        this.minute = this.calendar.get(12);
        this.minutePicker.setSelectedByValue(this.minute);
        notifyTimeChanged();
        setEnabled(this.enabled);
        this.amPmPicker.setUnitText("");
        if (this.fontScale >= 13.0f) {
            // Spacing is given in dp and multiplied by display density to get pixels, truncated by
            // the int cast, so 21 becomes 63 pixels at density 3.0.
            this.amPmPicker.setItemSpace((int) (getContext().getResources().getDisplayMetrics().density * 21.0f));
            this.hourPicker.setUnitGap((int) (getContext().getResources().getDisplayMetrics().density * 4.0f));
            this.minutePicker.setUnitGap((int) (getContext().getResources().getDisplayMetrics().density * 4.0f));
        }
        // scrollListener is a field initializer, which runs before this constructor body, so it is
        // already set here.
        this.hourPicker.setOnScrollListener(this.scrollListener);
        this.hourPicker.resetSelectedIndex();
        setEnabled(this.enabled);
    }

    /**
     * In 12-hour mode, when the hour wheel calls onReachSelected, the AM/PM wheel is advanced by
     * one; in 24-hour mode nothing moves.
     */
    private VScrollNumberPicker.OnScrollListener scrollListener = new VScrollNumberPicker.OnScrollListener() {

        @Override
        public final void onReachSelected() {
            if (!is24Hour) {
                amPmPicker.scrollByOne();
            }
        }
    };

    /**
     * Turns a displayed hour into the stored 24-hour value using the current isAm: 12 maps to 0
     * first, then PM adds 12. So "12" AM gives 0, "12" PM gives 12 and "3" PM gives 15, while
     * 24-hour mode keeps the number as is. A non-numeric string makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static void parseHourText(VTimePicker picker, String value) {
        picker.hour = Integer.valueOf(value).intValue();
        if (!picker.is24Hour) {
            int i = picker.hour;
            if (i == 12) {
                picker.hour = 0;
            }
            if (!picker.isAm) {
                picker.hour += 12;
            }
        }
        picker.notifyTimeChanged();
    }

    // Accessors used by the package's selection listeners.
    static String[] getAmPmStrings(VTimePicker picker) {
        return picker.amPmStrings;
    }

    static int getHourOfDay(VTimePicker picker) {
        return picker.hour;
    }

    static boolean isMorning(VTimePicker picker) {
        return picker.isAm;
    }

    static void setHourOfDay(VTimePicker picker, int hourOfDay) {
        picker.hour = hourOfDay;
    }

    static void setMinuteOfHour(VTimePicker picker, int minuteOfHour) {
        picker.minute = minuteOfHour;
    }

    static void setMorning(VTimePicker picker, boolean morning) {
        picker.isAm = morning;
    }

    static void dispatchTimeChanged(VTimePicker picker) {
        picker.notifyTimeChanged();
    }

    /**
     * 24-hour mode hides the AM/PM views (8 is View.GONE) and gives the hour wheel 0 to 23, as
     * two-digit strings while fontScale is at least 3 or as a plain range otherwise. 12-hour mode
     * shows them (0 is View.VISIBLE) and uses 1 to 12.
     */
    private void updateLayout() {
        if (this.is24Hour) {
            this.amPmLayout.setVisibility(8);
            this.amPmPicker.setVisibility(8);
            if (this.fontScale >= 3.0f) {
                String[] hours24 = new String[24];
                for (int i = 0; i < 24; i++) {
                    if (i < 10) {
                        hours24[i] = "0" + String.valueOf(i);
                    } else {
                        hours24[i] = String.valueOf(i);
                    }
                }
                this.hourPicker.setData(this.initialIndex, hours24);
            } else {
                this.hourPicker.setRange(0, 23, this.initialIndex);
            }
            this.hourPicker.setItemAlign(3);
            this.minutePicker.setItemAlign(3);
            return;
        }
        this.amPmLayout.setVisibility(0);
        this.amPmPicker.setVisibility(0);
        this.hourPicker.setRange(1, 12, this.initialIndex);
        // The wheels keep this view's top and bottom padding but get zero start and end padding.
        this.hourPicker.setPaddingRelative(0, getPaddingTop(), 0, getPaddingBottom());
        this.minutePicker.setPaddingRelative(0, getPaddingTop(), 0, getPaddingBottom());
        if ("zh".equals(java.util.Locale.getDefault().getLanguage())) {
            this.amPmPicker.setItemAlign(3);
            this.hourPicker.setItemAlign(3);
            this.minutePicker.setItemAlign(3);
            return;
        }
        this.hourPicker.setItemAlign(3);
        this.minutePicker.setItemAlign(3);
        this.amPmPicker.setItemAlign(3);
    }

    private void notifyTimeChanged() {
        // Event type 4 is AccessibilityEvent.TYPE_VIEW_SELECTED; the null check below covers a
        // null passed to setTimeChangedListener.
        sendAccessibilityEvent(4);
        OnTimeChangedListener onTimeChangedListener = this.timeChangedListener;
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(this, this.hour, this.minute);
        }
    }

    /**
     * Fills the event only through onPopulateAccessibilityEvent and returns true, so the wheels'
     * own text is not added to it.
     */
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        onPopulateAccessibilityEvent(event);
        return true;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Stores the 24-hour value, then maps it to what the wheel shows in 12-hour mode: 15 shows 3,
     * 0 shows 12 and 12 stays 12. isAm is recomputed from the stored hour, so 12 selects PM. A
     * null Integer throws NullPointerException on unboxing.
     */
    public void setHour(Integer hourOfDay) {
        int h = hourOfDay.intValue();
        this.hour = h;
        if (!this.is24Hour) {
            if (h > 12) {
                h -= 12;
            } else if (h == 0) {
                h = 12;
            }
        }
        this.hourPicker.setSelectedByValue(h);
        int current = this.hour;
        boolean am = true;
        if (current >= 12) {
            am = false;
        }
        this.isAm = am;
        if (this.isAm) {
            this.amPmPicker.setSelectedByName(this.amPmStrings[0]);
        } else {
            this.amPmPicker.setSelectedByName(this.amPmStrings[1]);
        }
        notifyTimeChanged();
    }

    public void setMinute(Integer minuteOfHour) {
        this.minute = minuteOfHour.intValue();
        this.minutePicker.setSelectedByValue(this.minute);
        notifyTimeChanged();
    }

    /**
     * Only switches on, and rebuilds the layout only on the first call; the stored hour needs no
     * conversion because it is held in 24-hour form.
     */
    public void enable24HourMode() {
        if (!this.is24Hour) {
            this.is24Hour = true;
            updateLayout();
        }
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale newLocale = newConfig.locale;
        // A locale change replaces the Calendar with one built for the new locale.
        if (!newLocale.equals(this.locale)) {
            this.locale = newLocale;
            this.calendar = Calendar.getInstance(newLocale);
        }
    }

    /**
     * Flags are DateUtils.FORMAT_SHOW_TIME combined with FORMAT_24HOUR (128) or FORMAT_12HOUR
     * (64). Only the hour and minute of the shared Calendar are overwritten, so the date part
     * keeps whatever it already held.
     */
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        int flags;
        if (this.is24Hour) {
            flags = 1 | 128;
        } else {
            flags = 1 | 64;
        }
        this.calendar.set(11, this.hour);
        this.calendar.set(12, this.minute);
        event.getText().add(DateUtils.formatDateTime(getContext(), this.calendar.getTimeInMillis(), flags));
    }

    /**
     * The cast is unchecked, so the state must come from onSaveInstanceState. setHour restores the
     * hour and AM/PM wheels, the minute is set directly, and listeners are notified once more.
     */
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setHour(Integer.valueOf(ss.getHour()));
        this.minute = ss.getMinute();
        this.minutePicker.setSelectedByValue(this.minute);
        notifyTimeChanged();
    }

    protected Parcelable onSaveInstanceState() {
        // Saves the 24-hour hour and the minute on top of the superclass state.
        return new SavedState(super.onSaveInstanceState(), this.hour, this.minute);
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same order: superclass data first,
     * then hour, then minute.
     */
    private static class SavedState extends View.BaseSavedState {
        /**
         * Required by Parcelable so the framework can rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override // android.os.Parcelable.Creator
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final int hour;
        private final int minute;

        SavedState(Parcelable superState, int hourValue, int minuteValue) {
            super(superState);
            this.hour = hourValue;
            this.minute = minuteValue;
        }

        public int getHour() {
            return this.hour;
        }

        public int getMinute() {
            return this.minute;
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.hour);
            dest.writeInt(this.minute);
        }

        SavedState(Parcel in) {
            super(in);
            this.hour = in.readInt();
            this.minute = in.readInt();
        }
    }

    public void setTimeChangedListener(OnTimeChangedListener listener) {
        this.timeChangedListener = listener;
    }

    /**
     * Forwards the state to all three wheels, so it may only run after the constructor has found
     * them; a null wheel would throw here.
     */
    public void setEnabled(boolean enabledState) {
        super.setEnabled(enabledState);
        this.enabled = enabledState;
        this.minutePicker.setEnabled(enabledState);
        this.hourPicker.setEnabled(enabledState);
        this.amPmPicker.setEnabled(enabledState);
    }
}
