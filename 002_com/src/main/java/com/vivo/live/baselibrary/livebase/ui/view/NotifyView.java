/*
 * FrameLayout that inflates the red text tag layout into itself at construction; the two-argument
 * constructor chains to the three-argument one with style 0.
 */
package com.vivo.live.baselibrary.livebase.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.live.baselibrary.R;

public class NotifyView extends FrameLayout {

    public NotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false so this view supplies layout params, then attached
        // explicitly by addView below.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.vivolive_red_text_tag, this, false);
        TextView tagText = inflate.findViewById(R.id.tv_live_tag);
        addView(inflate);
    }
}
