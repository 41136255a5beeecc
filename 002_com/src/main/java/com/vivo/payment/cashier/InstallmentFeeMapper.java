/*
 * Maps an installment-fee response onto the CashierInfo captured at construction, by copying the
 * response's data into it and returning that same CashierInfo instance.
 */
package com.vivo.payment.cashier;

import com.vivo.space.lib.utils.LogUtils;

import payment.bean.CashierInfo;
import payment.bean.InstallmentFeeResponse;
import app.util.function.ValueFunction;

final class InstallmentFeeMapper implements ValueFunction {

    final CashierInfo cashierInfo;

    InstallmentFeeMapper(CashierInfo cashierInfo) {
        this.cashierInfo = cashierInfo;
    }

    @Override
    public final Object apply(Object responseBeans) {
        InstallmentFeeResponse responseBean = (InstallmentFeeResponse) responseBeans;
        LogUtils.debug("CashierViewModel", "queryInstallmentFee ResponseBean=" + responseBean);
        CashierInfo cashierInfo = this.cashierInfo;
        // A null response leaves the existing fee data untouched, but the unchanged CashierInfo is
        // still returned, so the downstream chain continues.
        if (responseBean != null) {
            cashierInfo.setInstallmentFeeData(responseBean.getData());
        }
        return cashierInfo;
    }
}
