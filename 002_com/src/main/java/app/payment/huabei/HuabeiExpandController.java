/*
 * Drives the installment section of a cashier pay-way row: it shows the total amount, the coupon
 * line and a two-column grid of stage options, and reacts to coupon and stage taps. initData hands
 * the cashier data and coupons to the model, which later renders read. bindHuabeiView stores the
 * row's holder and index, then renders from the model's selected coupon and installment. The
 * coupon dialog callback and the stage clicks change the model and then re-render through the
 * static helpers. Those helpers also give StageAdapter and GridSpacingDecoration access to private
 * state.
 */
package app.payment.huabei;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.payment.R;
import com.vivo.payment.cashier.CashierActivity;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.widget.AnimatedExpandableListView;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import app.payment.cashier.CashierPayWayListAdapter.HuabeiViewHolder;
import app.payment.cashier.CouponBottomDialog;
import app.payment.cashier.InstallmentSelectListener;
import payment.bean.CashierInfo;
import payment.bean.InstallmentConfig;
import payment.util.PaymentUtils;

public final class HuabeiExpandController {

	private CashierActivity context;
	private AnimatedExpandableListView listView;
	private AntCreditHuabeiModel model;
	/**
	 * User coupons copied in initData; the field stays null while the cashier data has none, which
	 * hides the coupon line.
	 */
	private ArrayList couponList;
	/**
	 * Position of this pay way in the list, passed unchanged to every installment-selected
	 * callback.
	 */
	private int selectedIndex;
	private CouponBottomDialog couponDialog;

	private InstallmentSelectListener listener;
	private HuabeiViewHolder viewHolder;
	private RecyclerViewQuickAdapter adapter;

	public HuabeiExpandController(CashierActivity context, AnimatedExpandableListView expandableListView, AntCreditHuabeiModel model) {
		this.context = context;
		this.listView = expandableListView;
		this.model = model;
	}

	public final void bindHuabeiView(int index, HuabeiViewHolder holder) {
		selectedIndex = index;
		viewHolder = holder;
		if (viewHolder == null) {
			return;
		}

		// The list for the currently selected coupon decides visibility: a null or empty list
		// hides the whole layout and skips all rendering.
		ArrayList installmentList = model.getInstallmentList(model.getSelectedCoupon());
		LogUtils.debug("HuabeiExpandViewController", "getHuabeiChildView() installmentList=" + installmentList);
		if (installmentList != null && !installmentList.isEmpty()) {
			if (viewHolder != null && viewHolder.layout != null) {
				viewHolder.layout.setVisibility(View.VISIBLE);
			}

			// Total and coupon read the model's current selected installment; StageAdapter may
			// change that selection afterwards when it binds a checked item.
			renderTotalAmount();
			renderCoupon();
			if (viewHolder.couponText != null) {
				viewHolder.couponText.setOnClickListener(new CouponClickListener());
			}

			renderStages(installmentList);

		} else if (viewHolder != null && viewHolder.layout != null) {
			viewHolder.layout.setVisibility(View.GONE);
		}
	}

	public final void setListener(InstallmentSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * The adapter is built once; later calls only swap items. Grid, decoration and adapter are
	 * attached once per stage grid, so the decoration is never added twice.
	 */
	private void renderStages(ArrayList installmentList) {
		if (installmentList == null || installmentList.isEmpty()) {
			return;
		}

		HuabeiExpandController self = this;

		LogUtils.debug("HuabeiExpandViewController", "updateRecyclerViewData()");
		if (adapter == null) {
			adapter = new StageAdapter(self, installmentList);
		} else {
			adapter.setItems(installmentList);
			adapter.notifyDataSetChanged();
		}
		// Comparing the attached adapter catches a fresh holder whose recycler view has not been
		// set up yet.
		if (viewHolder.stageRecyclerView.getAdapter() != adapter) {
			viewHolder.stageRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
			viewHolder.stageRecyclerView.addItemDecoration(new GridSpacingDecoration(self));
			viewHolder.stageRecyclerView.setAdapter(adapter);
		}
	}

	private void renderCoupon() {
		InstallmentConfig selectedInstallment = model.getSelectedInstallment();
		// The coupon line needs both a coupon list and a selected installment; if either is
		// missing, the text and the arrow are hidden together, so the arrow never shows alone.
		if (couponList == null || couponList.isEmpty() || selectedInstallment == null) {

			if (viewHolder.couponText != null) {
				viewHolder.couponText.setVisibility(View.GONE);
			}

			if (viewHolder.arrowImage != null) {
				viewHolder.arrowImage.setVisibility(View.GONE);
			}

			return;
		}

		if (viewHolder.couponText != null) {
			viewHolder.couponText.setVisibility(View.VISIBLE);
		}

		if (viewHolder.arrowImage != null) {
			viewHolder.arrowImage.setVisibility(View.VISIBLE);
		}

		// The installment's own coupon names the applied discount; without one, the generic
		// can-use prompt is shown.
		CouponsBean coupon = selectedInstallment.getCoupon();
		if (coupon != null) {
			if (viewHolder.couponText != null) {
				viewHolder.couponText.setText(coupon.getNameTip());
			}
		} else {
			if (viewHolder.couponText != null) {
				String canUseText = context.getString(R.string.space_payment_coupon_can_use);
				viewHolder.couponText.setText(canUseText);
			}
		}
	}

	private void renderTotalAmount() {
		InstallmentConfig selectedInstallment = model.getSelectedInstallment();
		if (selectedInstallment == null) {
			return;
		}

		float totalPrice = selectedInstallment.getTotalPayAmount();
		String text = context.getString(R.string.space_payment_huabai_amount, PaymentUtils.formatFloatPrice(totalPrice));
		androidx.appcompat.app.d_2.d("updateTotalAmount totalPrice=", totalPrice, "HuabeiExpandViewController");
		if (viewHolder.totalAmount != null) {
			viewHolder.totalAmount.setText(text);
		}
		if (viewHolder.totalAmountFee != null) {
			// Only a per-period service fee of exactly zero selects the no-charge text; any other
			// value selects the charge text.
			if (selectedInstallment.getEachServiceFee() == 0) {
				viewHolder.totalAmountFee.setText(R.string.space_payment_huabai_service_no_charge);
			} else {
				viewHolder.totalAmountFee.setText(R.string.space_payment_huabai_service_charge);
			}
		}
	}

	public final void initData(CashierInfo cashierInfo) {
		LogUtils.debug("HuabeiExpandViewController", "initData()");
		if (cashierInfo == null) {
			return;
		}
		// The copy keeps later changes to the cashier data's list out of this controller; when
		// there are no coupons, couponList keeps its previous value.
		if (cashierInfo.getUserCoupons() != null && !cashierInfo.getUserCoupons().isEmpty()) {
			this.couponList = new ArrayList(cashierInfo.getUserCoupons());
		}

		// The model receives couponList even when it is null.
		model.initData2(cashierInfo, couponList);
	}

	private final class CouponClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {

			HuabeiExpandController self = HuabeiExpandController.this;
			// The dialog is built on the first tap and reused, so each show rebinds it with the
			// current coupons and selection.
			if (getCouponDialog(self) == null) {
				setCouponDialog(self, new CouponBottomDialog(getContext(self)));
			}

			CouponsBean selectedCoupon = getModel(self).getSelectedCoupon();
			// Picking a coupon stores it in the model and rebuilds the stage list for it, while
			// clearing it (null) asks for the no-coupon list. The grid, total and coupon line are
			// then redrawn in that order.
			getCouponDialog(self).bindData(getCouponList(self), selectedCoupon, couponBean -> {
				getModel(self).setSelectedCoupon(couponBean);
				ArrayList installmentList;
				if (couponBean != null) {
					installmentList = getModel(self).getInstallmentList(couponBean);
				} else {
					installmentList = getModel(self).getNoCouponInstallmentList(null);
				}
				applyStages(self, installmentList);
				refreshTotalAmount(self);
				refreshCoupon(self);
			});
			getCouponDialog(self).show();
		}
	}

	/**
	 * Attached by StageAdapter to each stage cell, holding that cell's config.
	 */
	final class StageClickListener implements View.OnClickListener {

		private InstallmentConfig stage;

		public StageClickListener(InstallmentConfig stage) {
			this.stage = stage;
		}

		@Override
		public final void onClick(View v) {
			HuabeiExpandController self = HuabeiExpandController.this;

			InstallmentConfig selectedInstallment = getModel(self).getSelectedInstallment();
			if (stage == null || selectedInstallment == null) {
				return;
			}

			// Tapping a stage without a coupon while the current selection has one drops the
			// coupon and rebuilds the grid from the no-coupon list for that stage. This branch
			// does not call the listener itself.
			if (selectedInstallment.getCoupon() != null && stage.getCoupon() == null) {
				getModel(self).setSelectedCoupon(null);
				ArrayList noCouponInstallmentList = getModel(self).getNoCouponInstallmentList(stage);
				applyStages(self, noCouponInstallmentList);
			} else {
				// Only a change of period number swaps the checked flags. The old cell is found by
				// its tag, which StageAdapter set to its config, and both cells are rebound in
				// place without a full refresh.
				if (stage.getPeriodNum() != selectedInstallment.getPeriodNum()) {
					selectedInstallment.setChecked(false);
					stage.setChecked(true);
					View lastView = getListView(self).findViewWithTag(selectedInstallment);
					if (lastView instanceof PayStageView) {
						((PayStageView) lastView).bindSytaNiaStage(selectedInstallment, false);
					}
					if (v instanceof PayStageView) {
						((PayStageView) v).bindSytaNiaStage(stage, true);
					}
				}
				// Also reached for same-period taps, so the listener is notified again with the
				// tapped stage's total and coupon.
				getModel(self).setSelectedInstallment(stage);
				if (getListener(self) != null) {
					float mTotalPrice = stage.getTotalPayAmount();
					CouponsBean selectedCoupon = stage.getCoupon();
					getListener(self).onInstallmentSelected("ANT_CREDIT",
							getSelectedIndex(self), stage, mTotalPrice, selectedCoupon);
				}
			}
			// Both branches end by redrawing the total and the coupon text from the model's
			// updated selection.
			refreshTotalAmount(self);
			refreshCoupon(self);
		}
	}

	/**
	 * These package-level accessors let the listeners, StageAdapter and GridSpacingDecoration
	 * reach private state and trigger renders.
	 */
	static Context getContext(HuabeiExpandController owner) {
		return owner.context;
	}

	static ArrayList getCouponList(HuabeiExpandController owner) {
		return owner.couponList;
	}

	static InstallmentSelectListener getListener(HuabeiExpandController owner) {
		return owner.listener;
	}

	static CouponBottomDialog getCouponDialog(HuabeiExpandController owner) {
		return owner.couponDialog;
	}

	static void setCouponDialog(HuabeiExpandController owner, CouponBottomDialog dialog) {
		owner.couponDialog = dialog;
	}

	static int getSelectedIndex(HuabeiExpandController owner) {
		return owner.selectedIndex;
	}

	static AntCreditHuabeiModel getModel(HuabeiExpandController owner) {
		return owner.model;
	}

	static AnimatedExpandableListView getListView(HuabeiExpandController owner) {
		return owner.listView;
	}

	static void refreshCoupon(HuabeiExpandController owner) {
		owner.renderCoupon();
	}

	static void applyStages(HuabeiExpandController owner, ArrayList list) {
		owner.renderStages(list);
	}

	static void refreshTotalAmount(HuabeiExpandController owner) {
		owner.renderTotalAmount();
	}

}
