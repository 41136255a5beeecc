/*
 * Sets the inherited pay-method id so the shared installment processing targets this method.
 */
package app.payment.huabei;

import app.payment.cashier.InstallmentDataProcessor;

public final class AntCreditHuabeiModel extends InstallmentDataProcessor {

	public AntCreditHuabeiModel() {
		payMethodId = "ANT_CREDIT";
	}
}
