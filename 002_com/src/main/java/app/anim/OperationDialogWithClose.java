/*
 * VOperationDialog whose getText falls back to a localized close string from the application
 * resources whenever its own text field is empty.
 */
package app.anim;

import android.content.Context;
import android.content.res.Resources;

import com.torviria.widget.voperationdialog.VOperationDialog;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;

/**
 * 未设置文本时使用默认的“关闭”文案的VOperationDialog
 */
public class OperationDialogWithClose extends VOperationDialog {

    private String closeText = "";

    public OperationDialogWithClose(final Context context) {
        super(context);
    }

    @Override
    public final String getText() {
        // closeText starts as an empty string, so each call returns the resource string while it
        // stays empty.
        if (closeText.length() == 0) {
            Resources r = BaseApplication.getInstance().getResources();
            return r.getString(R.string.space_lib_close);
        }
        return closeText;
    }

}
