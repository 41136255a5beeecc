/*
 * Computes a horizontal grid indent for a host view and writes it as left/right padding or
 * margins, following window size, device grid, split screen, display cutout, card style and font
 * scale. The responsive callbacks onGridInfoChanged and onGridConfigurationChanged store a
 * ResponsiveState and call refreshIndent. refreshIndent checks formatting, ROM style and system
 * support before getGridIndent picks a branch and applyIndent or resetIndent updates the view. The
 * padding and margins captured when the view attaches are what resetIndent restores, and most
 * setters refresh only when their value actually changes. Grid rules go to GridRuleHelper;
 * window-referenced rules are rewritten to status-bar margins when a cutout is in use, and
 * manifest meta-data and a reflected system property are cached in static fields shared by all
 * instances.
 */
package app.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.dalromex.GridRule;
import app.dalromex.GridRuleHelper;
import breakpoint.BreakPoint;
import breakpoint.GridItemStyle;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStatusBarUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.responsive.R;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class GridDelegate implements GridHost, GridContainer {
    private static final String TAG = "responsive_6.1.0.4_VGridDelegate";
    /**
     * Last state delivered by onGridInfoChanged or onGridConfigurationChanged; while it is null,
     * getGridIndent falls back to defaultIndent.
     */
    ResponsiveState responsiveState;
    /**
     * Lower bound for getIndentWithStatusBar; the status-bar based value only wins when it is
     * larger.
     */
    int minIndent;
    /**
     * Subtracted from every computed indent; getGridIndent shows how values larger than the indent
     * are handled.
     */
    private int customOffset;
    protected static boolean useIndentDefault;
    /**
     * -1 means the manifest flag has not yet been read into useIndentDefault.
     */
    protected static int manifestIndentState = -1;
    private boolean isCardStyle;
    /**
     * Indent used when system indent is unsupported or no grid system is known; preset in init,
     * then overridable by the vCustomDefaultIndent attribute or setDefaultIndent.
     */
    private int defaultIndent;
    GridRule defaultGridRule;
    /**
     * Points at this instance; bindGridRule hands it to the refresher from a posted Runnable.
     */
    private GridDelegate selfDelegate;
    View.OnAttachStateChangeListener attachListener;
    /**
     * Padding and margins captured at attach time by recordDefaultSpacing; resetIndent writes them
     * back.
     */
    private int defaultPaddingLeft;
    private int defaultPaddingRight;
    private int defaultMarginLeft;
    private int defaultMarginRight;
    private GridConfigManager indentRefresher = new GridConfigManager();
    /**
     * Support value seen at the last refresh; refreshIndent compares it with isEnabledInner to
     * notice a change and then resets or reapplies the indent.
     */
    private boolean systemIndentSupported;
    boolean hasDisplayCutout;
    int navigationBarRightInset;
    /**
     * Set only by the four-argument constructor: no attributes are read, and onGridInfoChanged and
     * onConfigurationChanged skip their indent work.
     */
    private boolean isDeferred;
    int spanCount;
    int cellSpacing;
    /**
     * Default for the vIsGridIndent attribute; the one- and four-argument constructors force it to
     * false.
     */
    private boolean gridIndentEnabled = !VDeviceUtils.isPad();
    /**
     * 0 writes the indent as left/right padding and 1 as left/right margins; any other value
     * leaves the view untouched.
     */
    private int indentType = 0;
    private boolean isLeftSplitScreen;
    private int foldPageMargin;
    private boolean isSplitScreen;
    /**
     * When false, refreshIndent does nothing at all; applyBreakpointColumns clears it and
     * setWindowWidth sets it again.
     */
    private boolean formattingEnabled = true;
    private int windowWidth;
    /**
     * windowWidth is only used by applyBreakpointColumns, and only after setWindowWidth has set
     * this flag.
     */
    private boolean windowWidthSet;
    /**
     * Stays -1 until setSplitScreen runs; while it is -1, onGridConfigurationChanged re-reads
     * split mode from the context.
     */
    private long indentToken = -1L;
    private int indentStyle = 0;
    /**
     * Passed to GridSystemFactory.getGridMargins; starts at 1, and setSplitScreen switches it to
     * 4.
     */
    private int layoutType = 1;
    private GridChangeListener indentListener;
    Rect visibleRect = new Rect();
    Rect tempRect = new Rect();
    Rect boundsRect = new Rect();
    private boolean useDisplayCutout = true;
    private boolean isLargeFont;
    private boolean useFullColumn;
    /**
     * Fixed 8dp indent, used when a large font and useFullColumn are both in effect.
     */
    private int fullColumnIndent;
    private GridRuleHelper gridRuleHelper;
    View hostView;
    Context hostContext;
    /**
     * The reflection handles and the property value are cached per process, so the lookup in
     * isEnabledInner is attempted at most once.
     */
    private static Class<?> systemPropsClass;
    private static Method systemPropsGetter;
    private static String indentVersion;

    /**
     * For hosts with no attributes: grid indent is off, and init reads only the style defaults.
     */
    public GridDelegate(View host) {
        this.gridIndentEnabled = false;
        init(host, host.getContext(), null, 0, 0);
    }

    /**
     * Full constructor for views inflated from XML; attribute values override the defaults set up
     * in init.
     */
    public GridDelegate(View host, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        init(host, context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Deferred variant: it only wires the helper and an attach listener and skips init, so no
     * attributes, insets listener or initial support check are set up.
     */
    public GridDelegate(View view, Context context, AttributeSet attrs, int defStyleAttr) {
        this.isDeferred = true;
        this.gridIndentEnabled = false;
        this.selfDelegate = this;
        this.gridRuleHelper = new GridRuleHelper(this, view, context);
        this.hostView = view;
        this.hostContext = context;
        this.attachListener = new GridAttachListener(this);
        view.addOnAttachStateChangeListener(this.attachListener);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this.hostView, true, "GridView");
    }

    /**
     * hostView and hostContext are assigned before isEnabledInner and isLargeFontLayout run,
     * because both read them; isCardStyle is read before the default indent because it picks that
     * indent's size.
     */
    private void init(View host, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.selfDelegate = this;
        this.gridRuleHelper = new GridRuleHelper(this, host, context);
        this.hostView = host;
        this.hostContext = context;
        int splitMode = SplitLayoutUtils.MODE_NONE;
        this.systemIndentSupported = isEnabledInner();
        this.fullColumnIndent = VPixelUtils.dp2Px(this.hostView.getContext(), 8.0f);
        this.isLargeFont = isLargeFontLayout();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridLayout, defStyleAttr, defStyleRes);
        this.gridIndentEnabled = a.getBoolean(R.styleable.GridLayout_vIsGridIndent, this.gridIndentEnabled);
        this.isCardStyle = a.getBoolean(R.styleable.GridLayout_vIsCardStyle, false);
        // The preset is 20dp for card style and 24dp otherwise, and it applies only when the
        // manifest asks for indent by default on ROM 15 or later without system support; otherwise
        // it stays 0 unless the attribute below sets it.
        if (isManifestIndentDefault(this.hostContext) && VRomVersionUtils.getMergedRomVersion(context) >= 15.0f && !isEnabledInner()) {
            this.defaultIndent = VPixelUtils.dp2Px(context, this.isCardStyle ? 20.0f : 24.0f);
        }
        this.defaultIndent = a.getDimensionPixelSize(R.styleable.GridLayout_vCustomDefaultIndent, this.defaultIndent);
        this.indentType = a.getInt(R.styleable.GridLayout_vIndentType, 0);
        this.indentStyle = a.getInt(R.styleable.GridLayout_vIntentStyle, 0);
        this.isSplitScreen = a.getBoolean(R.styleable.GridLayout_vIsSplitScreen, SplitLayoutUtils.isSplitLayout(context));
        this.customOffset = a.getDimensionPixelSize(R.styleable.GridLayout_vGridIndentOffset, 0);
        this.isLeftSplitScreen = a.getBoolean(R.styleable.GridLayout_vIsLeftSplitScreen, false);
        this.foldPageMargin = a.getInt(R.styleable.GridLayout_vFoldPageMargin, 0);
        this.useFullColumn = a.getBoolean(R.styleable.GridLayout_vUseFullColumn, false);
        this.useDisplayCutout = a.getBoolean(R.styleable.GridLayout_vUseDisplayCutout, true);
        this.formattingEnabled = a.getBoolean(R.styleable.GridLayout_vIsFormattingEnabled, true);
        // A left split screen also counts as split screen when vIsSplitScreen is false.
        if (!this.isSplitScreen) {
            this.isSplitScreen = this.isLeftSplitScreen;
        }
        a.recycle();
        // Records the view's padding and margins on attach; on detach the listener removes itself,
        // so later re-attaches do not record them again.
        this.attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View view) {
                GridDelegate.recordDefaultSpacing(GridDelegate.this);
            }

            @Override
            public final void onViewDetachedFromWindow(View v) {
                GridDelegate gridDelegate = GridDelegate.this;
                gridDelegate.hostView.removeOnAttachStateChangeListener(gridDelegate.attachListener);
            }
        };
        this.hostView.addOnAttachStateChangeListener(this.attachListener);
        // The insets listener is installed on common phones or when the device grid is 4;
        // onConfigurationChanged later adds or removes it.
        int deviceType = ResponsiveCalculate.getDeviceGrid(this.hostContext);
        if (VDeviceUtils.isCommonPhone() || deviceType == 4) {
            this.hostView.setOnApplyWindowInsetsListener(new WindowInsetsListener(this));
        }
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this.hostView, true, "GridView");
    }

    /**
     * True only for a non-null rule whose reference is "window".
     */
    static boolean isWindowGridRule(GridRule gridRule) {
        return (gridRule == null || !TextUtils.equals(gridRule.getReference(), "window")) ? false : true;
    }

    /**
     * The listener is notified first, so it hears the current indent even when the checks below
     * leave the view unchanged.
     */
    public final void refreshIndent() {
        if (!this.formattingEnabled) {
            return;
        }
        int splitMode = SplitLayoutUtils.MODE_NONE;
        if (this.indentListener != null) {
            this.indentListener.onGridChanged(getGridIndent(), this.gridIndentEnabled);
        }
        // Hosts that are not on ROM style 15 keep their current indent.
        if (!VRomVersionUtils.isDomesticStyle15(this.hostView.getContext())) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, this.hostView + " is not Over OS5.0, don't response refresh");
                return;
            }
            return;
        }
        // Manifest default with grid indent on but no system support: applyIndent then receives
        // defaultIndent minus customOffset from getGridIndent.
        if (isManifestIndentDefault(this.hostContext) && this.gridIndentEnabled && !isEnabledInner()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, this.hostView + " isGridIndent: " + this.gridIndentEnabled + ",isSystemIndentSupport:" + isEnabledInner() + " don't respone refresh");
            }
            applyIndent(this.hostView);
            return;
        }
        // Otherwise the view is touched only when indent is on and supported, or when support has
        // changed since the last refresh; the new support value is stored before the decision.
        if ((this.gridIndentEnabled && isEnabledInner()) || this.systemIndentSupported != isEnabledInner()) {
            this.systemIndentSupported = isEnabledInner();
            // When the device check in VDeviceUtils passes and grid indent is off, the saved
            // defaults are restored instead of applying an indent.
            if (VDeviceUtils.isVivoPhone() && !this.gridIndentEnabled) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, this.hostView + " close gridIndent, isSupport=" + isEnabledInner());
                }
                resetIndent();
            } else if (!isEnabledInner()) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, this.hostView + " isSystemIndentSupport change reset");
                }
                resetIndent();
            } else {
                applyIndent(this.hostView);
            }
        }
    }

    /**
     * The full-column indent needs both a large font and an opt-in through vUseFullColumn or
     * enableFullColumn.
     */
    private boolean isFullColumnActive() {
        return this.isLargeFont && this.useFullColumn;
    }

    /**
     * Called from the attach listener. Margins are recorded only for MarginLayoutParams and
     * otherwise stay 0, and the refresher is attached last, after the defaults exist.
     */
    static void recordDefaultSpacing(GridDelegate gridDelegate) {
        gridDelegate.defaultPaddingLeft = gridDelegate.hostView.getPaddingLeft();
        gridDelegate.defaultPaddingRight = gridDelegate.hostView.getPaddingRight();
        if (gridDelegate.hostView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gridDelegate.hostView.getLayoutParams();
            gridDelegate.defaultMarginLeft = params.leftMargin;
            gridDelegate.defaultMarginRight = params.rightMargin;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, gridDelegate.hostView + " mDefaultLeftPadding=" + gridDelegate.defaultPaddingLeft + ",mDefaultLeftMargin=" + gridDelegate.defaultMarginLeft);
        }
        gridDelegate.indentRefresher.attachHost(gridDelegate);
    }

    /**
     * The refresher sees every change, even on deferred hosts.
     */
    public final void onConfigurationChanged(Configuration config) {
        int splitMode = SplitLayoutUtils.MODE_NONE;
        this.indentRefresher.onConfigurationChanged(config);
        if (this.isDeferred) {
            return;
        }
        // Device grid 4 installs the insets listener, grid 8 removes it, and any other value keeps
        // what is already set.
        int deviceType = ResponsiveCalculate.getDeviceGrid(this.hostContext);
        if (deviceType == 4) {
            this.hostView.setOnApplyWindowInsetsListener(new WindowInsetsListener(this));
        } else if (deviceType == 8) {
            this.hostView.setOnApplyWindowInsetsListener(null);
        }
    }

    /**
     * Ignores its arguments and always asks the helper with {-1, -1} and the flag true.
     */
    public final boolean filterDefaultBreakPoint(int width, Configuration config, ResponsiveState responsiveState, Object info, boolean applySidePadding) {
        return this.gridRuleHelper.applyBreakPoint(new int[]{-1, -1}, responsiveState, true);
    }

    /**
     * Used for custom desktop mode and for device grids other than 1, 4, 8 and 16. A left split
     * returns 20 or 24dp (card or not) or the full-column indent, and a split screen before ROM
     * style 16 returns 20 or 30dp. Otherwise the base is the system margin on style 16 or 30dp,
     * and it is written into the grid as margins in dp.
     */
    private int calculateIndent(GridLayoutSpec grid) {
        int indent;
        if (this.isLeftSplitScreen) {
            if (isFullColumnActive()) {
                return this.fullColumnIndent;
            }
            return VPixelUtils.dp2Px(this.hostContext, this.isCardStyle ? 20.0f : 24.0f);
        }
        if (this.isSplitScreen && !VRomVersionUtils.isDomesticStyle16(this.hostContext)) {
            return VPixelUtils.dp2Px(this.hostContext, this.isCardStyle ? 20.0f : 30.0f);
        }
        if (VRomVersionUtils.isDomesticStyle16(this.hostView.getContext())) {
            indent = getSystemIndentPx();
        } else {
            indent = VPixelUtils.dp2Px(this.hostContext, 30.0f);
        }
        grid.setEffectiveMargins(VPixelUtils.px2dp(this.hostContext, indent));
        // Style 0 aligns content to columns: layout 4 spans one column plus a gutter and layout 8
        // spans two of each, e.g. indent 72, itemWidth 100 and space 24 give 196 and 320. The
        // layout is checked after applyBreakpointColumns may have rewritten it.
        if (this.indentStyle == 0) {
            int itemWidth = grid.calculateResponsiveItemWidth(grid.getWindowWidth());
            int space = VPixelUtils.dp2Px(this.hostContext, grid.getSpace());
            int itemWidth2 = applyBreakpointColumns(itemWidth, grid);
            if (grid.getLayout() == 4) {
                return indent + itemWidth2 + space;
            }
            if (grid.getLayout() == 8) {
                return (space * 2) + indent + (itemWidth2 * 2);
            }
            // Other layouts fall back to the system or full-column indent, while a style other
            // than 0 keeps the base indent.
            return isFullColumnActive() ? this.fullColumnIndent : getSystemIndentPx();
        }
        return isFullColumnActive() ? this.fullColumnIndent : indent;
    }

    /**
     * Works only after setWindowWidth. The width picks layout and column count: up to 200dp gives
     * 1/2, up to 524dp gives 2/4, up to 920dp gives 4/8, and anything wider gives 8/12; e.g. 600dp
     * gives layout 4 with 8 columns. The item width is then recomputed from that width.
     */
    private int applyBreakpointColumns(int defaultItemWidth, GridLayoutSpec grid) {
        if (grid == null || !this.windowWidthSet) {
            return defaultItemWidth;
        }
        if (this.windowWidth <= GridSystemFactory.dpToPx(this.hostContext, 200.0f)) {
            grid.setLayout(1);
            grid.setColumnCount(2);
        } else if (this.windowWidth <= GridSystemFactory.dpToPx(this.hostContext, 524.0f)) {
            grid.setLayout(2);
            grid.setColumnCount(4);
        } else if (this.windowWidth <= GridSystemFactory.dpToPx(this.hostContext, 920.0f)) {
            grid.setLayout(4);
            grid.setColumnCount(8);
        } else {
            grid.setLayout(8);
            grid.setColumnCount(12);
        }
        // Clearing the flag makes later refreshIndent calls return early until setWindowWidth
        // changes the width again.
        this.formattingEnabled = false;
        return grid.calculateResponsiveItemWidth(this.windowWidth);
    }

    /**
     * Reads the application's meta-data (128 is PackageManager.GET_META_DATA). A non-empty value
     * is parsed with Boolean.parseBoolean, so anything other than "true" in any letter case yields
     * false; errors are only logged and leave the previous static value.
     */
    private static boolean isManifestIndentDefault(Context context) {
        if (manifestIndentState != -1) {
            return useIndentDefault;
        }
        try {
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData != null) {
                Object config = metaData.get("torviria.gridIndent.useGridIndentDefault");
                if (config != null) {
                    String value = config.toString();
                    if (!TextUtils.isEmpty(value)) {
                        useIndentDefault = Boolean.parseBoolean(value);
                        return useIndentDefault;
                    }
                }
            }
            manifestIndentState = 1;
        } catch (Exception e) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.e(TAG, "getIsManifestUseIndentDefault error = ", e);
            }
        }
        return useIndentDefault;
    }

    /**
     * Example: an 84px status bar plus 10dp at density 3 (30px) gives 114, which beats a minIndent
     * of 72; overseas builds add 11dp instead. With no status-bar height the result is minIndent.
     */
    public final int getIndentWithStatusBar() {
        int indent = this.minIndent;
        int statusBarHeight = VStatusBarUtils.getStatusBarHeight(this.hostView.getContext());
        if (statusBarHeight > 0) {
            statusBarHeight += VReflectionUtils.isOverSeas() ? VPixelUtils.dp2Px(this.hostContext, 11.0f) : VPixelUtils.dp2Px(this.hostContext, 10.0f);
        }
        return Math.max(indent, statusBarHeight);
    }

    /**
     * Returns px. Without system support or without a grid system, it returns defaultIndent minus
     * customOffset, or defaultIndent unchanged when the offset is larger. Otherwise it branches on
     * desktop mode and device grid, then subtracts customOffset and clamps at 0: indent 24 with
     * offset 30 gives 0 here but 24 on the fallback path.
     */
    public final int getGridIndent() {
        int indent;
        if (!isEnabledInner()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "return default indent ,system don't support indent");
            }
            return this.defaultIndent >= this.customOffset ? this.defaultIndent - this.customOffset : this.defaultIndent;
        }
        if (this.responsiveState == null || this.responsiveState.gridSystem == null) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "return default indent ,responsiveState error");
            }
            return this.defaultIndent >= this.customOffset ? this.defaultIndent - this.customOffset : this.defaultIndent;
        }
        GridLayoutSpec gridLayout = this.responsiveState.gridSystem;
        // Card mode is pushed into the grid before any item width is computed from it.
        gridLayout.setCardMode(this.isCardStyle);
        int deviceType = this.responsiveState.deviceGrid;
        if (GridSystemFactory.isCustomDesktopMode(this.hostContext)) {
            indent = calculateIndent(gridLayout);
        } else if (deviceType == 8) {
            // Split layouts get a plain system or full-column indent, as do window modes with a
            // bit in mask 240 other than exactly 16 when the layout is not 4.
            if ((this.isSplitScreen || this.isLeftSplitScreen || (gridLayout.getLayout() != 4 && (this.responsiveState.windowMode & 240) != 0 && this.responsiveState.windowMode != 16))) {
                if (isFullColumnActive()) {
                    indent = this.fullColumnIndent;
                } else {
                    indent = getSystemIndentPx();
                }
            } else {
                // Column-aligned case: the margins are set to the system indent first, so item
                // widths are computed against them.
                indent = getSystemIndentPx();
                gridLayout.setEffectiveMargins(VPixelUtils.px2dp(indent));
                if (this.indentStyle == 0) {
                    int itemWidth = gridLayout.calculateResponsiveItemWidth(gridLayout.getWindowWidth());
                    int space = VPixelUtils.dp2Px(this.hostContext, gridLayout.getSpace());
                    int itemWidth2 = applyBreakpointColumns(itemWidth, gridLayout);
                    // Checked after applyBreakpointColumns, which may have changed the layout.
                    // Layout 4 adds one column, plus a gutter on ROM style 16, and other layouts
                    // add two columns and two gutters: system 72, itemWidth 150 and space 36 give
                    // 222 (258 with the gutter) and 444.
                    if (gridLayout.getLayout() == 2) {
                        if (isFullColumnActive()) {
                            indent = this.fullColumnIndent;
                        } else {
                            indent = getSystemIndentPx();
                        }
                    } else if (gridLayout.getLayout() == 4) {
                        boolean romStyle16 = VRomVersionUtils.isDomesticStyle16(this.hostView.getContext());
                        indent += itemWidth2;
                        if (romStyle16) {
                            indent += space;
                        }
                    } else {
                        indent += (space * 2) + (itemWidth2 * 2);
                    }
                }
            }
        } else if (deviceType == 1 || deviceType == 4 || deviceType == 16) {
            if ((this.responsiveState.windowMode & 240) != 0) {
                // With a cutout in use, the status-bar indent is the starting value and is kept on
                // ROMs before style 16; style 16 recomputes it below.
                if (this.hasDisplayCutout && this.useDisplayCutout) {
                    indent = getIndentWithStatusBar();
                    if (VRomVersionUtils.isDomesticStyle16(this.hostContext)) {
                        if (this.responsiveState.windowMode != 16 && gridLayout.getLayout() != 4) {
                            if (isFullColumnActive()) {
                                indent = this.fullColumnIndent;
                            } else {
                                indent = getSystemIndentPx();
                            }
                        } else if (this.indentStyle == 1) {
                            if (this.hasDisplayCutout && this.useDisplayCutout) {
                                indent = getIndentWithStatusBar();
                            } else {
                                indent = getSystemIndentPx();
                            }
                        } else {
                            // Places the content one column in, as system indent + item width +
                            // gutter, e.g. 72 + 150 + 36 = 222.
                            gridLayout.setEffectiveMargins(VPixelUtils.px2dp(getSystemIndentPx()));
                            int systemIndent = getSystemIndentPx();
                            int itemWidth3 = gridLayout.calculateResponsiveItemWidth(gridLayout.getWindowWidth()) + systemIndent;
                            indent = VPixelUtils.dp2Px(this.hostContext, gridLayout.getSpace()) + itemWidth3;
                        }
                    }
                } else if (VRomVersionUtils.isDomesticStyle16(this.hostContext)) {
                    if (this.responsiveState.windowMode != 16 && gridLayout.getLayout() != 4) {
                        if (isFullColumnActive()) {
                            indent = this.fullColumnIndent;
                        } else {
                            indent = getSystemIndentPx();
                        }
                    } else if (this.indentStyle == 1) {
                        if (this.hasDisplayCutout && this.useDisplayCutout) {
                            indent = getIndentWithStatusBar();
                        } else {
                            indent = getSystemIndentPx();
                        }
                    } else {
                        gridLayout.setEffectiveMargins(VPixelUtils.px2dp(getSystemIndentPx()));
                        int systemIndent = getSystemIndentPx();
                        int itemWidth4 = gridLayout.calculateResponsiveItemWidth(gridLayout.getWindowWidth()) + systemIndent;
                        indent = VPixelUtils.dp2Px(this.hostContext, gridLayout.getSpace()) + itemWidth4;
                    }
                } else {
                    // Before ROM style 16 and without a cutout, the plain system indent is used.
                    indent = getSystemIndentPx();
                }
            } else if (isFullColumnActive()) {
                indent = this.fullColumnIndent;
            } else {
                indent = getSystemIndentPx();
            }
        } else {
            indent = calculateIndent(gridLayout);
        }
        if (indent >= this.customOffset) {
            VLogUtils.d(TAG, "gridIndent=" + indent + ",set customOffset=" + this.customOffset);
            return indent - this.customOffset;
        }
        return 0;
    }

    public final ResponsiveState getResponsiveState() {
        return this.responsiveState;
    }

    public final boolean isFormattingEnabled() {
        return this.formattingEnabled;
    }

    /**
     * Only style 16 ROMs can report a large font. The scale is density divided by densityDpi/160,
     * each step rounded to 2 decimals HALF_UP: density 3.5 at 480dpi gives 3.5/3.00 = 1.17. Font
     * level 5 or more always counts; level 4 counts with scale ≥1.2 on a common phone or ≥1.1 on a
     * fold, so 1.17 at level 4 qualifies only on a fold.
     */
    public final boolean isLargeFontLayout() {
        Context context = this.hostContext;
        int splitMode = SplitLayoutUtils.MODE_NONE;
        boolean largeFont = false;
        if (VRomVersionUtils.isDomesticStyle16(context)) {
            int fontLevel = VFontSizeLimitUtils.getCurFontLevel(context);
            double densityDpi = GridSystemFactory.getDensityDpi(context);
            // Falls back to the system display's dpi when the factory reports none.
            if (densityDpi <= 0) {
                densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
            }
            BigDecimal density = BigDecimal.valueOf(context.getResources().getDisplayMetrics().density);
            BigDecimal dpi = BigDecimal.valueOf(densityDpi);
            BigDecimal baseDpi = BigDecimal.valueOf(160L);
            RoundingMode mode = RoundingMode.HALF_UP;
            // ratio of the current density to the device's default density
            BigDecimal scale = density.divide(dpi.divide(baseDpi, 2, mode), 2, mode);
            if (VDeviceUtils.isCommonPhone() && scale.compareTo(new BigDecimal("1.2")) >= 0 && fontLevel >= 4
                    || fontLevel >= 5
                    || VDeviceUtils.isFold() && scale.compareTo(new BigDecimal("1.1")) >= 0 && fontLevel >= 4) {
                largeFont = true;
            }
        }
        return largeFont;
    }

    /**
     * Hands this delegate to the refresher again, as recordDefaultSpacing does on attach.
     */
    public final void reattachHost() {
        int splitMode = SplitLayoutUtils.MODE_NONE;
        this.indentRefresher.attachHost(this);
    }

    /**
     * Top and bottom padding are kept, and only left and right take the indent. Margin mode needs
     * MarginLayoutParams; otherwise the cast fails and the error is only logged.
     */
    public final void applyIndent(View target) {
        int splitMode = SplitLayoutUtils.MODE_NONE;
        int indent = getGridIndent();
        if (VLogUtils.sIsDebugOn && this.responsiveState != null && this.responsiveState.gridSystem != null) {
            VLogUtils.d(TAG, target + " refreshIndent gridLayout=" + this.responsiveState.gridSystem + ",windowWidth=" + this.responsiveState.gridSystem.getWindowWidth() + ",isDisplayCutout=" + this.hasDisplayCutout + ",isSplitScreen=" + this.isSplitScreen + ",isLeftSplitScreen=" + this.isLeftSplitScreen + ",density=" + Resources.getSystem().getDisplayMetrics().density + ",mIsCardStyle=" + this.isCardStyle + ",getIndentType=" + this.indentType + ",mFoldPageMargin=" + this.foldPageMargin + ",mUseFullColumn=" + this.useFullColumn + "," + this.isLargeFont);
        }
        if (this.indentType == 0) {
            target.setPadding(indent, target.getPaddingTop(), indent, target.getPaddingBottom());
        } else if (this.indentType == 1) {
            try {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                params.leftMargin = indent;
                params.rightMargin = indent;
                target.setLayoutParams(params);
            } catch (Exception e) {
                VLogUtils.e(TAG, "refreshViewIndent error: ", e);
            }
        }
    }

    /**
     * Restores the values captured on attach; before the first attach they are 0, so a reset then
     * clears both sides.
     */
    public final void resetIndent() {
        if (this.indentType == 0) {
            this.hostView.setPadding(this.defaultPaddingLeft, this.hostView.getPaddingTop(), this.defaultPaddingRight, this.hostView.getPaddingBottom());
        } else if (this.indentType == 1) {
            try {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.hostView.getLayoutParams();
                params.leftMargin = this.defaultMarginLeft;
                params.rightMargin = this.defaultMarginRight;
                this.hostView.setLayoutParams(params);
            } catch (Exception e) {
                VLogUtils.e(TAG, "resetIndent margin error:", e);
            }
        }
    }

    public final void setCardStyle(boolean isCardStyle) {
        if (this.isCardStyle != isCardStyle) {
            this.isCardStyle = isCardStyle;
            refreshIndent();
        }
    }

    /**
     * Takes px and refreshes only when the value changes.
     */
    public final void setDefaultIndent(int indent) {
        if (this.defaultIndent != indent) {
            this.defaultIndent = indent;
            refreshIndent();
        }
    }

    /**
     * Ignored before ROM style 16; on style 16 it opts into the 8dp full-column indent, which
     * still needs a large font.
     */
    public final void enableFullColumn() {
        if (VRomVersionUtils.isDomesticStyle16(this.hostView.getContext())) {
            this.useFullColumn = true;
            refreshIndent();
        }
    }

    /**
     * Always refreshes, so a new listener receives the current indent right away unless formatting
     * is off.
     */
    public final void setIndentListener(GridChangeListener listener) {
        this.indentListener = listener;
        refreshIndent();
    }

    /**
     * Resets with the old type first, so the previous padding or margins do not linger after
     * switching modes.
     */
    public final void setIndentType(int indentType) {
        if (this.indentType != indentType) {
            resetIndent();
            this.indentType = indentType;
            refreshIndent();
        }
    }

    public final void setCustomOffset(int customOffset) {
        if (this.customOffset != customOffset) {
            this.customOffset = customOffset;
            refreshIndent();
        }
    }

    @Override
    public final Context getHostContext() {
        return this.hostView.getContext();
    }

    /**
     * Re-enables formatting and the breakpoint rewrite in applyBreakpointColumns; passing the same
     * width again does nothing.
     */
    public final void setWindowWidth(int windowWidth) {
        if (this.windowWidth != windowWidth) {
            this.windowWidthSet = true;
            this.formattingEnabled = true;
            this.windowWidth = windowWidth;
            refreshIndent();
        }
    }

    @Override
    public final boolean isEnabledInner() {
        if (VReflectionUtils.isOverSeas()) {
            return VRomVersionUtils.getMergedRomVersion(this.hostContext) > 6.0f;
        }
        if (!(VRomVersionUtils.getMergedRomVersion(this.hostContext) > 15.1d) && !VDeviceUtils.isPad() && !VDeviceUtils.isCommonPhone()) {
            if (this.responsiveState != null && this.responsiveState.deviceGrid != 8) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "isSystemIndentSupport is not FOLDABLE_UNFOLD=true");
                }
                return true;
            }
            Float version = 1.0f;
            if (indentVersion == null) {
                // Set before the lookup, so the lookup is attempted once per process; if
                // reflection fails, this call returns true and later calls see "unknown".
                indentVersion = "unknown";
                try {
                    // the indent version is only exposed through the hidden SystemProperties API
                    if (systemPropsGetter == null) {
                        systemPropsClass = Class.forName("android.os.SystemProperties");
                        systemPropsGetter = systemPropsClass.getDeclaredMethod("get", String.class, String.class);
                    }
                    indentVersion = (String) systemPropsGetter.invoke(systemPropsClass, "ro.vivo.os.indent_version", "unknown");
                } catch (Exception e) {
                    VLogUtils.d(TAG, "get(<String>), e = " + e);
                    return true;
                }
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "sIsSupportIndent init=" + indentVersion);
                }
            }
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(TAG, "isSystemIndentSupport sIsSupportIndent=" + indentVersion);
            }
            // A missing or unparsable value keeps version 1.0, which fails the 5.1 check.
            if (!TextUtils.equals(indentVersion, "unknown")) {
                try {
                    version = Float.valueOf(indentVersion);
                } catch (NumberFormatException nf) {
                    // keep the default version
                }
            }
            return VRomVersionUtils.getMergedRomVersion(this.hostContext) >= 15.0f && version >= 5.1f;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "isSystemIndentSupport is over os6.0=true");
        }
        return true;
    }

    @Override
    public final void bindGridRule(GridRule gridRule) {
        this.defaultGridRule = gridRule;
        GridRuleHelper helper = this.gridRuleHelper;
        if (this.hasDisplayCutout && this.useDisplayCutout && gridRule != null && isWindowGridRule(gridRule)) {
            GridRule rule = this.gridRuleHelper.getGridRule();
            GridRule tempRule = new GridRule();
            if (rule != null) {
                for (int i = 0; i < VCollectionUtils.size(rule.getGridOps()); i++) {
                    BreakPoint oldBreakPoint = VCollectionUtils.getItem(rule.getGridOps(), i);
                    // Null breakpoints are skipped.
                    if (oldBreakPoint != null) {
                        BreakPoint breakPoint = new BreakPoint(oldBreakPoint.getItemStyle().clone(), oldBreakPoint.getLowerBound(), oldBreakPoint.getUpperBound(), oldBreakPoint.getKey());
                        GridItemStyle style = breakPoint.getItemStyle();
                        style.setMarginStart(VPixelUtils.px2dp(getIndentWithStatusBar()));
                        style.setMarginEnd(VPixelUtils.px2dp(getIndentWithStatusBar()));
                        breakPoint.setItemStyle(style);
                        tempRule.getGridOps().add(breakPoint);
                    }
                }
                tempRule.setListeners(rule.getListeners());
                tempRule.setAdapter(rule.getAdapter());
                tempRule.setType(rule.getType());
                tempRule.setReference(rule.getReference());
            }
            gridRule = tempRule;
        }
        helper.bindGridRule(gridRule);
        // Attaching the refresher is posted, so it runs after the work already queued on the view.
        this.hostView.post(new Runnable() {
            @Override
            public final void run() {
                GridDelegate gridDelegate = GridDelegate.this;
                gridDelegate.indentRefresher.attachHost(gridDelegate.selfDelegate);
            }
        });
    }

    @Override
    public final void setCardMode(boolean isCardMode) {
        if (this.gridIndentEnabled != isCardMode) {
            this.gridIndentEnabled = isCardMode;
            refreshIndent();
        }
    }

    @Override
    public final boolean isSplitScreen() {
        return this.isSplitScreen;
    }

    @Override
    public final boolean isFullWidth() {
        return this.gridIndentEnabled;
    }

    @Override
    public final boolean filterBreakPoint(int width, Configuration config, ResponsiveState responsiveState, Object info) {
        return this.gridRuleHelper.applyBreakPoint(new int[]{width, width}, responsiveState, false);
    }

    @Override
    public final void onGridInfoChanged(ResponsiveState responsiveState) {
        this.responsiveState = responsiveState;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, this.hostView + " onBindResponsive " + this.responsiveState + ",mCusResponsiveState=null,mDefaultGridRule=" + this.defaultGridRule);
        }
        if (!this.isDeferred) {
            refreshIndent();
        }
        if (this.defaultGridRule != null && isWindowGridRule(this.defaultGridRule)) {
            filterBreakPoint(-1, this.hostContext.getResources().getConfiguration(), this.responsiveState, null);
        }
        if (this.gridRuleHelper.getGridRule() != null && this.hostView != null) {
            this.hostView.post(new Runnable() {
                @Override
                public final void run() {
                    GridDelegate.this.hostView.requestApplyInsets();
                }
            });
        }
    }

    @Override
    public final GridRule getGridRule() {
        return this.gridRuleHelper.getGridRule();
    }

    @Override
    public final Activity getHostActivity() {
        return VViewUtils.getActivityFromContext(this.hostView.getContext());
    }

    @Override
    public final void onGridConfigurationChanged(Configuration config, ResponsiveState responsiveState) {
        this.responsiveState = responsiveState;
        if (this.indentToken == -1L) {
            this.isSplitScreen = SplitLayoutUtils.isSplitLayout(this.hostView.getContext());
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, this.hostView + " onResponsiveLayout " + this.responsiveState + ",mCusResponsiveState=null");
        }
        this.isLargeFont = isLargeFontLayout();
        refreshIndent();
        if (this.defaultGridRule != null && isWindowGridRule(this.defaultGridRule)) {
            filterBreakPoint(-1, this.hostContext.getResources().getConfiguration(), this.responsiveState, null);
        }
        if (this.gridRuleHelper.getGridRule() != null && this.hostView != null) {
            this.hostView.post(new ApplyInsetsTask(this));
        }
    }

    @Override
    public final void setSplitScreen(boolean isSplitScreen) {
        if (this.isSplitScreen != isSplitScreen) {
            this.layoutType = 4;
            this.isSplitScreen = isSplitScreen;
            this.indentToken = this.hostView.getId() + 2;
            refreshIndent();
        }
        if (!isSplitScreen) {
            this.isLeftSplitScreen = isSplitScreen;
        }
    }

    @Override
    public final boolean filterBreakPoint(int[] size, Configuration config, ResponsiveState responsiveState, Object info) {
        return this.gridRuleHelper.applyBreakPoint(size, responsiveState, false);
    }

    /**
     * getGridMargins returns dp values; index 1 is used for card style and index 0 otherwise, and
     * the result is converted to px.
     */
    private int getSystemIndentPx() {
        int[] padding = GridSystemFactory.getGridMargins(this.responsiveState, this.hostContext, this.layoutType);
        if (this.isCardStyle) {
            return VPixelUtils.dp2Px(this.hostContext, padding[1]);
        }
        return VPixelUtils.dp2Px(this.hostContext, padding[0]);
    }
}
