/*
 * Image view that logs detach and visibility changes and wraps drawing so an exception during
 * onDraw is logged through ErrorLogUtil instead of propagating.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.cashier.ErrorLogUtil;

import com.vivo.space.lib.utils.LogUtils;

public class ForumNavImageView extends AppCompatImageView {

    public ForumNavImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResources().getDimension(R.dimen.dp52);
    }

    public ForumNavImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i("ForumNavImageView", "onDetachedFromWindow: ");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any Exception from the normal image drawing is caught and logged with a tag, so that
        // frame is drawn without the image.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("ForumNavImageView onDraw error: "), "ForumNavImageView");
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtils.i("ForumNavImageView", "onVisibilityChanged: " + visibility);
    }
}
