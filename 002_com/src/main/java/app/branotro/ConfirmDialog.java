package app.branotro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * The success dialog of the e-warranty pages (claim, buy, exchange): it shows the success view it
 * is given, centred on a transparent window. The view's own close button dismisses it through the
 * MultiInterfaceListener that wraps this dialog.
 */
public final class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, View contentView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);
    }
}
