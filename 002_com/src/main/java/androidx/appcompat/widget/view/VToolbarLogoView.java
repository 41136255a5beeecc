/*
 * A toolbar logo image that shrinks and grows with the toolbar's collapse animation. It keeps a
 * single CollapseItem pointing at itself, sized from the toolbar's logo settings. The collapse
 * machinery fetches that item through getCollapsingItem, then calls collapsingOthers, which turns
 * the item's current scale and anchor point into the image matrix. The item's expanded flag
 * follows the logo-scale switch and is written again on every request.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.view.menu.VToolbarChildViewWrapClickListener;

import com.torviria.widget.toolbar.VToolbar;

import app.collapse.CollapseItem;
import app.collapse.CollapseListener;
import app.collapse.CollapsingTextLayout;
import toolbar.icons.ToolbarUtils;

/**
 * ImageView显示Logo的收起展开的View
 */
public class VToolbarLogoView extends ImageView implements CollapseListener {
    private final VToolbar mVToolbar;
    /**
     * One item is reused for the whole life of the view; the collapse code reads and updates this
     * same instance.
     */
    private final CollapseItem mCollapsingItem = new CollapseItem();
    /**
     * Created on the first collapse step and reused for every later frame, so no allocation
     * happens per frame.
     */
    private Matrix mDrawMatrix = null;
    private boolean isLogoCollapsingScaleEnable = true;

    public VToolbarLogoView(Context context, VToolbar toolbar) {
        super(context);
        this.mVToolbar = toolbar;
        initCollapsedItem();
    }


    private void initCollapsedItem() {
        mCollapsingItem.setView(this);
        // Icon size is applied before the overall logo size; both values come from the toolbar.
        ToolbarUtils.applyLogoIconSize(mVToolbar, mCollapsingItem);
        ToolbarUtils.applyLogoSize(mVToolbar, mCollapsingItem);
        mCollapsingItem.setExpanded(isLogoCollapsingScaleEnable);
        mCollapsingItem.setAlignment(0);
    }

    /**
     * Example: an item scale of 0.5 with anchor point (0, 24) gives a matrix that halves the image
     * toward the point x=0, y=24.
     */
    private void updateIconWidthHeight() {
        float[] scale = {1.0f, 1.0f};
        CollapseItem collapsingItem = mCollapsingItem;
        if (collapsingItem != null && collapsingItem.getView() != null) {
            if (mDrawMatrix == null) {
                mDrawMatrix = new Matrix();
            }
            scale[0] = mCollapsingItem.getScale();
            // The same factor is used on both axes, so the logo keeps its aspect ratio while
            // collapsing.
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
        // The index is overwritten on every call, so the item always carries the type from the
        // latest request.
        mCollapsingItem.setIndex(type);
        mCollapsingItem.setExpanded(isLogoCollapsingScaleEnable);
        return mCollapsingItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the normal measure, so any prepare step sees the view's new measured size.
        collapsingPrepare(this);
    }


    public void setExpandCollapseSize(int[] size) {
    }

    public void setLogoCollapsingScaleEnable(boolean enable) {
        // The flag is stored as well as pushed to the item, because getCollapsingItem writes it to
        // the item again on every call.
        isLogoCollapsingScaleEnable = enable;
        if (mCollapsingItem == null) {
            return;
        }
        mCollapsingItem.setExpanded(enable);
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The caller's listener is wrapped through the toolbar before being registered.
        super.setOnClickListener(VToolbarChildViewWrapClickListener.getWrapListener(mVToolbar, l));
    }
}
