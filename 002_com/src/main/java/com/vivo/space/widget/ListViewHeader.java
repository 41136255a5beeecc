/*
 * Pull-to-refresh header: an inflated content layout pinned to the bottom of this container, whose
 * height starts at 0 and is set by the owning list as the user drags. It also prepares a pair of
 * 180 ms half-turn rotations that keep their end state.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.vivo.space.R;

public class ListViewHeader extends LinearLayout {
    
    private LinearLayout contentView;
    
    private Animation rotateUpAnimation;
    
    private Animation rotateDownAnimation;

    public ListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public ListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Height 0 keeps the header collapsed until setVisibleHeight grows it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = (LinearLayout) layoutInflater.inflate(R.layout.listview_header, null);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(contentView, layoutParams);
        setGravity(Gravity.BOTTOM);
        
        // Both rotate about the view's center; the up turn goes from 0 to -180 degrees and the
        // down turn back again.
        rotateUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(180);
        rotateDownAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation.setFillAfter(true);
    }
    
    public final void setVisibleHeight(int height) {
        // Negative values clamp to 0, the collapsed state.
        if (height < 0) {
            height = 0;
        }
        LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);
    }
    
    public final int getVisibleHeight() {
        // Returns the laid-out height, so right after setVisibleHeight it still reports the old
        // value until the next layout pass.
        return contentView.getHeight();
    }

}
