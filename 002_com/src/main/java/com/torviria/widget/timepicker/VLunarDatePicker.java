/*
 * Shows a lunar date as three scroll pickers for year, month and day, kept within the years 1901
 * to 2100. The constructor briefly switches the shared resource locale to Locale.CHINA to load the
 * leap-month prefix and month names, then restores it. It then inflates the layout, finds the
 * three pickers and gives each a value-change listener. A picker change comes in through
 * onPickerChanged, which stores the changed field and calls updateDate. updateDate rebuilds the
 * month list, inserting a leap month when the year has one, resizes the day range and tries to
 * keep the same month name selected. year, month and day survive recreation through SavedState.
 */
package com.torviria.widget.timepicker;

import com.torviria.core.utils.VRomVersionUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VStringUtils;

import java.util.Arrays;
import java.util.Locale;

public class VLunarDatePicker extends FrameLayout {
    boolean needsRefresh;

    /**
     * 年份
     */
    private int previousYear = 0;

    /**
     * 月份
     */
    private int previousMonth = 0;

    /**
     * 年份偏移
     */
    private int yearOffset = 1901;

    private VLunarScrollNumberPicker dayPicker;
    private VLunarScrollNumberPicker monthPicker;
    private VLunarScrollNumberPicker yearPicker;
    private boolean enabled = true;

    /**
     * month is a 1-based position in displayedMonthNames, not a lunar month number, so in a leap
     * year it can reach 13.
     */
    private int year = 1901, month = 1, day = 1;

    /**
     * 闰字字符串
     */
    private String leapMonthPrefix = null;

    /**
     * 月份名字字符串数组
     */
    private String monthNames[] = null;
    /**
     * Rebuilt from monthNames on every updateDate; in a leap year the names after the leap month
     * move down one slot and the prefixed leap name fills the gap.
     */
    private String[] displayedMonthNames = null;

    /**
     * 可未见的滚轮个数
     */
    private int visibleItemCount = 3;

    /**
     * 月份
     */
    int lunarMonth = 1;

    /**
     * 天数
     */
    int lunarDay = 1;

    /**
     * 月份名字字符串数组的副本
     */
    private String monthNamesCopy[] = null;

    public VLunarDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Resets the selection to the stored lunar month and day.
    static void resetToLunarDate(VLunarDatePicker picker) {
        // Years outside 1901–2100 snap to the first or last supported lunar date before the
        // pickers are touched.
        if (picker.year > 2100) {
            picker.year = 2100;
            picker.lunarMonth = 12;
            picker.lunarDay = 31;
        } else if (picker.year < 1901) {
            picker.year = 1901;
            picker.lunarMonth = 1;
            picker.lunarDay = 1;
        }
        if (picker.monthPicker.isScrollFinished()) {
            // Fills the month picker from the unshifted copy, so exactly 12 plain names are shown.
            picker.monthPicker.setDisplayedItems(picker.monthNamesCopy, picker.visibleItemCount, 12);
        }
        if (picker.dayPicker.isScrollFinished()) {
            throw null;
        }
        picker.month = picker.lunarMonth;
        picker.day = picker.lunarDay;
        // Finds where the stored lunar month's plain name sits in the current displayed list, so a
        // month after an inserted leap month maps to its shifted position.
        for (int index = 0; index < picker.displayedMonthNames.length; index++) {
            String name = picker.monthNamesCopy[picker.lunarMonth - 1];
            if (name != null && VStringUtils.equals(name, picker.displayedMonthNames[index])) {
                picker.month = index + 1;
                break;
            }
        }
        throw null;
    }

    public VLunarDatePicker(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        VRomVersionUtils.getMergedRomVersion(context);
        // The newer style applies overseas or from merged ROM version 14; it shows 5 rows instead
        // of 3 and changes alignment and unit text.
        boolean newSeries = VReflectionUtils.isOverSeas() || VRomVersionUtils.getMergedRomVersion(context) >= 14.0F;

        Resources res = context.getResources();
        visibleItemCount = newSeries ? 5 : 3;
        Configuration configuration = res.getConfiguration();
        Locale locale = configuration.locale;
        configuration.locale = Locale.CHINA;
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        res.getString(R.string.torviria_timepicker_per_year);
        res.getString(R.string.torviria_timepicker_per_month);
        leapMonthPrefix = res.getString(R.string.torviria_timepicker_per_leapmonth);
        monthNames = res.getStringArray(R.array.month_name);
        // Kept unshifted for resetToLunarDate, because displayedMonthNames is rewritten whenever a
        // year has a leap month.
        monthNamesCopy = Arrays.copyOf(monthNames, monthNames.length);
        configuration.locale = locale;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.torviria_timepicker_lunar_date_picker_rom13_5, this, true);
        dayPicker = (VLunarScrollNumberPicker) findViewById(R.id.bbk_day);
        dayPicker.setOnValueChangeListener(new LunarDayChangeListener(this));
        monthPicker = (VLunarScrollNumberPicker) findViewById(R.id.bbk_month);
        monthPicker.setOnValueChangeListener(new LunarMonthListener(this));
        yearPicker = (VLunarScrollNumberPicker) findViewById(R.id.bbk_year);
        yearPicker.setOnValueChangeListener(new LunarLeapMonthListener(this));
        yearPicker.setFeedbackType(101);
        monthPicker.setFeedbackType(102);
        dayPicker.setFeedbackType(103);

        Locale locale3 = Locale.getDefault();
        // The text direction of the first character of the default locale's display name decides
        // RTL ordering of the three columns.
        byte direction = Character.getDirectionality(locale3.getDisplayName().charAt(0));
        boolean isRtl = (direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT) || (direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC);
        if (isRtl) {
            dayPicker.setItemAlign(2);
            monthPicker.setItemAlign(0);
            yearPicker.setItemAlign(1);
        } else {
            if (!newSeries) {
                yearPicker.setItemAlign(2);
                monthPicker.setItemAlign(0);
                dayPicker.setItemAlign(1);
            } else {
                yearPicker.setItemAlign(3);
                monthPicker.setItemAlign(3);
                dayPicker.setItemAlign(3);
                if (VStringUtils.equals("zh", res.getConfiguration().locale.getLanguage())) {
                    monthPicker.setUnitText(context.getString(R.string.torviria_timepicker_per_month));
                    yearPicker.setUnitText(context.getString(R.string.torviria_timepicker_per_year));
                    monthPicker.showUnitText();
                    yearPicker.showUnitText();
                }
            }
        }
    }

    @Override
    protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Restores only this view's own state; the child pickers are refreshed by updateDate from
        // the restored fields instead.
        dispatchThawSelfOnly(container);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable parcelable) {
        SavedState state = (SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        updateDate(state.year, state.month, state.day);
        LunarCalendar.getLeapMonth(year);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, year, month, day);
    }

    /**
     * mode picks the field: 0 day, 1 month, 2 year; a year value is an index offset by yearOffset,
     * so index 99 gives 1901 + 99 = 2000.
     */
    static void onPickerChanged(VLunarDatePicker picker, int day, int mode) {
        switch (mode) {
            case 0:
                picker.day = day;
                break;
            case 1:
                picker.month = day;
                break;
            case 2:
                picker.year = day + picker.yearOffset;
                break;
        }
        picker.updateDate(picker.year, picker.month, picker.day);
        // Recorded after updateDate, so the next update can compare against the year and month
        // that were just shown.
        picker.previousYear = picker.year;
        picker.previousMonth = picker.month;
        LunarCalendar.getLeapMonth(picker.previousYear);
    }


    @Override
    public final void setEnabled(boolean enabled) {
        // Skips a repeated super call when the state is unchanged.
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    private void updateDate(int year, int month, int day) {
        // remember the currently selected month name
        String choice = null;
        // Remembers the name at the current position before the list is rebuilt, so the selection
        // can follow that name into the new layout.
        if (displayedMonthNames != null) {
            choice = displayedMonthNames[this.month - 1];
        }
        displayedMonthNames = null;
        displayedMonthNames = Arrays.copyOf(monthNames, monthNames.length);

        int leapMonth = LunarCalendar.getLeapMonth(year);
        // Month 0 stands for the leap month and maps to the slot after it; a leap 4th month
        // becomes position 5.
        if (month == 0) {
            month = leapMonth + 1;
        }
        this.year = year;
        this.month = month;
        this.day = day;
        if (this.year > 2100) {
            this.year = 2100;
            this.month = 12;
            this.day = 31;
        } else if (this.year < 1901) {
            this.year = 1901;
            this.month = 1;
            this.day = 1;
        }
        // if has leap month, change the monthPicker range.
        if (leapMonth != 0) {
            StringBuilder totalLPM = new StringBuilder();
            // With leap month 4, indices 12 down to 5 take the name one slot earlier, and index 4
            // becomes the prefix plus the 4th month's name, so positions 1–4 are normal, 5 is the
            // leap 4th and 6–13 hold months 5–12.
            for (int index = 12; index >= leapMonth; index--) {
                // if more than leap month ,move item to show.
                // when index == leap month prefix it with leapMonthPrefix;
                if (index > leapMonth) {
                    displayedMonthNames[index] = displayedMonthNames[index - 1];
                } else {
                    totalLPM.setLength(0);
                    totalLPM.append(leapMonthPrefix);
                    String total = displayedMonthNames[leapMonth-1];
                    totalLPM.append(total);
                    String strAppend =    totalLPM.toString();
                    displayedMonthNames[index] = strAppend;
                }
            }
            // The item list is replaced only when the picker is not mid-scroll; 13 entries are
            // shown in a leap year and 12 otherwise.
            if (monthPicker.isScrollFinished()) {
                monthPicker.setDisplayedItems(displayedMonthNames, visibleItemCount, 13);
            }
        } else {
            if (monthPicker.isScrollFinished()) {
                monthPicker.setDisplayedItems(displayedMonthNames, visibleItemCount, 12);
            }
        }

        // When the year switches between having and lacking a leap month, the local month moves by
        // one slot so the same month stays in view; for example month 6 becomes 7 when a leap 4th
        // month appears.
        if (previousYear > 1900 && year != previousYear) {
            int originalLeapMonth = LunarCalendar.getLeapMonth(previousYear);
            if (originalLeapMonth == 0 && leapMonth != 0) {
                if (previousMonth == month && month > leapMonth) {
                    month = month + 1;
                }
                if (month > 12 + 1) {
                    month = 12 + 1;
                }
            } else if (originalLeapMonth != 0 && leapMonth == 0) {
                if (previousMonth == month && month > originalLeapMonth) {
                    month = month - 1;
                }
                if (month < 0) {
                    month = 1;
                }
            }

        }
        // keep the day within the length of the month.
        int daysInMonth;
        // A position of 13 in a year without a leap month falls back to the length of month 12.
        if (leapMonth == 0 && month > 12) {
            daysInMonth = LunarCalendar.getDaysInMonth(year, 12);
        } else {
            daysInMonth = LunarCalendar.getDaysInMonth(year, month);
        }
        if (this.day > daysInMonth) {
            this.day = this.day - 1;
        }
        if (dayPicker.isScrollFinished()) {
            // The day range is replaced only when the picker is idle, like the month list above.
            dayPicker.setRange(1, daysInMonth, visibleItemCount);
        }
        // Re-selects by the remembered name; a name that sat at position 6 before a leap month 4
        // was inserted is found at position 7.
        for (int index = 0; index < displayedMonthNames.length; index++) {
            if (choice != null && VStringUtils.equals(choice, displayedMonthNames[index])) {
                this.month = index + 1;
                break;
            }
        }
    }

    /**
     * The parcel layout is year, month, day; the reading constructor and writeToParcel must keep
     * the same order.
     */
    private static final class SavedState extends View.BaseSavedState {
        private final int year;
        private final int month;
        private final int day;

        SavedState(Parcelable superState, int year, int month, int day) {
            super(superState);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        SavedState(Parcel parcel) {
            super(parcel);
            year = parcel.readInt();
            month = parcel.readInt();
            day = parcel.readInt();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(year);
            dest.writeInt(month);
            dest.writeInt(day);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
