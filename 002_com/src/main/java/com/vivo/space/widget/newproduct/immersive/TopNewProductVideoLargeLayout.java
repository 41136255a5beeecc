/*
 * A variant of the video card that inflates layout_top_video_large and adds a gradient background
 * view. After each bind it copies the base class's backgroundColor into that gradient, so its
 * color follows the appointed or non-appointed styling chosen by bindContent.
 */
package com.vivo.space.widget.newproduct.immersive;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.widget.newproduct.live.widget.GradientBackgroundView;

public class TopNewProductVideoLargeLayout extends BaseTopNewProductVideoLayout  {
    private GradientBackgroundView gradientView;

    public TopNewProductVideoLargeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopNewProductVideoLargeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onItemEvent(BaseItem item, int position, boolean isCache, String eventType) {
        super.onItemEvent(item, position, isCache, eventType);
        // A value of 0 means no content has been bound yet, so the gradient keeps its current
        // color. A parsed fully transparent black also equals 0 and is skipped the same way.
        if (backgroundColor != 0) {
            gradientView.setColor(backgroundColor);
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.layout_top_video_large;
    }

    @Override
    protected final void initViews() {
        // super.initViews runs first because it inflates the layout that fills rootView, which the
        // gradient lookup needs.
        super.initViews();
        gradientView = rootView.findViewById(R.id.gradient_view);
    }
}
