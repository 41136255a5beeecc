/*
 * Builds one tile of a bottom sheet: a vector icon above a name, inside a tinted background frame.
 * The constructor inflates the tile's layout into this view, sizes the icon to a 24dp square,
 * enables dim alpha and animation, and applies colours. refreshColors runs again on each
 * configuration change, so the tile follows day and night mode. Callers fill the tile with
 * setIconAndName and may set the frame width with setBackgroundWidth.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import app.symbol.DrawableBuilder;
import app.symbol.VectorUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.symbols.SpaceVectorImageView;

public class SpaceServiceBottomSheetItemView extends SpaceLinearLayout {
    private SpaceVectorImageView iconView;
    private ComCompleteTextView nameView;
    private SpaceFrameLayout bgLayout;

    public SpaceServiceBottomSheetItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceServiceBottomSheetItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Attaching to this view makes the layout's views its children, so the findViewById
        // lookups below can find them.
        LayoutInflater.from(context).inflate(com.vivo.space.service.R.layout.space_service_bottom_sheet_item, this, true);
        bgLayout = findViewById(com.vivo.space.service.R.id.bottom_sheet_bg);
        iconView = findViewById(com.vivo.space.service.R.id.space_bottom_sheet_icon);
        int iconSide = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24);
        VectorUtils.setViewAutoSize(iconView, iconSide, iconSide, 5);
        nameView = findViewById(com.vivo.space.service.R.id.service_bottom_sheet_name);
        setDimAlpha();
        setAnimEnabled(true);
        // Colours are applied once here and again in onConfigurationChanged.
        refreshColors();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshColors();
    }
    public void refreshColors() {
        LibExtendHelper.setViewNightMode(0, bgLayout);
        LibExtendHelper.setViewNightMode(0, nameView);

        // Night mode uses the light translucent background with white text; day mode uses the dark
        // translucent background with black text.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            bgLayout.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.color_1effff));
            nameView.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.white));
        } else {
            bgLayout.setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.color_0a000000));
            nameView.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.black));
        }

    }
    /**
     * nameId is a string and is shown as given; each part is skipped if its view was not found.
     */
    public void setIconAndName(int iconId, String nameId) {
        if (iconView != null) {
            DrawableBuilder drawableBuilder = new DrawableBuilder();
            drawableBuilder.setResId(iconId);
            // The alpha comes from an integer resource read through a helper and is applied only
            // as the light-mode alpha.
            int alpha = com.google.common.base.d_2.a(BaseApplication.getInstance().getResources(), com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20, drawableBuilder).getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_10);
            drawableBuilder.setLightAlpha(alpha);
            iconView.setVectorStyle(drawableBuilder);
        }
        if (nameView != null) {
            nameView.setText(nameId);
        }
    }
    public void setBackgroundWidth(int width) {
        if (bgLayout != null) {
            // Writes a pixel width into the frame's existing layout params; nothing changes when
            // the frame is missing.
            bgLayout.getLayoutParams().width = width;
        }
    }

}
