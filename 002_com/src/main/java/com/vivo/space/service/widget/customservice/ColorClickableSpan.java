/*
 * Base span that paints its text in a fixed color set at construction and leaves click handling to
 * subclasses.
 */
package com.vivo.space.service.widget.customservice;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.vivo.space.lib.utils.AppInfoUtils;

public abstract class ColorClickableSpan extends ClickableSpan {
    private int color;

    public ColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The super call first applies the paint's link color and an underline, and the lines
        // below then override both.
        super.updateDrawState(ds);
        ds.setColor(color);
        // Spans of the waiting item are drawn without underline and bold
        boolean isWaitingSpan = this instanceof ServiceWaitingItemView.WaitingClickSpan;
        ds.setUnderlineText(!isWaitingSpan ? true : false);
        // For spans that are not waiting spans, bold is faked only when
        // AppInfoUtils.getOsVersion() is below 14.0. For example, 13.0 bolds and 14.0 does not.
        if (!isWaitingSpan && AppInfoUtils.getOsVersion() < 14.0F) {
            ds.setFakeBoldText(true);
        }

    }
}
