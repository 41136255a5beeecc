/*
 * Converts the start time picked in a time picker to seconds since midnight and hands it to
 * WarrantyConfig.setQuietStart, updating the min-time button label on success.
 */
package com.vivo.branotro;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final GuideActivity guideActivity;

    StartTimeSetListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Example: 8:15 gives 8*3600 + 15*60 = 29700 seconds; a false return leaves the label
        // unchanged and shows a short error toast.
        if (WarrantyConfig.setQuietStart(hourOfDay * 60 * 60 + minute * 60)) {
            this.guideActivity.minTimeButton.setText(hourOfDay + ":" + minute);
        } else {
            Toast.makeText(this.guideActivity.getApplicationContext(), this.guideActivity.getResources().getString(R.string.set_test_time_error), 0).show();
        }
    }
}
