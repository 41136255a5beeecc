/*
 * An image view that loads a drawable resource and, when it is a VectorDrawable, tints a mutated
 * copy with the light or dark color for the application's current night mode. The resource and
 * tints come from android:src and custom attributes at construction, or later from a
 * DrawableBuilder, with -99 marking a value that was not supplied. Failures are caught and logged.
 */
package com.vivo.space.lib.widget.torviria.symbols;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import app.cashier.ErrorLogUtil;

import app.symbol.DrawableBuilder;
import app.symbol.SymbolUtils;

/**
 * 按亮/暗色模式为 vector 图片着色的 ImageView。
 */
public class SpaceVectorImageView extends SpaceImageView {
    /**
     * 默认值
     */
    private static final int DEF_INT_ERROR = -99;

    /**
     * 配置：亮色模式下的icon颜色
     */
    private int normalTint;

    /**
     * 配置：暗色模式下的icon颜色
     */
    private int darkTint;

    /**
     * Vector SourceId
     */
    private int vectorResId = DEF_INT_ERROR;

    public SpaceVectorImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceVectorImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            // A one-element attribute array, so android:src is read at index 0; without a src the
            // id stays -99 and applyVectorTint does nothing.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            vectorResId = typedArray.getResourceId(0, DEF_INT_ERROR);
            typedArray.recycle();

            typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpaceVectorStyle);
            normalTint = typedArray.getColor(R.styleable.SpaceVectorStyle_vectorNormalColor, DEF_INT_ERROR);
            darkTint = typedArray.getColor(R.styleable.SpaceVectorStyle_vectorDarkColor, DEF_INT_ERROR);
            int normalAlpha = typedArray.getColor(R.styleable.SpaceVectorStyle_vectorNormalColorAlpha, DEF_INT_ERROR);
            int darkAlpha = typedArray.getColor(R.styleable.SpaceVectorStyle_vectorDarkColorAlpha, DEF_INT_ERROR);
            // Alphas become tints only when neither color is set and both alphas are.
            if (normalTint == DEF_INT_ERROR && darkTint == DEF_INT_ERROR && normalAlpha != DEF_INT_ERROR && darkAlpha != DEF_INT_ERROR) {
                normalTint = Color.parseColor(SymbolUtils.toHexColorString(normalAlpha, true));
                darkTint = Color.parseColor(SymbolUtils.toHexColorString(darkAlpha, false));
            }
            typedArray.recycle();

            LibExtendHelper.setViewNightMode(Configuration.UI_MODE_NIGHT_UNDEFINED, this);

            applyVectorTint();
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("init error = "), "SpaceVectorImageView");
        }
    }

    /**
     * 设置vector图片并着色
     */
    private void applyVectorTint() {
        // With no resource id the view keeps whatever image it already shows.
        if (vectorResId == DEF_INT_ERROR) {
            return;
        }

        int innerNormalColor = normalTint;
        int innerDarkColor = darkTint;
        try {
            // Both the resources and the night-mode check come from the application, so the choice
            // follows the application's configuration rather than this view's context.
            Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(vectorResId);
            if (drawable instanceof VectorDrawable) {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                Drawable newDrawable = drawable.mutate();
                if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
                    // In night mode only the dark tint is considered, otherwise only the light
                    // one; an unset tint leaves the vector's own colors.
                    if (innerDarkColor != DEF_INT_ERROR) {
                        newDrawable.setTint(innerDarkColor);
                    }
                } else if (innerNormalColor != DEF_INT_ERROR) {
                    newDrawable.setTint(innerNormalColor);
                }
                setImageDrawable(newDrawable);
            } else {
                // Non-vector drawables are shown untinted.
                setImageDrawable(drawable);
            }
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, new StringBuilder("setVectorDrawableTintColor ex = "), "VectorUtil");
        }
    }

    /**
     * 设置Vector 样式
     */
    public final void setVectorStyle(DrawableBuilder drawableBuilder) {
        // A null builder throws a NullPointerException here, outside any catch. A -99 resource id
        // makes applyVectorTint return early, keeping the current image while the new tints are
        // stored.
        vectorResId = drawableBuilder.getResId();

        normalTint = drawableBuilder.getLightColor();
        darkTint = drawableBuilder.getDarkColor();

        int normalAlpha = drawableBuilder.getLightAlpha();
        int darkAlpha = drawableBuilder.getDarkAlpha();

        // Each tint falls back to its own alpha separately, unlike the constructor's rule that
        // needs both colors unset and both alphas set.
        if (normalTint == -99) {
            normalTint = Color.parseColor(SymbolUtils.toHexColorString(normalAlpha, true));
        }
        if (darkTint == -99) {
            darkTint = Color.parseColor(SymbolUtils.toHexColorString(darkAlpha, false));
        }

        applyVectorTint();
    }

}
