/*
 * Wraps this layout's inflated content with a title header chosen by the merged ROM version. The
 * constructor saves the XML attributes and picks a mode, and onFinishInflate builds the matching
 * header from those same attributes. ROM 14 and above gets a VToolbar. ROM 11 to 11.5 gets a
 * VHoldingLayout that takes over the existing children. Any other version gets a BbkTitleView.
 * Menu item clicks are reported as not handled.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.vivo.common.BbkTitleView;
import com.vivo.common.animation.HoldingLayout;

/**
 * Picks a BbkTitleView, a VHoldingLayout or a VToolbar as title layout depending on the ROM version.
 */
@Deprecated
@RestrictTo(RestrictTo.Scope.TESTS)
public class VToolBarMergeOSTitleLayout extends LinearLayout implements VToolbarInternal.OnMenuItemClickListener {
    /**
     * Codes held in layoutMode, only compared for equality, so they matter only in being distinct.
     */
    protected static final int BBK_TITLE_VIEW = 4080;
    protected static final int BBK_TOOLBAR = 4081;
    protected static final int VTOOLBAR = 4082;
    protected int layoutMode = 0;
    private Context context;// 上下文
    private VToolbar toolbar;// 标题栏
    private VHoldingLayout holdingLayout;// 渐变头

    /**
     * Saved so onFinishInflate can build the header with the same XML attributes this layout
     * received.
     */
    private AttributeSet attributeSet;

    static {
        // Reads BbkTitleView's right icon indices; the values are unused.
        int rightIconFirst = BbkTitleView.RIGHT_ICON_FIRST;
        int rightIconSec = BbkTitleView.RIGHT_ICON_SEC;
    }

    public VToolBarMergeOSTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        int width = VResUtils.getDimensionPixelSize(context, com.torviria.widget.toolbar.R.dimen.torviria_vtoolbar_menu_item_width_rom13_5);// 图标宽度
        int height = VResUtils.getDimensionPixelSize(context, com.torviria.widget.toolbar.R.dimen.torviria_vtoolbar_menu_item_height_rom13_5);// 图标高度
        this.attributeSet = attrs;
        float mergedRomVersion = VRomVersionUtils.getMergedRomVersion(context);
        // Example: 13.5 fails both tests and falls to BBK_TITLE_VIEW, 11.5 meets the inclusive
        // upper bound and gives BBK_TOOLBAR, and 14.0 gives VTOOLBAR.
        if (mergedRomVersion >= 14.0f) {
            layoutMode = VTOOLBAR;
        } else if ((mergedRomVersion >= 11.0f) && (mergedRomVersion <= 11.5f)) {
            layoutMode = BBK_TOOLBAR;
        } else {
            layoutMode = BBK_TITLE_VIEW;
        }
        // Vertical so a header added at index 0 sits above the inflated content.
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        // Full width with content height, switched to fill the parent only in holding mode.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int layoutMode = this.layoutMode;
        final AttributeSet attr = this.attributeSet;
        final Context context = this.context;
        if (layoutMode == BBK_TITLE_VIEW) {
            BbkTitleView titleView = new BbkTitleView(context, attr);
            addView(titleView, 0, params);
        } else if (layoutMode == BBK_TOOLBAR) {
            holdingLayout = new VHoldingLayout(context, attr);
            params.height = LayoutParams.MATCH_PARENT;
            final int childCount = getChildCount();
            // Each pass takes index 0 because removing a child shifts the rest down, and
            // childCount is read before holdingLayout is added, so the loop moves exactly the
            // inflated children.
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(0);
                if (null != childView && childView != holdingLayout) {
                    if (null != childView.getParent()) {
                        ((ViewGroup) childView.getParent()).removeView(childView);
                    }
                    ((ViewGroup) holdingLayout).addView(childView);
                }
            }
            addView(holdingLayout, params);
            // Called by hand because a view built in code is never finished by the inflater, so
            // this lets the holding layout set itself up from the children it now holds.
            holdingLayout.onFinishInflate();
            BbkTitleView titleView = (BbkTitleView) ((HoldingLayout) holdingLayout).getHeaderSubViews().get("BbkTitleView");
        } else {
            toolbar = new VToolbar(context, attr);
            addView(toolbar, 0, params);
            // Called by hand for the same reason, since this toolbar is created in code rather
            // than inflated.
            toolbar.onFinishInflate();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // False reports the click as not consumed.
        boolean res = false;
        return res;
    }


}
