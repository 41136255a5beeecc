package com.vivo.space.forum.view.vote.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.torviria.widget.timepicker.VScrollNumberPicker;
import com.vivo.space.forum.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Year, month and day wheels of the vote deadline and scheduled release dialog, beside
 * VTimePicker. As in android.widget.DatePicker, init and the listener take 0-based months; the
 * month wheel shows 1-12. The day wheel follows the length of the chosen month, and every wheel
 * change is reported through the listener given to init.
 */
public class VDatePicker extends FrameLayout {

    public enum DateType {
        YEAR, MONTH, DAY
    }

    public interface OnDateChangedListener {
        void onDateChanged(VDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    // android.widget.DatePicker's default range.
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private static final int VISIBLE_LINES = 5;

    private final VScrollNumberPicker yearPicker;
    private final VScrollNumberPicker monthPicker;
    private final VScrollNumberPicker dayPicker;
    // Month wheel label -> month number (1-12), read by the month listener.
    private final Map<String, String> monthValues = new HashMap<>();
    private final Calendar calendar = Calendar.getInstance();

    private int year;
    // 1-12, as on the wheel.
    private int month;
    private int day;
    private int daysShown;
    private int maxYear = MAX_YEAR;
    private OnDateChangedListener dateChangedListener;

    public VDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.space_forum_vote_date_time_picker, this, true);
        yearPicker = findViewById(R.id.bbk_year);
        monthPicker = findViewById(R.id.bbk_month);
        dayPicker = findViewById(R.id.bbk_day);
        yearPicker.setRange(MIN_YEAR, MAX_YEAR, VISIBLE_LINES);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            int value = i + 1;
            months[i] = value < 10 ? "0" + value : String.valueOf(value);
            monthValues.put(months[i], String.valueOf(value));
        }
        monthPicker.setData(VISIBLE_LINES, months);
        yearPicker.setOnSelectChangedListener(new DatePickerYearListener(this));
        monthPicker.setOnSelectChangedListener(new DatePickerMonthListener(this));
        dayPicker.setOnSelectChangedListener(new DatePickerDayListener(this));
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        showDate();
    }

    /**
     * Shows the date (monthOfYear 0-11) without reporting it, and reports every later change to
     * listener.
     */
    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener listener) {
        this.year = Math.max(MIN_YEAR, Math.min(maxYear, year));
        this.month = Math.max(1, Math.min(12, monthOfYear + 1));
        this.day = dayOfMonth;
        this.dateChangedListener = listener;
        showDate();
    }

    /** The latest year the year wheel offers (a birthday: this year); a later date is brought back. */
    public void setMaxYear(int maxYear) {
        this.maxYear = Math.max(MIN_YEAR, Math.min(MAX_YEAR, maxYear));
        yearPicker.setRange(MIN_YEAR, this.maxYear, VISIBLE_LINES);
        year = Math.min(year, this.maxYear);
        showDate();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month - 1;
    }

    public int getDayOfMonth() {
        return day;
    }

    static Map<String, String> getMonthValues(VDatePicker picker) {
        return picker.monthValues;
    }

    /**
     * A wheel settled on value: the field of that type takes it, the day is kept within the
     * month (31 January, then February, gives 28 or 29), and the listener hears the date.
     */
    static void onDateSelected(VDatePicker picker, String value, DateType type) {
        int number;
        try {
            number = Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        switch (type) {
            case YEAR:
                picker.year = number;
                break;
            case MONTH:
                picker.month = number;
                break;
            default:
                picker.day = number;
                break;
        }
        picker.updateDays();
        OnDateChangedListener listener = picker.dateChangedListener;
        if (listener != null) {
            listener.onDateChanged(picker, picker.year, picker.month - 1, picker.day);
        }
    }

    private void showDate() {
        yearPicker.setSelectedByValue(year);
        monthPicker.setSelectedByValue(month);
        updateDays();
    }

    /**
     * The day wheel is rebuilt only when the month length changes; the day is clamped into it.
     */
    private void updateDays() {
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (days != daysShown) {
            daysShown = days;
            dayPicker.setRange(1, days, VISIBLE_LINES);
        }
        day = Math.max(1, Math.min(days, day));
        dayPicker.setSelectedByValue(day);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        dayPicker.setEnabled(enabled);
    }
}
