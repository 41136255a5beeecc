/*
 * Base for dialogs that slide up from the bottom of the screen at a fixed height, and that keep
 * the view passed to any setContentView overload so subclasses can read it back. Window sizing
 * happens once, in onCreate. getContentView stays null until a content view is set, so a subclass
 * can use it to tell whether its layout has been inflated yet.
 */
package app.branotro;

import com.vivo.space.lib.R;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;


import app.device.DisplayUtil;
import app.dialog.SlidingDialog;
import app.screen.ScreenSizeUtil;

public class BottomDialogBase extends SlidingDialog {
    /**
     * Set by every setContentView overload and null until the first one runs.
     */
    private View contentView;

    public BottomDialogBase(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Final so subclasses cannot skip the window setup; it runs once, when the dialog is first
     * created.
     */
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        if (mWindow != null) {
            // Removes the decor view's default padding so the window can reach the screen edges.
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            mWindow.setWindowAnimations(R.style.space_lib_DialogBottom);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.height = DisplayUtil.dpToPx(getContext(), 407.0F);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // Width starts at the screen width and is then capped at the screen height, so it
            // never exceeds the shorter side: a 1080 by 2400 screen gives 1080, and the same
            // screen turned to 2400 by 1080 also gives 1080.
            lp.width = ScreenSizeUtil.getRealScreenWidth(getContext());
            int screenHeight = ScreenSizeUtil.getRealScreenHeight(getContext());;
            if (lp.width >= screenHeight) {
                lp.width = screenHeight;
            }
            mWindow.setAttributes(lp);
        }
        // A tap outside the window dismisses the dialog.
        setCanceledOnTouchOutside(true);
    }

    public final void setContentView(int layoutResID) {
        // The layout is inflated with no parent, so its root element's layout attributes are not
        // applied, and the window size set in onCreate governs instead.
        View mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        contentView = mContentView;
        super.setContentView(mContentView);
    }

    public final void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        contentView = view;
        super.setContentView(view, params);
    }

    public final void setContentView(@NonNull View view) {
        contentView = view;
        super.setContentView(view);
    }

    public final View getContentView() {
        return contentView;
    }
}
