package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.toolbar.VToolbar;

import java.util.ArrayList;

import app.grid.ResponsiveCalculate;
import app.grid.ResponsiveState;

/**
 * The bar inside the library's toolbar: the platform Toolbar with a highlight line along its
 * bottom, a landscape size, and title lines that fit the space left by the buttons.
 */
public class VToolbarInternal extends Toolbar {
    public ResponsiveState mResponsiveState;
    private final Paint highlightPaint = new Paint();
    private int actionButtonMargin;
    private boolean landscape;
    private ViewGroup customTitleLayout;
    private ImageButton multiNavButton;

    public VToolbarInternal(Context context) {
        this(context, null);
    }

    public VToolbarInternal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResponsiveState = ResponsiveCalculate.resolveResponsiveState(context);
        highlightPaint.setStrokeWidth(VPixelUtils.dp2Px(context, 0.5f));
        setWillNotDraw(false);
    }

    /** The toolbar this bar belongs to, if any. */
    public VToolbar getVToolbar() {
        return getParent() instanceof VToolbar ? (VToolbar) getParent() : null;
    }

    public ViewGroup getMenuLayout() {
        return mMenuView;
    }

    public View getLogoView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof android.widget.ImageView && !(child instanceof ImageButton)) {
                return child;
            }
        }
        return null;
    }

    /** The layout a custom title sits in, once one is set. */
    public ViewGroup getCustomTitleLayout() {
        return customTitleLayout;
    }

    public void setCustomTitleLayout(ViewGroup layout) {
        if (customTitleLayout != null) {
            removeView(customTitleLayout);
        }
        customTitleLayout = layout;
        if (layout != null) {
            addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The second navigation button (multi-window back), once one is set. */
    public ImageButton getMultiNavButtonView() {
        return multiNavButton;
    }

    /** The colour of the line along the bottom; 0 hides it. */
    public void updateHighlightColor(int color) {
        highlightPaint.setColor(color);
        invalidate();
    }

    /** Space between the action buttons. */
    public void setActionButtonMargin(int margin) {
        actionButtonMargin = margin;
        if (mMenuView == null) {
            return;
        }
        for (int i = 0; i < mMenuView.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = mMenuView.getChildAt(i).getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).setMarginStart(i == 0 ? 0 : margin);
            }
        }
    }

    /** Whether the navigation icon is the library's default back arrow. */
    public void setDefaultNavigationIcon(boolean isDefault) {
        setNavigationContentDescription(isDefault
                ? getContext().getString(com.torviria.widget.toolbar.R.string.torviria_vtoolbar_accessibility_back_rom14_0) : null);
    }

    /** Landscape bars are lower; a title then takes one line. */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        adjustTitleTextMaxLines();
    }

    public void setTitleTextSize(int unit, float size) {
        TextView title = getTitleTextView();
        if (title != null) {
            title.setTextSize(unit, size);
        }
    }

    /** A title takes two lines only when there's no subtitle and the bar isn't in landscape. */
    public void adjustTitleTextMaxLines() {
        TextView title = getTitleTextView();
        if (title != null) {
            CharSequence subtitle = getSubtitle();
            title.setMaxLines(landscape || (subtitle != null && subtitle.length() > 0) ? 1 : 2);
        }
    }

    /** The subtitle's size (px) and colour; rotated (landscape) bars keep one line. */
    public void updateSubtitle(int textSizePx, int color, boolean rotated) {
        TextView subtitle = getSubtitleTextView();
        if (subtitle != null) {
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            subtitle.setTextColor(color);
            subtitle.setMaxLines(1);
        }
        setLandscape(rotated);
    }

    /** Re-applies the navigation icon and the pending menu icons at the current size. */
    public void updateIconSize(int navigationIconId, ArrayList<?> pendingItems) {
        if (navigationIconId != 0) {
            setNavigationIcon(navigationIconId);
        }
        if (mMenuView != null) {
            mMenuView.requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlightPaint.getColor() != 0) {
            float y = getHeight() - highlightPaint.getStrokeWidth() / 2;
            canvas.drawLine(0, y, getWidth(), y, highlightPaint);
        }
    }
}
