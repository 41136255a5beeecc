/*
 * A clickable text span that forwards clicks to its UrlClickListener and draws the linked text
 * underlined in the application's blue colour resource.
 */
package app.face.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;

public final class UrlClickSpan extends ClickableSpan {
    private UrlClickListener listener;

    public UrlClickSpan(UrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, a click does nothing.
        if (null != listener) {
            widget.getId();
            listener.openUrl();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The colour comes from the application's resources, not from the widget's context.
        ds.setColor(BaseApplication.getInstance().getResources().getColor(R.color.blue));
        ds.setUnderlineText(true);
    }
}
