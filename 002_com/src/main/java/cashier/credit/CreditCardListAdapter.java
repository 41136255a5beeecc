/*
 * Adapts a list of SubWay card options into an animated expandable list. Each group row shows a
 * bank icon, a name, limit or label chips and marketing lines, and a group with installment
 * configs gets one child row holding a two-column RecyclerView of installment choices plus a
 * total-amount line. Selection state lives in two places: the isChecked flag on each
 * InstallmentConfig, and the shared CreditCardPayDataProcessor, which this adapter,
 * StageListAdapter and StageClickListener all read and write. A tap on a stage either clears the
 * applied coupon and rebuilds the groups, or moves the checked flag, rebinds the two affected
 * stage views and reports the choice to the InstallmentSelectListener. After either path, the
 * total-amount text is recomputed from whichever config in that group is checked.
 */
package cashier.credit;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.payment.cashier.CashierActivity;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.cashier.widget.LabelTextLayout;
import com.vivo.payment.cashier.widget.MarketingTextLayout;
import com.vivo.payment.cashier.widget.PayStageView;
import com.vivo.payment.cashier.widget.UnableLabelTextLayout;
import com.vivo.payment.imageloader.PaymentGlideOption;
import com.vivo.payment.widget.AnimatedExpandableListView;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.image.ForumImageLoader;
import app.payment.cashier.InstallmentSelectListener;
import payment.bean.InstallmentConfig;
import payment.bean.SubWay;
import payment.util.PaymentUtils;

public final class CreditCardListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Supplies resources, the inflater and strings; StageSpacingDecoration also reads its
     * dimensions through this field.
     */
    CashierActivity activity;
    /**
     * Set by setTracker and may stay null; every use checks it first.
     */
    InstallmentSelectListener changeListener;

    /**
     * Group data, held as given and not copied; null or empty means zero groups. setGroups
     * replaces it.
     */
    private List<SubWay> subWayList;

    private LayoutInflater inflater;

    /**
     * Searched by tag to find the previously checked PayStageView when the selection moves.
     */
    AnimatedExpandableListView listView;

    /**
     * Shared selection state (checked SubWay, installment and coupon) read and written by this
     * adapter and its stage helpers.
     */
    CreditCardPayDataProcessor dataProcessor;

    private Resources resources;

    /**
     * Passed through unchanged to onInstallmentSelected so the listener knows which pay way the
     * choice belongs to.
     */
    int payWayPosition;
    private OnDataChangedListener onDataChangedListener;

    /**
     * Declares no methods; setGroups casts whatever is set here to
     * CreditCardExpandHelper.DataChangeListener.
     */
    public interface OnDataChangedListener {
    }

    /**
     * Bound to one PayStageView cell; it captures that cell's group index, its config and the
     * total-amount TextView of the same child row.
     */
    final class StageClickListener implements View.OnClickListener {

        private TextView totalAmountText;

        private InstallmentConfig installmentConfig;

        private int groupPosition;

        public StageClickListener(int i, InstallmentConfig installmentConfig, TextView textView) {
            this.groupPosition = i;
            this.installmentConfig = installmentConfig;
            this.totalAmountText = textView;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            LogUtils.debug("CreditCardListAdapter", "StageViewClickListener onClick()");
            InstallmentConfig checkedInstallment = CreditCardListAdapter.this.dataProcessor.getCheckedInstallment();
            InstallmentConfig installmentConfig = this.installmentConfig;
            // A tap does nothing until the processor has a checked installment to compare against.
            if (installmentConfig == null || checkedInstallment == null) {
                return;
            }
            // The current choice carries a coupon but the tapped one has none: the coupon is
            // cleared and the groups are rebuilt from clearCouponToInstallments with a full
            // refresh. This branch moves no checked flag itself and does not notify
            // changeListener.
            if (checkedInstallment.getCoupon() != null && installmentConfig.getCoupon() == null) {
                SubWay checkedSubWay = CreditCardListAdapter.this.dataProcessor.getCheckedSubWay();
                CreditCardListAdapter.this.dataProcessor.setCheckedCoupon(null);
                CreditCardListAdapter.this.setGroups(CreditCardListAdapter.this.dataProcessor.clearCouponToInstallments(checkedSubWay, installmentConfig));
                CreditCardListAdapter.this.notifyDataSetChanged();
            } else {
                // Configs are compared by period number. Tapping the period already checked skips
                // the rebinding but still records the config and notifies the listener again.
                // Example: 3 periods checked and 6 tapped means 3 is unchecked, 6 is checked and
                // both cells are redrawn.
                if (installmentConfig.getPeriodNum() != checkedInstallment.getPeriodNum()) {
                    checkedInstallment.setChecked(false);
                    installmentConfig.setChecked(true);
                    // Works because StageListAdapter tags each cell with its config. If the old
                    // cell is not attached, the lookup gives null, and only the flag change
                    // remains, to be drawn at the next bind.
                    View viewWithTag = CreditCardListAdapter.this.listView.findViewWithTag(checkedInstallment);
                    if (viewWithTag instanceof PayStageView) {
                        ((PayStageView) viewWithTag).bindSytaNiaStage(checkedInstallment, false);
                    }
                    if (view instanceof PayStageView) {
                        ((PayStageView) view).bindSytaNiaStage(installmentConfig, true);
                    }
                }
                CreditCardListAdapter.this.dataProcessor.setCheckedInstallment(installmentConfig);
                if (CreditCardListAdapter.this.changeListener != null) {
                    float totalPayAmount = installmentConfig.getTotalPayAmount();
                    CouponsBean coupon = installmentConfig.getCoupon();
                    CreditCardListAdapter.this.changeListener.onInstallmentSelected("UMPAYER_CREDIT", CreditCardListAdapter.this.payWayPosition, this.installmentConfig, totalPayAmount, coupon);
                }
            }
            // Runs after both branches, so the total always follows the group's checked config
            // after a tap.
            CreditCardListAdapter.this.updateTotalAmountText(this.totalAmountText, this.groupPosition);
        }
    }

    /**
     * Resources and the inflater are fetched once here; the list is kept by reference, so later
     * changes to it show through getGroup.
     */
    public CreditCardListAdapter(CashierActivity cashierActivity, AnimatedExpandableListView animatedExpandableListView, CreditCardPayDataProcessor creditCardPayDataProcessor, List<SubWay> list, int i) {
        this.activity = cashierActivity;
        this.resources = this.activity.getResources();
        this.inflater = LayoutInflater.from(this.activity);
        this.listView = animatedExpandableListView;
        this.dataProcessor = creditCardPayDataProcessor;
        this.subWayList = list;
        this.payWayPosition = i;
        LogUtils.debug("CreditCardListAdapter", "CreditCardListAdapter() mSubWayList=" + this.subWayList);
    }

    /**
     * Finds the first checked config in group i and writes its total, formatted by
     * PaymentUtils.formatFloatPrice, into the amount string. If the group is missing, has no
     * configs or has none checked, the text is left as it was.
     */
    final void updateTotalAmountText(TextView textView, int i) {
        InstallmentConfig next;
        SubWay group = getGroup(i);
        InstallmentConfig installmentConfig = null;
        if (group == null || group.getInstallmentConfigs() == null || group.getInstallmentConfigs().isEmpty()) {
            next = null;
        } else {
            Iterator<InstallmentConfig> it = group.getInstallmentConfigs().iterator();
            // The first checked config ends the scan; if the iterator runs out, next is reset to
            // null so that nothing is shown.
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                } else {
                    next = it.next();
                    if (next.isChecked()) {
                        break;
                    }
                }
            }
            installmentConfig = next;
        }
        if (installmentConfig == null) {
            return;
        }
        float totalPayAmount = installmentConfig.getTotalPayAmount();
        String string = this.activity.getString(com.vivo.payment.R.string.space_payment_huabai_amount, new Object[]{PaymentUtils.formatFloatPrice(totalPayAmount)});
        LogUtils.debug("CreditCardListAdapter", "updateTotalAmountText groupPosition=" + i + ",totalPrice=" + totalPayAmount);
        if (textView != null) {
            textView.setText(string);
        }
    }

    @Override
    public final View getRealChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("CreditCardListAdapter", androidx.collection.e_2.a(i, i2, "getRealChildView groupPosition0=", ",childPosition=", ",isLastChild="), z);
        View view2 = view;
        // Standard holder reuse: a new view is inflated only when there is no convert view, and
        // its holder rides on the view tag.
        if (view == null) {
            ChildViewHolder childViewHolder2 = new ChildViewHolder();
            view2 = this.inflater.inflate(com.vivo.payment.R.layout.space_payment_credit_card_listview_second_item, viewGroup, false);
            childViewHolder2.layout = (LinearLayout) view2.findViewById(com.vivo.payment.R.id.credit_card_listview_second_item_layout);
            childViewHolder2.totalAmountText = (TextView) view2.findViewById(com.vivo.payment.R.id.credit_card_total_amount_tv);
            childViewHolder2.stageRecyclerView = (RecyclerView) view2.findViewById(com.vivo.payment.R.id.credit_stage_recycler_view);
            view2.setTag(childViewHolder2);
            childViewHolder = childViewHolder2;
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        SubWay group = getGroup(i);
        // A missing group or one without configs hides the whole child row (GONE) instead of
        // leaving stale content.
        if (group == null) {
            childViewHolder.layout.setVisibility(8);
        } else {
            List<InstallmentConfig> installmentConfigs = group.getInstallmentConfigs();
            if (installmentConfigs == null || installmentConfigs.isEmpty()) {
                childViewHolder.layout.setVisibility(8);
            } else {
                childViewHolder.layout.setVisibility(0);
                RecyclerView recyclerView = childViewHolder.stageRecyclerView;
                TextView textView = childViewHolder.totalAmountText;
                LogUtils.debug("CreditCardListAdapter", "initStageRecyclerView() groupPosition=" + i);
                if (!installmentConfigs.isEmpty()) {
                    // A fresh StageListAdapter is made on every bind, because it is tied to this
                    // group index and this row's TextView.
                    StageListAdapter stageListAdapter = new StageListAdapter(this, installmentConfigs, i, textView);
                    // A recycled child view keeps its RecyclerView setup, so the layout manager
                    // and spacing decoration are added only once. Without the count check, each
                    // rebind would stack another decoration and add to the spacing.
                    if (recyclerView.getLayoutManager() == null) {
                        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
                    }
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new StageSpacingDecoration(this));
                    }
                    recyclerView.setAdapter(stageListAdapter);
                }
                // Fills the total straight away, without waiting for a tap.
                updateTotalAmountText(childViewHolder.totalAmountText, i);
            }
        }
        return view2;
    }

    // A group with installments has a single child row holding all of them.
    @Override
    public final int getRealChildrenCount(int i) {
        SubWay group = getGroup(i);
        // A null group yields no child row.
        if (group == null) {
            ImageSpanFactory.logNumber(i, "getRealChildrenCount() groupPosition=", ",subWay is null", "CreditCardListAdapter");
            return 0;
        }
        if (group.getInstallmentConfigs() == null || group.getInstallmentConfigs().isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    public final Object getChild(int i, int i2) {
        // Ignores the child index and returns the group's whole config list, matching the single
        // child row per group.
        SubWay group = getGroup(i);
        if (group == null || group.getInstallmentConfigs() == null || group.getInstallmentConfigs().isEmpty()) {
            return null;
        }
        return group.getInstallmentConfigs();
    }

    @Override
    public final long getChildId(int i, int i2) {
        // The child index is used as the id; hasStableIds returns true, so ids are just positions.
        return i2;
    }

    @Override
    public final int getGroupCount() {
        // A null list counts as zero groups, so getGroup is not reached with null data.
        List<SubWay> list = this.subWayList;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.subWayList.size();
    }

    @Override
    public final long getGroupId(int i) {
        return i;
    }

    @Override
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        View view2;
        boolean z2;
        SubWay group = getGroup(i);
        LogUtils.debug("CreditCardListAdapter", "getGroupView() groupPosition=" + i + ",currentSubWay=" + group);
        if (view == null) {
            groupViewHolder = new GroupViewHolder();
            view2 = this.inflater.inflate(com.vivo.payment.R.layout.space_payment_credit_card_listview_item, viewGroup, false);
            groupViewHolder.layout = (LinearLayout) view2.findViewById(com.vivo.payment.R.id.credit_card_listview_group_item_layout);
            groupViewHolder.divider = view2.findViewById(com.vivo.payment.R.id.credit_card_divide_line);
            groupViewHolder.bankIcon = (ImageView) view2.findViewById(com.vivo.payment.R.id.bank_icon);
            groupViewHolder.nameText = (TextView) view2.findViewById(com.vivo.payment.R.id.credit_card_name);
            groupViewHolder.labelLayout = (LinearLayout) view2.findViewById(com.vivo.payment.R.id.marketing_label_layout);
            groupViewHolder.marketingLayout = (LinearLayout) view2.findViewById(com.vivo.payment.R.id.marketing_content_layout);
            groupViewHolder.checkIcon = (ImageView) view2.findViewById(com.vivo.payment.R.id.credit_card_check);
            view2.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
            view2 = view;
        }
        if (group == null) {
            groupViewHolder.layout.setVisibility(8);
        } else {
            groupViewHolder.layout.setVisibility(0);
            // Only the first group hides its top divider.
            if (i == 0) {
                groupViewHolder.divider.setVisibility(8);
            } else {
                groupViewHolder.divider.setVisibility(0);
            }
            ForumImageLoader.getInstance().displayImage(this.activity, group.getIconUrl(), groupViewHolder.bankIcon, PaymentGlideOption.OPTION.PAYMENT_OPTIONS_DEFAULT);
            groupViewHolder.nameText.setText(this.resources.getString(com.vivo.payment.R.string.space_payment_credit_card_name, new Object[]{group.getPaymentWayName()}));
            ArrayList arrayList = new ArrayList();
            // satisfyLimit -1 shows a single chip built from the min-limit amount, and 1 shows one
            // built from the max amount. Any other value uses the corner-mark labels passed
            // through trimLabelList with 24.
            if (group.getSatisfyLimit() == -1) {
                arrayList.add(this.resources.getString(com.vivo.payment.R.string.space_payment_credit_card_less_than_limit, new Object[]{PaymentUtils.formatStringPrice(group.getCreditLimitMixAmount())}));
            } else if (group.getSatisfyLimit() == 1) {
                arrayList.add(this.resources.getString(com.vivo.payment.R.string.space_payment_credit_card_great_than_limit, new Object[]{PaymentUtils.formatStringPrice(group.getCreditLimitMaxAmount())}));
            } else {
                if (group.getCornerMarkInfoList() != null) {
                    // Copied, so whatever trimLabelList does to it stays off the SubWay's own
                    // list.
                    arrayList = new ArrayList(group.getCornerMarkInfoList());
                }
                PaymentUtils.trimLabelList(24, arrayList);
            }
            // Old chips are removed first because a recycled row still holds the last group's
            // chips. Empty strings are skipped. With satisfyLimit 0 the chips are LabelTextLayout;
            // otherwise they are UnableLabelTextLayout.
            if (arrayList.size() > 0) {
                groupViewHolder.labelLayout.setVisibility(0);
                groupViewHolder.labelLayout.removeAllViews();
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    if (!TextUtils.isEmpty((CharSequence) arrayList.get(i2))) {
                        if (group.getSatisfyLimit() == 0) {
                            LabelTextLayout labelTextLayout = new LabelTextLayout(this.activity);
                            labelTextLayout.setLabelText((String) arrayList.get(i2));
                            groupViewHolder.labelLayout.addView(labelTextLayout);
                        } else {
                            UnableLabelTextLayout unableLabelTextLayout = new UnableLabelTextLayout(this.activity);
                            unableLabelTextLayout.setUnableLabelText((String) arrayList.get(i2));
                            groupViewHolder.labelLayout.addView(unableLabelTextLayout);
                        }
                    }
                }
            } else {
                groupViewHolder.labelLayout.setVisibility(8);
            }
            // Marketing lines are hidden when a limit chip is shown.
            if (group.getSatisfyLimit() == -1 || group.getSatisfyLimit() == 1) {
                groupViewHolder.marketingLayout.setVisibility(8);
            } else {
                List<String> copywritings = group.getCopywritings();
                // Unlike the labels, this list is not copied, so the trim acts on the SubWay's own
                // copywritings list.
                PaymentUtils.trimLabelList(40, copywritings);
                if (copywritings == null || copywritings.isEmpty()) {
                    groupViewHolder.marketingLayout.setVisibility(8);
                } else {
                    groupViewHolder.marketingLayout.setVisibility(0);
                    groupViewHolder.marketingLayout.removeAllViews();
                    for (int i3 = 0; i3 < copywritings.size(); i3++) {
                        if (!TextUtils.isEmpty(copywritings.get(i3))) {
                            MarketingTextLayout marketingTextLayout = new MarketingTextLayout(this.activity);
                            marketingTextLayout.setContent(copywritings.get(i3));
                            marketingTextLayout.setContentTextSize(com.vivo.space.lib.R.dimen.sp12);
                            // The last line hides its circle, so the marker appears only between
                            // lines.
                            if (i3 == copywritings.size() - 1) {
                                marketingTextLayout.hideCircle();
                            }
                            groupViewHolder.marketingLayout.addView(marketingTextLayout);
                        }
                    }
                }
            }
            ImageView imageView = groupViewHolder.checkIcon;
            // The check icon is visible only while the group is expanded.
            if (z) {
                z2 = true;
            } else {
                z2 = false;
            }
            imageView.setVisibility(z2 ? 0 : 8);
            // Only satisfyLimit 0 is drawn at full strength; any other value greys the name and
            // sets the icon to 0.3 alpha.
            if (group.getSatisfyLimit() == 0) {
                groupViewHolder.nameText.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_000000));
                groupViewHolder.bankIcon.setAlpha(1.0f);
            } else {
                groupViewHolder.nameText.setTextColor(this.resources.getColor(com.vivo.payment.R.color.space_payment_color_66000000));
                groupViewHolder.bankIcon.setAlpha(0.3f);
            }
        }
        return view2;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int i, int i2) {
        return true;
    }

    public final List<SubWay> getGroups() {
        return this.subWayList;
    }

    @Override
    public final SubWay getGroup(int i) {
        List<SubWay> list = this.subWayList;
        if (list == null || list.isEmpty()) {
            return null;
        }
        return this.subWayList.get(i);
    }

    /**
     * Replaces the groups and, if a listener is set, refreshes the coupon tip, group count and
     * list size for the checked SubWay. The listener is cast to
     * CreditCardExpandHelper.DataChangeListener, so any other OnDataChangedListener throws here.
     * This does not notify the adapter; callers do that.
     */
    public final void setGroups(List<SubWay> list) {
        this.subWayList = list;
        OnDataChangedListener onDataChangedListener = this.onDataChangedListener;
        if (onDataChangedListener != null) {
            CreditCardExpandHelper.DataChangeListener expandDataListener = (CreditCardExpandHelper.DataChangeListener) onDataChangedListener;
            LogUtils.debug("CreditCardExpandViewHelper", "onDataChanged()");
            CreditCardExpandHelper expandHelper = expandDataListener.getExpandHelper();
            CreditCardExpandHelper.refreshCouponTip(expandHelper);
            CreditCardExpandHelper.setGroupCount(expandHelper, list.size());
            // The list is resized around the cashier provider's checked SubWay, not the one in
            // this adapter's processor.
            SubWay checkedSubWay = CreditCardExpandHelper.getCashierProvider(expandHelper).getCheckedSubWay();
            CreditCardExpandHelper.resizeList(expandHelper, CreditCardExpandHelper.getChildHolder(expandHelper).listView, list.size(), checkedSubWay);
        }
    }

    public final void setChangeListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    /**
     * Stored as the group view's tag so recycled rows skip findViewById.
     */
    static final class GroupViewHolder {
        View divider;
        ImageView bankIcon;
        ImageView checkIcon;
        LinearLayout labelLayout;
        LinearLayout layout;
        LinearLayout marketingLayout;
        TextView nameText;

        GroupViewHolder() {
        }
    }

    /**
     * Stored as the child view's tag; stageRecyclerView keeps its layout manager and decoration
     * across rebinds.
     */
    static final class ChildViewHolder {
        LinearLayout layout;
        RecyclerView stageRecyclerView;
        TextView totalAmountText;

        ChildViewHolder() {
        }
    }

    /**
     * Installs the listener that StageClickListener and StageListAdapter.bindItem call when an
     * installment is selected.
     */
    public final void setTracker(InstallmentSelectListener installmentSelectListener) {
        this.changeListener = installmentSelectListener;
    }
}
