/*
 * Lays out and fills a new-product card with a main image, a more button, a click area, a
 * countdown and two side banner slots. renderData stores the data, sets the countdown and loads
 * the main image. When there are at least two items it fills the left and right containers with
 * one NewProductView each; otherwise it empties both. onMeasure lets the parent measure with the
 * incoming specs, then scales the countdown margins and the click-area size from the image's
 * measured height. The containers' rounded corners are set after inflation and again on each
 * configuration change, and the static click handlers read the stored productData.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.col._2sl.k3_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vivo.space.R;
import com.vivo.space.component.widget.gif.GifSafeImageView;
import com.vivo.space.component.widget.roundview.RoundRelativeLayout;
import com.vivo.space.forum.activity.fragment.MoreButtonClickListener;
import com.vivo.space.jsonparser.data.NewProductData;
import com.vivo.space.jsonparser.data.NewProductDataV2;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.ImageLoader;
import com.vivo.space.utils.JumpUtils;

import datareport.ReportUtils;
import foldscreen.FoldUtils;
import imageload.ImageOptions;
import link.LinkUtils;
import productwidget.BannerJumpClickListener;
import productwidget.ExposureHelper;
import tracker.TrackerManager;

import java.util.ArrayList;
import java.util.HashMap;

public class NewProductVBLayout extends BaseNewProductLayout {
    /**
     * Created in onFinishInflate; renderData uses it to inflate the side-slot item views.
     */
    private LayoutInflater inflater;
    private GifSafeImageView imageView;
    private View moreButton;
    private ViewGroup leftContainer;
    private ViewGroup rightContainer;
    private NewBannerTimerView countDownView;
    private NewProductDataV2 productData;
    private View clickView;

    public NewProductVBLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewProductVBLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //点击主图：跳转链接并上报
    public static void handleBannerClick(NewProductVBLayout layout) {
        // No fold check is made here: the URL is always getJumpUrl, or null when there is no data,
        // and the click is reported either way.
        NewProductData data = layout.productData == null ? null : layout.productData.getNewProductData();
        String url = data != null ? data.getJumpUrl() : null;
        JumpUtils.openLink(layout.getContext(), url);
        TrackerManager.getInstance().reportProductClick(data, layout.sourcePage, "1");
    }

    //点击按钮区域：跳转更多链接并上报
    public static void handleMoreButtonClick(NewProductVBLayout layout) {
        NewProductData data = layout.productData == null ? null : layout.productData.getNewProductData();
        // Returns without jumping or reporting if the data or its more-button link is missing.
        if (data == null) {
            return;
        }
        String moreButtonJumpLinks = data.getMoreButtonJumpLinks();
        if (TextUtils.isEmpty(moreButtonJumpLinks)) {
            return;
        }
        // Jump type 1 resolves the link through LinkUtils before the jump; other types use it as
        // given.
        String link = data.getJumpType() == 1 ? LinkUtils.resolveLink(layout.getContext(), moreButtonJumpLinks)
                : moreButtonJumpLinks;
        NewProductData reportData = layout.productData == null ? null : layout.productData.getNewProductData();
        HashMap<String, String> params = k3_2.a("moduletype", "1");
        params.put("floor_type", String.valueOf(1));
        params.put("planid", String.valueOf(reportData == null ? null : reportData.getPlanId()));
        params.put("testid", String.valueOf(reportData != null ? reportData.getTestId() : null));
        // Reporting happens before openJump runs.
        ReportUtils.reportEvent(1, "017|020|01|077", params);
        JumpUtils.openJump(layout.getContext(), link, data.getJumpType(), false, null, null);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.d("NewProductVBLayout", "onFinishInflate: ");
        inflater = LayoutInflater.from(getContext());
        countDownView = findViewById(R.id.np_vb_count_down);
        imageView = findViewById(R.id.np_vb_image);
        moreButton = findViewById(R.id.add_right_view);
        clickView = findViewById(2131296957);
        leftContainer = findViewById(R.id.np_vb_left_container);
        rightContainer = findViewById(R.id.np_vb_right_container);

        moreButton.setOnClickListener(new BannerJumpClickListener(this));
        clickView.setOnClickListener(new MoreButtonClickListener(this, 1));

        // Run once the containers have been found; onConfigurationChanged runs it again.
        updateRoundCorners();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures first, so imageView's measured size is available below. Params
        // changed after this take effect on the layout pass that setLayoutParams requests.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int realWidth = imageView.getMeasuredWidth();
        int realHeight = imageView.getMeasuredHeight();

        // Treats the measured image height as 624 units. For example, a 624 px image gives
        // pageRadio 1, a 48 px countdown margin and a 231 x 75 px click area; a 312 px image gives
        // 24 and 115 x 37.
        float pageRadio = (float) realHeight / 624;

        View v2 = countDownView;
        int marginLeft = (int) (pageRadio * 48);
        LogUtils.d("NPVPos", "setVBCountDownPosition " + pageRadio + " , " + realWidth);
        ViewGroup.LayoutParams lp2 = v2.getLayoutParams();
        if (lp2 instanceof MarginLayoutParams) {
            // The left and bottom margins share one 48-unit value and are rewritten only when the
            // left margin differs, so not every pass requests a layout.
            if (((MarginLayoutParams) lp2).leftMargin != marginLeft) {
                ((MarginLayoutParams) lp2).leftMargin = marginLeft;
                ((MarginLayoutParams) lp2).bottomMargin = marginLeft;
                v2.setLayoutParams(lp2);
            }
        }

        View v1 = clickView;
        int marginHeight = (int) (pageRadio * 75);
        int marginWidth = (int) (pageRadio * 231);
        LogUtils.d("NPVPos", "setVBClickPosition " + pageRadio + " , " + realWidth);
        ViewGroup.LayoutParams lp1 = v1.getLayoutParams();
        if (lp1 instanceof MarginLayoutParams) {
            // Only a change in width triggers the update; the height is written alongside it.
            if (((MarginLayoutParams) lp1).width != marginWidth) {
                ((MarginLayoutParams) lp1).width = marginWidth;
                ((MarginLayoutParams) lp1).height = marginHeight;
                v1.setLayoutParams(lp1);
            }
        }

        com.google.android.material.slider.a_2.b(realWidth, realHeight, "onMeasure W: ", " | H: ",
                "NewProductVBLayout");
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        com.google.android.material.slider.a_2.b(getMeasuredHeight(), getMeasuredWidth(), "H: ", ",W: ",
                "NewProductVBLayout");
    }

    /**
     * 加载倒计时和主图，并按数据决定是否显示多个轮播
     *
     * @param productData 新品数据
     */
    @Override
    protected final void renderData(NewProductDataV2 productData) {
        this.productData = productData;
        NewProductData newProductData = productData.getNewProductData();
        //是否展示两个轮播图
        int imageStyle = newProductData.getImageStyle();
        ArrayList<ProductBannerData> items = productData.getItems();
        //设置倒计时
        long countdown = newProductData.getCountDownTimeSecond();
        // getItems() must not be null. With fewer than two items, both containers are cleared
        // below.
        boolean hasMultiImage = items.size() >= 2;//轮播位1和轮播位2是否都展示
        boolean hasCoundTime = countdown > 1000;
        NewProductData countDownData = hasCoundTime ? newProductData : null;
        countDownView.setCountDownData(countDownData, true);

        //加载倒计时/轮播图
        ImageOptions options = new ImageOptions();
        options.dontAnimate();
        options.dontTransform();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // -10000 selects the countdown image, and hasMultiImage is passed as the last loader
        // argument; no fold image is chosen here.
        if (countdown == -10000L) {
            //活动倒计时
            ImageLoader.getInstance().loadImage(getContext(), newProductData.getCountDownTimeImgUrl(),imageView , options, hasMultiImage);
        } else {
            ImageLoader.getInstance().loadImage(getContext(), newProductData.getImgUrl(), imageView, options, hasMultiImage);
        }

        if (hasMultiImage) {
            boolean isStyleTwo = imageStyle == 2;
            ProductBannerData leftData = items.get(0);
            // If the container already holds exactly one child, that child is cast to
            // NewProductView and rebound, and the freshly inflated view is left unattached. Any
            // other child count clears the container and adds the new view.
            NewProductView leftView = (NewProductView) inflater.inflate(2131494083, leftContainer, false);
            //已有子 view 时直接复用更新，否则重新添加
            if (leftContainer.getChildCount() == 1) {
                leftView = (NewProductView) leftContainer.getChildAt(0);
            } else {
                leftContainer.removeAllViews();
                leftContainer.addView(leftView);
            }
            leftView.bindData(leftData, isStyleTwo);
            ExposureHelper.bindItemExposure(leftContainer, leftView, leftData);

            // The right slot follows the same reuse rule with the second item; items past index 1
            // are not shown.
            ProductBannerData rightData = items.get(1);
            NewProductView rightView = (NewProductView) inflater.inflate(2131494083, rightContainer, false);
            if (rightContainer.getChildCount() == 1) {
                rightView = (NewProductView) rightContainer.getChildAt(0);
            } else {
                rightContainer.removeAllViews();
                rightContainer.addView(rightView);
            }
            rightView.bindData(rightData, isStyleTwo);
            ExposureHelper.bindItemExposure(rightContainer, rightView, rightData);
        } else {
            if (leftContainer != null) {
                leftContainer.removeAllViews();
            }
            if (rightContainer != null) {
                rightContainer.removeAllViews();
            }
        }
        // Exposure is bound to the more button and the click area whether or not the side slots
        // are filled.
        ExposureHelper.bindBannerExposure(moreButton, clickView, newProductData);
    }

    @Override
    protected final View getImageView() {
        // The more button is reported as the image view, and the main image is reported through
        // getFoldView.
        return moreButton;
    }

    @Override
    protected final View getFoldView() {
        return imageView;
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
    protected final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateRoundCorners();
    }

    private void updateRoundCorners() {
        // Corners change only on a pad with fold support; elsewhere the containers keep the radius
        // they already have.
        if (DeviceUtils.isPad() && FoldUtils.isFoldSupported()) {
            int corner;
            int curType = device.DeviceUtils.getScreenType(getContext());
            // Screen type 1 or above takes one corner dimension and lower types take the other;
            // only containers that are a RoundRelativeLayout receive it.
            if (curType >= 1) {
                corner = getResources().getDimensionPixelSize(2131165747);
            } else {
                corner = getResources().getDimensionPixelSize(2131165667);
            }

            if (leftContainer instanceof RoundRelativeLayout) {
                ((RoundRelativeLayout) leftContainer).setRadius(corner);
            }

            if (rightContainer instanceof RoundRelativeLayout) {
                ((RoundRelativeLayout) rightContainer).setRadius(corner);
            }
        }
    }
}
