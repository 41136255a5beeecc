/*
 * Measures a row whose two children share one height. That height is 60 dp, or about 20.9% of the
 * first child's measured width when the screen is wider than the medium threshold. LinearLayout
 * measures the children first, then their layout params and measurements are overwritten with the
 * shared height. With any other number of children the normal measurement stays.
 */
package com.vivo.space.service.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

import payment.util.PaymentLog;
import app.screen.ScreenSizeUtil;
import com.vivo.space.lib.utils.DeviceUtils;

public class ServiceCenterCustomerLayout extends LinearLayout {

    /**
     * Height in pixels used on narrower screens, read once from the dp60 dimension.
     */
    private int defaultHeight = 0;

    public ServiceCenterCustomerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceCenterCustomerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultHeight = context.getResources().getDimensionPixelSize(R.dimen.dp60);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured first, because their widths drive the new height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取子布局的个数
        int childCount = getChildCount();
        // Falls back to 1080 when the screen width cannot be read.
        int currentScreenWidth = 1080;
        try {
            currentScreenWidth = DeviceUtils.getScreenWidth(getContext());
        } catch (Exception e) {
            LogUtils.e("ServiceCenterCustomerLayout", "getCurrentScreenWidth is null");
        }
        // A screen counts as big only when strictly wider than the medium threshold.
        boolean big = currentScreenWidth  > ScreenSizeUtil.getMediumScreenThreshold(getContext());
        if (childCount == 2) {
            // 获取两个子布局
            View leftChild = getChildAt(0);
            View rightChild = getChildAt(1);
            // 获取两个子布局的测量宽度
            int leftChildWidth = leftChild.getMeasuredWidth();
            int rightChildWidth = rightChild.getMeasuredWidth();
            int height = defaultHeight;
            // On big screens the height follows the left child's width and is truncated: 1000 px
            // gives 208.8167 and then 208 px.
            if (big) {
                height = (int) (leftChildWidth * 0.2088167f);
            }
            PaymentLog.logIndexAndLength(leftChildWidth, height,
                "abc firstViewMeasuredWidth：", " height: ","ServiceCenterCustomerLayout");

            // 获取子布局的layoutParams
            ViewGroup.LayoutParams leftChildLayoutParams = leftChild.getLayoutParams();
            if (leftChildLayoutParams != null) {
                leftChildLayoutParams.height = height;
            }
            ViewGroup.LayoutParams rightChildLayoutParams = rightChild.getLayoutParams();
            if (rightChildLayoutParams != null) {
                rightChildLayoutParams.height = height;
            }
            // 设置子布局的宽高
            leftChild.measure(MeasureSpec.makeMeasureSpec(leftChildWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            rightChild.measure(MeasureSpec.makeMeasureSpec(rightChildWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // 设置自身的宽高
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
