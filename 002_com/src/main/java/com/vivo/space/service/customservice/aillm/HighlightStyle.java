package com.vivo.space.service.customservice.aillm;

import com.vivo.space.lib.R;
import android.content.Context;

import style.StylePlugin;
import theme.Theme;

/**
 * AI模型实现的高亮文本实体
 * HighlightStyle
 */
final class HighlightStyle extends StylePlugin {

    final int color;

    final Context context;

    /**
     * applyStyle
     *
     * @param builder builder
     */
    @Override
    public void applyStyle(Theme.Builder builder) {
        builder.reset();
        builder.setTextColor(this.color);
        // Text takes the passed colour. The link colour comes from color_4089ff through the stored
        // context, resolved with no theme.
        builder.setLinkColor(this.context.getResources().getColor(R.color.color_4089ff, null));
        builder.apply();
    }

    /**
     * HighlightStyle
     *
     * @param color   color
     * @param context context
     */
    HighlightStyle(int color, Context context) {
        this.color = color;
        this.context = context;
    }
}
