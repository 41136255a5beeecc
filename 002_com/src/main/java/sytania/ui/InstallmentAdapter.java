/*
 * Binds each installment option into a PayStageView cell of the helper's grid, reading and writing
 * the selection through the helper's processor. When a bound option is already checked, binding
 * also records it as the processor's selected installment and reports it to the helper's listener,
 * so a rebind after the list changes announces the current choice again. Each cell view is tagged
 * with its option so the stage click handler can find the previously selected view later.
 */
package sytania.ui;

import com.vivo.payment.R;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;

import java.util.ArrayList;

import payment.bean.InstallmentConfig;

final class InstallmentAdapter extends RecyclerViewQuickAdapter {
    final SytaNiaExpandHelper helper;

    InstallmentAdapter(SytaNiaExpandHelper sytaNiaExpandHelper, ArrayList arrayList) {
        super(arrayList);
        this.helper = sytaNiaExpandHelper;
    }

    @Override // com.vivo.payment.widget.RecyclerViewQuickAdapter
    public final void bindItem(RecyclerViewQuickAdapter.VH vh, Object obj, int position) {
        PayStageView payStageView = (PayStageView) vh.getView(R.id.pay_stage_view_layout);
        InstallmentConfig installmentConfig = (InstallmentConfig) obj;
        if (installmentConfig != null) {
            boolean isChecked = installmentConfig.isChecked();
            SytaNiaExpandHelper sytaNiaExpandHelper = this.helper;
            if (isChecked) {
                // Runs on every bind of a checked item, including rebinds after
                // notifyDataSetChanged, so the listener may hear the same choice more than once.
                SytaNiaExpandHelper.getProcessor(sytaNiaExpandHelper).setSelectedInstallment(installmentConfig);
                if (SytaNiaExpandHelper.getListener(sytaNiaExpandHelper) != null) {
                    CouponsBean coupon = installmentConfig.getCoupon();
                    SytaNiaExpandHelper.getListener(sytaNiaExpandHelper).onInstallmentSelected("VIVO_CREDIT", SytaNiaExpandHelper.getPosition(sytaNiaExpandHelper), installmentConfig, installmentConfig.getTotalPayAmount(), coupon);
                }
            }
            payStageView.bindCreditStatus(SytaNiaExpandHelper.getProcessor(sytaNiaExpandHelper).getPayInfo(), installmentConfig, isChecked);
            payStageView.setTag(installmentConfig);
            payStageView.setOnClickListener(sytaNiaExpandHelper.new StageClickListener(installmentConfig));
        }
    }

    @Override // com.vivo.payment.widget.RecyclerViewQuickAdapter
    public final int getItemLayout(int position) {
        return R.layout.space_payment_cashier_stage_view;
    }
}
