/*
 * Binds each commodity SKU of the selection dialog to one row: product image, name, spec strip and
 * price. Colors are picked on each bind from whether the dialog's activity is in night mode. Each
 * bind attaches three new listeners that capture that row's SKU: the send button hands the SKU on,
 * the spec strip opens spec selection, and the row opens the product page. The dialog reference is
 * shared with those listeners, which reach its activity and listeners through static accessors on
 * SelectCommodityDialog.
 */
package app.customservice;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image3.NetImageLoader;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.jsonparser.customservice.CommodityResponse;
import com.vivo.space.service.utils.ServiceCommonUtil;

import java.util.ArrayList;

final class CommodityAdapter extends RecyclerViewQuickAdapter {
    /**
     * Source of the activity used for image loading, resources and night-mode checks, and handed
     * to every listener created in e.
     */
    final SelectCommodityDialog dialog;

    CommodityAdapter(SelectCommodityDialog selectCommodityDialog, ArrayList arrayList) {
        super(arrayList);
        this.dialog = selectCommodityDialog;
    }

    @Override
    public final void e(VH vH, Object obj, int position) {
        CommodityResponse.CommoditySku commoditySku = (CommodityResponse.CommoditySku) obj;
        // A null item is logged with its position, and the row is not bound on this call.
        if (commoditySku == null) {
            androidx.constraintlayout.widget.b_2.b(position, "commoditySku is null convert position=", "CtsSelectCommodityDialog");
            return;
        }
        View view = vH.itemView;
        // Top padding is forced to zero on every bind, while left, right and bottom keep their
        // layout values.
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        ImageView imageView = (ImageView) view.findViewById(com.vivo.space.service.R.id.iv_commodity_img);
        TextView textView = (TextView) view.findViewById(com.vivo.space.service.R.id.tv_commodity_name);
        TextView textView2 = (TextView) view.findViewById(com.vivo.space.service.R.id.tv_commodity_spec);
        TextView textView3 = (TextView) view.findViewById(com.vivo.space.service.R.id.tv_commodity_deposit);
        TextView textView4 = (TextView) view.findViewById(com.vivo.space.service.R.id.tv_commodity_price);
        ComCompleteTextView comCompleteTextView = (ComCompleteTextView) view.findViewById(com.vivo.space.service.R.id.tv_commodity_send);
        TextView textView5 = (TextView) view.findViewById(com.vivo.space.service.R.id.tv_commodity_price_unit);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(com.vivo.space.service.R.id.tv_commodity_spec_layout);
        int noFlag = NetImageLoader.NO_FLAG;
        NetImageLoader.display(SelectCommodityDialog.getActivity(this.dialog), imageView, commoditySku.getPic());
        if (LibExtendHelper.isContextNightMode(SelectCommodityDialog.getActivity(this.dialog))) {
            imageView.setBackgroundColor(SelectCommodityDialog.getActivity(this.dialog).getResources().getColor(com.vivo.space.lib.R.color.color_0dffffff, null));
        } else {
            imageView.setBackgroundColor(SelectCommodityDialog.getActivity(this.dialog).getResources().getColor(com.vivo.space.lib.R.color.color_f9f9f9, null));
        }
        textView.setText(commoditySku.getSpuName());
        textView.setTextColor(SelectCommodityDialog.getActivity(this.dialog).getResources().getColor(LibExtendHelper.isContextNightMode(SelectCommodityDialog.getActivity(this.dialog)) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_000000, null));
        textView2.setText(commoditySku.getSpecItem());
        // An empty or null spec uses INVISIBLE (4) rather than GONE, so the strip keeps its space
        // in the row.
        if (TextUtils.isEmpty(commoditySku.getSpecItem())) {
            viewGroup.setVisibility(4);
        } else {
            viewGroup.setVisibility(0);
        }
        viewGroup.setBackgroundColor(SelectCommodityDialog.getActivity(this.dialog).getResources().getColor(LibExtendHelper.isContextNightMode(SelectCommodityDialog.getActivity(this.dialog)) ? com.vivo.space.lib.R.color.transparent : com.vivo.space.lib.R.color.color_f8f8f8, null));
        // A deposit of exactly 0 means there is no deposit: the deposit label is hidden (GONE) and
        // the price view shows the estimated price. Any other value, for example 100, shows the
        // label and puts the deposit, not the estimated price, in the price view.
        if (commoditySku.getDepositPrice() == 0.0f) {
            textView3.setVisibility(8);
            textView4.setText(ServiceCommonUtil.formatFloat(commoditySku.getEstimatedPrice()));
        } else {
            textView3.setVisibility(0);
            textView4.setText(ServiceCommonUtil.formatFloat(commoditySku.getDepositPrice()));
        }
        textView3.setTextColor(SelectCommodityDialog.getActivity(this.dialog).getResources().getColor(LibExtendHelper.isContextNightMode(SelectCommodityDialog.getActivity(this.dialog)) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_000000, null));
        textView4.setTextColor(SelectCommodityDialog.getActivity(this.dialog).getResources().getColor(LibExtendHelper.isContextNightMode(SelectCommodityDialog.getActivity(this.dialog)) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_000000, null));
        textView5.setTextColor(SelectCommodityDialog.getActivity(this.dialog).getResources().getColor(LibExtendHelper.isContextNightMode(SelectCommodityDialog.getActivity(this.dialog)) ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.color_000000, null));
        comCompleteTextView.setBorderColor(com.vivo.space.service.R.drawable.space_service_customer_func_blue);
        // Listeners are rebuilt on every bind, so a recycled row always acts on the SKU and
        // position it was bound to last.
        comCompleteTextView.setOnClickListener(new CommodityAddClickListener(this, commoditySku));
        viewGroup.setOnClickListener(new CommoditySpecClickListener(this, commoditySku, position));
        view.setOnClickListener(new CommodityDetailClickListener(this, commoditySku));
    }

    /**
     * Every position uses the same layout, so the list has a single view type.
     */
    @Override
    public final int g(int position) {
        return com.vivo.space.service.R.layout.space_service_cts_commodity_dialog_item;
    }
}
