package com.torviria.widget.selection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.torviria.core.utils.VThemeIconUtils;

/**
 * The library's radio button: its button takes the app's main colour (or the system colour when
 * it follows it) when checked and a grey ring otherwise.
 */
public class VRadioButton extends RadioButton {
    private static final int UNCHECKED_COLOR = 0x4D000000;

    private int type;
    /** The checked colour a screen set; 0 leaves the theme's colour. */
    private int checkedColor;
    /** Whether the button takes the system colour when the app follows it. */
    private boolean followSystemColor = true;

    public VRadioButton(Context context) {
        this(context, (AttributeSet) null);
    }

    /** A radio button of a style type (-1 the default). */
    public VRadioButton(Context context, int type) {
        this(context, (AttributeSet) null);
        this.type = type;
    }

    public VRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public VRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyButtonTint();
    }

    public final int getType() {
        return type;
    }

    /** Re-reads the colours (after a night-mode change). */
    public void refreshColor(Context context) {
        applyButtonTint();
    }

    /** Sets the checked colour, in place of the theme's. */
    public final void l(int color) {
        checkedColor = color;
        applyButtonTint();
    }

    /** Lets the button follow the system colour (the default) or keep the app's. */
    public final void k(boolean follow) {
        followSystemColor = follow;
        applyButtonTint();
    }

    /** Tints the button with the checked colour and the grey ring. */
    public final void applyButtonTint() {
        int checked = VThemeIconUtils.getThemeMainColor(getContext());
        if (followSystemColor && VThemeIconUtils.getFollowSystemColor() && VThemeIconUtils.getSystemPrimaryColor() != 0) {
            checked = VThemeIconUtils.getSystemPrimaryColor();
        }
        if (checkedColor != 0) {
            checked = checkedColor;
        }
        setButtonTintList(new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{checked, UNCHECKED_COLOR}));
    }
}
