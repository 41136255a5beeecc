/*
 * Inflates its layout into itself and sets the inner layout's horizontal padding once, in the
 * constructor, so a later change of screen type does not update it.
 */
package com.vivo.space.widget.newproduct.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import app.screen.ScreenSizeUtil;

/*
 * 	标语视图，按屏幕类型调整左右内边距
 */
public class SloganView extends SpaceConstraintLayout {

    /**
     * Returned by inflate with this as parent, so it is this view itself and serves only for the
     * lookups below.
     */
    private View contentView;
    private ConstraintLayout sloganLayout;

    public SloganView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SloganView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = LayoutInflater.from(context).inflate(2131494208, this);
        sloganLayout = contentView.findViewById(R.id.layout);

        SpaceImageView spaceImageView1 = contentView.findViewById(R.id.slogan_view1_bg);
        SpaceImageView spaceImageView2 = contentView.findViewById(R.id.slogan_view2_bg);
        SpaceImageView spaceImageView3 = contentView.findViewById(R.id.slogan_view3_bg);
        SpaceImageView spaceImageView4 = contentView.findViewById(R.id.slogan_view4_bg);

        // Screen types 2 and above get no padding; lower types get the same dimension on the left
        // and right, with top and bottom at 0.
        if (ScreenSizeUtil.getScreenType(context) >= 2) {
            sloganLayout.setPadding(0, 0, 0, 0);
        } else {
            sloganLayout.setPadding(context.getResources().getDimensionPixelSize(2131165766), 0, context.getResources().getDimensionPixelSize(2131165766), 0);
        }
    }
}
