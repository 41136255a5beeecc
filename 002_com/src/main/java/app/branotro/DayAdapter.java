/*
 * Binds each bookable day of a ServiceTimeDialog into a row, shading the selected day white and
 * the others grey, and labelling day indices 0 to 3 with a relative-day word above the date.
 * Selection is read from the dialog on every bind, so the dialog calls notifyDataSetChanged after
 * changing it. Each row's tap goes to DayItemClickListener, together with that row's position and
 * day.
 */
package app.branotro;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import app.recycle.DateSlotResponse;

final class DayAdapter extends RecyclerViewQuickAdapter {
    /**
     * The owning dialog: it supplies the context, the resources and the selected index, and the
     * click listener reads it back.
     */
    final ServiceTimeDialog dialog;

    DayAdapter(ServiceTimeDialog serviceTimeDialog, ArrayList list) {
        super(list);
        dialog = serviceTimeDialog;
    }

    /**
     * Every row uses the same day layout, whatever view type is asked for.
     */
    public final int g(int i) {
        return com.vivo.space.branotro.R.layout.space_branotro_servicetime_get_day_item;
    }

    public final void e(RecyclerViewQuickAdapter.VH vh, Object obj, int position) {
        DateSlotResponse.DateSlot day = (DateSlotResponse.DateSlot) obj;
        TextView t1 = (TextView) vh.e(com.vivo.space.branotro.R.id.tv_day);
        TextView t2 = (TextView) vh.e(com.vivo.space.branotro.R.id.tv_day_des);
        LinearLayout llDay = (LinearLayout) vh.e(com.vivo.space.branotro.R.id.ll_day);
        // Compared against the dialog's current selection, so a row changes shade only when it is
        // rebound.
        if (position == ServiceTimeDialog.getSelectedDayIndex(dialog)) {
            llDay.setBackgroundColor(ContextCompat.getColor(dialog.getContext(), com.vivo.space.lib.R.color.white));
        } else {
            llDay.setBackgroundColor(ContextCompat.getColor(dialog.getContext(), com.vivo.space.branotro.R.color.space_branotro_color_fff8f9fc));
        }
        // Falls back to 0 when the day index is not a number, so such a day gets the same label as
        // index 0.
        int index = 0;
        try {
            index = Integer.parseInt(day.getDayIndex());
        } catch (Exception e) {
            LogUtils.e("BranotroGetServiceTimeDialog", " parse err.");
        }
        String des = "";
        // Only indices 0 to 3 get a label; any other value leaves des empty, and the row then
        // shows the date alone.
        switch (index) {
            case 0:
                des = dialog.getContext().getResources().getString(com.vivo.space.branotro.R.string.space_branotro_service_today);
                break;
            case 1:
                des = dialog.getContext().getResources().getString(com.vivo.space.branotro.R.string.space_branotro_service_tomorrow);
                break;
            case 2:
                des = dialog.getContext().getResources().getString(com.vivo.space.branotro.R.string.space_branotro_service_day_after_tomorrow);
                break;
            case 3:
                des = dialog.getContext().getResources().getString(com.vivo.space.branotro.R.string.space_branotro_service_three_days_from_now);
                break;
            default:
                break;
        }

        // Drops the first five characters of the date, which throws if the date is shorter. It
        // then swaps each occurrence of one resource string for another and appends a third, all
        // taken from the dialog's resources.
        String s = day.getDate().substring(5).replace(
            ServiceTimeDialog.getResources(dialog).getString(com.vivo.space.branotro.R.string.space_branotro_service_to),
            ServiceTimeDialog.getResources(dialog).getString(com.vivo.space.branotro.R.string.space_branotro_service_month)
        )
            + ServiceTimeDialog.getResources(dialog).getString(com.vivo.space.branotro.R.string.space_branotro_service_day);
        // With no label, the date becomes the main text and the second line is hidden; otherwise
        // the label goes on top and the date below it.
        if (TextUtils.isEmpty(des)) {
            t2.setVisibility(View.GONE);
            t1.setText(s);
        } else {
            t2.setVisibility(View.VISIBLE);
            t1.setText(des);
            t2.setText(s);
        }
        // A fresh listener on each bind captures this row's position and day, so a recycled view
        // never keeps a stale pair.
        vh.itemView.setOnClickListener(new DayItemClickListener(this, position, day));
    }
}
