/*
 * A three-wheel lunar date picker. The constructor loads Chinese month names and inflates the day,
 * month and year wheels. updateDate rebuilds the month wheel for the year's leap month and clamps
 * the date to 1901–2050. The static setFieldValue writes one field from a wheel position and then
 * reruns updateDate, so year, month and day are revalidated together. The date survives view
 * recreation through SavedState, because the child wheels' own state restore is suppressed.
 */
package com.vivo.common.widget.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Locale;

public class VLunarDatePicker extends FrameLayout {
    private VLunarScrollNumberPicker dayPicker;
    private VLunarScrollNumberPicker monthPicker;
    private VLunarScrollNumberPicker yearPicker;
    /**
     * Offset added to the year wheel's position: position 0 gives 1901 and position 5 gives 1906.
     */
    private int baseYear = 1901;
    private boolean enabled = true;
    private int year = 1901;
    /**
     * One-based. In a leap year the wheel lists 13 names, and the entry after the leap month's
     * base month is the leap month itself.
     */
    private int month = 1;
    private int day = 1;
    private Resources resources = null;
    private String leapMonthSuffix = null;
    private String[] monthNames = null;
    /**
     * Rebuilt from monthNames on each updateDate call, with the leap name inserted when the year
     * has one.
     */
    public String[] displayMonthNames = null;
    private int visibleItemCount = 3;
    /**
     * flag selects the field: 0 for day, 1 for month, 2 for year (the wheel index plus baseYear).
     * Any other flag changes no field but still reruns updateDate.
     */
    static void setFieldValue(VLunarDatePicker vDatePicker, int newVal, int flag) {
        switch (flag) {
            case 0: {
                vDatePicker.day = newVal;
                break;
            }
            case 1: {
                vDatePicker.month = newVal;
                break;
            }
            case 2: {
                vDatePicker.year = vDatePicker.baseYear + newVal;
                break;
            }
        }
        vDatePicker.updateDate(vDatePicker.year, vDatePicker.month, vDatePicker.day);
    }
    public VLunarDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private void updateDate(int year, int month, int day) {
        if (displayMonthNames != null) {
            String oldMonthName = displayMonthNames[this.month - 1];
        }

        // A fresh copy on each call keeps an earlier year's leap insertion from carrying over into
        // this year's list.
        displayMonthNames = null;
        displayMonthNames = Arrays.copyOf(monthNames, monthNames.length);
        int leapMonth = HeaderDataManager.getLeapMonth(year);
        // Month 0 stands for the leap month. With leapMonth 4 it becomes 5, the slot that holds
        // the leap name.
        if (month == 0) {
            month = leapMonth + 1;
        }
        this.year = year;
        this.month = month;
        this.day = day;
        // Out-of-range years are pinned to the ends of the supported span, 2050/12/30 or 1901/1/1.
        if (year > 2050) {
            this.year = 2050;
            this.month = 12;
            this.day = 30;
        } else if (year < 1901) {
            this.year = 1901;
            this.month = 1;
            this.day = 1;
        }
        if (leapMonth != 0) {
            // shift the months after the leap month to make room for it
            for (int i = 12; i >= leapMonth; i--) {
                if (i > leapMonth) {
                    displayMonthNames[i] = displayMonthNames[i - 1];
                } else {
                    displayMonthNames[i] = leapMonthSuffix + displayMonthNames[leapMonth - 1];
                }
            }
            if (displayMonthNames != null) {
                String[] monthData = new String[13];
                for (int i = 0; i < 13; i++) {
                    monthData[i] = displayMonthNames[i];
                }
                // A leap year hands the wheel 13 names, an ordinary year 12.
                monthPicker.setDataModel(monthData, visibleItemCount);
            }
        } else {
            if (displayMonthNames != null) {
                String[] monthData = new String[12];
                for (int i = 0; i < 12; i++) {
                    monthData[i] = displayMonthNames[i];
                }
                monthPicker.setDataModel(monthData, visibleItemCount);
            }
        }
        // This caps only the local month that is used for the day-count lookup below; the month
        // field is left as set.
        if (leapMonth == 0 && month > 12) {
            month = 12;
        }
        // A day past the month's length is pulled back by one. For example, day 30 in a 29-day
        // month becomes 29.
        int maxDays = HeaderDataManager.getMonthDays(year, month);
        if (this.day > maxDays) {
            this.day--;
        }
    }
    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        // The saved date goes back through updateDate, so the month list and the clamping are
        // rebuilt for the restored year.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        updateDate(ss.savedYear, ss.savedMonth, ss.savedDay);
    }
    @Override
    protected final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, year, month, day);
    }
    /**
     * Carries year, month and day across recreation. writeToParcel and the Parcel constructor must
     * keep the same year, month, day order.
     */
    private static class SavedState extends BaseSavedState {
        private final int savedDay;
        private final int savedMonth;
        private final int savedYear;
        SavedState(Parcelable superState, int year, int month, int day) {
            super(superState);
            this.savedYear = year;
            this.savedMonth = month;
            this.savedDay = day;
        }
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.savedYear);
            dest.writeInt(this.savedMonth);
            dest.writeInt(this.savedDay);
        }
        /**
         * Parcelable requires this creator to rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private SavedState(Parcel in) {
            super(in);
            this.savedYear = in.readInt();
            this.savedMonth = in.readInt();
            this.savedDay = in.readInt();
        }
    }
    @Override
    public final void setEnabled(boolean enabled) {
        // Skips super when the flag is unchanged. isEnabled reports this cached field instead of
        // the base flag.
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        this.enabled = enabled;
    }
    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
    public VLunarDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Locale locale;
        Configuration config;
        this.resources = context.getResources();
        config = resources.getConfiguration();
        locale = config.locale;
        // Swaps the shared Resources to Locale.CHINA so the year, month and leap strings load in
        // Chinese whatever the device language. The original locale is put back once they are
        // read.
        config.locale = Locale.CHINA;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        String resYears = resources.getString(R.string.per_year);
        String resMonths = resources.getString(R.string.per_month);
        leapMonthSuffix = resources.getString(R.string.per_leapmonth);
        monthNames = resources.getStringArray(R.array.month_name);
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.vigour_lunar_date_picker, this, true);
        float scale = getContext().getResources().getDisplayMetrics().density;
        dayPicker = (VLunarScrollNumberPicker) this.findViewById(R.id.bbk_day);
        dayPicker.setOnValueChangeListener(new DayChangeListener(this));
        monthPicker = (VLunarScrollNumberPicker) this.findViewById(R.id.bbk_month);
        monthPicker.setOnValueChangeListener(new MonthChangeListener(this));
        yearPicker = (VLunarScrollNumberPicker) this.findViewById(R.id.bbk_year);
        yearPicker.setOnValueChangeListener(new YearChangeListener(this));
        yearPicker.setVibrateMode(101);
        monthPicker.setVibrateMode(102);
        dayPicker.setVibrateMode(103);
        Locale defaultLocale = Locale.getDefault();
        // Right-to-left layout is judged from the first character of the default locale's display
        // name. In that case the day and year wheels exchange alignment values 1 and 2.
        int mDirectionality = Character.getDirectionality(defaultLocale.getDisplayName().charAt(0));
        boolean mIsRtl = (mDirectionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT)
                || (mDirectionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC);
        if (mIsRtl) {
            dayPicker.setItemAlign(2);
            monthPicker.setItemAlign(0);
            yearPicker.setItemAlign(1);
        } else {
            yearPicker.setItemAlign(2);
            monthPicker.setItemAlign(0);
            dayPicker.setItemAlign(1);
        }
    }
    @Override
    protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // dispatchThawSelfOnly restores only this view's own state, so the wheels do not restore
        // their positions. The date returns through onRestoreInstanceState instead.
        dispatchThawSelfOnly(container);
    }
}
