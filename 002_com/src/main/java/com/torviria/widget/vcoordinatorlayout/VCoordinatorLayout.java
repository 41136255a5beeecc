/*
 * Extends CoordinatorLayout with settings read once from styled attributes in the constructor and
 * exposed through final getters. Two lookups are lazy and cached in fields. getAppBarLayout finds
 * the first VAppBarLayout among the direct children. getTargetScrollView finds the view with the
 * configured scroll-view id, searching the current page of a configured ViewPager or ViewPager2
 * first when one is found. Window insets still reach the children through the base dispatch, but
 * the caller always gets back the insets it passed in.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import callback.IVCommonLayoutViewpagerSwitchBlurCallback;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VViewUtils;

public class VCoordinatorLayout extends CoordinatorLayout {
    /**
     * Starts as true, and the matching attribute read in the constructor can turn it off.
     */
    private boolean appBarInterceptTouchEvent;
    /**
     * Cache for getAppBarLayout; stays null until a VAppBarLayout direct child is found.
     */
    private VAppBarLayout appBarLayout;
    /**
     * Id searched for by getTargetScrollView; -1 when the attribute is absent.
     */
    @IdRes
    private int scrollViewId;
    /**
     * Height in pixels from the attribute, or -1 when it is absent; this class only stores and
     * returns it.
     */
    private int breakPointHeightKeepCollapsed;
    private boolean expandedCollapsedDragEnable;
    /**
     * A non-negative pixel offset, forced to 0 whenever over-scroll is disabled.
     */
    private int overScrollOffsetDown;
    /**
     * Can be true only when VCoordinatorLayoutUtils.isDomesticStyle returned true for this context
     * at construction.
     */
    private boolean overScrollEnable;
    private boolean scrollViewClipChildren;
    /**
     * Set to true in the constructor and not read from any attribute there.
     */
    private boolean statusBarInsetEnabled;
    /**
     * Final, so it is assigned exactly once in the three-argument constructor, from its attribute
     * with a default of false.
     */
    private final boolean targetScrollViewBelowBarLayout;
    /**
     * Cached result of getTargetScrollView; once it is non-null, later calls return it without
     * searching again.
     */
    protected View targetScrollView;
    /**
     * Written as a Boolean tag onto the target scroll view each time getTargetScrollView runs.
     */
    private boolean targetScrollViewItemDecorationDrawable = false;
    /**
     * Id of the optional ViewPager or ViewPager2; -1 when the attribute is absent.
     */
    private int viewPagerId;
    /**
     * Pager found by viewPagerId and kept across calls; typed as ViewGroup so either pager class
     * fits.
     */
    protected ViewGroup viewPager;

    public VCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with the library's coordinatorLayoutStyle theme attribute as the default style
        // attribute.
        this(context, attrs, com.torviria.widget.vcoordinatorlayout.R.attr.coordinatorLayoutStyle);
    }

    public VCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set before the attributes are read; the fields that have an attribute are
        // overwritten below, using the same values as the attribute defaults.
        this.statusBarInsetEnabled = true;
        this.scrollViewClipChildren = false;
        this.appBarInterceptTouchEvent = true;
        this.breakPointHeightKeepCollapsed = -1;
        VRomVersionUtils.getMergedRomVersion(mContext);
        // The fallback style resource applies only when defStyleAttr is 0, so a caller that passes
        // its own style attribute gets no library default style.
        TypedArray vct = context.obtainStyledAttributes(attrs, com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout, defStyleAttr, defStyleAttr == 0 ? com.torviria.widget.vcoordinatorlayout.R.style.Torviria_VCoordinatorLayout_CoordinatorLayout : 0);
        this.scrollViewClipChildren = vct.getBoolean(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vIsScrollViewClipChildren, false);
        this.appBarInterceptTouchEvent = vct.getBoolean(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vappbarLayoutBehaviorInterceptTouchEvent, true);
        this.targetScrollViewBelowBarLayout = vct.getBoolean(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_visTargetScrollViewBelowBarLayout, false);
        vct.getBoolean(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vIsTargetScrollViewCheckItemDecoration, false);
        this.targetScrollViewItemDecorationDrawable = vct.getBoolean(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vIsTargetScrollViewItemDecorationDrawableString, false);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetTopBarViewId, -1);
        this.viewPagerId = vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetViewPagerId, -1);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetNestScrollId, -1);
        this.scrollViewId = vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetScrollViewId, -1);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetVBlankViewId, -1);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetBottomBarViewId, -1);
        vct.getInt(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtitleAddMoreViewType, 0);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtitleAddMoreSearchViewResultViewPagerId, -1);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtitleAddMoreSearchViewResultScrollViewId, -1);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtitleAddMoreSearchViewResultScrollViewWindowBgColorResId, 0);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtitleAddMoreSearchViewResultNestScrollId, -1);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtitleAddMoreViewLayoutResId, -1);
        vct.getBoolean(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtitleShowSearchMenu, false);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtitleVTabLayoutResId, -1);
        // The attribute defaults to isDomesticStyle, and the next line ANDs the result with it
        // again, so an attribute set to true still gives false when isDomesticStyle is false.
        this.overScrollEnable = vct.getBoolean(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vappbarLayoutOvserScrollEnable, VCoordinatorLayoutUtils.isDomesticStyle(mContext));
        this.overScrollEnable = this.overScrollEnable && VCoordinatorLayoutUtils.isDomesticStyle(mContext);
        int overScrollOffsetDown = vct.getDimensionPixelSize(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vappbarLayoutOvserScrollOffsetDown, VCoordinatorLayoutUtils.getAppBarOverScrollDown(mContext));
        // Negative sizes clamp to 0, and disabled over-scroll forces 0. Example: enabled with -12
        // px gives 0, enabled with 40 px gives 40, disabled with 40 px gives 0.
        this.overScrollOffsetDown = this.overScrollEnable ? Math.max(overScrollOffsetDown, 0) : 0;
        this.expandedCollapsedDragEnable = vct.getBoolean(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vappbarLayoutExpandedCollapsedDragEnable, false);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetTopBarAnchorBottomViewId, -1);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetTopBarSearchViewResultAnchorBottomViewId, -1);
        vct.getInt(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetTopBarAnchorBottomViewFlag, 65535);
        vct.getResourceId(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetBottomBarAnchorTopViewId, -1);
        vct.getInt(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vtargetBottomBarAnchorTopViewFlag, 65535);
        this.breakPointHeightKeepCollapsed = vct.getDimensionPixelSize(com.torviria.widget.vcoordinatorlayout.R.styleable.VCoordinatorLayout_vbreakPointHeightKeepCollapsed, -1);
        // After recycling, nothing more may be read from vct, so every attribute read must come
        // before this line.
        vct.recycle();
    }

    /**
     * Scans only the direct children, in index order, and caches the first VAppBarLayout it finds.
     * When there is none it returns null and scans again on the next call. Once a bar is found,
     * the cached view is returned even if it is later removed from this layout.
     */
    @Nullable
    public final VAppBarLayout getAppBarLayout() {
        if (this.appBarLayout != null) {
            return this.appBarLayout;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof VAppBarLayout) {
                this.appBarLayout = (VAppBarLayout) child;
                return this.appBarLayout;
            }
        }
        return this.appBarLayout;
    }

    public final boolean isOverScrollEnable() {
        return this.overScrollEnable;
    }

    public final int getOverScrollOffsetDown() {
        return this.overScrollOffsetDown;
    }

    public final boolean isScrollViewClipChildren() {
        return this.scrollViewClipChildren;
    }

    public final boolean isAppBarInterceptTouchEvent() {
        return this.appBarInterceptTouchEvent;
    }

    public final int getBreakPointHeightKeepCollapsed() {
        return this.breakPointHeightKeepCollapsed;
    }

    public final boolean isStatusBarInsetEnabled() {
        return this.statusBarInsetEnabled;
    }

    public final boolean isTargetScrollViewBelowBarLayout() {
        return this.targetScrollViewBelowBarLayout;
    }

    public final boolean isExpandedCollapsedDragEnable() {
        return this.expandedCollapsedDragEnable;
    }

    // Finds the scroll view, looking first inside the current page of the target ViewPager, if any.
    public final View getTargetScrollView() {
        // When targetScrollView is already set, the whole search is skipped and the stored view is
        // returned.
        View content = this.targetScrollView;
        if (content == null) {
            // The pager is looked up by id once and then kept in viewPager; when none is found,
            // the scroll view is searched for across this whole layout.
            ViewGroup viewPager = this.viewPager == null ? (ViewGroup) VViewUtils.findViewById(this, this.viewPagerId) : this.viewPager;
            this.viewPager = viewPager;
            if (viewPager == null) {
                content = VViewUtils.findViewById(this, this.scrollViewId);
            } else {
                View mCurFragmentVPFragment = null;
                Object adapter = null;
                IVCommonLayoutViewpagerSwitchBlurCallback switchBlurCallback = null;
                // Only the adapter is used from here on. A pager of any other ViewGroup type
                // leaves adapter null, which skips the exception and falls back to the layout-wide
                // search.
                if (viewPager instanceof ViewPager) {
                    ViewPager viewPager2 = (ViewPager) viewPager;
                    viewPager2.getCurrentItem();
                    adapter = viewPager2.getAdapter();
                    if (adapter instanceof IVCommonLayoutViewpagerSwitchBlurCallback) {
                        switchBlurCallback = (IVCommonLayoutViewpagerSwitchBlurCallback) adapter;
                    }
                } else if (viewPager instanceof ViewPager2) {
                    ViewPager2 viewPager22 = (ViewPager2) viewPager;
                    viewPager22.getCurrentItem();
                    adapter = viewPager22.getAdapter();
                    if (adapter instanceof IVCommonLayoutViewpagerSwitchBlurCallback) {
                        switchBlurCallback = (IVCommonLayoutViewpagerSwitchBlurCallback) adapter;
                    }
                }
                // An adapter that does not implement IVCommonLayoutViewpagerSwitchBlurCallback is
                // a hard error, while a pager with no adapter yet is tolerated and falls back to
                // the layout-wide search.
                if (adapter != null && switchBlurCallback == null) {
                    throw new RuntimeException("请在ViewPager的Adapter中实现 IVCommonLayoutViewpagerSwitchBlurCallback 接口;viewpager=" + VResUtils.getIdResNameByValue(viewPager));
                }
                if (switchBlurCallback != null) {
                    // The adapter supplies the root view of the current page, so a scroll view
                    // inside the visible page wins over a view with the same id in another page.
                    mCurFragmentVPFragment = switchBlurCallback.getCurrentPageView();
                }
                if (mCurFragmentVPFragment == null) {
                    content = VViewUtils.findViewById(this, this.scrollViewId);
                } else {
                    // The current page is searched first; if it lacks the id, or no page view was
                    // returned, the whole layout is searched.
                    View content2 = VViewUtils.findViewById(mCurFragmentVPFragment, this.scrollViewId);
                    content = content2;
                    if (content2 == null) {
                        content = VViewUtils.findViewById(this, this.scrollViewId);
                    }
                }
            }
        }
        // The result is stored even when it is null, and a stored null is searched for again on
        // the next call because of the null check above.
        this.targetScrollView = content;
        // The tag is applied again on every call, cached ones included, so the item-decoration
        // flag always follows the view returned.
        VViewUtils.setTag(content, com.torviria.core.R.id.torviria_vcore_targetscrollview_itemdecoration_drawacontent_rom16_0, Boolean.valueOf(this.targetScrollViewItemDecorationDrawable));
        return this.targetScrollView;
    }

    @Override
    public final WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        super.dispatchApplyWindowInsets(insets);
        return insets;
    }
}
