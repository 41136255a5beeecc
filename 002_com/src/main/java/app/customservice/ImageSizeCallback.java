/*
 * Called with a loaded image's width and height. It sizes the drawable and its holder to them,
 * puts the drawable into the holder through the text-aligned wrapper, and caches the holder under
 * the image source in the view's image cache. It then posts a RelayoutTask, so the text view sets
 * its own text again and lays the image out at its new size.
 */
package app.customservice;

import android.graphics.drawable.Drawable;

import com.vivo.space.service.widget.customservice.CtsFakeFlowHtmlTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageSizeCallback implements Function2 {
    public final Drawable drawable;
    public final CtsFakeFlowHtmlTextView.ImageDrawableHolder holder;
    public final CtsFakeFlowHtmlTextView.TextAlignedDrawable alignedDrawable;
    public final CtsFakeFlowHtmlTextView textView;
    public final String source;

    public ImageSizeCallback(Drawable drawable, CtsFakeFlowHtmlTextView.ImageDrawableHolder imageDrawableHolder, CtsFakeFlowHtmlTextView.TextAlignedDrawable textAlignedDrawable, CtsFakeFlowHtmlTextView ctsFakeFlowHtmlTextView, String str) {
        this.drawable = drawable;
        this.holder = imageDrawableHolder;
        this.alignedDrawable = textAlignedDrawable;
        this.textView = ctsFakeFlowHtmlTextView;
        this.source = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Integer, or the casts throw.
        int width = ((Integer) obj).intValue();
        int height = ((Integer) obj2).intValue();
        Drawable drawable = this.drawable;
        drawable.setBounds(0, 0, width, height);
        CtsFakeFlowHtmlTextView.ImageDrawableHolder imageDrawableHolder = this.holder;
        imageDrawableHolder.setBounds(0, 0, width, height);
        CtsFakeFlowHtmlTextView.TextAlignedDrawable textAlignedDrawable = this.alignedDrawable;
        textAlignedDrawable.setDrawable(drawable);
        imageDrawableHolder.setDrawable(textAlignedDrawable);
        CtsFakeFlowHtmlTextView ctsFakeFlowHtmlTextView = this.textView;
        CtsFakeFlowHtmlTextView.getImageCache(ctsFakeFlowHtmlTextView).put(this.source, imageDrawableHolder);
        // Posted rather than run here, so the text is set again from the view's message queue.
        ctsFakeFlowHtmlTextView.post(new RelayoutTask(ctsFakeFlowHtmlTextView));
        return Unit.INSTANCE;
    }
}
