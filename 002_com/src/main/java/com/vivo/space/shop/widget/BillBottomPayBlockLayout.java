/*
 * Shows the bottom payment block of a bill: the amount to pay, drawn in three font sizes, and an
 * optional saved-amount line. The constructor reads the currency sign, decimal separator and
 * saved-amount format from resources once, and onFinishInflate finds the two text views.
 * updateFinalAmount2 then builds the styled text from BigDecimal values, so it must only be called
 * after inflation has finished.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import java.math.BigDecimal;

import helper.PriceUtils;
import logging.LogUtils;

public class BillBottomPayBlockLayout extends RelativeLayout {
    private Resources resources;
    private String rmbSign;
    private String amountDot;
    private String saveAmountFormat;
    private TextView payAmountView;
    private TextView saveAmountView;


    public BillBottomPayBlockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BillBottomPayBlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resources are kept because updateFinalAmount2 reads dimension sizes on every call.
        resources = context.getResources();
        rmbSign = resources.getString(com.vivo.space.shop.R.string.vivoshop_rmb_sign);
        amountDot = resources.getString(com.vivo.space.shop.R.string.vivoshop_amount_dot);
        saveAmountFormat = resources.getString(com.vivo.space.shop.R.string.vivoshop_order_save_amount);
    }

    /**
     * A null payAmount returns at once and leaves both views as they were, including the
     * saved-amount line.
     */
    public void updateFinalAmount2(BigDecimal payAmount, BigDecimal reducedAmount) {
        LogUtils.d("OrderBottomPayBlockLayout", "updateFinalAmount() payAmount=" + payAmount + ",saveAmount=" + reducedAmount);
        if(payAmount == null) return;
        // 实际支付金额，无小数部分时补".00"
        String payAmountStr = String.valueOf(PriceUtils.formatPrice(payAmount));
        if(!TextUtils.isEmpty(payAmountStr)) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            // The sign is prefixed only when the formatted text lacks it, and the separator plus
            // two zeros are appended only when no separator is present, so both indexOf calls
            // below always find a match.
            if (!payAmountStr.contains(rmbSign)) {
                payAmountStr = rmbSign + payAmountStr;
            }
            if (!payAmountStr.contains(amountDot)) {
                payAmountStr = payAmountStr + amountDot + "00";
            }
            int endLength = payAmountStr.length();
            int dollarPos = payAmountStr.indexOf(rmbSign);
            int dotPos = payAmountStr.indexOf(amountDot);
            // Three size spans split the text: from the start through the first character of the
            // sign at 15dp, from there up to the separator at 24dp, and from the separator to the
            // end at 12dp. Example: if formatPrice gives 1299 and the sign is one character, the
            // text becomes sign, 1299, separator, 00, so the sign is 15dp, 1299 is 24dp and the
            // separator with 00 is 12dp.
            SpannableString spanStr = new SpannableString(payAmountStr);
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp15));
            spanStr.setSpan(span1, 0, dollarPos + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24));
            spanStr.setSpan(span2, dollarPos + 1, dotPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12));
            spanStr.setSpan(span3, dotPos, endLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            payAmountView.setText(spanStr);
        }
        // 已省金额
        String saveStr;
        // compareTo is used instead of equals so that a zero of any scale, such as 0.00, also
        // hides the line; equals would treat 0 and 0.00 as different.
        if(reducedAmount == null || BigDecimal.ZERO.compareTo(reducedAmount) == 0) {
            saveAmountView.setVisibility(View.GONE);
        } else {
            String reducedAmountStr = String.valueOf(PriceUtils.formatPrice(reducedAmount));
            // The formatted amount is the only argument passed to the resource format string.
            saveStr = String.format(saveAmountFormat, reducedAmountStr);
            saveAmountView.setText(saveStr);
            saveAmountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Both views must exist in the inflated layout, because updateFinalAmount2 uses them
        // without null checks.
        payAmountView = findViewById(com.vivo.space.shop.R.id.order_pay_amount_tv);
        saveAmountView = findViewById(com.vivo.space.shop.R.id.order_save_amount_tv);
        super.onFinishInflate();
    }
}
