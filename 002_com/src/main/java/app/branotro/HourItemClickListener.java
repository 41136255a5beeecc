/*
 * Handles a tap on a time slot. It ticks the slot and, when a callback activity is set, saves the
 * chosen date and hour in the dialog and passes both to that activity before closing the dialog.
 */
package app.branotro;

import android.view.View;

import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;

import app.recycle.DateSlotResponse;

final class HourItemClickListener implements View.OnClickListener {
    final HourAdapter adapter;
    final int position;

    HourItemClickListener(HourAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ServiceTimeDialog dialog = adapter.dialog;
        ServiceTimeDialog.setSelectedHourIndex(dialog, position);
        // Refreshed before dismissal so the tick appears at once.
        ServiceTimeDialog.getHourAdapter(dialog).notifyDataSetChanged();
        if (ServiceTimeDialog.getCallback(dialog) != null) {
            // Saving here is what lets setData and later day taps restore this choice. With no
            // callback set, nothing is saved and the dialog just closes.
            ServiceTimeDialog.setSelectedDate(dialog, ((DateSlotResponse.DateSlot) ServiceTimeDialog.getDayItems(dialog)
                    .get(ServiceTimeDialog.getSelectedDayIndex(dialog))).getDate());
            ServiceTimeDialog.setSelectedHour(dialog, (String) ServiceTimeDialog.getHourItems(dialog)
                    .get(ServiceTimeDialog.getSelectedHourIndex(dialog)));
            ((EwRenewEvaluateResultActivity) ServiceTimeDialog.getCallback(dialog)).setServiceTime(
                ((DateSlotResponse.DateSlot) ServiceTimeDialog.getDayItems(dialog)
                        .get(ServiceTimeDialog.getSelectedDayIndex(dialog))).getDate(),
                (String) ServiceTimeDialog.getHourItems(dialog).get(ServiceTimeDialog.getSelectedHourIndex(dialog))
            );
        }
        // Runs whether or not a callback was set.
        dialog.dismiss();
    }
}
