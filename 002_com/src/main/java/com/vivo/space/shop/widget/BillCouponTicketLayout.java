/*
 * Renders one coupon ticket card and handles its clicks. bind copies a BillCouponBeanWrap into the
 * views found in onFinishInflate: a head background chosen by usability and coupon type, an amount
 * text whose parts get font sizes by its form and length, member and stamp badges, the type, rule,
 * validity and name texts, and a collapsed description. For usable coupons it also sets the chosen
 * and max-discount badges. Tapping the arrow reports an event and toggles the description. Tapping
 * the card goes through the TicketClickCallback given to setClickListener to the adapter's list
 * view, which records the pick, and then dismisses the list view's dialog.
 */
package com.vivo.space.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.imageloader.ComponentGlideOption;
import com.vivo.space.shop.bean.BillCouponBeanWrap;

import java.util.HashMap;

import imageengine.ImageLoadEngine;
import imageloader.ImageLoader;
import logging.LogUtils;
import app.stats.VivoDataReportUtils;

/**
 * 优惠券
 */
public class BillCouponTicketLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Target of the preloaded background for usable coupons and holder of the gray drawable for
     * unusable ones.
     */
    private RelativeLayout headLayout;
    private TextView amountDescView;
    private ImageView memberRankView;
    private TextView typeView;
    private TextView ruleDescView;
    private TextView periodView;
    private TextView nameView;
    private ImageView descArrowView;
    private ImageView stampView;
    private ImageView chooseView;
    private ImageView discountMaxView;
    private TextView descView;
    private RelativeLayout descLayout;

    /**
     * Resource strings that bind matches against the amount text to choose how its sizes are
     * styled.
     */
    private String postageFreeText;
    private String interestFreeText;
    private String discountText;
    private String rmbSymbol;
    private String validityPeriodFormat;

    private Context context;
    private Resources resources;
    /**
     * Stored as the marker interface, but the card click casts it to TicketClickCallback, so any
     * other implementation there throws ClassCastException.
     */
    private Callback clickListener;
    private int position = -1; // 所在view位置
    /**
     * Read by onClick for its coupon type; it is null until bind runs.
     */
    private BillCouponBeanWrap couponBean;


    public BillCouponTicketLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillCouponTicketLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();
        postageFreeText = resources.getString(com.vivo.space.shop.R.string.vivoshop_coupon_postage_free);
        interestFreeText = resources.getString(com.vivo.space.shop.R.string.vivoshop_coupon_interest_free);
        discountText = resources.getString(com.vivo.space.shop.R.string.vivoshop_coupon_discount_text);
        rmbSymbol = resources.getString(com.vivo.space.shop.R.string.vivoshop_coupon_rmb_symbol);
        validityPeriodFormat = resources.getString(com.vivo.space.shop.R.string.vivoshop_coupon_validity_period);
    }

    /**
     * Expects onFinishInflate to have run, since every view field is used without null checks. The
     * same card can be bound again for another coupon, and the description section resets its
     * expanded state on each call.
     */
    public void bind(int position, BillCouponBeanWrap couponBeanWrap) {
        this.position = position; // 记录当前所在view位置以及优惠券信息
        this.couponBean = couponBeanWrap;
        // 券头背景图
        if (couponBeanWrap.getIsUsable()) {
            // Types 0, 2 and 4 share one background image, 3 and 5 share another, 1 has its own,
            // and any other type gets a default.
            int couponType = couponBeanWrap.getCouponType();
            String couponBgUrl;
            if (couponType == 0) couponBgUrl = "https://assets.shop.example/client/file/get/coupon_ticket_bg_red";
            else if (couponType == 1) couponBgUrl = "https://assets.shop.example/client/file/get/coupon_ticket_light_blue";
            else if (couponType == 2) couponBgUrl = "https://assets.shop.example/client/file/get/coupon_ticket_bg_red";
            else if (couponType == 3) couponBgUrl = "https://assets.shop.example/client/file/get/coupon_ticket_bg_yellow";
            else if (couponType == 4) couponBgUrl = "https://assets.shop.example/client/file/get/coupon_ticket_bg_red";
            else if (couponType == 5) couponBgUrl = "https://assets.shop.example/client/file/get/coupon_ticket_bg_yellow";
            else couponBgUrl = "https://assets.shop.example/client/file/get/coupon_ticket_blue";
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Preloading needs a context and the head layout as its target; if either is missing,
            // only a warning is logged. A context that is not an Activity always preloads, while a
            // finishing Activity skips it.
            if (!TextUtils.isEmpty(couponBgUrl) && context != null && headLayout != null) {
                // 页面已结束时不再预加载
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    ((ImageLoadEngine) imageLoader.getEngine()).preloadImage(context, couponBgUrl,
                            ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS, headLayout);
                }
            } else {
                LogUtils.w("VivoImageLoader", "preLoadImage picUrl = " + couponBgUrl + " context = " + context);
            }
        } else {
            // Unusable coupons get a local gray drawable instead of a remote image.
            headLayout.setBackgroundResource(com.vivo.space.shop.R.drawable.vivoshop_coupon_ticket_head_bg_gray); // 不可用背景置灰
        }

        // 券头额度
        String amountDesc = couponBeanWrap.getCouponAmountDesc();
        if(!TextUtils.isEmpty(amountDesc)) {
            // New params are built on every bind so that the bottom margin chosen below replaces
            // any earlier one; the text is centered and placed directly above the type view.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ABOVE, typeView.getId());
            SpannableString spanStr = new SpannableString(amountDesc);
            // Only an exact match with the free-shipping or interest-free text takes this branch;
            // the whole text is then one 28dp size with a 10dp margin.
            if(postageFreeText.equals(amountDesc) || interestFreeText.equals(amountDesc)) {
                // 无金额:包邮、免息
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp28));
                spanStr.setSpan(span1, 0, amountDesc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                lp.bottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
            } else if(amountDesc.contains(discountText)) {
                // 折扣
                int dotPos;
                int discountPos;
                // With a decimal point the text splits into three sizes: up to and including the
                // point at 48dp, the decimals at 24dp, and from the discount word onward at 17dp.
                // Example: 8.5 followed by the discount word gives "8." at 48dp, "5" at 24dp and
                // the word at 17dp.
                if(amountDesc.contains(".")) {
                    dotPos = amountDesc.indexOf(".");
                    discountPos = amountDesc.indexOf(discountText);
                    AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp48));
                    spanStr.setSpan(span1, 0, dotPos + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24));
                    spanStr.setSpan(span2, dotPos + 1, discountPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp17));
                    spanStr.setSpan(span3, discountPos, amountDesc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    // Without a point, the number up to the discount word is 48dp and the word
                    // onward 17dp; these spans expect the word to come after the number.
                    discountPos = amountDesc.indexOf(discountText);
                    AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp48));
                    spanStr.setSpan(span1, 0, discountPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp17));
                    spanStr.setSpan(span2, discountPos, amountDesc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // Both discount forms share the 2dp margin.
                lp.bottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2);
            } else if(amountDesc.contains(rmbSymbol)) {
                // 人民币金额，按长度调整字号
                int endLength = amountDesc.length();
                int rmbPos = amountDesc.indexOf(rmbSymbol);
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20));
                spanStr.setSpan(span1, 0, rmbPos + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if(endLength <= 4) {
                    AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp40));
                    spanStr.setSpan(span2, rmbPos + 1, endLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    lp.bottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3);
                } else if(endLength == 5) {
                    AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp32));
                    spanStr.setSpan(span2, rmbPos + 1, endLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    lp.bottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
                } else {
                    AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp25));
                    spanStr.setSpan(span2, rmbPos + 1, endLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    lp.bottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
                }
            } else {
                // 其他：统一字号
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp25));
                spanStr.setSpan(span1, 0, amountDesc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                lp.bottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
            }
            // An empty amount leaves the view's previous text and layout params untouched.
            amountDescView.setLayoutParams(lp);
            amountDescView.setText(spanStr);
        }
        // 券头会员等级标识，2：银牌会员，3：金牌会员
        int memberDrawableId = -1; // 无会员标识
        // A memberType of 3 takes precedence over the level code; otherwise only levels 3 and 2
        // show a badge, and any other level hides it.
        if(couponBeanWrap.getMemberType() == 3) {
            // 新入会会员（不分等级）
            memberDrawableId = com.vivo.space.shop.R.drawable.vivoshop_coupon_ticket_member_new;
        } else {
            // 按会员等级区分
            int memberLevelCode = couponBeanWrap.getMemberLevelCode();
            if(memberLevelCode == 3) memberDrawableId = com.vivo.space.shop.R.drawable.vivoshop_coupon_ticket_member_gold;
            else if(memberLevelCode == 2) memberDrawableId = com.vivo.space.shop.R.drawable.vivoshop_coupon_ticket_member_silver;
        }
        if(memberDrawableId != -1) {
            memberRankView.setImageResource(memberDrawableId);
            memberRankView.setVisibility(View.VISIBLE);
        } else {
            memberRankView.setVisibility(View.GONE);
        }
        // 券信息：券描述+应用范围
        String couponTypeDesc = couponBeanWrap.getCouponTypeDesc();
        typeView.setText(couponTypeDesc);
        String couponRuleDesc = couponBeanWrap.getCouponRuleDesc();
        ruleDescView.setText(couponRuleDesc);
        // 有效期
        String startTime = couponBeanWrap.getBeginTimeStr();
        String endTime = couponBeanWrap.getEndTimeStr();
        // Both times are passed as strings to the resource format in the order start, end.
        String timeSpan = String.format(validityPeriodFormat, startTime, endTime);
        periodView.setText(timeSpan);
        // 优惠券名称
        String couponName = couponBeanWrap.getCouponName();
        nameView.setText(couponName);

        // 印章：1 过期，2 已使用
        int stampDrawableId = -1;
        // Any stamp value other than 1 or 2 hides the stamp view.
        int stamp = couponBeanWrap.getStamp();
        if (stamp == 1) stampDrawableId = com.vivo.space.shop.R.drawable.vivoshop_coupon_ticket_stamp_vovertime;
        else if (stamp == 2) stampDrawableId = com.vivo.space.shop.R.drawable.vivoshop_coupon_ticket_stamp_used;
        if(stampDrawableId != -1) {
            stampView.setImageResource(stampDrawableId);
            stampView.setVisibility(View.VISIBLE);
        } else {
            stampView.setVisibility(View.GONE);
        }

        // 优惠券描述
        String itemContentDescription = couponBeanWrap.getDescription();
        // A null or empty description hides the arrow and both description views.
        if(TextUtils.isEmpty(itemContentDescription)) {
            descArrowView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            descLayout.setVisibility(View.GONE);
        } else {
            descArrowView.setVisibility(View.VISIBLE);
            // Each bind collapses the description and resets the arrow to point down, so a card
            // bound again never keeps an expanded description from an earlier coupon.
            descView.setText(itemContentDescription);
            // 默认收起
            descView.setVisibility(View.GONE);
            descLayout.setVisibility(View.GONE);
            descArrowView.setImageResource(com.vivo.space.shop.R.drawable.vivoshop_score_down_arrow);
        }

        // Only usable coupons have their chosen and max-discount badges updated from the bean.
        if(couponBeanWrap.getIsUsable()) {
            // 已选优惠券标签
            boolean isChosen = couponBeanWrap.getHasCheckCoupon();
            chooseView.setVisibility(isChosen ? View.VISIBLE : View.GONE);
            // 最大优惠标签
            boolean isDiscountMax = couponBeanWrap.getMaxPromotion();
            discountMaxView.setVisibility(isDiscountMax ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the chosen badge's visibility rather than the bean, so the answer comes from the last
     * bind of a usable coupon.
     */
    public boolean isChosen() {
        return chooseView.getVisibility() == View.VISIBLE;
    }

    /**
     * 页面点击事件回调函数
     * @param v 被点击的view
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the description arrow is handled here; it needs bind to have run, since couponBean
        // is read.
        if(viewId == com.vivo.space.shop.R.id.coupon_ticket_description_arrow_iv) {
            HashMap<String, String> map = new HashMap<>();
            int couponType = couponBean.getCouponType();
            // Coupon types 0 to 4 report promotion_type 1 and type 5 reports 2; any other type
            // sends the event without that key.
            if(couponType == 0 || couponType == 1 || couponType== 2 || couponType== 3 || couponType== 4) {
                map.put("promotion_type", "1");
            } else if(couponType == 5) {
                map.put("promotion_type", "2");
            }
            VivoDataReportUtils.reportEvent(1, "083|017|01|077", map);

            // The text view's visibility holds the toggle state; the text and its container change
            // together, and the arrow flips between up and down.
            if(descView.getVisibility() == View.GONE) {
                descView.setVisibility(View.VISIBLE);
                descLayout.setVisibility(View.VISIBLE);
                descArrowView.setImageResource(com.vivo.space.shop.R.drawable.vivoshop_score_up_arrow);
            } else {
                descView.setVisibility(View.GONE);
                descLayout.setVisibility(View.GONE);
                descArrowView.setImageResource(com.vivo.space.shop.R.drawable.vivoshop_score_down_arrow);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        headLayout = findViewById(com.vivo.space.shop.R.id.coupon_ticket_head_layout);
        amountDescView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_amount_desc_tv);
        memberRankView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_member_rank_tv);
        typeView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_type_tv);
        ruleDescView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_ruler_desc_tv);
        periodView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_period_tv);
        nameView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_name_tv);
        descArrowView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_description_arrow_iv);
        stampView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_stamp_iv);
        chooseView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_choose_iv);
        discountMaxView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_discount_max_iv);
        descView = findViewById(com.vivo.space.shop.R.id.coupon_ticket_description_tv);
        descLayout = findViewById(com.vivo.space.shop.R.id.coupon_ticket_description_layout);
        descArrowView.setOnClickListener(this);
        // The whole card acts as the selection target. It does nothing until setClickListener is
        // called, and it casts the listener to TicketClickCallback to reach the adapter and its
        // list view.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    // 选中当前券并关闭弹窗
                    TicketClickCallback callback = (TicketClickCallback) clickListener;
                    CouponTicketAdapter adapter = callback.adapter;
                    // The list view receives the clicked item and the position from the last bind,
                    // which is -1 if bind never ran.
                    adapter.listView.onTicketClick(callback.item, position);
                    CouponListView listView = adapter.listView;
                    if(listView.dialog != null) {
                        // The flag is set before dismiss so it already reads TRUE while the
                        // dismissal runs; without a dialog the selection is still made but nothing
                        // closes.
                        listView.dismissedBySelect = Boolean.TRUE;
                        listView.dialog.dismiss();
                    }
                }
            }
        });
        super.onFinishInflate();
    }

    public void setClickListener(Callback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Declares no methods; it only types the stored listener, which the card click casts to
     * TicketClickCallback.
     */
    public interface Callback {
    }
}
