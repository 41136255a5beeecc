/*
 * Handles a tap on a day row: it makes that day current, refills the shared hour list with that
 * day's times and refreshes both lists.
 */
package app.branotro;

import android.view.View;

import app.recycle.DateSlotResponse;

final class DayItemClickListener implements View.OnClickListener {
    final DayAdapter adapter;
    final int position;
    final DateSlotResponse.DateSlot day;

    DayItemClickListener(DayAdapter adapter, int position, DateSlotResponse.DateSlot day) {
        this.adapter = adapter;
        this.position = position;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        ServiceTimeDialog dialog = adapter.dialog;
        ServiceTimeDialog.setSelectedDayIndex(dialog, position);
        ServiceTimeDialog.getHourItems(dialog).clear();
        // Fills the same list object that the hour adapter holds, so the adapter sees the new
        // times without being replaced.
        ServiceTimeDialog.getHourItems(dialog).addAll(day.getTime());
        // The saved date and hour change only when an hour is picked, so browsing days keeps the
        // earlier choice. Its tick comes back only on the saved day and only if that hour is still
        // offered; otherwise no hour is ticked.
        if (ServiceTimeDialog.getSelectedDate(dialog).equals(day.getDate())
                && ServiceTimeDialog.getHourItems(dialog).contains(ServiceTimeDialog.getSelectedHour(dialog))) {
            ServiceTimeDialog.setSelectedHourIndex(dialog,
                    ServiceTimeDialog.getHourItems(dialog).indexOf(ServiceTimeDialog.getSelectedHour(dialog)));
        } else {
            ServiceTimeDialog.setSelectedHourIndex(dialog, -1);
        }
        ServiceTimeDialog.getDayAdapter(dialog).notifyDataSetChanged();
        ServiceTimeDialog.getHourAdapter(dialog).notifyDataSetChanged();
        // The new times are shown from the top, whatever the list was scrolled to before.
        ServiceTimeDialog.getHourList(dialog).scrollToPosition(0);
    }
}
