/*
 * A rounded toast view that inflates its layout, sets text and icon styling, then picks a corner
 * radius and background. Order matters: loadThemeColors must run before applyCornerStyle, because
 * the solid background and the blur-failure fallback both read backgroundColor and cornerRadius.
 * On non-overseas builds, applyCornerStyle posts a BlurEffectRunnable; on overseas builds it sets
 * a RoundColorDrawable. onConfigurationChanged calls refreshTheme, which reloads colors and runs
 * the corner step again. BlurEffectRunnable and BlurResultCallback read the package-private
 * backgroundColor, cornerRadius, context and blurEnabled directly.
 */
package com.torviria.widget.toast;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.lang.reflect.Method;

import shape.RoundColorDrawable;

public class VToastView extends FrameLayout {

    /**
     * Package-private so that BlurResultCallback can paint its fallback background in the theme
     * color.
     */
    int backgroundColor;
    private int textColor;
    private int secondaryTextColor;
    private boolean globalThemeApplied;
    private View contentView;
    private LinearLayout rootLayout;
    private ImageView appIcon;
    /**
     * The last text given to setMainText. It is kept only to build the accessibility content
     * description.
     */
    private CharSequence message;

    /**
     * Set again on every applyCornerStyle call; in each branch it ends up equal to the radius
     * handed to the outline provider and blur runnable.
     */
    int cornerRadius;
    private int minWidth;
    private int minHeight;
    private TextView mainText;
    private TextView secondaryText;
    Context context;
    /**
     * Never changed in the shown code, so the system fillet-level branch of applyCornerStyle is
     * always the one used when the domestic style 15 check fails.
     */
    private boolean useSystemFillet = true;
    /**
     * Passed straight to VBlurUtils.setBlurEffect each time the posted blur runnable runs.
     */
    boolean blurEnabled = true;

    // Applies the toast shadow to a view whenever its layout changes.
    final View.OnLayoutChangeListener shadowLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                int oldTop, int oldRight, int oldBottom) {
            VToastView.applyShadow(VToastView.this, view);
        }
    };

    public VToastView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VToastView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(context);
        LayoutInflater from = LayoutInflater.from(context);
        boolean isPad = VDeviceUtils.isPad();
        // The pad and phone dimension resources are chosen separately for minimum width and
        // minimum height.
        minWidth = context.getResources().getDimensionPixelOffset(isPad ? R.dimen.torviria_pad_toast_min_width_rom13_5 : R.dimen.torviria_toast_min_width_rom13_5);
        minHeight = context.getResources().getDimensionPixelOffset(isPad ? R.dimen.torviria_pad_toast_min_height_rom13_5 : R.dimen.torviria_toast_min_height_rom13_5);
        loadThemeColors();
        // Inflated without a parent, so the root's layout_ attributes are not applied; the view is
        // attached with addView at the end of the constructor.
        contentView = from.inflate(R.layout.torviria_vtoast_view_layout_rom_13_5, null);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.root_view);
        rootLayout.setMinimumHeight(minHeight);
        rootLayout.setMinimumWidth(minWidth);
        applyCornerStyle();
        TextView mainText2 = (TextView) contentView.findViewById(R.id.main_text);
        mainText = mainText2;
        mainText2.setTextColor(textColor);
        VTextWeightUtils.setTextWeightCustom(mainText, 60);
        // Overseas builds use 15sp text with limit argument 5; other builds use 14sp with limit 6.
        // setTextSize(float) takes scaled pixels.
        if (VReflectionUtils.isOverSeas()) {
            mainText.setTextSize(15.0f);
            VFontSizeLimitUtils.resetFontsizeIfneeded(context, mainText, 15.0f, 5);
        } else {
            mainText.setTextSize(14.0f);
            VFontSizeLimitUtils.resetFontsizeIfneeded(context, mainText, 6);
        }
        TextView secondaryText2 = (TextView) contentView.findViewById(R.id.secondary_text);
        secondaryText = secondaryText2;
        secondaryText2.setTextColor(secondaryTextColor);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.app_icon);
        appIcon = imageView;
        // Clips the icon to its own outline, so a drawable with a shaped background shows its
        // rounded edges.
        imageView.setClipToOutline(true);
        addView(contentView);
    }

    /**
     * Each color id is resolved through VGlobalThemeUtils, which may swap in a named global-theme
     * resource when globalThemeApplied is true.
     */
    private void loadThemeColors() {
        Context context = this.context;
        boolean z = globalThemeApplied;
        backgroundColor = context.getResources().getColor(VGlobalThemeUtils.getGlobalIdentifier(context, R.color.torviria_vtoast_background_color_rom13_5, z, "vivo_window_statusbar_bg_color"));
        textColor = context.getResources().getColor(VGlobalThemeUtils.getGlobalIdentifier(context, R.color.torviria_vtoast_text_color_rom13_5, z, "text_menu_color"));
        secondaryTextColor = context.getResources().getColor(VGlobalThemeUtils.getGlobalIdentifier(context, R.color.torviria_vtoast_secondary_text_color_rom13_5, z, "vigour_tmbsel_text_color_dark"));
        context.getResources().getColor(R.color.torviria_vtoast_background_stroke_color_rom13_5);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // The content description is the last main text, or an empty string when none has been set
        // or it was empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(message)) {
            sb.append(message);
        }
        if (!TextUtils.isEmpty(null)) {
            sb.append((CharSequence) null);
        }
        accessibilityEvent.setContentDescription(sb.toString());
        return super.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    /**
     * Re-applies colors to the existing TextViews rather than re-inflating. Calling
     * applyCornerStyle here also posts another blur runnable or replaces the background.
     */
    public final void refreshTheme() {
        loadThemeColors();
        mainText.setTextColor(textColor);
        secondaryText.setTextColor(secondaryTextColor);
        applyCornerStyle();
    }

    public final void setAppIcon(Drawable drawable) {
        // appIcon is assigned in the constructor, so this check only matters if the layout has no
        // app_icon view; in that case the call does nothing.
        if (appIcon != null) {
            appIcon.setVisibility(View.VISIBLE);
            appIcon.setImageDrawable(drawable);
        }
    }

    public final void setMainText(CharSequence charSequence) {
        if (mainText != null) {
            mainText.setText(charSequence);
            message = charSequence;
        }
    }

    /**
     * Makes the secondary line visible but sets it to empty text.
     */
    public final void clearSecondaryText() {
        if (secondaryText != null) {
            secondaryText.setVisibility(View.VISIBLE);
            secondaryText.setText((CharSequence) null);
        }
    }

    @Override // android.view.View
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        refreshTheme();
    }

    /**
     * The radius starts from the dimension resource. Domestic style 15 overrides it with the style
     * fillet. Otherwise, with the system fillet on, level 0 gives dp2Px(6), level 2 gives
     * dp2Px(24), level 3 gives dp2Px(34) and any other level gives dp2Px(17). For example, level 3
     * follows the level != 0, != 2, == 3 path and lands on dp2Px(34).
     */
    private void applyCornerStyle() {
        int i2;
        Context context = this.context;
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_toast_background_corner_rom13_5);
        if (VRomVersionUtils.isDomesticStyle15(context)) {
            cornerRadius = VThemeIconUtils.getFilletByStyle(context, 101, useSystemFillet);
            i2 = cornerRadius;
        } else if (useSystemFillet) {
            int systemFilletLevel = VThemeIconUtils.getSystemFilletLevel();
            if (systemFilletLevel != 0) {
                if (systemFilletLevel == 2) {
                    i2 = VResUtils.dp2Px(24);
                    cornerRadius = i2;
                } else if (systemFilletLevel != 3) {
                    i2 = VResUtils.dp2Px(17);
                    cornerRadius = i2;
                } else {
                    i2 = VResUtils.dp2Px(34);
                    cornerRadius = i2;
                }
            } else {
                i2 = VResUtils.dp2Px(6);
                cornerRadius = i2;
            }
        } else {
            i2 = cornerRadius;
        }
        // Only ROM versions up to 15.0 get the outline clip, the elevation and, on API 28+, a
        // black spot shadow; later versions keep whatever outline and elevation they already had.
        if (VRomVersionUtils.getMergedRomVersion(context) <= 15.0f) {
            setOutlineProvider(new RoundOutlineProvider(i2));
            setClipToOutline(true);
            setElevation(context.getResources().getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_pad_toast_elevation_rom13_5 : R.dimen.torviria_toast_elevation_rom13_5));
            if (Build.VERSION.SDK_INT >= 28) {
                setOutlineSpotShadowColor(Color.parseColor("#000000"));
            }
        }
        boolean isOverSeas = VReflectionUtils.isOverSeas();
        // Posting defers the blur until the view's queue runs, so BlurEffectRunnable can read a
        // measured size; returning here skips the solid background.
        if (!isOverSeas) {
            post(new BlurEffectRunnable(this, i2));
            return;
        }
        int i3 = backgroundColor;
        float f2 = cornerRadius;
        VResUtils.dp2Px(1);
        setBackground(new RoundColorDrawable(i3, (int) f2));
    }

    /**
     * Reached through shadowLayoutListener. On API 28+ it first passes black and the view to two
     * snackbar helpers. It then calls the hidden View methods setLightSourceGeometry and
     * setLightSourceAlpha through reflection and invalidates the toast.
     */
    static void applyShadow(VToastView vToastView, View view) {
        Context context = vToastView.context;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                com.google.android.material.snackbar.b_2.a(Color.parseColor("#000000"), view);
                com.google.android.material.snackbar.c_2.a(Color.parseColor("#000000"), view);
            }
            Method method = View.class.getMethod("setLightSourceGeometry", Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE);
            Method method2 = View.class.getMethod("setLightSourceAlpha", Float.TYPE, Float.TYPE);
            // The success path always uses the phone elevation resource; only the catch branch
            // chooses between the pad and phone dimensions.
            view.setElevation(context.getResources().getDimensionPixelSize(R.dimen.torviria_toast_elevation_rom13_5));
            method.setAccessible(true);
            method.invoke(view, Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(VResUtils.dp2Px(2800)), Float.valueOf(VResUtils.dp2Px(883)));
            method2.setAccessible(true);
            method2.invoke(view, Float.valueOf(0.06f), Float.valueOf(0.15f));
            vToastView.invalidate();
        } catch (Exception unused) {
            view.setElevation(context.getResources().getDimensionPixelSize(VDeviceUtils.isPad() ? R.dimen.torviria_pad_toast_elevation_rom13_5 : R.dimen.torviria_toast_elevation_rom13_5));
            if (Build.VERSION.SDK_INT >= 28) {
                com.google.android.material.snackbar.b_2.a(Color.parseColor("#000000"), view);
            }
        }
    }
}
