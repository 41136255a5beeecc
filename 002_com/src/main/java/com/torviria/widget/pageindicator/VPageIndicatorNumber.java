/*
 * Shows a position-of-count label in the left and right text views and keeps it in sync with a
 * ViewPager or ViewPager2 that is found by resource id among the descendants of its ancestors. On
 * attach it binds those pagers, registering listener objects that call back into
 * setSelectedAndCount or updateState; on detach it unregisters them. Text colour comes from a
 * global theme, then dynamic system colours on overseas builds, then a resource or a literal XML
 * colour. In right-to-left layouts with followRtl set, the count and the position swap sides.
 */
package com.torviria.widget.pageindicator;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;

import app.dalromex.Colorable;
import style.ViewStyler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class VPageIndicatorNumber extends RelativeLayout implements Colorable {

    /**
     * XML id of the classic ViewPager to look up; -1 means none. bindPager overwrites it with the
     * bound pager's id.
     */
    private int viewPagerId = -1;
    private ViewPager viewPager = null;
    private ViewPager.OnPageChangeListener pageChangeListener = null;
    private ViewPager.OnAdapterChangeListener adapterChangeListener = null;

    private int viewPager2Id = -1;
    private ViewPager2 viewPager2 = null;
    private ViewPager2.OnPageChangeCallback pageChangeCallback = null;
    /**
     * followRtl opts in to mirroring; rtl caches the layout direction last seen and is refreshed
     * in onConfigurationChanged.
     */
    private boolean followRtl = false;
    private boolean rtl = false;

    /**
     * Resource colour used by the default colour paths; set to -1 once a literal XML colour is
     * applied, so that colour is not overwritten later.
     */
    private int textColorRes = -1;
    /**
     * applyTextColor returns immediately unless this is -1.
     */
    private int themeColorState = -1;
    /**
     * Starts equal to VReflectionUtils.isOverSeas(); together with that check it enables the
     * dynamic system colour branch.
     */
    private boolean useSystemColor = VReflectionUtils.isOverSeas();
    /**
     * Zero-based index of the shown page; the label displays it plus one.
     */
    private int selectedPosition = -1;
    /**
     * Page count; 0 also forces the displayed position to 0.
     */
    private int itemCount = 0;
    TextView tvLeft, tvCenter, tvRight;
    final SelectionCallback pageListener = new SelectionCallback() {

    };

    public VPageIndicatorNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the three text views become children and can be
        // found right away.
        inflater.inflate(R.layout.torviria_page_indicator_number, this, true);
        tvCenter = findViewById(R.id.tv_center);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VPageIndicatorNumber);
        viewPagerId = a.getResourceId(R.styleable.VPageIndicatorNumber_indicatorViewPager, -1);
        viewPager2Id = a.getResourceId(R.styleable.VPageIndicatorNumber_indicatorViewPager2, -1);
        // XML can preset position and count so the label reads sensibly before any pager is bound.
        selectedPosition = a.getInt(R.styleable.VPageIndicatorNumber_indicatorSelect, 0);
        itemCount = a.getInt(R.styleable.VPageIndicatorNumber_indicatorCount, 0);
        rtl = VDisplayUtils.isRtl();
        followRtl = a.getBoolean(R.styleable.VPageIndicatorNumber_followRtl, false);

        textColorRes = R.color.torviria_vpageindicator_text_color;
        // A literal colour has no resource id, so getResourceId returns -1 and the value is read
        // with getColor instead; 0, meaning unset or fully transparent, is treated as no colour.
        int textColor = a.getResourceId(R.styleable.VPageIndicatorNumber_android_textColor, -1);
        if (textColor == -1) {
            int xmlColor = a.getColor(R.styleable.VPageIndicatorNumber_android_textColor, 0);
            VLogUtils.d("initView xmlColor : " + Integer.toHexString(xmlColor));
            if (xmlColor != 0) {
                textColorRes = -1;
                setAllTextColor(xmlColor);
            }
        } else {
            textColorRes = textColor;
        }
        a.recycle();
        applyTextColor();
        if (VReflectionUtils.isOverSeas()) {
            VTextWeightUtils.setTextWeightCustom(tvCenter, 400);
            VTextWeightUtils.setTextWeightCustom(tvLeft, 400);
            VTextWeightUtils.setTextWeightCustom(tvRight, 400);
        } else {
            VTextWeightUtils.setTextWeightCustom(tvCenter, 50);
            VTextWeightUtils.setTextWeightCustom(tvLeft, 50);
            VTextWeightUtils.setTextWeightCustom(tvRight, 50);
        }
        // Renders the XML preset values immediately.
        updateText();
        ViewStyler.getInstance().apply(this, attrs, 0, 0);
        // Exposed as a single focusable accessibility node whose description is built in
        // onInitializeAccessibilityNodeInfo.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        setFocusable(true);
    }

    /**
     * Static entry point for the page listeners; the text is rebuilt only when either value
     * changes, so repeated scroll frames at the same rounded index do no work.
     */
    static void setSelectedAndCount(VPageIndicatorNumber view, int selectedPos, int cnt) {
        if (selectedPos != view.selectedPosition || cnt != view.itemCount) {
            view.selectedPosition = selectedPos;
            view.itemCount = cnt;
            view.updateText();
        }
    }

    /**
     * Searches the subtree of rootViewGroup for the id and returns the view only if its type
     * matches the requested pager kind; a ViewPager2 under a ViewPager id, or the reverse, yields
     * null, as do an id of -1 and a childless group.
     */
    private static View findPager(ViewGroup rootViewGroup, int viewPagerId, boolean isViewPager2) {
        if (viewPagerId == -1) {
            return null;
        }
        int childCount = rootViewGroup.getChildCount();
        if (childCount > 0) {
            View v = rootViewGroup.findViewById(viewPagerId);
            if (v != null) {
                if (isViewPager2 && v instanceof ViewPager2) {
                    return v;
                } else if (!isViewPager2 && v instanceof ViewPager) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Searches the parent's subtree for both pagers and moves one level up while a configured id
     * is still unresolved, stopping at a parent that is null, not a ViewGroup, or childless.
     */
    private void bindPagers(ViewParent parent) {
        boolean isViewPager2 = false;
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup rootViewGroup = (ViewGroup) parent;
            int childCount = rootViewGroup.getChildCount();
            if (childCount > 0) {
                View viewPager = findPager(rootViewGroup, viewPagerId, false);
                View viewPager2 = findPager(rootViewGroup, viewPager2Id, true);
                if (viewPager != null) {
                    // isViewPager2 is still false here, so this binds as a classic ViewPager.
                    bindPager((ViewGroup) viewPager, isViewPager2);
                }
                if (viewPager2 != null) {
                    bindPager((ViewGroup) viewPager2, true);
                }
                // && binds tighter than ||: recurse if the ViewPager id is set but not found, or
                // the ViewPager2 id is set but not found.
                if (-1 != viewPagerId && viewPager == null || -1 != viewPager2Id && viewPager2 == null) {
                    bindPagers(parent.getParent());
                }
            }
        }
    }

    /**
     * Chooses the colour source by priority: a global theme on merged ROM version 14 or later,
     * then dynamic system colours when overseas with useSystemColor, else the stored resource. It
     * runs again on configuration and visibility changes, so theme switches take effect.
     */
    private void applyTextColor() {
        if (themeColorState != -1) {
            return;
        }
        boolean isApplyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(mContext) && VRomVersionUtils.getMergedRomVersion(mContext) >= 14.0f;
        if (isApplyGlobalTheme) {
            int globalColor = VResUtils.getColor(mContext, VGlobalThemeUtils.getGlobalIdentifier(mContext, R.color.torviria_vpageindicator_text_color, isApplyGlobalTheme, "vigour_text_color_primary_light", "color", "vivo"));
            setAllTextColor(globalColor);
            return;
        } else if (VReflectionUtils.isOverSeas() && useSystemColor) {
            // setSystemColorOS4 calls back into one of three hooks: the MY_NEUTRAL palette at
            // index 10, at index 90 for night mode, or the default resource colour.
            VThemeIconUtils.setSystemColorOS4(getContext(), true, new VThemeIconUtils.ISystemColorRom14() {
                @Override
                public void setMyDynamicColor() {
                    int color = VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
                    setAllTextColor(color);
                }

                @Override
                public void setMyDynamicColorNightMode() {
                    int nightModeColor = VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
                    setAllTextColor(nightModeColor);
                }

                @Override
                public void setViewDefaultColor() {
                    // Skipped when a literal XML colour has cleared textColorRes, leaving that
                    // colour in place.
                    if (textColorRes != -1) {
                        setAllTextColor(VResUtils.getColor(mContext, textColorRes));
                    }
                }
            });
        } else {
            if (textColorRes != -1) {
                setAllTextColor(VResUtils.getColor(mContext, textColorRes));
            }
        }
    }

    /**
     * Writes the 1-based position and the count into the side views; for example, selectedPosition
     * 2 with itemCount 5 shows 3 and 5, and itemCount 0 shows 0 and 0.
     */
    private void updateText() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Pattern "#" prints whole numbers without grouping, using the default locale's digit
        // symbols, so 1234 shows with no separator.
        NumberFormat resultDf = new DecimalFormat("#", symbols);

        int position = selectedPosition + 1;
        if (itemCount == 0) {
            position = 0;
        }

        // Mirrored only when the layout is RTL and followRtl is set: the count goes left and the
        // position right.
        if (rtl && followRtl) {
            tvLeft.setText(resultDf.format(itemCount));
            tvRight.setText(resultDf.format(position));
        } else {
            tvRight.setText(resultDf.format(itemCount));
            tvLeft.setText(resultDf.format(position));
        }
    }

    /**
     * Reads the current item and count from the chosen pager kind; with no pager or no adapter
     * both fall back to 0. Layout is requested even when the text did not change.
     */
    final void updateState(boolean isViewPager2) {
        int selectedPos = 0;
        int cnt = 0;
        if (isViewPager2) {
            if (viewPager2 != null && viewPager2.getAdapter() != null) {
                selectedPos = viewPager2.getCurrentItem();
                // ViewPager2 adapters report their size through getItemCount, classic ones through
                // getCount.
                cnt = viewPager2.getAdapter().getItemCount();
            }
        } else {
            if (viewPager != null && viewPager.getAdapter() != null) {
                selectedPos = viewPager.getCurrentItem();
                cnt = viewPager.getAdapter().getCount();
            }
        }
        if (selectedPos != selectedPosition || cnt != itemCount) {
            selectedPosition = selectedPos;
            itemCount = cnt;
            updateText();
        }
        VLogUtils.d(VPageIndicatorNumber.class.getSimpleName(), "updateState, selectedPos = " + selectedPos + ", mCount = " + itemCount);
        requestLayout();
    }

    private void setAllTextColor(int color) {
        tvCenter.setTextColor(color);
        tvLeft.setTextColor(color);
        tvRight.setTextColor(color);
    }

    /**
     * Re-registers listeners on pager references kept from before detach, then searches the
     * ancestors by id; bindPager unregisters first, so binding the same pager twice does not stack
     * listeners.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            bindPager(viewPager, false);
        }
        if (viewPager2 != null) {
            bindPager(viewPager2, true);
        }
        bindPagers(getParent());
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Deferred to a later message-loop turn; only an actual change of direction re-renders the
        // text, but the colour is reapplied each time.
        post(new Runnable() {
            @Override
            public void run() {
                boolean isRtl = VDisplayUtils.isRtl();
                if (rtl != isRtl) {
                    VLogUtils.d("onConfigurationChanged isRtl : " + rtl + " to " + isRtl);
                    rtl = isRtl;
                    updateText();
                }
                applyTextColor();
            }
        });
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Listeners are removed but the pager references are kept, so onAttachedToWindow can bind
        // them again.
        super.onDetachedFromWindow();
        if (viewPager2 != null && pageChangeCallback != null) {
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        if (viewPager != null) {
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (adapterChangeListener != null) {
                viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(nodeInfo);
        // The spoken position uses 0 for an empty pager, matching the visible label.
        String desc = VResUtils.getString(getContext(), R.string.torviria_page_indicator_accessibility_click, itemCount == 0 ? 0 : selectedPosition + 1, itemCount);
        nodeInfo.setContentDescription(desc);
        String stateString = getResources().getString(R.string.torviria_page_indicator_accessibility_name);
        // roleDescription is passed through the node's extras
        nodeInfo.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", stateString);
        // 不可点击
        nodeInfo.setClickable(false);
        // Also drops any click action added by the superclass, so accessibility services offer no
        // tap.
        nodeInfo.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs when this view or any ancestor changes visibility.
        applyTextColor();
    }

    /**
     * Stored count, which the page listeners pass back unchanged so that scrolling only moves the
     * position.
     */
    public final int getCount2() {
        return itemCount;
    }

    /**
     * Public entry for binding a pager directly; isViewPager2 must match the pager's real type or
     * the cast throws. Listeners are detached from the previous pager of the same kind, the
     * listener objects are reused, the pager's id is recorded for later lookups by bindPagers, and
     * then the state is synced.
     */
    public final void bindPager(ViewGroup pager, boolean isViewPager2) {
        if (isViewPager2) {
            if (viewPager2 != null) {
                if (pageChangeCallback != null) {
                    viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
                }
                viewPager2 = null;
            }
        } else {
            if (viewPager != null) {
                if (pageChangeListener != null) {
                    viewPager.removeOnPageChangeListener(pageChangeListener);
                }
                if (adapterChangeListener != null) {
                    viewPager.removeOnAdapterChangeListener(adapterChangeListener);
                }
                viewPager = null;
            }
        }
        if (isViewPager2) {
            viewPager2 = (ViewPager2) pager;
            if (pageChangeCallback == null) {
                pageChangeCallback = new NumberPageChangeCallback(this);
            }
            viewPager2.registerOnPageChangeCallback(pageChangeCallback);
            viewPager2Id = viewPager2.getId();
        } else {
            viewPager = (ViewPager) pager;
            if (pageChangeListener == null) {
                pageChangeListener = new NumberPageChangeListener(this);
            }
            viewPager.addOnPageChangeListener(pageChangeListener);
            if (adapterChangeListener == null) {
                adapterChangeListener = new NumberAdapterChangeListener(this);
            }
            viewPager.addOnAdapterChangeListener(adapterChangeListener);
            viewPagerId = viewPager.getId();
        }
        updateState(isViewPager2);
    }

    public interface SelectionCallback {
    }
}
