/*
 * Binds the selected day's time slots into rows, ticks only the row at the dialog's selected hour
 * index, and passes each row's tap to HourItemClickListener together with its position.
 */
package app.branotro;

import com.vivo.space.branotro.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;

import java.util.ArrayList;

final class HourAdapter extends RecyclerViewQuickAdapter {
    final ServiceTimeDialog dialog;

    HourAdapter(ServiceTimeDialog serviceTimeDialog, ArrayList list) {
        super(list);
        dialog = serviceTimeDialog;
    }

    /**
     * Every row uses the time layout, whatever the view type.
     */
    public final int g(int i) {
        return R.layout.space_branotro_servicetime_get_time_item;
    }

    public final void e(RecyclerViewQuickAdapter.VH vh, Object obj, int position) {
        String hour = (String) obj;
        TextView t2 = (TextView) vh.e(R.id.tv_hour);
        ImageView iv = (ImageView) vh.e(R.id.v_hour);
        // Display only: one resource string in the slot text is replaced by another, while the raw
        // slot string stays in the list and is the value handed back on selection.
        t2.setText(hour.replace(
            ServiceTimeDialog.getResources(dialog).getString(R.string.space_branotro_service_colon),
            ServiceTimeDialog.getResources(dialog).getString(R.string.space_branotro_service_colon_cn)
        ));
        // An index of -1, meaning no hour is chosen, ticks no row.
        if (ServiceTimeDialog.getSelectedHourIndex(dialog) == position) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        vh.itemView.setOnClickListener(new HourItemClickListener(this, position));
    }
}
