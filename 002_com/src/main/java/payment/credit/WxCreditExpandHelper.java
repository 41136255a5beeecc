/*
 * Drives the WeChat credit section of the cashier list. initData loads cashier info into the
 * channel, and bindChildView reorders its installment options, checks and selects the first,
 * refreshes the total text and feeds the options to a two-column grid. A click on a cell moves the
 * check mark, stores the new selection, reports it to the callback and refreshes the total.
 * bindChildView must run with a holder before any click or total refresh, since those read the
 * stored holder and position.
 */
package payment.credit;

import com.vivo.payment.R;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.payment.cashier.CashierActivity;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.widget.AnimatedExpandableListView;
import com.vivo.payment.widget.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import payment.bean.CashierInfo;
import payment.bean.InstallmentConfig;
import app.payment.cashier.CashierPayWayListAdapter;
import app.payment.cashier.InstallmentSelectListener;
import payment.util.PaymentUtils;

public final class WxCreditExpandHelper {
    private CashierActivity context;
    private AnimatedExpandableListView listView;
    private RecyclerViewQuickAdapter adapter;
    private CashierPayWayListAdapter.WxCreditViewHolder viewHolder;
    private WechatCreditChannel dataSource;
    private InstallmentSelectListener callback;

    public WxCreditExpandHelper(CashierActivity context, AnimatedExpandableListView listView, WechatCreditChannel dataSource) {
        this.context = context;
        this.listView = listView;
        this.dataSource = dataSource;
    }

    /**
     * These package-level accessors let CreditStageAdapter and StageItemDecoration reach this
     * helper's private fields.
     */
    static Context getContext(WxCreditExpandHelper helper) {
        return helper.context;
    }

    static int getPosition(WxCreditExpandHelper helper) {
        return helper.position;
    }

    static InstallmentSelectListener getCallback(WxCreditExpandHelper helper) {
        return helper.callback;
    }

    static WechatCreditChannel getDataSource(WxCreditExpandHelper helper) {
        return helper.dataSource;
    }

    public final void initData(CashierInfo cashierInfo) {
        LogUtils.debug("WxCreditExpandViewHelper", "initData()");
        if (cashierInfo == null) {
            return;
        }
        dataSource.initData2(cashierInfo, null);
    }

    private int position;

    public final void bindChildView(int itemIndex, CashierPayWayListAdapter.WxCreditViewHolder h) {
        // Both are stored before the null check, so even a null holder replaces the previous
        // position and holder.
        this.position = itemIndex;
        this.viewHolder = h;
        if (viewHolder == null)
            return;
        ArrayList installmentList = dataSource.getInstallmentList(null);
        LogUtils.debug("WxCreditExpandViewHelper", "getWxCreditChildView() installmentList=" + installmentList);
        if (installmentList != null && !installmentList.isEmpty()) {
            if (viewHolder != null) {
                View containerView = viewHolder.layout;
                if (containerView != null) {
                    containerView.setVisibility(View.VISIBLE);
                }
            }
            ArrayList<InstallmentConfig> installList = new ArrayList<>();

            // The entry without periods goes last; the first entry becomes the selected one
            InstallmentConfig installmentConfig = null;
            // Null entries are dropped and only the last zero-period entry is kept, at the end:
            // periods [0, 3, 0, 6] become [3, 6, 0].
            for(Object obj : installmentList) {
                InstallmentConfig installmentConfig2 = (InstallmentConfig) obj;
                if (installmentConfig2 != null) {
                    if (installmentConfig2.getPeriodNum() != 0) {
                        installList.add(installmentConfig2);
                    } else {
                        installmentConfig = installmentConfig2;
                    }
                }
            }

            if (installmentConfig != null) {
                installList.add(installmentConfig);
            }
            for(Object obj : installList){
                InstallmentConfig installmentConfig2 = (InstallmentConfig) obj;
                if (installmentConfig2 != null) {
                    // The entry at index 0, which has a non-zero period when one exists, becomes
                    // checked and selected, replacing any earlier selection; the rest are
                    // unchecked.
                    if (installList.indexOf(installmentConfig2) == 0) {
                        installmentConfig2.setChecked(true);

                        dataSource.setSelectedInstallment(installmentConfig2);
                    } else {
                        installmentConfig2.setChecked(false);
                    }
                }
            }
            installmentList = installList;

        } else {
            // A null or empty list hides the section and returns before the total or the grid is
            // touched, so the grid keeps its old items.
            if (viewHolder != null) {
                View containerView = viewHolder.layout;
                if (containerView != null) {
                    containerView.setVisibility(View.GONE);
                }
            }
            return;
        }

        // This runs after the selection above, so the text reflects the first entry.
        updateTotalAmount();

        // The list is still empty when every entry was null; in that case the grid is left
        // unchanged.
        if (!installmentList.isEmpty()) {
            LogUtils.debug("WxCreditExpandViewHelper", "updateRecyclerViewData()");
            // The layout manager, decoration and adapter are set up only on the first bind. Later
            // binds swap the items, which keeps a second decoration from stacking up.
            if (adapter == null) {
                adapter = new CreditStageAdapter(this,installmentList);
                // Two spans match the even and odd column rule in StageItemDecoration.
                viewHolder.stageRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                viewHolder.stageRecyclerView.addItemDecoration(new StageItemDecoration(this));
                viewHolder.stageRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(installmentList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateTotalAmount() {
        // Does nothing until a selection exists. Otherwise it reads the stored holder directly, so
        // it needs a non-null holder from bindChildView.
        InstallmentConfig checkedInstallment = (InstallmentConfig) dataSource.getSelectedInstallment();
        if (checkedInstallment != null) {
            float totalPrice = checkedInstallment.getTotalPayAmount();

            String totalPriceStr = context.getString(R.string.space_payment_huabai_amount, new Object[]{PaymentUtils.formatFloatPrice(totalPrice)});

            LogUtils.debug("WxCreditExpandViewHelper", "updateTotalAmount totalPrice=" + totalPrice + ",totalPriceStr=" + totalPriceStr);
            if (viewHolder.totalAmount != null) {
                viewHolder.totalAmount.setText(totalPriceStr);
            }
            if (viewHolder.totalAmountFee != null) {
                LogUtils.debug("WxCreditExpandViewHelper", "updateTotalAmount checkedInstallment=" + checkedInstallment);
                // Zero periods show the by-day charge text. Otherwise a zero per-period service
                // fee picks the no-charge text, and any other fee picks the charge text.
                if (checkedInstallment.getPeriodNum() == 0) {
                    viewHolder.totalAmountFee.setText(R.string.space_payment_wx_credit_charge_by_day);
                } else {
                    if (checkedInstallment.getEachServiceFee() == 0) {
                        viewHolder.totalAmountFee.setText(R.string.space_payment_huabai_service_no_charge);
                    } else {
                        viewHolder.totalAmountFee.setText(R.string.space_payment_huabai_service_charge);
                    }
                }
            }
        }
    }


    public final void setCallback(InstallmentSelectListener listener) {
        callback = listener;
    }

    final class CreditStageClickListener implements View.OnClickListener {

        private InstallmentConfig payment;

        public CreditStageClickListener(InstallmentConfig payment) {

            this.payment = payment;
        }

        @Override
        public void onClick(View view) {
            // A click is ignored until some option has been selected.
            InstallmentConfig checkedInstallment = (InstallmentConfig) dataSource.getSelectedInstallment();

            if (payment == null || checkedInstallment == null) {
                return;
            }
            // Options are compared by period number. Clicking the already selected period skips
            // the redraw, but it still re-stores the selection, reports it and refreshes the
            // total.
            if (payment.getPeriodNum() != checkedInstallment.getPeriodNum()) {
                checkedInstallment.setChecked(false);
                payment.setChecked(true);
                // The old cell is found through the tag the adapter set on each cell, searching
                // within the list view.
                View oldItemView = listView.findViewWithTag(checkedInstallment);
                if (oldItemView instanceof PayStageView) {
                    ((PayStageView) oldItemView).bindWxOrVivoStage((InstallmentConfig) checkedInstallment, false);
                }
                if (view instanceof PayStageView) {
                    ((PayStageView) view).bindWxOrVivoStage((InstallmentConfig) payment, true);
                }
            }
            dataSource.setSelectedInstallment(payment);
            if (callback != null) {
                float installmentPrice = payment.getTotalPayAmount();
                CouponsBean coupon = payment.getCoupon();
                callback.onInstallmentSelected("WECHAT_CREDIT", position, payment, installmentPrice,coupon);
            }
            updateTotalAmount();
        }
    }
}
