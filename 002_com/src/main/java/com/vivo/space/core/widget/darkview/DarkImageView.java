/*
 * Lets an image view show the drawable from the dark_src attribute while DarkModeUtils.isNightMode
 * reports night mode, and the android:src drawable otherwise. init stores both resource ids,
 * passes dark_model to DarkModeUtils when set, and sets the image once; onConfigurationChanged
 * repeats updateSrc so the image follows later mode switches.
 */
package com.vivo.space.core.widget.darkview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.core.R;
import com.vivo.space.core.widget.roundview.RadiusImageView;

import com.vivo.space.lib.utils.DarkModeUtils;

/**
 * 夜间模式下的ImageView
 *
 */
public class DarkImageView extends RadiusImageView {
    private int srcResId;

    /**
     * * 黑夜模式图片设置
     */
    private int darkSrcResId;


    private int darkModel;

    /**
     * Kept so updateSrc can check night mode on configuration changes after construction.
     */
    private Context context;

    public DarkImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DarkImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // 获取src与background属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.src, android.R.attr.background });
        // Only a resource reference yields an id. Without android:src this stays -1, and outside
        // night mode updateSrc then leaves the current image untouched.
        srcResId = typedArray.getResourceId(0, -1);

        // 自定义属性获取
        TypedArray darkTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DarkView);
        darkModel = darkTypedArray.getInt(R.styleable.DarkView_dark_model, -1);
        darkSrcResId = darkTypedArray.getResourceId(R.styleable.DarkView_dark_src, -1);

        // dark_model is -1 when absent, so only values of 0 or more are handed to DarkModeUtils,
        // before the first updateSrc.
        if (darkModel >= 0) {
            DarkModeUtils.applyDarkModel(darkModel, this);
        }

        updateSrc();
        typedArray.recycle();
        darkTypedArray.recycle();
    }

    private void updateSrc() {
        // Night mode without dark_src falls back to srcResId. Whenever an id applies, an image set
        // from code is replaced on every configuration change.
        boolean isHasDarkSrc = (darkSrcResId != -1);
        if (isHasDarkSrc && DarkModeUtils.isNightMode(context)) { // 黑夜模式
            setImageResource(darkSrcResId);
        } else if (srcResId != -1) {
            setImageResource(srcResId);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSrc();
    }
}
