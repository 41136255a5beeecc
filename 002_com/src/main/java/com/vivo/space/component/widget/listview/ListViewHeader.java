/*
 * Pull-down header for the list: it holds an inflated header layout at zero height, anchored to
 * its bottom edge, and prepares a pair of flip animations that turn a view half a turn and back.
 */
package com.vivo.space.component.widget.listview;

import com.vivo.space.component.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;


public class ListViewHeader extends LinearLayout {

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    public ListViewHeader(Context context) {
        super(context);
        initViews(context);
    }

    public ListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Height 0 means the inflated header takes no space until its height is changed, and
        // bottom gravity keeps its content against the lower edge.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        LinearLayout header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.space_component_list_animator_header, null);
        params.gravity = Gravity.BOTTOM;
        addView(header, params);
        setGravity(Gravity.BOTTOM);
        // Pivots at 0.5 of the view's own size on both axes, so the turn is about the centre; up
        // goes from 0 to -180 degrees, down from -180 back to 0.
        flipUpAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(180);
        flipDownAnimation.setDuration(180);
        // Fill-after keeps each animation's end angle once it finishes instead of snapping back.
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation.setFillAfter(true);
    }
}
