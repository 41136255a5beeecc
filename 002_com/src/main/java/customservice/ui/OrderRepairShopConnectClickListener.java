/*
 * Reacts to a tap on the repair shop's contact entry by calling the shop's phone number. The
 * card's phone text is split on "/" into numbers. A single non-empty number is dialled directly
 * through CallUtil. Several numbers are put in a list dialog, wired to MakeCallDialogListener for
 * the choice and DismissDialogListener for cancel. Nothing happens when the text is empty or the
 * hosting Activity is finishing or destroyed.
 */
package customservice.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.u_2;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.service.jsonparser.customservice.OrderRepairDetailInfoCard;
import com.vivo.space.service.widget.customservice.delegate.OrderRepairDetailDelegate;

import kotlin.text.StringsKt;

import app.dialog.CallUtil;
import app.dimen.ResourceUtils;

public final class OrderRepairShopConnectClickListener implements View.OnClickListener {

    public final OrderRepairDetailInfoCard orderCard;
    public final OrderRepairDetailDelegate delegate;
    public final Context context;

    public OrderRepairShopConnectClickListener(OrderRepairDetailInfoCard orderCard, OrderRepairDetailDelegate delegate, Context context) {
        this.orderCard = orderCard;
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LogUtils.d("OrderRepairDetailDelegate", "setMoreClickListener shopConnect setOnClickListener");
        String phoneText = orderCard.getNewPhone();
        // An empty phone text ends the tap right after the log line.
        if (!TextUtils.isEmpty(phoneText)) {
            // Kotlin split on "/" with no limit. For example, "111/222" gives ["111", "222"], and
            // a text with no "/" gives one element holding the whole text.
            String[] phones = StringsKt.split(phoneText, new String[]{"/"}, false, 0).toArray(new String[0]);
            LogUtils.d("OrderRepairDetailDelegate", "showMakeCallDialog");
            if (phones != null && phones.length != 0) {
                // Only an Activity context is checked here; other contexts skip this check. A
                // finishing or destroyed Activity cannot host the dialog, so the tap is dropped.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        LogUtils.d("OrderRepairDetailDelegate", "showMakeCallDialog activity is finishing");
                        return;
                    }
                }
                // Single-number case. For example, "111" splits to ["111"] and is dialled with no
                // dialog in between.
                if (phones.length == 1 && !TextUtils.isEmpty(phones[0])) {
                    LogUtils.d("OrderRepairDetailDelegate", "showMakeCallDialog size = 1");
                    CallUtil.makeCall(context, phones[0]);
                } else {
                    // Several numbers: let the user pick one from a list dialog
                    SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -4);
                    builder.W(com.vivo.space.service.R.string.space_service_cts_order_repair_call_phone);
                    // The same phones array goes to the builder and to MakeCallDialogListener, so
                    // both see the numbers in the same order.
                    builder.J(phones, new MakeCallDialogListener(context, phones));
                    builder.M(com.vivo.space.service.R.string.space_service_cancel, new DismissDialogListener());
                    u_2 dialog = builder.G_2();
                    VButton button = dialog.f(-2);
                    // The button lookup can return null. In that case the colour step is skipped
                    // and the dialog still opens.
                    if (button != null) {
                        if (androidx.collection.e_2.c(context)) {
                            button.O(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_546fff));
                        } else {
                            button.O(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff));
                        }
                    }
                    // The dialog is shown only if it is not already on screen.
                    if (!dialog.isShowing()) {
                        LogUtils.d("OrderRepairDetailDelegate", "showMakeCallDialog show");
                        dialog.show();
                    }
                }
            } else {
                LogUtils.d("OrderRepairDetailDelegate", "showMakeCallDialog return");
            }
        }
    }

}
