/*
 * RecyclerView adapter for the installment grid: each item is an InstallmentConfig shown in a
 * PayStageView inside space_payment_cashier_stage_view. Null items are left without binding,
 * keeping whatever the recycled view last showed.
 */
package huabei;

import com.vivo.payment.R;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;

import java.util.ArrayList;

import payment.bean.InstallmentConfig;

final class StageAdapter extends RecyclerViewQuickAdapter {
    final HuabeiExpandViewController controller;

    StageAdapter(HuabeiExpandViewController huabeiExpandViewController, ArrayList arrayList) {
        super(arrayList);
        this.controller = huabeiExpandViewController;
    }

    @Override
    public final void bindItem(RecyclerViewQuickAdapter.VH vh, Object obj, int position) {
        InstallmentConfig installmentConfig = (InstallmentConfig) obj;
        PayStageView payStageView = (PayStageView) vh.getView(R.id.pay_stage_view_layout);
        if (installmentConfig != null) {
            boolean isChecked = installmentConfig.isChecked();
            HuabeiExpandViewController huabeiExpandViewController = this.controller;
            // Binding a checked item makes it the channel's selected installment and notifies the
            // listener. Each rebind of that cell, for example after notifyDataSetChanged, reports
            // it again.
            if (isChecked) {
                HuabeiExpandViewController.getChannel(huabeiExpandViewController).setSelectedInstallment(installmentConfig);
                if (HuabeiExpandViewController.getStageListener(huabeiExpandViewController) != null) {
                    float totalPayAmount = installmentConfig.getTotalPayAmount();
                    CouponsBean coupon = installmentConfig.getCoupon();
                    HuabeiExpandViewController.getStageListener(huabeiExpandViewController).onInstallmentSelected("UMS_CREDIT", HuabeiExpandViewController.getPosition(huabeiExpandViewController), installmentConfig, totalPayAmount, coupon);
                }
            }
            payStageView.bindHuabaiStage(installmentConfig, isChecked);
            // The tag lets StageClickListener find this cell through findViewWithTag when another
            // stage is chosen.
            payStageView.setTag(installmentConfig);
            // A new click listener, bound to this item's config, is set on every bind.
            payStageView.setOnClickListener(huabeiExpandViewController.new StageClickListener(installmentConfig));
        }
    }

    @Override
    public final int getItemLayout(int viewType) {
        return R.layout.space_payment_cashier_stage_view;
    }
}
