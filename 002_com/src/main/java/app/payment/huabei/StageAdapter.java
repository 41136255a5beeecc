/*
 * Binds each installment config into a stage cell of the controller's grid and attaches a click
 * listener per cell. Binding a checked config also records it as the model's selection and reports
 * it to the controller's listener.
 */
package app.payment.huabei;

import com.vivo.payment.R;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;

import java.util.ArrayList;

import payment.bean.InstallmentConfig;

final class StageAdapter extends RecyclerViewQuickAdapter {

	final HuabeiExpandController owner;

	StageAdapter(HuabeiExpandController owner, ArrayList list) {
		super(list);
		this.owner = owner;
	}

	@Override
	public final void bindItem(VH holder, Object object, int pos) {
		InstallmentConfig item = (InstallmentConfig) object;
		PayStageView mStageView = (PayStageView) holder.getView(R.id.pay_stage_view_layout);
		if (item != null) {
			boolean isSelected = item.isChecked();
			HuabeiExpandController self = owner;
			// This runs on every bind, so a rebind or notifyDataSetChanged reports the checked
			// stage again.
			if (isSelected) {
				HuabeiExpandController.getModel(self).setSelectedInstallment(item);
				if (HuabeiExpandController.getListener(self) != null) {
					CouponsBean coupon = item.getCoupon();
					HuabeiExpandController.getListener(self).onInstallmentSelected("ANT_CREDIT",
							HuabeiExpandController.getSelectedIndex(self), item, item.getTotalPayAmount(), coupon);
				}
			}
			mStageView.bindSytaNiaStage(item, isSelected);
			// The tag lets StageClickListener find this cell again by its config when another
			// stage is chosen.
			mStageView.setTag(item);
			mStageView.setOnClickListener(self.new StageClickListener(item));
		}
	}

	@Override
	public final int getItemLayout(int type) {
		return R.layout.space_payment_cashier_stage_view;
	}
}
