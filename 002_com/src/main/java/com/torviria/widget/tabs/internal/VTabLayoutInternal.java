package com.torviria.widget.tabs.internal;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's tab strip, on the platform's material TabLayout: its tabs carry a skip-animation
 * flag, selection listeners take the library's tab type, and the indicator's effect state (shadow,
 * scale, ambient light) is kept for the drawing of its subclasses.
 */
public class VTabLayoutInternal extends TabLayout {
    private static final long TEXT_COLOR_DURATION = 250L;

    public ContextBridge contextBridge;
    public float indicatorCornerRadius;
    public boolean indicatorFullWidth = true;
    public boolean isIndicatorLocked;
    public int normalTextColor;
    public int selectedTextColor;
    public int tabMode;
    public float ambientLightRadiusAnim;
    public final SlidingTabIndicator indicatorState = new SlidingTabIndicator();
    private int scrollState;
    private final Map<Object, OnTabSelectedListener> wrappedListeners = new HashMap<>();

    public VTabLayoutInternal(Context context) {
        this(context, null);
    }

    public VTabLayoutInternal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTabLayoutInternal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextBridge = ResMapManager.byRomVer(context);
        tabMode = getTabMode();
    }

    /** A tab of this strip. */
    public static class Tab extends TabLayout.Tab {
        private boolean skipAnimation;

        /** Whether the next selection change of this tab skips its text animation. */
        public boolean isSkipAnimation() {
            return skipAnimation;
        }

        public void setSkipAnimation(boolean skipAnimation) {
            this.skipAnimation = skipAnimation;
        }
    }

    /** The tab under its minified name, as the selection listeners (k_2) see it. */
    public static class n_2 extends Tab {
        /** The tab's view as its callers reach it: its visible part and its label k(). */
        public final TabViewHandle h = new TabViewHandle(this);

        /** The tab's position. */
        public int h() {
            return getPosition();
        }
    }

    /** A tab's view, read through its tab: the platform's tab view is final and keeps its label private. */
    public static final class TabViewHandle {
        private final Tab tab;

        TabViewHandle(Tab tab) {
            this.tab = tab;
        }

        /** Whether any of the tab's view shows on screen; rect gets the visible part. */
        public boolean getLocalVisibleRect(android.graphics.Rect rect) {
            return tab.view != null && tab.view.getLocalVisibleRect(rect);
        }

        /** The tab's label: its custom view when that is a text view, else the view's text child. */
        public TextView k() {
            if (tab.getCustomView() instanceof TextView) {
                return (TextView) tab.getCustomView();
            }
            if (tab.view != null) {
                for (int i = 0; i < tab.view.getChildCount(); i++) {
                    if (tab.view.getChildAt(i) instanceof TextView) {
                        return (TextView) tab.view.getChildAt(i);
                    }
                }
            }
            return null;
        }
    }

    /** Hears selection changes with the library's tab type. */
    public interface BaseOnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Hears selection changes: a selected, b unselected, c reselected. */
    public interface k_2 {
        void a(n_2 tab);

        void b(n_2 tab);

        void c(n_2 tab);
    }

    /** The indicator's effect state, animated by the strip's listeners. */
    public final class SlidingTabIndicator {
        public final VTabLayoutInternal tabLayout = VTabLayoutInternal.this;
        public float shadowRadius;
        public float shadowOffsetY;
        public float indicatorScale = 1f;
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        TabLayout.Tab tab = super.createTabFromPool();
        return tab instanceof n_2 ? tab : new n_2();
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    public final Tab createTab() {
        return newTab();
    }

    /** Selects tab; updateIndicator moves the indicator with it. */
    public final void b1(n_2 tab, boolean updateIndicator) {
        if (tab != null) {
            selectTab(tab, updateIndicator);
        }
    }

    /** A tab's label keeps to one line and ends in an ellipsis. */
    public final void applyTabEllipsize(Tab tab) {
        if (tab == null || tab.view == null) {
            return;
        }
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            if (tab.view.getChildAt(i) instanceof TextView) {
                TextView text = (TextView) tab.view.getChildAt(i);
                text.setSingleLine(true);
                text.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    public final n_2 u0(int index) {
        return (n_2) getTabAt(index);
    }

    /** The selected tab's position. */
    public final int t0() {
        return getSelectedTabPosition();
    }

    public final int v0() {
        return getTabCount();
    }

    /** Selects the tab at index. */
    public final void J1(int index) {
        Tab tab = getTabAt(index);
        if (tab != null) {
            selectTab(tab);
        }
    }

    public final void j1(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicator) {
        setScrollPosition(position, positionOffset, updateSelectedText, updateIndicator);
    }

    /** Tabs take selection only while the strip is enabled and not dragged. */
    public boolean isTabSelectable() {
        return isEnabled() && scrollState == 0;
    }

    public final void setScrollStateInternal(int state) {
        scrollState = state;
    }

    @Override
    public void setTabMode(int mode) {
        super.setTabMode(mode);
        tabMode = mode;
    }

    public void addOnTabSelectedListener(final BaseOnTabSelectedListener listener) {
        OnTabSelectedListener wrapper = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        };
        wrappedListeners.put(listener, wrapper);
        addOnTabSelectedListener(wrapper);
    }

    public void addOnTabSelectedListener(final k_2 listener) {
        OnTabSelectedListener wrapper = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.a((n_2) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.b((n_2) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.c((n_2) tab);
            }
        };
        wrappedListeners.put(listener, wrapper);
        addOnTabSelectedListener(wrapper);
    }

    public void removeOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        OnTabSelectedListener wrapper = wrappedListeners.remove(listener);
        if (wrapper != null) {
            removeOnTabSelectedListener(wrapper);
        }
    }

    public void removeOnTabSelectedListener(k_2 listener) {
        OnTabSelectedListener wrapper = wrappedListeners.remove(listener);
        if (wrapper != null) {
            removeOnTabSelectedListener(wrapper);
        }
    }

    /** Redraws the indicator with its current effect state; animate tells whether it is moving. */
    public void updateEffectDrawables(boolean animate) {
        invalidate();
    }

    /** Normal and selected text colours as one list. */
    public static ColorStateList createTabTextColorList(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{SELECTED_STATE_SET, EMPTY_STATE_SET}, new int[]{selectedColor, normalColor});
    }

    /** Fades the text's colour to the strip's selected or normal colour. */
    public static void animateTabTextColor(VTabLayoutInternal tabLayout, final TextView textView, boolean selected) {
        if (textView == null) {
            return;
        }
        int from = textView.getCurrentTextColor();
        int to = selected ? tabLayout.selectedTextColor : tabLayout.normalTextColor;
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(TEXT_COLOR_DURATION);
        animator.addUpdateListener(a -> textView.setTextColor((Integer) a.getAnimatedValue()));
        animator.start();
    }
}
