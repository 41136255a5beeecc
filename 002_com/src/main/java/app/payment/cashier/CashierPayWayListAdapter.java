/*
 * Drives the payment method list of the cashier screen as an expandable list. Each PayWay in
 * payWayList is one group row showing its icon, name, corner labels, marketing lines and a check
 * mark. Six payment codes can expand into a single inline child view, whose content is filled by a
 * per-code helper. setData fills the list and feeds every helper the same CashierInfo, and
 * getRealChildView then asks the matching helper to bind its cached holder. The constructor
 * subscribes the adapter to the default EventBus so that card selection events refresh the credit
 * card child; destroy ends that subscription.
 */
package app.payment.cashier;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.payment.cashier.CashierActivity;
import com.vivo.payment.cashier.widget.LabelTextLayout;
import com.vivo.payment.cashier.widget.MarketingTextLayout;
import com.vivo.payment.cashier.widget.OfficialLabelTextLayout;
import com.vivo.payment.imageloader.PaymentGlideOption;
import com.vivo.payment.widget.AnimatedExpandableListView;
import com.vivo.payment.widget.DrawableTextView;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import payment.bean.CashierInfo;
import payment.bean.PayWay;
import payment.bean.SubWay;
import cashier.credit.CreditCardExpandHelper;
import cashier.credit.CreditCardPayDataProcessor;
import creditpay.CreditCardAllResponse;
import event.DataEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.payment.huabei.AntCreditHuabeiModel;
import app.payment.huabei.HuabeiExpandController;
import app.image.ForumImageLoader;
import payment.util.PaymentUtils;
import huabei.HuabeiChannel;
import huabei.HuabeiExpandViewController;
import sytania.ui.SytaNiaExpandHelper;
import sytania.ui.SytaNiaPayDataProcessor;
import payment.credit.WechatCreditChannel;
import payment.credit.WxCreditExpandHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Group rows are rebuilt from payWayList on every getGroupView call. Each expandable code keeps
 * one child view and holder that are built the first time and reused afterwards, and convertView
 * is ignored for children. Expansion state doubles as selection state in the check mark drawn on
 * each group row.
 */
public final class CashierPayWayListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * The only list instance the adapter uses. setData clears and refills it rather than replacing
     * it, and getPayWayList returns this same object, so changes a caller makes to it change what
     * the adapter shows.
     */
    private ArrayList<PayWay> payWayList;
    private CashierActivity activity;
    private LayoutInflater inflater;

    /**
     * Binds the UMPAYER_CREDIT child. It shares the eventBus processor with onMessageEvent, so
     * card choices made through events reach the list this helper displays.
     */
    private CreditCardExpandHelper creditHelper;
    /**
     * Binds the ANT_CREDIT child through bindHuabeiView and is initialised from setData like the
     * other helpers.
     */
    private HuabeiExpandController payWayHelper;

    /**
     * Holds cashierInfo.getPayAmount() as stored by setData and is handed to the credit card
     * helper's setOrderNo on every credit card child bind; it stays null until setData accepts
     * data.
     */
    private String channelCode;
    /**
     * Inflated on the first ANT_CREDIT child request and returned for every later one;
     * huabeiHolder caches its subviews.
     */
    private View huabeiView;
    private HuabeiViewHolder huabeiHolder;
    /**
     * Subview references for the ANT_CREDIT child, filled once in getRealChildView and passed to
     * payWayHelper.bindHuabeiView, which writes the instalment data into them.
     */
    public static final class HuabeiViewHolder {
        public LinearLayout layout;
        public RecyclerView stageRecyclerView;
        public SpaceTextView couponText;
        public SpaceImageView arrowImage;
        public TextView totalAmount;
        public TextView totalAmountFee;
        public TextView titleText;
    }

    /**
     * SHARE_PAY child; it has no holder or helper, and getRealChildView only sets its background.
     */
    private View wxFriendView;

    /**
     * UMPAYER_CREDIT child, inflated once and paired with creditCardHolder.
     */
    private View creditCardView;
    private CreditCardViewHolder creditCardHolder;
    /**
     * Subview references for the UMPAYER_CREDIT child, which holds a nested expandable list of
     * cards plus a coupon row; creditHelper.bindChildView fills them.
     */
    public static final class CreditCardViewHolder {
        public LinearLayout layout;
        public AnimatedExpandableListView listView;
        public RelativeLayout couponLayout;
        public DrawableTextView couponText;
    }
    /**
     * Last card data given to setCardInfo; it is pushed into creditHelper again on each credit
     * card child bind, so a rebind always uses the newest value.
     */
    private CreditCardAllResponse cardInfo;
    /**
     * Processor for the credit card sub-ways, created in the constructor and shared with
     * creditHelper; onMessageEvent uses it to rebuild the sub-way list after a selection.
     */
    private CreditCardPayDataProcessor eventBus;

    /**
     * VIVO_CREDIT child, inflated once; sytaNiaHelper fills it through sytaNiaHolder.
     */
    private View sytaNiaView;
    private SytaNiaExpandHelper sytaNiaHelper;
    private SytaNiaViewHolder sytaNiaHolder;
    /**
     * Subview references for the VIVO_CREDIT child: stage list, coupon row and total amount with
     * fee.
     */
    public static final class SytaNiaViewHolder {
        public LinearLayout layout;
        public RecyclerView stageRecyclerView;
        public LinearLayout couponLayout;
        public SpaceTextView couponText;
        public TextView totalAmount;
        public TextView totalAmountFee;
    }

    /**
     * UMS_CREDIT child and its cached holder, bound by umsCreditHelper.
     */
    private View umsCreditView;
    private UmsCreditViewHolder umsCreditHolder;

    /**
     * WECHAT_CREDIT child, its helper and holder; the helper gets the same listener as the other
     * helpers in the constructor.
     */
    private View wxCreditView;
    private WxCreditExpandHelper wxCreditHelper;
    private WxCreditViewHolder wxCreditHolder;
    /**
     * Subview references for the WECHAT_CREDIT child; titleText is always set to the plain total
     * string before binding.
     */
    public static final class WxCreditViewHolder {
        public LinearLayout layout;
        public RecyclerView stageRecyclerView;
        public TextView totalAmount;
        public TextView totalAmountFee;
        public TextView titleText;
    }

    /**
     * Binds the UMS_CREDIT child through bind(groupPosition, holder).
     */
    private HuabeiExpandViewController umsCreditHelper;
    /**
     * Subview references for the UMS_CREDIT child, adding bankText to the fields the other
     * instalment holders share.
     */
    public static final class UmsCreditViewHolder {
        public LinearLayout layout;
        public RecyclerView stageRecyclerView;
        public SpaceTextView couponText;
        public TextView totalAmount;
        public TextView totalAmountFee;
        public TextView bankText;
        public TextView titleText;
    }

    /**
     * Coupon choice state kept on the adapter; in this file it is read and written only through
     * the static accessors below.
     */
    private long selectedCouponId;
    private PaymentRuleDialog selectedCoupon;

    /**
     * Per-row references for a group view, stored as the row's tag so a recycled convertView
     * reuses them instead of calling findViewById again.
     */
    private static final class GroupViewHolder {
        SpaceRelativeLayout contentLayout;
        ImageView payIcon;
        ImageView payCheckbox;
        TextView payName;
        LinearLayout marketingLabelLayout;
        RelativeLayout marketingContentLayout;
        LinearLayout marketingContent;
        ImageView marketingRule;
        ImageView marketingRule2;
    }

    /**
     * Creates the five child helpers, each with its own data source object, and gives all of them
     * the same InstallmentSelectListener. The huabei, vivo credit, ums and wechat helpers also get
     * the root list view. Registration on the default EventBus happens last and lasts until
     * destroy is called.
     */
    public CashierPayWayListAdapter(CashierActivity activity, AnimatedExpandableListView rootView, InstallmentSelectListener InstallmentSelectListener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.payWayList = new ArrayList<>();

        AntCreditHuabeiModel container = new AntCreditHuabeiModel();
        this.eventBus = new CreditCardPayDataProcessor();
        SytaNiaPayDataProcessor sytaNiaProcessor = new SytaNiaPayDataProcessor();
        HuabeiChannel source = new HuabeiChannel();
        WechatCreditChannel wechatCreditChannel = new WechatCreditChannel();

        this.payWayHelper = new HuabeiExpandController(activity, rootView, container);
        this.payWayHelper.setListener(InstallmentSelectListener);

        this.creditHelper = new CreditCardExpandHelper(activity, this.eventBus);
        this.creditHelper.setCardInfo(InstallmentSelectListener);

        this.sytaNiaHelper = new SytaNiaExpandHelper(activity, rootView, sytaNiaProcessor);
        this.sytaNiaHelper.setCashierListener(InstallmentSelectListener);

        this.umsCreditHelper = new HuabeiExpandViewController(activity, rootView, source);
        this.umsCreditHelper.setListener(InstallmentSelectListener);

        this.wxCreditHelper = new WxCreditExpandHelper(activity, rootView, wechatCreditChannel);
        this.wxCreditHelper.setCallback(InstallmentSelectListener);

        EventBus.getDefault().register(this);
    }

    // Package-level accessors for the adapter's state.
    static Context getContext(CashierPayWayListAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Reads and writes go straight to the adapter's fields; there is no copy and no check.
     */
    static PaymentRuleDialog getSelectedCoupon(CashierPayWayListAdapter adapter) {
        return adapter.selectedCoupon;
    }

    static long getSelectedCouponId(CashierPayWayListAdapter adapter) {
        return adapter.selectedCouponId;
    }

    static void setSelectedCoupon(CashierPayWayListAdapter adapter, PaymentRuleDialog selectedCoupon) {
        adapter.selectedCoupon = selectedCoupon;
    }

    static void setSelectedCouponId(CashierPayWayListAdapter adapter, long selectedCouponId) {
        adapter.selectedCouponId = selectedCouponId;
    }

    /**
     * Every child position of a group maps to the same object, the group's instalment configs, and
     * a missing group yields null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        PayWay payWay = this.getGroup(groupPosition);
        return payWay != null ? payWay.getInstallmentConfigs() : null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Chooses the child by the group's payment code and returns the cached view for that code,
     * inflating it and filling its holder only on the first call. Each branch sets the title where
     * needed, lets the code's helper bind the data, and then applies the row background and the
     * night or day colour. Codes without a branch, and a null group, get a new empty View.
     */
    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LogUtils.debug("CashierPayWayListAdapter", "getRealChildView groupPosition0: " + groupPosition);
        if(this.getGroup(groupPosition) == null) return new View(activity);
        if(TextUtils.equals(this.getGroup(groupPosition).getPaymentWayCode(), "ANT_CREDIT")) {
            LogUtils.debug("CashierPayWayListAdapter", "getRealChildView getHuabeiChildView groupPosition1: " + groupPosition);

            // The view is created once per adapter for this code; later calls reuse it no matter
            // which groupPosition asks.
            if(this.huabeiView == null)
                this.huabeiView = this.inflater.inflate(com.vivo.payment.R.layout.space_payment_cashier_listview_second_item_huabei, parent, false);

            if(this.huabeiHolder == null) {
                this.huabeiHolder = new HuabeiViewHolder();
                this.huabeiHolder.layout = this.huabeiView.findViewById(com.vivo.payment.R.id.listview_second_item_layout_huabei);
                this.huabeiHolder.stageRecyclerView = this.huabeiView.findViewById(com.vivo.payment.R.id.huabei_stage_recycler_view);
                this.huabeiHolder.couponText = this.huabeiView.findViewById(com.vivo.payment.R.id.huabei_coupon_drawable_textview);
                this.huabeiHolder.arrowImage = this.huabeiView.findViewById(com.vivo.payment.R.id.huabei_arrow);
                this.huabeiHolder.totalAmount = this.huabeiView.findViewById(com.vivo.payment.R.id.huabei_total_amount);
                this.huabeiHolder.totalAmountFee = this.huabeiView.findViewById(com.vivo.payment.R.id.huabei_total_amount_fee);
                this.huabeiHolder.titleText = this.huabeiView.findViewById(com.vivo.payment.R.id.huabei_title);
            }

            // The title depends on the whole list, not only on this group: if any ANT_CREDIT entry
            // has govSubsidyPayWay equal to "1", the guobu total string is used. For example,
            // entries [ALIPAY, ANT_CREDIT with "1"] give the guobu title; with "0" the loop ends
            // without a match and the plain total is set below.
            boolean hasGuobu = false;
            for(PayWay payWay : this.payWayList) {
                if(TextUtils.equals(payWay.getPaymentWayCode(), "ANT_CREDIT") && "1".equals(
                        payWay.getGovSubsidyPayWay())) {
                    this.huabeiHolder.titleText.setText(this.activity.getResources().getString(
                            com.vivo.payment.R.string.space_payment_total_guobu));
                    hasGuobu = true;
                    break;
                }
            }

            // Setting the plain total when no match is found matters because the holder is reused,
            // so a guobu title from an earlier bind would otherwise stay.
            if(!hasGuobu)
                this.huabeiHolder.titleText.setText(this.activity.getResources().getString(
                        com.vivo.payment.R.string.space_payment_total));

            this.payWayHelper.bindHuabeiView(groupPosition, this.huabeiHolder);
            if(this.huabeiView != null) {
                View stageView = this.huabeiHolder.stageRecyclerView;
                Context context = this.activity;
                Resources resources = context.getResources();
                int nightModeState = NightModeUtils.sNightModeState;
                // In a night mode configuration the stage list background is transparent;
                // otherwise it is the colour_fdfdfd resource.
                stageView.setBackgroundColor(resources.getColor(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ?
                        com.vivo.space.lib.R.color.transparent : com.vivo.space.lib.R.color.color_fdfdfd));
                // Gives the child the bottom-rounded background when its group is last and the
                // middle background otherwise, matching the group row above it.
                this.updateItemBackground(groupPosition, this.huabeiView);
            }

            return this.huabeiView;
        }
        // The SHARE_PAY child is static content: it is inflated once and only its background is
        // updated per bind.
        if(TextUtils.equals(this.getGroup(groupPosition).getPaymentWayCode(), "SHARE_PAY")) {
            LogUtils.debug("CashierPayWayListAdapter", "getRealChildView getWxFriendChildView groupPosition2: " + groupPosition);
            if(this.wxFriendView == null)
                this.wxFriendView = this.inflater.inflate(com.vivo.payment.R.layout.space_payment_cashier_listview_second_item_wx_friend, parent, false);
            if(this.wxFriendView != null)
                this.updateItemBackground(groupPosition, this.wxFriendView);
            return this.wxFriendView;
        }
        if(TextUtils.equals(this.getGroup(groupPosition).getPaymentWayCode(), "UMPAYER_CREDIT")) {
            LogUtils.debug("CashierPayWayListAdapter", "getRealChildView getCreditCardChildView groupPosition3: " + groupPosition);
            if(this.creditCardView == null)
                this.creditCardView = this.inflater.inflate(com.vivo.payment.R.layout.space_payment_cashier_listview_second_item_credit_card, parent, false);

            if(this.creditCardHolder == null) {
                this.creditCardHolder = new CreditCardViewHolder();
                this.creditCardHolder.layout = this.creditCardView.findViewById(com.vivo.payment.R.id.listview_second_item_layout_credit_card);
                this.creditCardHolder.listView = this.creditCardView.findViewById(com.vivo.payment.R.id.credit_card_listview);
                this.creditCardHolder.couponLayout = this.creditCardView.findViewById(com.vivo.payment.R.id.credit_card_coupon_layout);
                this.creditCardHolder.couponText = this.creditCardView.findViewById(com.vivo.payment.R.id.credit_card_coupon_drawable_textview);
            }

            // The card data and the amount are pushed into the helper before bindChildView, so the
            // bind reads the values currently stored on the adapter.
            CreditCardAllResponse cardInfo = this.cardInfo;
            CreditCardExpandHelper creditHelper = this.creditHelper;
            creditHelper.setPayInfo(cardInfo);
            creditHelper.setOrderNo(this.channelCode);
            creditHelper.bindChildView(this.creditCardHolder, groupPosition);
            if(this.creditCardView != null)
                this.updateItemBackground(groupPosition, this.creditCardView);
            return this.creditCardView;
        }
        if(TextUtils.equals(this.getGroup(groupPosition).getPaymentWayCode(), "VIVO_CREDIT")) {
            LogUtils.debug("CashierPayWayListAdapter", "getRealChildView getSytaNiaChildView groupPosition4: " + groupPosition);
            if(this.sytaNiaView == null)
                this.sytaNiaView = this.inflater.inflate(com.vivo.payment.R.layout.space_payment_cashier_listview_second_item_vivo_credit, parent, false);

            if(this.sytaNiaHolder == null) {
                this.sytaNiaHolder = new SytaNiaViewHolder();
                this.sytaNiaHolder.layout = this.sytaNiaView.findViewById(com.vivo.payment.R.id.listview_second_item_layout_vivo_credit);
                this.sytaNiaHolder.stageRecyclerView = this.sytaNiaView.findViewById(com.vivo.payment.R.id.vivo_credit_stage_recycler_view);
                this.sytaNiaHolder.couponLayout = this.sytaNiaView.findViewById(com.vivo.payment.R.id.vivo_credit_coupon_layout);
                this.sytaNiaHolder.couponText = this.sytaNiaView.findViewById(com.vivo.payment.R.id.vivo_credit_coupon_drawable_textview);
                this.sytaNiaHolder.totalAmount = this.sytaNiaView.findViewById(com.vivo.payment.R.id.vivo_credit_total_amount);
                this.sytaNiaHolder.totalAmountFee = this.sytaNiaView.findViewById(com.vivo.payment.R.id.vivo_credit_total_amount_fee);
            }

            // For VIVO_CREDIT the background is applied before the stage list colour, which is the
            // reverse of the huabei branch; the two calls touch different views.
            this.sytaNiaHelper.bindChildView(groupPosition, this.sytaNiaHolder);
            if(this.sytaNiaView != null) {
                this.updateItemBackground(groupPosition, this.sytaNiaView);
                View stageView = this.sytaNiaHolder.stageRecyclerView;
                Context context = this.activity;
                Resources resources = context.getResources();
                int nightModeState = NightModeUtils.sNightModeState;
                stageView.setBackgroundColor(resources.getColor(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ?
                        com.vivo.space.lib.R.color.transparent : com.vivo.space.lib.R.color.color_fdfdfd));
            }

            return this.sytaNiaView;
        }
        if(TextUtils.equals(this.getGroup(groupPosition).getPaymentWayCode(), "UMS_CREDIT")) {
            // Same title rule as ANT_CREDIT, but the scan looks for UMS_CREDIT entries with
            // govSubsidyPayWay "1".
            LogUtils.debug("CashierPayWayListAdapter", "getRealChildView getSytaNiaChildView groupPosition5: " + groupPosition);
            if(this.umsCreditView == null)
                this.umsCreditView = this.inflater.inflate(com.vivo.payment.R.layout.space_payment_cashier_listview_second_item_ums_pe, parent, false);

            if(this.umsCreditHolder == null) {
                this.umsCreditHolder = new UmsCreditViewHolder();
                this.umsCreditHolder.layout = this.umsCreditView.findViewById(com.vivo.payment.R.id.listview_second_item_layout_vivo_ums);
                this.umsCreditHolder.stageRecyclerView = this.umsCreditView.findViewById(com.vivo.payment.R.id.vivo_ums_stage_recycler_view);
                LinearLayout couponLayout = this.umsCreditView.findViewById(com.vivo.payment.R.id.vivo_ums_coupon_layout);
                this.umsCreditHolder.couponText = this.umsCreditView.findViewById(com.vivo.payment.R.id.vivo_ums_coupon_drawable_textview);
                this.umsCreditHolder.totalAmount = this.umsCreditView.findViewById(com.vivo.payment.R.id.vivo_ums_total_amount);
                this.umsCreditHolder.totalAmountFee = this.umsCreditView.findViewById(com.vivo.payment.R.id.vivo_ums_total_amount_fee);
                this.umsCreditHolder.bankText = this.umsCreditView.findViewById(com.vivo.payment.R.id.vivo_ums_bank_text);
                this.umsCreditHolder.titleText = this.umsCreditView.findViewById(com.vivo.payment.R.id.vivo_ums_title);
            }

            boolean hasGuobu = false;
            for(PayWay payWay : this.payWayList) {
                if(TextUtils.equals(payWay.getPaymentWayCode(), "UMS_CREDIT") && "1".equals(
                        payWay.getGovSubsidyPayWay())) {
                    this.umsCreditHolder.titleText.setText(this.activity.getResources().getString(
                            com.vivo.payment.R.string.space_payment_total_guobu));
                    hasGuobu = true;
                    break;
                }
            }

            if(!hasGuobu)
                this.umsCreditHolder.titleText.setText(this.activity.getResources().getString(
                        com.vivo.payment.R.string.space_payment_total));

            // Binding happens after the title is chosen, so the helper sees the holder with its
            // title already set.
            this.umsCreditHelper.bind(groupPosition, this.umsCreditHolder);
            if(this.umsCreditView != null) {
                this.updateItemBackground(groupPosition, this.umsCreditView);
                View stageView = this.umsCreditHolder.stageRecyclerView;
                Context context = this.activity;
                Resources resources = context.getResources();
                int nightModeState = NightModeUtils.sNightModeState;
                stageView.setBackgroundColor(resources.getColor(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ?
                        com.vivo.space.lib.R.color.transparent : com.vivo.space.lib.R.color.color_fdfdfd));
            }

            return this.umsCreditView;
        }
        // WECHAT_CREDIT has no subsidy check; the plain total title is written on every bind.
        if(TextUtils.equals(this.getGroup(groupPosition).getPaymentWayCode(), "WECHAT_CREDIT")) {
            LogUtils.debug("CashierPayWayListAdapter", "getRealChildView getWxCreditChildView groupPosition6: " + groupPosition);
            if(this.wxCreditView == null)
                this.wxCreditView = this.inflater.inflate(com.vivo.payment.R.layout.space_payment_cashier_listview_second_item_wxcredit, parent, false);

            if(this.wxCreditHolder == null) {
                this.wxCreditHolder = new WxCreditViewHolder();
                this.wxCreditHolder.layout = this.wxCreditView.findViewById(com.vivo.payment.R.id.listview_second_item_layout_wxcredit);
                this.wxCreditHolder.stageRecyclerView = this.wxCreditView.findViewById(com.vivo.payment.R.id.wxcredit_stage_recycler_view);
                this.wxCreditHolder.totalAmount = this.wxCreditView.findViewById(com.vivo.payment.R.id.wxcredit_total_amount);
                this.wxCreditHolder.totalAmountFee = this.wxCreditView.findViewById(com.vivo.payment.R.id.wxcredit_total_amount_fee);
                this.wxCreditHolder.titleText = this.wxCreditView.findViewById(com.vivo.payment.R.id.wxcredit_title);
            }

            this.wxCreditHolder.titleText.setText(this.activity.getResources().getString(com.vivo.payment.R.string.space_payment_total));
            this.wxCreditHelper.bindChildView(groupPosition, this.wxCreditHolder);
            if(this.wxCreditView != null) {
                View stageView = this.wxCreditHolder.stageRecyclerView;
                Context context = this.activity;
                Resources resources = context.getResources();
                int nightModeState = NightModeUtils.sNightModeState;
                stageView.setBackgroundColor(resources.getColor(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ?
                        com.vivo.space.lib.R.color.transparent : com.vivo.space.lib.R.color.color_fdfdfd));
                this.updateItemBackground(groupPosition, this.wxCreditView);
            }

            return this.wxCreditView;
        }

        // Reached for a non-null group whose code has no inline child; it gives the list an empty
        // view.
        return new View(this.activity);
    }

    /**
     * Only codes with an inline expansion area report one child; every other code reports none.
     * VIVO_CREDIT gets its child only when isSytaNiaUsable passes. A code handled in
     * getRealChildView but returning 0 here never shows its child view.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        PayWay payWay = this.getGroup(groupPosition);
        if(payWay == null) {
            LogUtils.debug("CashierPayWayListAdapter", "getRealChildrenCount() payWay is null");
            return 0;
        }

        if(TextUtils.equals(payWay.getPaymentWayCode(), "ANT_CREDIT")
                || TextUtils.equals(payWay.getPaymentWayCode(), "SHARE_PAY")
                || TextUtils.equals(payWay.getPaymentWayCode(), "UMS_CREDIT")
                || TextUtils.equals(payWay.getPaymentWayCode(), "UMPAYER_CREDIT"))
            return 1;

        if(TextUtils.equals(payWay.getPaymentWayCode(), "WECHAT_CREDIT") || (TextUtils.equals(
                payWay.getPaymentWayCode(), "VIVO_CREDIT") && SytaNiaPayDataProcessor.isSytaNiaUsable(
                payWay)))
            return 1;

        return 0;
    }

    /**
     * Ids follow the position, and hasStableIds below reports them as stable.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return this.payWayList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds or reuses the row, hides its content for a null group, then applies the background by
     * position, icon, name, corner labels, marketing lines, rule icons and check mark. The six
     * expandable codes then replace the background so that the row joins its child view when
     * expanded.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        PayWay payWay = this.getGroup(groupPosition);
        GroupViewHolder holder;
        if(convertView == null) {
            holder = new GroupViewHolder();
            view = this.inflater.inflate(com.vivo.payment.R.layout.space_payment_cashier_listview_item, parent, false);
            holder.contentLayout = view.findViewById(com.vivo.payment.R.id.total_layout);
            holder.payIcon = view.findViewById(com.vivo.payment.R.id.pay_icon);
            holder.payCheckbox = view.findViewById(com.vivo.payment.R.id.pay_checkbox);
            holder.payName = view.findViewById(com.vivo.payment.R.id.pay_name);
            holder.marketingLabelLayout = view.findViewById(com.vivo.payment.R.id.marketing_label_layout);
            holder.marketingContentLayout = view.findViewById(com.vivo.payment.R.id.marketing_content_layout);
            holder.marketingContent = view.findViewById(com.vivo.payment.R.id.marketing_content);
            holder.marketingRule = view.findViewById(com.vivo.payment.R.id.marketing_rule);
            holder.marketingRule2 = view.findViewById(com.vivo.payment.R.id.marketing_rule2);
            // The holder is kept on the view so the else branch can recover it from a recycled
            // convertView.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder)view.getTag();
        }

        if(payWay == null) {
            // 8 is View.GONE; the row stays in the list but shows nothing.
            holder.contentLayout.setVisibility(8);

            return view;
        }

        holder.contentLayout.setVisibility(0);
        Context context = this.activity;
        boolean isNightMode = LibExtendHelper.isContextNightMode(context);

        ViewGroup.LayoutParams param = holder.contentLayout.getLayoutParams();
        int position;
        // Background by position: one group uses the single-item background, the first of several
        // uses the first background, the last uses the last background, and the rest use the
        // middle background. For example, with 3 groups, positions 0, 1 and 2 get first, middle
        // and last.
        if(groupPosition == 0 && groupPosition == this.payWayList.size() - 1) {
            position = isNightMode ? com.vivo.payment.R.drawable.space_payment_cashier_pay_item_one_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_pay_item_one_bg;
        } else if(groupPosition == 0) {
            position = isNightMode ? com.vivo.payment.R.drawable.space_payment_cashier_pay_item_first_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_pay_item_first_bg;
        } else {
            if(groupPosition == this.payWayList.size() - 1) {
                position = isNightMode ? com.vivo.payment.R.drawable.space_payment_cashier_pay_item_last_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_pay_item_last_bg;
            } else {
                position = isNightMode ? com.vivo.payment.R.drawable.space_payment_cashier_pay_item_middle_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_pay_item_middle_bg;
            }
        }

        holder.contentLayout.setLayoutParams(param);
        // Hands the chosen drawable id to the content layout, in its night or day variant.
        holder.contentLayout.setBlurRadius(position);

        ForumImageLoader.getInstance().displayImage(this.activity, payWay.getIconUrl(), holder.payIcon, PaymentGlideOption.OPTION.PAYMENT_OPTIONS_DEFAULT);
        holder.payName.setText(payWay.getPaymentWayName());

        LogUtils.debug("CashierPayWayListAdapter", "dealLabelLayout  payWaysBean = " + payWay);
        // Labels are sorted by CornerMarkInfo's own ordering before display. The layout is cleared
        // first because a recycled row may still hold labels from another payment method.
        List<PayWay.CornerMarkInfo> labelList = PaymentUtils.trimPayWayLabels(payWay);
        if(labelList.size() > 0) {
            Collections.sort(labelList);
            LogUtils.debug("CashierPayWayListAdapter", "dealLabelLayout  labelList > 0");
            holder.marketingLabelLayout.setVisibility(0);
            holder.marketingLabelLayout.removeAllViews();

            for(int i = 0; i < labelList.size(); ++i) {
                PayWay.CornerMarkInfo signTag = labelList.get(i);
                if(TextUtils.isEmpty(signTag.getContent())) continue;

                // Corner type "1" gets the official label style and every other type gets the
                // plain label style; entries with empty content add no view.
                if(TextUtils.equals(signTag.getCornerType(), "1")) {
                    OfficialLabelTextLayout labelLayoutText = new OfficialLabelTextLayout(this.activity);
                    labelLayoutText.setOfficialLabelText(signTag.getContent());
                    holder.marketingLabelLayout.addView(labelLayoutText);
                } else {
                    LabelTextLayout labelLayoutText = new LabelTextLayout(this.activity);
                    labelLayoutText.setLabelText(signTag.getContent());
                    holder.marketingLabelLayout.addView(labelLayoutText);
                }
                LogUtils.debug("CashierPayWayListAdapter", "dealLabelLayout  add labelView   text = " + labelList.get(i));
            }
        } else holder.marketingLabelLayout.setVisibility(8);

        LogUtils.debug("CashierPayWayListAdapter", "dealContentLayout  payWaysBean = " + payWay);
        List<String> labelList2 = payWay.getCopywritings();
        // Copywriting lines go through trimLabelList with a limit of 40 before display;
        // hasTextContent records whether any lines were shown, which decides which rule icon
        // appears.
        PaymentUtils.trimLabelList(40, labelList2);
        boolean hasTextContent;

        if(labelList2 != null && labelList2.size() > 0) {
            LogUtils.debug("CashierPayWayListAdapter", "dealContentLayout  labelList > 0");
            holder.marketingContentLayout.setVisibility(0);
            holder.marketingContent.removeAllViews();

            for(int i = 0; i < labelList2.size(); ++i) {
                if(TextUtils.isEmpty(labelList2.get(i))) continue;

                MarketingTextLayout labelLayoutText2 = new MarketingTextLayout(this.activity);
                labelLayoutText2.setContent(labelList2.get(i));
                // The item at the final index of the list has its circle hidden.
                if(i == labelList2.size() - 1) {
                    labelLayoutText2.hideCircle();
                }
                holder.marketingContent.addView(labelLayoutText2);
                LogUtils.debug("CashierPayWayListAdapter", "dealContentLayout  add ContentView text = " + labelList2.get(
                        i));
            }
            hasTextContent = true;
        } else {
            holder.marketingContentLayout.setVisibility(8);
            hasTextContent = false;
        }

        PayWay.CustomWriting customWriting = payWay.getCustomWriting();
        // Rule icons need both a title and content in customWriting, and the stage check must
        // pass. marketingRule sits with the copywriting lines and is used when lines exist;
        // marketingRule2 is used when they do not. Both share one listener, and in any other case
        // both are hidden.
        if(customWriting != null && !TextUtils.isEmpty(customWriting.getTitle()) && !TextUtils.isEmpty(
                customWriting.getContent())) {
            PayButtonClickListener ruleClickListener = new PayButtonClickListener(this, customWriting, payWay);
            holder.marketingRule.setOnClickListener(ruleClickListener);
            holder.marketingRule2.setOnClickListener(ruleClickListener);
            if(SytaNiaPayDataProcessor.isStageEnabled(payWay)) {
                if(!hasTextContent) {
                    holder.marketingRule.setVisibility(8);
                    holder.marketingRule2.setVisibility(View.VISIBLE);
                } else {
                    holder.marketingRule.setVisibility(View.VISIBLE);
                    holder.marketingRule2.setVisibility(8);
                }
            } else {
                holder.marketingRule.setVisibility(8);
                holder.marketingRule2.setVisibility(8);
            }
        } else {
            holder.marketingRule.setVisibility(8);
            holder.marketingRule2.setVisibility(8);
        }

        LogUtils.debug("CashierPayWayListAdapter", "currentItem=" + payWay.getPaymentWayCode());
        // A VIVO_CREDIT row whose stage check fails always shows the disabled mark, even when
        // expanded. Any other row shows checked when expanded and unchecked when collapsed.
        if(TextUtils.equals(payWay.getPaymentWayCode(), "VIVO_CREDIT")
                && !SytaNiaPayDataProcessor.isStageEnabled(payWay)) {
            holder.payCheckbox.setImageResource(com.vivo.payment.R.drawable.space_payment_payway_disable);
        } else {
            if(isExpanded)
                holder.payCheckbox.setImageResource(com.vivo.payment.R.drawable.space_payment_payway_checked);
            else
                holder.payCheckbox.setImageResource(com.vivo.payment.R.drawable.space_payment_payway_uncheck);
        }

        // Replaces the earlier position background for expandable codes. Only a collapsed last row
        // keeps rounded bottom corners; an expanded row, or one that is not last, uses the middle
        // background because its child view or the next row follows. For example, an expanded
        // ANT_CREDIT at position 0 of 3 gets the middle background, not the first.
        if(TextUtils.equals(payWay.getPaymentWayCode(), "ANT_CREDIT")
                || TextUtils.equals(payWay.getPaymentWayCode(), "SHARE_PAY")
                || TextUtils.equals(payWay.getPaymentWayCode(), "UMPAYER_CREDIT")
                || TextUtils.equals(payWay.getPaymentWayCode(), "VIVO_CREDIT")
                || TextUtils.equals(payWay.getPaymentWayCode(), "UMS_CREDIT")
                || TextUtils.equals(payWay.getPaymentWayCode(), "WECHAT_CREDIT")) {
            if(!isExpanded && groupPosition == this.payWayList.size() - 1) {
                holder.contentLayout.setBlurRadius(isNightMode ? com.vivo.payment.R.drawable.space_payment_cashier_pay_item_last_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_pay_item_last_bg);
            } else {
                holder.contentLayout.setBlurRadius(isNightMode ? com.vivo.payment.R.drawable.space_payment_cashier_pay_item_middle_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_pay_item_middle_bg);
            }
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Positions outside 0 to size minus 1 give a new empty PayWay instead of throwing, so callers
     * always receive an object whose fields may all be unset.
     */
    @Override
    public PayWay getGroup(int groupPosition) {
        if(groupPosition >= this.payWayList.size() || groupPosition < 0) return new PayWay();
        return this.payWayList.get(groupPosition);
    }

    /**
     * Ends the EventBus subscription the constructor started; the cashier calls it when it is
     * destroyed.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the helper instance itself, which also receives the card data in setCardInfo.
     */
    public CreditCardExpandHelper getCreditHelper() {
        return this.creditHelper;
    }

    public ArrayList<PayWay> getPayWayList() {
        return this.payWayList;
    }

    /**
     * Returns the index of the first PayWay whose isDefault is "1", and 0 when no entry matches or
     * the list is empty. For example, isDefault values [null, "1", "1"] give 1.
     */
    public int getDefaultSelectedIndex() {
        int position = 0;
        for(PayWay payWay : this.payWayList) {
            if("1".equals(payWay.getIsDefault())) {
                position = this.payWayList.indexOf(payWay);
                break;
            }
        }

        return position;
    }

    /**
     * Null views are ignored. The last group's child gets the bottom-rounded background, and every
     * other child gets the middle one, in night or day form.
     */
    private void updateItemBackground(int groupPosition, View view) {
        if(view != null) {
            if(groupPosition == this.payWayList.size() - 1)
                view.setBackgroundResource(LibExtendHelper.isContextNightMode(this.activity) ? com.vivo.payment.R.drawable.space_payment_cashier_pay_item_last_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_pay_item_last_bg);
            else
                view.setBackgroundResource(LibExtendHelper.isContextNightMode(this.activity) ? com.vivo.payment.R.drawable.space_payment_cashier_pay_item_middle_bg_night : com.vivo.payment.R.drawable.space_payment_cashier_pay_item_middle_bg);
        }
    }

    /**
     * Delivered on the main thread, which the view update through creditHelper relies on. A null
     * SubWay is ignored. Otherwise the processor marks the chosen sub-way as shown, rebuilds the
     * list against the currently checked coupon, and hands the result to the credit card helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataEvent event) {
        LogUtils.info("CashierPayWayListAdapter", "onMessageEvent() AllCreditCardDialogSelectEvent");

        SubWay subWay = event.getData();
        if(subWay == null) return;
        eventBus.updateShowSubWayList(subWay);
        List<SubWay> subWays = eventBus.loadSubWayListByCoupon(eventBus.getCheckedCoupon(), subWay);

        this.creditHelper.updateSubWayList(subWays);
    }

    /**
     * The value is stored for later child binds and also pushed to the helper at once, so it is
     * not lost if no bind follows.
     */
    public void setCardInfo(CreditCardAllResponse cardInfo) {
        this.cardInfo = cardInfo;

        this.getCreditHelper().setPayInfo(cardInfo);
    }

    /**
     * Null input, a null pay way list or an empty one is ignored, so the previous list and helper
     * state stay in place. Otherwise the list is replaced and then each of the five helpers is
     * initialised from the same CashierInfo.
     */
    public void setData(CashierInfo cashierInfo) {
        if(cashierInfo == null || cashierInfo.getPayWays() == null || cashierInfo.getPayWays().isEmpty()) {
            return;
        }

        this.channelCode = cashierInfo.getPayAmount();
        this.payWayList.clear();
        this.payWayList.addAll(cashierInfo.getPayWays());
        LogUtils.debug("CashierPayWayListAdapter", "setData() mPayMethodList=" + this.payWayList);

        // Every helper gets the whole CashierInfo, not just its own PayWay, and these calls run
        // after payWayList is refilled.
        this.payWayHelper.initData(cashierInfo);
        this.creditHelper.initData5(cashierInfo);
        this.sytaNiaHelper.initData(cashierInfo);
        this.umsCreditHelper.initData(cashierInfo);
        this.wxCreditHelper.initData(cashierInfo);
    }
}
