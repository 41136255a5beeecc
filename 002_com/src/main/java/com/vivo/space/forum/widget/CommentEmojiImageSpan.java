/*
 * Image span for the comment avatar that sizes the line to the avatar and centres it vertically
 * within the font's line. getSize reads the bounds of the stored AvatarDrawable to report the
 * width and reshape the line metrics. draw paints the drawable given to the ImageSpan constructor,
 * shifted so that its height is centred between the font's top and bottom.
 */
package com.vivo.space.forum.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 头像图片span, 在行内垂直居中绘制
 */
public final class CommentEmojiImageSpan extends ImageSpan {

    /**
     * Drawable whose bounds drive measurement in getSize. It is passed separately from the
     * drawable that is drawn.
     */
    final ForumCommentOperationDialog.AvatarDrawable avatarData;

    CommentEmojiImageSpan(ForumCommentOperationDialog.AvatarDrawable o, ForumCommentOperationDialog.AvatarDrawable b) {
        super(b);
        this.avatarData = o;
    }

    @Override
    public final void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    ) {
        Drawable b = this.getDrawable();

        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: with fm.top -20, fm.bottom 6 and a 16px-tall drawable, transY = y - 20 + (26 -
        // 16) / 2 = y - 15.
        int transY = y + fm.top + (fm.bottom - fm.top - (b.getBounds().bottom - b.getBounds().top)) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fmi
    ) {
        Rect rect = this.avatarData.getBounds();
        // fmi is null when only the width is wanted. Otherwise ascent/descent and top/bottom all
        // span the avatar's height around the font's centre, so a taller avatar enlarges the line.
        if (fmi != null) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int defaultLineHeight = fm.bottom - fm.top;
            int centeredTop = fm.top + (defaultLineHeight / 2);
            int adjustedTop = centeredTop - (rect.bottom - rect.top) / 2;

            fmi.ascent = adjustedTop;
            fmi.descent = adjustedTop + (rect.bottom - rect.top);

            fmi.top = adjustedTop;
            fmi.bottom = adjustedTop + (rect.bottom - rect.top);
        }
        // The width is the bounds' right edge, which equals the avatar's width only when the
        // bounds start at 0.
        return rect.right;
    }
}
