/*
 * Renders a fixed renew-phone card with two entries, buy new phone and old-for-new trade-in. Each
 * bind attaches a click listener to each entry and reports an exposure for it under module type
 * "3", using the entry's display string as its name. The bound payload is never read; the nested
 * Factory declares EmptyResultBean as the payload class.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.anim.SheetController;
import app.fenlalin.bean.EmptyResultBean;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.alsavex.R;
import fenlalin.FenlaLinReportHelper;

public class RenewPhoneViewHolder extends SmartRecyclerViewBaseViewHolder {
    private RelativeLayout buyNewPhoneLayout;
    private RelativeLayout oldForNewLayout;

    public RenewPhoneViewHolder(View object) {
        super(object);
        buyNewPhoneLayout = object.findViewById(R.id.buy_new_phone_layout);
        oldForNewLayout = object.findViewById(R.id.old_for_new_phone_layout);
    }

    @Override
    public void onBind(int i, Object object) {
        // Neither the position nor the payload is used, and both exposures are reported again on
        // every rebind of this row.
        buyNewPhoneLayout.setOnClickListener(new BuyNewPhoneClickListener(this));
        FenlaLinReportHelper.reportResultModuleExposure(context.getResources().getString(R.string
                .space_hardware_renew_phone_buy_new), "3");
        oldForNewLayout.setOnClickListener(new OldForNewClickListener(this));
        FenlaLinReportHelper.reportResultModuleExposure(context.getResources().getString(R.string
                .space_hardware_renew_phone_old_for_new), "3");
        // After the listeners and reports are set up, the release call is made only when the item
        // view is a SheetController.
        if (itemView instanceof SheetController) {
            ((SheetController) itemView).release();
        }
    }

    public static final class Factory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup point) {
            // The layout is inflated with the parent for its params but left unattached for the
            // recycler to add.
            View object = LayoutInflater.from(point.getContext()).inflate(R.layout
                    .space_hardware_fault_result_renew_phone_item_view, point, false);
            return new RenewPhoneViewHolder(object);
        }

        @Override
        public Class getPayloadClass() {
            return EmptyResultBean.class;
        }
    }
}
