package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.widget.toolbar.VToolbar;

import java.util.HashMap;
import java.util.Map;

import toolbar.icons.IconResourceRegistry;

/**
 * The app's title bar: VToolbar with a back button, a title, and on the right either one text
 * button ("right first text") or icons ("right first icon" and any added ones), each a menu item
 * of the inner toolbar shown as its own view.
 */
public class SpaceVToolbar extends VToolbar {

    /**
     * The view id of the right first icon or text.
     */
    public int rightFirstIconId = View.generateViewId();

    /**
     * The view id of the right second icon slot; p, O0, v and s0 take these view ids.
     */
    public int rightSecondIconId = View.generateViewId();

    private final Map<Integer, View> rightViews = new HashMap<>();
    private int rightFirstItemId;
    private int nextItemId = 1;
    private View divider;

    public SpaceVToolbar(Context context) {
        super(context);
    }

    public SpaceVToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceVToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Title

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleColor(int color) {
        getTitleTextView().setTextColor(color);
    }

    public void setToolbarColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Shows or hides a hairline under the bar.
     */
    public void setTitleDividerVisible(boolean visible) {
        if (divider == null) {
            if (!visible) {
                return;
            }
            divider = new View(getContext());
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), com.vivo.space.lib.R.color.color_e5e5e5));
            addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        }
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the bar blurs what scrolls under it: the widget library does where the system
     * supports it.
     */
    public boolean isBlurEnable() {
        return VBlurUtils.isTorviRiaSupportBlur(getContext());
    }

    /** The blurred background's alpha as content scrolls under the bar. */
    public void setBlurAlpha(float alpha) {
        G0(alpha);
    }

    /** The hairline's alpha as content scrolls under the bar. */
    public void setDividerAlpha(float alpha) {
        if (divider != null) {
            divider.setAlpha(alpha);
        }
    }

    // Back button

    public void setNavigationClickListener(View.OnClickListener listener) {
        B0(listener);
    }

    public void setNavigationListener(View.OnClickListener listener) {
        B0(listener);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        B0(listener);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        B0(listener);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        B0(listener);
    }

    public void setLeftIconListener(View.OnClickListener listener) {
        B0(listener);
    }

    public void setNavigationIcon(int iconRes) {
        R().setNavigationIcon(iconRes);
    }

    public void setLeftIconResource(int iconRes) {
        setNavigationIcon(iconRes);
    }

    /**
     * Hides the back button, or brings back the default one.
     */
    public void setLeftIconVisible(boolean visible) {
        setNavigationType(visible ? NAVIGATION_BACK : NAVIGATION_NONE);
        if (visible) {
            R().setDefaultNavigationIcon(true);
        }
    }

    public void setNavigationIconColor(int color) {
        Drawable icon = R().getNavigationIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(color);
            R().setNavigationIcon(icon);
        }
    }

    // Right side

    public ViewGroup getMenuView() {
        return getMenuLayout();
    }

    public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        R().setOnMenuItemClickListener(listener);
    }

    /**
     * Adds an icon at the right and returns the id to update or find it by; a tap on it goes to
     * the menu item click listener as that item.
     */
    public int addRightIcon(Drawable drawable) {
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(drawable);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int itemId = addRightView(icon);
        icon.setOnClickListener(v -> R().getMenu().performIdentifierAction(itemId, 0));
        return itemId;
    }

    public View getRightIconView(int itemId) {
        return rightViews.get(itemId);
    }

    /**
     * Replaces the icon of an added item and gives it the width in pixels.
     */
    public void updateRightIcon(Drawable drawable, int itemId, int width) {
        View view = rightViews.get(itemId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && width > 0) {
                lp.width = width;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * A text button at the right in the colour, replacing any right icon or text.
     */
    public void setRightFirstText(String text, int color, View.OnClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(listener);
        setRightFirst(textView);
    }

    public void setMenuText(String text, int color, View.OnClickListener listener) {
        setRightFirstText(text, color, listener);
    }

    public View getRightFirstText() {
        View view = rightViews.get(rightFirstItemId);
        return view instanceof TextView ? view : null;
    }

    /** iconRes is a drawable or one of the toolbar's icon codes (3860 share, ...), as for the edit buttons. */
    public void setRightFirstIcon(int iconRes) {
        int resolved = IconResourceRegistry.resolveIconRes(getContext(), K(), iconRes);
        setRightFirstIcon(ContextCompat.getDrawable(getContext(), resolved != 0 ? resolved : iconRes));
    }

    public void setRightFirstIcon(Drawable drawable) {
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(drawable);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setRightFirst(icon);
    }

    public void setRightFirstIcon(Drawable drawable, View.OnClickListener listener) {
        setRightFirstIcon(drawable);
        setRightFirstIconListener(listener);
    }

    /**
     * Replaces the drawable of the right first icon, keeping its listener.
     */
    public void updateRightFirstIcon(Drawable drawable) {
        View view = getRightFirstIcon();
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            setRightFirstIcon(drawable);
        }
    }

    public View getRightFirstIcon() {
        View view = rightViews.get(rightFirstItemId);
        return view instanceof ImageView ? view : null;
    }

    public void setRightFirstIconListener(View.OnClickListener listener) {
        View view = getRightFirstIcon();
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * One icon at the right, replacing any right icon or text.
     */
    public void setRightSingleIconResource(int iconRes, View.OnClickListener listener) {
        clearRight();
        setRightFirstIcon(iconRes);
        setRightFirstIconListener(listener);
    }

    /**
     * One drawable icon at the right, replacing any right icon or text.
     */
    public void setRightSingleIconWithListener(Drawable drawable, View.OnClickListener listener) {
        clearRight();
        setRightFirstIcon(drawable, listener);
    }

    public void setRightFirstEnabled(boolean enabled) {
        View view = rightViews.get(rightFirstItemId);
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.3f);
        }
    }

    /**
     * Shows or hides the right first icon or text button, keeping it and its listener.
     */
    public void setRightButtonVisible(boolean visible) {
        View view = rightViews.get(rightFirstItemId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes the right icon whose view id is viewId.
     */
    public void s0(int viewId) {
        for (Map.Entry<Integer, View> entry : rightViews.entrySet()) {
            if (entry.getValue().getId() == viewId) {
                R().getMenu().removeItem(entry.getKey());
                rightViews.remove(entry.getKey());
                if (entry.getKey() == rightFirstItemId) {
                    rightFirstItemId = 0;
                }
                return;
            }
        }
    }

    /**
     * Whether a right icon with the view id is shown.
     */
    public boolean v(int viewId) {
        return findRightView(viewId) != null;
    }

    /**
     * Replaces the drawable of the right icon with the view id.
     */
    public void O0(int viewId, int iconRes) {
        View view = findRightView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(iconRes);
        }
    }

    /**
     * Adds a right icon (a drawable resource) with the view id, at the order given (0 first).
     */
    public void p(int iconRes, int viewId, int order) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setId(viewId);
        int itemId = nextItemId++;
        MenuItem item = R().getMenu().add(Menu.NONE, itemId, order, "");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setActionView(icon);
        rightViews.put(itemId, icon);
    }

    /**
     * Two icons at the right, replacing any right icon or text: the first one (rightFirstIconId)
     * and the second one (rightSecondIconId), each with its listener.
     */
    public void setRightDoubleIcon(Drawable first, Drawable second, View.OnClickListener firstListener,
            View.OnClickListener secondListener) {
        clearRight();
        setRightFirstIcon(first, firstListener);
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(second);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setId(rightSecondIconId);
        icon.setOnClickListener(secondListener);
        addRightView(icon);
    }

    public View getRightSecondIcon() {
        return findRightView(rightSecondIconId);
    }

    private View findRightView(int viewId) {
        for (View view : rightViews.values()) {
            if (view.getId() == viewId) {
                return view;
            }
        }
        return null;
    }

    private void setRightFirst(View view) {
        if (rightFirstItemId != 0) {
            R().getMenu().removeItem(rightFirstItemId);
            rightViews.remove(rightFirstItemId);
        }
        view.setId(rightFirstIconId);
        rightFirstItemId = addRightView(view);
    }

    private int addRightView(View view) {
        int itemId = nextItemId++;
        MenuItem item = R().getMenu().add(Menu.NONE, itemId, Menu.NONE, "");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setActionView(view);
        rightViews.put(itemId, view);
        return itemId;
    }

    private void clearRight() {
        for (Integer itemId : rightViews.keySet()) {
            R().getMenu().removeItem(itemId);
        }
        rightViews.clear();
        rightFirstItemId = 0;
    }
}
