/*
 * Draws an alphabet-style index bar into an offscreen bitmap that the ImageView shows, and turns
 * touches, hovers and accessibility scroll actions on it into selected positions that it reports
 * to listeners. Strings given to setContents become sourceContents, while contents holds the rows
 * actually drawn: onMeasure keeps it equal to the source list or, when autoSwitch is on and the
 * height is short, shrinks it through enterSimpled and rebuildItems into special entries plus "."
 * placeholders, with positions mapping each row back to a source index. Drawing runs from onLayout
 * and onDraw through updateBitmapLayout into drawBitmap, which repaints only while needsLayout or
 * hoverActive is set. onTouchEvent maps y to a row, computeTouchTarget maps that row to a source
 * index, and activeIndex, accessibilityIndex and the listeners are updated from the result. When
 * isCompatible fails, the constructor only creates a compat fallback and nearly every method
 * returns early.
 */
package com.torviria.widget.components.indexbar;

import address.tabs.AddressDialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import compat.ThumbSelectorCompat;
import compat.ToastThumbCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows are stacked top to bottom in this order: header bitmaps, then the entries of contents, then
 * footer bitmaps, each one itemHeight tall. activeIndex, hoverIndex and accessibilityIndex hold
 * source indices. In simplified mode they are turned back into row numbers through
 * positions.indexOf.
 */
public class VThumbSelector extends ImageView {
    /**
     * Static, so it is shared by every instance, and each constructor that runs writes it again
     * from the same system property. It gates every vibrate() call together with the per-gesture
     * haptic setting.
     */
    private static boolean lraSupported;
    /**
     * Besides the first and last entries, an entry whose text equals one of these strings is
     * marked special. In simplified mode a special entry keeps its own row instead of being merged
     * into a placeholder.
     */
    private static final List<String> specialSymbols = Arrays.asList(new String[]{"#", "#", "A", "a", "Z", "z"});
    /**
     * The reflective getter is looked up by the first constructor that needs it and reused by
     * every later one.
     */
    private static Method systemPropertiesGet = null;

    private Bitmap bitmap;
    private int bitmapHeight;
    private int bitmapWidth;
    private Canvas bitmapCanvas;
    /**
     * Set when the orientation changes, so that drawBitmap allocates a fresh bitmap even if the
     * size stayed the same.
     */
    private boolean bitmapDirty;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private Paint textPaint = new Paint(1);
    private Paint activePaint = new Paint(1);
    private Paint hoverPaint = new Paint(1);
    /**
     * Row height in pixels, taken by updateItemHeight as the larger of the configured height for
     * the current mode and rotation and the measured font height.
     */
    protected float itemHeight = 0.0f;
    /**
     * Width of the padded content area. It is set in updateBitmapLayout and used to centre labels
     * and bitmaps horizontally.
     */
    private float itemWidth = 0.0f;
    /**
     * Size seen on the previous updateBitmapLayout call. Any change forces a full repaint.
     */
    private float lastWidth = 0.0f;
    private float lastHeight = 0.0f;
    private float textHeight = 0.0f;

    /**
     * Size and corner radius of the rounded rectangle drawn behind the active row and the hovered
     * row.
     */
    private float activeWidth = 0.0f;
    private float activeHeight = 0.0f;
    private float activeRadius = 0.0f;
    /**
     * Rows as drawn. Outside simplified mode these are the same objects as in sourceContents. In
     * simplified mode they are special entries plus "." placeholder entries that carry the merged
     * ones.
     */
    private ArrayList contents = new ArrayList();
    /**
     * Filled only in simplified mode, in step with contents: entry k is the source index where
     * drawn row k starts. Touch mapping and index snapping both read it.
     */
    private ArrayList positions = new ArrayList();
    /**
     * Full list built by setContents. Its entries are shared with contents, so setSpecial calls
     * made during rebuildItems are visible in both lists.
     */
    private ArrayList sourceContents = new ArrayList();
    /**
     * Each bitmap takes one row above the text rows and counts in getItemCount and getTotalCount.
     * getHeaderBitmaps hands out this live list, so additions take effect on the next layout.
     */
    private ArrayList headerBitmaps = new ArrayList();
    private ArrayList footerBitmaps = new ArrayList();
    /**
     * Asks updateBitmapLayout to recompute the offset and repaint the bitmap. It is cleared once
     * that repaint is done.
     */
    private boolean needsLayout = true;
    /**
     * One-shot flag. It makes the next updateBitmapLayout repaint with the hover marker and is
     * then cleared there.
     */
    private boolean hoverActive = false;
    private boolean simplified = false;
    /**
     * Only when this is set does onMeasure move between full and simplified mode according to the
     * available height.
     */
    private boolean autoSwitch = false;

    /**
     * Source index of the highlighted entry, or -1 when nothing is highlighted.
     */
    private int activeIndex = -1;
    /**
     * Source index that accessibility announces and moves by one with the scroll actions. It may
     * point inside a placeholder group, while activeIndex points at the group's start.
     */
    private int accessibilityIndex = -1;
    private int hoverIndex = -1;
    /**
     * Vertical offset of the first row inside the top padding. It is recomputed from the alignment
     * on each repaint and never goes below 0.
     */
    protected float contentOffset = 0.0f;
    /**
     * Stays null when the constructor took the fallback path.
     */
    private ContextBridge bridge = null;

    /**
     * Read again from the system setting on every ACTION_DOWN.
     */
    private boolean hapticEnabled = false;

    private AddressDialog listener = null;
    private Vibrator vibrator;
    /**
     * Height that simplified mode must fit into. 0 means the bar is not in simplified mode.
     */
    private float measuredLimit = 0.0f;

    protected boolean needsRedraw = true;
    /**
     * True between ACTION_MOVE and ACTION_UP or ACTION_CANCEL. While it is set, setActivePosition
     * calls from outside are ignored so they cannot fight the finger.
     */
    protected boolean isTouching = false;
    protected float touchY = 0.0f;
    /**
     * Written only by setSelectedIndex, which also sets forceUpdate.
     */
    protected int selectedIndex = 0;
    protected boolean forceUpdate = false;
    /**
     * When false, adjustNightColor returns colours unchanged even in night mode.
     */
    protected boolean nightModeAware = true;
    /**
     * Last known configuration orientation. A different value in onConfigurationChanged forces a
     * new bitmap.
     */
    private int orientation;
    /**
     * 0 pins the rows to the top and 2 pins them to the bottom. Any other value, including the
     * default 1, takes the offset from a helper in updateBitmapLayout.
     */
    private int alignment = 1;
    /**
     * Updated by the density callbacks passed to DensityUtils in the constructor and in
     * onConfigurationChanged.
     */
    public float density = 0.0f;

    protected float romVersion;
    private boolean followSystemColor;
    protected boolean followSystemRadius;
    /**
     * Minimum row heights in pixels for portrait, landscape and simplified mode, read from
     * dimension resources in the constructor.
     */
    private float textHeightNormal;
    private float textHeightLandscape;
    private float textHeightSimpled;
    /**
     * Heights below this value make onMeasure enter simplified mode when autoSwitch is on.
     */
    private int autoSwitchHeight;
    protected boolean applyGlobalTheme;
    /**
     * Created only when the device fails isCompatible. In that case none of the styling below is
     * set up.
     */
    protected ThumbSelectorCompat fallback;

    /**
     * Delegates with defStyleAttr 0.
     */
    public VThumbSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * On an incompatible device it only creates the fallback and returns, leaving bridge null and
     * the paints at their defaults. Otherwise it reads all style attributes, colours, sizes and
     * the haptic capability, then sets up typeface and row height.
     */
    public VThumbSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isCompatible(context)) {
            if (this instanceof VToastThumb) {
                this.fallback = new ToastThumbCompat(0);
            } else {
                this.fallback = new ThumbSelectorCompat();
            }
            return;
        }
        VReflectionUtils.setNightMode(this, 0);
        ContextBridge bridge = ResMapManager.byRomVer(context);
        this.bridge = bridge;
        // The typed array is read through the bridge and recycled at the end of the constructor.
        TypedArray array = ResMapManager.obtainTypedArray(bridge, attrs, R.styleable.VThumbSelector, defStyleAttr,
                R.style.Vigour_Widget_VThumbSelector);
        // The returned value is passed back to restoreDensityDpi at the end, so every dimension
        // below is read between these two calls.
        int densityDpi = DensityUtils.updateDensityDpi(bridge, new DensityUtils.DensityCallback() {
            @Override
            public void onDensityChanged(float density) {
                VThumbSelector.this.density = density;
            }
        });
        VLogUtils.i("vindexbar_6.0.0.5_VThumbSelector", "init ");
        this.textHeightNormal = bridge.getResources().getDimension(R.dimen.vigour_tmbsel_text_height_rom16_0);
        this.textHeightLandscape = bridge.getResources().getDimension(R.dimen.vigour_tmbsel_landscape_text_height_rom16_0);
        this.textHeightSimpled = bridge.getResources().getDimension(R.dimen.vigour_tmbsel_simpled_mode_text_height_rom16_0);
        this.applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
        this.orientation = getResources().getConfiguration().orientation;
        float defaultDensity = getDefaultDensity();
        // The default is 1000 dp scaled by the initial display density. At 3.0 that gives 3000 px.
        this.autoSwitchHeight = (int) array.getDimension(R.styleable.VThumbSelector_autoSwitchHeight, 1000.0f * defaultDensity);
        // The default is 12 dp. At a default density of 3.0 that gives 36 px.
        float textSize = array.getDimension(R.styleable.VThumbSelector_thumbSelectorTextSize, 12.0f * defaultDensity);
        this.textPaint.setTextSize(textSize);
        float mergedRomVersion = VRomVersionUtils.getMergedRomVersion(context);
        this.romVersion = mergedRomVersion;
        // Domestic builds below OS 5.0 fall back to the older text colour resource, and all other
        // builds to the rom15 resource. A colour given in the attribute overrides both defaults.
        this.textPaint.setColor(VResUtils.getColor(context,
                !VRomVersionUtils.isOverSeas() && VRomVersionUtils.isRomLessThanOS5_0(mergedRomVersion)
                        ? array.getResourceId(R.styleable.VThumbSelector_thumbSelectorTextColor,
                        R.color.torviria_vindexbar_text_color)
                        : array.getResourceId(R.styleable.VThumbSelector_thumbSelectorTextColor,
                        R.color.torviria_vindexbar_text_color_rom15_0)));
        if (mergedRomVersion >= 13.0f) {
            if (VTextWeightUtils.isNewTextWeight()) {
                // The text size is converted back to dp for the typeface lookup, e.g. 36 px / 3.0
                // = 12.
                this.textPaint.setTypeface(VTextWeightUtils.getHanYiTypefaceRom14(50, (int) (textSize / defaultDensity)));
            } else {
                this.textPaint.setTypeface(VTextWeightUtils.getHanYiTypeface(60));
            }
        }
        this.textPaint.setAntiAlias(true);
        // 16 dp, for example 48 px at density 3.0. The (int) casts below drop any fraction of the
        // resolved dimensions.
        float defaultActiveSize = 16.0f * defaultDensity;
        this.activeHeight = (int) array.getDimension(R.styleable.VThumbSelector_thumbSelectorActiveHeight, defaultActiveSize);
        this.activeWidth = (int) array.getDimension(R.styleable.VThumbSelector_thumbSelectorActiveWidth, defaultActiveSize);
        // The default radius is 3 dp, for example 9 px at density 3.0.
        this.activeRadius = (int) array.getDimension(R.styleable.VThumbSelector_thumbSelectorActiveRadius, defaultDensity * 3.0f);
        int activeColorAttr = R.styleable.VThumbSelector_thumbSelectorActiveColor;
        // The hover colour reads the same attribute as the active colour but falls back to a
        // different default, so a colour set in the layout applies to both markers.
        int hoverColorId = array.getResourceId(activeColorAttr, R.color.torviria_vindexbar_hover_color_rom14_0);
        // Below OS 5.0 the rom14 active colour is the default. From OS 5.0 on, tablets and phones
        // have separate rom15 defaults.
        this.activePaint.setColor(VResUtils.getColor(context,
                VRomVersionUtils.isRomLessThanOS5_0(mergedRomVersion)
                        ? array.getResourceId(activeColorAttr, R.color.torviria_vindexbar_active_color_rom14_0)
                        : array.getResourceId(activeColorAttr,
                        VDeviceUtils.isPad() ? R.color.torviria_vindexbar_active_color_pad_rom15_0
                                : R.color.torviria_vindexbar_active_color_rom15_0)));
        this.hoverPaint.setColor(VResUtils.getColor(context, hoverColorId));
        // Both switches default to the current system setting when the attribute is absent.
        this.followSystemColor = array.getBoolean(R.styleable.VThumbSelector_thumbSelectorFollowColor,
                VThemeIconUtils.getFollowSystemColor());
        this.followSystemRadius = array.getBoolean(R.styleable.VThumbSelector_thumbSelectorFollowRadius,
                VThemeIconUtils.getFollowSystemFillet());
        this.vibrator = (Vibrator) context.getSystemService("vibrator");
        // Stays "0" if the reflective lookup or call throws, so any failure leaves lraSupported
        // false.
        String lraSupport = "0";
        try {
            if (systemPropertiesGet == null) {
                systemPropertiesGet = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }
            // Reads the property through the SystemProperties.get(key, default) signature, passing
            // "0" as the default.
            lraSupport = (String) systemPropertiesGet.invoke(null, "persist.vivo.support.lra", "0");
        } catch (Exception e) {
        }
        lraSupported = "1".equals(lraSupport);
        // The typeface must be set before updateItemHeight, because the row height depends on the
        // font metrics of textPaint.
        updateTypeface();
        updateItemHeight();
        // Focusable and clickable, so the view receives touch streams and can hold focus.
        setFocusableInTouchMode(true);
        setFocusable(true);
        setClickable(true);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.0.5");
        // Ends the density window that began in the density update call above.
        DensityUtils.restoreDensityDpi(this.bridge, densityDpi);
        array.recycle();
    }

    /**
     * Overseas builds are only supported from merged ROM version 6.0 on.
     */
    public static boolean isCompatible(Context context) {
        // The check is strict: an overseas build reporting exactly 6.0 is rejected and 6.1 is
        // accepted. Non-overseas builds always pass.
        return !VReflectionUtils.isOverSeas()
                || VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) > 6.0f;
    }

    /**
     * Returns the live source list, not a copy. announceIndex reads entries from it by source
     * index.
     */
    public final ArrayList getSourceContents() {
        if (!isCompatible(this.bridge)) {
            return null;
        }
        return this.sourceContents;
    }

    /**
     * Returns the live list. Bitmaps added to it become extra top rows, and requestLayoutIfVisible
     * is needed for them to show.
     */
    public final ArrayList getHeaderBitmaps() {
        if (!isCompatible(this.bridge)) {
            return null;
        }
        return this.headerBitmaps;
    }

    /**
     * Wraps each string once and puts the same object into both lists, so contents matches
     * sourceContents until the next simplification. A null list just empties the bar.
     */
    public final void setContents(ArrayList<String> aContents) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        this.contents.clear();
        this.sourceContents.clear();
        if (aContents != null) {
            int len = aContents.size();
            for (int i = 0; i < len; i++) {
                boolean is_special = false;
                VIndexBarContent iBarContent = new VIndexBarContent(aContents.get(i), false);
                // Marks the first and last entries and any listed symbol, as decided by
                // isSpecialItem.
                if (isSpecialItem(i, len, iBarContent)) {
                    is_special = true;
                }
                iBarContent.setSpecial(is_special);
                this.contents.add(iBarContent);
                this.sourceContents.add(iBarContent);
            }
        }
        // Resetting the flag makes the next enterSimpled rebuild for the new data even if the
        // height has not changed.
        this.simplified = false;
        requestLayoutIfVisible();
    }

    /**
     * Listener of a screen's index bar: d when a row is pressed, e for each row the thumb reaches
     * (the screen jumps there), b when the finger leaves the bar.
     */
    public interface c_2 {
        void b();

        void d(int position);

        void e(int position);
    }

    /**
     * Set by setThumbListener without the compatibility check. Null means no thumb callbacks are
     * made.
     */
    private c_2 thumbListener;

    public final void setThumbListener(c_2 listener) {
        this.thumbListener = listener;
    }

    /**
     * This listener receives jumpToTabIndex on touch down and jumpToTab on each later row change
     * and accessibility announcement, always with a source index.
     */
    public final void setListener(AddressDialog listener) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        this.listener = listener;
    }

    /**
     * There is no matching call to turn it off. It takes effect at the next onMeasure and does not
     * request a layout by itself.
     */
    public final void enableAutoSwitch() {
        if (!isCompatible(this.bridge)) {
            return;
        }
        this.autoSwitch = true;
    }

    /**
     * Colours are applied at once through applySystemColors rather than waiting for a
     * configuration change.
     */
    public final void setFollowSystemColor(boolean followSystemColor) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        this.followSystemColor = followSystemColor;
        applySystemColors();
    }

    /**
     * Requests a relayout so the cached bitmap is repainted with the new marker colour.
     */
    public final void setActiveColor(int color) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        this.activePaint.setColor(color);
        requestLayoutIfVisible();
    }

    /**
     * Used as the default-colour callback. It resets the three paints to resource colours only
     * when the global theme applies, and otherwise leaves them as they are.
     */
    protected void applyThemeColors() {
        ContextBridge context = this.bridge;
        if (!isCompatible(context)) {
            return;
        }
        if (this.applyGlobalTheme) {
            int paintTextColor = R.color.torviria_vindexbar_text_color;
            int paintActiveAndHoverColor = R.color.torviria_vindexbar_active_color_rom14_0;
            this.textPaint.setColor(VResUtils.getColor(context, paintTextColor));
            this.activePaint.setColor(VResUtils.getColor(context, paintActiveAndHoverColor));
            this.hoverPaint.setColor(VResUtils.getColor(context, paintActiveAndHoverColor));
        }
    }

    /**
     * Hands VThemeIconUtils one callback object with six hooks and lets it pick the hook for the
     * current ROM and mode. Several hooks are empty in this class and only do something when
     * overridden.
     */
    protected final void applySystemColors() {
        if (!isCompatible(this.bridge)) {
            return;
        }
        VThemeIconUtils.setSystemColorOS4(getContext(), this.followSystemColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] systemColors) {
                VThumbSelector.this.applyColorFromArray(systemColors);
            }

            @Override
            public void setSystemColorNightModeRom14(int[] systemColors) {
                VThumbSelector.this.applyOverlayColor(systemColors);
            }

            @Override
            public void setMyDynamicColor() {
                VThumbSelector.this.applyDarkColors();
            }

            @Override
            public void setMyDynamicColorNightMode() {
                VThumbSelector.this.applyLightColors();
            }

            @Override
            public void setSystemColorRom13AndLess(float romVersion) {
                VThumbSelector.this.applySystemColor();
            }

            @Override
            public void setViewDefaultColor() {
                VThumbSelector.this.applyThemeColors();
            }
        });
    }

    /**
     * Empty hook, also used for the callback reached through applyOverlayColor. Subclasses can
     * take colours from the system colour array here.
     */
    protected void applyColorFromArray(int[] systemColors) {
    }

    protected void applyOverlayColor(int[] systemColors) {
    }

    /**
     * Text uses neutral tone index 70 and the active marker index 90. The hover paint is left
     * unchanged.
     */
    protected void applyDarkColors() {
        ContextBridge context = this.bridge;
        int paintTextColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70);
        int paintActiveAndHoverColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
        this.textPaint.setColor(paintTextColor);
        this.activePaint.setColor(paintActiveAndHoverColor);
    }

    /**
     * Same text tone as applyDarkColors, but with neutral index 20 for the active marker.
     */
    protected void applyLightColors() {
        ContextBridge context = this.bridge;
        int paintTextColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70);
        int paintActiveAndHoverColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_20);
        this.textPaint.setColor(paintTextColor);
        this.activePaint.setColor(paintActiveAndHoverColor);
    }

    /**
     * Empty hook for the ROM 13-and-below callback.
     */
    protected void applySystemColor() {
    }

    /**
     * Passes level 1 when the bar does not follow the system radius, and otherwise the system
     * fillet level. updateCornerRadius is an empty hook here.
     */
    protected final void applyFilletLevel() {
        if (!isCompatible(this.bridge)) {
            return;
        }
        if (!this.followSystemRadius) {
            updateCornerRadius(1);
            return;
        }
        updateCornerRadius(VThemeIconUtils.getSystemFilletLevel());
    }

    protected void updateCornerRadius(int filletLevel) {
    }

    /**
     * Returns 0 on an incompatible device. Otherwise the colour is converted only when
     * nightModeAware is set and the context reports night mode.
     */
    protected final int adjustNightColor(ContextBridge context, int originalColor) {
        if (!isCompatible(this.bridge)) {
            return 0;
        }
        return this.nightModeAware && VThemeIconUtils.isNightMode(context)
                ? VThemeIconUtils.changeToNightModeColor(originalColor) : originalColor;
    }

    /**
     * Triggers a relayout so the bitmap is repainted with the new colour.
     */
    public final void setTextColor(int textColor) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        this.textPaint.setColor(textColor);
        requestLayoutIfVisible();
    }

    /**
     * An entry with null or empty text is never special, even at either end. A non-empty first or
     * last entry always is. In between, a listed symbol is special, and any other entry keeps the
     * flag it already carries. With ["★","B","C"], indices 0 and 2 are special and "B" is special
     * only if it was flagged before.
     */
    private boolean isSpecialItem(int index, int count, VIndexBarContent content) {
        if (!isCompatible(this.bridge)) {
            return false;
        }
        if (content != null && !TextUtils.isEmpty(content.getContent())) {
            // the first and last entries are always kept
            if (index != 0 && index != count - 1) {
                if (specialSymbols.contains(content.getContent())) {
                    return true;
                }
                return content.isSpecial();
            }
            return true;
        }
        return false;
    }

    /**
     * Refreshes textHeight and itemHeight from the current paint, mode and display rotation.
     * Several methods call it before drawing or measuring.
     */
    private void updateItemHeight() {
        Context context = this.bridge;
        if (!isCompatible(context)) {
            return;
        }
        getDefaultDensity();
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // Full glyph height rounded down, for example ascent -33, leading 0 and descent 9 give 33
        // + 9 = 42.
        this.textHeight = (int) (Math.abs(fontMetrics.leading + fontMetrics.ascent) + fontMetrics.descent);
        Context applicationContext = context.getApplicationContext();
        int rotation = ((WindowManager) (applicationContext != null ? applicationContext : context)
                .getSystemService("window")).getDefaultDisplay().getRotation();
        float dynamicTextHeight = this.simplified ? this.textHeightSimpled : this.textHeightNormal;
        // Rotations 1 and 3 are 90 and 270 degrees. There the landscape height applies unless the
        // bar is simplified.
        if (rotation == 1 || rotation == 3) {
            dynamicTextHeight = !this.simplified ? this.textHeightLandscape : this.textHeightSimpled;
        }
        // For example, a 48 px configured height and a 42 px font height give 48 px rows.
        this.itemHeight = Math.max(dynamicTextHeight, this.textHeight);
    }

    /**
     * Rebuilds contents and positions from sourceContents. It is either a straight copy or, when
     * simplified and a height limit is known, a compacted list that fits measuredLimit.
     */
    private void rebuildItems(boolean isSimplified) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        ArrayList sourceContents = this.sourceContents;
        int len = sourceContents.size();
        for (int i = 0; i < len; i++) {
            VIndexBarContent content = (VIndexBarContent) sourceContents.get(i);
            content.setSpecial(isSpecialItem(i, len, content));
        }
        // Loops run over this snapshot, but the entries are the same objects, so clearing special
        // flags below also changes sourceContents.
        ArrayList<VIndexBarContent> sourceContentsCopy = new ArrayList<VIndexBarContent>(sourceContents);
        this.contents.clear();
        this.positions.clear();
        if (isSimplified && this.measuredLimit > 0.0f) {
            // Number of rows that fit, for example a 600 px limit with 40 px rows gives 15.
            int limitedCount = (int) (this.measuredLimit / this.itemHeight);
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vindexbar_6.0.0.5_VThumbSelector", "limitedCount=" + limitedCount);
            }
            setVisibility(limitedCount > 3 ? 0 : 4);
            int headerFooterNumber = this.headerBitmaps.size() + this.footerBitmaps.size();
            // special entries only stay special while they fit into the available rows
            for (VIndexBarContent sourceContent : sourceContentsCopy) {
                if (sourceContent.isSpecial()) {
                    if (headerFooterNumber >= limitedCount) {
                        sourceContent.setSpecial(false);
                    } else {
                        headerFooterNumber++;
                    }
                }
            }
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vindexbar_6.0.0.5_VThumbSelector", "specialNumber=" + headerFooterNumber);
            }
            // The bar is visible only when at least one row remains after the special ones and the
            // bitmaps. This call decides the final visibility for this pass.
            setVisibility(headerFooterNumber < limitedCount ? 0 : 4);
            // Continuing the example: 27 − 3 + 0 = 24 ordinary entries.
            int unspecialNumber = sourceContentsCopy.size() - headerFooterNumber + this.headerBitmaps.size() + this.footerBitmaps.size();
            // Rows left after the specials, halved, because in the result each merged placeholder
            // is followed by one entry shown on its own row. Example: (15 − 3 − 1) / 2 = 5.
            int freeSlots = (limitedCount - headerFooterNumber - 1) / 2;
            // Example: (24 − 5) / 6 = 3 entries per placeholder.
            int groupSize = (unspecialNumber - freeSlots) / (freeSlots + 1);
            int nextGroupSize = groupSize + 1;
            // Estimates the row count with the current group size and moves to the next size if
            // those rows would overflow. Example: ((24 − 3) / 4 + 1) × 2 + 3 − 1 = 14 rows, and 14
            // × 40 = 560 is not over 600, so the group size stays 3.
            if ((((unspecialNumber - groupSize) / nextGroupSize + 1) * 2 + headerFooterNumber - 1) * this.itemHeight > this.measuredLimit) {
                groupSize = nextGroupSize;
            }
            int simpledMode = 2;
            // A group size of 1 is raised to 2.
            if (groupSize != 1) {
                simpledMode = groupSize;
            }
            // ordinary entries are merged into "." placeholders of simpledMode entries each
            ArrayList<VIndexBarContent> temp = new ArrayList<>();
            int size = sourceContentsCopy.size();
            int cnt = 0;
            for (int i2 = 0; i2 < size; i2++) {
                VIndexBarContent sourceContent2 = sourceContentsCopy.get(i2);
                // Collects ordinary entries into temp. The source index of the first one is
                // recorded, and when the group is full a "." placeholder carrying temp is added.
                // Example with groups of 3: B, C and D become one placeholder at position 2.
                if (!sourceContent2.isSpecial() && cnt != simpledMode) {
                    if (cnt == 0) {
                        this.positions.add(Integer.valueOf(i2));
                    }
                    temp.add(sourceContent2);
                    if (cnt == simpledMode - 1) {
                        VIndexBarContent placeHolder = new VIndexBarContent(".", false);
                        placeHolder.setPlaceHolder(true);
                        placeHolder.addPlacedContent(temp, true);
                        this.contents.add(placeHolder);
                    }
                    cnt++;
                } else if (cnt == simpledMode && i2 < size - 1 && sourceContentsCopy.get(i2 + 1).isSpecial()
                        && !sourceContent2.isSpecial()) {
                    if (sourceContent2.isSpecial()) {
                        this.contents.add(sourceContent2);
                        this.positions.add(Integer.valueOf(i2));
                    } else {
                        int lastPosition = this.contents.size();
                        temp.add(sourceContent2);
                        ((VIndexBarContent) this.contents.get(lastPosition - 1)).addPlacedContent(temp, true);
                    }
                } else {
                    // Reached only for a last entry that is special while a group is still open,
                    // meaning the previous entry is ordinary. Two recorded positions and the last
                    // row are dropped, and the source entries from previous − cnt up to previous
                    // are added to the placed list of the row that is now last. Errors are logged
                    // and skipped.
                    if (cnt < simpledMode && i2 == sourceContentsCopy.size() - 1) {
                        int previous = i2 - 1;
                        if (!sourceContentsCopy.get(previous).isSpecial()) {
                            try {
                                this.positions.remove(this.positions.size() - 1);
                                this.positions.remove(this.positions.size() - 1);
                                this.contents.remove(this.contents.size() - 1);
                                for (int j = previous - cnt; j < i2; j++) {
                                    ((VIndexBarContent) this.contents.get(this.contents.size() - 1)).getPlacedContent()
                                            .add(sourceContentsCopy.get(j));
                                }
                            } catch (Exception e) {
                                VLogUtils.e("vindexbar_6.0.0.5_VThumbSelector", e.getMessage());
                            }
                        }
                    }
                    // Any other entry, whether special or the one right after a full group, gets
                    // its own row and starts a new group. In the example the rows are #, A, ·, E,
                    // ·, I, ·, M, ·, Q, ·, U, ·, Z, which makes 14.
                    temp.clear();
                    this.contents.add(sourceContent2);
                    this.positions.add(Integer.valueOf(i2));
                    cnt = 0;
                }
            }
        } else {
            // Outside simplified mode every source entry is drawn, and the bar is always made
            // visible.
            this.contents.addAll(sourceContentsCopy);
            setVisibility(0);
        }
        requestLayoutIfVisible();
    }

    /**
     * Returns the drawn index and the source index for a touch; -1000 marks a touch outside.
     */
    private int[] computeTouchTarget(MotionEvent event, int location, float contentTop) {
        if (!isCompatible(this.bridge)) {
            return null;
        }
        int[] newLocation = {0, 0};
        if (!this.simplified) {
            newLocation[0] = location;
            newLocation[1] = location;
            return newLocation;
        }
        float touchRelY = event.getY() - contentTop;
        // Touches above the first row select source index 0.
        if (touchRelY <= 0.0f) {
            newLocation[0] = 0;
            newLocation[1] = 0;
            return newLocation;
        }
        if (touchRelY >= getHeight()) {
            newLocation[0] = -1000;
            newLocation[1] = -1000;
            return newLocation;
        }
        int position;
        try {
            // positions.get fails when the row is a header or footer bitmap beyond the recorded
            // list, and that is reported as outside with -1000.
            position = (Integer) this.positions.get(location);
            newLocation[0] = position;
        } catch (Exception e) {
            newLocation[0] = -1000;
            newLocation[1] = -1000;
            return newLocation;
        }
        List<VIndexBarContent> simpledContents = null;
        try {
            simpledContents = ((VIndexBarContent) this.contents.get(location)).getPlacedContent();
        } catch (Exception e) {
            VLogUtils.e("vindexbar_6.0.0.5_VThumbSelector", "getSimpledModePosition ex, ex=", e);
        }
        // For a placeholder row, a value that the helper computes from the row height, the row
        // number, the touch offset and the height share of each merged entry is added. This lets
        // different heights within one "." row pick different merged entries.
        if (simpledContents != null && simpledContents.size() > 0) {
            float itemHeight = this.itemHeight;
            position += (int) androidx.constraintlayout.core.motion.key.a_2.a(itemHeight, location, touchRelY,
                    itemHeight / simpledContents.size());
        }
        newLocation[1] = position;
        return newLocation;
    }

    /**
     * Starts from the sizes given by the default measure, switches between full and simplified
     * mode, then fixes both dimensions with EXACTLY specs.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Context context = this.bridge;
        if (!isCompatible(context)) {
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        float needWidth = getMeasuredWidth();
        float needHeight = getMeasuredHeight();
        updateItemHeight();
        Paint textPaint = this.textPaint;
        // item height of the non-simplified mode
        float defaultDimen;
        if (!isCompatible(context)) {
            defaultDimen = 0.0f;
        } else {
            getDefaultDensity();
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float textHeight = (int) (Math.abs(fontMetrics.leading + fontMetrics.ascent) + fontMetrics.descent);
            Context applicationContext = context.getApplicationContext();
            int rotation = ((WindowManager) (applicationContext != null ? applicationContext : context)
                    .getSystemService("window")).getDefaultDisplay().getRotation();
            float dynamicTextHeight = rotation != 1 && rotation != 3 ? this.textHeightNormal : this.textHeightLandscape;
            defaultDimen = Math.max(dynamicTextHeight, textHeight);
        }
        // Example: 27 entries with 48 px rows need 1296 px. A 1000 px height below the
        // autoSwitchHeight simplifies with measuredLimit 1000. A height of 1296 px or more, not
        // below autoSwitchHeight, restores the full list.
        if (this.autoSwitch) {
            if (needHeight <= 0.0f) {
                this.measuredLimit = 0.0f;
                exitSimpled();
            } else if (this.autoSwitchHeight > 0 && needHeight < this.autoSwitchHeight) {
                // Passing whether the limit changed lets enterSimpled redo the compaction when the
                // bar is already simplified but the height has changed.
                boolean heightChange = needHeight != this.measuredLimit;
                this.measuredLimit = needHeight;
                enterSimpled(heightChange);
            } else if (needHeight < defaultDimen * getTotalCount() + getPaddingTop() + getPaddingBottom()) {
                boolean heightChange2 = needHeight != this.measuredLimit;
                this.measuredLimit = needHeight;
                enterSimpled(heightChange2);
            } else {
                this.measuredLimit = 0.0f;
                exitSimpled();
            }
        } else {
            this.measuredLimit = 0.0f;
            exitSimpled();
            // Without autoSwitch the bar is never simplified, and the height is raised to fit
            // every row, for example 27 × 48 = 1296 px plus padding.
            if (needHeight < getTotalCount() * defaultDimen + getPaddingTop() + getPaddingBottom()) {
                needHeight = defaultDimen * getTotalCount() + getPaddingTop() + getPaddingBottom();
            }
        }
        // 1073741824 is MeasureSpec.EXACTLY. Only without an exact width does the bar widen to its
        // widest label or the marker width plus padding, and it never shrinks below the measured
        // width.
        if (widthMode != 1073741824) {
            int maxLength = 0;
            for (int i = 0; i < this.contents.size(); i++) {
                VIndexBarContent content = (VIndexBarContent) this.contents.get(i);
                String strData;
                if (content != null && !TextUtils.isEmpty(content.getContent())) {
                    strData = content.getContent();
                } else {
                    strData = "";
                }
                if (maxLength < (int) textPaint.measureText(strData)) {
                    maxLength = (int) textPaint.measureText(strData);
                }
            }
            int contentWidth = maxLength < this.activeWidth ? (int) this.activeWidth : maxLength;
            float desiredWidth = getPaddingRight() + getPaddingLeft() + contentWidth;
            if (desiredWidth > needWidth) {
                needWidth = desiredWidth;
            }
        }
        // A height is computed here only when the spec is not exact and nothing above set one. It
        // is drawn rows times itemHeight, clamped to getMaxHeight and getMinimumHeight.
        if (heightMode != 1073741824 && needHeight == 0.0f) {
            int desiredHeight = (int) (this.itemHeight * getTotalCount() + getPaddingTop() + getPaddingBottom());
            if (desiredHeight > getMaxHeight()) {
                desiredHeight = getMaxHeight();
            } else if (desiredHeight < getMinimumHeight()) {
                desiredHeight = getMinimumHeight();
            }
            needHeight = desiredHeight;
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) needWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) needHeight, View.MeasureSpec.EXACTLY));
    }

    /**
     * Mode 2 tells updateBitmapLayout to use the layout box as given.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isCompatible(this.bridge)) {
            return;
        }
        updateBitmapLayout(right - left, bottom - top, 2);
    }

    /**
     * Runs inside its own density window. It refreshes the typeface and reapplies colours and
     * corner radius.
     */
    @Override
    protected final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        ContextBridge bridge = this.bridge;
        if (!isCompatible(bridge)) {
            return;
        }
        int densityDpi = DensityUtils.updateDensityDpi(bridge, new DensityUtils.DensityCallback() {
            @Override
            public void onDensityChanged(float density) {
                VThumbSelector.this.density = density;
            }
        });
        updateTypeface();
        // A new orientation changes the row heights, so the bitmap is reallocated and repainted.
        if (this.orientation != config.orientation) {
            this.bitmapDirty = true;
            this.needsLayout = true;
            invalidate();
            this.orientation = config.orientation;
        }
        applySystemColors();
        applyFilletLevel();
        DensityUtils.restoreDensityDpi(bridge, densityDpi);
    }

    /**
     * On API 31 and above, any positive fontWeightAdjustment switches the labels to weight 700.
     * Otherwise they use 500.
     */
    private void updateTypeface() {
        Typeface typeface;
        int weightAdjustment = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            weightAdjustment = this.bridge.getResources().getConfiguration().fontWeightAdjustment;
        }
        if (weightAdjustment > 0) {
            typeface = VTextWeightUtils.getRobotoTypeface(700);
        } else {
            typeface = VTextWeightUtils.getRobotoTypeface(500);
        }
        this.textPaint.setTypeface(typeface);
    }

    /**
     * Rebuilds only on first entry into simplified mode or when the height limit changed, so
     * repeated measures at the same height reuse the current rows.
     */
    private void enterSimpled(boolean heightChange) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        if (this.sourceContents == null) {
            return;
        }
        if (!this.simplified || heightChange) {
            this.simplified = true;
            updateItemHeight();
            rebuildItems(true);
        }
    }

    /**
     * Does nothing unless the bar is simplified. Otherwise it restores the normal row height and
     * the full list.
     */
    public final void exitSimpled() {
        if (!isCompatible(this.bridge)) {
            return;
        }
        if (this.sourceContents == null) {
            return;
        }
        if (this.simplified) {
            this.simplified = false;
            updateItemHeight();
            rebuildItems(false);
        }
    }

    /**
     * Counts source entries, not drawn rows. It is used for the full-layout height and the valid
     * range of setActivePosition.
     */
    private int getTotalCount() {
        if (!isCompatible(this.bridge)) {
            return 0;
        }
        return this.sourceContents.size() + this.headerBitmaps.size() + this.footerBitmaps.size();
    }

    /**
     * Counts drawn rows plus bitmaps. Touch mapping and the vertical offset use this value.
     */
    protected final int getItemCount() {
        if (!isCompatible(this.bridge)) {
            return 0;
        }
        return this.contents.size() + this.headerBitmaps.size() + this.footerBitmaps.size();
    }

    /**
     * Moves the hover marker to the row under a stylus or mouse. With TalkBack touch exploration
     * on, hover is left to the accessibility framework.
     */
    @Override
    protected final boolean dispatchHoverEvent(MotionEvent event) {
        if (!isCompatible(this.bridge)) {
            return super.dispatchHoverEvent(event);
        }
        if (isTalkbackEnabled()) {
            VLogUtils.d("vindexbar_6.0.0.5_VThumbSelector", "In talkback mode, custom hover events are not executed");
            return super.dispatchHoverEvent(event);
        }
        float contentTop = this.contentOffset + getPaddingTop();
        if (getItemCount() > 0 && this.itemHeight > 0.0f) {
            // Same row mapping as onTouchEvent: row = (y − contentTop) / itemHeight, clamped to
            // the drawn rows.
            int location = (int) ((event.getY() - contentTop) / this.itemHeight);
            if (location < 0) {
                location = 0;
            }
            if (location >= getItemCount()) {
                location = getItemCount() - 1;
            }
            // Element [0] is the row's start as a source index. -1000 for a point outside is
            // filtered by the checks below.
            int location2 = computeTouchTarget(event, location, contentTop)[0];
            switch (event.getAction()) {
                // 7 is ACTION_HOVER_MOVE, 9 is ACTION_HOVER_ENTER and 10 is ACTION_HOVER_EXIT.
                // invalidate only schedules a later draw, so setting hoverIndex after it is still
                // seen.
                case 7:
                    if (location2 >= 0 && location2 != this.hoverIndex) {
                        this.hoverActive = true;
                        invalidate();
                        this.hoverIndex = location2;
                    }
                    break;
                case 9:
                    if (location2 >= 0 && location2 != this.hoverIndex) {
                        this.hoverIndex = location2;
                        this.hoverActive = true;
                        invalidate();
                    }
                    break;
                case 10:
                    // Leaving clears the hover marker and forces a full repaint without it.
                    this.needsLayout = true;
                    this.hoverActive = false;
                    this.hoverIndex = -1;
                    invalidate();
                    break;
                default:
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("vindexbar_6.0.0.5_VThumbSelector", "event.getAction() nothing");
                    }
                    break;
            }
        }
        return super.dispatchHoverEvent(event);
    }

    /**
     * On ACTION_DOWN (0) the parent is told not to intercept, so a scrolling container cannot take
     * over a drag along the bar. On ACTION_UP (1) it is allowed again.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (!isCompatible(this.bridge)) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getAction();
        if (action == 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == 1) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Looks up vibratorPro on the runtime class of the system Vibrator by reflection. Where that
     * method does not exist, the exception is logged and nothing vibrates.
     */
    private void vibrate() {
        if (!isCompatible(this.bridge)) {
            return;
        }
        Vibrator vibrator = this.vibrator;
        if (vibrator == null) {
            return;
        }
        Class clazz = vibrator.getClass();
        try {
            Method vibratorPro = clazz.getDeclaredMethod("vibratorPro", int.class, long.class, int.class);
            if (vibratorPro != null) {
                vibratorPro.invoke(vibrator, 112, -1, -1);
            }
        } catch (Exception e) {
            androidx.multidex.b_2.b(e, new StringBuilder("vibrate exception = "), "vindexbar_6.0.0.5_VThumbSelector");
        }
    }

    /**
     * Speaks the entry at the given source index, with "#" replaced by its spoken string. Then it
     * moves the address listener and vibrates when haptics apply. A bad index is caught and
     * logged, and the jump and vibration still run.
     */
    private void announceIndex(int position) {
        ContextBridge bridge = this.bridge;
        if (!isCompatible(bridge)) {
            return;
        }
        try {
            AccessibilityManager a11yManager = (AccessibilityManager) bridge.getSystemService("accessibility");
            a11yManager.interrupt();
            String content = ((VIndexBarContent) getSourceContents().get(position)).getContent();
            String filterString = "#".equals(content)
                    ? VResUtils.getString(bridge, R.string.torviria_vindex_selected_special_symbols) : content;
            announceForAccessibility(VResUtils.getString(bridge, R.string.torviria_vindex_selected, filterString));
        } catch (Exception ex) {
            androidx.multidex.b_2.b(ex, new StringBuilder("accessibilityAction exception = "),
                    "vindexbar_6.0.0.5_VThumbSelector");
        }
        AddressDialog listener = this.listener;
        if (listener != null) {
            listener.jumpToTab(position);
        }
        if (lraSupported && this.hapticEnabled) {
            vibrate();
        }
    }

    /**
     * Returns true for every accepted gesture so that later events of the stream keep arriving.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Context context = this.bridge;
        if (!isCompatible(context)) {
            return false;
        }
        // A down event above the first row or below the last is refused with false, so the rest of
        // that gesture goes elsewhere. Example: offset 20 with 14 rows of 40 accepts y from 20 to
        // 580.
        if (event.getAction() == 0) {
            float contentTop = this.contentOffset + getPaddingTop();
            if (event.getY() < contentTop) {
                return false;
            }
            if (event.getY() > (getItemCount() - 1) * this.itemHeight + contentTop + this.itemHeight) {
                return false;
            }
        }
        float contentTop2 = this.contentOffset + getPaddingTop();
        if (getItemCount() > 0 && this.itemHeight > 0.0f) {
            // Example: y = 105 with contentTop 20 and 40 px rows gives row (105 − 20) / 40 = 2.
            int location = (int) ((event.getY() - contentTop2) / this.itemHeight);
            if (location < 0) {
                location = 0;
            }
            if (location >= getItemCount()) {
                location = getItemCount() - 1;
            }
            float lineCenter;
            // Centre of the touched row, for example 2 × 40 + 20 + 20 = 120 for row 2. Only
            // handleTouch receives it.
            if (location <= 0) {
                lineCenter = this.itemHeight / 2.0f + contentTop2;
            } else {
                lineCenter = location * this.itemHeight + contentTop2 + this.itemHeight / 2.0f;
            }
            int[] newLocation = computeTouchTarget(event, location, contentTop2);
            int newIndex = newLocation[0];
            int newAccessibilityIndex = newLocation[1];
            this.touchY = event.getY();
            // -1000 drops the event. On ACTION_DOWN the row start must also be non-negative.
            if (newIndex != -1000 && (newIndex >= 0 || event.getAction() != 0)) {
                switch (event.getAction()) {
                    case 0:
                        // The system haptic setting is read once per gesture, and later moves
                        // reuse the value.
                        this.hapticEnabled = Settings.System.getInt(context.getContentResolver(), "haptic_feedback_enabled", 1) != 0;
                        if (lraSupported && this.hapticEnabled) {
                            vibrate();
                        }
                        AddressDialog addressDialog = this.listener;
                        if (addressDialog != null) {
                            addressDialog.jumpToTabIndex(newAccessibilityIndex);
                        }
                        // d marks the press and e makes the screen jump to the same source entry
                        // straight away.
                        if (thumbListener != null && newAccessibilityIndex >= 0) {
                            thumbListener.d(newAccessibilityIndex);
                            thumbListener.e(newAccessibilityIndex);
                        }
                        // The highlight moves and the bitmap is repainted only when the row start
                        // changed.
                        if (newIndex >= 0 && newIndex != this.activeIndex) {
                            this.activeIndex = newIndex;
                            this.accessibilityIndex = newAccessibilityIndex;
                            this.needsLayout = true;
                            invalidate();
                        }
                        break;
                    // ACTION_UP ends the drag, repaints and tells the thumb listener the finger
                    // left.
                    case 1:
                        this.isTouching = false;
                        this.needsLayout = true;
                        invalidate();
                        if (thumbListener != null) {
                            thumbListener.b();
                        }
                        break;
                    // On ACTION_MOVE, jump is true when either the row start or the exact source
                    // entry changed, so moving inside a placeholder row still reports new entries.
                    // The indices advance only inside this block, so they follow the finger only
                    // while a listener is set.
                    case 2:
                        this.isTouching = true;
                        if (newIndex >= 0 && newIndex != this.activeIndex) {
                            this.needsLayout = true;
                            invalidate();
                        }
                        boolean jump = (newIndex >= 0 && newIndex != this.activeIndex) || (newAccessibilityIndex >= 0 && newAccessibilityIndex != this.accessibilityIndex);
                        if ((this.listener != null || thumbListener != null) && jump) {
                            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so nothing is spoken for a bar
                            // hidden from accessibility.
                            if (getImportantForAccessibility() != 2 && isTalkbackEnabled()) {
                                announceIndex(newAccessibilityIndex);
                            }
                            if (this.listener != null) {
                                this.listener.jumpToTab(newAccessibilityIndex);
                            }
                            if (thumbListener != null) {
                                thumbListener.e(newAccessibilityIndex);
                            }
                            this.activeIndex = newIndex;
                            this.accessibilityIndex = newAccessibilityIndex;
                            if (lraSupported && this.hapticEnabled) {
                                vibrate();
                            }
                        }
                        break;
                    // ACTION_CANCEL is handled like ACTION_UP.
                    case 3:
                        this.isTouching = false;
                        this.needsLayout = true;
                        invalidate();
                        if (thumbListener != null) {
                            thumbListener.b();
                        }
                        break;
                    default:
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d("vindexbar_6.0.0.5_VThumbSelector", "event.getAction() nothing");
                        }
                        break;
                }
            }
            // Called for every event that reaches this point, including those dropped above with
            // -1000.
            handleTouch(event, newIndex, newAccessibilityIndex, lineCenter);
        }
        return true;
    }

    /**
     * Empty hook that receives the raw event, both indices and the centre of the touched row.
     */
    protected void handleTouch(MotionEvent event, int newIndex, int newAccessibilityIndex, float lineCenter) {
    }

    /**
     * Lets accessibility step through the source entries one at a time. At either end the action
     * is swallowed and true is returned. A disabled view refuses every action.
     */
    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        if (!isCompatible(this.bridge)) {
            return super.performAccessibilityAction(action, arguments);
        }
        if (!isEnabled()) {
            return false;
        }
        // 8192 is ACTION_SCROLL_BACKWARD, which steps to the next source entry, for example 4 to
        // 5. 4096 is ACTION_SCROLL_FORWARD, which steps back by one.
        if (action == 8192) {
            if (this.accessibilityIndex < this.sourceContents.size() - 1) {
                int position = this.accessibilityIndex + 1;
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vindexbar_6.0.0.5_VThumbSelector", "ACTION_SCROLL_BACKWARD");
                }
                setActivePosition(position);
                announceIndex(position);
                // Set again after setActivePosition, which in simplified mode may snap
                // accessibilityIndex to the start of a group. This keeps the exact entry for the
                // next step.
                this.accessibilityIndex = position;
            }
            return true;
        } else if (action != 4096) {
            return super.performAccessibilityAction(action, arguments);
        } else {
            if (this.accessibilityIndex > 0) {
                int position2 = this.accessibilityIndex - 1;
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vindexbar_6.0.0.5_VThumbSelector", "ACTION_SCROLL_FORWARD");
                }
                setActivePosition(position2);
                announceIndex(position2);
                this.accessibilityIndex = position2;
            }
            return true;
        }
    }

    /**
     * Presents the bar as a scrollable SeekBar whose description is the current entry. It also
     * clamps accessibilityIndex into the source range and stores the clamped value back.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        ContextBridge bridge = this.bridge;
        if (!isCompatible(bridge)) {
            return;
        }
        String cdString;
        ArrayList arrayList = this.sourceContents;
        if (arrayList != null && arrayList.size() > 0) {
            int i = this.accessibilityIndex;
            if (i < 0) {
                i = 0;
            }
            this.accessibilityIndex = i;
            if (i >= arrayList.size()) {
                this.accessibilityIndex = arrayList.size() - 1;
            }
            cdString = ((VIndexBarContent) arrayList.get(this.accessibilityIndex)).getContent();
            if ("#".equals(cdString)) {
                cdString = VResUtils.getString(bridge, R.string.torviria_vindex_selected_special_symbols);
            }
        } else {
            cdString = "";
        }
        info.setContentDescription(cdString);
        Bundle extra = info.getExtras();
        // The role text is passed in the node extras under the roleDescription key.
        String role = getResources().getString(R.string.torviria_vindex_role_description_rom13_5);
        if (!TextUtils.isEmpty(null)) {
            role = null;
        }
        extra.putCharSequence("AccessibilityNodeInfo.roleDescription", role);
        info.setScrollable(true);
        info.setClassName(SeekBar.class.getName());
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK);
    }

    /**
     * True only when accessibility is on and touch exploration is active.
     */
    final boolean isTalkbackEnabled() {
        ContextBridge context = this.bridge;
        if (!isCompatible(context)) {
            return false;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Lets other code move the highlight, for example to follow a scrolled list. Calls made while
     * a finger drags the bar are ignored.
     */
    public final void setActivePosition(int activePostion) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        if (VLogUtils.sIsDebugOn) {
            androidx.appcompat.widget.view.e_2.a("vindexbar_6.0.0.5_VThumbSelector",
                    android.support.v4.media.a_2.a(activePostion, "setActivePostion=", ", isTouching="), this.isTouching);
        }
        if (this.isTouching) {
            return;
        }
        onIndexStateChanged(activePostion);
    }

    /**
     * An index outside the source range becomes -1 and changes nothing. Otherwise activeIndex and
     * accessibilityIndex are set and a layout with a repaint is requested.
     */
    protected void onIndexStateChanged(int activePostion) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        if (activePostion >= getTotalCount() || activePostion < 0) {
            activePostion = -1;
        }
        if (this.simplified) {
            ArrayList positions = this.positions;
            // in simplified mode the position snaps to the start of its group
            if (!positions.contains(activePostion)) {
                int positionsSize = positions.size();
                for (int j = 0; j < positionsSize; j++) {
                    if (activePostion > ((Integer) positions.get(j)).intValue()) {
                        if (j != positionsSize - 1) {
                            if (activePostion < ((Integer) positions.get(j + 1)).intValue()) {
                                activePostion = (Integer) positions.get(j);
                            }
                        } else {
                            activePostion = (Integer) positions.get(j);
                        }
                    }
                }
            }
        }
        if (activePostion >= 0 && activePostion != this.activeIndex) {
            this.activeIndex = activePostion;
            this.accessibilityIndex = activePostion;
            this.needsLayout = true;
            requestLayout();
        }
    }

    /**
     * The canvas size is only a fallback. updateBitmapLayout prefers the measured size when mode 1
     * is given.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        VReflectionUtils.setCanvasNightMode(canvas, 0);
        super.onDraw(canvas);
        updateBitmapLayout(canvas.getWidth(), canvas.getHeight(), 1);
    }

    /**
     * Repaints only when the padded area is non-empty and there is at least one drawn row. For
     * mode 1, from onDraw, the measured size replaces the canvas size.
     */
    private void updateBitmapLayout(int w, int h, int from) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        if (from == 1) {
            int measuredHeight = getMeasuredHeight();
            if (measuredHeight > 0 && measuredHeight != h) {
                h = measuredHeight;
            }
            int measuredWidth = getMeasuredWidth();
            if (measuredWidth > 0 && measuredWidth != w) {
                w = measuredWidth;
            }
        }
        int effectiveWidth = w - getPaddingLeft() - getPaddingRight();
        int effectiveHeight = h - getPaddingTop() - getPaddingBottom();
        if (effectiveWidth > 0 && effectiveHeight > 0) {
            if (this.lastWidth != w || this.lastHeight != h) {
                this.lastWidth = w;
                this.lastHeight = h;
                this.needsLayout = true;
            }
            if (this.needsLayout && getItemCount() > 0) {
                this.itemWidth = effectiveWidth;
                // Example: alignment 2 with a 600 px area and 14 rows of 40 gives an offset of 40.
                // When the rows overflow, the clamp to 0 starts them at the top.
                if (this.alignment == 0) {
                    this.contentOffset = 0.0f;
                } else if (this.alignment == 2) {
                    this.contentOffset = effectiveHeight - getItemCount() * this.itemHeight;
                } else {
                    this.contentOffset = androidx.constraintlayout.core.motion.key.a_2.a(getItemCount(), this.itemHeight, effectiveHeight, 2.0f);
                }
                float newOffset = this.contentOffset;
                this.contentOffset = newOffset > 0.0f ? newOffset : 0.0f;
                setImageBitmap(drawBitmap(effectiveWidth, effectiveHeight));
                this.needsLayout = false;
            }
            // A hover change repaints once with the hover marker and then clears the flag, so the
            // next hover event has to set it again.
            if (this.hoverActive && getItemCount() > 0) {
                this.itemWidth = effectiveWidth;
                if (this.alignment == 0) {
                    this.contentOffset = 0.0f;
                } else if (this.alignment == 2) {
                    this.contentOffset = effectiveHeight - getItemCount() * this.itemHeight;
                } else {
                    this.contentOffset = androidx.constraintlayout.core.motion.key.a_2.a(getItemCount(), this.itemHeight, effectiveHeight, 2.0f);
                }
                float fixedOffset = this.contentOffset;
                this.contentOffset = fixedOffset > 0.0f ? fixedOffset : 0.0f;
                setImageBitmap(drawBitmap(effectiveWidth, effectiveHeight));
                this.hoverActive = false;
            }
        }
    }

    /**
     * Stores the index and sets forceUpdate in the protected fields, then reapplies the system
     * colours.
     */
    public final void setSelectedIndex(int selectedIndex) {
        if (!isCompatible(this.bridge)) {
            return;
        }
        this.selectedIndex = selectedIndex;
        this.forceUpdate = true;
        applySystemColors();
    }

    /**
     * Only a VISIBLE (0) bar is laid out and repainted here. A bar that rebuildItems made
     * INVISIBLE waits for its next measure.
     */
    public final void requestLayoutIfVisible() {
        if (!isCompatible(this.bridge)) {
            return;
        }
        if (getVisibility() == 0) {
            this.needsLayout = true;
            requestLayout();
        }
    }

    /**
     * Reuses the bitmap and canvas while the size matches and no orientation change is pending.
     * The whole bitmap is cleared to transparent before each paint.
     */
    private Bitmap drawBitmap(int w, int h) {
        ContextBridge context = this.bridge;
        if (!isCompatible(context)) {
            return null;
        }
        if (this.bitmap == null || this.bitmapHeight != h || this.bitmapWidth != w || this.bitmapDirty) {
            VLogUtils.d("vindexbar_6.0.0.5_VThumbSelector", "create drawableBitmap");
            this.bitmapDirty = false;
            this.bitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), w, h, Bitmap.Config.ARGB_8888);
            this.bitmapHeight = h;
            this.bitmapWidth = w;
            this.bitmapCanvas = new Canvas(this.bitmap);
            VReflectionUtils.setCanvasNightMode(this.bitmapCanvas, 0);
        }
        this.bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Paint textPaint = this.textPaint;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // the row sizes are taken before updateItemHeight() refreshes them
        float itemWidth = this.itemWidth;
        float itemHeight = this.itemHeight;
        updateItemHeight();
        // Integer division, so a 75 px width centres at 37.
        float centerX = w / 2;
        float halfActiveWidth = this.activeWidth / 2.0f;
        float halfActiveHeight = this.activeHeight / 2.0f;
        float activeLeft = centerX - halfActiveWidth;
        float activeRight = halfActiveWidth + centerX;
        // While hovering, both markers are painted: the active one at activeIndex and the hover
        // one at hoverIndex, each a rounded rectangle centred on its row.
        if (this.hoverActive) {
            if (isCompatible(context)) {
                float activeCenterY = getActiveCenterY();
                this.bitmapCanvas.drawRoundRect(new RectF(activeLeft, activeCenterY - halfActiveHeight, activeRight,
                        activeCenterY + halfActiveHeight), this.activeRadius, this.activeRadius, this.activePaint);
                int hoverCenterY;
                if (!isCompatible(context)) {
                    hoverCenterY = 0;
                } else {
                    int contentTop = (int) (this.contentOffset + getPaddingTop());
                    int hoverPosition;
                    if (this.simplified) {
                        hoverPosition = 0;
                        try {
                            // indexOf returns -1 when the hover index is not a row start, and the
                            // check below then places the marker on row 0.
                            hoverPosition = this.positions.indexOf(this.hoverIndex);
                        } catch (Exception e) {
                        }
                    } else {
                        hoverPosition = this.hoverIndex;
                    }
                    if (hoverPosition > 0) {
                        hoverCenterY = (int) (this.itemHeight / 2.0f + (hoverPosition * this.itemHeight + contentTop));
                    } else {
                        hoverCenterY = (int) (this.itemHeight / 2.0f + contentTop);
                    }
                }
                float hoverY = hoverCenterY;
                this.bitmapCanvas.drawRoundRect(new RectF(activeLeft, hoverY - halfActiveHeight, activeRight,
                        halfActiveHeight + hoverY), this.activeRadius, this.activeRadius, this.hoverPaint);
            }
        } else {
            if (isCompatible(context)) {
                float activeCenterY = getActiveCenterY();
                this.bitmapCanvas.drawRoundRect(new RectF(activeLeft, activeCenterY - halfActiveHeight, activeRight,
                        halfActiveHeight + activeCenterY), this.activeRadius, this.activeRadius, this.activePaint);
            }
        }
        int contentTop = (int) (this.contentOffset + getPaddingTop());
        int drawableOffset = 0;
        for (int i = 0; i < this.headerBitmaps.size(); i++) {
            Bitmap headerBitmap = (Bitmap) this.headerBitmaps.get(i);
            Rect src = new Rect(0, 0, headerBitmap.getWidth(), headerBitmap.getHeight());
            float headerLeft = 0.0f;
            // Bitmaps narrower than the row are shifted right to centre them, and each is scaled
            // into its row rectangle.
            if (itemWidth > headerBitmap.getWidth()) {
                headerLeft = (itemWidth - headerBitmap.getWidth()) / 2.0f;
            }
            float headerTop = drawableOffset * itemHeight + contentTop;
            Rect dst = new Rect((int) headerLeft, (int) headerTop, (int) itemWidth, (int) (headerTop + itemHeight));
            this.bitmapCanvas.drawBitmap(headerBitmap, src, dst, textPaint);
            drawableOffset++;
        }
        int size = this.contents.size();
        for (int i = 0; i < size; i++) {
            VIndexBarContent dataContent = (VIndexBarContent) this.contents.get(i);
            String strData;
            if (dataContent != null && !TextUtils.isEmpty(dataContent.getContent())) {
                strData = dataContent.getContent();
            } else {
                strData = "";
            }
            // Labels are centred horizontally, and labels wider than the row start at x = 0.
            float markerX = itemWidth > textPaint.measureText(strData) ? (itemWidth - textPaint.measureText(strData)) / 2.0f : 0.0f;
            float baseLine;
            float correction;
            if (".".equals(strData)) {
                // The dot is lifted by an extra quarter of the text height. Example: row 48, text
                // 42, descent 9 and contentTop 20 give 3 + 42 − 9 − 10.5 + 20 = 45.5.
                baseLine = (itemHeight - this.textHeight) / 2.0f + drawableOffset * itemHeight + this.textHeight - Math.abs(fontMetrics.descent);
                correction = this.textHeight / 4.0f;
            } else {
                // Centres the glyph box in the row and sits the baseline above the descent. With
                // the same numbers, row 0 draws at 3 + 42 − 9 + 20 = 56.
                baseLine = (itemHeight - this.textHeight) / 2.0f + drawableOffset * itemHeight + this.textHeight;
                correction = Math.abs(fontMetrics.descent);
            }
            float writeYPosition = baseLine - correction + contentTop;
            this.bitmapCanvas.drawText(strData, markerX, writeYPosition, textPaint);
            drawableOffset++;
        }
        for (int i = 0; i < this.footerBitmaps.size(); i++) {
            Bitmap footerBitmap = (Bitmap) this.footerBitmaps.get(i);
            Rect src2 = new Rect(0, 0, footerBitmap.getWidth(), footerBitmap.getHeight());
            float footerLeft = itemWidth > footerBitmap.getWidth() ? (itemWidth - footerBitmap.getWidth()) / 2.0f : 0.0f;
            float footerTop = drawableOffset * itemHeight + this.contentOffset;
            Rect dst2 = new Rect((int) footerLeft, (int) footerTop, (int) itemWidth, (int) (footerTop + itemHeight));
            this.bitmapCanvas.drawBitmap(footerBitmap, src2, dst2, textPaint);
            drawableOffset++;
        }
        return this.bitmap;
    }

    /**
     * Pixel centre of the active row. In simplified mode activeIndex is mapped to its row with
     * indexOf. -1 and 0 both give row 0. Example: row 3 with 40 px rows and contentTop 20 gives 20
     * + 120 + 20 = 160.
     */
    protected final int getActiveCenterY() {
        if (!isCompatible(this.bridge)) {
            return 0;
        }
        int contentTop = (int) (this.contentOffset + getPaddingTop());
        int activeCenterIndex;
        if (this.simplified) {
            activeCenterIndex = 0;
            try {
                activeCenterIndex = this.positions.indexOf(this.activeIndex);
            } catch (Exception e) {
            }
        } else {
            activeCenterIndex = this.activeIndex;
        }
        if (activeCenterIndex <= 0) {
            return (int) (this.itemHeight / 2.0f + contentTop);
        }
        return (int) (this.itemHeight / 2.0f + (activeCenterIndex * this.itemHeight + contentTop));
    }

    protected final float getDefaultDensity() {
        ContextBridge context = this.bridge;
        float defaultDensity = 0.0f;
        if (!isCompatible(context)) {
            return 0.0f;
        }
        // The initial display density is read by reflection, e.g. 480 dpi / 160 = 3.0. The result
        // is the current display density when the lookup fails or reports 0.
        float currentDensity = context.getResources().getDisplayMetrics().density;
        defaultDensity = currentDensity;
        if (isCompatible(context)) {
            try {
                // getWindowManagerService is static, so the receiver passed to invoke is ignored.
                Class cls = Class.forName("android.view.WindowManagerGlobal");
                Method getWmsService = cls.getMethod("getWindowManagerService", new Class[0]);
                getWmsService.setAccessible(true);
                Object wmsObj = getWmsService.invoke(cls, new Object[0]);
                Method getInitialDisplayDensity = wmsObj.getClass().getMethod("getInitialDisplayDensity", int.class);
                getInitialDisplayDensity.setAccessible(true);
                // Display 0 is the default display.
                int initialDensity = (Integer) getInitialDisplayDensity.invoke(wmsObj, 0);
                if (initialDensity != 0) {
                    defaultDensity = initialDensity / 160.0f;
                }
            } catch (Exception ex) {
                androidx.multidex.b_2.b(ex, new StringBuilder("getDefaultDisplayDensity,"),
                        "vindexbar_6.0.0.5_VThumbSelector");
            }
        }
        // Logged on every call, and the reflective lookup runs again each time, including from
        // measure passes.
        VLogUtils.d("vindexbar_6.0.0.5_VThumbSelector", "default density = " + defaultDensity);
        return defaultDensity;
    }
}
