/*
 * Ends a credit pay flow on the page's signal. Gson maps the JSON into a UnionCreditPayResult,
 * which is posted as a UnionCreditPayResultEvent on the default EventBus, and then the host
 * activity is closed.
 */
package app.web.jsbridge;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import event.UnionCreditPayResultEvent;
import creditpay.UnionCreditPayResult;

final class UnionCreditPayCompleteHandler implements CallBack {

    final FragmentActivity activity;

    UnionCreditPayCompleteHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String param, String response) {
        try {
            LogUtils.debug("CashierJavaHandler", "unionCreditPayComplete data=" + param);
            LogUtils.debug("CashierJavaHandler", "unionCreditPayComplete response=" + response);

            UnionCreditPayResult result = new Gson().fromJson(param, UnionCreditPayResult.class);
            // The event is posted before the activity is finished, and a parse failure skips both
            // the post and the finish.
            EventBus.getDefault().post(new UnionCreditPayResultEvent(result));

            Activity act = activity;
            // A null activity only skips the finish; the event has already been posted.
            if (act != null) {
                act.finish();
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CashierJavaHandler", "unionCreditPayComplete error! ", e);
        }
    }

}
