/*
 * Handles a tap on a selectable card row. It posts a DataEvent carrying that row's SubWay on the
 * default EventBus, then cancels the dialog that owns the row's adapter.
 */
package cashier.credit;

import android.view.View;

import app.ui.DialogUtils;
import event.DataEvent;
import org.greenrobot.eventbus.EventBus;
import payment.bean.SubWay;

final class CardItemClickListener implements View.OnClickListener {
    final CreditCardAdapter adapter;
    final SubWay subWay;

    CardItemClickListener(CreditCardAdapter adapter, SubWay subWay) {
        this.adapter = adapter;
        this.subWay = subWay;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new DataEvent(subWay));
        DialogUtils.cancelDialog(adapter.dialog);
    }
}
