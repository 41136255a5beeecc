/*
 * Builds a three-wheel date picker on top of VDatePicker. It inflates its own layout, binds the
 * day, month and year wheels and their parent rows from it, and for any language other than
 * Chinese points those fields at different views and swaps two widths. It then makes all wheels
 * visible with the same item alignment.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torviria.core.utils.VStringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期滚轮
 */
public class VDatePicker2 extends VDatePicker {

    private LinearLayout dayParent;//日滚轮父布局
    private LinearLayout monthParent;//月滚轮父布局
    private LinearLayout yearParent;//年滚轮父布局

    public VDatePicker2(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDatePicker2(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        datePattern = VStringUtils.equals("zh", Locale.getDefault().getLanguage()) ? ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM)).toPattern() :
                (((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM)).toPattern());

    }

    /**
     * The layout is attached directly as children of this view, so the findViewById lookups in
     * setupPickers search it.
     */
    @Override
    protected final void inflateLayout(final Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.torviria_timepicker_date_picker2_rom13_5, this, true);
    }

    @Override
    protected final void setupPickers() {
        final int paddingStart = getContext().getResources().getDimensionPixelSize(R.dimen.time_picker_padding_start);
        dayPicker = findViewById(R.id.bbk_day);
        monthPicker = findViewById(R.id.bbk_month);
        yearPicker = findViewById(R.id.bbk_year);
        dayParent = findViewById(R.id.day_parent);
        monthParent = findViewById(R.id.month_parent);
        yearParent = findViewById(R.id.year_parent);
        // Feedback types are set before the non-Chinese rebinding, so they stay with the views:
        // there, 101 ends on the view then used as the month wheel.
        yearPicker.setFeedbackType(101);
        monthPicker.setFeedbackType(102);
        dayPicker.setFeedbackType(103);
        //非中文时调整滚轮顺序，并交换宽度
        if (!VStringUtils.equals(locale.getLanguage(), "zh")) {
            // Each field moves to another slot: days go to the bbk_month view, months to bbk_year,
            // and years to bbk_day. The parent rows move with their wheels.
            dayParent = findViewById(R.id.month_parent);
            monthParent = findViewById(R.id.year_parent);
            yearParent = findViewById(R.id.day_parent);
            dayPicker = findViewById(R.id.bbk_month);
            monthPicker = findViewById(R.id.bbk_year);
            yearPicker = findViewById(R.id.bbk_day);
            ViewGroup.LayoutParams monthLayoutParams = monthPicker.getLayoutParams();
            ViewGroup.LayoutParams yearLayoutParams = yearPicker.getLayoutParams();
            // Swaps widths so each wheel keeps the width its new content needs. For example, if
            // bbk_year was 200px and bbk_day 100px, the month wheel (bbk_year) becomes 100px and
            // the year wheel (bbk_day) becomes 200px.
            int w = monthLayoutParams.width;
            monthLayoutParams.width = yearLayoutParams.width;
            yearLayoutParams.width = w;
            monthPicker.setLayoutParams(monthLayoutParams);
            yearPicker.setLayoutParams(yearLayoutParams);
        }
        // Runs in both language cases, on whichever views the fields now point to.
        dayParent.setVisibility(View.VISIBLE);
        dayPicker.setVisibility(View.VISIBLE);
        monthParent.setVisibility(View.VISIBLE);
        monthPicker.setVisibility(View.VISIBLE);
        yearParent.setVisibility(View.VISIBLE);
        yearPicker.setVisibility(View.VISIBLE);
        yearPicker.setItemAlign(3);
        monthPicker.setItemAlign(3);
        dayPicker.setItemAlign(3);
    }
}
