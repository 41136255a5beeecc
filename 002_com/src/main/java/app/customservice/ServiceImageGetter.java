/*
 * Image getter for Html parsing that hands every image source to
 * CtsFakeFlowHtmlTextView.loadImage, using the view and context fixed at construction, and returns
 * whatever drawable that call gives.
 */
package app.customservice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.vivo.space.service.widget.customservice.CtsFakeFlowHtmlTextView;

public final class ServiceImageGetter implements Html.ImageGetter {
    public final CtsFakeFlowHtmlTextView textView;
    public final Context context;

    public ServiceImageGetter(CtsFakeFlowHtmlTextView ctsFakeFlowHtmlTextView, Context context) {
        this.textView = ctsFakeFlowHtmlTextView;
        this.context = context;
    }

    @Override
    public final Drawable getDrawable(String str) {
        return CtsFakeFlowHtmlTextView.loadImage(this.textView, this.context, str);
    }
}
