/*
 * VButton is a FrameLayout that holds a centred LinearLayout with a single-line, end-ellipsized
 * label and, once requested, an icon placed before it. One shared GradientDrawable is the
 * background. refreshButton rebuilds it and resets the label colour after every change to draw
 * type, colours, stroke width or corners. Each colour is resolved from three sources: the app's
 * own colours, the tab state colours, or the system primary colour. The one-letter methods pass
 * straight to the named setters and getters. Touches animate the view's alpha. A configuration
 * change resets fill and outline to the theme colour unless custom colours are on.
 */
package com.torviria.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * A button drawn as text only, an outline or a filled shape (its draw type), with a centred
 * label. Colours follow the system colour unless the app sets its own; corners follow the
 * system corner level unless turned off; the button dims while pressed and when disabled.
 */
public class VButton extends FrameLayout {
    /**
     * Only these four values have their own branch in refreshButton; any other value falls to the
     * default branch and is drawn like DRAW_TYPE_FILL, a fill with no outline.
     */
    public static final int DRAW_TYPE_TEXT = 1;
    public static final int DRAW_TYPE_STROKE = 2;
    public static final int DRAW_TYPE_FILL = 3;
    public static final int DRAW_TYPE_FILL_STROKE = 4;

    /**
     * Disabled alpha is applied to the whole view by setEnabled; pressed alpha is the target of
     * the press animation in onTouchEvent.
     */
    private static final float DISABLED_ALPHA = 0.3f;
    private static final float PRESSED_ALPHA = 0.7f;

    private final TextView textView;
    /** The centred row of the icon (once asked for) and the label. */
    private final LinearLayout content;
    private ImageView iconView;
    private final GradientDrawable background = new GradientDrawable();
    private int drawType = DRAW_TYPE_FILL;
    private int buttonType;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private int textColor;
    /**
     * These four take effect only after setStateColors sets stateColorsSet; applySelectedState and
     * applyNormalState copy them into fillColor and textColor.
     */
    private int normalFillColor;
    private int selectedFillColor;
    private int normalTextColor;
    private int selectedTextColor;
    private boolean stateColorsSet;
    /**
     * Together with customColorEnabled, this decides in refreshButton whether the system primary
     * colour replaces fillColor and strokeColor.
     */
    private boolean followSystemColor = true;
    private boolean followSystemFillet = true;
    private boolean customColorEnabled;
    private boolean pressAnimEnabled = true;
    /**
     * One radius per corner, in the order top left, top right, bottom right, bottom left. They are
     * used only once cornersSet is true, and unset corners stay 0.
     */
    private final float[] cornerRadii = new float[4];
    private boolean cornersSet;

    public VButton(Context context) {
        this(context, null);
    }

    public VButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.VButton);
    }

    /**
     * The child views are built before the attributes are read, so the android:text attribute can
     * go straight into the label. Colours start at the theme main colour with white text and a 1dp
     * outline. The final refreshButton draws this first state.
     */
    public VButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(textView);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int mainColor = VThemeIconUtils.getThemeMainColor(context);
        fillColor = mainColor;
        strokeColor = mainColor;
        textColor = 0xFFFFFFFF;
        strokeWidth = VPixelUtils.dp2Px(context, 1);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VButton, defStyleAttr, defStyleRes);
            // The current minimum height is the default, so a missing minHeight attribute leaves
            // it unchanged.
            setMinimumHeight(a.getDimensionPixelSize(R.styleable.VButton_android_minHeight, getMinimumHeight()));
            CharSequence text = a.getText(R.styleable.VButton_android_text);
            if (text != null) {
                textView.setText(text);
            }
            a.recycle();
        }
        // A clickable view consumes the whole gesture, and onTouchEvent dims only while
        // isClickable is true.
        setClickable(true);
        refreshButton();
    }

    // ---- label ----

    public final TextView r() {
        return textView;
    }

    public final TextView getTextView() {
        return textView;
    }

    public final TextView getButtonTextView() {
        return textView;
    }

    /** The icon before the label, added the first time it's asked for. */
    public final ImageView getIconView() {
        if (iconView == null) {
            iconView = new ImageView(getContext());
            int size = VPixelUtils.dp2Px(getContext(), 16);
            // Index 0 puts the icon before the label in the row; it is a fixed 16dp square.
            content.addView(iconView, 0, new LinearLayout.LayoutParams(size, size));
        }
        return iconView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public final void N(CharSequence text) {
        setText(text);
    }

    public final CharSequence getText() {
        return textView.getText();
    }

    public void setButtonTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    /** Weights of 100 and up are font weights; lower ones are the library's scale (60, 70 ...). */
    public void setFontWeight(int weight) {
        // For example, 700 becomes 70 and 60 stays 60, so both forms reach the library on the same
        // scale.
        VTextWeightUtils.setTextWeightCustom(textView, weight >= 100 ? weight / 10 : weight);
    }

    /**
     * A null list is ignored. The next refreshButton always sets the label colour again, so this
     * list lasts only until then.
     */
    public void setTextColor(ColorStateList colors) {
        if (colors != null) {
            textView.setTextColor(colors);
        }
    }

    /** The label's colour, kept when the system colour changes. */
    public void O(int color) {
        textColor = color;
        // From now on refreshButton ignores the system primary colour. In the text and outline
        // types the label also takes this colour instead of the accent.
        customColorEnabled = true;
        refreshButton();
    }

    public final void setTextColorValue(int color) {
        O(color);
    }

    public final void setTextColorRes(int colorResId) {
        I(colorResId);
    }

    public final void setButtonTextColor(ColorStateList colors) {
        setTextColor(colors);
    }

    /** The label's colour from a colour resource. */
    public final void I(int colorResId) {
        O(VResUtils.getColor(getContext(), colorResId));
    }

    // ---- shape ----

    public final int t() {
        return drawType;
    }

    public final int getDrawType() {
        return drawType;
    }

    public final void setDrawType(int drawType) {
        this.drawType = drawType;
        refreshButton();
    }

    public final void y(int drawType) {
        setDrawType(drawType);
    }

    /** The button's size class (small to extra large), which sets its minimum height. */
    public final void setButtonType(int buttonType) {
        this.buttonType = buttonType;
        // Only types 4 and up change the minimum height; smaller types are only stored.
        int minHeightRes = buttonType >= 4 ? R.dimen.torviria_button_xl_min_height_rom13_0 : 0;
        if (minHeightRes != 0) {
            setMinimumHeight(VResUtils.getDimensionPixelSize(getContext(), minHeightRes));
        }
    }

    public final int getButtonType() {
        return buttonType;
    }

    public void setFillColor(int color) {
        fillColor = color;
        customColorEnabled = true;
        refreshButton();
    }

    public final void A(int color) {
        setFillColor(color);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        customColorEnabled = true;
        refreshButton();
    }

    public final void M(int color) {
        setStrokeColor(color);
    }

    public final void G(int color) {
        setStrokeColor(color);
    }

    /** The accent (fill and outline) colour. */
    public final void setAccentColor(int color) {
        fillColor = color;
        strokeColor = color;
        customColorEnabled = true;
        refreshButton();
    }

    public final void setThemeColor(int color) {
        setAccentColor(color);
    }

    public final void setButtonStyle(int drawType) {
        setDrawType(drawType);
    }

    public final void applyFillStyle() {
        setDrawType(DRAW_TYPE_FILL);
    }

    public final void initStyle() {
        refreshButton();
    }

    public final void setColorEnabled(boolean enabled) {
        setCustomColorEnabled(enabled);
    }

    public final void setEnabledState(boolean enabled) {
        setEnabled(enabled);
    }

    /** Whether the button spans its parent's width. */
    public final void setFullWidth(boolean full) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Layout params exist only once the view has been given them or added to a parent; before
        // that the call does nothing.
        if (lp != null) {
            lp.width = full ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
    }

    /** The system night-mode recolouring of the button (0 keeps it out). */
    public final void setNightMode(int mode) {
        VReflectionUtils.setNightMode(this, mode);
    }

    public final void setStrokeWidth(int width) {
        strokeWidth = width;
        refreshButton();
    }

    /** The radius of one corner: 1 top left, 2 top right, 3 bottom right, 4 bottom left. */
    public final void B(int corner, int radius) {
        if (corner >= 1 && corner <= 4) {
            // Corners 1 to 4 map to indices 0 to 3; other values are ignored without a redraw.
            // Setting any one corner switches refreshButton from the single radius to the
            // per-corner radii.
            cornerRadii[corner - 1] = radius;
            cornersSet = true;
            refreshButton();
        }
    }

    /** Whether the corners follow the system corner level. */
    public final void C(boolean follow) {
        followSystemFillet = follow;
        refreshButton();
    }

    public void setFollowSystemColor(boolean follow) {
        followSystemColor = follow;
        refreshButton();
    }

    public final boolean isFollowSystemColor() {
        return followSystemColor;
    }

    /** With custom colours on, the system colour never replaces the app's colours. */
    public final void setCustomColorEnabled(boolean enabled) {
        customColorEnabled = enabled;
        refreshButton();
    }

    /** Whether the button dims while pressed. */
    public final void z(boolean enabled) {
        // Nothing needs redrawing here, because onTouchEvent reads the flag on each touch.
        pressAnimEnabled = enabled;
    }

    /** Checked (selected) state, shown with the selected colours. */
    public final void L(boolean checked) {
        setSelected(checked);
    }

    // ---- state colours (tab buttons) ----

    public final void setStateColors(int normalFill, int selectedFill, int normalText, int selectedText) {
        normalFillColor = normalFill;
        selectedFillColor = selectedFill;
        normalTextColor = normalText;
        selectedTextColor = selectedText;
        stateColorsSet = true;
        refreshButton();
    }

    public final void prepareStateChange() {
        textView.animate().cancel();
    }

    public final void prepareSelectedState() {
        // No redraw happens here; the next applySelectedState or applyNormalState draws the fill
        // type.
        drawType = DRAW_TYPE_FILL;
    }

    public final void applySelectedState() {
        // Without state colours, this only redraws with the current colours.
        if (stateColorsSet) {
            fillColor = selectedFillColor;
            textColor = selectedTextColor;
        }
        refreshButton();
    }

    public final void applyNormalState() {
        if (stateColorsSet) {
            fillColor = normalFillColor;
            textColor = normalTextColor;
        }
        refreshButton();
    }

    public final void applyButtonStyle() {
        drawType = DRAW_TYPE_FILL;
        applyNormalState();
    }

    public final void applyTextStyle() {
        textView.setIncludeFontPadding(false);
        VTextWeightUtils.setTextWeightRom14(textView, 60);
    }

    /** Redraws the background and label from the current draw type, colours and corners. */
    public final void refreshButton() {
        int fill = fillColor;
        int stroke = strokeColor;
        // The system primary colour replaces both fill and outline only when all three conditions
        // hold and the colour is non-zero. A zero keeps the button's own colours.
        if (followSystemColor && !customColorEnabled && VThemeIconUtils.isSystemColorModeEnable()) {
            int primary = VThemeIconUtils.getSystemPrimaryColor();
            if (primary != 0) {
                fill = primary;
                stroke = primary;
            }
        }
        background.setShape(GradientDrawable.RECTANGLE);
        if (cornersSet) {
            // GradientDrawable takes an x and a y radius per corner, so each radius is written
            // twice. For example, B(1, 12) alone gives {12, 12, 0, 0, 0, 0, 0, 0}.
            background.setCornerRadii(new float[]{cornerRadii[0], cornerRadii[0], cornerRadii[1], cornerRadii[1],
                    cornerRadii[2], cornerRadii[2], cornerRadii[3], cornerRadii[3]});
        } else {
            // Without per-corner radii, the single radius comes from getFilletByStyle, which is
            // also given followSystemFillet.
            background.setCornerRadius(VThemeIconUtils.getFilletByStyle(getContext(), 100, followSystemFillet));
        }
        switch (drawType) {
            case DRAW_TYPE_TEXT:
                background.setColor(0);
                background.setStroke(0, 0);
                // The text and outline types have no fill. Their label uses textColor only when
                // custom or state colours are set; otherwise it takes the accent (fill for text,
                // outline for stroke).
                textView.setTextColor(customColorEnabled || stateColorsSet ? textColor : fill);
                break;
            case DRAW_TYPE_STROKE:
                background.setColor(0);
                background.setStroke(strokeWidth, stroke);
                textView.setTextColor(customColorEnabled || stateColorsSet ? textColor : stroke);
                break;
            case DRAW_TYPE_FILL_STROKE:
                background.setColor(fill);
                background.setStroke(strokeWidth, stroke);
                textView.setTextColor(textColor);
                break;
            // This branch serves DRAW_TYPE_FILL and every unknown draw type.
            default:
                background.setColor(fill);
                background.setStroke(0, 0);
                textView.setTextColor(textColor);
                break;
        }
        // The same drawable instance is set again each time, so the view picks up its changed
        // shape and colours.
        setBackground(background);
        invalidate();
    }

    // ---- states ----

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
        // The alpha is applied to the whole view, label included, not only to the background.
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The button dims only when the press animation is on and the view is enabled and
        // clickable. It fades back on up or cancel. The super call still handles the click, so the
        // alpha change doesn't alter click behaviour.
        if (pressAnimEnabled && isEnabled() && isClickable()) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                animate().alpha(PRESSED_ALPHA).setDuration(100).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                animate().alpha(1f).setDuration(200).start();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Colours set through the setters are kept. Otherwise the fill and outline are reset to
        // the theme main colour of the new configuration before the redraw.
        if (!customColorEnabled) {
            int mainColor = VThemeIconUtils.getThemeMainColor(getContext());
            fillColor = mainColor;
            strokeColor = mainColor;
        }
        refreshButton();
    }
}
