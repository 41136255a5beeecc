/*
 * Subclass of PagedView that renders itself into a hardware layer while a page is moving and drops
 * the layer once movement ends. Both hooks swallow any exception, so a failed layer switch never
 * interrupts paging.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.space.component.widget.tabhost.PagedView;

public class GuidePagedView extends PagedView {
    public GuidePagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // switches to a hardware layer
    @Override
    protected final void onPageBeginMoving() {
        try {
            this.setLayerType(2, null);
        } catch (Exception e) {
        }

    }

    // switches the layer off again
    @Override
    protected final void onPageEndMoving() {
        this.getChildCount();

        try {
            this.setLayerType(0, null);
        } catch (Exception e) {
        }

    }
}
