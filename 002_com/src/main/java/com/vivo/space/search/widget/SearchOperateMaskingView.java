/*
 * ImageView subclass that holds two Paint objects but measures and draws exactly as ImageView
 * does, because both overrides only call the superclass.
 */
package com.vivo.space.search.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This silences the lint check that asks custom views to extend the AppCompat image view instead
 * of the platform ImageView.
 */
@SuppressLint("AppCompatCustomView")
public class SearchOperateMaskingView extends ImageView {
    private Paint mPaint = new Paint();
    private Paint fullWhite;

    public SearchOperateMaskingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullWhite = new Paint();
    }

    public SearchOperateMaskingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fullWhite = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
