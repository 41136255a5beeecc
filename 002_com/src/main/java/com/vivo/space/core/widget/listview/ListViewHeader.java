/*
 * A LinearLayout that hosts the pull header content, inflated from space_core_list_animator_header
 * and anchored to the bottom. The content is added at fill-parent width and zero height, so it
 * takes no space until its layout height is changed. initView also prepares two 180 ms arrow
 * rotations around the view's centre, one from 0 to -180 degrees and one back.
 */
package com.vivo.space.core.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.vivo.space.core.R;

public class ListViewHeader extends LinearLayout {
    private RotateAnimation arrowUpAnimation;
    private RotateAnimation arrowDownAnimation;

    public ListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public ListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.space_core_list_animator_header, null);
        // Bottom gravity on both the child and this layout keeps the content on the lower edge as
        // the header gets taller.
        lp.gravity = Gravity.BOTTOM;
        addView(moreView, lp);
        this.setGravity(Gravity.BOTTOM);

        arrowUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnimation.setDuration(180);
        arrowDownAnimation.setDuration(180);
        // setFillAfter keeps the arrow at its end angle after each rotation.
        arrowUpAnimation.setFillAfter(true);
        arrowDownAnimation.setFillAfter(true);
    }
}
