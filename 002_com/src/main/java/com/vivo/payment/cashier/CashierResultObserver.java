/*
 * Observer of the view model's cashier info that turns each posted holder into screen state. A
 * usable result goes to onCashierInfoResult. The failure positions either set the load view to
 * FAILED or, in one case, leave the cashier for the order list.
 */
package com.vivo.payment.cashier;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.device.SystemInfoUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;

import payment.bean.CashierInfo;
import payment.bean.CashierInfoHolder;

import route.RouterHelper;

final class CashierResultObserver implements Observer<CashierInfoHolder> {
    final CashierActivity activity;

    CashierResultObserver(CashierActivity cashierActivity) {
        activity = cashierActivity;
    }

    @Override
    public void onChanged(@Nullable CashierInfoHolder cashierInfoHolder) {
        // Null holders are ignored. Position matches queryCashierInfo: 0 usable, 1 no kernel
        // trade number, 2 request error.
        if (cashierInfoHolder != null) {
            CashierInfo cashierInfo = cashierInfoHolder.getCashierInfo();
            if (cashierInfoHolder.getPosition() == 0) {
                activity.onCashierInfoResult(cashierInfo);

            } else if (cashierInfoHolder.getPosition() == 1) {
                // A trade that is already paid, reported as code 30000 with biz code
                // TRADE_HAS_SUCCESS on a foldable device, is not shown as a failure: the order
                // list opens in the web activity when its URL is non-empty, and the cashier
                // finishes either way.
                if (cashierInfo != null
                        && SystemInfoUtils.isFoldableDevice()
                        && "30000".equals(cashierInfo.getCode())
                        && "TRADE_HAS_SUCCESS".equals(cashierInfo.getBizCode())) {
                    String url = activity.getOrderListUrl();
                    if (!TextUtils.isEmpty(url)) {
                        RouterHelper.getInstance().getClass();
                        RouterHelper.build("/app/web_activity")
                                .withString("com.vivo.space.ikey.WEB_URL", url).navigation();
                    }
                    activity.finish();
                } else {
                    CashierActivity.getLoadView(activity).setLoadState(LoadState.FAILED);
                    LogUtils.debug("CashierActivity", "queryCashierInfo() onNext failure");
                }
            } else if (cashierInfoHolder.getPosition() == 2) {

                // Request errors show the failed state without the debug log that position 1
                // writes.
                CashierActivity.getLoadView(activity).setLoadState(LoadState.FAILED);
            }
        }

    }


}
