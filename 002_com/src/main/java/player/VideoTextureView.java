package player;

import android.content.Context;
import android.graphics.Outline;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The surface the video players draw into. It measures itself to the video's aspect ratio inside
 * the space its parent gives: display mode 0 fits the whole frame (bars where the ratios differ),
 * any other mode fills the space and crops the overflow. A corner radius rounds its outline.
 */
public class VideoTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;
    private int displayMode;
    private int cornerRadius;

    public VideoTextureView(Context context) {
        super(context);
    }

    /** The video's frame size; 0 for either side keeps the size the parent gives. */
    public final void setVideoSize(int width, int height) {
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    /** Called when the player reports a new frame size. */
    public final void adaptVideoSize(int width, int height) {
        setVideoSize(width, height);
    }

    public final void setDisplayMode(int mode) {
        if (displayMode != mode) {
            displayMode = mode;
            requestLayout();
        }
    }

    public final void setCornerRadius(int radius) {
        cornerRadius = radius;
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            setClipToOutline(true);
        } else {
            setClipToOutline(false);
        }
        invalidateOutline();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Compare width/height ratios by cross-multiplying to stay in integers.
            boolean videoWider = (long) videoWidth * height > (long) width * videoHeight;
            if (displayMode == 0 ? videoWider : !videoWider) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
