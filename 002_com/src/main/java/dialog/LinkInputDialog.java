package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The composer's dialog for entering a link: its content is the custom view, shown full width at
 * the bottom of the window, raised by the offset, with the keyboard up.
 */
public class LinkInputDialog extends Dialog {
    private View customView;
    private int offsetY;

    public LinkInputDialog(Context context, View customView) {
        super(context);
        this.customView = customView;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    /**
     * A plain window (no title, transparent frame) at the bottom, resized above the keyboard.
     */
    public void applyStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Distance in pixels from the bottom of the window.
     */
    public void setOffset(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Puts the custom view in and sizes the window; call after the setters, before show().
     */
    public void build() {
        if (customView != null) {
            setContentView(customView);
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.y = offsetY;
            window.setAttributes(lp);
        }
    }
}
