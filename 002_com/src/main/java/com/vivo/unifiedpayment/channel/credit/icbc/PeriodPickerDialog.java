/*
 * Shows a bottom sheet with a month wheel, a year wheel and an OK button. Each wheel's select
 * callback updates selectedMonth or selectedYear, which both start at today's date. OK closes the
 * sheet and passes the two values to the listener, with the month zero-based as Calendar.MONTH
 * counts it.
 */
package com.vivo.unifiedpayment.channel.credit.icbc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vivo.unifiedpayment.widget.ScrollNumPicker;

import java.util.Calendar;

import app.anim.SpaceBottomSheetDialog;

/**
 * Sheet that picks a card's validity: a month wheel (1 to 12) and a year wheel of YEAR_COUNT
 * years from the current one. Confirming reports the year and the zero-based month (0 to 11), as
 * Calendar.MONTH counts them, and closes the sheet.
 */
public final class PeriodPickerDialog extends SpaceBottomSheetDialog {
    /**
     * Length of the year wheel: with a current year Y it spans Y to Y + 19.
     */
    private static final int YEAR_COUNT = 20;

    public interface OnPeriodSelectedListener {
        void onPeriodSelected(int year, int month);
    }

    private OnPeriodSelectedListener listener;
    private int selectedYear;
    private int selectedMonth;

    public PeriodPickerDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        // A wheel the user never touches keeps these values, so pressing OK at once reports the
        // current year and month.
        selectedMonth = calendar.get(Calendar.MONTH);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);

        ScrollNumPicker monthPicker = new ScrollNumPicker(getContext(), null);
        monthPicker.setRange(1, 12);
        // selectedMonth is zero-based, which matches the index into the 1 to 12 range: MONTH 4
        // selects the fifth entry, 5.
        monthPicker.setSelectedIndex(selectedMonth);
        monthPicker.setOnSelectListener(new ScrollNumPicker.SelectListener() {
            @Override
            public void onSelected(String item) {
                // Turns the shown number back into a zero-based month, e.g. "5" becomes 4; trim
                // drops padding, and a non-numeric item would throw NumberFormatException.
                selectedMonth = Integer.parseInt(item.trim()) - 1;
            }
        });
        ScrollNumPicker yearPicker = new ScrollNumPicker(getContext(), null);
        yearPicker.setRange(selectedYear, selectedYear + YEAR_COUNT - 1);
        // Index 0 is the current year, the same value selectedYear started with.
        yearPicker.setSelectedIndex(0);
        yearPicker.setOnSelectListener(new ScrollNumPicker.SelectListener() {
            @Override
            public void onSelected(String item) {
                selectedYear = Integer.parseInt(item.trim());
            }
        });
        // Zero width with weight 1 splits the row's width equally between the two wheels.
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(monthPicker, wheelParams);
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(wheelParams));
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(getContext());
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs, so it is gone even if the listener
                // throws.
                dismiss();
                if (listener != null) {
                    listener.onPeriodSelected(selectedYear, selectedMonth);
                }
            }
        });
        content.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    public void setOnPeriodSelectedListener(OnPeriodSelectedListener listener) {
        this.listener = listener;
    }
}
