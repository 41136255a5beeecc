/*
 * Image span that draws its drawable centred vertically within the text's font box, then shifted
 * down by the dp1 dimension.
 */
package com.vivo.space.forum.activity.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import app.dimen.ResourceUtils;

import com.vivo.space.lib.R;

public final class VideoDetailImageSpan extends ImageSpan {
    final VideoDetailFragment fragment;

    VideoDetailImageSpan(VideoDetailFragment videoDetailFragment, Drawable drawable) {
        super(drawable);
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Drawable drawableOld = getDrawable();
        // save and restore keep this translation from affecting later drawing on the same canvas.
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The y position is the baseline plus the font top, plus half of the font height minus the
        // drawable height (integer division), plus dp1 pixels. For example, top -40, bottom 10, a
        // drawable 30 high and baseline 100 give 100 - 40 + (50 - 30) / 2 = 70 before dp1 is
        // added.
        canvas.translate(f, ((float) (((fontMetricsInt.bottom - fontMetricsInt.top) - (drawableOld.getBounds().bottom - drawableOld.getBounds().top)) / 2 + (i4 + fontMetricsInt.top))) + ResourceUtils.getDimensionPixelSize(R.dimen.dp1, this.fragment.getContext()));
        drawableOld.draw(canvas);
        canvas.restore();
    }
}
