/*
 * Binds one group's InstallmentConfig list into the PayStageView cells of its stage RecyclerView.
 * Each bind draws the cell's checked state and tags the view with its config so StageClickListener
 * can find it later. It also attaches a new click listener that captures this group's index and
 * total TextView. Binding a checked config also records it as the processor's checked installment
 * and reports it, but only when this group is the processor's checked SubWay.
 */
package cashier.credit;

import com.vivo.payment.R;
import android.widget.TextView;

import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;

import java.util.List;

import payment.bean.InstallmentConfig;
import payment.bean.SubWay;

final class StageListAdapter extends RecyclerViewQuickAdapter {

    final CreditCardListAdapter adapter;

    final int groupPosition;

    final TextView totalAmountText;

    /**
     * The list is untyped; bindItem casts each item to InstallmentConfig.
     */
    StageListAdapter(CreditCardListAdapter creditCardListAdapter, List list, int i, TextView textView) {
        super(list);
        this.adapter = creditCardListAdapter;
        this.groupPosition = i;
        this.totalAmountText = textView;
    }

    @Override // com.vivo.payment.widget.RecyclerViewQuickAdapter
    public final int getItemLayout(int i) {
        // Every position uses the same cell layout.
        return R.layout.space_payment_cashier_stage_view;
    }

    @Override // com.vivo.payment.widget.RecyclerViewQuickAdapter
    public final void bindItem(RecyclerViewQuickAdapter.VH vh, Object obj, int i) {
        InstallmentConfig installmentConfig = (InstallmentConfig) obj;
        PayStageView payStageView = (PayStageView) vh.getView(R.id.pay_stage_view_layout);
        if (installmentConfig != null) {
            boolean zIsChecked = installmentConfig.isChecked();
            CouponsBean coupon = installmentConfig.getCoupon();
            if (zIsChecked) {
                SubWay checkedSubWay = this.adapter.dataProcessor.getCheckedSubWay();
                // Example: if the checked SubWay is at index 2 and this adapter serves group 0, a
                // checked config here is drawn checked but not reported. This runs on every
                // rebind, so the listener can get the same selection more than once.
                if (this.adapter.dataProcessor.getSubWayIndex(checkedSubWay) == this.groupPosition) {
                    this.adapter.dataProcessor.setCheckedInstallment(installmentConfig);
                    if (this.adapter.changeListener != null) {
                        this.adapter.changeListener.onInstallmentSelected("UMPAYER_CREDIT", this.adapter.payWayPosition, installmentConfig, installmentConfig.getTotalPayAmount(), coupon);
                    }
                }
            }
            payStageView.bindSytaNiaStage(installmentConfig, zIsChecked);
            // This tag is the key StageClickListener passes to findViewWithTag.
            payStageView.setTag(installmentConfig);
            payStageView.setOnClickListener(this.adapter.new StageClickListener(this.groupPosition, installmentConfig, this.totalAmountText));
        }
    }
}
