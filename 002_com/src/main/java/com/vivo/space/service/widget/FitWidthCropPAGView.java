package com.vivo.space.service.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.fragment.app.x_2;

import com.vivo.space.lib.utils.LogUtils;

import org.libpag.PAGComposition;
import org.libpag.PAGImageView;

import logging.ValueLogger;

/**
 * Stretches a PAG animation horizontally so the composition width fills the view's content width,
 * keeping the original vertical scale. onLayout recomputes the matrix only when the view's bounds
 * change. A composition set without a later bounds change keeps the previous matrix.
 */
public class FitWidthCropPAGView extends PAGImageView {

    public FitWidthCropPAGView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FitWidthCropPAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Logs every layout pass, even when the bounds did not change.
        x_2.c("onLayout changed = ","FitWidthCropPAGView", changed);
        if (changed) {
            applyMatrixTransformation();
        }
    }

    private void applyMatrixTransformation() {
        Matrix originalMatrix = matrix();
        // Reuses the view's current matrix when one exists. setScale below overwrites its
        // contents, so no earlier transform survives.
        Matrix transformationMatrix = originalMatrix != null ? originalMatrix : new Matrix();

        // Padding is subtracted so the composition fills only the content area.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        PAGComposition pagComposition = getComposition();
        if (pagComposition != null) {
            int compositionWidth = pagComposition.width();
            ValueLogger.logValues(viewWidth, compositionWidth, "applyMatrixTransformation viewWidth = ", " compositionWidth = ", "FitWidthCropPAGView");
            // A zero width on either side skips the update, which also avoids dividing by zero.
            if (compositionWidth > 0 && viewWidth > 0) {
                // Example: a content width of 1080px and a composition width of 720px give a scale
                // of 1.5. The image is stretched 1.5 times horizontally and left unchanged
                // vertically.
                float scale = (float) viewWidth / compositionWidth;
                transformationMatrix.setScale(scale, 1.0f); // 只实现水平放大
                // 设置水平和垂直偏移量 (如需移动图像位置，可以修改以下参数)
                float translateDx = 0.0f;
                float translateDy = 0.0f;
                transformationMatrix.postTranslate(translateDx, translateDy);
                setMatrix(transformationMatrix);
            }
        } else {
            // A null composition only logs an error and leaves the matrix untouched.
            LogUtils.error("FitWidthCropPAGView", "updatePAGViewMatrix error");
        }
    }
}
