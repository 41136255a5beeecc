/*
 * Keeps a SmartLoadView child vertically centred in the visible part of this frame by setting its
 * top margin after each layout pass. The loader and its layout params are looked up once and then
 * cached.
 */
package com.vivo.space.service.faq;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public class CenterFrameLayout extends FrameLayout {

    private SmartLoadView loadView = null;
    private LayoutParams topLayoutParams;

    public CenterFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Searches the children on each call until a SmartLoadView is found; with none, the method
     * returns and changes nothing.
     */
    public final void updateTopMargin() {
        if(loadView == null){
            int count = getChildCount();
            for(int i = 0; i < count; i++){
                View view = getChildAt(i);
                if(view instanceof SmartLoadView){
                    loadView = (SmartLoadView)getChildAt(i);
                    break;
                }
            }
        }

        if(loadView == null){
            return;
        }
        Rect rect = new Rect();
        getLocalVisibleRect(rect);

        int frameHeight = rect.bottom - rect.top;
        int loadHeight = loadView.getMeasuredHeight();
        // Half the visible height minus half the loader height, using integer division: 1001
        // visible and 201 loader give 500 - 100 = 400.
        int loadViewTopMargin = (frameHeight/2) - (loadHeight/2);
        if(topLayoutParams == null){
            topLayoutParams = (LayoutParams)loadView.getLayoutParams();
        }
        if(topLayoutParams != null){
            topLayoutParams.topMargin = loadViewTopMargin;
        }
    }


    @Override
    protected final void onLayout(boolean b, int i, int i1, int i2, int i3) {
        super.onLayout(b, i, i1, i2, i3);
        // Runs after super.onLayout, so the children are already measured and placed when the
        // margin is computed.
        updateTopMargin();
    }
}
