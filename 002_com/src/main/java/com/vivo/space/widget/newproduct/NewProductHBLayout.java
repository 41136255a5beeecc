/*
 * Renders the two-product new-product floor: a fold image with a count-down view and a click area
 * positioned over it by computed margins and size, plus two containers that each hold one product
 * view. renderData loads the fold image, binds the count-down data and fills or clears the
 * containers from the first two banner items; onMeasure then rescales the overlay positions from
 * the image's measured height, using 360 as the reference. Clicks on the image and the click area
 * go through static handlers that read productData, report the click and jump to the configured
 * link.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.col._2sl.k3_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vivo.space.R;
import com.vivo.space.jsonparser.data.NewProductData;
import com.vivo.space.jsonparser.data.NewProductDataV2;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.HomeImageLoader;
import com.vivo.space.utils.JumpUtils;

import floor.FloorViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新首发楼层双商品版本,控件全绝对位置
 */

public class NewProductHBLayout extends BaseNewProductLayout {

    /**
     * Also returned as the image view whose screen rectangle the base class reports after layout.
     */
    private ImageView foldImage;
    private ViewGroup leftContainer;
    private ViewGroup rightContainer;
    private View clickView;
    private NewBannerTimerView countDownView;
    private LayoutInflater inflater;

    /**
     * Set on each renderData call; the click handlers read this copy, so a click before the first
     * render finds it null.
     */
    private NewProductDataV2 productData;

    public NewProductHBLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewProductHBLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final View getImageView() {
        return foldImage;
    }

    @Override
    protected final View getFoldView() {
        // Returning null means the base class fade animation covers only the two containers.
        return null;
    }

    @Override
    protected final View getLeftView() {
        return leftContainer;
    }

    @Override
    protected final View getRightView() {
        return rightContainer;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        foldImage = findViewById(R.id.npv_hb_fold_img);
        leftContainer = findViewById(R.id.npv_hb_left_container);
        rightContainer = findViewById(R.id.npv_hb_right_container);
        clickView = findViewById(R.id.npv_hb_click);
        countDownView = findViewById(R.id.npv_hb_fold_text);
        // The lambdas pass the layout to the static handlers, which read its fields directly.
        foldImage.setOnClickListener(v -> onFoldClick(this));
        clickView.setOnClickListener(v -> onMoreClick(this));
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so the image's size from this pass is known; the adjusted
        // layout params take effect on the next layout request.
        int mWidth = foldImage.getMeasuredWidth();
        int mHeight = foldImage.getMeasuredHeight();
        setHBCountDownPosition(mWidth, mHeight, countDownView);
        setHBClickPosition(mWidth, mHeight, clickView);
        LogUtils.d("NewProductHBLayout", "onMeasure W: " + mWidth + " , H: " + mHeight);
    }

    // 以图片高度360为基准等比换算倒计时控件的边距
    private void setHBCountDownPosition(int width, int height, View view) {
        // Worked example: an image measured 1080 wide and 360 high gives scale 1.0 and margin 543
        // - (1974 - 1080) / 2 = 96, used for both left and bottom margins; at 2160 by 720, scale
        // 2.0 gives 1086 - (3948 - 2160) / 2 = 192.
        float scale = height / 360.0F;
        int margin = (int) (543.0F * scale - (1974.0F * scale - width) / 2.0F);
        LogUtils.d("NPVPos", "setHBCountDownPosition " + scale + " , " + margin);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            // Only leftMargin is compared; setLayoutParams requests another layout, so skipping it
            // when the value is unchanged stops onMeasure from re-triggering itself.
            if (params.leftMargin != margin) {
                params.leftMargin = margin;
                params.bottomMargin = margin;
                view.setLayoutParams(params);
            }
        }
    }

    // 以图片高度360为基准等比换算点击区域的宽高
    private void setHBClickPosition(int width, int height, View view) {
        float scale = height / 360.0F;
        // At height 360 the area is 231 by 75, at 720 it is 462 by 150; the int cast truncates
        // fractions.
        int clickWidth = (int) (231.0F * scale);
        int clickHeight = (int) (75.0F * scale);
        LogUtils.d("NPVPos", "setHBClickPosition " + scale + " , " + width);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            // Only the width is compared before the guarded update, for the same reason as the
            // margin update.
            if (params.width != clickWidth) {
                params.width = clickWidth;
                params.height = clickHeight;
                view.setLayoutParams(params);
            }
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.d("NewProductHBLayout", "onSizeChanged H: " + getMeasuredHeight() + " , W: " + getMeasuredWidth());
    }

    public static final void onFoldClick(NewProductHBLayout layout) {
        // A missing product or header leaves the URL null, and the fold click is still reported
        // with that null header and the current source.
        NewProductData npd = layout.productData == null ? null : layout.productData.getNewProductData();
        String url = npd == null ? null : npd.getFoldJumpUrl();
        JumpUtils.jumpByUrl(layout.getContext(), url);
        report.NewProductReporter.getInstance().reportFoldClick(npd, layout.source, "1");
    }

    public static final void onMoreClick(NewProductHBLayout layout) {
        NewProductData data = layout.productData == null ? null : layout.productData.getNewProductData();
        // Returns without reporting or jumping when the header or its more-button link is absent
        // or empty.
        if (data == null) {
            return;
        }
        String moreUrl = data.getMoreButtonJumpLinks();
        if (TextUtils.isEmpty(moreUrl)) {
            return;
        }
        // Links of jump type 1 are converted first; other types use the link unchanged.
        if (data.getJumpType() == 1) {
            moreUrl = link.LinkUtils.convertLink(layout.getContext(), moreUrl);
        }
        // Same value as data, read again; the report map gets fixed module and floor values plus
        // the plan and test ids.
        NewProductData newProductData = layout.productData == null ? null : layout.productData.getNewProductData();
        HashMap<String, String> reportMap = k3_2.a("moduletype", "1");
        reportMap.put("floor_type", String.valueOf(1));
        reportMap.put("planid", String.valueOf(newProductData == null ? null : newProductData.getPlanId()));
        reportMap.put("testid", String.valueOf(newProductData == null ? null : newProductData.getTestId()));
        datareport.DataReporter.reportEvent(1, "017|020|01|077", reportMap);
        // The jump follows the report, using the possibly converted link and the original jump
        // type.
        JumpUtils.jump(layout.getContext(), moreUrl, data.getJumpType(), false, null, null);
    }

    @Override
    protected final void renderData(NewProductDataV2 data) {
        productData = data;
        // The header must be present; the count-down, image choice and style all come from it.
        NewProductData d = data.getNewProductData();
        int styleType = d.getImageStyle();
        ArrayList<ProductBannerData> items = data.getItems();
        long time = d.getCountDownTimeSecond();
        // A count-down value above 1000 passes the header to the count-down view; 1000 or less
        // passes null.
        boolean hasCountDown = time > 1000;
        countDownView.setData(hasCountDown ? d : null, true);
        // Options turn off animation and transformation, cache everything on disk and show a
        // placeholder until the image arrives.
        imageloader.ImageLoadOption option = new imageloader.ImageLoadOption();
        option.dontAnimate();
        option.dontTransform();
        option.setCacheStrategy(DiskCacheStrategy.ALL);
        option.setPlaceholder(R.drawable.space_lib_icon_solt_bg);
        // The value -10000 selects the count-down image URL; any other value, including those that
        // show the count-down view, loads the plain fold image.
        if (time == -10000L) {
            HomeImageLoader.getInstance().loadImage(getContext(), d.getFoldCountDownTimeImgUrl(), foldImage, option,  "NEW_PRODUCT_BANNER", 0);
        } else {
            HomeImageLoader.getInstance().loadImage(getContext(), d.getFoldImgUrl(), foldImage, option, "NEW_PRODUCT_BANNER", 0);
        }

        // Only the first two items are shown and extra ones ignored; with fewer than two both
        // containers are emptied.
        if (items.size() >= 2) {
            // Any non-zero image style sets isCurve for both product views.
            boolean isCurve = (styleType != 0);

            ProductBannerData leftData = items.get(0);
            NewProductView leftView = (NewProductView) inflater.inflate(R.layout.product_new_product_view, leftContainer, false);
            // A container already holding exactly one child reuses that child, cast to
            // NewProductView, instead of the freshly inflated view; any other child count is
            // replaced by the fresh view.
            if (leftContainer.getChildCount() == 1) {
                leftView = (NewProductView) leftContainer.getChildAt(0);
            } else {
                leftContainer.removeAllViews();
                leftContainer.addView(leftView);
            }
            leftView.bindData(leftData, isCurve);
            FloorViewHelper.bindProductView(leftContainer, leftView, leftData);

            ProductBannerData rightData = items.get(1);
            NewProductView rightView = (NewProductView) inflater.inflate(R.layout.product_new_product_view, rightContainer, false);
            if (rightContainer.getChildCount() == 1) {
                rightView = (NewProductView) rightContainer.getChildAt(0);
            } else {
                rightContainer.removeAllViews();
                rightContainer.addView(rightView);
            }
            rightView.bindData(rightData, isCurve);
            FloorViewHelper.bindProductView(rightContainer, rightView, rightData);
        } else {
            if (leftContainer != null) {
                leftContainer.removeAllViews();
            }
            if (rightContainer != null) {
                rightContainer.removeAllViews();
            }
        }
        // Runs in both branches, so the fold image and click area are bound even when no products
        // are shown.
        FloorViewHelper.bindFoldView(foldImage, clickView, d);
    }
}
