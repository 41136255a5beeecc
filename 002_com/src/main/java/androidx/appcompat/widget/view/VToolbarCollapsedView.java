/*
 * A toolbar collapse button: an image button that takes its icon from the caller and its size from
 * the toolbar's navigation-button dimensions. Both the normal and the land-style minimum width and
 * height are read once, in the constructor. Each time the view attaches or the configuration
 * changes, the toolbar's current isLandStyle flag picks which pair to apply. The icon comes either
 * straight from a Drawable or from a resource id, where a symbol icon is tried first and the plain
 * drawable resource is the fallback.
 */
package androidx.appcompat.widget.view;

import com.torviria.widget.toolbar.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.VToolbar;

import symbol.SymbolDrawableFactory;
import toolbar.icons.IconManager;
import toolbar.icons.SymbolIconLoader;
import toolbar.icons.ToolbarUtils;

public class VToolbarCollapsedView extends ImageButton {
    /**
     * Source of both size pairs and of the land-style flag; it is read during construction, so it
     * must be non-null when the constructor runs.
     */
    private final VToolbar mVToolbar;
    private Context mContext;
    private Drawable mCollapseIcon;
    private int mDefaultMinWidth = 0;
    private int mDefaultMinHeight = 0;
    private int mDefaultMinWidthLandstyle = 0;
    private int mDefaultMinHeightLandstyle = 0;
    private int mCollapseIconResId;

    public VToolbarCollapsedView(Context context, VToolbar toolbar) {
        this(context, null, R.attr.vToolbarNavigationButtonStyle, 0, toolbar);
    }

    public VToolbarCollapsedView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes, VToolbar toolbar) {
        super(context, attr, defStyleAttr, defStyleRes);
        this.mVToolbar = toolbar;
        // Sizes are captured only here, so later changes to the toolbar's navigation sizes reach
        // this view only if a new one is built.
        initAttr();
    }

    private void initAttr() {
        // Each returned array is read as [width, height]; the second call replaces the reference,
        // so the first array is not kept.
        int[] widthHeight = ToolbarUtils.getNavigationViewMinSize(mVToolbar);
        mDefaultMinWidth = widthHeight[0];
        mDefaultMinHeight = widthHeight[1];
        widthHeight = ToolbarUtils.getLandNavigationViewMinSize(mVToolbar);
        mDefaultMinWidthLandstyle = widthHeight[0];
        mDefaultMinHeightLandstyle = widthHeight[1];
    }

    private void refreshWidthHeight() {
        boolean isLand = mVToolbar.isLandStyle();
        // Example: with isLandStyle() true, the land-style width and height are applied, otherwise
        // the normal ones; nothing else is recomputed.
        VViewUtils.setWidthHeight(this, isLand ? mDefaultMinWidthLandstyle : mDefaultMinWidth,
                isLand ? mDefaultMinHeightLandstyle : mDefaultMinHeight);
    }

    public Drawable getCollapseIcon() {
        return mCollapseIcon;
    }

    public int getCollapseIconResId() {
        return mCollapseIconResId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshWidthHeight();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshWidthHeight();
    }

    /**
     * Only the drawable is stored, so getCollapseIconResId keeps returning whatever id was set
     * last, if any.
     */
    public void setCollapseIcon(Drawable icon) {
        mCollapseIcon = icon;
        setImageDrawable(icon);
    }

    /**
     * Records the id first, so the getter reports it even when the drawable ends up coming from
     * the fallback path.
     */
    public void setCollapseIconResId(int resId) {
        mCollapseIconResId = resId;
        IconManager.getInstance();
        Drawable drawable = SymbolIconLoader.createSymbolIcon(mCollapseIconResId, getContext());
        SymbolDrawableFactory.getInstance();
        mCollapseIcon = drawable;
        // When the loader does not produce a symbol drawable, the id is resolved as an ordinary
        // drawable from this view's context instead.
        if (!SymbolDrawableFactory.isSymbol(drawable)) {
            mCollapseIcon = getContext().getDrawable(mCollapseIconResId);
        }
        setImageDrawable(mCollapseIcon);
    }
}
