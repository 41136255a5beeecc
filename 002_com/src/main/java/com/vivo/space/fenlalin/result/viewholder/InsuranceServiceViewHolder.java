/*
 * Renders an insurance service card with one row per service product in the bound
 * InsuranceServiceBean. Each row shows the product name, its service due date, an icon chosen by
 * product code, and a buy button. The rows are stacked in contentLayout, and every row except the
 * first gets a small top gap. A null payload or an empty product list hides both the title and the
 * container. The nested Factory inflates the item layout and declares InsuranceServiceBean as its
 * payload class.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.anim.SheetController;
import app.fenlalin.bean.ServiceProduct;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.fenlalin.result.viewholder.data.InsuranceServiceBean;
import com.vivo.space.alsavex.R;
import fenlalin.FenlaLinReportHelper;

import java.util.Calendar;

public class InsuranceServiceViewHolder extends SmartRecyclerViewBaseViewHolder {
    private TextView titleView;
    private LinearLayout contentLayout;

    public InsuranceServiceViewHolder(View object) {
        super(object);
        titleView = object.findViewById(R.id.insurance_service_title);
        contentLayout = object.findViewById(R.id.insurance_service_layout);
    }

    @Override
    public void onBind(int i, Object object) {
        // A null payload hides both views and returns early. Holders are reused, so the non-null
        // path below has to set both views back to VISIBLE.
        if (object == null) {
            titleView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        InsuranceServiceBean bean = (InsuranceServiceBean) object;
        // Rows left over from an earlier bind of this reused holder are cleared first; without
        // this, rows would pile up on every rebind.
        contentLayout.removeAllViews();
        if (!ArouterLogger.isListEmpty(bean.getInsuranceList())) {
            for (ServiceProduct product : bean.getInsuranceList()) {
                // The row is inflated without a parent, so the layout params built below are the
                // only ones it gets.
                View view = LayoutInflater.from(getContext()).inflate(R.layout
                        .space_hardware_fault_result_insurance_view, null);
                ImageView imageView = view.findViewById(R.id.insurance_img);
                TextView title = view.findViewById(R.id.insurance_name);
                TextView date = view.findViewById(R.id.insurance_date);
                TextView buyButton = view.findViewById(R.id.insurance_use_btn);
                title.setText(product.getProductName());
                // The due time is read as epoch milliseconds in the default time zone.
                // Calendar.MONTH counts from zero, so a January date yields 0 and is shown as 1.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(product.getServiceDueTime());
                date.setText(getContext().getResources().getString(R.string
                        .space_hardware_insurance_deadline_format, c.get(Calendar.YEAR) ,
                        c.get(Calendar.MONTH) + 1,c.get(Calendar.DATE)));
                // product codes of the accident and the screen insurance
                if (product.getProductCode()== 10004) {
                    imageView.setImageResource(R.drawable.space_hardware_insurance_icon_accident);
                } else if (product.getProductCode() == 10001) {
                    imageView.setImageResource(R.drawable.space_hardware_insurance_icon_screen);
                }
                // An exposure with module type "2" is reported for each product on every bind, so
                // rebinding the same card reports it again.
                FenlaLinReportHelper.reportResultModuleExposure(product.getProductName(), "2");
                buyButton.setOnClickListener(new WarrantyClickListener(product));
                // Each row is full width with a fixed height taken from the dp84 dimension.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp84));
                // indexOf returns the first equal element, so the first row gets no top margin. A
                // later element equal to the first one also gets no margin.
                if (bean.getInsuranceList().indexOf(product) != 0) {
                    layoutParams.topMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
                }
                contentLayout.addView(view, layoutParams);
            }
        } else {
            // With no products, both the title and the already emptied container are hidden.
            titleView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        }
        // The release call runs for every non-null payload, whether or not any rows were built.
        if (itemView instanceof SheetController) {
            ((SheetController) itemView).release();
        }
    }

    public static final class Factory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup point) {
            // The layout is inflated against the parent for its layout params but not attached;
            // the recycler attaches it.
            View object = LayoutInflater.from(point.getContext()).inflate(R.layout
                    .space_hardware_fault_result_insurance_service_item_view, point, false);
            return new InsuranceServiceViewHolder(object);
        }

        @Override
        public Class getPayloadClass() {
            return InsuranceServiceBean.class;
        }
    }
}
