/*
 * Image view whose layout size on tablets follows orientation: larger in landscape, default
 * otherwise. The size is reapplied both on configuration changes and before every measure, so it
 * also holds on the first layout and if the params get replaced. On other devices the layout's own
 * params are left alone.
 */
package com.vivo.space.widget.gradualbanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.vivo.space.R;

import app.device.SystemInfoUtils;

/**
 * 个性化产品图片使用的ImageView，平板上横屏与竖屏使用不同尺寸
 *
 */
@SuppressLint("AppCompatCustomView")
public class PersonalizedProductImageView extends NoNullDrawableImageView {
    private int defaultSize;
    private int largeSize;

    public PersonalizedProductImageView( Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalizedProductImageView( Context context,  AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultSize = context.getResources().getDimensionPixelSize(R.dimen.product_personalized_header_image_width);
        largeSize = context.getResources().getDimensionPixelSize(R.dimen.product_personalized_header_image_width_large);
    }

    /**
     * Applies width/height based on orientation.
     *
     * @param newConfig Current configuration
     */
    private void applyOrientationSize( Configuration newConfig) {
        // Non-tablet devices return before the params are touched.
        if (!SystemInfoUtils.isTabletDevice()) {
            return;
        }
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            // Without params the view is not yet in a parent, so there is nothing to resize; the
            // next measure tries again.
            return;
        }

        // Width and height get the same value, so the view stays square in both orientations.
        params.width = land ? largeSize : defaultSize;
        params.height = land ? largeSize : defaultSize;
        this.setLayoutParams(params);
    }

    @Override
    protected final void onConfigurationChanged( Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientationSize(newConfig);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The current resource configuration is read because no new one is passed here. The specs
        // below were built from the earlier params, so a changed size applies in the layout that
        // setLayoutParams requests.
        applyOrientationSize(getContext().getResources().getConfiguration());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
