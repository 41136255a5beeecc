package com.vivo.space.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable link inside a text: a tap hands the id of the TextView holding it to the screen's
 * {@link LinkClickListener}, so one span serves every link of the screen.
 */
public class LinkSpan extends ClickableSpan {
    private final LinkClickListener listener;

    public LinkSpan(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onLinkClick(widget.getId());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
