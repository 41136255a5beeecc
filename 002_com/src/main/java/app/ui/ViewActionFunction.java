/*
 * Puts two unrelated actions behind Kotlin's Function0 so they can be passed around as plain
 * callbacks. The CenterCropHelper listeners and runnables call mode 0 once the image view has a
 * size.
 */
package app.ui;

import com.vivo.space.branotro.R;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.vivo.space.branotro.activity.BranotroDetailBottomSheetDialog;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 applies a top-aligned crop to a SpaceImageView. Any other mode returns a text view from
 * an BranotroDetailBottomSheetDialog. The view must be the type its mode casts to.
 */
public final class ViewActionFunction implements Function0 {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback, which View implements, so the field can hold the image view for
     * mode 0 or the sheet dialog for the other modes.
     */
    public final KeyEvent.Callback view;

    public ViewActionFunction(KeyEvent.Callback callback, int type) {
        mode = type;
        view = callback;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                SpaceImageView spaceImageView = (SpaceImageView) view;
                float width = (float) spaceImageView.getWidth();
                float height = (float) spaceImageView.getHeight();
                Drawable drawable = spaceImageView.getDrawable();
                // Without a size or a drawable, nothing changes and the view keeps its current
                // scale type, which after CenterCropHelper is CENTER_CROP.
                if (width > 0.0f && height > 0.0f && drawable != null) {
                    float intrinsicWidth = (float) drawable.getIntrinsicWidth();
                    float intrinsicHeight = (float) drawable.getIntrinsicHeight();
                    // Drawables with no intrinsic size, such as ColorDrawable, report -1 and are
                    // skipped.
                    if (intrinsicWidth > 0.0f && intrinsicHeight > 0.0f) {
                        // scale maps the drawable's width onto the view's width; for example, a
                        // 540-wide image in a 1080-wide view gives 2.0.
                        float scale = width / intrinsicWidth;
                        // fill the width and keep the top edge when the scaled image overflows vertically
                        if (scale <= 1.0f || intrinsicHeight * scale <= height) {
                            // Images that would shrink, or that fit vertically once scaled, keep
                            // CENTER_CROP. For example, 1080x500 in a 1080x800 view gives scale
                            // 1.0 and stays here.
                            spaceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            // A pure scale with no translation pins the image to the top-left
                            // corner, so only the bottom overflow is cut off. For example, 540x600
                            // in a 1080x800 view scales by 2.0 to 1080x1200, hiding the lower 400
                            // pixels.
                            spaceImageView.setScaleType(ImageView.ScaleType.MATRIX);
                            Matrix matrix = new Matrix();
                            matrix.setScale(scale, scale);
                            spaceImageView.setImageMatrix(matrix);
                        }
                        // Logs the view size, drawable size and scale; the two helper calls only
                        // append to the message.
                        StringBuilder logBuilder = androidx.constraintlayout.widget.a_2.d("applyTopAlignedCrop,vWidth:", width, ",vHeight:", height, ",dWidth:");
                        com.torviria.core.utils.c_2.a(logBuilder, intrinsicWidth, ",dHeight:", intrinsicHeight, ",scale:");
                        logBuilder.append(scale);
                        LogUtils.debug("ViewUtils", logBuilder.toString());
                    }
                }
                return Unit.INSTANCE;
            default:
                // Looks up the text view by id in the dialog's content layout; the cast throws if
                // the view with that id is not a SpaceTextView.
                return (SpaceTextView) ((BranotroDetailBottomSheetDialog) view).getContentLayout().findViewById(R.id.detail_sub_branotro_manual_tv);
        }
    }
}
