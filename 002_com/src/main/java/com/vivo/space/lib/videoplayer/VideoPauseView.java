/*
 * Overrides setVisibility so that, after its own change, a view registered through setLinkedView
 * copies the state; nothing is mirrored until such a view is set.
 */
package com.vivo.space.lib.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 播放暂停按钮
 * linkedView 会跟随该view变化其显示状态
 */
public class VideoPauseView extends ImageView {
    private View linkedView;

    public VideoPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setLinkedView(View linkedView) {
        this.linkedView = linkedView;
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (linkedView != null) {
            // GONE is mapped to INVISIBLE, so the linked view keeps its layout space while hidden.
            linkedView.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
