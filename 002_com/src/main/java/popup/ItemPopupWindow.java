/*
 * Collects items as text-resource, listener and icon triples, then builds them into a vertical
 * white list of TextViews inside a focusable, full-width PopupWindow shown at the bottom of the
 * window's decor view. showPopup builds lazily on its first call or after release, so items added
 * after a build appear only once build runs again. Padding follows the compact flag and is
 * reapplied to the built views whenever the flag changes. The PopupWindow's own dismissal is
 * forwarded to the dialog-style listener.
 */
package popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list of choices that rises from the bottom of a screen: each item is a line of text with its
 * icon, tagged with its text's resource id and handed to its click listener. Built once, shown and
 * dismissed as often as needed; compact mode (small or crowded screens) uses less padding. The
 * dismiss listener, when given, hears each dismissal.
 */
public class ItemPopupWindow {
    /**
     * Both values are dp, converted to pixels when applied; items get twice the value left and
     * right, so 16 dp gives 32 dp sides, 16 dp top and bottom and a 16 dp icon gap.
     */
    private static final int PADDING_DP = 16;
    private static final int COMPACT_PADDING_DP = 8;

    private final Activity activity;
    private final Window window;
    private final DialogInterface.OnDismissListener dismissListener;
    /**
     * Each entry is {Integer text resource, OnClickListener, Drawable or null}; build reads them
     * by index and casts, so the order set in addItem must hold.
     */
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    /**
     * Views from the latest build, kept so applyPadding can restyle them later; cleared at each
     * build so a rebuild drops the old views.
     */
    private final ArrayList<TextView> itemViews = new ArrayList<TextView>();
    /**
     * Null until the first build and again after release.
     */
    private PopupWindow popup;
    private boolean compact;

    public ItemPopupWindow(Activity activity, Window window, DialogInterface.OnDismissListener dismissListener) {
        this.activity = activity;
        this.window = window;
        this.dismissListener = dismissListener;
    }

    public void addItem(int textRes, View.OnClickListener listener, Drawable icon) {
        items.add(new Object[] { textRes, listener, icon });
    }

    public void build() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        itemViews.clear();
        for (Object[] item : items) {
            TextView view = new TextView(activity);
            int textRes = (Integer) item[0];
            view.setText(textRes);
            // The tag carries the text resource id, so one listener shared by several items can
            // tell them apart through getTag().
            view.setTag(textRes);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setOnClickListener((View.OnClickListener) item[1]);
            Drawable icon = (Drawable) item[2];
            if (icon != null) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so
                // without this the icon would have no size.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                view.setCompoundDrawables(icon, null, null, null);
            }
            list.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            itemViews.add(view);
        }
        // Applied after the loop so the new views get the current mode, even when setCompactMode
        // ran before build and found no views.
        applyPadding();
        // Focusable, so it takes key and touch focus; the background drawable together with
        // outside touchable lets a tap outside close it.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    // No DialogInterface exists here, so the listener receives null and must not
                    // use its argument.
                    dismissListener.onDismiss(null);
                }
            }
        });
    }

    public void setCompactMode(boolean compact) {
        this.compact = compact;
        applyPadding();
    }

    private void applyPadding() {
        // For example compact mode at density 2.0 gives 8 dp as 16 px: 32 px sides, 16 px top and
        // bottom; the cast truncates.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                compact ? COMPACT_PADDING_DP : PADDING_DP, activity.getResources().getDisplayMetrics());
        for (TextView view : itemViews) {
            view.setPadding(padding * 2, padding, padding * 2, padding);
            view.setCompoundDrawablePadding(padding);
        }
    }

    public void showPopup() {
        if (popup == null) {
            build();
        }
        // Does nothing when already showing, and skips a finishing activity so the popup is not
        // attached to a window that is going away.
        if (!popup.isShowing() && !activity.isFinishing()) {
            popup.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** The items are laid out anew (after a configuration change) on the next show. */
    public void resetLayout() {
        if (popup != null) {
            // Only asks the existing content for a new layout; the popup, its items and listeners
            // stay as built.
            popup.getContentView().requestLayout();
        }
    }

    /**
     * The items stay kept, so the next showPopup builds a fresh popup from them.
     */
    public void release() {
        dismissPopup();
        popup = null;
    }
}
