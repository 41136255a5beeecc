/*
 * Renders one installment option as a selectable tile. It has a name line built from the formatted
 * amount and the period count, a fee line, and a background and text colors that follow selection
 * and night mode. bindStage fills both lines for a plain stage and shows a free-fee string when
 * the fee is zero. bindSytaNia handles a single credit product: it hides the fee line for unopened
 * or expired accounts and otherwise shows the rate as a percentage. Both methods write the
 * selection onto the StageInfo before restyling through updateStyle.
 */
package com.vivo.unifiedpayment.cashier.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.lib.utils.ViewUtils;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

import cashierdata.CreditInfo;
import cashierdata.StageInfo;

import payutils.PriceFormatter;

import vivo.util.VLog;

/**
 * Only XML constructors exist, and the child views are found in onFinishInflate. bindStage,
 * bindSytaNia and updateStyle must not run before inflation completes.
 */
public class PayStageView extends SpaceLinearLayout {
    private Context context;
    private Resources resources;
    private TextView stageNameView;
    private TextView stageDiscountView;

    public PayStageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayStageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * Writes the selection onto payStage so that the model carries the rendered state. A null
     * stage leaves the views exactly as they were.
     */
    public final void bindStage(StageInfo payStage, boolean selected) {
        if (payStage == null) {
            return;
        }
        payStage.setSelected(selected);
        String amount = PriceFormatter.formatPrice(payStage.getAmount());
        String stageName = this.context.getString(com.vivo.unifiedpayment.R.string.space_payment_huabai_stage, amount,
                String.valueOf(payStage.getPeriodNum()));
        String stageDiscount;
        // The fee is compared exactly with 0, and any other value, however small, shows the charge
        // string with the formatted fee.
        if (payStage.getFee() == 0) {
            stageDiscount = this.context.getString(com.vivo.unifiedpayment.R.string.space_payment_huabai_stage_charge_free);
        } else {
            stageDiscount = this.context.getString(com.vivo.unifiedpayment.R.string.space_payment_huabai_stage_charge,
                    PriceFormatter.formatPrice(payStage.getFee()));
        }

        stageNameView.setText(stageName);
        stageDiscountView.setText(stageDiscount);

        // Runs last so that the colors and background match the selection just stored.
        updateStyle(selected);
    }

    /**
     * Every early return leaves the text, visibility and style from any earlier bind in place and
     * does not record the selection on payStage.
     */
    public final void bindSytaNia(CreditInfo creditInfo, StageInfo payStage, boolean selected) {
        if (creditInfo == null || payStage == null) {
            return;
        }
        if (!"VIVO_CREDIT".equals(creditInfo.getProductCode())) {
            return;
        }
        // 开通中、开通失败等状态下不显示期数费率
        String status = creditInfo.getStatus();
        String statusCode = creditInfo.getStatusCode();

        // Accounts that are opening, have failed, or are NORMAL with status code "0" get no stage
        // text at all.
        if ("OPENING".equals(status) || "FAIL".equals(status)
                || ("NORMAL".equals(status) && "0".equals(statusCode))) {
            return;
        }
        payStage.setSelected(selected);
        String amount = PriceFormatter.formatPrice(payStage.getAmount());
        // Unopened or expired accounts use a separate name string and hide the fee line entirely.
        if ("UN_OPENED".equals(status) || "EXPIRED".equals(status)) {
            // 未开通、已过期
            String stageName = this.context.getString(com.vivo.unifiedpayment.R.string.space_payment_vivo_credit_stage, amount,
                    String.valueOf(payStage.getPeriodNum()));
            stageNameView.setText(stageName);
            stageDiscountView.setVisibility(GONE);
        } else {
            // 可用:显示具体期数费率
            String stageName = this.context.getString(com.vivo.unifiedpayment.R.string.space_payment_huabai_stage, amount,
                    String.valueOf(payStage.getPeriodNum()));
            stageNameView.setText(stageName);
            String stageDiscount;
            if (TextUtils.isEmpty(payStage.getRate())) {
                stageDiscount = this.context.getString(com.vivo.unifiedpayment.R.string.space_payment_huabai_stage_charge_free);
            } else {
                float rate;
                // A rate of "0.0075" becomes 0.0075 × 100 = 0.75 and is shown as "0.75". Text that
                // cannot be parsed falls back to 0 and is shown as "0.00". String.format uses the
                // default locale, so the decimal separator can vary.
                try {
                    rate = Float.parseFloat(payStage.getRate());
                } catch (Exception e) {
                    VLog.e("PaymentUtils", "formatPriceRate exception=", e);
                    rate = 0.0F;
                }
                // 费率按百分比显示，保留两位小数
                stageDiscount = this.context.getString(com.vivo.unifiedpayment.R.string.space_payment_vivo_credit_stage_charge,
                        String.format("%.2f", rate * 100.0F));
            }
            // Needed because an earlier bind of an unopened or expired account may have hidden
            // this line.
            stageDiscountView.setVisibility(VISIBLE);
            stageDiscountView.setText(stageDiscount);
        }
        updateStyle(selected);
    }

    /**
     * Night mode is read again on every call, so calling this after a theme change refreshes the
     * colors. When selected, both lines share one color; when unselected, they get different
     * colors.
     */
    public final void updateStyle(boolean selected) {
        boolean isNightMode = ViewUtils.isNightMode(getContext());

        if (selected) {
            setBackgroundRes(isNightMode ? com.vivo.unifiedpayment.R.drawable.space_payment_cashier_pay_stage_selected_bg_night :
                    com.vivo.unifiedpayment.R.drawable.space_payment_cashier_pay_stage_selected_bg);
            stageNameView.setTextColor(resources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313));
            stageDiscountView.setTextColor(resources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313));
        } else {
            setBackgroundRes(isNightMode ? com.vivo.unifiedpayment.R.drawable.space_payment_cashier_pay_stage_unselected_bg_night :
                    com.vivo.unifiedpayment.R.drawable.space_payment_cashier_pay_stage_unselected_bg);
            stageNameView.setTextColor(resources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_d3ffffff : com.vivo.space.lib.R.color.color_252525));
            stageDiscountView.setTextColor(resources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_5affffff : com.vivo.space.lib.R.color.color_999999));
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        stageNameView = this.findViewById(com.vivo.unifiedpayment.R.id.stage_name);
        stageDiscountView = this.findViewById(com.vivo.unifiedpayment.R.id.stage_discount);
    }
}
