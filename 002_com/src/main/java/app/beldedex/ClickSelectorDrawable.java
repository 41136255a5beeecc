/*
 * Layered drawable that paints list and card press highlights. Its LayerDrawable layers hold a
 * background (a rounded card shape, a plain color or a ripple), and updateDrawables keeps the
 * second layer as a transparent rounded shape. draw() then paints press effects on top in
 * pressColor. onStateChange turns the view's state set into setSelectorActive, which fades in a
 * SelectorOpacityDrawable on activation and, on release, moves it into the effects array to fade
 * out while draw() prunes finished ones. The corner flags, radius and romBelow15 decide whether
 * effects get rounded corners, and applySystemColor picks press and background colors through
 * theme callbacks that end in setPressColor.
 */
package app.beldedex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.torviria.core.utils.VColorUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.vclickdrawable.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ClickSelectorDrawable extends LayerDrawable {
    private static final String TAG = "vclickdrawable_6.0.0.4";
    private static final boolean sDebugOn = VLogUtils.sIsDebugOn;
    /**
     * Cached result of the most recent isVosRom(Context) call; onStateChange reads this field
     * directly instead of recomputing it.
     */
    private static Boolean isVosRom = Boolean.FALSE;
    /**
     * The last ripple built by createBaseDrawable.
     */
    private static RippleDrawable sRippleDrawable = null;
    /**
     * True only for instances built by the corner-style constructor; setMyDynamicColor also
     * recolors the background when it is set.
     */
    protected boolean cardStyle;
    /**
     * Compared in setFollowSystemColor so theme colors are re-applied only when the flag really
     * changes.
     */
    private boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
    /**
     * Computed in the corner-style constructor and left true otherwise; while true, draw() paints
     * square effects even when corner flags are set.
     */
    private boolean romBelow15 = true;
    static final List<String> animationScaleKeys = Arrays.asList(
            "window_animation_scale",
            "transition_animation_scale",
            "animator_duration_scale"
    );

    /**
     * Color used by draw() for the effects; the opaque light gray is also the fallback when the
     * current state has no matching entry.
     */
    ColorStateList pressColor = ColorStateList.valueOf(0xFFF2F2F2);

    /**
     * Background for layer 0; a default color of 0 lets updateDrawables drop that layer on API 29
     * and later.
     */
    private ColorStateList backgroundColor = ColorStateList.valueOf(0);

    /**
     * Fallback press colors that several theme callbacks re-apply through setPressColor.
     */
    private ColorStateList defaultColors;

    private boolean cornerTopLeft;
    private boolean cornerTopRight;
    private boolean cornerBottomLeft;
    private boolean cornerBottomRight;
    /**
     * -1 means no style was applied; setMyDynamicColor checks for styles 1 to 3 to decide whether
     * to recolor the background.
     */
    private int cornerStyle = -1;

    private final VRoundedCornerDrawable cornerDrawable = new VRoundedCornerDrawable(0, 0);
    private Paint paint;
    /**
     * Alpha of the pressed color, derived in setPressColor and applied to a ripple layer when
     * there is one.
     */
    private int pressAlpha = 0;
    private int radius;
    /**
     * When false, onStateChange leaves selectorActive unchanged.
     */
    private boolean selectorEnabled = true;
    /**
     * Gates whether the selected and activated states count in onStateChange; pressed and hovered
     * are not affected by it.
     */
    private boolean stateAllowed = true;
    /**
     * Last value accepted by setSelectorActive, so repeated calls with the same value do nothing.
     */
    private boolean selectorActive = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The hovered state counts as active only while this is true.
     */
    private boolean hoverEnabled = true;

    // Color resource of the card click color; 0 when not set.
    private int clickColorRes;

    // Maximum number of press effects kept at one time.
    private static final int MAX_EFFECTS = 10;

    private Context context;
    /**
     * Effects fading out after a release, kept compact so slots 0 to effectCount - 1 are filled;
     * allocated with MAX_EFFECTS slots on the first release.
     */
    private ClickEffect[] effects;
    /**
     * Bitmap decoded once from the global theme drawable and reused to sample the press color.
     */
    private Bitmap centralBitmap;
    private int effectCount;
    /**
     * Effect for the current active state; null while the selector is inactive.
     */
    private SelectorOpacityDrawable pressEffect;

    /**
     * Card-style constructor: both layers start as card shapes for cornerStyle, radius and corner
     * flags come from resources and the style, and card and click colors are resolved before
     * applySystemColor sets the final press color.
     */
    public ClickSelectorDrawable(Context context, int cornerStyle, boolean selectorEnabled) {
        super(new Drawable[]{createCardDrawable(cornerStyle, context), createCardDrawable(cornerStyle, context)});
        this.context = context;
        this.selectorEnabled = selectorEnabled;
        radius = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vclickdrawable_radius);
        // Only sets the corner flags; the existing layers are not rebuilt until updateDrawables
        // runs.
        applyCornerStyle(cornerStyle);
        float romVersion = VRomVersionUtils.getMergedRomVersion(context);
        boolean overSeas = VReflectionUtils.isOverSeas();
        // Example: an overseas ROM at 6.0 gives true, a domestic ROM at 14.0 gives true, and a
        // domestic ROM at 15.0 gives false.
        romBelow15 = (overSeas && romVersion <= 6.0f) || (!overSeas && romVersion < 15);
        boolean isApplyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
        // Stored so setViewDefaultColor can reload the click color later; instances from the
        // press-color constructor leave it at 0.
        clickColorRes = R.color.torviria_vclickdrawable_card_click_background;
        int clickColor = VResUtils.getColor(context, clickColorRes);
        int cardColor = VResUtils.getColor(context, R.color.torviria_vclickdrawable_card_default_background);
        if(isApplyGlobalTheme){
            cardColor = VResUtils.getColor(context, R.color.torviria_vclickdrawable_card_click_background_global_theme);
            // When the global theme supplies no card color, the color is chosen from the theme
            // gray setting and the gray level of the primary text color.
            if (cardColor == 0) {
                int windowBgDrawableGray = -1;
                int titleColor = VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context,"vigour_text_color_primary_light","color","vivo"));
                try {
                    // Stays -1 when the setting is absent or the read throws, which leads to the
                    // default branch below.
                    windowBgDrawableGray = Settings.System.getInt(context.getContentResolver(), "theme_gray_value", -1);
                } catch (Exception e) {
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("CardStyleUtils", "getWindowBgDrawableGray" + e);
                    }
                }
                int titleColorGray = (int) VColorUtils.getColorGray(titleColor);
                // Example: gray 200 with a title gray of 230 picks the light 190-255 color; gray
                // 150 with a title gray of 100 picks the dark 140-190 color; gray -1 falls to the
                // default pair.
                if (windowBgDrawableGray >= 190 && windowBgDrawableGray <= 255) {
                    if (titleColorGray > 215) {
                        cardColor = VResUtils.getColor(context, R.color.originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0);
                    } else {
                        cardColor = VResUtils.getColor(context, R.color.originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0);
                    }
                } else if (windowBgDrawableGray >= 140 && windowBgDrawableGray < 190) {
                    if (titleColorGray > 215) {
                        cardColor = VResUtils.getColor(context, R.color.originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0);
                    } else {
                        cardColor = VResUtils.getColor(context, R.color.originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0);
                    }
                } else {
                    if (titleColorGray > 215) {
                        cardColor = VResUtils.getColor(context, R.color.torviria_vclickdrawable_card_bg_default_light_rom15_0);
                    } else {
                        cardColor = VResUtils.getColor(context, R.color.torviria_vclickdrawable_card_bg_default_dark_rom15_0);
                    }
                }
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.i("CardStyleUtils", "getCardColor windowBgDrawableGray:" + windowBgDrawableGray + " titleColorGray:" + titleColorGray + " cardColor:" + Integer.toHexString(cardColor));
                }
            }
        }
        // Only stored here; the layers take this color when updateDrawables runs, for example
        // through setBackgroundColor.
        backgroundColor = ColorStateList.valueOf(cardColor);
        defaultColors = ColorStateList.valueOf(clickColor);
        cardStyle = true;
        applySystemColor(context);
        VLogUtils.d(TAG, "vclickdrawable_6.0.0.4");
    }

    /**
     * Picks a press color resource by ROM style and delegates to the press-color constructor.
     * New-style ROMs choose between the rom13_5 and rom15_0 colors by the OS 4.0 check, and other
     * ROMs choose between the vos6 and vos5 colors.
     */
    public ClickSelectorDrawable(Context context) {
        this(context, VResUtils.getColor(context, isNewRomStyle(context) ?
                VRomVersionUtils.isOS4_0(
                        VRomVersionUtils.getMergedRomVersion(context)
                        ) ? R.color.torviria_vclickdrawable_background_rom13_5
                : R.color.torviria_vclickdrawable_background_rom15_0
                : (isVosRom(context) ?
                        R.color.torviria_vclickdrawable_background_vos6
                        : R.color.torviria_vclickdrawable_background_vos5)));
    }

    /**
     * @param context the context used to resolve colors
     * @param pressColor The color of the press.
     */
    public ClickSelectorDrawable(Context context, int pressColor) {
        // Layer 0 is an empty ColorDrawable or, on old-style non-vos ROMs, a ripple in the press
        // color; layer 1 is a rounded shape with radius 0 and color 0.
        super(new Drawable[]{createBaseDrawable(context, ColorStateList.valueOf(pressColor)),
                new VRoundedCornerDrawable(0, 0)});
        ColorStateList color = ColorStateList.valueOf(pressColor);
        this.context = context;
        if (color == null) {
            throw new IllegalArgumentException("VivoListViewSelectorDrawable requires a non-null color");
        }
        defaultColors = color;
        // Marks a list-style instance, so setMyDynamicColor leaves the background alone unless
        // setCornerStyle has set style 1 to 3.
        cardStyle = false;
        applySystemColor(context);
        VLogUtils.d(TAG, "vclickdrawable_6.0.0.4");
    }

    /**
     * Rebuilds both layers from radius, corner flags and backgroundColor, reusing existing
     * VRoundedCornerDrawable instances where present. Layer 0 gets a rounded background only when
     * the background color is non-zero or the API level is below 29; otherwise layer 0 is set to
     * null, which also removes any ripple there.
     */
    private void updateDrawables() {
        Drawable drawable = null;
        VRoundedCornerDrawable backgroundDrawable = null;
        if (backgroundColor.getDefaultColor() != 0 || Build.VERSION.SDK_INT < 29) {
            drawable = getDrawable(0);
            if (drawable instanceof VRoundedCornerDrawable) {
                backgroundDrawable = (VRoundedCornerDrawable) drawable;
            }
            if (backgroundDrawable == null) {
                backgroundDrawable = new VRoundedCornerDrawable(radius, backgroundColor.getDefaultColor());
                backgroundDrawable.setCorner(cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight);
            } else {
                backgroundDrawable.setRadius(radius);
                backgroundDrawable.setColor(backgroundColor.getDefaultColor());
                backgroundDrawable.setCorner(cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight);
            }
        }
        setDrawable(0, backgroundDrawable);
        // Reset so the layer 1 lookup below cannot reuse the layer 0 instance.
        backgroundDrawable = null;
        drawable = getDrawable(1);
        if (drawable instanceof VRoundedCornerDrawable) {
            backgroundDrawable = (VRoundedCornerDrawable) drawable;
        }
        // Layer 1 always ends up transparent (color 0) with the current radius and corners.
        if (backgroundDrawable == null) {
            backgroundDrawable = new VRoundedCornerDrawable(
                    radius,
                    0
            );
            backgroundDrawable.setCorner(cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight);
        } else {
            backgroundDrawable.setRadius(radius);
            backgroundDrawable.setColor(0);
            backgroundDrawable.setCorner(cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight);
        }
        setDrawable(1, backgroundDrawable);
        invalidateSelf();
    }

    // 1: all corners rounded, 2: top corners, 3: bottom corners, otherwise none.
    private void applyCornerStyle(int cornerStyle) {
        this.cornerStyle = cornerStyle;
        switch (cornerStyle) {
            case 1:
                cornerTopLeft = true;
                cornerTopRight = true;
                cornerBottomLeft = true;
                cornerBottomRight = true;
                break;
            case 2:
                cornerTopLeft = true;
                cornerTopRight = true;
                cornerBottomLeft = false;
                cornerBottomRight = false;
                break;
            case 3:
                cornerTopLeft = false;
                cornerTopRight = false;
                cornerBottomLeft = true;
                cornerBottomRight = true;
                break;
            default:
                cornerTopLeft = false;
                cornerTopRight = false;
                cornerBottomLeft = false;
                cornerBottomRight = false;
                break;
        }
    }

    /**
     * Example: any domestic ROM is new style; overseas 6.0 is not, and overseas 6.5 is.
     */
    public static boolean isNewRomStyle(Context context) {
        return !VReflectionUtils.isOverSeas() || ((VReflectionUtils.isOverSeas()) && VRomVersionUtils.getMergedRomVersion(context) > 6.0f);
    }

    /**
     * True when the merged ROM version is above 5.0 and the OS name equals "vos" ignoring case; as
     * a side effect the result is cached in the static isVosRom field.
     */
    private static boolean isVosRom(Context context) {
        float androidVersionCode = VRomVersionUtils.getMergedRomVersion(context);
        String rom = VRomVersionUtils.getCurrentOsName();
        isVosRom = (androidVersionCode > 5.0f) && "vos".equalsIgnoreCase(rom);
        return isVosRom;
    }

    /**
     * New-style ROMs and vos ROMs get an empty ColorDrawable, so the press highlight comes only
     * from the effects drawn in draw().
     */
    private static Drawable createBaseDrawable(Context context, ColorStateList pressColor) {
        Drawable drawable = new ColorDrawable();

        // Only old-style non-vos ROMs get a ripple, masked by opaque white. It is also kept in
        // the shared field.
        if (!isNewRomStyle(context)) {
            if (isVosRom(context)) {
                VLogUtils.d(TAG, "isVos6");
            } else {
                VLogUtils.d(TAG, " not isVos6");
                drawable = new RippleDrawable(
                        pressColor,
                        null,
                        new ColorDrawable(Color.WHITE)
                );
                sRippleDrawable = (RippleDrawable) drawable;
            }
        }
        return drawable;
    }

    /**
     * Nothing starts while MAX_EFFECTS effects are still fading. An existing active effect is
     * reused, and a redraw is requested before fadeIn.
     */
    private void startPressEffect() {
        if (effectCount >= MAX_EFFECTS) {
            return;
        }
        if (pressEffect == null) {
            pressEffect = new SelectorOpacityDrawable(this);
        }
        pressEffect.owner.refresh();
        pressEffect.fadeIn();
    }

    /**
     * Hands the follow-system flag and the callbacks below to VThemeIconUtils.setSystemColorOS4.
     * Every callback ends by calling setPressColor, and setMyDynamicColor may also set the
     * background.
     */
    public void applySystemColor(Context context) {
        VThemeIconUtils.setSystemColorOS4(context, followSystemColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] colors) {
                // Day and night system colors both fall back to the default view color; the colors
                // array is not read.
                setViewDefaultColor();
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colors) {
                setViewDefaultColor();
            }

            @Override
            public void setSystemColorRom13AndLess(float systemColorRom) {
                setPressColor(defaultColors);
            }

            @Override
            public void setViewDefaultColor() {
                // Under a global theme, the press color is sampled from the center pixel of a
                // theme drawable, with a theme color list as fallback. Without one, the click
                // color resource or defaultColors is used.
                if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
                    int resId = R.color.torviria_vclickdrawable_background_rom15_0;
                    // The rom13_5 color list serves as the fallback on ROMs below 15.
                    if (romBelow15) {
                        resId = R.color.torviria_vclickdrawable_background_rom13_5;
                    }
                    try {
                        // Decoded at most once per instance because the result is cached in
                        // centralBitmap.
                        if (centralBitmap == null) {
                            int pressIdentifier = VGlobalThemeUtils.getGlobalIdentifier(ClickSelectorDrawable.this.context, R.color.torviria_vclickdrawable_background_rom13_5,
                                    true, "vigour_preference_unround_bg_selected_light", "drawable", "vivo");
                            Resources pressResource = ClickSelectorDrawable.this.context.getResources();
                            centralBitmap = BitmapFactory.decodeResource(pressResource, pressIdentifier);
                        }

                        int pixColor = getCentralPixelColor(ClickSelectorDrawable.this, centralBitmap);
                        setPressColor(ColorStateList.valueOf(pixColor));
                    } catch (Exception e) {
                        // Any failure, including a bitmap that could not be decoded and so fails
                        // when sampled, ends in the color-list fallback below.
                        VLogUtils.e(TAG, "vigour_preference_unround_light not found:", e);
                        int defaultColorId = VGlobalThemeUtils.getGlobalIdentifier(context, resId, true,
                                "vigour_color_list_selector_background");
                        setPressColor(VResUtils.getColorStateList(context, defaultColorId));
                    }
                } else {
                    // clickColorRes is non-zero only for card-style instances, so list-style
                    // instances use defaultColors.
                    if (clickColorRes != 0) {
                        int clickColor = VResUtils.getColor(context, clickColorRes);
                        setPressColor(ColorStateList.valueOf(clickColor));
                    } else {
                        setPressColor(defaultColors);
                    }
                }
            }

            @Override
            public void setMyDynamicColor() {
                // On vos ROMs, card or cornered drawables also get the MY_INDEX_99 neutral as
                // background, and the press color uses MY_INDEX_90 instead of the MY_INDEX_80 used
                // on other ROMs.
                if (isVosRom(ClickSelectorDrawable.this.context)) {
                    if (cardStyle || cornerStyle == 1 || cornerStyle == 2 || cornerStyle == 3) {
                        backgroundColor = ColorStateList.valueOf(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_99));
                        setBackgroundColor(backgroundColor);
                    }
                    setPressColor(ColorStateList.valueOf(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90)));
                } else {
                    setPressColor(ColorStateList.valueOf(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_80)));
                }
            }

            @Override
            public void setMyDynamicColorNightMode() {
                // Night mode uses a dynamic neutral only on vos ROMs; other ROMs keep
                // defaultColors.
                if (isVosRom(ClickSelectorDrawable.this.context)) {
                    setPressColor(ColorStateList.valueOf(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_30)));
                } else {
                    setPressColor(defaultColors);
                }

            }
        });
    }

    /**
     * Samples the pixel at the rounded center. A 101 by 40 bitmap gives x = round(50.5) = 51 and y
     * = 20. Any read failure is rethrown as a RuntimeException.
     */
    static int getCentralPixelColor(ClickSelectorDrawable owner, Bitmap bitmap) {
        final int x = Math.round(bitmap.getWidth() / 2f);
        final int y = Math.round(bitmap.getHeight() / 2f);
        final int pixelValue;

        try {
            pixelValue = bitmap.getPixel(x, y);
        } catch (Exception e) {
            throw new RuntimeException("Failed to read pixel color from bitmap");
        }
        VLogUtils.i(TAG, "getCentralPixelColorFromBitmap title pixelValue:" + Integer.toHexString(pixelValue));
        return pixelValue;
    }

    /**
     * Builds an initial card shape with the resource radius and default card color. Style 1 keeps
     * the drawable's own corner settings, styles 2 and 3 round only the top or bottom corners, and
     * any other style gets radius 0.
     */
    private static VRoundedCornerDrawable createCardDrawable(int cornerStyle, Context context) {
        VRoundedCornerDrawable drawable;
        int radius = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vclickdrawable_radius);
        int defaultColor = VResUtils.getColor(context, R.color.torviria_vclickdrawable_card_default_background);
        if (cornerStyle == 1) {
            drawable = new VRoundedCornerDrawable(radius, defaultColor);
        } else if (cornerStyle == 2) {
            drawable = new VRoundedCornerDrawable(radius, defaultColor);
            drawable.setCorner(true, true, false, false);
        } else if (cornerStyle == 3) {
            drawable = new VRoundedCornerDrawable(radius, defaultColor);
            drawable.setCorner(false, false, true, true);
        } else {
            drawable = new VRoundedCornerDrawable(0, defaultColor);
            drawable.setCorner(false, false, true, true);
        }
        return drawable;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * Only the lazily created effect paint receives the filter; the layers are not given it here.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColorFilter(colorFilter);
        super.invalidateSelf();
    }

    /**
     * Returns {@link PixelFormat#TRANSLUCENT}.
     *
     * {@inheritDoc}
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Layers draw first, then finished fading effects are pruned. After that the remaining fading
     * effects, and finally the active effect, are painted on top in the press color for the
     * current state.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        activeEffectTraversal();
        // Returns early when nothing is active or fading, so the paint is not created just for
        // drawing the layers.
        if (pressEffect == null && effectCount <= 0) {
            return;
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        // A single-color list gives the same color in every state; 0xFFF2F2F2 applies only when
        // the list has no match for the state.
        int color = pressColor.getColorForState(getState(), 0xFFF2F2F2);
        paint.setColor(color);
        int count = effectCount;
        // Effects are clipped to rounded corners only when some corner flag is set and romBelow15
        // is false; otherwise they fill the plain bounds.
        if((cornerTopLeft || cornerTopRight || cornerBottomLeft || cornerBottomRight) &&  !romBelow15) {
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    effects[i].drawEffectWithCorners(
                            canvas,
                            paint,
                            radius,
                            cornerTopLeft,
                            cornerTopRight,
                            cornerBottomLeft,
                            cornerBottomRight
                    );
                }
            }
            if (pressEffect != null) {
                pressEffect.drawEffectWithCorners(
                        canvas,
                        paint,
                        radius,
                        cornerTopLeft,
                        cornerTopRight,
                        cornerBottomLeft,
                        cornerBottomRight
                );
            }
        } else {
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    effects[i].drawEffect(canvas, paint);
                }
            }
            if (pressEffect != null) {
                pressEffect.drawEffect(canvas, paint);
            }
        }
    }

    /**
     * The outline is the full bounds rectangle whatever the corner flags are.
     */
    @Override
    public void getOutline(Outline outline) {
        outline.setRect(getBounds());
        outline.setAlpha(getAlpha() / 255.0f);
    }

    /**
     * Attributes are read through the theme when one is given, so theme references resolve.
     * Stacked padding is set before the layers are inflated.
     */
    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs,
                        Resources.Theme theme) throws IOException, XmlPullParserException {
        final TypedArray a = (theme == null) ? r.obtainAttributes(attrs,
                R.styleable.ColorDrawable) : theme.obtainStyledAttributes(
                attrs, R.styleable.ColorDrawable, 0, 0);
        super.setPaddingMode(PADDING_MODE_STACK);
        super.inflate(r, parser, attrs, theme);

        final ColorStateList pressColor = a.getColorStateList(R.styleable.ColorDrawable_click_color);
        if (pressColor != null) {
            // Assigned directly, so pressAlpha and the ripple layer keep their old values until
            // setPressColor runs.
            this.pressColor = pressColor;
        }
        a.recycle();
    }

    /**
     * Always stateful, so state changes reach onStateChange.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * Drops all animation state: the active effect is reset in place and every fading effect is
     * cleared.
     */
    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        if (pressEffect != null) {
            pressEffect.reset();
        }
        clearEffects();
    }

    public int getPressAlpha() {
        return pressAlpha;
    }

    /**
     * Sets whether the selected and activated states may activate the selector.
     */
    public void setStateAllowed(boolean isAllowed) {
        stateAllowed = isAllowed;
    }

    /**
     * Compacts effects in place while keeping order. Example: with [A finished, B, C finished] and
     * effectCount 3, B moves to slot 0, slots 1 and 2 are nulled, and effectCount becomes 1.
     */
    private void activeEffectTraversal() {
        final ClickEffect[] effects = this.effects;
        final int N = effectCount;
        int keepN = 0;
        for (int i = 0; i < N; i++) {
            if (! effects[i].finished) {
                effects[keepN++] = effects[i];
            }
        }
        for (int i = keepN; i < N; i++) {
            effects[i] = null;
        }
        effectCount = keepN;
    }

    /**
     * Resets each fading effect, nulls its slot and redraws. effects can be null only while
     * effectCount is 0, so the loop never dereferences a null array.
     */
    private void clearEffects() {
        final int N = effectCount;
        final ClickEffect[] effects = this.effects;
        for (int i = 0; i < N; i++) {
            effects[i].reset();
        }
        if (effects != null) {
            Arrays.fill(effects, 0, N, null);
        }
        effectCount = 0;
        invalidateSelf();
    }

    /**
     * Redraw hook reached through an effect's owner field, for example by PressAlphaProperty after
     * it changes an effect's opacity.
     */
    void refresh() {
        super.invalidateSelf();
    }

    /**
     * After a resize, every effect asks its owner to redraw, and then this drawable is
     * invalidated.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        if (pressEffect != null) {
            pressEffect.owner.refresh();
        }
        final int N = effectCount;
        if (N > 0) {
            final ClickEffect[] effects = this.effects;
            for (int i = 0; i < N; i++) {
                effects[i].owner.refresh();
            }
        }
        invalidateSelf();
    }

    /**
     * Translates the state set into setSelectorActive; state_active counts as selected, and hover
     * counts only while hoverEnabled is true.
     */
    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean enabled = false;
        boolean focused = false;
        boolean pressed = false;
        boolean hovered = false;
        boolean selected = false;
        boolean activated = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused) {
                focused = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            } else if (state == android.R.attr.state_hovered) {
                hovered = this.hoverEnabled;
            } else if (state == android.R.attr.state_selected || state == android.R.attr.state_active) {
                selected = true;
            } else if (state == android.R.attr.state_activated) {
                activated = true;
            }
        }
        if (sDebugOn) {
            StringBuilder builder = new StringBuilder();
            builder.append("enabled:").append(enabled)
                    .append(" focused:").append(focused)
                    .append(" pressed:").append(pressed)
                    .append(" hovered:").append(hovered)
                    .append(" selected:").append(selected)
                    .append(" activated:").append(activated)
                    .append(" color:").append(Integer.toHexString(pressColor.getColorForState(getState(), 0xFFF2F2F2)));
            VLogUtils.d(TAG, builder.toString());
        }
        if (selectorEnabled) {
            // Press activates the selector on new-style ROMs and when the cached isVosRom flag is
            // set. On other ROMs only hover, selection and activation count, and the pressed state
            // reaches layer 0 through super.onStateChange, where a ripple may sit.
            if (isNewRomStyle(context) || isVosRom) {
                setSelectorActive(
                        (enabled && pressed) ||
                        (enabled && hovered) ||
                        (enabled && selected && stateAllowed) ||
                        (enabled && activated && stateAllowed)
                );
            } else {
                setSelectorActive(
                        (enabled && hovered) ||
                        (enabled && selected && stateAllowed) ||
                        (enabled && activated && stateAllowed)
                );
            }
        }

        return super.onStateChange(stateSet);
    }

    /**
     * Stores the colors and rebuilds the layers; only the default color of the list is used.
     */
    public void setBackgroundColor(@NonNull ColorStateList backgroundColor) {
        this.backgroundColor = backgroundColor;
        updateDrawables();
    }

    /**
     * Sets the color(s) used to tint this drawable when pressed.
     *
     * @param color the new color(s) used to tint this drawable when pressed
     */
    public void setPressColor(@NonNull ColorStateList color) {
        if (color == null) {
            throw new IllegalArgumentException("color cannot be null");
        }
        pressColor = color;
        // pressAlpha comes from the pressed-state color. Example: a list whose pressed color is
        // 0x33000000 gives 51, and a single-color list uses its default color.
        int pressedColor = color.getColorForState(
                new int[]{android.R.attr.state_pressed},
                color.getDefaultColor());
        pressAlpha = Color.alpha(pressedColor);
        if (sDebugOn) {
            StringBuilder builder = new StringBuilder();
            builder.append("pressColor:").append(pressedColor)
                    .append("  mPressAlpha:").append(pressAlpha)
                    .append(" this:").append(this);
            VLogUtils.d(TAG, builder.toString());
        }
        // Only this instance's own ripple layer, if it has one, is recolored.
        if (getDrawable(0) instanceof RippleDrawable) {
            RippleDrawable ripple = (RippleDrawable) getDrawable(0);
            ripple.setAlpha(pressAlpha);
            ripple.setColor(color);
        }
        invalidateSelf();
    }

    /**
     * Hiding drops the active effect and clears the fading ones; selectorActive is cleared only
     * when an active effect existed. Becoming visible again restarts the effect if the selector is
     * still active, then calls jumpToCurrentState, which resets that effect and clears fading
     * effects.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        final boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            if (pressEffect != null) {
                pressEffect.reset();
                pressEffect = null;
                selectorActive = false;
            }
            clearEffects();
        } else if (changed) {
            if (selectorActive) {
                startPressEffect();
            }
            jumpToCurrentState();
        }
        return changed;
    }

    /**
     * Replaces the radius and all four corner flags, then rebuilds the layers; cornerStyle keeps
     * its previous value.
     */
    public void setRadiusAndCorners(
            int newRadius,
            boolean cornerTopLeft,
            boolean cornerTopRight,
            boolean cornerBottomLeft,
            boolean cornerBottomRight
    ) {
        this.radius = newRadius;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
        updateDrawables();
    }

    /**
     * Sets whether ClickSelectorDrawable follows the system theme color.
     *
     * @param context using context to get the system color
     * @param flag   {@code true} if ClickSelectorDrawable is following the system theme color, {@code false} if not.
     */
    public void setFollowSystemColor(ContextBridge context, boolean flag) {
        // Re-runs applySystemColor only when the flag changes, using the given context for that
        // pass.
        if(followSystemColor != flag){
            followSystemColor = flag;
            applySystemColor(context);
        }
    }

    /**
     * Sets the corner flags from the style and rebuilds the layers; the radius keeps its current
     * value.
     */
    public void setCornerStyle(int cornerStyle) {
        applyCornerStyle(cornerStyle);
        updateDrawables();
    }

    /**
     * Takes effect on the next state change; the current selectorActive value is kept.
     */
    public void setSelectorEnabled(boolean selectorEnabled) {
        this.selectorEnabled = selectorEnabled;
    }

    /**
     * Activation starts a press effect. Deactivation appends the active effect to the fading list,
     * starts its fadeOut and forgets it, so the next press creates a new one. Calls with an
     * unchanged value do nothing.
     */
    public void setSelectorActive(boolean active) {
        if(VLogUtils.sIsDebugOn){
            VLogUtils.d(TAG, "" + this +
                    " setSelectorActive active=" + active + ",mSelectorActive=" + selectorActive);
        }
        if (selectorActive != active) {
            selectorActive = active;
            if (active) {
                startPressEffect();
            } else if (pressEffect != null) {
                if (effects == null) {
                    effects = new ClickEffect[MAX_EFFECTS];
                }
                effects[effectCount++] = pressEffect;
                pressEffect.fadeOut();
                pressEffect = null;
            }
        }
    }
}
