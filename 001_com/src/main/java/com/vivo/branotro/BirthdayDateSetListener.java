/*
 * Checks a date picked in the birthday dialog against today. A date that is not in the future is
 * written into the activity's birthday text field and its userBirth string. The year gets the
 * Buddhist era offset when the activity requires a phone and the system uses that era.
 */
package com.vivo.branotro;

import android.util.Log;
import android.widget.Toast;

import com.vivo.app.BBKDatePickerDialog;
import com.vivo.common.widget.BBKDatePicker;
import com.vivo.branotro.utils.SystemUtils;

import java.util.Calendar;

final class BirthdayDateSetListener implements BBKDatePickerDialog.OnDateSetListener {

    final RegisterBranotroActivity activity;

    BirthdayDateSetListener(RegisterBranotroActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(BBKDatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(1);
        int curMonth = calendar.get(2);
        int curDay = calendar.get(5);
        // Both dates are packed as yyyymmdd integers so that a single comparison orders them.
        // monthOfYear is zero-based, so 1990, 4, 7 becomes 19900507.
        int selectAll = (monthOfYear + 1) * 100 + year * 10000 + dayOfMonth;
        int curAll = curDay + curYear * 10000 + (curMonth + 1) * 100;
        Log.d("BranoTro.RegisterBranotroActivity", "curYear=" + curYear + ", curMonth=" + curMonth + ", curDay=" + curDay);
        Log.d("BranoTro.RegisterBranotroActivity", "year=" + year + ", monthOfYear+1=" + (monthOfYear + 1) + ", dayOfMonth=" + dayOfMonth);
        Log.d("BranoTro.RegisterBranotroActivity", "selectAll=" + selectAll + ", curAll=" + curAll);
        // Today itself passes; only a strictly later date is rejected with a short toast and
        // leaves the fields unchanged.
        if(selectAll > curAll) {
            Toast.makeText(this.activity, R.string.birthday_invalid, 0).show();
        } else {
            // Buddhist era year offset
            if(this.activity.phoneRequired && SystemUtils.usesBuddhistEra(this.activity.context)) {
                year += 543;
            }

            // Month and day are not zero-padded, so the text reads 1990-5-7, or 2533-5-7 after the
            // offset. userBirth is then read back from the field, so both always hold the same
            // string.
            this.activity.birthdayText.setText((new StringBuffer()).append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth));
            this.activity.userBirth = this.activity.birthdayText.getText().toString();
        }
    }
}
