package com.vivo.space.component.videoplayer;

import android.content.Context;
import android.view.TextureView;

/**
* @module component.videoplayer
*/
public class VideoPlayerTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public VideoPlayerTextureView(Context context) {
        super(context);
    }

    /**
     * Relayout happens only when the size really changes.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;

        // At 90 or 270 degrees the view's axes are swapped on screen, so the specs are swapped to
        // fit the rotated box. Other angles, including -90, keep them as given.
        float rotation = getRotation();
        if (rotation == 90 || rotation == 270) {
            width = heightMeasureSpec;
            height = widthMeasureSpec;
        }
        // These defaults stand until both video dimensions are positive, which also rules out
        // division by zero below.
        int measuredWidth = getDefaultSize(videoWidth, width);
        int measureHeight = getDefaultSize(videoHeight, height);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(width);
            int widthSize = MeasureSpec.getSize(width);
            int heightMode = MeasureSpec.getMode(height);
            int heightSize = MeasureSpec.getSize(height);

            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                measuredWidth = widthSize;
                measureHeight = heightSize;
                // adjust size based on aspect ratio
                if (videoWidth * measureHeight < measuredWidth * videoHeight) {
                    measuredWidth = measureHeight * videoWidth / videoHeight;
                } else if (videoWidth * measureHeight > measuredWidth * videoHeight) {
                    measureHeight = measuredWidth * videoHeight / videoWidth;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                measuredWidth = widthSize;
                measureHeight = measuredWidth * videoHeight / videoWidth;
                // If the capped height is too small for the ratio, height becomes the limit
                // instead.
                if (heightMode == MeasureSpec.AT_MOST && measureHeight > heightSize) {
                    // couldn't match aspect ratio within the constraints
                    measuredWidth = videoWidth * heightSize / videoHeight;
                    measureHeight = heightSize;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                measureHeight = heightSize;
                measuredWidth = measureHeight * videoWidth / videoHeight;
                if (widthMode == MeasureSpec.AT_MOST && measuredWidth > widthSize) {
                    // couldn't match aspect ratio within the constraints
                    measureHeight = videoHeight * widthSize / videoWidth;
                    measuredWidth = widthSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                measuredWidth = videoWidth;
                measureHeight = videoHeight;
                if (heightMode == MeasureSpec.AT_MOST && measureHeight > heightSize) {
                    // too tall, decrease both width and height
                    measuredWidth = measuredWidth * heightSize / measureHeight;
                    measureHeight = heightSize;
                }
                // This is checked after the height cap and recomputed from the original video
                // size, so both limits end up respected.
                if (widthMode == MeasureSpec.AT_MOST && measuredWidth > widthSize) {
                    // too wide, decrease both width and height
                    measureHeight = videoHeight * widthSize / videoWidth;
                    measuredWidth = widthSize;
                }
            }
        }
        setMeasuredDimension(measuredWidth, measureHeight);
    }

    @Override
    public void setRotation(float rotation) {
        // Measurement depends on rotation, so a change triggers relayout.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
