/*
 * A horizontal row showing a "click to get IMEI" text prompt followed by a copy icon, built
 * entirely in the constructor from an optional text-size attribute. The constructor creates and
 * adds both child views, so the colour and icon setters only restyle existing views. A tap
 * anywhere on the row reaches the one click listener set on the layout itself.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


public class ImeiQueryLayout extends LinearLayout {
    private ImageView copyIconView;
    /**
     * Prompt text size in pixels; it stays 10 when no attribute set is passed.
     */
    private int titleTextSize = 10;
    private TextView titleView;

    public ImeiQueryLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ImeiQueryLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.vivo.space.branotro.R.styleable.ImeiQueryLayout);
            // Falls back to 10 pixels when the layout XML does not set titleTextSize.
            titleTextSize = typedArray.getDimensionPixelSize(com.vivo.space.branotro.R.styleable.ImeiQueryLayout_titleTextSize, 10);
            // The typed array is returned to the system as soon as its one value has been read.
            typedArray.recycle();
        }
        // horizontal
        setOrientation(0);
        titleView = new TextView(context);
        copyIconView = new ImageView(context);
        int titleHeight = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        // -2 is wrap content, so the prompt is as wide as its text, with a fixed dp16 height.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, titleHeight);
        addView(titleView, titleParams);
        // 16 is vertical centring, which lines the prompt up with the icon in the row.
        titleParams.gravity = 16;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, -2);
        iconParams.leftMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp3);
        iconParams.topMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.px2);
        iconParams.gravity = 16;
        addView(copyIconView, iconParams);
        Resources resources = context.getResources();
        int clickGetImeiRes = com.vivo.space.branotro.R.string.space_branotro_branotro_list_page_click_get_imei;
        titleView.setText(resources.getString(clickGetImeiRes));
        titleView.setBackgroundResource(0);
        // size is in pixels
        titleView.setTextSize(0, titleTextSize);
        // 17 centres the text inside its fixed-height box.
        titleView.setGravity(17);
        copyIconView.setImageResource(com.vivo.space.branotro.R.drawable.space_branotro_adv_copy_imei_light);
        // The icon has no text of its own, so screen readers announce it with the same prompt
        // string.
        copyIconView.setContentDescription(context.getResources().getString(clickGetImeiRes));
    }

    /** Colour of the "click to get IMEI" prompt, switched with the card theme. */
    public final void setQueryTextColor(int color) {
        titleView.setTextColor(color);
    }

    /** Copy icon drawn after the prompt, switched with the card theme. */
    public final void setCopyIcon(int resId) {
        copyIconView.setImageResource(resId);
    }

    /** The whole entry, prompt and icon, is one tap target. */
    public final void setQueryClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
