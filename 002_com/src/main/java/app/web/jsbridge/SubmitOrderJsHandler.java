/*
 * Reacts to a submitted order by reading the stored unpaid order count. When that count is zero or
 * less, it sends a local broadcast with the update-count action. The bridge data is ignored.
 */
package app.web.jsbridge;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.sp.SettingPreferences;

final class SubmitOrderJsHandler implements CallBack {
    final FragmentActivity activity;

    SubmitOrderJsHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        int notPaidOrderCount = SettingPreferences.getInstance().getInt("com.vivo.space.ikey.SHOP_NOT_PAID_ORDER_COUNT", 0);

        androidx.constraintlayout.widget.b_2.b(notPaidOrderCount, "submitOrderSucess not paid order count: ", "JavaHandler");

        // The stored count defaults to 0, so with nothing saved the broadcast is sent. A stored
        // count of 2 sends nothing.
        if (notPaidOrderCount <= 0) {
            Intent intent = new Intent("com.vivo.space.action.UPDATE_NOT_PAID_ORDER_COUNT");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }
}
