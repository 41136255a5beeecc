package com.vivo.space.service.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The braced part of a refund quick view's subtitle ("Sent {view}"): drawn in the link colour
 * without underline, and a tap on it does what a tap on the quick view does.
 */
final class OrderQuickViewSpan extends ClickableSpan {
    /** The quick view the subtitle belongs to. */
    private final View owner;

    OrderQuickViewSpan(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        owner.performClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
