/*
 * Drives the expanded UMS_CREDIT pay way in the cashier list. initData copies the user's coupons
 * and the rate tip, then passes them to the HuabeiChannel. bind attaches a view holder and fills
 * the total amount, the fee line, the coupon text and a two-column grid of installment stages. The
 * channel holds the selected coupon and installment; the coupon and stage click listeners change
 * those selections and then refresh the amount and coupon views.
 */
package huabei;

import com.vivo.payment.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.payment.cashier.CashierActivity;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.widget.AnimatedExpandableListView;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import payment.bean.CashierInfo;
import payment.bean.InstallmentConfig;
import payment.bean.PayWay;
import app.payment.cashier.CashierPayWayListAdapter.UmsCreditViewHolder;
import app.payment.cashier.CouponBottomDialog;
import app.payment.cashier.InstallmentSelectListener;
import payment.util.PaymentUtils;

public final class HuabeiExpandViewController {
    private CashierActivity activity;
    /**
     * Copy of the user's coupons; it stays as it was when initData gets a null or empty list.
     */
    private ArrayList coupons;
    /**
     * Rate tip from the UMS_CREDIT pay way, "" when none matched; it is shown only when a service
     * fee is charged.
     */
    private String couponHint;
    private final HuabeiChannel channel;
    /**
     * Created on the first coupon click and reused after that.
     */
    private CouponBottomDialog couponDialog;
    /**
     * Group position from bind, passed on to the installment listener.
     */
    private int position;
    private InstallmentSelectListener listener;
    private AnimatedExpandableListView expandableListView;
    /**
     * Holder stored by bind; the update methods read its fields without checking it for null, so
     * bind must have stored a non-null holder first.
     */
    private UmsCreditViewHolder views;
    /**
     * Created on the first non-empty data and then reused.
     */
    private RecyclerViewQuickAdapter adapter;

    public HuabeiExpandViewController(CashierActivity cashierActivity, AnimatedExpandableListView animatedExpandableListView, HuabeiChannel huabeiChannel) {
        this.activity = cashierActivity;
        this.expandableListView = animatedExpandableListView;
        this.channel = huabeiChannel;
    }

    /**
     * These static helpers give StageAdapter, StageItemDecoration and the listener classes access
     * to private fields and methods.
     */
    static Context getContext(HuabeiExpandViewController huabeiExpandViewController) {
        return huabeiExpandViewController.activity;
    }

    static CouponBottomDialog getCouponDialog(HuabeiExpandViewController huabeiExpandViewController) {
        return huabeiExpandViewController.couponDialog;
    }

    static int getPosition(HuabeiExpandViewController huabeiExpandViewController) {
        return huabeiExpandViewController.position;
    }

    static void refreshInstallments(HuabeiExpandViewController huabeiExpandViewController, ArrayList arrayList) {
        huabeiExpandViewController.updateRecyclerViewData(arrayList);
    }

    static AnimatedExpandableListView getExpandableListView(HuabeiExpandViewController huabeiExpandViewController) {
        return huabeiExpandViewController.expandableListView;
    }

    static InstallmentSelectListener getStageListener(HuabeiExpandViewController huabeiExpandViewController) {
        return huabeiExpandViewController.listener;
    }

    static void refreshCoupon(HuabeiExpandViewController huabeiExpandViewController) {
        huabeiExpandViewController.updateCouponView();
    }

    static HuabeiChannel getChannel(HuabeiExpandViewController huabeiExpandViewController) {
        return huabeiExpandViewController.channel;
    }

    static ArrayList getCoupons(HuabeiExpandViewController huabeiExpandViewController) {
        return huabeiExpandViewController.coupons;
    }

    static void setCouponDialog(HuabeiExpandViewController huabeiExpandViewController, CouponBottomDialog couponBottomDialog) {
        huabeiExpandViewController.couponDialog = couponBottomDialog;
    }

    static void refreshTotalAmount(HuabeiExpandViewController huabeiExpandViewController) {
        huabeiExpandViewController.updateTotalAmount();
    }

    private void updateCouponView() {
        InstallmentConfig selectedInstallment = this.channel.getSelectedInstallment();
        ArrayList arrayList = this.coupons;
        // The coupon line is hidden when there are no coupons or when no installment is selected.
        if (arrayList == null || arrayList.isEmpty() || selectedInstallment == null) {
            View view = this.views.couponText;
            if (view != null) {
                // 8 is View.GONE and 0 is View.VISIBLE, here and in the rest of the class.
                view.setVisibility(8);
            }
            return;
        }
        View view2 = this.views.couponText;
        if (view2 != null) {
            view2.setVisibility(0);
        }
        // The selected installment's own coupon tip takes priority; without one, the generic
        // can-use text is shown.
        CouponsBean coupon = selectedInstallment.getCoupon();
        if (coupon != null) {
            TextView textView = this.views.couponText;
            if (textView != null) {
                textView.setText(coupon.getNameTip());
            }
        } else if (this.views.couponText != null) {
            this.views.couponText.setText(this.activity.getString(R.string.space_payment_coupon_can_use));
        }
    }

    private void updateRecyclerViewData(ArrayList arrayList) {
        // A null or empty list leaves the grid showing its previous items.
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        LogUtils.d("HuabeiExpandViewController", "updateRecyclerViewData()");
        RecyclerViewQuickAdapter recyclerViewQuickAdapter = this.adapter;
        if (recyclerViewQuickAdapter != null) {
            // Later calls only swap the items, so the layout manager and spacing decoration are
            // added once; adding the decoration again would add its offsets a second time.
            recyclerViewQuickAdapter.setItems(arrayList);
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.adapter = new StageAdapter(this, arrayList);
        // The first call builds the adapter, a two-column grid and the spacing decoration.
        this.views.stageRecyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        this.views.stageRecyclerView.addItemDecoration(new StageItemDecoration(this));
        this.views.stageRecyclerView.setAdapter(this.adapter);
    }

    private void updateTotalAmount() {
        InstallmentConfig selectedInstallment = this.channel.getSelectedInstallment();
        // With no selected installment, the amount and fee text are left unchanged.
        if (selectedInstallment == null) {
            return;
        }
        float totalPayAmount = selectedInstallment.getTotalPayAmount();
        // The float total goes through formatFloatPrice into the space_payment_huabai_amount
        // string.
        String amountText = this.activity.getString(R.string.space_payment_huabai_amount, PaymentUtils.formatFloatPrice(totalPayAmount));
        LogUtils.d("HuabeiExpandViewController", "updateTotalAmount totalPrice=" + totalPayAmount);
        TextView textView = this.views.totalAmount;
        if (textView != null) {
            textView.setText(amountText);
        }
        if (this.views.totalAmountFee != null) {
            // When each period's service fee is 0, the no-charge text is shown and the rate tip is
            // hidden even if couponHint is set.
            if (selectedInstallment.getEachServiceFee() == 0) {
                this.views.totalAmountFee.setText(R.string.space_payment_huabai_service_no_charge);
                // bankText is used unchecked, so it must exist whenever totalAmountFee does.
                this.views.bankText.setVisibility(8);
            } else {
                this.views.totalAmountFee.setText(R.string.space_payment_huabai_service_charge);
                // When a fee is charged, the rate tip is shown only if couponHint is non-empty.
                if (!TextUtils.isEmpty(this.couponHint)) {
                    this.views.bankText.setVisibility(0);
                    this.views.bankText.setText(this.couponHint);
                } else {
                    this.views.bankText.setVisibility(8);
                }
            }
        }
    }

    public final void bind(int position, UmsCreditViewHolder umsCreditViewHolder) {
        // Position and holder are stored before the null check, so a null holder clears the
        // previous one.
        this.position = position;
        this.views = umsCreditViewHolder;
        if (umsCreditViewHolder == null) {
            return;
        }
        HuabeiChannel huabeiChannel = this.channel;
        // The stages shown are the ones the channel returns for its current coupon.
        ArrayList arrayList = huabeiChannel.getInstallmentList(huabeiChannel.getSelectedCoupon());
        LogUtils.d("HuabeiExpandViewController", "getUmsChildView() installmentList=" + arrayList);
        // With stages, the layout is shown and the amount, coupon text and grid are filled; with
        // none, the whole layout is hidden.
        if (arrayList != null && !arrayList.isEmpty()) {
            View view = this.views.layout;
            if (view != null) {
                view.setVisibility(0);
            }
            updateTotalAmount();
            updateCouponView();
            View view2 = this.views.couponText;
            if (view2 != null) {
                // A new click listener is set on each bind.
                view2.setOnClickListener(new CouponClickListener());
            }
            updateRecyclerViewData(arrayList);
            return;
        }
        UmsCreditViewHolder umsCreditViewHolder2 = this.views;
        if (umsCreditViewHolder2 != null) {
            View view = umsCreditViewHolder2.layout;
            if (view != null) {
                view.setVisibility(8);
            }
        }
    }

    public final void initData(CashierInfo cashierInfo) {
        LogUtils.d("HuabeiExpandViewController", "initData()");
        // A null cashier info leaves all state unchanged.
        if (cashierInfo == null) {
            return;
        }
        if (cashierInfo.getUserCoupons() != null && !cashierInfo.getUserCoupons().isEmpty()) {
            this.coupons = new ArrayList(cashierInfo.getUserCoupons());
        }
        String extendParamsFromPayWay;
        // getPayWays is iterated directly, so it must not be null here.
        Iterator<PayWay> it = cashierInfo.getPayWays().iterator();
        while (true) {
            if (!it.hasNext()) {
                extendParamsFromPayWay = "";
                break;
            }
            PayWay payWay = it.next();
            // The first non-null UMS_CREDIT pay way that has extend data supplies the tip, which
            // may be null. If no pay way matches, for example when the list contains only other
            // codes, the loop ends with "".
            if (payWay != null && TextUtils.equals(payWay.getPaymentWayCode(), "UMS_CREDIT") && payWay.getPayWayExtendData() != null) {
                extendParamsFromPayWay = payWay.getPayWayExtendData().getUmsCreditRateTips();
                break;
            }
        }
        this.couponHint = extendParamsFromPayWay;
        // The channel receives this.coupons, which may still be null.
        this.channel.initData2(cashierInfo, this.coupons);
    }

    public final void setListener(InstallmentSelectListener installmentSelectListener) {
        this.listener = installmentSelectListener;
    }

    /**
     * Opens the coupon sheet for the UMS_CREDIT stages and applies the user's choice.
     */
    private final class CouponClickListener implements View.OnClickListener {
        CouponClickListener() {
        }

        @Override
        public final void onClick(View view) {
            final HuabeiExpandViewController controller = HuabeiExpandViewController.this;
            if (HuabeiExpandViewController.getCouponDialog(controller) == null) {
                HuabeiExpandViewController.setCouponDialog(controller, new CouponBottomDialog(HuabeiExpandViewController.getContext(controller)));
            }
            // The dialog is rebound on each click with the current coupons and selection, so it
            // always shows the latest choice.
            CouponsBean coupon = HuabeiExpandViewController.getChannel(controller).getSelectedCoupon();
            HuabeiExpandViewController.getCouponDialog(controller).bindData(HuabeiExpandViewController.getCoupons(controller), coupon, new CouponBottomDialog.OnCouponSelectListener() {
                @Override
                public final void onCouponSelected(CouponsBean bean) {
                    HuabeiExpandViewController.getChannel(controller).setSelectedCoupon(bean);
                    // Choosing a coupon reloads the stages for it; choosing none (null) reloads
                    // the no-coupon list, passing null.
                    HuabeiExpandViewController.refreshInstallments(controller, bean != null
                            ? HuabeiExpandViewController.getChannel(controller).getInstallmentList(bean)
                            : HuabeiExpandViewController.getChannel(controller).getNoCouponInstallmentList(null));
                    // The amount and coupon text are refreshed only after the channel and grid
                    // have the new selection.
                    HuabeiExpandViewController.refreshTotalAmount(controller);
                    HuabeiExpandViewController.refreshCoupon(controller);
                }
            });
            HuabeiExpandViewController.getCouponDialog(controller).show();
        }
    }

    /**
     * Handles a tap on one stage cell; stage is the installment that cell shows.
     */
    final class StageClickListener implements View.OnClickListener {
        private InstallmentConfig stage;

        public StageClickListener(InstallmentConfig installmentConfig) {
            this.stage = installmentConfig;
        }

        @Override
        public final void onClick(View view) {
            HuabeiExpandViewController controller = HuabeiExpandViewController.this;
            InstallmentConfig selectedInstallment = HuabeiExpandViewController.getChannel(controller).getSelectedInstallment();
            InstallmentConfig installmentConfig = this.stage;
            // Nothing happens if the tapped stage or the current selection is null.
            if (installmentConfig != null && selectedInstallment != null) {
                // Tapping a stage without a coupon while the selected one has a coupon clears the
                // coupon and reloads the grid around the tapped stage; the listener is not called
                // in that case.
                if (selectedInstallment.getCoupon() != null && installmentConfig.getCoupon() == null) {
                    HuabeiExpandViewController.getChannel(controller).setSelectedCoupon(null);
                    HuabeiExpandViewController.refreshInstallments(controller, HuabeiExpandViewController.getChannel(controller).getNoCouponInstallmentList(installmentConfig));
                } else {
                    // A different period moves the checked mark and rebinds both cells. The old
                    // cell is found through the tag StageAdapter sets; tapping the current period
                    // skips this step but still reselects and notifies.
                    if (installmentConfig.getPeriodNum() != selectedInstallment.getPeriodNum()) {
                        selectedInstallment.setChecked(false);
                        installmentConfig.setChecked(true);
                        View view2 = HuabeiExpandViewController.getExpandableListView(controller).findViewWithTag(selectedInstallment);
                        if (view2 instanceof PayStageView) {
                            ((PayStageView) view2).bindHuabaiStage(selectedInstallment, false);
                        }
                        if (view instanceof PayStageView) {
                            ((PayStageView) view).bindHuabaiStage(installmentConfig, true);
                        }
                    }
                    HuabeiExpandViewController.getChannel(controller).setSelectedInstallment(installmentConfig);
                    if (HuabeiExpandViewController.getStageListener(controller) != null) {
                        float f = installmentConfig.getTotalPayAmount();
                        CouponsBean bean = installmentConfig.getCoupon();
                        HuabeiExpandViewController.getStageListener(controller).onInstallmentSelected("UMS_CREDIT", HuabeiExpandViewController.getPosition(controller), this.stage, f, bean);
                    }
                }
                // Both cases end by refreshing the amount and coupon text.
                HuabeiExpandViewController.refreshTotalAmount(controller);
                HuabeiExpandViewController.refreshCoupon(controller);
            }
        }
    }

}
