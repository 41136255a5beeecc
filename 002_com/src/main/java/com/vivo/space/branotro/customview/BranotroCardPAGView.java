/*
 * Shows a PAG animation scaled to fill the view's content width, never below a fixed minimum
 * scale, with its right edge on the content's right edge and lifted by topOffset pixels; the
 * transform is rebuilt on every size change.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

import org.libpag.PAGComposition;
import org.libpag.PAGImageView;

public class BranotroCardPAGView extends PAGImageView {
    private int topOffset = 0;

    public BranotroCardPAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Upward shift in pixels used by onSizeChanged, read from the dp42 dimension.
        topOffset = context.getResources().getDimensionPixelSize(R.dimen.dp42);
    }

    public BranotroCardPAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topOffset = context.getResources().getDimensionPixelSize(R.dimen.dp42);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Calculate the matrix parameters and apply them with setMatrix.
        Matrix matrix = this.getMatrix();
        int suitableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        PAGComposition pagComposition = getComposition();
        if (pagComposition != null && matrix != null) {
            int compositionWidth = pagComposition.width();
            if (compositionWidth > 0) {
                // Example: 900 px of content and a 720 px composition give 1.25, which is raised
                // to the floor 1.38812. The scaled width is then about 999.4 px, so x shifts by
                // about -99.4 px and the overflow lies to the left. A zero-width composition is
                // skipped silently.
                float scale = (float) suitableWidth / compositionWidth;
                scale = Math.max(scale, 1.38812f);
                matrix.setScale(scale, scale);
                matrix.postTranslate(suitableWidth - (scale * compositionWidth), -topOffset);
                setMatrix(matrix);
            }
        } else {
            LogUtils.error("BranotroCardPAGView", "updateMatrix error");
        }
    }
}
