/*
 * A LinearLayout used as a position indicator: it holds a dot container and a white, shadowed
 * count label, and when built it shows the dots and hides the label. The dot drawable is kept so
 * that, for a dot at currentIndex, a LevelListDrawable can pick its state by level.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;

/**
 * @Desc 小红点计数
 **/
public class BBKCountIndicator extends LinearLayout {

    private Drawable levelDrawable = null;
    private Drawable defaultDrawable;

    private LinearLayout dotContainer = null;
    private TextView countText = null;

    private int currentIndex = 0;

    public BBKCountIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();

        levelDrawable = res.getDrawable(
                R.drawable.space_lib_dot_indicator_bg);
        defaultDrawable = res.getDrawable(
                R.drawable.space_lib_count_indicator_bg);

        dotContainer = new LinearLayout(context);
        dotContainer.setOrientation(getOrientation());
        LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(dotContainer, linearLayoutParams);

        countText = new TextView(context);
        countText.setTextColor(Color.WHITE);
        countText.setShadowLayer(1.5f, 0f, 1.5f, Color.BLACK);
        countText.setGravity(Gravity.CENTER);
        LayoutParams txtCountLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        txtCountLayoutParams.gravity = Gravity.TOP;
        addView(countText, txtCountLayoutParams);
        // These two checks together always leave currentIndex at 0.
        if (currentIndex >= 0) {
            currentIndex = -1;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        dotContainer.setVisibility(VISIBLE);
        countText.setVisibility(GONE);
        // For a dot at currentIndex, its level is set to that index so a LevelListDrawable selects
        // the matching state; a null child skips this.
        View view = dotContainer.getChildAt(currentIndex);
        if (view != null) {
            Drawable drawable = levelDrawable;
            if (drawable instanceof LevelListDrawable) {
                ((LevelListDrawable) drawable).setLevel(currentIndex);
            }
            ((ImageView) view).setImageDrawable(drawable);
        }
    }
}
