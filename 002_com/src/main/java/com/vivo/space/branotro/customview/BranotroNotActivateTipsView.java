/*
 * Inflates its own layout into itself in the constructor, then binds the upper and lower tip
 * texts. setTipContent puts a drawable above the upper text and sets both texts from resource ids.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.branotro.R;

public class BranotroNotActivateTipsView extends LinearLayout {
    private TextView tipUpView;
    private TextView tipDownView;
    private Resources resources;

    public  BranotroNotActivateTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public  BranotroNotActivateTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the layout's children its own, which lets onFinishInflate
        // find them; setTipContent needs that lookup done first, which happens when this view is
        // created from XML.
        LayoutInflater.from(getContext()).inflate(R.layout.space_branotro_not_activate_tips_view, this, true);
        resources = context.getResources();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipUpView = (TextView) findViewById(R.id.branotro_not_activate_tip_up);
        tipDownView = (TextView) findViewById(R.id.branotro_not_activate_tip_down);
    }

    public final void setTipContent(int drawableId, int upTextId, int downTextId) {
        Drawable d  = resources.getDrawable(drawableId);
        // The drawable sits in the top slot at its intrinsic size, and any left, right or bottom
        // drawables are cleared.
        tipUpView.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        tipUpView.setText(upTextId);
        tipDownView.setText(downTextId);
    }
}
