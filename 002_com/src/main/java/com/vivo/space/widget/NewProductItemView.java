/*
 * Shows a promoted new-product banner in a list item, with an optional hh:mm:ss countdown.
 * bindItem picks one of three image views by screen type and orientation, and sets the padding and
 * countdown margins. It may swap in a product cached by ProductDownloadManager, then calls
 * showNewProduct, which starts the countdown and loads either the regular image or the image for
 * after the countdown ends. All countdown state sits in the ProductDownloadManager singleton and
 * is shared by every instance: the last countdown value, the running flag, the start time and one
 * timer that runs a CountDownTask every second. updateCountDown draws the remaining milliseconds,
 * and showBannerImage switches the item to the full image and drops the countdown.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.fenlalin.autocheck.ClickListener;
import com.vivo.space.jsonparser.data.NewProductData;
import com.vivo.space.utils.DeviceUtils;
import com.vivo.space.utils.ProductDownloadManager;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.utils.JumpRouter;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

import java.util.Locale;

import imageloader.ImageLoader;
import layout.LayoutHelper;
import listener.ProductClickListener;
import com.vivo.space.lib.utils.LogUtils;
import report.ProductReport;

public class NewProductItemView extends ItemView {
    private ImageView landscapeImage;
    private ImageView portraitImage;
    private ImageView normalImage;
    private ImageView productImage;
    private ConstraintLayout contentLayout;
    private NewProductData productData;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView countDownDescText;
    private LinearLayout countDownLayout; // 倒计时布局
    /**
     * Width in px of the reference image: the recommend item image width minus the 16dp margin on
     * each side. calcImageHeight divides the available screen width by it to scale heights on
     * tablets and fold screens.
     */
    private int imageWidthPx;
    private int imageMarginPx;
    private Configuration configuration; // 判断横竖屏
    private boolean configChanged = false; // 是否发生配置变化
    /**
     * Source tag given to bindItem and sent with every click report.
     */
    private String fromSource;
    /**
     * Copied from the bound data in bindItem. It drives the bottom padding, the countdown margins
     * and calcImageHeight, so it must be set before showNewProduct runs.
     */
    private boolean hasNewProduct;
    private Context hostContext;

    public NewProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewProductItemView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        hostContext = context;
        // The margin is subtracted twice, once per side, both here and in calcImageHeight, so the
        // two widths calcImageHeight divides are measured the same way.
        imageMarginPx = context.getResources().getDimensionPixelSize(R.dimen.dp16);
        imageWidthPx = hostContext.getResources().getDimensionPixelSize(R.dimen.main_page_recommend_item_image_width)
                - imageMarginPx - imageMarginPx;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        countDownLayout = findViewById(R.id.count_down_time_layout);
        countDownDescText = findViewById(R.id.count_down_desc);
        hourText = findViewById(R.id.time_hour);
        minuteText = findViewById(R.id.time_minute);
        secondText = findViewById(R.id.time_second);
        contentLayout = findViewById(R.id.content_layout);
        normalImage = findViewById(R.id.product_image);
        // FIT_XY stretches each image to the exact height that calcImageHeight later assigns,
        // without keeping the aspect ratio.
        normalImage.setScaleType(ImageView.ScaleType.FIT_XY);
        portraitImage = findViewById(R.id.product_long_image);
        portraitImage.setScaleType(ImageView.ScaleType.FIT_XY);
        landscapeImage = findViewById(R.id.product_horizontal_image);
        landscapeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Clears any inflated background; bindItem later sets the real one from night mode or the
        // item's color.
        setBackgroundResource(0);
    }

    @Override
    public final void bindItem(BaseItem baseItem, int position, boolean viewHasRadius, String from) {
        // Any other item type is ignored, and the view keeps whatever it showed before.
        if (baseItem != null && baseItem instanceof NewProductData) {
            fromSource = from;
            super.bindItem(baseItem, position, viewHasRadius, from);
            NewProductData productData = (NewProductData) baseItem;
            // All three candidate images are hidden first, so after a rebind only the one picked
            // below is visible.
            portraitImage.setVisibility(View.GONE);
            normalImage.setVisibility(View.GONE);
            landscapeImage.setVisibility(View.GONE);
            // 缓存判断横竖屏
            if (configuration == null) {
                // Only the first bind reads the current configuration; later changes arrive
                // through onConfigurationChanged.
                configuration = getResources().getConfiguration();
            }
            // On tablets each bind sets the shared last countdown value to 0 and stops the shared
            // timer. A positive countdown then always differs from the stored value, so
            // showNewProduct clears the flags and starts counting again.
            if (device.DeviceUtils.isTablet()) {
                ProductDownloadManager.getInstance().setLastCountDownTime(0L);
                ProductDownloadManager.getInstance().cancelTimer();
            }
            // Screen type 1 uses the normal image. Other types pick by orientation: portraitImage
            // in landscape and landscapeImage otherwise.
            if (device.DeviceUtils.getScreenType(hostContext) == 1) {
                productImage = normalImage;
            } else {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    productImage = portraitImage;
                } else {
                    productImage = landscapeImage;
                }
            }
            productImage.setVisibility(View.VISIBLE);
            this.productData = productData;
            this.hasNewProduct = productData.isHasNewProduct();
            // Bottom padding with a new product is 47dp on screen type 1 or with 6 or more
            // columns, and 0 otherwise. Without a new product it is 24dp.
            if (hasNewProduct) {
                if (device.DeviceUtils.getScreenType(hostContext) == 1
                        || LayoutHelper.getColumnCount(getContext()) >= 6) {
                    setPadding(0, 0, 0, hostContext.getResources().getDimensionPixelOffset(R.dimen.dp47));
                } else {
                    setPadding(0, 0, 0, 0);
                }
            } else {
                setPadding(0, 0, 0, hostContext.getResources().getDimensionPixelOffset(R.dimen.dp24));
            }
            if (countDownLayout != null) {
                // 处理一下右下边距
                int screen = device.DeviceUtils.getScreenType(hostContext);
                int bigSize = hostContext.getResources().getDimensionPixelOffset(R.dimen.dp80);
                int bigRightDp = hostContext.getResources().getDimensionPixelOffset(R.dimen.dp68);
                int bottom = hostContext.getResources().getDimensionPixelOffset(R.dimen.dp24);
                int right = hostContext.getResources().getDimensionPixelOffset(R.dimen.dp27);
                int sizeWithNewProduct = hostContext.getResources().getDimensionPixelOffset(R.dimen.dp95);
                int rightWithNewProduct = hostContext.getResources().getDimensionPixelOffset(R.dimen.dp103);
                int largeBottom = hostContext.getResources()
                        .getDimensionPixelOffset(R.dimen.count_down_large_bottom_margin);
                int largeRight = hostContext.getResources()
                        .getDimensionPixelOffset(R.dimen.count_down_large_right_margin);
                int margin = hostContext.getResources().getDimensionPixelOffset(R.dimen.dp16);
                // isBigTextSize stays true unless a new product is shown on screen type 2 or 3. It
                // later chooses between side margins with a 114dp description width and no margins
                // with 74dp.
                boolean isBigTextSize = true;
                // Right/bottom margins of the countdown block: screen 2 with a new product keeps
                // the 27dp/24dp defaults, while screen 2 without one and all unlisted types use
                // 68dp/80dp. Screen 3 uses 103dp/95dp with a new product, or the large margin
                // resources without one.
                switch (screen) {
                    case 2: {
                        if (hasNewProduct) {
                            isBigTextSize = false;
                        } else {
                            bottom = bigSize;
                            right = bigRightDp;
                        }
                        break;
                    }
                    case 3: {
                        if (hasNewProduct) {
                            isBigTextSize = false;
                            bottom = sizeWithNewProduct;
                            right = rightWithNewProduct;
                        } else {
                            bottom = largeBottom;
                            right = largeRight;
                        }
                        break;
                    }
                    default: {
                        bottom = bigSize;
                        right = bigRightDp;
                        break;
                    }
                }
                // The casts assume countDownLayout sits in a ConstraintLayout and contentLayout in
                // a RelativeLayout; any other parent throws ClassCastException.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) countDownLayout
                        .getLayoutParams();
                layoutParams.setMargins(0, 0, right, bottom);
                // The ternary binds looser than ||, so screen type 2 or 3 with 6 or more columns
                // always gets side margins, and otherwise isBigTextSize decides. Example: screen
                // 2, new product, 4 columns gives false, so the content has no side margins and
                // the description is capped at 74dp.
                boolean withSideMargin = (screen != 2 && screen != 3)
                        || LayoutHelper.getColumnCount(getContext()) < 6 ? isBigTextSize : true;
                if (withSideMargin) {
                    ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).setMargins(margin, 0, margin, 0);
                    countDownDescText
                            .setMaxWidth(hostContext.getResources().getDimensionPixelOffset(R.dimen.dp114));
                } else {
                    ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
                    countDownDescText
                            .setMaxWidth(hostContext.getResources().getDimensionPixelOffset(R.dimen.dp74));
                }
            }
            // 倒计时类型且存在缓存数据时，使用缓存数据
            if (productData.getAttachType() == 2
                    && ProductDownloadManager.getInstance().hasCachedProduct()
                    && ProductDownloadManager.getInstance().getCachedProduct() != null) {
                // Only the local variable is replaced; the field set earlier keeps the bound item.
                // showNewProduct therefore reads the countdown and URLs from the cached copy, but
                // banner style and height from the field.
                productData = ProductDownloadManager.getInstance().getCachedProduct();
            }
            showNewProduct(productData);
            if (LibExtendHelper.isContextNightMode(hostContext)) {
                setBackgroundResource(0);
            } else {
                setBackgroundColor(DeviceUtils.parseColor(productData.getBackgroundColor()));
            }
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored so the next bind picks the image by the new orientation. configChanged lets
        // showNewProduct on a tablet keep a start time that is already set.
        configuration = newConfig;
        configChanged = true;
    }

    final void showNewProduct(NewProductData newProductData) {
        // The value is in milliseconds: updateCountDown divides it by 3,600,000 for hours, and the
        // 356,400,000 limit below equals 99 hours.
        long countdownTiming = newProductData.getCountDownTimeSecond();
        int attachType = newProductData.getAttachType();
        LogUtils.d("NewProductItemView", "showNewProduct and type = " + attachType
                + " countDownTimeSecond = " + countdownTiming
                + " mIsShowTotalImage = " + ProductDownloadManager.getInstance().isShowTotalImage()
                + " isFromCache = " + newProductData.isFromCache());
        // 倒计时类型 && 剩余时间在99小时内 && 非缓存数据 && 未展示全图
        if (attachType == 2 && countdownTiming <= 356400000 && countdownTiming > 0
                && !newProductData.isFromCache() && !ProductDownloadManager.getInstance().isShowTotalImage()) {
            LogUtils.d("NewProductItemView", "set count down time visiable");
            countDownLayout.setVisibility(View.VISIBLE);
            countDownDescText.setText(newProductData.getCountDownTimeDesc());
            // A countdown value different from the stored one stops the shared timer and clears
            // the flags, so counting restarts from the new value; the same value leaves the
            // running timer alone.
            if (ProductDownloadManager.getInstance().getLastCountDownTime() != countdownTiming) {
                ProductDownloadManager.getInstance().setLastCountDownTime(countdownTiming);
                ProductDownloadManager.getInstance().cancelTimer();
                ProductDownloadManager.getInstance().setCountingDown(false);
                ProductDownloadManager.getInstance().setCountDownFlag(false);
            }
            // Only one countdown runs at a time: if one is already running, or a cached product
            // exists, no new timer task is scheduled.
            if (!ProductDownloadManager.getInstance().isCountingDown()
                    && !ProductDownloadManager.getInstance().hasCachedProduct()) {
                long countdownTimes = countdownTiming < 0 ? 0 : countdownTiming;
                ProductDownloadManager.getInstance().setCountingDown(true);
                // After a configuration change on a tablet the flag is consumed and an existing
                // start time is kept, so the digits are not redrawn from the full value. Only a
                // start time of 0 is reset and drawn.
                if (device.DeviceUtils.isTablet() && configChanged) {
                    configChanged = false;
                    if (ProductDownloadManager.getInstance().getStartTime() == 0) {
                        ProductDownloadManager.getInstance().setStartTime(SystemClock.elapsedRealtime());
                        updateCountDown(countdownTimes);
                    }
                } else {
                    ProductDownloadManager.getInstance().setStartTime(SystemClock.elapsedRealtime());
                    updateCountDown(countdownTimes);
                }
                // The timer first ticks after one second and then every second, and each task is
                // given this view.
                ProductDownloadManager.getInstance().setCountDownSeconds(countdownTimes);
                ProductDownloadManager.getInstance().getTimer()
                        .schedule(new CountDownTask(this), 1000L, 1000L);
            }
        } else {
            // 不展示倒计时
            LogUtils.d("NewProductItemView", "set count down time gone");
            countDownLayout.setVisibility(View.GONE);
        }
        // 倒计时结束展示的图片和正常图片不一样
        MainGlideOption.OPTION option = MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_SMALL;
        // The countdown-ended image is used when the manager says to show the full image, or when
        // a countdown-type item has no time left. Screen type 1 loads the regular URL of each
        // pair, and other types load the fold URL.
        if (ProductDownloadManager.getInstance().isShowTotalImage()
                || (attachType == 2 && countdownTiming <= 0)) {
            if (productData.getBannerStyle() == 2) {
                option = MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_BIG;
            }
            // Banner style 2 selects both the big Glide option and the big height in
            // calcImageHeight.
            int imageHeight = calcImageHeight(productData.getBannerStyle() == 2 ? true : false);
            ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();
            layoutParams.height = imageHeight;
            productData.setHeight(imageHeight);
            productImage.setLayoutParams(layoutParams);
            if (device.DeviceUtils.getScreenType(hostContext) == 1) {
                ImageLoader.getInstance().loadImage(hostContext, newProductData.getCountDownTimeImgUrl(),
                        productImage, option);
            } else {
                ImageLoader.getInstance().loadImage(hostContext, newProductData.getFoldCountDownTimeImgUrl(),
                        productImage, option);
            }
        } else {
            if (productData.getBannerStyle() == 2) {
                option = MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_BIG;
            }
            int imageHeight = calcImageHeight(productData.getBannerStyle() == 2 ? true : false);
            productData.setHeight(imageHeight);
            // Here the height is changed on the existing params without calling setLayoutParams,
            // so it applies only when a layout pass next runs.
            productImage.getLayoutParams().height = imageHeight;
            if (device.DeviceUtils.getScreenType(hostContext) == 1) {
                ImageLoader.getInstance().loadImage(hostContext, newProductData.getImgUrl(),
                        productImage, option);
            } else {
                ImageLoader.getInstance().loadImage(hostContext, newProductData.getFoldImgUrl(),
                        productImage, option);
            }
        }
        // The listener gets the data passed in, which may be the cached product rather than the
        // field.
        setOnClickListener(new ProductClickListener(3, this, newProductData));
    }

    /**
     * Returns a pixel height. On screen type 3, big style gets 303dp, and small style gets 126.5dp
     * when there is no new product. Other types give big style the special image height, and small
     * style 213dp on phones. On tablets and fold screens small style gets 213dp scaled by (screen
     * width − 32dp) / imageWidthPx: 1704 px available over an imageWidthPx of 852 doubles 213dp.
     * Any case that sets no height returns −1, the value of MATCH_PARENT.
     */
    private int calcImageHeight(boolean isBigStyle) {
        int imageHeight = -1;
        int bigStyleHeightDp = -1;
        int smallStyleHeightDp = -1;
        // The 213dp height in pixels is the base small-style height that tablets and fold screens
        // scale.
        float styleRatio = hostContext.getResources().getDimension(R.dimen.dp213);
        float bigStyleWeight = device.DeviceUtils.getScreenWidth(hostContext) - (imageMarginPx * 2);
        int screen = device.DeviceUtils.getScreenType(hostContext);
        if (screen == 3) {
            if (isBigStyle) {
                bigStyleHeightDp = hostContext.getResources().getDimensionPixelSize(R.dimen.dp303);
                imageHeight = bigStyleHeightDp;
            } else {
                if (!hasNewProduct) {
                    smallStyleHeightDp = hostContext.getResources().getDimensionPixelSize(R.dimen.dp126_5);
                    imageHeight = smallStyleHeightDp;
                }
            }
        } else {
            if (isBigStyle) {
                bigStyleHeightDp = hostContext.getResources().getDimensionPixelSize(R.dimen.main_page_recommend_item_special_image_height);
                imageHeight = bigStyleHeightDp;
            } else {
                // 做等比缩放
                if (hasNewProduct) {
                    if (screen == 2) {
                        imageHeight = smallStyleHeightDp;
                    } else {
                        if (!device.DeviceUtils.isTablet() && !device.DeviceUtils.isFoldScreen()) {
                            imageHeight = (int) styleRatio;
                        } else {
                            imageHeight = (int) ((bigStyleWeight / imageWidthPx) * styleRatio);
                        }
                    }
                } else {
                    if (screen == 2) {
                        imageHeight = (int) styleRatio;
                    } else {
                        if (!device.DeviceUtils.isTablet() && !device.DeviceUtils.isFoldScreen()) {
                            imageHeight = (int) styleRatio;
                        } else {
                            imageHeight = (int) ((bigStyleWeight / imageWidthPx) * styleRatio);
                        }
                    }
                }
            }
        }
        return imageHeight;
    }

    /**
     * Opens the bound item's jump URL and reports the click with its source. It needs a bound
     * item, since productData is read without a null check.
     */
    public static void jumpToProduct(NewProductItemView productItemView) {
        JumpRouter.openUrl(productItemView.hostContext, productItemView.productData.getJumpUrl());
        ProductReport.getInstance().reportClick(productItemView.productData, productItemView.fromSource);
    }

    /**
     * Switches the item to the countdown-ended image, and is skipped if nothing is bound or the
     * screen-type-1 ended URL is empty. It resets the shared manager, hides the countdown, resizes
     * and reloads the image, and replaces the click listener.
     */
    static void showBannerImage(NewProductItemView productItemView) {
        if (productItemView.productData != null
                && !TextUtils.isEmpty(productItemView.productData.getCountDownTimeImgUrl())) {
            ProductDownloadManager.getInstance().reset();
            LogUtils.d("NewProductItemView", "show total image");
            productItemView.countDownLayout.setVisibility(View.GONE);
            MainGlideOption.OPTION option = MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_SMALL;
            if (productItemView.productData.getBannerStyle() == 2) {
                option = MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMEND_NEW_PRODUCT_BIG;
            }
            int imageHeight = productItemView.calcImageHeight(productItemView.productData.getBannerStyle() == 2 ? true : false);
            productItemView.productData.setHeight(imageHeight);
            ViewGroup.LayoutParams layoutParams = productItemView.productImage.getLayoutParams();
            layoutParams.height = imageHeight;
            productItemView.productImage.setLayoutParams(layoutParams);
            if (device.DeviceUtils.getScreenType(productItemView.hostContext) == 1) {
                ImageLoader.getInstance().loadImage(productItemView.hostContext,
                        productItemView.productData.getCountDownTimeImgUrl(), productItemView.productImage, option);
            } else {
                ImageLoader.getInstance().loadImage(productItemView.hostContext,
                        productItemView.productData.getFoldCountDownTimeImgUrl(), productItemView.productImage, option);
            }
            productItemView.setOnClickListener(new ClickListener(productItemView, 8));
        }
    }

    /**
     * Works like jumpToProduct but uses the given data rather than the bound field for both the
     * URL and the report.
     */
    public static void onJumpClicked(NewProductItemView productItemView, NewProductData newProductData) {
        JumpRouter.openUrl(productItemView.hostContext, newProductData.getJumpUrl());
        ProductReport.getInstance().reportClick(newProductData, productItemView.fromSource);
    }

    /**
     * Draws the remaining milliseconds as zero-padded hours, minutes and seconds. Example:
     * 3,723,000 ms gives 1 h (3,723,000 / 3,600,000), 2 min (123,000 / 60,000) and 3 s, shown as
     * 01, 02, 03.
     */
    final void updateCountDown(long countdown) {
        if (countdown <= 0) {
            // 倒计时结束，隐藏倒计时布局
            LogUtils.d("NewProductItemView", "timeViewShow and timer <= 0 countdownlayout is gone");
            countDownLayout.setVisibility(View.GONE);
            return;
        }
        int hour = (int) (countdown / (60 * 60 * 1000));
        int minute = (int) (countdown % (60 * 60 * 1000) / (60 * 1000));
        int second = (int) (countdown % (60 * 1000) / 1000);
        // More than 99 hours would need three digits, so the block is hidden instead; this matches
        // the limit showNewProduct checks before starting.
        if (hour > 99) {
            countDownLayout.setVisibility(View.GONE);
        } else {
            countDownLayout.setVisibility(View.VISIBLE);
            // Locale.CHINA keeps the two-digit format in ASCII digits whatever the device locale.
            hourText.setText(String.format(Locale.CHINA, "%02d", hour));
            minuteText.setText(String.format(Locale.CHINA, "%02d", minute));
            secondText.setText(String.format(Locale.CHINA, "%02d", second));
        }
    }
}
