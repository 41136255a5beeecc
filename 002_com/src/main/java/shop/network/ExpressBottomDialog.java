package shop.network;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.dialog.SlidingDialog;

import com.vivo.space.component.R;
import com.vivo.space.branotro.EwarrantExpressBaseActivity;

/**
 * Bottom sheet that spans the full width. Its height comes from setDialogHeight, or wraps the
 * content when no height is set.
 */
public class ExpressBottomDialog extends SlidingDialog {

    private int dialogHeight = 0;
    private View contentView;

    public ExpressBottomDialog(EwarrantExpressBaseActivity activity) {
        super(activity, R.style.space_component_common_dialog);
    }

    public final View getContentView() {
        return contentView;
    }

    /**
     * Read only in onCreate, so call this before the dialog is first shown. Zero means wrap
     * content.
     */
    public final void setDialogHeight(int height) {
        dialogHeight = height;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        if (win != null) {
            // Clearing the decor padding lets MATCH_PARENT reach both screen edges.
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setWindowAnimations(com.vivo.space.lib.R.style.space_lib_DialogBottom);
            WindowManager.LayoutParams lp = win.getAttributes();
            if (dialogHeight != 0) {
                lp.height = dialogHeight;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
            win.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Tapping outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Every setContentView overload records the view, so getContentView returns null until one of
     * them has been called.
     */
    @Override
    public final void setContentView(int layoutResId) {
        View inflate = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        contentView = inflate;
        super.setContentView(inflate);
    }

    @Override
    public final void setContentView(@NonNull View view, ViewGroup.LayoutParams layoutParams) {
        contentView = view;
        super.setContentView(view, layoutParams);
    }

    @Override
    public final void setContentView(@NonNull View view) {
        contentView = view;
        super.setContentView(view);
    }
}
