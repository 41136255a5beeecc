/*
 * Drives the expandable credit card list shown inside the cashier's pay-way list, with one group
 * per SubWay, the expanded card's installments and a coupon tip. bindChildView must run first: it
 * stores the view holder, builds the CreditCardListAdapter, attaches listeners, adds a footer
 * once, expands the checked usable card, sizes the list and finally creates the handler the
 * listeners post to. Group clicks and expansions write the checked SubWay and installment into
 * CreditCardPayDataProcessor, and a coupon choice reloads the groups through updateSubWayList.
 * setPayInfo, setOrderNo, setCardInfo and initData5 store state that later binds read.
 */
package cashier.credit;

import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import app.payment.cashier.CashierPayWayListAdapter;
import app.payment.cashier.CouponBottomDialog;
import app.payment.cashier.ExpandableListViewHandler;
import app.payment.cashier.InstallmentSelectListener;
import com.vivo.payment.cashier.CashierActivity;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.unionpay.CreditCardAllLookFooterView;
import com.vivo.payment.widget.AnimatedExpandableListView;
import com.vivo.space.lib.utils.LogUtils;
import creditpay.CreditCardAllResponse;
import payment.bean.CashierInfo;
import payment.bean.InstallmentConfig;
import payment.bean.SubWay;
import payment.util.PaymentUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CreditCardExpandHelper {
    /**
     * Copy of the user's coupons from initData5; it stays null when none were given, which hides
     * the coupon tip.
     */
    private ArrayList couponList;
    /**
     * Created on the first coupon tap and reused afterwards.
     */
    private CouponBottomDialog couponDialog;
    private ExpandableListViewHandler handler;
    private CreditCardListAdapter listAdapter;
    /**
     * Passed to each new list adapter through setTracker.
     */
    private InstallmentSelectListener cardInfo;
    private CashierActivity activity;
    /**
     * Kept so that a footer created in a later bind can be filled; setPayInfo also pushes it to an
     * existing footer.
     */
    private CreditCardAllResponse payInfo;
    /**
     * Given to the footer as its current sub-way name on each bind.
     */
    private String orderNo;
    private CreditCardPayDataProcessor cashierProvider;
    private CashierPayWayListAdapter.CreditCardViewHolder childHolder;
    private CreditCardAllLookFooterView footerView;
    private Resources resources;
    /**
     * Result of countValidPaymentMethods; setListViewHeight2 gives that many groups the taller
     * dp69 height.
     */
    private int expandedCount;
    /**
     * Size of the list from the last bindChildView, used when a group expansion resizes the list.
     */
    private int groupCount;
    /**
     * Always returns true, so ExpandableListView never toggles the group itself. A click on an
     * already expanded group does nothing. A click on any other existing group makes it the
     * provider's checked SubWay. Only when that group's limit value is 0 does the click post a
     * message with arg1 set to the position and arg2 set to 2, and mark that group alone as
     * checked.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public final boolean onGroupClick(ExpandableListView parent, View clickedView, int groupPosition, long id) {
            androidx.constraintlayout.widget.b_2.b(groupPosition, "onGroupClick() groupPosition=", "CreditCardExpandViewHelper");
            CreditCardExpandHelper helper = CreditCardExpandHelper.this;
            if (CreditCardExpandHelper.getChildHolder(helper).listView.isGroupExpanded(groupPosition)) {
                return true;
            }
            SubWay subWay = CreditCardExpandHelper.getSubWay(helper, groupPosition);
            if (subWay == null) {
                LogUtils.debug("CreditCardExpandViewHelper", "onGroupClick() subWay is null");
                return true;
            }
            CreditCardExpandHelper.getCashierProvider(helper).setCheckedSubWay(subWay);
            if (subWay.getSatisfyLimit() == 0) {
                Message message = Message.obtain();
                message.arg1 = groupPosition;
                message.arg2 = 2;
                CreditCardExpandHelper.getHandler(helper).sendMessage(message);
                CreditCardExpandHelper.updateGroupCheckStatus2(helper, groupPosition);
            }
            return true;
        }
    };
    /**
     * On each expansion, the group becomes the checked SubWay and its first checked installment
     * becomes the checked installment. The coupon tip is then redrawn for that installment, and
     * the list is resized for this group's installments. After that, every other group that is
     * still expanded gets a message with arg2 set to 1.
     */
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public final void onGroupExpand(int groupPosition) {
            androidx.constraintlayout.widget.b_2.b(groupPosition, "onGroupExpand() groupPosition=", "CreditCardExpandViewHelper");
            CreditCardExpandHelper helper = CreditCardExpandHelper.this;
            SubWay group = CreditCardExpandHelper.getListAdapter(helper).getGroup(groupPosition);
            CreditCardExpandHelper.getCashierProvider(helper).setCheckedSubWay(group);
            CreditCardExpandHelper.updateCheckedInstallment2(helper, group);
            CreditCardExpandHelper.refreshCouponTip(helper);
            CreditCardExpandHelper.resizeList(helper, CreditCardExpandHelper.getChildHolder(helper).listView, CreditCardExpandHelper.getGroupCount2(helper), group);
            int groupCount = CreditCardExpandHelper.getListAdapter(helper).getGroupCount();
            for (int index = 0; index < groupCount; index++) {
                if (index != groupPosition && CreditCardExpandHelper.getChildHolder(helper).listView.isGroupExpanded(index)) {
                    Message message = Message.obtain();
                    message.arg1 = index;
                    message.arg2 = 1;
                    CreditCardExpandHelper.getHandler(helper).sendMessage(message);
                }
            }
        }
    };

    public CreditCardExpandHelper(CashierActivity activity, CreditCardPayDataProcessor cashierProvider) {
        this.activity = activity;
        this.resources = activity.getResources();
        this.cashierProvider = cashierProvider;
    }

    static CreditCardListAdapter getListAdapter(CreditCardExpandHelper helper) {
        return helper.listAdapter;
    }

    static CashierPayWayListAdapter.CreditCardViewHolder getChildHolder(CreditCardExpandHelper helper) {
        return helper.childHolder;
    }

    static Context getContext(CreditCardExpandHelper helper) {
        return helper.activity;
    }

    /** The coupon sheet once it has been opened, else null; the cashier passes configuration changes to it. */
    public final CouponBottomDialog getDialogHelper() {
        return couponDialog;
    }

    static CouponBottomDialog getCouponDialog(CreditCardExpandHelper helper) {
        return helper.couponDialog;
    }

    static int getGroupCount2(CreditCardExpandHelper helper) {
        return helper.groupCount;
    }

    static CreditCardPayDataProcessor getCashierProvider(CreditCardExpandHelper helper) {
        return helper.cashierProvider;
    }

    static ExpandableListViewHandler getHandler(CreditCardExpandHelper helper) {
        return helper.handler;
    }

    static ArrayList getCouponList(CreditCardExpandHelper helper) {
        return helper.couponList;
    }

    static void setCouponDialog(CreditCardExpandHelper helper, CouponBottomDialog couponDialog) {
        helper.couponDialog = couponDialog;
    }

    static void setGroupCount(CreditCardExpandHelper helper, int groupCount) {
        helper.groupCount = groupCount;
    }

    /**
     * Bounds-checked lookup that returns the group at that position. It returns null when there is
     * no adapter, no groups, or the position is outside the list, e.g. position 5 of 3 groups.
     */
    static SubWay getSubWay(CreditCardExpandHelper helper, int groupPosition) {
        CreditCardListAdapter adapter = helper.listAdapter;
        if (adapter != null && adapter.getGroups() != null && !helper.listAdapter.getGroups().isEmpty()) {
            List<SubWay> groups = helper.listAdapter.getGroups();
            for (int index = 0; index < groups.size(); index++) {
                SubWay subWay = groups.get(index);
                if (index == groupPosition) {
                    return subWay;
                }
            }
        }
        return null;
    }

    static void resizeList(CreditCardExpandHelper helper, AnimatedExpandableListView listView, int groupCount, SubWay subWay) {
        helper.setListViewHeight2(listView, groupCount, subWay);
    }

    /**
     * Takes the first installment that is non-null and checked. When none is checked, or the
     * SubWay has no installments, the provider's checked installment is left unchanged.
     */
    static void updateCheckedInstallment2(CreditCardExpandHelper helper, SubWay subWay) {
        helper.getClass();
        LogUtils.debug("CreditCardExpandViewHelper", "updateCheckedInstallment()");
        if (subWay != null && subWay.getInstallmentConfigs() != null && !subWay.getInstallmentConfigs().isEmpty()) {
            Iterator<InstallmentConfig> iterator = subWay.getInstallmentConfigs().iterator();
            InstallmentConfig installment;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                installment = iterator.next();
            } while (installment == null || !installment.isChecked());
            helper.cashierProvider.setCheckedInstallment(installment);
            return;
        }
        LogUtils.debug("CreditCardExpandViewHelper", "updateCheckedInstallment() empty return");
    }

    static void refreshCouponTip(CreditCardExpandHelper helper) {
        helper.updateCouponTip();
    }

    /**
     * Marks only the given position as checked, clears every other group, and points the footer at
     * the newly checked SubWay. An out-of-range position leaves all groups unchecked.
     */
    static void updateGroupCheckStatus2(CreditCardExpandHelper helper, int groupPosition) {
        helper.getClass();
        LogUtils.debug("CreditCardExpandViewHelper", "updateGroupCheckStatus() checkPosition=" + groupPosition);
        CreditCardListAdapter adapter = helper.listAdapter;
        if (adapter != null && adapter.getGroups() != null && !helper.listAdapter.getGroups().isEmpty()) {
            List<SubWay> groups = helper.listAdapter.getGroups();
            for (int index = 0; index < groups.size(); index++) {
                SubWay subWay = groups.get(index);
                if (index == groupPosition) {
                    subWay.setChecked(true);
                    LogUtils.debug("CreditCardExpandViewHelper", "setCurrentSubWay()");
                    CreditCardAllLookFooterView footer = helper.footerView;
                    if (footer != null) {
                        footer.setCurrentSubWay(subWay);
                    }
                } else {
                    subWay.setChecked(false);
                }
            }
        }
    }

    /**
     * Returns the index of the first SubWay that is both checked and at limit value 0, telling the
     * footer about it along the way; -1 means no group is expanded on bind.
     */
    private int getExpandGroupIndex2(List<SubWay> subWays) {
        LogUtils.debug("CreditCardExpandViewHelper", "getExpandGroupIndex()");
        for (SubWay subWay : subWays) {
            if (subWay.isChecked() && subWay.getSatisfyLimit() == 0) {
                LogUtils.debug("CreditCardExpandViewHelper", "setCurrentSubWay()");
                CreditCardAllLookFooterView footer = this.footerView;
                if (footer != null) {
                    footer.setCurrentSubWay(subWay);
                }
                return subWays.indexOf(subWay);
            }
        }
        return -1;
    }

    private void setListViewHeight2(ListView listView, int groupCount, SubWay subWay) {
        LogUtils.debug("CreditCardExpandViewHelper", "setListViewHeight() listSize=" + groupCount + ",curSubWay=" + subWay);
        if (listView == null) {
            return;
        }
        int expanded = expandedCount;
        Resources res = resources;
        int groupsHeight;
        // expandedCount groups are counted at dp69 and the rest at dp54; with none expanded, every
        // group is dp54.
        if (expanded > 0) {
            int dp54Size = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp54);
            int dp69Size = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp69);
            int expanded2 = expandedCount;
            groupsHeight = (groupCount - expanded2) * dp54Size + dp69Size * expanded2;
        } else {
            groupsHeight = groupCount * res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp54);
        }
        int dp52Size = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp52);
        int topPadding = 0;
        int childrenHeight;
        if (subWay != null) {
            List<InstallmentConfig> installments = subWay.getInstallmentConfigs();
            // installments are laid out two per row
            if (installments != null && !installments.isEmpty()) {
                // topPadding briefly holds the row count, which is half the installment count
                // rounded up: 1 installment gives 1 row and 4 give 2 rows.
                topPadding = (installments.size() + 1) / 2;
            }
            int dp18Size = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp18_5);
            int rowsHeight = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60) * topPadding;
            childrenHeight = res.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20) + rowsHeight;
            // From here topPadding is the real top padding. A SubWay with no installments still
            // adds dp18_5 and dp20, while a null SubWay adds neither.
            topPadding = dp18Size;
        } else {
            childrenHeight = 0;
        }
        // Example: 5 groups with expandedCount 2 and a SubWay holding 3 installments give 3 × dp54
        // + 2 × dp69 for the groups. The 3 installments make (3 + 1) / 2 = 2 rows, so the children
        // add dp20 + 2 × dp60, and dp18_5 and dp52 are added on top.
        int totalHeight = groupsHeight + topPadding + childrenHeight + dp52Size;
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight;
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Has three outcomes. With coupons and a checked installment that carries a coupon, the tip
     * shows the coupon's name in color mode 1. With coupons and an installment without one, it
     * shows the select-coupon prompt in mode 2. With no coupons or no checked installment, the tip
     * area is hidden. childHolder must already be set by bindChildView.
     */
    private void updateCouponTip() {
        InstallmentConfig installment = cashierProvider.getCheckedInstallment();
        ArrayList coupons = couponList;
        if (coupons != null && !coupons.isEmpty() && installment != null) {
            CouponsBean bean = installment.getCoupon();
            if (bean != null) {
                CashierPayWayListAdapter.CreditCardViewHolder holder = childHolder;
                if (holder.couponText != null) {
                    holder.couponLayout.setVisibility(0);
                    childHolder.couponText.setColorMode(1);
                    childHolder.couponText.setText(bean.getNameTip());
                }
            } else {
                CashierPayWayListAdapter.CreditCardViewHolder holder = childHolder;
                if (holder.couponText != null) {
                    holder.couponLayout.setVisibility(0);
                    childHolder.couponText.setColorMode(2);
                    String tipText = activity.getString(com.vivo.payment.R.string.space_payment_coupon_select_tip);
                    childHolder.couponText.setText(tipText);
                }
            }
            return;
        }
        childHolder.couponLayout.setVisibility(8);
    }

    /**
     * Does nothing when the provider has no sub-ways to show. Otherwise each call builds a fresh
     * list adapter over the current list, so listeners, the tracker and the change listener are
     * attached again every time.
     */
    public final void bindChildView(CashierPayWayListAdapter.CreditCardViewHolder holder, int payWayGroupPosition) {
        LogUtils.debug("CreditCardExpandViewHelper",
                android.support.v4.media.a_2.a(payWayGroupPosition, "getCreditCardChildView() payWayGroupPosition=", ",childHolder=")
                .append(holder.hashCode()).toString());
        List<SubWay> subWays = this.cashierProvider.getSubWayListToShow();
        if (subWays != null && !subWays.isEmpty()) {
            // Counts are refreshed before any height is computed below.
            expandedCount = PaymentUtils.countValidPaymentMethods(subWays);
            groupCount = subWays.size();
            childHolder = holder;
            holder.layout.setVisibility(0);
            updateCouponTip();
            AnimatedExpandableListView listView = holder.listView;
            CreditCardPayDataProcessor provider = this.cashierProvider;
            CashierActivity cashierActivity = activity;
            (listAdapter = new CreditCardListAdapter(cashierActivity, listView, provider, subWays, payWayGroupPosition)).setTracker(cardInfo);
            listAdapter.setChangeListener(new DataChangeListener());
            holder.listView.setAdapter(listAdapter);
            holder.listView.setOnGroupClickListener(groupClickListener);
            holder.listView.setOnGroupExpandListener(groupExpandListener);
            // The footer count check keeps repeated binds of the same list view from stacking
            // footers; the footerView field changes only when a footer is created.
            if (holder.listView.getFooterViewsCount() == 0) {
                LogUtils.debug("CreditCardExpandViewHelper", "getCreditCardChildView() mListView.getFooterViewsCount() == 0");
                CreditCardAllLookFooterView footer = footerView = (CreditCardAllLookFooterView) LayoutInflater.from(activity)
                        .inflate(com.vivo.payment.R.layout.space_payment_credit_card_listview_footer, null);
                holder.listView.addFooterView(footer);
            }
            footerView.setAllCreditCardData(payInfo);
            footerView.setCurrentSubWayName(orderNo);
            int expandGroupIndex = getExpandGroupIndex2(subWays);
            androidx.constraintlayout.widget.b_2.b(expandGroupIndex, "getCreditCardChildView() expandGroupIndex=",
                    "CreditCardExpandViewHelper");
            // The checked usable group is expanded with animation and its installments are counted
            // in the height; otherwise only the group rows and dp52 are counted.
            if (expandGroupIndex >= 0) {
                holder.listView.expandGroup(expandGroupIndex, true);
                setListViewHeight2(holder.listView, groupCount, subWays.get(expandGroupIndex));
            } else {
                setListViewHeight2(holder.listView, groupCount, null);
            }
            View tipView = holder.couponText;
            if (tipView != null) {
                tipView.setOnClickListener(new CouponClickListener());
            }
            AnimatedExpandableListView listView2 = holder.listView;
            CreditCardListAdapter adapter = listAdapter;
            // The handler is bound to this bind's adapter and list view and replaces any handler
            // from a previous bind.
            handler = new ExpandableListViewHandler(adapter, listView2);
        }
    }

    public final CreditCardAllLookFooterView getFooterView() {
        return footerView;
    }

    /**
     * A null CashierInfo is ignored. Coupons are copied only when the list is non-empty, so an
     * empty list keeps any earlier couponList; the provider then receives the cashier info with
     * that coupon list.
     */
    public final void initData5(CashierInfo cashierInfo) {
        LogUtils.debug("CreditCardExpandViewHelper", "initData()");
        if (cashierInfo == null) {
            return;
        }
        if (cashierInfo.getUserCoupons() != null && !cashierInfo.getUserCoupons().isEmpty()) {
            couponList = new ArrayList(cashierInfo.getUserCoupons());
        }
        cashierProvider.initData(cashierInfo, couponList);
    }

    public final void setPayInfo(CreditCardAllResponse payInfo) {
        this.payInfo = payInfo;
        CreditCardAllLookFooterView footer = this.footerView;
        if (footer != null) {
            footer.setAllCreditCardData(payInfo);
        }
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setCardInfo(InstallmentSelectListener cardInfo) {
        this.cardInfo = cardInfo;
    }

    /**
     * Replaces the groups after a coupon change and re-expands the checked usable group. It needs
     * listAdapter and childHolder from an earlier bindChildView.
     */
    public final void updateSubWayList(List<SubWay> subWays) {
        expandedCount = PaymentUtils.countValidPaymentMethods(subWays);
        listAdapter.setGroups(subWays);
        listAdapter.notifyDataSetChanged();
        int expandGroupIndex = getExpandGroupIndex2(subWays);
        androidx.constraintlayout.widget.b_2.b(expandGroupIndex, "updateSubWayRecyclerview() expandGroupIndex=",
                "CreditCardExpandViewHelper");
        if (expandGroupIndex >= 0) {
            childHolder.listView.expandGroup(expandGroupIndex, true);
        }
    }

    /**
     * Given to each list adapter so that the adapter can reach this helper.
     */
    final class DataChangeListener implements CreditCardListAdapter.OnDataChangedListener {
        final CreditCardExpandHelper getExpandHelper() {
            return CreditCardExpandHelper.this;
        }
    }

    /**
     * Opens the coupon sheet with the checked installment's coupon preselected. Picking a coupon
     * loads a list for that coupon and the checked SubWay, while clearing it (null) asks the
     * provider to remove the coupon from the installments. A non-null list replaces the groups,
     * and the tip is refreshed either way.
     */
    private final class CouponClickListener implements View.OnClickListener {
        CouponClickListener() {
        }

        @Override
        public final void onClick(View view) {
            CreditCardExpandHelper helper = CreditCardExpandHelper.this;
            if (CreditCardExpandHelper.getCouponDialog(helper) == null) {
                CreditCardExpandHelper.setCouponDialog(helper, new CouponBottomDialog(CreditCardExpandHelper.getContext(helper)));
            }
            InstallmentConfig installment = CreditCardExpandHelper.getCashierProvider(helper).getCheckedInstallment();
            CouponsBean bean = installment == null ? null : installment.getCoupon();
            CreditCardExpandHelper.getCouponDialog(helper).bindData(CreditCardExpandHelper.getCouponList(helper), bean, new CouponBottomDialog.OnCouponSelectListener() {
                @Override
                public final void onCouponSelected(CouponsBean bean) {
                    CouponClickListener clickListener = CouponClickListener.this;
                    CreditCardExpandHelper.getCashierProvider(clickListener.getOuter()).setCheckedCoupon(bean);
                    SubWay subWay = CreditCardExpandHelper.getCashierProvider(clickListener.getOuter()).getCheckedSubWay();
                    List<SubWay> list;
                    if (bean != null) {
                        list = CreditCardExpandHelper.getCashierProvider(clickListener.getOuter()).loadSubWayListByCoupon(bean, subWay);
                    } else {
                        list = CreditCardExpandHelper.getCashierProvider(clickListener.getOuter()).clearCouponToInstallments(subWay, null);
                    }
                    if (list != null) {
                        clickListener.getOuter().updateSubWayList(list);
                    }
                    CreditCardExpandHelper.refreshCouponTip(clickListener.getOuter());
                }
            });
            CreditCardExpandHelper.getCouponDialog(helper).show();
        }

        final CreditCardExpandHelper getOuter() {
            return CreditCardExpandHelper.this;
        }
    }
}
