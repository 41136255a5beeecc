/*
 * Binds each installment option into a PayStageView cell of the WeChat credit grid built by
 * WxCreditExpandHelper. Binding a checked item records it as the data source's selection and
 * reports it to the owner's callback. Every rebind of that cell, such as after
 * notifyDataSetChanged, reports it again.
 */
package payment.credit;

import com.vivo.payment.R;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import payment.bean.InstallmentConfig;

final class CreditStageAdapter extends RecyclerViewQuickAdapter {
    final WxCreditExpandHelper owner;

    CreditStageAdapter(WxCreditExpandHelper owner, ArrayList list) {
        super(list);
        this.owner = owner;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.space_payment_cashier_stage_view;
    }

    @Override
    public void bindItem(RecyclerViewQuickAdapter.VH holder, Object item, int position) {
        InstallmentConfig installmentData = (InstallmentConfig) item;
        PayStageView payStageView = (PayStageView) holder.getView(R.id.pay_stage_view_layout);
        // A null item leaves the recycled view as it was.
        if (installmentData != null) {
            LogUtils.debug("WxCreditExpandViewHelper", "updateRecyclerViewData() convert() installmentData=" + installmentData);
            boolean checked = installmentData.isChecked();
            if (checked) {
                WxCreditExpandHelper.getDataSource(this.owner).setSelectedInstallment(installmentData);
                if (WxCreditExpandHelper.getCallback(this.owner) != null) {
                    CouponsBean coupon = installmentData.getCoupon();
                    WxCreditExpandHelper.getCallback(this.owner).onInstallmentSelected("WECHAT_CREDIT", WxCreditExpandHelper.getPosition(this.owner), installmentData, installmentData.getTotalPayAmount(), coupon);
                }
            }

            payStageView.bindWxOrVivoStage(installmentData, checked);
            // The tag lets the click listener find this cell again through findViewWithTag when
            // another option is chosen.
            payStageView.setTag(installmentData);
            payStageView.setOnClickListener(this.owner.new CreditStageClickListener(installmentData));
        }
    }
}
