/*
 * Takes the end time picked in a time picker, converts it to seconds since midnight and passes it
 * to WarrantyConfig.setQuietEnd.
 */
package com.vivo.branotro;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final GuideActivity guideActivity;

    EndTimeSetListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Example: 22:30 gives 22*3600 + 30*60 = 81000 seconds; if the setter returns false the
        // button keeps its old label and a short error toast appears.
        if (WarrantyConfig.setQuietEnd(hourOfDay * 60 * 60 + minute * 60)) {
            this.guideActivity.maxTimeButton.setText(hourOfDay + ":" + minute);
        } else {
            Toast.makeText(this.guideActivity.getApplicationContext(), this.guideActivity.getResources().getString(R.string.set_test_time_error), 0).show();
        }
    }
}
