/*
 * Image view whose drawing is wrapped so that an Exception thrown by the superclass onDraw is
 * caught instead of crashing the draw pass. Each failure is reported as a basic-function event in
 * the glide category with sub name glide_gif. The report carries the host Activity's class name,
 * or the string "null" when the context is not an Activity. If reporting itself throws, that error
 * is only logged.
 */
package com.vivo.space.component.widget.gif;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.space.lib.utils.LogUtils;

import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;

public class GifSafeImageView extends AppCompatImageView {
    public GifSafeImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GifSafeImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.widget.ImageView, android.view.View
    protected final void onDraw(Canvas canvas) {
        try {
            // When this throws, the frame is left undrawn and only the report below runs.
            super.onDraw(canvas);
        } catch (Exception e) {
            try {
                Context context = getContext();
                String name = context instanceof Activity ? ((Activity) context).getClass().getName() : null;
                BasicFunctionReportParams basicFunctionReportParams = new BasicFunctionReportParams("glide", "drawGif_exception");
                basicFunctionReportParams.setSubName("glide_gif");
                // String.valueOf turns a null name into the text "null", so the extra message is
                // never null.
                basicFunctionReportParams.setExtraMessage(String.valueOf(name));
                BaseReporter.reportBasicFunctionData(basicFunctionReportParams);
            } catch (Exception e2) {
                LogUtils.errorWithThrowable("GifSafeImageView", "reportException drawGifView-----error = ", e2);
            }
        }
    }
}
