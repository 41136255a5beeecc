/*
 * Wraps a progress dialog that is built lazily from a builder created in the constructor. The
 * first show builds the dialog with the message; later calls reuse it, change only the text, and
 * show it again. Before that first show, isShowing returns false and dismiss and
 * setDismissListener do nothing. Exceptions from show and dismiss are logged, not thrown.
 */
package app.anim;

import android.app.Activity;
import android.content.Context;

import app.screen.DialogUtils;
import com.torviria.widget.dialog.u_2;
import com.torviria.widget.dialog.w_2;
import com.vivo.space.component.BaseActivity;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 进度条对话框的封装
 */
public final class ProgressBarDialog {
    private final w_2 builder;
    private u_2 progressDialog;

    private final Context context;

    public ProgressBarDialog(Context context) {

        // Off vivo phones the night dialog style is passed; on vivo phones the builder gets -1.
        builder = new w_2(context, !AppInfoUtils.isVivoPhone() ? R.style.space_lib_DialogNightTheme_Out : -1);
        DialogUtils.enableCustomFlag();
        this.context = context;
    }

    public void show(String message) {
        try {
            // The context must be an Activity: any other type makes this cast throw, and the catch
            // below only logs it.
            if (((Activity) context).isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                builder.Z(message);
                progressDialog = builder.G_2();
                progressDialog.setCanceledOnTouchOutside(false);
            } else {
                if (builder.e() != null) {
                    builder.e().setText(message);
                }
            }
            // A dialog already on screen is dismissed first, so it is shown again with the new
            // text.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SpaceVProgressBarDialog", "show exception", e);
        }
    }

    public boolean isShowing() {
        if (progressDialog == null) {
            return false;
        } else {
            return progressDialog.isShowing();
        }
    }

    public void dismiss() {
        final Context activity = context;
        try {
            if (progressDialog == null) {
                return;
            }
            if (!(activity instanceof Activity)) {
                return;
            }
            if (((Activity) activity).isDestroyed()) {
                return;
            }
            if (((Activity) activity).isFinishing()) {
                return;
            }
            if (!progressDialog.isShowing()) {
                return;
            }
            progressDialog.dismiss();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SpaceVProgressBarDialog", "dismiss exception", e);
        }
    }

    public void setDismissListener(BaseActivity listener) {
        // The listener can only be attached after show has built the dialog; earlier calls are
        // dropped, not stored.
        if (progressDialog == null) {
            return;
        }
        if (!((Activity) context).isFinishing()) {
            progressDialog.setOnDismissListener(listener);
        }
    }
}
