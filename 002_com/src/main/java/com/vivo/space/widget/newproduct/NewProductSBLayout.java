/*
 * Lays out and fills a single-banner new-product card. renderData stores the NewProductDataV2,
 * sets the countdown view and loads the banner image. onMeasure sizes the card from the screen
 * width and places the clickable button area and the countdown relative to the scaled banner. The
 * stored productData is shared state read later by the two static click handlers; before the first
 * renderData it is null. onFinishInflate must run before onMeasure or renderData, because both use
 * the views it looks up without null checks.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.u_2;

import com.amap.api.col._2sl.k3_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vivo.space.R;
import com.vivo.space.forum.activity.JumpClickListener;
import com.vivo.space.forum.activity.fragment.MoreClickListener;
import com.vivo.space.jsonparser.data.NewProductData;
import com.vivo.space.jsonparser.data.NewProductDataV2;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.ImageLoader;
import com.vivo.space.utils.JumpUtils;

import datareport.ReportUtils;
import imageload.ImageOptions;
import link.LinkUtils;
import productwidget.ExposureHelper;
import tracker.TrackerManager;

import java.util.HashMap;

public class NewProductSBLayout extends BaseNewProductLayout {
    private NewProductDataV2 productData;
    private ImageView bannerImage;
    private NewBannerTimerView countDownView;
    private View clickView;
    /**
     * Horizontal inset in pixels, read from a dimension resource in both constructors; onMeasure
     * subtracts it once per side from the screen width to get the banner width.
     */
    private int sidePadding;

    public NewProductSBLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sidePadding = context.getResources().getDimensionPixelSize(2131165734);
    }

    public NewProductSBLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sidePadding = context.getResources().getDimensionPixelSize(2131165734);
    }

    //点击主图：按折叠态选择跳转链接并上报
    public static void handleBannerClick(NewProductSBLayout layout) {
        // A fold state above zero picks getFoldJumpUrl, and zero or below picks getJumpUrl. With
        // no data the URL passed on is null, and the click is still reported with null data.
        boolean isFold = device.DeviceUtils.getFoldState(layout.getContext()) > 0;
        NewProductData data = layout.productData == null ? null : layout.productData.getNewProductData();
        String url = data != null ? (isFold ? data.getFoldJumpUrl() : data.getJumpUrl()) : null;
        JumpUtils.openLink(layout.getContext(), url);
        TrackerManager.getInstance().reportProductClick(data, layout.sourcePage, "1");
    }

    //点击按钮区域：跳转更多链接并上报
    public static void handleMoreButtonClick(NewProductSBLayout layout) {
        NewProductData data = layout.productData == null ? null : layout.productData.getNewProductData();
        // Nothing is opened or reported when there is no data or the more-button link is empty.
        if (data == null) {
            return;
        }
        String moreButtonJumpLinks = data.getMoreButtonJumpLinks();
        if (TextUtils.isEmpty(moreButtonJumpLinks)) {
            return;
        }
        // Jump type 1 sends the raw link through LinkUtils.resolveLink first; any other type
        // passes it unchanged to openJump together with that same type.
        String link = data.getJumpType() == 1 ? LinkUtils.resolveLink(layout.getContext(), moreButtonJumpLinks)
                : moreButtonJumpLinks;
        NewProductData reportData = layout.productData == null ? null : layout.productData.getNewProductData();
        HashMap<String, String> params = k3_2.a("moduletype", "1");
        params.put("floor_type", String.valueOf(1));
        params.put("planid", String.valueOf(reportData == null ? null : reportData.getPlanId()));
        params.put("testid", String.valueOf(reportData != null ? reportData.getTestId() : null));
        // The event is reported before the jump opens, with floor_type fixed at "1" and planid and
        // testid taken from the current data.
        ReportUtils.reportEvent(1, "017|020|01|077", params);
        JumpUtils.openJump(layout.getContext(), link, data.getJumpType(), false, null, null);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.d("NewProductSBLayout", "onFinishInflate: ");
        bannerImage = findViewById(R.id.np_sb_image);
        countDownView = findViewById(R.id.np_sb_count_down_view);
        clickView = findViewById(2131296957);
        bannerImage.setOnClickListener(new JumpClickListener(this, 8));
        clickView.setOnClickListener(new MoreClickListener(this, 6));
    }

    /**
     * 根据屏幕宽计算轮播高度，高宽比统一
     * @param widthMeasureSpec 宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming measure specs are ignored: the width is the screen width minus sidePadding
        // on each side, and both dimensions are forced to EXACTLY below.
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int realWidth = screenWidth - sidePadding * 2;
        u_2.b(realWidth, "onMeasure realWidth: ", "NewProductSBLayout");
        // The aspect ratio is 164:60 up to a screen width of 1584 px and 329:60 above it. For
        // example, a realWidth of 1000 at 164/60 (about 2.733) gives (int)(365.85 + 0.5) = 366 px,
        // rounded to the nearest pixel.
        float radio = screenWidth <= 1584 ? (float) 164 / 60 : (float) 329 / 60;
        int realHeight = (int) (((float) realWidth / radio) + 0.5f);
        LogUtils.d("NewProductSBLayout", "onMeasure radio: " + radio + " | realHeight: " + realHeight);
        int realWidthSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY);
        int realHeightSpec = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY);

        // Each pass gives the banner image fresh ConstraintLayout params with the exact computed
        // size.
        ConstraintLayout.LayoutParams heightParams = new ConstraintLayout.LayoutParams(realWidth, realHeight);
        bannerImage.setLayoutParams(heightParams);

        View v1 = clickView;
        // Treats realHeight as 360 units, so every click-area and countdown size below is a
        // multiple of pageRadio.
        float pageRadio = (float) realHeight / 360;

        // delta is half of how far 1974 scaled units overrun realWidth. For example, realWidth
        // 1800 at 329/60 gives realHeight 328, pageRadio about 0.9111, 1974 units = 1798.5 px and
        // delta about -0.73. That yields a right margin of 451, a left margin of 495 and a click
        // area of 210 x 68.
        float delta = (pageRadio * 1974 - realWidth) / 2;
        // Math.abs keeps the right margin non-negative; for screens up to 1584 px it is then
        // forced to 0.
        int marginRight = (int) Math.abs(pageRadio * 495 - delta);
        if (screenWidth <= 1584) {
            marginRight = 0;
        }
        LogUtils.d("NPVPos", "setSBClickPosition " + marginRight + " , " + pageRadio);
        ViewGroup.LayoutParams lp1 = v1.getLayoutParams();
        if (lp1 instanceof MarginLayoutParams) {
            // Comparing first keeps setLayoutParams, which requests another layout, from running
            // on every measure pass. Margin, width and height are rewritten when any of them
            // differs.
            int clickWidth = (int) (pageRadio * 231);
            int clickHeight = (int) (pageRadio * 75);
            if (((MarginLayoutParams) lp1).rightMargin != marginRight
                    || lp1.width != clickWidth || lp1.height != clickHeight) {
                ((MarginLayoutParams) lp1).rightMargin = marginRight;
                ((MarginLayoutParams) lp1).width = clickWidth;
                ((MarginLayoutParams) lp1).height = clickHeight;
                v1.setLayoutParams(lp1);
            }
        }

        View v2 = countDownView;
        // On wide screens the countdown's left margin is 543 units minus delta, and at 1584 px and
        // below it is a flat 48 units. The bottom margin is always 48 units.
        int marginLeft = (int) ((pageRadio * 543) - delta);
        if (screenWidth <= 1584) {
            marginLeft = (int) (pageRadio * 48);
        }
        LogUtils.d("NPVPos", "setSBCountDownPosition " + marginLeft);
        ViewGroup.LayoutParams lp2 = v2.getLayoutParams();
        if (lp2 instanceof MarginLayoutParams) {
            // The bottom margin is written only together with a changed left margin, and
            // setLayoutParams runs only then.
            if (((MarginLayoutParams) lp2).leftMargin != marginLeft) {
                ((MarginLayoutParams) lp2).leftMargin = marginLeft;
                ((MarginLayoutParams) lp2).bottomMargin = (int) (pageRadio * 48);
                v2.setLayoutParams(lp2);
            }
        }

        // Children are measured here with the params updated above and the exact specs computed
        // for this card.
        super.onMeasure(realWidthSpec, realHeightSpec);
    }

    @Override
    public final void renderData(NewProductDataV2 productData) {
        // Stored first so the click handlers see the latest data; productData must not be null,
        // because it is dereferenced on the next line.
        this.productData = productData;
        NewProductData newProductData = productData.getNewProductData();
        //设置倒计时
        long countdown = newProductData.getCountDownTimeSecond();
        // The countdown view receives the data only when the seconds value exceeds 1000; otherwise
        // it receives null.
        boolean hasCoundTime = countdown > 1000;
        NewProductData countDownData = hasCoundTime ? newProductData : null;
        countDownView.setCountDownData(countDownData, true);

        //加载倒计时/轮播图
        ImageOptions options = new ImageOptions();
        options.dontAnimate();
        options.dontTransform();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(2131234455);
        // A countdown of exactly -10000 selects the countdown image pair, and any other value
        // selects the regular pair. Within either pair, fold state 0 picks the normal URL and any
        // other state the fold URL.
        if (countdown == -10000L) {
            //活动倒计时
            String url = (device.DeviceUtils.getFoldState(getContext()) == 0) ? newProductData.getCountDownTimeImgUrl() : newProductData.getFoldCountDownTimeImgUrl();
            ImageLoader.getInstance().loadImage(getContext(), url, bannerImage, options, Boolean.FALSE);
        } else {
            String url = (device.DeviceUtils.getFoldState(getContext()) == 0) ? newProductData.getImgUrl() : newProductData.getFoldImgUrl();
            ImageLoader.getInstance().loadImage(getContext(), url, bannerImage, options, Boolean.FALSE);
        }
        // Exposure tracking is bound again on every render, using the banner, the click area and
        // the current data.
        ExposureHelper.bindBannerExposure(bannerImage, clickView, newProductData);
    }

    @Override
    protected final View getImageView() {
        return bannerImage;
    }

    @Override
    protected final View getFoldView() {
        // This layout has no separate fold view, so callers get null.
        return null;
    }
}
