/*
 * Turns a loaded face drawable into the ImageSpan that FaceUrlClickHelper inserts.
 */
package app.face.text;

import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;

public interface ImageSpanFactory {
    ImageSpan createImageSpan(BitmapDrawable b);
}
