package app.payment.cashier;

import com.vivo.payment.cashier.data.CouponsBean;

import payment.bean.InstallmentConfig;

/**
 * 分期支付选择的回调
 */
public interface InstallmentSelectListener {
    /**
     * 选择了分期后回调
     * @param payMethodId 支付方式ID
     * @param selectedInstallment 选中分期方式
     * @param selectedCoupon 选中的优惠券
     */
    void onInstallmentSelected(String payMethodId, int money,InstallmentConfig selectedInstallment,
                               float minFreePayment, CouponsBean selectedCoupon);
}
