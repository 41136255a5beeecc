/*
 * Logs a failed phone-info request under the evaluate activity's tag and returns null in place of
 * a response; loadData passes it to onErrorReturn.
 */
package com.vivo.space.ewarranty.activity;

import app.recycle.PhoneSpecResponse;
import app.util.function.ValueFunction;
import com.vivo.space.lib.utils.LogUtils;

final class PhoneInfoErrorHandler implements ValueFunction<Throwable, PhoneSpecResponse> {
    @Override
    public PhoneSpecResponse apply(Throwable exception) {
        LogUtils.errorWithThrowable(EwRenewEvaluateActivity.TAG, "loadData BranotroEvaluateProductInfoBean:", exception);
        return null;
    }
}
