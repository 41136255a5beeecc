/*
 * Renders one installment option as two text views: a stage name line (the amount and period
 * count) and a discount or fee line. Each bind method handles one payment channel. It writes the
 * selection flag back into the InstallmentConfig, fills both texts from string resources and
 * prices formatted by PaymentUtils, and ends with applySelectedState. The child views are found in
 * onFinishInflate, and the only constructors take an AttributeSet, so binding works only after the
 * view has been inflated from XML.
 */
package com.vivo.payment.cashier.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vivo.payment.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

import payment.bean.InstallmentConfig;
import payment.bean.PayWay;

import payment.util.PaymentUtils;

import vivo.util.VLog;

public class PayStageView extends SpaceLinearLayout {
    private TextView mStageNameView;
    private TextView mStageDiscountView;
    private Context mContext;
    /**
     * Cached from the constructor's context and used for the colour lookups in applySelectedState.
     */
    private Resources mResources;

    public PayStageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayStageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mResources = context.getResources();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Both text fields stay null until this runs, so every bind method and applySelectedState
        // need inflation to have finished.
        mStageNameView = findViewById(R.id.stage_name);
        mStageDiscountView = findViewById(R.id.stage_discount);
    }


    public final void bindCreditStatus(PayWay payWay, InstallmentConfig installmentConfig, boolean isChecked) {
        // With a null argument nothing changes, not even the config's checked flag.
        if (payWay == null || installmentConfig == null) {
            return;
        }
        // Only the VIVO_CREDIT channel is drawn here. Any other payment way code returns with the
        // view untouched.
        if (!"VIVO_CREDIT".equals(payWay.getPaymentWayCode()))
            return;
        String status = payWay.getCreditStatus();
        String canCreditPay = payWay.getCreditEnough();
        // Credit that is OPENING or FAIL, or NORMAL with getCreditEnough() equal to "0", is not
        // drawn. In these cases the checked flag is not written and applySelectedState is not
        // called.
        if ("OPENING".equals(status) || "FAIL".equals(status) || ("NORMAL".equals(status) && "0".equals(canCreditPay))) {

            return;
        }

        installmentConfig.setChecked(isChecked);

        String valueAmount = PaymentUtils.formatFloatPrice(installmentConfig.getEachFee());

        // For UN_OPENED without a yearly rate, the row shows the no-stage text and a visible
        // free-charge line. With a rate, it shows the stage text and hides the discount line,
        // whose text becomes the empty string.
        if ("UN_OPENED".equals(status)) {
            String txtAmount = "";
            String txtRate="";
            if (TextUtils.isEmpty(installmentConfig.getUserYearRate())) {
                txtAmount = this.mContext.getString(R.string.space_payment_vivo_credit_no_stagee, new Object[]{valueAmount, String.valueOf(installmentConfig.getPeriodNum())});
                txtRate = this.mContext.getString(R.string.space_payment_huabai_stage_charge_free);
                this.mStageDiscountView.setVisibility(View.VISIBLE);
            } else {
                txtAmount = this.mContext.getString(R.string.space_payment_vivo_credit_stage, new Object[]{valueAmount, String.valueOf(installmentConfig.getPeriodNum())});
                this.mStageDiscountView.setVisibility(View.GONE);
            }
            this.mStageNameView.setText(txtAmount);
            this.mStageDiscountView.setText(txtRate);
        } else {
            // Every status other than UN_OPENED uses the no-stage text here and keeps the discount
            // line visible.
            String txtAmount = this.mContext.getString(R.string.space_payment_vivo_credit_no_stagee, new Object[]{valueAmount, String.valueOf(installmentConfig.getPeriodNum())});
            this.mStageNameView.setText(txtAmount);
            String txtRate;
            if (TextUtils.isEmpty(installmentConfig.getUserYearRate())) {
                txtRate = this.mContext.getString(R.string.space_payment_huabai_stage_charge_free);
            } else {
                // The yearly rate is a fraction; it is shown as a percentage
                float rate;
                try {
                    rate = Float.parseFloat(installmentConfig.getUserYearRate());
                } catch (Exception e) {
                    VLog.e("PaymentUtils", "formatPriceRate exception=", e);
                    rate = 0.0F;
                }
                // Example: a rate of "0.0725" becomes 7.25 and is shown as "7.25". An unparsable
                // rate falls back to 0.0 and is shown as "0.00".
                txtRate = this.mContext.getString(R.string.space_payment_vivo_credit_stage_charge, new Object[]{String.format("%.2f", Float.valueOf(rate * 100.0F))});
            }
            this.mStageDiscountView.setVisibility(View.VISIBLE);
            this.mStageDiscountView.setText(txtRate);
        }
        applySelectedState(isChecked);
    }



    /**
     * Shows the per-period price with the no-stage text. The second line is the free-charge text
     * when getEachServiceFee() is 0, and otherwise the formatted per-period service fee.
     */
    public final void bindSytaNiaStage(InstallmentConfig installmentConfig, boolean isSelected) {
        if (installmentConfig == null) {
            return;
        }
        installmentConfig.setChecked(isSelected);

        String txtPrice = PaymentUtils.formatFloatPrice(installmentConfig.getEachFee());

        String txtAmount = this.mContext.getString(R.string.space_payment_vivo_credit_no_stagee, new Object[]{txtPrice, String.valueOf(installmentConfig.getPeriodNum())});

        String serviceFee = "";
        if (installmentConfig.getEachServiceFee() == 0) {
            serviceFee = this.mContext.getString(R.string.space_payment_huabai_stage_charge_free);
        } else {
            serviceFee = this.mContext.getString(R.string.space_payment_huabai_stage_charge, new Object[]{PaymentUtils.formatFloatPrice(installmentConfig.getEachServiceFee())});
        }
        this.mStageNameView.setText(txtAmount);
        this.mStageDiscountView.setText(serviceFee);


        applySelectedState(isSelected);
    }



    /**
     * Here the service fee changes both lines. A zero fee gives the no-stage amount text and the
     * free-charge line. A non-zero fee gives the stage amount text and the fixed
     * space_payment_ums_charge string, which does not include the fee amount.
     */
    public final void bindHuabaiStage(InstallmentConfig installmentConfig, boolean isSelected) {
        if (installmentConfig == null)
            return;
        installmentConfig.setChecked(isSelected);

        String txtPrice = PaymentUtils.formatFloatPrice(installmentConfig.getEachFee());

        String serviceFee = "";
        String payAmount = "";
        if (installmentConfig.getEachServiceFee() == 0) {
            serviceFee = this.mContext.getString(R.string.space_payment_huabai_stage_charge_free);
            payAmount = this.mContext.getString(R.string.space_payment_vivo_credit_no_stagee, new Object[]{txtPrice, String.valueOf(installmentConfig.getPeriodNum())});
        } else {
            serviceFee = this.mContext.getString(R.string.space_payment_ums_charge);
            payAmount = this.mContext.getString(R.string.space_payment_vivo_credit_stage, new Object[]{txtPrice, String.valueOf(installmentConfig.getPeriodNum())});
        }
        this.mStageNameView.setText(payAmount);
        this.mStageDiscountView.setText(serviceFee);
        applySelectedState(isSelected);
    }

    public final void bindWxOrVivoStage(InstallmentConfig installmentConfig, boolean isSelected) {
        if (installmentConfig == null)
            return;
        installmentConfig.setChecked(isSelected);
        String amount;
        String serviceFee;
        // A period count of 0 shows the total from getPayAmount() with the
        // space_payment_wx_credit_no_stage string, and the count passed to it is 0. A non-zero fee
        // then uses space_payment_wx_credit_stage_charge.
        if (installmentConfig.getPeriodNum() == 0) {
            String txtPrice = PaymentUtils.formatFloatPrice(installmentConfig.getPayAmount());
            amount = this.mContext.getString(R.string.space_payment_wx_credit_no_stage, new Object[]{txtPrice, String.valueOf(installmentConfig.getPeriodNum())});
            if (installmentConfig.getEachServiceFee() == 0) {
                serviceFee = this.mContext.getString(R.string.space_payment_huabai_stage_charge_free);
            } else {
                serviceFee = this.mContext.getString(R.string.space_payment_wx_credit_stage_charge, new Object[]{PaymentUtils.formatFloatPrice(installmentConfig.getEachServiceFee())});
            }
        } else {
            // For a positive period count, the per-period fee is formatted the same way as in
            // bindSytaNiaStage, with the no-stage text and the free or per-period charge line.
            String txtPrice = PaymentUtils.formatFloatPrice(installmentConfig.getEachFee());
            String txtAmount = this.mContext.getString(R.string.space_payment_vivo_credit_no_stagee, new Object[]{txtPrice, String.valueOf(installmentConfig.getPeriodNum())});
            if (installmentConfig.getEachServiceFee() == 0) {
                serviceFee = this.mContext.getString(R.string.space_payment_huabai_stage_charge_free);
            } else {
                serviceFee = this.mContext.getString(R.string.space_payment_huabai_stage_charge, new Object[]{PaymentUtils.formatFloatPrice(installmentConfig.getEachServiceFee())});
            }
            amount = txtAmount;
        }
        this.mStageNameView.setText(amount);
        this.mStageDiscountView.setText(serviceFee);
        applySelectedState(isSelected);
    }

    /**
     * When selected, a night or day selected drawable resource goes to setCornerRadius and both
     * texts use the same red tone. When not selected, the space_lib_card_f7f7f7_8_bg resource is
     * used, with a primary colour for the name and a lighter secondary colour for the discount
     * line.
     */
    public final void applySelectedState(boolean isSelected) {
        // Night mode is read from the current context on every call, so calling this again picks
        // up a mode change.
        boolean isNightMode = LibExtendHelper.isContextNightMode(this.getContext());
        if (isSelected) {
            int radius=isNightMode? R.drawable.space_payment_cashier_pay_stage_selected_bg_night:R.drawable.space_payment_cashier_pay_stage_selected_bg;
            setCornerRadius(radius);
            mStageNameView.setTextColor(mResources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313));
            mStageDiscountView.setTextColor(mResources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_ff4a4a : com.vivo.space.lib.R.color.color_f10313));

        } else {
            setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_8_bg);
            mStageNameView.setTextColor(mResources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_d3ffffff : com.vivo.space.lib.R.color.color_252525));
            mStageDiscountView.setTextColor(mResources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_5affffff : com.vivo.space.lib.R.color.color_999999));
        }
    }



}
