/*
 * Installment processor whose payMethodId is set to UMS_CREDIT when it is constructed.
 */
package huabei;

import app.payment.cashier.InstallmentDataProcessor;

public final class HuabeiChannel extends InstallmentDataProcessor {
    public HuabeiChannel() {
        super.payMethodId = "UMS_CREDIT";
    }
}
