/*
 * Custom ConstraintLayout that fills its whole area with a rounded, translucent-looking card
 * colour chosen by the current night-mode setting. The paint is built once by the constructors,
 * updateColor re-reads the mode and recolours it, and onDraw paints the card before the children
 * are drawn on top of it.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.search.R;

import com.vivo.space.lib.utils.DarkModeUtils;

/**
 * 搜索原子卡片背景
 */
public class SearchAtomProductBackgroundLayout extends ConstraintLayout {

    Paint paint;

    public SearchAtomProductBackgroundLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SearchAtomProductBackgroundLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    private void initPaint() {
        // A ViewGroup skips onDraw by default; clearing this flag makes the framework call onDraw
        // so the card is painted.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Night mode picks the darker colour resource and day mode the lighter one; updateColor
        // repeats the same choice.
        if (DarkModeUtils.isNightMode(getContext())) {
            paint.setColor(getResources().getColor(R.color.space_search_color_444d4d4d));
        } else {
            paint.setColor(getResources().getColor(R.color.space_search_color_ccffffff));
        }
    }

    /**
     * Changes only the paint colour and does not request a redraw, so the new colour shows the
     * next time the view draws.
     */
    public void updateColor() {
        // Guards against a call before the constructor has built the paint.
        if (paint == null) {
            return;
        }
        if (DarkModeUtils.isNightMode(getContext())) {
            paint.setColor(getResources().getColor(R.color.space_search_color_444d4d4d));
        } else {
            paint.setColor(getResources().getColor(R.color.space_search_color_ccffffff));
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF backgroundRect = new RectF();
        backgroundRect.left = 0f;
        backgroundRect.top = 0f;
        backgroundRect.right = getWidth();
        backgroundRect.bottom = getHeight();
        // The rectangle spans the full view from (0,0) to its width and height, with 32 px radius
        // on both axes; a 300 by 120 px view gets a 300 by 120 card with 32 px rounded corners.
        canvas.drawRoundRect(backgroundRect, 32, 32, paint);

    }
}
