/*
 * Installment data processor whose pay method id is fixed to WECHAT_CREDIT.
 */
package payment.credit;

import app.payment.cashier.InstallmentDataProcessor;

public final class WechatCreditChannel extends InstallmentDataProcessor {

    public WechatCreditChannel() {

        this.payMethodId = "WECHAT_CREDIT";
    }
}
