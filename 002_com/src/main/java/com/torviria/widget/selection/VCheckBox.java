/*
 * Draws a check box whose look is either a vector state drawable recolored here or a ready-made
 * drawable looked up by name in a system resource package. The box also carries a three-valued
 * status (10, 20, 30), which is announced as the platform's checked and not-checked strings plus a
 * partial one. The constructors resolve a ContextBridge and a styled TypedArray and pass them to
 * initAttributes. initAttributes chooses the drawing mode, picks a CheckableStates table of icon
 * ids and color-slot flags, resolves the baseline colors and builds the drawable. The
 * ISystemColorRom14 callbacks change the painted colors and repaint through updateButtonDrawable.
 * setCheckMultiStatus switches typeId and the checked value together, while onMeasure and onDraw
 * size and place the box and text, scaling the box with the font on one system style.
 */
package com.torviria.widget.selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSvgColorUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.toolbar.CheckStateListener;

import checkable.CheckableStates;
import checkable.CheckboxLight13States;
import checkable.CheckboxLight14States;

import java.util.ArrayList;
import java.util.HashMap;

public class VCheckBox extends CheckBox implements VThemeIconUtils.ISystemColorRom14 {
    /**
     * Index into every per-type table of styleSource and the switch key in loadSystemDrawable,
     * setChecked and setCheckMultiStatus; the code handles values 0 to 6, with 3 to 5 following
     * the same status rules as 0 to 2.
     */
    private int typeId;
    /**
     * Resource id behind a customized background color, kept so resetDefaultColor can resolve it
     * again for a new configuration; 0 means the theme color is used instead. The frame and tick
     * ids below work the same way.
     */
    private int backgroundColorResId;
    /**
     * The default* fields hold the resolved baseline colors; the check* fields hold what is
     * currently painted into the drawables and are overwritten by the theme callbacks.
     */
    private int defaultCheckBackgroundColor;
    private int checkBackgroundColor;
    private int frameColorResId;
    private int defaultCheckFrameColor;
    private int checkFrameColor;
    private int tickColorResId;
    private int defaultCheckTickColor;
    private int checkTickColor;
    /**
     * Whether the theme callbacks may replace the baseline colors; starts from the global setting
     * and can be overridden by the follow_sys_color attribute or setFollowSystemColor.
     */
    private boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
    /**
     * Set by onMeasure when both layout dimensions are non-positive; onDraw then scales the box
     * with the font on the isDomesticStyle16 style.
     */
    private boolean isWrapContent;
    /**
     * True when the box is a ready-made drawable from loadSystemDrawable; then vector coloring,
     * animation loading and the theme setters are skipped.
     */
    private boolean useSystemDrawable;
    /**
     * Steers initAttributes: COMPAT_LATEST forces the built vectors with the 14 state table,
     * COMPAT_TO_ROM11 uses the system drawable below system version 13, and DEFAULT_COMPAT_TYPE
     * leaves the choice to the merged system version.
     */
    private int compatType = DEFAULT_COMPAT_TYPE;
    public static int DEFAULT_COMPAT_TYPE = -1;
    public static int COMPAT_LATEST = 10;
    public static int COMPAT_TO_ROM11 = 20;
    /**
     * True when a global theme is active and not disabled by attribute; it forces
     * useSystemDrawable and enables the bitmap fallback for type 6.
     */
    private boolean globalThemeApplied;
    /**
     * Last drawable installed as the button; onMeasure sizes from it and getCheckDrawable returns
     * it, so it is null when no system drawable was found.
     */
    private Drawable currentButtonDrawable;
    /**
     * Static faces of the current type; the disabled ones are translucent copies made in
     * loadVectorDrawables and colored with the same flags as their enabled face.
     */
    private VectorDrawable checkedVectorDrawable;
    private VectorDrawable uncheckedVectorDrawable;
    private Drawable checkedDisabledDrawable;
    private Drawable uncheckedDisabledDrawable;
    /**
     * Transition animations, loaded lazily by loadAnimDrawables and reset to null by setTypeId so
     * the next load matches the new type.
     */
    private AnimatedVectorDrawable checkedAnimDrawable;
    private AnimatedVectorDrawable uncheckedAnimDrawable;
    private CheckStateListener checkStateListener;
    /**
     * Last status passed to setCheckMultiStatus, 10, 20 or 30; -1 until the first call, so any
     * first status counts as a change.
     */
    private int checkMultiStatus = -1;
    /**
     * Once true, toggle() is ignored, so clicks no longer flip the box and its state follows
     * setCheckMultiStatus or setChecked alone; nothing in this class sets it back to false.
     */
    private boolean suppressToggle;
    private boolean resetColorOnConfig = true;
    /**
     * Level passed to VFontSizeLimitUtils whenever the box size follows the font size.
     */
    private int fontSizeLimit = 7;
    private ContextBridge contextBridge;
    /**
     * Style resource the vectors are read from; still 0 while the base constructor runs, which
     * setChecked uses to skip animation loading during construction.
     */
    private int defStyleRes;
    /**
     * Width the cached textLayout was built for, recorded at the end of each wrap-content measure;
     * buildTextLayout rebuilds when a different width is requested.
     */
    private int lastMeasuredWidth;
    /**
     * Cached text layout shared by onMeasure and onDraw; onTextChanged drops it.
     */
    private StaticLayout textLayout;
    /**
     * Table of icon resource ids and per-type color-slot flags; set only in the vector branch of
     * initAttributes, so it stays null when useSystemDrawable is true.
     */
    private CheckableStates styleSource;
    // Debug logging
    private static final boolean DEBUG = VLogUtils.sIsDebugOn;

    /**
     * Passes defStyleAttr 0, which then resolves to the VCheckBox_Default style.
     */
    public VCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds a map from path name to color for the slots switched on in colorSelectFlag and has
     * VSvgColorUtils recolor those paths in the animation. Slots 0, 1 and 2 are background, frame
     * and tick; slot 3 is a second tick path whose name depends on isDomesticStyle, and either way
     * it takes the tick color. A null flag array leaves the drawable untouched; a non-null one
     * needs at least four entries.
     */
    private void fillAnimPathColors(AnimatedVectorDrawable d, boolean[] colorSelectFlag) {
        if (colorSelectFlag == null) {
            return;
        }
        HashMap<String,Integer> checkedNewCorlorPathSets = new HashMap<>();
        if (colorSelectFlag[0]) {
            checkedNewCorlorPathSets.put("CHECK_BOX_BACKGROUND", checkBackgroundColor);
        }
        if (colorSelectFlag[1]) {
            checkedNewCorlorPathSets.put("CHECK_BOX_FRAME", checkFrameColor);
        }
        if (colorSelectFlag[2]) {
            checkedNewCorlorPathSets.put("CHECK_BOX_TICK", checkTickColor);
        }
        if (!VRomVersionUtils.isDomesticStyle(contextBridge)) {
            if (colorSelectFlag[3]) {
                checkedNewCorlorPathSets.put("CHECK_BOX_TICK_STROKE", checkTickColor);
            }
        } else {
            if (colorSelectFlag[3]) {
                checkedNewCorlorPathSets.put("CHECK_BOX_TICK_1", checkTickColor);
            }
        }
        VSvgColorUtils.getAnimVectorDrawableAfterFillColorByPathName(d, checkedNewCorlorPathSets);
        checkedNewCorlorPathSets.clear();
    }

    /**
     * Recolors animation targets by name with a pair of colors each: background gets (background,
     * frame), frame gets (frame, background) and tick gets the tick color twice. Only slots 0 to 2
     * are read, and there is no null check here because applyAnimColors filters null flag sets
     * before calling.
     */
    private void fillAnimTargetColors(AnimatedVectorDrawable d, boolean[] colorSelectFlag) {
        HashMap<String,Pair<Integer,Integer>> checkedNewCorlorTargetNameSets = new HashMap<>();
        if (colorSelectFlag[0]) {
            checkedNewCorlorTargetNameSets.put("CHECK_BOX_BACKGROUND", new Pair(checkBackgroundColor, checkFrameColor));
        }
        if (colorSelectFlag[1]) {
            checkedNewCorlorTargetNameSets.put("CHECK_BOX_FRAME", new Pair(checkFrameColor, checkBackgroundColor));
        }
        if (colorSelectFlag[2]) {
            checkedNewCorlorTargetNameSets.put("CHECK_BOX_TICK", new Pair(checkTickColor, checkTickColor));
        }
        VSvgColorUtils.getAnimVectorDrawableAfterFillColorByTargetName(d, checkedNewCorlorTargetNameSets);
        checkedNewCorlorTargetNameSets.clear();
    }

    /**
     * Static-vector counterpart of fillAnimPathColors with the same first three slots. Slot 3
     * differs: when isDomesticStyle is false it paints a frame stroke path with the frame color,
     * otherwise a second tick path with the tick color. For example, flags {true, false, true,
     * true} on the domestic style recolor background, tick and the second tick path and leave the
     * frame as drawn.
     */
    private void fillVectorColors(Drawable drawable, boolean[] colorSelectFlag) {
        HashMap<String,Integer> checkedNewCorlors = new HashMap<>();
        if (colorSelectFlag[0]) {
            checkedNewCorlors.put("CHECK_BOX_BACKGROUND", checkBackgroundColor);
        }
        if (colorSelectFlag[1]) {
            checkedNewCorlors.put("CHECK_BOX_FRAME", checkFrameColor);
        }
        if (colorSelectFlag[2]) {
            checkedNewCorlors.put("CHECK_BOX_TICK", checkTickColor);
        }
        if (!VRomVersionUtils.isDomesticStyle(contextBridge)) {
            if (colorSelectFlag[3]) {
                checkedNewCorlors.put("CHECK_BOX_FRAME_STROKE", checkFrameColor);
            }
        } else {
            if (colorSelectFlag[3]) {
                checkedNewCorlors.put("CHECK_BOX_TICK_1", checkTickColor);
            }
        }
        VSvgColorUtils.getVectorDrawableAfterFillColor(drawable, checkedNewCorlors);
        checkedNewCorlors.clear();
    }

    /**
     * Repaints the cached drawables with the current check* colors and installs them as a new
     * AnimatedStateListDrawable. Checked faces use the checked flags and unchecked faces the
     * indeterminate flags of styleSource, and the animations get their own four flag sets. Nothing
     * is installed unless all four static faces exist, and transitions are added only when both
     * animations are loaded. Every theme callback below ends here after changing a color, so this
     * is where a color change becomes visible.
     */
    private void updateButtonDrawable() {
        if (!useSystemDrawable) {

            // Rows are indexed by typeId, so typeId must lie inside styleSource's tables; a null
            // row skips recoloring of that face.
            boolean[] colorSelectFlag = styleSource.getCheckedFlags()[typeId];
            boolean[] uncheckedColorSelectFlag = styleSource.getIndeterminateFlags()[typeId];
            if (colorSelectFlag != null) {
                if (checkedVectorDrawable != null) {
                    fillVectorColors(checkedVectorDrawable, colorSelectFlag);
                    fillVectorColors(checkedDisabledDrawable, colorSelectFlag);
                }
            }
            if (uncheckedColorSelectFlag != null) {
                if (uncheckedVectorDrawable != null) {
                    fillVectorColors(uncheckedVectorDrawable, uncheckedColorSelectFlag);
                    fillVectorColors(uncheckedDisabledDrawable, uncheckedColorSelectFlag);
                }
            }
            applyAnimColors(styleSource.getAnimatedFlags()[typeId], styleSource.getPressedFlags()[typeId], styleSource.getFocusedFlags()[typeId], styleSource.getSelectedFlags()[typeId]);
            VectorDrawable checked = checkedVectorDrawable;
            VectorDrawable unChecked = uncheckedVectorDrawable;
            Drawable checkedDisabled = checkedDisabledDrawable;
            Drawable unCheckedDisabled = uncheckedDisabledDrawable;
            AnimatedVectorDrawable checkedAnimDrawable = this.checkedAnimDrawable;
            AnimatedVectorDrawable uncheckedAnimDrawable = this.uncheckedAnimDrawable;

            AnimatedStateListDrawable stateDrawable = null;
            ArrayList<Drawable> states = new ArrayList<>();
            ArrayList<Drawable> animlist = new ArrayList<>();
            // Order matters: createStateDrawable uses element 0 for the checked-to-unchecked
            // transition and element 1 for the reverse, so the unchecked animation goes first.
            if (uncheckedAnimDrawable != null && checkedAnimDrawable != null) {
                animlist.add(uncheckedAnimDrawable);
                animlist.add(checkedAnimDrawable);
            }

            // The list must be checked, unchecked, checked-disabled, unchecked-disabled to match
            // the indexes createStateDrawable reads.
            if (checked != null && unChecked != null && checkedDisabled != null && unCheckedDisabled != null) {
                states.add(checked);
                states.add(unChecked);
                states.add(checkedDisabled);
                states.add(unCheckedDisabled);

                if (animlist.isEmpty()) {
                    stateDrawable = createStateDrawable(states, null);

                } else {
                    stateDrawable = createStateDrawable(states, animlist);
                }
            }

            if (stateDrawable != null) {
                // Tint and background are cleared so that only the painted vector colors show; a
                // tint list would otherwise be applied over the whole drawable.
                setButtonDrawable(stateDrawable);
                setButtonTintList(null);
                setBackground(null);
                currentButtonDrawable = stateDrawable;
            }
            states.clear();
            animlist.clear();
        }
    }

    /**
     * Maps a four-element list (checked, unchecked, checked-disabled, unchecked-disabled) onto
     * enabled and disabled state specs. Only the two enabled states get ids, 1 and 2, so
     * animations play only between enabled checked and enabled unchecked, and disabled changes
     * swap faces without animation. The first matching spec wins, and every disabled combination
     * resolves to element 2 when checked and element 3 otherwise, whatever the focus flags. An
     * empty list yields a drawable with no states; a null or empty animation list yields one with
     * no transitions.
     */
    @SuppressLint("RestrictedApi")
    public static AnimatedStateListDrawable createStateDrawable(ArrayList<Drawable> states, ArrayList<Drawable> animList) {
        final AnimatedStateListDrawable stateListDrawable = new AnimatedStateListDrawable();
        if (!states.isEmpty()) {
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, (Drawable) states.get(0), 1);
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, (Drawable) states.get(1), 2);
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked, -android.R.attr.state_window_focused}, (Drawable) states.get(2));
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked, -android.R.attr.state_window_focused}, (Drawable) states.get(3));
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked, android.R.attr.state_focused}, (Drawable) states.get(2));
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked, android.R.attr.state_focused}, (Drawable) states.get(3));
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}, (Drawable) states.get(3));
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, (Drawable) states.get(2));
        }
        if (animList != null && !animList.isEmpty()) {
            // 1 = checked, 2 = unchecked (ids given in addState above)
            stateListDrawable.addTransition(1, 2, (AnimatedVectorDrawable) animList.get(0), false);
            stateListDrawable.addTransition(2, 1, (AnimatedVectorDrawable) animList.get(1), false);
        }
        return stateListDrawable;
    }

    /**
     * Sets the spoken state on API 30 and above: 10 uses the platform's checked string, 20 the
     * library's partial-selection string and 30 the platform's not_checked string. Any other
     * status, such as the initial -1, leaves the description unchanged.
     */
    private void updateStateDescription(int checkStatus) {
        // CompoundButton's constructor calls setChecked before contextBridge is assigned.
        if (Build.VERSION.SDK_INT >= 30 && this.contextBridge != null) {
            int resid = -1;
            ContextBridge contextBridge = this.contextBridge;
            if (checkStatus == 10) {
                resid = VResUtils.getIdentifier(contextBridge, "checked", "string", "android");
            } else if (checkStatus == 20) {
                resid = R.string.torviria_checkbox_accessibility_part_rom13_0;
            } else if (checkStatus == 30) {
                resid = VResUtils.getIdentifier(contextBridge, "not_checked", "string", "android");
            }
            // Skipped while CompoundButton's constructor calls setChecked, before contextBridge is set.
            if (resid != -1 && contextBridge != null) {
                setStateDescription(contextBridge.getResources().getString(resid));
            }
        }
    }

    /**
     * Builds a non-animated state drawable from four global-theme bitmaps, each rescaled by
     * loadBitmapDrawable, in the order createStateDrawable expects. loadSystemDrawable calls it
     * only for type 6 when the named dialog drawable is missing, and it catches any exception
     * thrown here.
     */
    private AnimatedStateListDrawable createGlobalThemeDrawable() {
        final ContextBridge contextBridge = this.contextBridge;
        final Drawable checkedDrawable = this.loadBitmapDrawable(VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_btn_check_on_normal_light", "drawable", "vivo"));
        final Drawable unCheckedDrawable = this.loadBitmapDrawable(VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_btn_check_off_normal_light", "drawable", "vivo"));
        final Drawable checkedDisabledDrawable = this.loadBitmapDrawable(VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_btn_check_on_disable_light", "drawable", "vivo"));
        final Drawable uncheckedDisabledDrawall = this.loadBitmapDrawable(VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_btn_check_off_disable_light", "drawable", "vivo"));
        final ArrayList<Drawable> colorList = new ArrayList<Drawable>();
        colorList.add(checkedDrawable);
        colorList.add(unCheckedDrawable);
        colorList.add(checkedDisabledDrawable);
        colorList.add(uncheckedDisabledDrawall);
        return createStateDrawable(colorList, null);
    }

    /**
     * Places the box at drawableTop, with negative values clamped to 0, and picks its horizontal
     * range. With gravity exactly CENTER the box and text are centered as one run; otherwise the
     * box sits at the start edge, which is the right edge in RTL. For example, width 200, box 24
     * and text 80 give start (200 - 24 - 80) / 2 = 48 and bounds 48 to 72. CENTER combined with
     * any other gravity bit fails the equality test and uses the edge placement.
     */
    private void drawButtonDrawable(final Canvas canvas, final Drawable buttonDrawable, final int intrinsicHeight, final int intrinsicWidth, final int drawableTop) {
        final int drawableTop2 = Math.max(drawableTop, 0);
        final int drawableBottom = drawableTop2 + intrinsicHeight;
        int drawableStart;
        int drawableEnd;
        if (this.getGravity() == Gravity.CENTER) {
            final TextPaint paint = this.getPaint();
            // 计算文本的宽度
            final float textWidth = paint.measureText((String) this.getText().toString());
            final int startX = (int) (this.getWidth() - intrinsicWidth - textWidth) / 2;
            drawableStart = startX;
            drawableEnd = drawableStart + intrinsicWidth;
        } else {
            if (this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                drawableStart = this.getWidth() - intrinsicWidth;
                drawableEnd = this.getWidth();
            } else {
                drawableStart = 0;
                drawableEnd = intrinsicWidth;
            }
        }
        buttonDrawable.setBounds(drawableStart, drawableTop2, drawableEnd, drawableBottom);
        buttonDrawable.draw(canvas);
    }

    /**
     * Replaces a drawable dimension with the value VFontSizeLimitUtils.getFontSizeIfNeeded returns
     * for fontSizeLimit, but only when the symbol font version is above 1; otherwise the size
     * comes back unchanged. The float is truncated toward zero, so 31.2 becomes 31.
     */
    private int getFontLimitedSize(int size) {
        int genuineFontSize = size;
        if (com.torviria.core.utils.VViewUtils.getSymbolFontVersion() > 1) {
            float proportion = VFontSizeLimitUtils.getFontSizeIfNeeded(getContext(), size, fontSizeLimit);
            genuineFontSize = (int) proportion;
        }
        return genuineFontSize;
    }

    /**
     * Returns the cached text layout, rebuilding it only when none exists or width differs from
     * lastMeasuredWidth. The wrap width is the view width minus start and end padding and the box
     * width, floored at 0; for example 300 - 16 - 0 - 24 gives 260. From API 28 the builder also
     * copies break strategy, hyphenation, justification, fallback line spacing and max lines,
     * which the older constructor cannot take. The layout is built on getPaint(), so paint changes
     * made in onDraw apply when it is drawn.
     */
    private StaticLayout buildTextLayout(final int width, final int buttonDrawableWidth) {
        if (this.textLayout == null || this.lastMeasuredWidth != width) {
            final TextPaint textPaint = this.getPaint();
            final int availableWidth = width - this.getPaddingStart() - this.getPaddingEnd() - buttonDrawableWidth;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                this.textLayout = new StaticLayout(this.getText(), textPaint, Math.max(availableWidth, 0), Layout.Alignment.ALIGN_NORMAL, this.getLineSpacingMultiplier(), this.getLineSpacingExtra(), this.getIncludeFontPadding());
            } else {
                this.textLayout = StaticLayout.Builder.obtain(this.getText(), 0, this.getText().length(), textPaint, Math.max(availableWidth, 0)).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(this.getLineSpacingExtra(), this.getLineSpacingMultiplier()).setIncludePad(this.getIncludeFontPadding()).setUseLineSpacingFromFallbacks(this.isFallbackLineSpacing()).setBreakStrategy(this.getBreakStrategy()).setHyphenationFrequency(this.getHyphenationFrequency()).setJustificationMode(this.getJustificationMode()).setMaxLines(this.getMaxLines()).build();
            }
        }
        return this.textLayout;
    }

    /**
     * Looks up a named drawable for typeId in a system resource package and returns it, or null if
     * no name resolves. Each listed type has its own name; an unlisted typeId or a failed lookup
     * falls back to the plain check box name and then to the basic check name. For type 6 with a
     * global theme and no dialog drawable, the bitmap drawable from createGlobalThemeDrawable is
     * returned instead; if that throws, the error is logged and the fallbacks run.
     */
    private Drawable loadSystemDrawable() {
        int drawableId = 0;
        ContextBridge contextBridge = this.contextBridge;
        switch (typeId) {
            case 0:
                drawableId = contextBridge.getResources().getIdentifier("vigour_btn_check_light", "drawable", "vivo");
                break;
            case 1:
                drawableId = contextBridge.getResources().getIdentifier("vigour_btn_check_part_all_light", "drawable", "vivo");
                break;
            case 2:
                drawableId = contextBridge.getResources().getIdentifier("vigour_btn_check_part_none_light", "drawable", "vivo");
                break;
            case 3:
                drawableId = contextBridge.getResources().getIdentifier("vigour_btn_check_all_none_picture_light", "drawable", "vivo");
                break;
            case 4:
                drawableId = contextBridge.getResources().getIdentifier("vigour_btn_check_part_all_picture_light", "drawable", "vivo");
                break;
            case 5:
                drawableId = contextBridge.getResources().getIdentifier("vigour_btn_check_part_none_picture_light", "drawable", "vivo");
                break;
            case 6:
                drawableId = contextBridge.getResources().getIdentifier("vigour_btn_check_dialog_light", "drawable", "vivo");
                if (this.globalThemeApplied && typeId == 6 && drawableId == 0) {
                    try {
                        return this.createGlobalThemeDrawable();
                    } catch (final Exception e) {
                        VLogUtils.e("vcheckbox_6.0.2.1", "getSysCheckDrawable error = " + e.toString());
                    }
                }
                break;
        }
        if (drawableId == 0) {
            drawableId = contextBridge.getResources().getIdentifier("vigour_btn_check_light", "drawable", "vivo");
        }

        if (drawableId == 0) {
            drawableId = contextBridge.getResources().getIdentifier("btn_check", "drawable", "vivo");
        }

        // getIdentifier returns 0 when nothing is found, so only a positive id is loaded.
        if (drawableId > 0) {
            return contextBridge.getDrawable(drawableId);
        }
        return null;
    }

    /**
     * Runs once from each constructor and reads everything it needs from the TypedArray before
     * recycling it. It first decides useSystemDrawable in this precedence: never when
     * isAarOverSeas is true, always with an active global theme, then by compatType, and otherwise
     * by a merged system version below 13. The vector branch picks the state table, resolves the
     * three baseline colors, applies a default start padding, builds the drawables and hands
     * control to the theme helper. The system branch installs the looked-up drawable, and both
     * branches end by fixing night mode and registering debug info.
     */
    private void initAttributes(TypedArray array, int argTypeId, int defStyleRes) {
        this.defStyleRes = defStyleRes;

        // Type 6 becomes type 0 when isAarOverSeas is true and isGreaterThanVos6_0 is false;
        // setTypeId repeats this rule.
        typeId = VDeviceUtils.isAarOverSeas() && (argTypeId == 6) && !VRomVersionUtils.isGreaterThanVos6_0(contextBridge) ? 0 : argTypeId;

        // 兼容模式
        if (array.hasValue(R.styleable.VCheckBox_Style_checkbox_compat_type)) {
            compatType = array.getInt(R.styleable.VCheckBox_Style_checkbox_compat_type, DEFAULT_COMPAT_TYPE);
        }
        // Without the attribute the global theme stays enabled.
        boolean disGlobal = array.hasValue(R.styleable.VCheckBox_Style_checkbox_disable_global_theme) ? array.getBoolean(R.styleable.VCheckBox_Style_checkbox_disable_global_theme, false) : false;
        globalThemeApplied = !disGlobal && VGlobalThemeUtils.isApplyGlobalTheme(contextBridge);

        if (VDeviceUtils.isAarOverSeas()) {
            useSystemDrawable = false;
        } else if (globalThemeApplied) {
            useSystemDrawable = true;
            VLogUtils.d("vcheckbox_6.0.2.1", "user has set GlobalTheme flag");
        } else if (compatType == COMPAT_TO_ROM11 || compatType == COMPAT_LATEST) {
            // 根据用户设置的兼容型做兼容，旧款开关仅在rom13以下兼容
            if (compatType == COMPAT_LATEST) {
                useSystemDrawable = false;
                VLogUtils.d("vcheckbox_6.0.2.1", "user set COMPAT_LATEST");
            } else {
                // COMPAT_TO_ROM11 compares the current system version, while the default path
                // below uses the merged version; both switch to the built vectors from 13 up.
                if (VRomVersionUtils.parseRomVersion(VRomVersionUtils.getCurrentRomVersion()) < 13) {
                    useSystemDrawable = true;
                    VLogUtils.d("vcheckbox_6.0.2.1", "user set COMPAT_TO_ROM11");
                } else {
                    useSystemDrawable = false;
                }
            }
        } else {
            float intMergedRomVersion = VRomVersionUtils.getMergedRomVersion(contextBridge);
            if (intMergedRomVersion < 13) {
                useSystemDrawable = true;
                VLogUtils.d("vcheckbox_6.0.2.1", "compat to mergedRom");
            } else {
                useSystemDrawable = false;
            }
        }

        if (!useSystemDrawable) {
            VLogUtils.d("vcheckbox_6.0.2.1", "show VCheckBox_vcheckbox_6.0.2.1");
        } else {
            VLogUtils.d("vcheckbox_6.0.2.1", "ShowSysCheckBox_" + "vcheckbox_6.0.2.1");
        }

        if (!useSystemDrawable) {

            // Version 14 and up, or an explicit COMPAT_LATEST, use the newer state table;
            // everything else uses the 13 table.
            float intMergedRomVersion = VRomVersionUtils.getMergedRomVersion(contextBridge);
            if (intMergedRomVersion >= 14) {
                styleSource = new CheckboxLight14States();
            } else if (compatType == COMPAT_LATEST) {
                styleSource = new CheckboxLight14States();
            } else {
                styleSource = new CheckboxLight13States();
            }
            if (array.hasValue(R.styleable.VCheckBox_Style_checkbox_follow_sys_color)) {
                followSystemColor = array.getBoolean(R.styleable.VCheckBox_Style_checkbox_follow_sys_color, followSystemColor);
            }
            // 背景色
            int defaultBackground = VResUtils.getColor(contextBridge, R.color.torviria_selection_checkbox_background_color_rom13_5);
            // A color equal to the library default counts as not customized and is replaced by the
            // theme's checkbox color; for the background that lookup falls back to the theme main
            // color. Any other color keeps its resource id so resetDefaultColor can resolve it
            // again later.
            if (array.hasValue(R.styleable.VCheckBox_Style_VCheckBox_Background)) {
                defaultCheckBackgroundColor = array.getColor(R.styleable.VCheckBox_Style_VCheckBox_Background, defaultBackground);
            }
            if (defaultCheckBackgroundColor == defaultBackground) {
                defaultCheckBackgroundColor = VThemeIconUtils.getThemeColor(contextBridge, "torviria.checkbox.background_color", VThemeIconUtils.getThemeMainColor(contextBridge));
            } else {
                backgroundColorResId = array.getResourceId(R.styleable.VCheckBox_Style_VCheckBox_Background, 0);
            }
            checkBackgroundColor = defaultCheckBackgroundColor;
            //边框色
            int defaultFrame = VResUtils.getColor(contextBridge, R.color.torviria_selection_checkbox_frame_color_rom13_5);
            if (array.hasValue(R.styleable.VCheckBox_Style_VCheckBox_Frame)) {
                defaultCheckFrameColor = array.getColor(R.styleable.VCheckBox_Style_VCheckBox_Frame, defaultFrame);
            }
            if (defaultCheckFrameColor == defaultFrame) {
                defaultCheckFrameColor = VThemeIconUtils.getThemeColor(contextBridge, "torviria.checkbox.frame_color", defaultFrame);
            } else {
                frameColorResId = array.getResourceId(R.styleable.VCheckBox_Style_VCheckBox_Frame, 0);
            }
            checkFrameColor = defaultCheckFrameColor;
            //对勾色
            int defaultTick = VResUtils.getColor(contextBridge, R.color.torviria_selection_checkbox_tick_color_rom13_5);
            if (array.hasValue(R.styleable.VCheckBox_Style_VCheckBox_Tick)) {
                defaultCheckTickColor = array.getColor(R.styleable.VCheckBox_Style_VCheckBox_Tick, defaultTick);
            }

            if (defaultCheckTickColor == defaultTick) {
                defaultCheckTickColor = VThemeIconUtils.getThemeColor(contextBridge, "torviria.checkbox.tick_color", defaultTick);
            } else {
                tickColorResId = array.getResourceId(R.styleable.VCheckBox_Style_VCheckBox_Tick, 0);
            }

            checkTickColor = defaultCheckTickColor;

            // 默认边距
            if (!array.hasValue(R.styleable.VCheckBox_Style_android_paddingStart) && !TextUtils.isEmpty(getText())) {
                int defaultPadding;
                if (VDeviceUtils.isPad()) {
                    defaultPadding = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vcheckbox_pad_text_padding_start_rom13_0);
                } else {
                    defaultPadding = VResUtils.getDimensionPixelSize(contextBridge, R.dimen.torviria_vcheckbox_text_padding_start_rom13_0);
                }
                setPaddingRelative(defaultPadding, getPaddingTop(), getPaddingEnd(), getPaddingBottom());

            }
            // Recycled here because every read from the array is above; nothing after this line
            // may read it.
            array.recycle();

            // Order matters: the faces must be loaded before updateButtonDrawable paints them, and
            // setSystemColorOS4 runs last because it receives this view as the ISystemColorRom14
            // receiver, whose methods below repaint through updateButtonDrawable.
            loadVectorDrawables();
            updateButtonDrawable();
            VThemeIconUtils.setSystemColorOS4(contextBridge, followSystemColor, this);
            logColors("after initOrFillCheckBoxDrawable");

        } else {
            array.recycle();
            // setButtonDrawable is skipped on a null lookup, but currentButtonDrawable still
            // becomes null, so onMeasure's wrap-content adjustments then do nothing.
            Drawable systemDrawable = loadSystemDrawable();
            if (systemDrawable != null) {
                setButtonDrawable(systemDrawable);
            }
            setButtonTintList(null);
            setBackground(null);
            currentButtonDrawable = systemDrawable;
        }

        // Night mode 0 (off) keeps the platform's automatic dark mode from inverting the colours
        // filled into the drawables.
        VReflectionUtils.setNightMode(this, 0);
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.2.1");
    }

    /**
     * Loads the two transition animations for typeId and attaches them to the installed
     * AnimatedStateListDrawable, at most once until setTypeId clears them. Icon id slots 2 and 3
     * hold the checked and unchecked animations, while slots 0 and 1 are the static faces. Colors
     * are filled before the transitions are added. If the button drawable is not an
     * AnimatedStateListDrawable, nothing is loaded.
     */
    private void loadAnimDrawables() {
        if (!useSystemDrawable) {
            if (getButtonDrawable() instanceof AnimatedStateListDrawable) {
                AnimatedStateListDrawable stateDrawable = (AnimatedStateListDrawable) getButtonDrawable();
                if (checkedAnimDrawable == null) {
                    int[] drawids = styleSource.getIconResIds()[typeId];
                    checkedAnimDrawable = VSvgColorUtils.getAnimVectorDrawableByStyle(contextBridge, defStyleRes, drawids[2]);
                    uncheckedAnimDrawable = VSvgColorUtils.getAnimVectorDrawableByStyle(contextBridge, defStyleRes, drawids[3]);
                    applyAnimColors(styleSource.getAnimatedFlags()[typeId], styleSource.getPressedFlags()[typeId], styleSource.getFocusedFlags()[typeId], styleSource.getSelectedFlags()[typeId]);
                    // Ids 1 and 2 are the enabled checked and unchecked states from
                    // createStateDrawable; unchecked-to-checked plays the checked animation.
                    stateDrawable.addTransition(2, 1, checkedAnimDrawable, false);
                    stateDrawable.addTransition(1, 2, uncheckedAnimDrawable, false);
                }
            }
            if (VCheckBox.DEBUG) {
                VLogUtils.i("vcheckbox_6.0.2.1", "loadAnimRes end" + " type id:" + typeId);
            }
        }
    }

    /**
     * Writes the painted and baseline colors, text, hash and type to the log only when debug
     * logging is on; the tag names the call site.
     */
    private void logColors(String tag) {
        if (VCheckBox.DEBUG) {
            VLogUtils.i("vcheckbox_6.0.2.1", tag +
                    " mCurrentCheckBackgroundColor:" + checkBackgroundColor +
                    " mDefaultCheckBackgroundColor:" + defaultCheckBackgroundColor +
                    " mCurrentCheckFrameColor:" + checkFrameColor +
                    " mDefaultCheckFrameColor:" + defaultCheckFrameColor +
                    " mCurrentCheckTickColor:" + checkTickColor +
                    " mDefaultCheckTickColor:" + defaultCheckTickColor +
                    " mFollowSystemColor:" + followSystemColor +
                    " text:" + getText()
                    + " hash:" + this.hashCode() +
                    " typeId:" + typeId);
        }
    }

    /**
     * Reads the checked and unchecked faces for typeId from the style and makes disabled copies
     * with alpha 77 of 255, about 30 percent opacity. When styleSource is null or typeId is beyond
     * its table, the old drawables stay as they were and only a log line is written.
     */
    private void loadVectorDrawables() {
        if (styleSource != null && styleSource.getIconResIds().length > typeId) {
            int[] drawids = styleSource.getIconResIds()[typeId];
            checkedVectorDrawable = (VectorDrawable) VSvgColorUtils.getVectorDrawableByStyle(contextBridge, defStyleRes, drawids[0]);
            checkedDisabledDrawable = VSvgColorUtils.copyDrawableAndSetAlpha(checkedVectorDrawable, 77);
            uncheckedVectorDrawable = (VectorDrawable) VSvgColorUtils.getVectorDrawableByStyle(contextBridge, defStyleRes, drawids[1]);
            uncheckedDisabledDrawable = VSvgColorUtils.copyDrawableAndSetAlpha(uncheckedVectorDrawable, 77);
        } else {
            VLogUtils.i("vcheckbox_6.0.2.1", "readDrawable failed.");
        }
    }

    /**
     * Recolors the checked animation with the first two flag sets (by path, then by target) and
     * the unchecked animation with the last two, skipping any null set or animation not yet
     * loaded. Callers pass the animated, pressed, focused and selected tables of styleSource in
     * that order, so those tables fill these four roles.
     */
    private void applyAnimColors(boolean[] pathSelectedFlag, boolean[] targetSelectedFlag, boolean[] uncheckedPathSelectedFlag, boolean[] uncheckedTargetSelectedFlag) {
        if (pathSelectedFlag != null) {
            if (checkedAnimDrawable != null) {
                fillAnimPathColors(checkedAnimDrawable, pathSelectedFlag);
            }
        }
        if (targetSelectedFlag != null) {
            if (checkedAnimDrawable != null) {
                fillAnimTargetColors(checkedAnimDrawable, targetSelectedFlag);
            }
        }

        if (uncheckedPathSelectedFlag != null) {
            if (uncheckedAnimDrawable != null) {
                fillAnimPathColors(uncheckedAnimDrawable, uncheckedPathSelectedFlag);
            }
        }
        if (uncheckedTargetSelectedFlag != null) {
            if (uncheckedAnimDrawable != null) {
                fillAnimTargetColors(uncheckedAnimDrawable, uncheckedTargetSelectedFlag);
            }
        }
    }

    /**
     * Changes the face type and rebuilds only when the value actually changes. The vector branch
     * applies the same type 6 to 0 rule as initAttributes, reloads the static faces and drops the
     * animations. The new state drawable therefore has no transitions until loadAnimDrawables runs
     * again, for example from setChecked. The system branch looks up a new drawable without that
     * rule and without clearing tint or background.
     */
    public final void setTypeId(int dTypeId) {
        if (!useSystemDrawable) {
            if (VDeviceUtils.isAarOverSeas() && (dTypeId == 6) && !VRomVersionUtils.isGreaterThanVos6_0(contextBridge)) {
                dTypeId = 0;
            }
            if (typeId != dTypeId) {
                typeId = dTypeId;
                loadVectorDrawables();
                checkedAnimDrawable = null;
                uncheckedAnimDrawable = null;
                updateButtonDrawable();
            }
        } else {
            if (typeId != dTypeId) {
                typeId = dTypeId;
                Drawable systemDrawable = loadSystemDrawable();
                if (systemDrawable != null) {
                    setButtonDrawable(systemDrawable);
                }
                currentButtonDrawable = systemDrawable;
            }
        }
    }

    /**
     * Hook for subclasses: every frame color written by the theme callbacks passes through it, and
     * the Rom14 callbacks test whether it changes white to choose between a transformed and the
     * baseline frame. Here it returns the color as given.
     */
    protected int transformColor(int color) {
        return color;
    }

    /**
     * Returns 10, 20 or 30 once setCheckMultiStatus has run, and -1 before.
     */
    public final int getCheckMultiStatus() {
        return checkMultiStatus;
    }

    /**
     * Returns the installed drawable after applying the follow-color choice and, in vector mode,
     * loading the animations if they are missing. In system mode it can be null when no drawable
     * was found.
     */
    public final Drawable getCheckDrawable(boolean isFollowSystemColor) {
        if (!useSystemDrawable) {
            setFollowSystemColor(isFollowSystemColor);
            if (checkedAnimDrawable == null) {
                loadAnimDrawables();
            }
        }
        return currentButtonDrawable;
    }

    /**
     * Decodes a bitmap resource and rescales it to a 24 dp square, whatever its aspect ratio. For
     * instance, a 96 px bitmap on a screen where 24 dp is 72 px is scaled by 0.75 in each
     * direction.
     */
    public final BitmapDrawable loadBitmapDrawable(int identifier) {
        float svgRealSize = VPixelUtils.dp2Px(24.0f);
        Bitmap bitmap = BitmapFactory.decodeResource(contextBridge.getResources(), identifier);
        Matrix matrix = new Matrix();
        float scaleWidth = svgRealSize * 1.0f / bitmap.getWidth();
        float scaleHeight = svgRealSize * 1.0f / bitmap.getHeight();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return new BitmapDrawable(contextBridge.getResources(), bitmap);
    }

    public final boolean isUseSystemDrawable() {
        return useSystemDrawable;
    }

    /**
     * Only a vector-mode box that follows system colors reacts. The baseline colors are resolved
     * again unless disableResetColorOnConfig was called, and then system colors are applied with
     * following forced on.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!useSystemDrawable && followSystemColor) {
            if (resetColorOnConfig) {
                resetDefaultColor(contextBridge);
            }
            VThemeIconUtils.setSystemColorOS4(contextBridge, true, this);
        }
    }

    /**
     * Draws the box, and with center-vertical text draws the text itself from the cached
     * StaticLayout instead of leaving it to the base class. With no button drawable nothing is
     * drawn, text included. The box is font-scaled and clamped to the measured size only for a
     * wrap-content box on the isDomesticStyle16 style. Bottom gravity puts the box at the bottom
     * and other non-center gravities leave it at the top. With text and any gravity except
     * center-vertical, drawing goes to super.onDraw.
     */
    @Override
    protected final void onDraw(final Canvas canvas) {
        // The same night mode 0 as initAttributes, applied here to the canvas on every draw.
        VReflectionUtils.setCanvasNightMode(canvas, 0);
        final Drawable buttonDrawable = this.getButtonDrawable();
        if (buttonDrawable == null) {
            return;
        }
        int drawableTop = 0;
        final int gravity = this.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int intrinsicWidth;
        int intrinsicHeight;
        if (isWrapContent && VRomVersionUtils.isDomesticStyle16(contextBridge)) {
            int height = getFontLimitedSize(buttonDrawable.getIntrinsicHeight());
            int width = getFontLimitedSize(buttonDrawable.getIntrinsicWidth());
            intrinsicHeight = Math.min(this.getMeasuredHeight(), height);
            intrinsicWidth = Math.min(this.getMeasuredWidth(), width);
        } else {
            intrinsicHeight = buttonDrawable.getIntrinsicHeight();
            intrinsicWidth = buttonDrawable.getIntrinsicWidth();
        }

        switch (gravity) {
            case Gravity.BOTTOM: {
                drawableTop = this.getHeight() - intrinsicHeight;
                break;
            }
            case Gravity.CENTER_VERTICAL: {
                if (!TextUtils.isEmpty(getText())) {
                    float desiredTextHeight;
                    float textOffset;
                    final TextPaint textPaint = this.getPaint();
                    final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    // baselineCenter is the distance from the top of a text line to the midpoint
                    // of ascent and descent; for example ascent -28, descent 8 and top -32 give (8
                    // - 28) / 2 + 32 = 22.
                    final float baselineCenter = (fontMetrics.descent + fontMetrics.ascent) / 2.0f - fontMetrics.top;
                    if (this.textLayout == null) {
                        this.textLayout = buildTextLayout(this.getMeasuredWidth(), intrinsicWidth);
                    }
                    // One line: the box is centered in the view and the text is shifted so its
                    // middle lines up with the box middle; with height 60, box 24 and
                    // baselineCenter 22, the box top is 18 and the text offset 18 + 12 - 22 = 8.
                    // Several lines: the box is placed from the first line's middle and the text
                    // stays at 0. If baselineCenter lies above paddingTop plus half the box, the
                    // box instead sits at paddingTop and the text moves to line up with it.
                    if (this.textLayout != null && this.textLayout.getLineCount() <= 1) {
                        desiredTextHeight = (this.getHeight() - intrinsicHeight) / 2.0f;
                        textOffset = desiredTextHeight + intrinsicHeight / 2.0f - baselineCenter;
                    } else if (baselineCenter >= this.getPaddingTop() + intrinsicHeight / 2.0f) {
                        desiredTextHeight = baselineCenter - intrinsicHeight / 2.0f - this.getPaddingTop();
                        textOffset = 0.0f;
                    } else {
                        desiredTextHeight = this.getPaddingTop();
                        textOffset = desiredTextHeight + intrinsicHeight / 2.0f - baselineCenter;
                    }
                    drawableTop = Math.round(desiredTextHeight);
                    // initialTextX is used as the vertical text offset; when isAarOverSeas is true
                    // and the language is Chinese it is raised by one fourteenth of the text size,
                    // so 42 px text moves up 3 px.
                    int initialTextX = 0;
                    final String language = contextBridge.getResources().getConfiguration().locale.getLanguage();
                    if (VDeviceUtils.isAarOverSeas() && TextUtils.equals(language, "zh")) {
                        initialTextX = Math.round(textOffset - this.getTextSize() / 14.0f);
                    } else {
                        initialTextX = Math.round(textOffset);
                    }
                    this.drawButtonDrawable(canvas, buttonDrawable, intrinsicHeight, intrinsicWidth, drawableTop);
                    if (this.textLayout != null) {
                        int textDrawY = initialTextX;
                        // Moves the layout up if its bottom would pass the measured height.
                        if (this.textLayout.getHeight() + textDrawY > this.getMeasuredHeight()) {
                            textDrawY = this.getMeasuredHeight() - this.textLayout.getHeight();
                        }
                        // The layout draws with getPaint(), so color and size are refreshed to the
                        // current state first.
                        textPaint.setColor(this.getCurrentTextColor());
                        textPaint.setTextSize((float) this.getTextSize());
                        final int layoutDirection = this.getLayoutDirection();
                        // In LTR the text starts after the box; in RTL the box is at the right
                        // edge and the layout starts at the end padding.
                        final int textDrawX = (layoutDirection == View.LAYOUT_DIRECTION_RTL) ? this.getPaddingEnd() : (this.getPaddingStart() + intrinsicWidth);
                        canvas.save();
                        canvas.translate((float) textDrawX, (float) textDrawY);
                        this.textLayout.draw(canvas);
                        canvas.restore();
                    }
                    // Returning here skips super.onDraw, so the base class does not draw the text
                    // a second time.
                    return;
                } else {
                    // Center-vertical with no text centers the box and then continues to the plain
                    // box drawing below.
                    drawableTop = Math.round((this.getHeight() - intrinsicHeight) / 2.0f);
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(this.getText())) {
            super.onDraw(canvas);
            return;
        }
        drawButtonDrawable(canvas, buttonDrawable, intrinsicHeight, intrinsicWidth, drawableTop);
    }

    /**
     * Extends the node according to the multi status: status 20 adds a click action labelled with
     * the platform's select-all string, and status 10 on API 30 and above sets the library's
     * all-selected string as the state description. Status 30 and the initial -1 leave the base
     * node as it is.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        int checkStatus = this.getCheckMultiStatus();
        if (checkStatus == 20) {
            int resid = VResUtils.getIdentifier(contextBridge, "selectAll", "string", "android");
            AccessibilityNodeInfo.AccessibilityAction action = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(), (CharSequence) VResUtils.getString(contextBridge, resid));
            info.addAction(action);
        } else if (checkStatus == 10 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String string = VResUtils.getString(contextBridge, R.string.torviria_checkbox_accessibility_all_selected_rom13_0);
            info.setStateDescription(string);
        }
    }

    /**
     * Lets the base class measure first, then adjusts the size when both layout dimensions are
     * non-positive, which covers WRAP_CONTENT (-2), MATCH_PARENT (-1) and 0 alike. Without text or
     * background the view shrinks to the box, font-scaled on the isDomesticStyle16 style, but only
     * if the base height exceeded the box. With text on that style, the width grows by the box's
     * size change. The height becomes the larger of box and text plus vertical padding, and each
     * dimension is capped by the parent's limit.
     */
    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        final int measuredMaxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int measuredMaxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int measuredWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int measuredHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED mode or a zero size means no limit; both become Integer.MAX_VALUE so the
        // later Math.min calls pass values through unchanged.
        int maxWidthLimit = (measuredMaxWidth <= 0 || measuredWidthMode == MeasureSpec.UNSPECIFIED) ? Integer.MAX_VALUE : measuredMaxWidth;
        int maxHeightLimit = (measuredMaxHeight <= 0 || measuredHeightMode == MeasureSpec.UNSPECIFIED) ? Integer.MAX_VALUE : measuredMaxHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //判断是否wrap_content
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.width <= 0 && params.height <= 0) {
            Drawable buttonDrawable = currentButtonDrawable;
            if (buttonDrawable != null) {
                int buttonDrawableHeight = buttonDrawable.getIntrinsicHeight();
                int measuredViewHeight;
                int measuredViewWidth;
                boolean mayAutoMatchFontSize = false;
                if (VRomVersionUtils.isDomesticStyle16(contextBridge)) {
                    measuredViewWidth = getFontLimitedSize(buttonDrawable.getIntrinsicWidth());
                    measuredViewHeight = getFontLimitedSize(buttonDrawable.getIntrinsicHeight());
                    mayAutoMatchFontSize = true;
                } else {
                    measuredViewWidth = buttonDrawable.getIntrinsicWidth();
                    measuredViewHeight = buttonDrawable.getIntrinsicHeight();
                }
                if (TextUtils.isEmpty(getText()) && getBackground() == null) {
                    if (getMeasuredHeight() > buttonDrawableHeight) {
                        setMeasuredDimension(measuredViewWidth, measuredViewHeight);
                    }
                } else if (!TextUtils.isEmpty(getText()) && mayAutoMatchFontSize
                        && getMeasuredHeight() >= buttonDrawableHeight) {
                    int newWidth = getMeasuredWidth();
                    // Example: intrinsic width 24 and font-scaled width 30 add 6 to the base
                    // width.
                    int buttonDrawableWidthChange = Math.abs(measuredViewWidth - buttonDrawable.getIntrinsicWidth());
                    newWidth += buttonDrawableWidthChange;
                    int newHeight = getMeasuredHeight();
                    newWidth = Math.min(newWidth, maxWidthLimit);
                    // Only center-vertical text is laid out here, the same gravity for which
                    // onDraw draws the text itself; otherwise any layout cached earlier is used
                    // for the height.
                    if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                        buildTextLayout(newWidth, measuredViewWidth);
                    }
                    if (textLayout == null) {
                        newHeight = getPaddingTop() + measuredViewHeight + getPaddingBottom();
                        newHeight = Math.min(newHeight, maxHeightLimit);
                    } else {
                        newHeight = Math.max(measuredViewHeight, textLayout.getHeight()) + getPaddingTop() + getPaddingBottom();
                        newHeight = Math.min(newHeight, maxHeightLimit);
                    }
                    setMeasuredDimension(newWidth, newHeight);
                }
            }
            // lastMeasuredWidth is stored after the adjustments, so buildTextLayout rebuilds when
            // a later pass asks for a different width.
            isWrapContent = true;
            lastMeasuredWidth = getMeasuredWidth();
        } else {
            isWrapContent = false;
        }
    }

    /**
     * Each time the view becomes visible in vector mode with following on, the theme colors are
     * applied again.
     */
    @Override
    protected final void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        logColors("onVisibilityChanged visibility:" + visibility);
        if (!useSystemDrawable && visibility == View.VISIBLE && followSystemColor) {

            VThemeIconUtils.setSystemColorOS4(contextBridge, true, this);
        }
    }

    /**
     * Resolves the three baseline colors again for the current configuration: a stored resource id
     * is read again, otherwise the theme color is used with the library default as fallback. It
     * also resets the text color to the library's selection text color and applies theme colors
     * again. The context argument is only used for the debug log; all resources come from
     * contextBridge.
     */
    public final void resetDefaultColor(final Context context) {
        if (VCheckBox.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            VLogUtils.i("vcheckbox_6.0.2.1", "resetDefaultColor uiMode:" + context.getResources().getConfiguration().uiMode + " night: " + context.getResources().getConfiguration().isNightModeActive());
        }
        final ContextBridge contextBridge = this.contextBridge;
        if (this.backgroundColorResId != 0) {
            this.defaultCheckBackgroundColor = VResUtils.getColor(contextBridge, this.backgroundColorResId);
        } else {
            this.defaultCheckBackgroundColor = VThemeIconUtils.getThemeColor(contextBridge, "torviria.checkbox.background_color", VThemeIconUtils.getThemeMainColor(contextBridge));
        }
        if (this.frameColorResId != 0) {
            this.defaultCheckFrameColor = VResUtils.getColor(contextBridge, this.frameColorResId);
        } else {
            this.defaultCheckFrameColor = VThemeIconUtils.getThemeColor(contextBridge, "torviria.checkbox.frame_color", VResUtils.getColor(contextBridge, R.color.torviria_selection_checkbox_frame_color_rom13_5));
        }
        if (this.tickColorResId != 0) {
            this.defaultCheckTickColor = VResUtils.getColor(contextBridge, this.tickColorResId);
        } else {
            this.defaultCheckTickColor = VThemeIconUtils.getThemeColor(contextBridge, "torviria.checkbox.tick_color", VResUtils.getColor(contextBridge, R.color.torviria_selection_checkbox_tick_color_rom13_5));
        }
        this.setTextColor(VResUtils.getColor(contextBridge, R.color.torviria_selection_text_color_rom13_5));
        VThemeIconUtils.setSystemColorOS4(contextBridge, this.followSystemColor, this);
    }

    /**
     * Changes the baseline, not the painted color; the painted background changes only through a
     * callback such as setViewDefaultColor, which copies the baselines into the check* fields.
     * Ignored in system mode.
     */
    public final void setCheckBackgroundColor(final int checkBackgroundColor) {
        this.logColors("setCheckBackgroundColor");
        if (!this.useSystemDrawable) {
            this.defaultCheckBackgroundColor = checkBackgroundColor;
            VThemeIconUtils.setSystemColorOS4(contextBridge, followSystemColor, this);
        }
    }

    /**
     * Loads animations lazily once construction has finished, the view is enabled and its window
     * has focus. It then derives the announced status from typeId and the new value: types 0, 3
     * and 6 map to 10 or 30, types 1 and 4 to 10 or 20, types 2 and 5 to 20 or 30, and any other
     * type gives 30. For example, type 2 checked announces 20, the partial state.
     */
    @Override
    public final void setChecked(boolean checked) {
        if (this.contextBridge != null && this.defStyleRes != 0 && this.isEnabled() && super.hasWindowFocus()) {
            this.loadAnimDrawables();
        }
        //处理无障碍播报状态
        int checkStatus = 30;
        switch (typeId) {
            case 0:
                //规则 checked播报为“已选，未选中”，标准固定播报
            case 3:
            case 6:
                checkStatus = checked ? 10 : 30;
                break;
            case 1:
            case 4:
                //规则 checked播报为“已全选，部分选择，未选中”，标准固定播报
                checkStatus = checked ? 10 : 20;
                break;
            case 2:
            case 5:
                checkStatus = checked ? 20 : 30;
                break;
        }
        updateStateDescription(checkStatus);
        if (VCheckBox.DEBUG) {
            VLogUtils.i("vcheckbox_6.0.2.1", "setChecked:" + checked + " type:" + typeId + " text:" + getText() + " hasWindowFocus():" + super.hasWindowFocus() + " hash: " + this.hashCode() + " windowVisible:" + getWindowVisibility() + " visbile:" + getVisibility() +
                    " mAllowLoadAnimWithoutFocus:false mCurrentCheckFrameColor:" + checkFrameColor + "  mDefaultCheckFrameColor:" + Integer.toHexString(defaultCheckFrameColor));
        }
        super.setChecked(checked);
    }

    /**
     * Day-mode dynamic palette: background from primary index 40, tick from primary index 100,
     * frame from neutral variant index 70 at 40 percent alpha. The drawables are repainted only
     * when the background or frame differs from the painted color, or the new tick differs from
     * the baseline tick.
     */
    @Override
    public final void setMyDynamicColor() {
        int mBackgroundColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
        int tBackgroundColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_100);
        int mFrameColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL_VARIANT, VThemeIconUtils.MY_INDEX_70);
        mFrameColor = VViewUtils.colorReplaceAlpha(mFrameColor, 0.4f);
        if (checkBackgroundColor != mBackgroundColor || checkFrameColor != mFrameColor || tBackgroundColor != defaultCheckTickColor) {
            checkBackgroundColor = mBackgroundColor;
            checkFrameColor = transformColor(mFrameColor);
            checkTickColor = tBackgroundColor;
            updateButtonDrawable();
        }
        logColors("setMyDynamicColor");
    }

    /**
     * Night-mode variant of setMyDynamicColor using index 80 for the background, 20 for the tick
     * and 60 for the frame, with the same change test.
     */
    @Override
    public final void setMyDynamicColorNightMode() {
        int mBackgroundColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
        int tBackgroundColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_20);
        int mFrameColor = VThemeIconUtils.getMyDynamicColorByType(contextBridge, VThemeIconUtils.MY_NEUTRAL_VARIANT, VThemeIconUtils.MY_INDEX_60);
        mFrameColor = VViewUtils.colorReplaceAlpha(mFrameColor, 0.4f);
        if (checkBackgroundColor != mBackgroundColor || checkFrameColor != mFrameColor || tBackgroundColor != defaultCheckTickColor) {
            checkBackgroundColor = mBackgroundColor;
            checkFrameColor = transformColor(mFrameColor);
            checkTickColor = tBackgroundColor;
            updateButtonDrawable();
        }
        logColors("setMyDynamicColorNightMode");
    }

    /**
     * Takes element 2 of systemColors as the background. The frame becomes transformColor(WHITE)
     * if a subclass changes white, and the baseline frame otherwise. The tick color is not
     * touched, and nothing is repainted when the background already has that color.
     */
    @Override
    public final void setSystemColorByDayModeRom14(int[] systemColors) {
        if (checkBackgroundColor != systemColors[2]) {
            checkBackgroundColor = systemColors[2];
            int traColor = transformColor(Color.WHITE);
            if (traColor != Color.WHITE) {
                checkFrameColor = traColor;
            } else {
                checkFrameColor = defaultCheckFrameColor;
            }
            updateButtonDrawable();
        }
        logColors("setSystemColorByDayModeRom14:");
    }

    /**
     * Night counterpart: the background is element 2 passed through overlayColorWhite, and the
     * frame choice and change test match the day version.
     */
    @Override
    public final void setSystemColorNightModeRom14(int[] systemColors) {

        int modeColor = VThemeIconUtils.overlayColorWhite(systemColors[2]);
        if (checkBackgroundColor != modeColor) {
            checkBackgroundColor = modeColor;
            int traColor = transformColor(Color.WHITE);
            if (traColor != Color.WHITE) {
                checkFrameColor = traColor;
            } else {
                checkFrameColor = defaultCheckFrameColor;
            }
            updateButtonDrawable();
        }
        logColors("setSystemColorNightModeRom14");
    }

    /**
     * Uses the system primary color as the background and the transformed baseline frame,
     * repainting only when the background changes.
     */
    @Override
    public final void setSystemColorRom13AndLess(float version) {
        int modeColor = VThemeIconUtils.getSystemPrimaryColor();
        if (checkBackgroundColor != modeColor) {
            checkBackgroundColor = modeColor;
            checkFrameColor = transformColor(defaultCheckFrameColor);
            updateButtonDrawable();
        }
        logColors("setSystemColorRom13AndLess");

    }

    /**
     * Copies the baselines into the painted colors, passing the frame through transformColor, and
     * repaints only if something differs.
     */
    @Override
    public final void setViewDefaultColor() {
        if (checkBackgroundColor != defaultCheckBackgroundColor || checkFrameColor != defaultCheckFrameColor || checkTickColor != defaultCheckTickColor) {
            checkBackgroundColor = defaultCheckBackgroundColor;
            checkFrameColor = transformColor(defaultCheckFrameColor);
            checkTickColor = defaultCheckTickColor;
            updateButtonDrawable();
        }

        logColors("setViewDefaultColor");
    }

    /**
     * Same pattern as setCheckBackgroundColor, for the frame baseline.
     */
    public final void setCheckFrameColor(final int checkFrameColor) {
        if (!this.useSystemDrawable) {
            this.defaultCheckFrameColor = checkFrameColor;
            VThemeIconUtils.setSystemColorOS4(contextBridge, followSystemColor, this);
        }
    }

    /**
     * Does nothing once suppressToggle is set, so a click leaves the state to setCheckMultiStatus.
     */
    @Override
    public void toggle() {
        if (!suppressToggle) {
            super.toggle();
        }
    }

    /**
     * Moves the box to status 10, 20 or 30 by switching typeId between sibling types and setting
     * the checked value that the new type announces as that status. Types 0, 1 and 2 swap among
     * themselves, and 3, 4 and 5 likewise; type 6 and unknown types only record the status. The
     * listener is told only when a branch changed something, and a repeated equal status is
     * ignored. For example, type 0 checked asked for 20 becomes type 1 unchecked, which setChecked
     * announces as 20.
     */
    public final void setCheckMultiStatus(int checkStatus) {
        if (checkStatus != checkMultiStatus) {
            checkMultiStatus = checkStatus;
            //屏蔽自动切换选中
            this.suppressToggle = true;
            // Cleared below when the box already shows the requested status or no branch handles
            // it.
            boolean notify = true;
            // 更新播报状态
            updateStateDescription(checkStatus);
            if (VCheckBox.DEBUG) {
                VLogUtils.i("vcheckbox_6.0.2.1", "setCheckMultiStatus mCurrentTypeId:" + typeId + " ischeck:" + super.isChecked() + " checkStatus:" + checkStatus);
            }
            switch (typeId) {
                case 0:
                case 3:
                    if (super.isChecked()) {
                        if (checkStatus == 20) {
                            setTypeId(typeId == 0 ? 1 : 4);
                            setChecked(false);
                        } else if (checkStatus == 30) {
                            setChecked(false);
                        } else {
                            notify = false;
                        }
                    } else {
                        if (checkStatus == 10) {
                            setChecked(true);
                        } else if (checkStatus == 20) {
                            setTypeId(typeId == 0 ? 2 : 5);
                            setChecked(true);
                        } else {
                            notify = false;
                        }
                    }
                    break;
                case 1:
                case 4:
                    if (super.isChecked()) {
                        if (checkStatus == 20) {
                            setChecked(false);
                        } else if (checkStatus == 30) {
                            setTypeId(typeId == 1 ? 0 : 3);
                            setChecked(false);
                        } else {
                            notify = false;
                        }
                    } else {
                        if (checkStatus == 10) {
                            setChecked(true);
                        } else if (checkStatus == 30) {
                            // Checking then unchecking makes the final setChecked(false) follow a
                            // real change; CompoundButton does nothing when asked to set the value
                            // it already holds.
                            setTypeId(typeId == 1 ? 2 : 5);
                            setChecked(true);
                            setChecked(false);
                        } else {
                            notify = false;
                        }
                    }
                    break;
                case 2:
                case 5:
                    if (super.isChecked()) {
                        if (checkStatus == 10) {
                            // Same pattern as above: the unchecked step lets the final
                            // setChecked(true) be a real change under the new type.
                            setTypeId(typeId == 2 ? 1 : 4);
                            setChecked(false);
                            setChecked(true);
                        } else if (checkStatus == 30) {
                            setChecked(false);
                        } else {
                            notify = false;
                        }
                    } else {
                        if (checkStatus == 10) {
                            setTypeId(typeId == 2 ? 0 : 3);
                            setChecked(true);
                        } else if (checkStatus == 20) {
                            setChecked(true);
                        } else {
                            notify = false;
                        }
                    }
                    break;
                case 6:
                default:
                    notify = false;
                    break;
            }
            if (checkStateListener != null && notify) {
                checkStateListener.onCheckMultiStatusChanged(this, checkMultiStatus);
            }
        } else {
            if (VCheckBox.DEBUG) {
                VLogUtils.i("vcheckbox_6.0.2.1", "setCheckMultiStatus checkStatus:" + checkStatus + " mCurrentCheckMultiStatus:" + checkMultiStatus);
            }
        }
    }

    /**
     * Registering a listener also turns off click toggling, as setCheckMultiStatus does.
     */
    public final void setCheckMultiStatusListener(final CheckStateListener checkStateListener) {
        suppressToggle = true;
        this.checkStateListener = checkStateListener;
    }

    /**
     * Stores the choice and applies theme colors at once; ignored in system mode.
     */
    public final void setFollowSystemColor(final boolean followSystemColor) {
        this.logColors("setFollowSystemColor");
        if (!this.useSystemDrawable) {
            this.followSystemColor = followSystemColor;
            VThemeIconUtils.setSystemColorOS4(contextBridge, followSystemColor, this);
        }
    }

    /**
     * Read by getFontLimitedSize; no relayout is requested here, so the value applies from the
     * next measure or draw.
     */
    public final void setFontSizeLimit(int level) {
        fontSizeLimit = level;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The cached layout holds the old text, so it is dropped and rebuilt on the next draw.
        this.textLayout = null;
    }

    /**
     * 配置变化时不再重置默认颜色
     */
    public final void disableResetColorOnConfig() {
        // Read by onConfigurationChanged; the system colors are still applied there.
        resetColorOnConfig = false;
    }

    /**
     * Defaults defStyleRes to the library's VCheckBox_Default style.
     */
    public VCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.VCheckBox_Default);
    }

    /**
     * contextBridge is assigned only after super returns, and initAttributes needs it; type_id
     * defaults to 0.
     */
    public VCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 初始化ContextBridge
        contextBridge = ResMapManager.byRomVer(context);

        TypedArray ta = ResMapManager.obtainTypedArray(contextBridge, attrs, R.styleable.VCheckBox_Style, defStyleAttr, defStyleRes);
        final int argTypeId = ta.getInt(R.styleable.VCheckBox_Style_type_id, 0);
        initAttributes(ta, argTypeId, defStyleRes);
    }

    /**
     * Programmatic constructor with no AttributeSet. compatType is stored before initAttributes so
     * it steers the drawing mode, though a compat_type value in the default style would replace
     * it.
     */
    public VCheckBox(Context context, int argTypeId, int compatType) {
        super(context, null, 0, R.style.VCheckBox_Default);
        contextBridge = ResMapManager.byRomVer(context);
        int defStyleRes = R.style.VCheckBox_Default;
        this.compatType = compatType;
        TypedArray ta = ResMapManager.obtainTypedArray(contextBridge, null, R.styleable.VCheckBox_Style, 0, defStyleRes);
        initAttributes(ta, argTypeId, defStyleRes);
    }
}
