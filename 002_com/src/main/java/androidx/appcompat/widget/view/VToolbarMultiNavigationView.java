/*
 * A toolbar image button that acts either as a collapsing logo or as a fixed-size navigation
 * button, chosen by a UI mode number. In mode 1, refreshWidthHeight turns collapse scaling off and
 * sizes the view from the toolbar's normal or land-style navigation minimums. In any other mode,
 * it turns scaling back on if enabled and reapplies the toolbar's logo sizes to the CollapseItem.
 * This refresh runs on attach, on a configuration change and on each mode switch. During a
 * collapse, the item's scale and anchor point become the image matrix, and icons load from a
 * symbol resource with a plain drawable fallback.
 */
package androidx.appcompat.widget.view;

import com.torviria.widget.toolbar.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.view.menu.VToolbarChildViewWrapClickListener;

import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.VToolbar;

import app.collapse.CollapseItem;
import app.collapse.CollapseListener;
import app.collapse.CollapsingTextLayout;
import symbol.SymbolDrawableFactory;
import toolbar.icons.IconManager;
import toolbar.icons.SymbolIconLoader;
import toolbar.icons.ToolbarUtils;

public class VToolbarMultiNavigationView extends ImageButton implements CollapseListener {
    private final VToolbar mVToolbar;
    private Context mContext;
    private Drawable mMultiNavigationIcon;
    /**
     * Read as [width, height]; the starting array is replaced in initAttr by the one the toolbar
     * utilities return.
     */
    private int[] mDefaultMinWidthHeight = new int[2];
    private int[] mDefaultMinWidthHeightLandstyle = new int[2];
    private int mMultiNavigationIconResId;
    /**
     * One item is reused for every collapse request; refreshWidthHeight and the getters change its
     * flags in place.
     */
    private final CollapseItem mCollapsingItem = new CollapseItem();
    private boolean isCollapsingScaleEnable = true;
    private Matrix mDrawMatrix = null;
    /**
     * 0 is logo mode (isUIModeLogo) and 1 is navigation mode (isUIModeNavi). Any other value gets
     * the logo path in refreshWidthHeight, but isUIModeLogo reports false for it.
     */
    private int mMultiViewUiMode = 0;


    public VToolbarMultiNavigationView(Context context, VToolbar toolbar) {
        this(context, null, R.attr.vToolbarNavigationButtonStyle, 0, toolbar);
    }


    public VToolbarMultiNavigationView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes, VToolbar toolbar) {
        super(context, attr, defStyleAttr, defStyleRes);
        this.mVToolbar = toolbar;
        initAttr();
        // Sizes are read before the collapse item is set up; both steps happen only once, here.
        initCollapsedItem();
    }

    private void initAttr() {
        mDefaultMinWidthHeight = ToolbarUtils.getNavigationViewMinSize(mVToolbar);
        mDefaultMinWidthHeightLandstyle = ToolbarUtils.getLandNavigationViewMinSize(mVToolbar);
    }

    private void initCollapsedItem() {
        mCollapsingItem.setView(this);
        ToolbarUtils.applyLogoIconSize(mVToolbar, mCollapsingItem);
        ToolbarUtils.applyLogoSize(mVToolbar, mCollapsingItem);
        mCollapsingItem.setExpanded(isCollapsingScaleEnable);
        mCollapsingItem.setAlignment(0);
    }

    private void refreshWidthHeight() {
        if (mMultiViewUiMode == 1) {
            // Scaling is turned off so that the fixed navigation size is not changed by the
            // collapse matrix.
            mCollapsingItem.setExpanded(false);
            final boolean isLand = mVToolbar.isLandStyle();
            // Example: with isLandStyle() true, index 0 of the land-style array is the width and
            // index 1 is the height; otherwise the normal pair is used.
            VViewUtils.setWidthHeight(this, isLand ? mDefaultMinWidthHeightLandstyle[0] : mDefaultMinWidthHeight[0],
                    isLand ? mDefaultMinWidthHeightLandstyle[1] : mDefaultMinWidthHeight[1]);
        } else {
            // Logo sizes are reapplied on each refresh, so the item picks up the toolbar's current
            // values after a rotation or a mode change.
            mCollapsingItem.setExpanded(isCollapsingScaleEnable);
            ToolbarUtils.applyLogoIconSize(mVToolbar, mCollapsingItem);
            ToolbarUtils.applyLogoSize(mVToolbar, mCollapsingItem);
        }
    }

    /**
     * Example: an item scale of 0.75 with anchor point (12, 12) gives a matrix that shrinks the
     * icon by a quarter toward that point.
     */
    private void updateIconWidthHeight() {
        float[] scale = {1.0f, 1.0f};
        CollapseItem collapsingItem = mCollapsingItem;
        if (collapsingItem != null && collapsingItem.getView() != null) {
            if (mDrawMatrix == null) {
                mDrawMatrix = new Matrix();
            }
            scale[0] = mCollapsingItem.getScale();
            // The same factor is used on both axes, so the icon keeps its aspect ratio.
            scale[1] = scale[0];

            float[] anchorPoint = mCollapsingItem.getAnchorPoint();
            mDrawMatrix.setScale(scale[0], scale[1], anchorPoint[0], anchorPoint[1]);
            setImageMatrix(mDrawMatrix);
        }
    }

    @Override
    public void collapsingOthers(float scale, int type) {
        updateIconWidthHeight();
    }

    @Override
    public void collapsingPrepare(View view) {
        // Only a TextView whose layout is a CollapsingTextLayout gets its state refreshed; any
        // other view passes through unchanged.
        if (view instanceof TextView) {
            Layout l = ((TextView) view).getLayout();
            if (l instanceof CollapsingTextLayout) {
                ((CollapsingTextLayout) l).updateState();
            }
        }
    }

    @Override
    public CollapseItem getCollapsingItem(float scale, int type) {
        // Index and expanded flag are rewritten on every call; navigation mode keeps scaling off.
        mCollapsingItem.setIndex(type);
        mCollapsingItem.setExpanded(isCollapsingScaleEnable && mMultiViewUiMode != 1);
        return mCollapsingItem;
    }

    /**
     * Returns the shared item as it is, without rewriting its index or its expanded flag.
     */
    public CollapseItem getCollapsingItem() {
        return mCollapsingItem;
    }

    public Drawable getMultiNavigationIcon() {
        return mMultiNavigationIcon;
    }

    public int getMultiNavigationIconResId() {
        return mMultiNavigationIconResId;
    }

    public boolean isUIModeLogo() {
        return mMultiViewUiMode == 0;
    }

    public boolean isUIModeNavi() {
        return mMultiViewUiMode == 1;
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the normal measure, so the prepare step sees the new measured size.
        collapsingPrepare(this);
    }


    /**
     * @param enable 设置是否开启Logo缩放
     */
    public void setCollapsingScaleEnable(boolean enable) {
        // Sets the expanded flag directly, even in navigation mode; the next refresh or
        // getCollapsingItem call forces it back to false while the mode is 1.
        isCollapsingScaleEnable = enable;
        if (mCollapsingItem == null) {
            return;
        }
        mCollapsingItem.setExpanded(enable);
    }


    public void setExpandCollapseSize(int[] size) {
    }

    public void setMultiNavigationIcon(Drawable icon) {
        mMultiNavigationIcon = icon;
        setImageDrawable(icon);
    }

    public void setMultiNavigationIconResId(int resId) {
        mMultiNavigationIconResId = resId;
        IconManager.getInstance();
        Drawable drawable = SymbolIconLoader.createSymbolIcon(resId, getContext());
        mMultiNavigationIcon = drawable;
        SymbolDrawableFactory.getInstance();
        // When the loader does not produce a symbol drawable, the id is resolved as an ordinary
        // drawable from this view's context.
        if (!SymbolDrawableFactory.isSymbol(drawable)) {
            mMultiNavigationIcon = getContext().getDrawable(resId);
        }
        // The stored field and the shown image always end up as the same drawable, whichever path
        // supplied it.
        setImageDrawable(mMultiNavigationIcon);
    }

    public void setMultiNavigationUImode(int mode) {
        // An unchanged mode returns early, so the view is not resized again.
        if (mMultiViewUiMode == mode) {
            return;
        }
        mMultiViewUiMode = mode;
        refreshWidthHeight();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The caller's listener is wrapped through the toolbar before being registered.
        super.setOnClickListener(VToolbarChildViewWrapClickListener.getWrapListener(mVToolbar, l));
    }
}
