/*
 * An ImageView that mirrors its visibility onto an optional anchor view. Showing this view shows
 * the anchor. Any other state, including GONE, makes the anchor INVISIBLE, so the anchor keeps its
 * layout space. Only changes made after setAnchorView are mirrored.
 */
package com.vivo.space.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class VideoPauseView extends ImageView {
    private View anchorView;

    public VideoPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPauseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setVisibility(int i) {
        super.setVisibility(i);
        View mAnchorView = this.anchorView;
        if (mAnchorView != null) {
            mAnchorView.setVisibility(i == VISIBLE ? VISIBLE : INVISIBLE);
        }
    }

    public final void setAnchorView(View v) {
        this.anchorView = v;
    }
}
