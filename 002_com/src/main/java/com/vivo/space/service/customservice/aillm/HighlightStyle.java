package com.vivo.space.service.customservice.aillm;

import com.vivo.space.lib.R;
import android.content.Context;

import androidx.annotation.NonNull;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.core.MarkwonTheme;

/**
 * AI模型实现的高亮文本实体
 * HighlightStyle
 */
final class HighlightStyle extends AbstractMarkwonPlugin {

    final int color;

    final Context context;

    /**
     * configureTheme
     *
     * @param builder builder
     */
    @Override
    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
        builder.codeTextColor(this.color);
        builder.codeBlockTextColor(this.color);
        // Code takes the passed colour. The link colour comes from color_4089ff through the stored
        // context, resolved with no theme.
        builder.linkColor(this.context.getResources().getColor(R.color.color_4089ff, null));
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
