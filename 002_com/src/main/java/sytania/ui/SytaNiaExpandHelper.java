/*
 * Drives the expandable credit installment panel of the cashier list: it feeds cashier data into a
 * SytaNiaPayDataProcessor, then draws the processor's display list, total amount, fee note and
 * coupon row into the holder it was last bound to. The processor owns the selection state, and
 * this class reads it back after each change and redraws. Calls run as initData, then
 * bindChildView, which stores the position and holder used by every later refresh, then user
 * clicks through CouponClickListener and StageClickListener, each of which updates the processor
 * before redrawing. The package-level static accessors let the adapter, the decoration and the
 * inner listeners reach the private fields.
 */
package sytania.ui;

import com.vivo.payment.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.payment.cashier.CashierActivity;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.widget.AnimatedExpandableListView;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import app.payment.cashier.CashierPayWayListAdapter;
import app.payment.cashier.CouponBottomDialog;
import app.payment.cashier.InstallmentSelectListener;
import payment.bean.CashierInfo;
import payment.bean.InstallmentConfig;
import payment.bean.PayWay;
import payment.util.PaymentUtils;

public final class SytaNiaExpandHelper {
    private CashierActivity activity;
    private AnimatedExpandableListView listView;
    private SytaNiaPayDataProcessor processor;
    /**
     * View holder from the latest bindChildView; the update methods dereference it, so they are
     * reached only after a bind with a non-null holder.
     */
    private CashierPayWayListAdapter.SytaNiaViewHolder holder;
    /**
     * Group position from the latest bind, passed to the listener with each selection.
     */
    private int position;
    private CouponBottomDialog couponDialog;
    private InstallmentSelectListener listener;
    /**
     * Copy of the user's coupons, set only when the cashier data has at least one; it stays null
     * otherwise, and the coupon row is then hidden.
     */
    private ArrayList couponList;
    private RecyclerViewQuickAdapter adapter;

    public SytaNiaExpandHelper(CashierActivity activity, AnimatedExpandableListView listView, SytaNiaPayDataProcessor processor) {
        this.activity = activity;
        this.listView = listView;
        this.processor = processor;
    }

    /**
     * Position and holder are stored before the null check, so a null holder still replaces the
     * stored one. A non-empty list shows and redraws the panel; an empty or null list hides it.
     */
    public final void bindChildView(int position, CashierPayWayListAdapter.SytaNiaViewHolder holder) {
        this.position = position;
        this.holder = holder;
        if (holder == null) {
            return;
        }
        // The first call after an initData that made credit the default pay way returns the list
        // the processor already prepared; otherwise the list is rebuilt around the selected
        // coupon.
        ArrayList list = this.processor.getInstallmentListToShow(this.processor.getSelectedCoupon());
        LogUtils.debug("SytaNiaExpandViewHelper", "getSytaNiaChildView() installmentList=" + list);
        if (list != null && !list.isEmpty()) {
            if (holder.layout != null) {
                holder.layout.setVisibility(View.VISIBLE);
            }
            updateTotalAmount();
            updateCouponVisibility();
            if (holder.couponText != null) {
                // Each bind attaches a new listener, but the dialog it opens is kept on the helper
                // and reused.
                holder.couponText.setOnClickListener(new CouponClickListener());
            }
            updateRecyclerViewData(list);
            return;
        }
        if (holder.layout != null) {
            holder.layout.setVisibility(View.GONE);
        }
    }

    public final void initData(CashierInfo cashierInfo) {
        LogUtils.debug("SytaNiaExpandViewHelper", "initData()");
        if (cashierInfo == null) {
            return;
        }
        // Copied only when non-empty, so an empty coupon list leaves the previous value in place.
        if (cashierInfo.getUserCoupons() != null && !cashierInfo.getUserCoupons().isEmpty()) {
            this.couponList = new ArrayList(cashierInfo.getUserCoupons());
        }
        // May pass null; the processor looks for coupons in this list when it picks a starting
        // selection.
        this.processor.initData(cashierInfo, this.couponList);
    }

    public final void setCashierListener(InstallmentSelectListener listener) {
        this.listener = listener;
    }

    private void updateRecyclerViewData(ArrayList arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            LogUtils.debug("SytaNiaExpandViewHelper", "updateRecyclerViewData()");
            // The layout manager, decoration and adapter are attached only on this first path, so
            // repeated binds don't stack decorations. Later lists just replace the items and
            // trigger a full rebind, which reports the checked item again through
            // InstallmentAdapter.bindItem.
            if (adapter == null) {
                adapter = new InstallmentAdapter(this, arrayList);
                holder.stageRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                holder.stageRecyclerView.addItemDecoration(new StageSpacingDecoration(this));
                holder.stageRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(arrayList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateTotalAmount() {
        InstallmentConfig selectedInstallment = processor.getSelectedInstallment();
        if (selectedInstallment == null) {
            return;
        }
        float totalPrice = selectedInstallment.getTotalPayAmount();
        // Formats the selected installment's total into the amount string resource; with no
        // selection the method has already returned, leaving both texts untouched.
        String totalAmount = activity.getString(R.string.space_payment_huabai_amount, new Object[]{PaymentUtils.formatFloatPrice(totalPrice)});
        androidx.appcompat.app.d_2.d("updateTotalAmount totalPrice=", totalPrice, "SytaNiaExpandViewHelper");
        if (holder.totalAmount != null) {
            holder.totalAmount.setText(totalAmount);
        }
        if (holder.totalAmountFee == null) {
            return;
        }
        PayWay payWay = processor.getPayInfo();
        // The fee note shows only for credit status NORMAL or UN_OPENED. Within that, an empty
        // user year rate picks the no-charge text, UN_OPENED picks the rise text, and anything
        // else picks the service-charge text; for example, status NORMAL with a non-empty rate
        // shows the service-charge text.
        if (payWay != null && (TextUtils.equals(payWay.getCreditStatus(), "NORMAL") || TextUtils.equals(payWay.getCreditStatus(), "UN_OPENED"))) {
            holder.totalAmountFee.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(selectedInstallment.getUserYearRate())) {
                holder.totalAmountFee.setText(R.string.space_payment_vivo_credit_service_no_charge);
            } else if (TextUtils.equals(payWay.getCreditStatus(), "UN_OPENED")) {
                holder.totalAmountFee.setText(R.string.space_payment_vivo_credit_rise);
            } else {
                holder.totalAmountFee.setText(R.string.space_payment_vivo_credit_service_charge);
            }
            return;
        }
        holder.totalAmountFee.setVisibility(View.GONE);
    }

    private void updateCouponVisibility() {
        PayWay payInfo = processor.getPayInfo();
        // Hidden unless credit status is UN_OPENED or credit-enough is "1". The next check can
        // match only when credit-enough is "1" and status is OPENING, FAIL or ERROR_STATUS, since
        // an UN_OPENED status cannot satisfy it.
        if (payInfo == null || !("UN_OPENED".equals(payInfo.getCreditStatus()) || "1".equals(payInfo.getCreditEnough()))) {
            holder.couponLayout.setVisibility(View.GONE);
            return;
        } else if ("OPENING".equals(payInfo.getCreditStatus()) || "FAIL".equals(payInfo.getCreditStatus()) || "ERROR_STATUS".equals(payInfo.getCreditStatus())) {
            holder.couponLayout.setVisibility(View.GONE);
            return;
        }
        InstallmentConfig selectedInstallment = processor.getSelectedInstallment();
        // Also hidden when there are no coupons or no selection, so the row only appears when
        // there are coupons to pick from.
        if (this.couponList == null || this.couponList.isEmpty() || selectedInstallment == null) {
            holder.couponLayout.setVisibility(View.GONE);
            return;
        }
        // A coupon on the selected installment shows that coupon's name tip; without one, the row
        // shows the generic can-use text so the user can open the dialog.
        CouponsBean couponsBean = selectedInstallment.getCoupon();
        if (couponsBean != null) {
            if (holder.couponText != null) {
                holder.couponLayout.setVisibility(View.VISIBLE);
                holder.couponText.setText(couponsBean.getNameTip());
                return;
            }
            return;
        }
        if (holder.couponText != null) {
            holder.couponLayout.setVisibility(View.VISIBLE);
            String string = activity.getString(R.string.space_payment_coupon_can_use);
            holder.couponText.setText(string);
        }
    }

    /**
     * Package-level accessors for the inner listeners, InstallmentAdapter and
     * StageSpacingDecoration, which read and write the helper's private state through them.
     */
    static Context getContext(SytaNiaExpandHelper helper) {
        return helper.activity;
    }

    static CouponBottomDialog getCouponDialog(SytaNiaExpandHelper helper) {
        return helper.couponDialog;
    }

    static int getPosition(SytaNiaExpandHelper helper) {
        return helper.position;
    }

    static AnimatedExpandableListView getListView(SytaNiaExpandHelper helper) {
        return helper.listView;
    }

    static InstallmentSelectListener getListener(SytaNiaExpandHelper helper) {
        return helper.listener;
    }

    static SytaNiaPayDataProcessor getProcessor(SytaNiaExpandHelper helper) {
        return helper.processor;
    }

    static ArrayList getCouponList(SytaNiaExpandHelper helper) {
        return helper.couponList;
    }

    static void refreshTotalAmount(SytaNiaExpandHelper helper) {
        helper.updateTotalAmount();
    }

    static void refreshCoupon(SytaNiaExpandHelper helper) {
        helper.updateCouponVisibility();
    }

    static void setCouponDialog(SytaNiaExpandHelper helper, CouponBottomDialog dialog) {
        helper.couponDialog = dialog;
    }

    static void applyInstallmentList(SytaNiaExpandHelper sytaNiaExpandHelper, ArrayList arrayList) {
        sytaNiaExpandHelper.updateRecyclerViewData(arrayList);
    }

    private final class CouponClickListener implements View.OnClickListener {

        CouponClickListener() {
        }

        @Override
        public final void onClick(View v) {
            SytaNiaExpandHelper sytaNiaExpandHelper = SytaNiaExpandHelper.this;
            // The dialog is created on the first click and kept for later clicks.
            if (getCouponDialog(sytaNiaExpandHelper) == null) {
                setCouponDialog(sytaNiaExpandHelper, new CouponBottomDialog(getContext(sytaNiaExpandHelper)));
            }
            CouponsBean couponsBean = getProcessor(sytaNiaExpandHelper).getSelectedCoupon();
            // Bound again on each click with the current coupon list and selected coupon, so the
            // dialog reflects changes made since it was last shown.
            getCouponDialog(sytaNiaExpandHelper).bindData(getCouponList(sytaNiaExpandHelper), couponsBean, new CouponBottomDialog.OnCouponSelectListener() {
                @Override
                public final void onCouponSelected(CouponsBean couponsBean) {
                    SytaNiaExpandHelper helper = SytaNiaExpandHelper.this;
                    // The processor is updated first because both list builders and the refresh
                    // calls read its selection. A chosen coupon rebuilds the list around that
                    // coupon; null resets to the default list with coupons cleared and the first
                    // entry checked.
                    getProcessor(helper).setSelectedCoupon(couponsBean);
                    applyInstallmentList(helper, couponsBean != null ? getProcessor(helper).getInstallmentListToShow(couponsBean) : getProcessor(helper).getInstallmentListForSelect(null));
                    refreshTotalAmount(helper);
                    refreshCoupon(helper);
                }
            });
            getCouponDialog(sytaNiaExpandHelper).show();
        }
    }

    final class StageClickListener implements View.OnClickListener {
        private InstallmentConfig installment;

        public StageClickListener(InstallmentConfig installmentConfig) {
            this.installment = installmentConfig;
        }

        @Override
        public final void onClick(View view) {
            SytaNiaExpandHelper sytaNiaExpandHelper = SytaNiaExpandHelper.this;
            InstallmentConfig selectedInstallment = getProcessor(sytaNiaExpandHelper).getSelectedInstallment();
            InstallmentConfig installmentConfig = this.installment;
            // Nothing happens unless there is both a clicked option and a current selection.
            if (installmentConfig != null && selectedInstallment != null) {
                // Moving from an option with a coupon to one without drops the coupon and rebuilds
                // the default list with the clicked period checked. The listener is not called
                // here; the rebind that follows reports the checked item through
                // InstallmentAdapter.bindItem.
                if (selectedInstallment.getCoupon() != null && installmentConfig.getCoupon() == null) {
                    getProcessor(sytaNiaExpandHelper).setSelectedCoupon(null);
                    applyInstallmentList(sytaNiaExpandHelper, getProcessor(sytaNiaExpandHelper).getInstallmentListForSelect(installmentConfig));
                } else {
                    // Only a different period repaints: the old view is found in the list view by
                    // its tag and redrawn unchecked, and the clicked view is redrawn checked,
                    // without a full list rebind. Clicking the current period skips this step but
                    // still reports that period below.
                    if (installmentConfig.getPeriodNum() != selectedInstallment.getPeriodNum()) {
                        selectedInstallment.setChecked(false);
                        installmentConfig.setChecked(true);
                        PayWay payInfo = getProcessor(sytaNiaExpandHelper).getPayInfo();
                        View viewWithTag = getListView(sytaNiaExpandHelper).findViewWithTag(selectedInstallment);
                        if (viewWithTag instanceof PayStageView) {
                            ((PayStageView) viewWithTag).bindCreditStatus(payInfo, selectedInstallment, false);
                        }
                        if (view instanceof PayStageView) {
                            ((PayStageView) view).bindCreditStatus(payInfo, installmentConfig, true);
                        }
                    }
                    getProcessor(sytaNiaExpandHelper).setSelectedInstallment(installmentConfig);
                    if (getListener(sytaNiaExpandHelper) != null) {
                        float totalPayAmount = installmentConfig.getTotalPayAmount();
                        getListener(sytaNiaExpandHelper).onInstallmentSelected("VIVO_CREDIT", getPosition(sytaNiaExpandHelper), this.installment, totalPayAmount, installmentConfig.getCoupon());
                    }
                }
                // Both branches end by redrawing the total and the coupon row from the processor's
                // new selection.
                refreshTotalAmount(sytaNiaExpandHelper);
                refreshCoupon(sytaNiaExpandHelper);
            }
        }
    }
}
