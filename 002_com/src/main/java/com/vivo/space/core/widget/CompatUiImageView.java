/*
 * Image view that picks its picture from a Scene attribute read from XML. After inflation, scene 1
 * shows the post button drawable and scene 2 shows the tab indicator drawable, replacing any image
 * set in the layout. Any other value leaves the view's image as it was.
 */
package com.vivo.space.core.widget;

import com.vivo.space.core.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;


import config.FeatureConfig;

public class CompatUiImageView extends ImageView {
    /**
     * 引入场景
     */
    private int scene = 0;

    public CompatUiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatUiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes the scene stays 0, so no image is forced.
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompatUiImageView);
            scene = typedArray.getInt(R.styleable.CompatUiImageView_Scene, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // This runs in onFinishInflate, after the constructor has applied the XML image, so the
        // scene drawable replaces it.
        switch (scene){
            case 1:{// 帖子发帖按钮样式
                int uiStyle = FeatureConfig.uiStyle;
                setImageResource(R.drawable.space_core_post_button);
                break;
            }
            case 2:{// 帖子tab指示器样式
                int uiStyle = FeatureConfig.uiStyle;
                setImageResource(R.drawable.space_core_tab_bottom_indicator);
                break;
            }
            default: {}
        }
    }


}
