/*
 * Binds one ListItemUIBean into a card about the user's phone and routes taps on that card. The
 * card holds a title and device count, the device image, a display model name, share and
 * recommendation entries, and the warranty-card state, and it is recolored for light or dark mode.
 * onBind reads registration state and stored warranty values from the router-provided
 * BranotroRouterService. It also fills deviceInfo, productCode, productName and warrantyStatus,
 * which onClick later reads to open the warranty page, the recommendation target, the share flow
 * or the device list. Because holders are reused, each bind sets visibility on most optional views
 * and attaches or detaches badges explicitly. getPhoneModel builds a readable model name and is
 * the fallback when the item carries no usable device name.
 */
package com.vivo.space.service.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.x_2;

import com.google.android.exoplayer2.k1_2;
import com.google.gson.Gson;
import com.vivo.push.a0_2;
import com.vivo.space.component.arouter.BranotroRouterService;
import com.vivo.space.component.branotro.CareSpuInfoDto;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.utils.EwDeviceShareHelper;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.service.R;
import com.vivo.space.service.devices.PersonalDeviceActivity;
import com.vivo.space.service.utils.imageloader.ServiceGlideOption;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServicePreferences;
import com.vivo.space.service.utils.ServiceStartHelper;
import com.vivo.space.service.widget.FitWidthCropPAGView;
import com.vivo.space.service.widget.SpaceScaleCropIv;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import account2.LoginHelper;
import app.anim.TouchFeedbackUtils;
import app.home.uibean.ListItemUIBean;
import device.DeviceUtils;
import fontscale.FontScaleUtils;
import app.glide.GlideImageDownloader;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.image.ForumImageLoader;
import logging.ConcatLog;
import network.NetworkUtils;
import app.stats.VivoDataReportUtils;
import app.util.AppUtils;
import route.RouterHelper;
import app.screen.ScreenSizeUtil;
import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;
import app.symbol.VectorUtils;

/**
 * 手机描述区
 *
 */
public class ServiceMyPhoneViewHolder extends SmartRecyclerViewBaseViewHolder implements
        View.OnClickListener {


    protected TextView titleView;
    protected ImageView shareImageView;

    protected TextView deviceNumView;

    protected TextView allDevicesView;
    protected ImageView allDevicesArrowView;
    private final ImageView deviceImageView;
    protected TextView phoneBrandView;
    /**
     * Item from the latest onBind call whose payload was a ListItemUIBean; onClick reads its
     * recommendation fields, image URL and encoded device name.
     */
    private ListItemUIBean deviceInfo;
    protected LinearLayout deviceAccompanyLayout;
    protected TextView deviceAccompanyView;
    protected TextView honorOfKingNumView;
    protected TextView warrantyTimeView;
    protected SpaceVButton activateButton;
    protected SpaceVDivider deviceLine;
    /**
     * Refreshed on each bind only while branotroService is non-null, so with no service it keeps
     * its previous value, false for a new holder.
     */
    private boolean isRegistered;
    /**
     * Set only on a successful parse of the stored care-product JSON; onClick ignores buy taps
     * while it is empty.
     */
    private String productCode = "";
    private String productName = "";
    /**
     * Product status code from the same parse, 0 when absent; onClick treats 1 as a free product
     * to claim and anything else as a purchase.
     */
    private int warrantyStatus;
    protected SpaceRelativeLayout buyLayout;
    /**
     * Router lookup result that may be null, so every read of it below is guarded.
     */
    private final BranotroRouterService branotroService;
    protected SpaceConstraintLayout cardLayout;

    protected SpaceScaleCropIv cardBgView;
    protected FitWidthCropPAGView cardPagView;
    /**
     * Optional share helper supplied by the creator; it drives share-entry visibility in onBind
     * and the share action in onClick.
     */
    private final EwDeviceShareHelper shareCallback;

    /**
     * Opens the recommendation target by jump type and URL when the recommend entry is tapped.
     */
    private final ServiceStartHelper recommendHelper;
    private final SpaceRelativeLayout recommendLayout;
    private final ImageView recommendImageView;
    private final TextView recommendTextView;

    protected LinearLayout shareLayout;

    protected SpaceImageView blurView;
    private final SpaceConstraintLayout deviceInfoLayout;

    /**
     * Looks up every child view once, registers this holder as click listener for the activate
     * button, buy layout, base device area, recommend, share and all-devices views, then applies
     * font-size limits that onBind partly repeats.
     */
    public ServiceMyPhoneViewHolder(View view, EwDeviceShareHelper ewShareHelperBase) {
        super(view);

        this.shareCallback = ewShareHelperBase;
        this.recommendHelper = new ServiceStartHelper(context);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.shareImageView = (ImageView) view.findViewById(R.id.iv_share_phone);
        // The share icon is auto-sized from a 16dp square base.
        int iconSize = this.getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        VectorUtils.setViewAutoSize(this.shareImageView, iconSize, iconSize, 5);

        this.deviceNumView = (TextView) view.findViewById(R.id.device_num);
        this.allDevicesView = (TextView) view.findViewById(R.id.all_devices_tv);
        allDevicesView.setOnClickListener(this);
        this.allDevicesArrowView = (ImageView) view.findViewById(R.id.all_devices_arrow_iv);
        allDevicesArrowView.setOnClickListener(this);

        this.deviceImageView = (ImageView) view.findViewById(R.id.device_img);
        this.phoneBrandView = (TextView) view.findViewById(R.id.phone_brand);
        this.shareLayout = (LinearLayout) view.findViewById(R.id.layout_share);
        this.shareLayout.setOnClickListener(this);
        this.deviceAccompanyLayout = (LinearLayout) view.findViewById(R.id.device_accompany_layout);
        this.deviceAccompanyView = (TextView) view.findViewById(R.id.device_accompany);
        this.honorOfKingNumView = (TextView) view.findViewById(R.id.honor_of_king_num);
        this.warrantyTimeView = (TextView) view.findViewById(R.id.warranty_time);
        this.activateButton = view.findViewById(R.id.activate_btn);
        this.buyLayout = view.findViewById(R.id.ew_product_buy_layout);
        this.blurView = view.findViewById(R.id.real_time_blur_view);

        this.recommendLayout = view.findViewById(R.id.recommend_layout);
        this.recommendImageView = view.findViewById(R.id.recommend_iamge);
        this.recommendTextView = view.findViewById(R.id.recommend_txt);

        this.deviceInfoLayout =  view.findViewById(R.id.device_info_layout);
        SpaceConstraintLayout deviceBaseLayout = view.findViewById(R.id.device_base_layout);
        // These three fields are declared at the end of the class, but the declaration position
        // has no effect; they must be assigned before the font list below reads productTitleView.
        this.buyButton = view.findViewById(R.id.ew_product_buy_btn);
        this.productIconView = view.findViewById(R.id.ew_product_icon_iv);
        this.productTitleView = view.findViewById(R.id.ew_product_title_tv);

        this.cardLayout = (SpaceConstraintLayout) view.findViewById(R.id.layout_card_view);
        this.cardPagView = view.findViewById(R.id.layout_card_pag_view);
        this.cardBgView = view.findViewById(R.id.layout_card_bg_view);

        this.deviceLine = (SpaceVDivider) view.findViewById(R.id.device_line);
        this.activateButton.setOnClickListener(this);

        this.recommendLayout.setOnClickListener(this);
        deviceBaseLayout.setOnClickListener(this);
        this.buyLayout.setOnClickListener(this);

        // Resolves the warranty-card service through the router path; a null result only hides
        // features, because each later use checks it.
        branotroService = (BranotroRouterService) RouterHelper.getInstance().build("/branotro/branotro_manager").navigation();

        // The list is built after all findViewById calls; if it were built earlier it would hold
        // null entries for views not yet looked up.
        ArrayList<TextView> list = new ArrayList<>();
        list.add(phoneBrandView);
        list.add(deviceAccompanyView);
        list.add(warrantyTimeView);
        list.add(productTitleView);
        list.add(recommendTextView);
        list.add(titleView);
        list.add(deviceNumView);
        list.add(allDevicesView);
        FontScaleUtils.limitTextViews(this.getContext(), list, 5);
        // Screen type 1 gets a 160dp cap and every other type 260dp; onBind overwrites this cap on
        // each bind with 72dp or 160dp.
        if (ScreenSizeUtil.getScreenType(this.context) == 1) {
            this.phoneBrandView.setMaxWidth(this.context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp160));
        } else {
            this.phoneBrandView.setMaxWidth(this.context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp260));
        }
        // The same two calls run again at the end of onBind, so the limit and brand color survive
        // rebinding.
        FontScaleUtils.limitTextView(activateButton.r(), 3);
        buyButton.applyBrandColor();
    }

    /**
     * Sets every part of the card from the item and stored service values; when object is not a
     * ListItemUIBean only the width cap, the registration refresh and the trailing touch and font
     * calls run, and the views keep the previous item's content.
     */
    @Override
    public final void onBind(int position, Object object) {
        Context context = this.context;
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        // Screen types 3 and 2 let the warranty text use up to 400dp; any other type, for example
        // 0 or 1, caps it at 192dp.
        if (screenType != 3 && screenType != 2) {
            warrantyTimeView.setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp192));
        } else {
            warrantyTimeView.setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp400));
        }

        if (branotroService != null) {
            isRegistered = branotroService.isBranotroRegistered();
        }

        if (object instanceof ListItemUIBean) {
            deviceInfo = (ListItemUIBean) object;
            int sizeType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
            // The count row appears only when a0_2.a() is true and the item carries a non-empty
            // count string; otherwise all four count views are hidden.
            boolean enable = a0_2.a();
            if (enable && !TextUtils.isEmpty(deviceInfo.getDeviceCount())) {
                // A parse failure is logged and leaves 0, so "abc" hides the row like "0" or "-1"
                // would, while "3" shows it.
                int deviceCount = 0;
                try {
                    deviceCount = Integer.parseInt(deviceInfo.getDeviceCount());
                } catch (Exception e) {
                    LogUtils.error("ServiceMyPhoneViewHolder", "bindView error:", e);
                }
                if (deviceCount <= 0) {
                    deviceNumView.setVisibility(View.GONE);
                    allDevicesView.setVisibility(View.GONE);
                    allDevicesArrowView.setVisibility(View.GONE);
                    deviceLine.setVisibility(View.GONE);
                } else {
                    // The raw count string is formatted, not the parsed int, so "03" passes the
                    // greater-than-zero check as 3 but is displayed as "03".
                    final String allDevicesStr = String.format(context.getString(R.string.space_service_all_devices_number), deviceInfo.getDeviceCount());
                    deviceNumView.setText(allDevicesStr);
                    deviceNumView.setVisibility(View.VISIBLE);
                    allDevicesView.setVisibility(View.VISIBLE);
                    allDevicesArrowView.setVisibility(View.VISIBLE);
                    deviceLine.setVisibility(View.VISIBLE);
                }
                titleView.setText(deviceInfo.getTitle());
            } else {
                titleView.setText(deviceInfo.getTitle());
                deviceNumView.setVisibility(View.GONE);
                deviceLine.setVisibility(View.GONE);
                allDevicesView.setVisibility(View.GONE);
                allDevicesArrowView.setVisibility(View.GONE);
            }

            // 设备图片处理
            int sortType = deviceInfo.getStyleType();
            Resources resources = context.getResources();
            ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) deviceImageView.getLayoutParams();
            ConstraintLayout.LayoutParams infoLayoutParams = (ConstraintLayout.LayoutParams) deviceInfoLayout.getLayoutParams();
            // Style type 1 gives a compact 54dp image with 14dp start and 8dp vertical margins and
            // a 12dp info offset; any other type gives a 70dp image with a 6dp start margin and a
            // 4dp info offset. The params are changed in place and set back so the new size takes
            // effect.
            if (sortType == 1) {
                imageLayoutParams.width = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp54);
                imageLayoutParams.height = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp54);
                imageLayoutParams.setMargins(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14), resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8), 0, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8));
                deviceImageView.setLayoutParams(imageLayoutParams);

                infoLayoutParams.setMargins(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12), 0, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16), 0);
                deviceInfoLayout.setLayoutParams(infoLayoutParams);
            } else {
                imageLayoutParams.width = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp70);
                imageLayoutParams.height = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp70);
                imageLayoutParams.setMargins(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp6), 0, 0, 0);
                deviceImageView.setLayoutParams(imageLayoutParams);

                infoLayoutParams.setMargins(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4), 0, resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16), 0);
                deviceInfoLayout.setLayoutParams(infoLayoutParams);

            }

            String imageUrl = deviceInfo.getImageUrl();
            // With no image URL, the image cached under the "phoneImg" key is used when possible.
            if (TextUtils.isEmpty(imageUrl)) {
                // For a default item while offline this whole block is skipped, so the view keeps
                // whatever drawable it already had.
                if (!deviceInfo.isDefaultItem() || NetworkUtils.isNetworkConnected(context)) {
                    // The key holds the last image URL requested at the bottom of this branch, not
                    // a file path; GlideImageDownloader maps it to a cached file.
                    String phoneImgPath = CachePreferences.getInstance().getString("phoneImg", null);
                    if (!TextUtils.isEmpty(phoneImgPath)) {
                        File file = GlideImageDownloader.getCachedFile(phoneImgPath);
                        if (file != null && file.exists()) {
                            // A decode that returns null or throws falls back to the default
                            // device image, so a corrupt cache file never leaves the view empty.
                            try {
                                Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
                                if (b != null) {
                                    deviceImageView.setImageBitmap(b);
                                } else {
                                    deviceImageView.setImageResource(AppUtils.getDeviceDefaultImg());
                                }
                            } catch (Exception e) {
                                deviceImageView.setImageResource(AppUtils.getDeviceDefaultImg());
                            }
                        } else {
                            // Clears the key when the cached file is gone, so later binds go
                            // straight to the default image without another lookup.
                            CachePreferences.getInstance().putString("phoneImg", null);
                            deviceImageView.setImageResource(AppUtils.getDeviceDefaultImg());
                        }
                    } else {
                        deviceImageView.setImageResource(AppUtils.getDeviceDefaultImg());
                    }
                }
            } else {
                DownloadOption option = new DownloadOption();

                // When e_2.c(context) is true the dark placeholder is used for both loading and
                // failure, otherwise the light one.
                if (androidx.collection.e_2.c(context)) {
                    option.setLoadingImage(R.drawable.space_service_mine_phone_default_img_dark);
                    option.setFailImage(R.drawable.space_service_mine_phone_default_img_dark);
                } else {
                    option.setLoadingImage(R.drawable.space_service_mine_phone_default_img);
                    option.setFailImage(R.drawable.space_service_mine_phone_default_img);
                }
                // Rounds the loaded image with a 6dp radius.
                option.setRadio(this.getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp6));
                NetImageLoader.displayWithCallback(context, imageUrl, deviceImageView, option);
                // The URL is stored right after the load is requested, whether or not it succeeds,
                // so a later bind without a URL can try the cached file.
                CachePreferences.getInstance().putString("phoneImg", imageUrl);
            }
            //处理手机型号
            String phoneModel = getDeviceName();
            int dimens;
            // Screen-size type 0 caps the model name at 72dp and any other type at 160dp,
            // replacing the cap set in the constructor.
            if (sizeType == 0) {
                dimens = com.vivo.space.lib.R.dimen.dp72;
            } else {
                dimens = com.vivo.space.lib.R.dimen.dp160;
            }
            phoneBrandView.setMaxWidth(context.getResources().getDimensionPixelOffset(dimens));
            phoneBrandView.setText(phoneModel);
            // 分享入口开关，默认开启分享入口
            boolean shareSwitchEnable = ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.SHARE_SWITCH", true);
            x_2.c("showShareEnter shareSwitchEnable = ", "ServiceMyPhoneViewHolder", shareSwitchEnable);
            if (!shareSwitchEnable) {
                shareLayout.setVisibility(View.GONE);
            } else {
                // A missing helper, a missing LiveData or a null value all count as no data; only
                // Boolean.TRUE counts as data.
                boolean hasData = shareCallback != null && shareCallback.showLiveData() != null && Boolean.TRUE.equals(shareCallback.showLiveData().getValue());
                com.davemorrissey.labs.subscaleview.decoder.a_2.b("ServiceMyPhoneViewHolder", androidx.preference.g_2.a("showShareEnter hasData = ", " mIsBranotroRegister = ", hasData), isRegistered);

                // Share shows only for a registered device with share data, and the result is
                // stored on the item as well as applied to the view.
                final boolean visible = isRegistered && hasData;
                shareLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (deviceInfo != null) {
                    deviceInfo.setShareVisible(visible);
                }
            }

            //推荐入口
            if (DeviceUtils.isSpecialDevice()) {
                recommendLayout.setVisibility(View.GONE);
            } else if (deviceInfo.getRecommendImageUrl() == null || deviceInfo.getRecommendContent() == null) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
                ///图片
                ForumImageLoader.getInstance().displayImage(context, deviceInfo.getRecommendImageUrl(), recommendImageView, ServiceGlideOption.OPTION.SERVICE_OPTIONS_FIVE_DARK);
                ///文案
                String content = deviceInfo.getRecommendContent();
                recommendTextView.setText(content);
            }

            // 根据电子保卡注册状态展示不同内容
            if (isRegistered) {
                // Registered path: the activate button and its badge go away, and the buy layout
                // starts hidden until a care product parses.
                activateButton.setVisibility(View.GONE);
                // A reused holder may carry the badge attached during an earlier unregistered
                // bind, so it is detached here.
                com.torviria.widget.vbadgedrawable.VBadgeDrawable badgeDrawable = com.torviria.widget.vbadgedrawable.VBadgeUtils.getBadgeDrawable(Gravity.TOP | Gravity.END, activateButton);
                if (badgeDrawable != null) {
                    com.torviria.widget.vbadgedrawable.VBadgeUtils.detachBadgeDrawable(1, activateButton, badgeDrawable);
                }
                buyLayout.setVisibility(View.GONE);

                // The duration text from the service is shown above the warranty date when present
                // and hidden when empty.
                String warrantyDesc = "";
                if (branotroService != null) {
                    warrantyDesc = branotroService.getSpString("com.vivo.space.spkey.BRANOTRO_DURATION_DESC");
                }
                if (!TextUtils.isEmpty(warrantyDesc)) {
                    deviceAccompanyView.setText(warrantyDesc);
                    deviceAccompanyView.setVisibility(View.VISIBLE);
                } else {
                    deviceAccompanyView.setVisibility(View.GONE);
                }
                warrantyTimeView.setVisibility(View.VISIBLE);

                // All three values keep their defaults, false or empty, when the service is null.
                boolean isDue = false;
                boolean isDueSpkey = false;
                String expireTime = "";
                if (branotroService != null) {
                    isDue = branotroService.getSpBoolean("com.vivo.space.spkey.BRANOTRO_DUE_FLAG");
                    expireTime = branotroService.getSpString("com.vivo.space.spkey.BRANOTRO_EXPIRE_FORMAT_TIME");
                    isDueSpkey = branotroService.getSpBoolean("com.vivo.space.spkey.BRANOTRO_DUE_RESPONSE");
                }
                com.davemorrissey.labs.subscaleview.decoder.a_2.b("ServiceMyPhoneViewHolder",
                        new StringBuilder("showBranotroTime() isDue=").append(isDue).append(" expireTime = ")
                                .append(expireTime).append(" isDueResponse = "), isDueSpkey);
                // Order of precedence: the due flag shows out-of-date; otherwise a non-empty
                // expiry time shows the due-to text; otherwise the stored due response decides
                // between out-of-date and hiding the line.
                if (isDue) {
                    warrantyTimeView.setText(context.getResources().getString(R.string.space_service_we_out_of_date));
                } else if (!TextUtils.isEmpty(expireTime)) {
                    warrantyTimeView.setText(context.getString(R.string.space_service_ew_due_to, expireTime));
                } else {
                    x_2.c("showBranotroTime() isDueResponse ", "ServiceMyPhoneViewHolder", isDueSpkey);
                    if (isDueSpkey) {
                        warrantyTimeView.setText(context.getResources().getString(R.string.space_service_we_out_of_date));
                    } else {
                        warrantyTimeView.setVisibility(View.GONE);
                    }
                }

                // The care-product entry is offered only while the user has not closed it;
                // otherwise buyLayout stays hidden from above.
                if (!LibPreferences.getInstance().isCareProductClosed()) {
                    if (branotroService == null) {
                        buyLayout.setVisibility(View.GONE);
                    } else {
                        // The product is stored as JSON under a service preference key; an empty
                        // value keeps the entry hidden.
                        String itemJson = branotroService.getSpString("com.vivo.space.spkey.BRANOTRO_CARE_PRODUCT_INFO");
                        if (TextUtils.isEmpty(itemJson)) {
                            buyLayout.setVisibility(View.GONE);
                        } else {
                            String branotroIconUrl = null;
                            String branotroPrice = null;
                            String branotroDesc = null;
                            int buyNotifyNum = 0;
                            boolean parsed = false;
                            try {
                                // Gson returns null for a JSON "null" and throws for malformed
                                // input; both cases keep buyLayout hidden and leave parsed false.
                                CareSpuInfoDto item = new Gson().fromJson(itemJson, CareSpuInfoDto.class);
                                if (item == null) {
                                    buyLayout.setVisibility(View.GONE);
                                } else {
                                    branotroIconUrl = item.getProductIconUrl();
                                    productName = TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName();
                                    // A missing sale price leaves branotroPrice null, so the title
                                    // later falls back to the product name alone.
                                    branotroPrice = item.getSalePrice() == null ? null
                                            : com.vivo.space.utils.DeviceUtils.formatPrice(item.getSalePrice().floatValue());
                                    branotroDesc = item.getCareOperateDesc();
                                    buyNotifyNum = branotroService.getServiceFreeNum();
                                    // 赋值全局变量，提供给查看/购买/领取保修卡的点击事件使用
                                    productCode = item.getProductCode();
                                    // A missing status code becomes 0, which onClick reports as a
                                    // purchase rather than a free claim.
                                    warrantyStatus = item.getProductStatusCode() == null ? 0 : item.getProductStatusCode();
                                    parsed = true;
                                }
                            } catch (Exception e) {
                                LogUtils.info("ServiceMyPhoneViewHolder", "handleBuyAndActivateButton ex = " + e.getMessage());
                                buyLayout.setVisibility(View.GONE);
                            }
                            // Only a complete parse shows the entry, so a partial or failed parse
                            // never shows half-filled views.
                            if (parsed) {
                                buyLayout.setVisibility(View.VISIBLE);
                                // The default care icon serves as the loading image, and it is set
                                // directly when no icon URL is given.
                                if (!TextUtils.isEmpty(branotroIconUrl)) {
                                    DownloadOption option = new DownloadOption();
                                    option.setLoadingImage(com.vivo.space.component.R.drawable.space_component_care_product_icon_default);
                                    NetImageLoader.displayWithCallback(context, branotroIconUrl, productIconView, option);
                                } else {
                                    this.productIconView.setImageResource(com.vivo.space.component.R.drawable.space_component_care_product_icon_default);
                                }

                                String title;
                                if (productName == null) {
                                    productName = "";
                                }
                                // With a price, name and price are both passed to the
                                // warranty_service_take string; without one the title is just the
                                // name, which is "" when the product had none.
                                if (!TextUtils.isEmpty(branotroPrice)) {
                                    title = String.format(context.getResources().getString(R.string.space_service_warranty_service_take), productName, branotroPrice);
                                } else {
                                    title = productName;
                                }
                                productTitleView.setText(title);

                                // With no description the button is INVISIBLE rather than GONE, so
                                // it still takes its place in the layout.
                                if (!TextUtils.isEmpty(branotroDesc)) {
                                    buyButton.N(branotroDesc);
                                    buyButton.setVisibility(View.VISIBLE);
                                } else {
                                    buyButton.setVisibility(View.INVISIBLE);
                                }

                                // A positive free-service count shows a badge on the buy button;
                                // the badge is created and attached only once, and later binds
                                // reuse it and only pass the new count to y.
                                if (buyNotifyNum > 0) {
                                    com.torviria.widget.vbadgedrawable.VBadgeDrawable buyBadge = com.torviria.widget.vbadgedrawable.VBadgeUtils.getBadgeDrawable(Gravity.TOP | Gravity.END, buyButton);
                                    if (buyBadge == null) {
                                        buyBadge = com.torviria.widget.vbadgedrawable.VBadgeUtils.createBadgeDrawable(10, getContext());
                                        buyBadge.q(context.getResources().getColor(R.color.space_service_color_ffff2f2f));
                                        buyBadge.r();
                                        if (buyButton.getParent() instanceof ViewGroup) {
                                            com.torviria.widget.vbadgedrawable.VBadgeUtils.attachBadgeDrawable(1, buyButton,
                                                    (ViewGroup) buyButton.getParent(), buyBadge);
                                        }
                                    }
                                    buyBadge.y(buyNotifyNum);
                                } else {
                                    // A zero or negative count removes any badge left from an
                                    // earlier bind.
                                    com.torviria.widget.vbadgedrawable.VBadgeDrawable buyBadge = com.torviria.widget.vbadgedrawable.VBadgeUtils.getBadgeDrawable(Gravity.TOP | Gravity.END, buyButton);
                                    if (buyBadge != null) {
                                        com.torviria.widget.vbadgedrawable.VBadgeUtils.detachBadgeDrawable(0, buyButton, buyBadge);
                                    }
                                }

                                // Screen types 3 and 2 allow the button text 400dp; other types
                                // allow 180dp, and it is kept to one ellipsized line.
                                int button_xsw = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
                                if (button_xsw == 3 || button_xsw == 2) {
                                    buyButton.r().setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp400));
                                } else {
                                    buyButton.r().setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp180));
                                }
                                buyButton.r().setEllipsize(TextUtils.TruncateAt.END);
                                buyButton.r().setMaxLines(1);
                                // The buy button shares onClick with the buy layout, and both ids
                                // lead to the same purchase or claim flow.
                                buyButton.setOnClickListener(this);
                                buyButton.setPadding(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10),
                                        context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp2_5),
                                        context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10),
                                        context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp2_5));
                            }
                        }
                    }
                }
            } else {
                // Unregistered path: warranty date and buy entry are hidden, and the activate
                // button shows with a badge whose count is always 1.
                buyLayout.setVisibility(View.GONE);
                warrantyTimeView.setVisibility(View.GONE);
                activateButton.setVisibility(View.VISIBLE);
                activateButton.setClipToPadding(false);
                com.torviria.widget.vbadgedrawable.VBadgeDrawable badgeDrawable = com.torviria.widget.vbadgedrawable.VBadgeUtils.getBadgeDrawable(Gravity.TOP | Gravity.END, activateButton);
                // The badge is created and attached only when none is present, so repeated binds
                // do not stack badges.
                if (badgeDrawable == null) {
                    badgeDrawable = com.torviria.widget.vbadgedrawable.VBadgeUtils.createBadgeDrawable(10, getContext());
                    badgeDrawable.q(context.getResources().getColor(R.color.space_service_color_ffff2f2f));
                    badgeDrawable.r();
                    if (activateButton.getParent() instanceof ViewGroup) {
                        com.torviria.widget.vbadgedrawable.VBadgeUtils.attachBadgeDrawable(1, activateButton,
                                (ViewGroup) activateButton.getParent(), badgeDrawable);
                    }
                }
                badgeDrawable.y(1);
                // Sets the same name already set above, and the accompany line shows the
                // unregistered tip instead of a duration.
                phoneBrandView.setText(getDeviceName());
                deviceAccompanyView.setText(R.string.space_service_unregister_tips);
                deviceAccompanyView.setVisibility(View.VISIBLE);
                // A logged-in user sees the plain activate text; others see the login-and-activate
                // text, because the target page needs an account.
                if (LoginHelper.getInstance().isLogin()) {
                    activateButton.N(BaseApplication.getApp().getString(R.string.space_service_ew));
                } else {
                    activateButton.N(BaseApplication.getApp().getString(R.string.space_service_login_and_ew));
                }
                activateButton.r().setEllipsize(TextUtils.TruncateAt.END);
                activateButton.r().setMaxLines(1);
            }

            // Business type and data come from service preferences and stay empty without a
            // service; the type alone decides the style flag.
            String bizkey = "";
            String bizData = "";
            if (branotroService != null) {
                bizkey = branotroService.getSpString("com.vivo.space.spkey.BIZTYPE");
                bizData = branotroService.getSpString("com.vivo.space.spkey.BIZDATA");
            }
            boolean isKingBiz = ServiceCommonUtil.isKingStyle(bizkey);
            // The four theme methods are protected and take the style flag, but the versions in
            // this class never read it.
            setTextTheme(isKingBiz);
            setCardTheme(isKingBiz);
            setShareEnterTheme(isKingBiz);
            setBuyButtonTheme(isKingBiz);
            // Night mode here is read from the resources configuration, while the theme methods
            // read it from the context.
            boolean isNightMode = LibExtendHelper.isNightMode(context.getResources().getConfiguration());
            LibExtendHelper.setNightMode(0, recommendLayout);
            if (isNightMode) {
                recommendLayout.setBlurRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
            } else {
                recommendLayout.setBlurRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
            }
            // Gets the business data as well as the flag, though the version in this class just
            // hides the count view.
            hideHonorNum(bizData, isKingBiz);
        }
        // These calls run for any payload type, including the case where the item block above was
        // skipped.
        TouchFeedbackUtils.attachTouchFeedback(0.3F, false, 1, 1, allDevicesView, allDevicesArrowView);
        FontScaleUtils.limitTextView(activateButton.r(), 3);
        buyButton.applyBrandColor();
    }

    /**
     * Colors the model, accompany and warranty text and the activate button for dark or light
     * mode; a gold theme swaps the blue accent for a gold one. It also hides blurView and picks
     * the share icon for the current mode.
     */
    protected void setShareEnterTheme(boolean key) {
        Context context = this.context;
        boolean isDarkMode = LibExtendHelper.isContextNightMode(context);
        LibExtendHelper.setNightMode(0, phoneBrandView);
        LibExtendHelper.setNightMode(0, deviceAccompanyView);
        LibExtendHelper.setNightMode(0, warrantyTimeView);
        LibExtendHelper.setNightMode(0, activateButton);
        if (isDarkMode) {
            phoneBrandView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            deviceAccompanyView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            warrantyTimeView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_73ffffff));
            if (DeviceUtils.isGoldTheme()) {
                activateButton.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
            } else {
                activateButton.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
            }
        } else {
            phoneBrandView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.black));
            deviceAccompanyView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.black));
            warrantyTimeView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_666666));
            if (DeviceUtils.isGoldTheme()) {
                activateButton.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
            } else {
                activateButton.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
            }
        }
        blurView.setVisibility(View.GONE);
        LogUtils.info("ServiceMyPhoneViewHolder", "setShareEnterShowThemeStyle");
        LibExtendHelper.setNightMode(0, shareImageView);
        if (LibExtendHelper.isContextNightMode(context)) {
            shareImageView.setImageResource(R.drawable.space_service_all_device_share_dark);
        } else {
            shareImageView.setImageResource(R.drawable.space_service_all_device_share);
        }
    }

    /**
     * Enables the card stroke, passes the dark or white 12dp card drawable to setCornerRadius, and
     * hides both the animated and the static background views, so this base card is always plain.
     */
    protected void setCardTheme(boolean key) {
        boolean isDarkMode = LibExtendHelper.isContextNightMode(context);
        SpaceConstraintLayout noSaveCardLayout = this.cardLayout;
        LibExtendHelper.setNightMode(0, noSaveCardLayout);
        noSaveCardLayout.setStrokeEnabled(true);
        if (isDarkMode) {
            noSaveCardLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg);
        } else {
            noSaveCardLayout.setCornerRadius(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
        }
        cardPagView.setVisibility(View.GONE);
        cardBgView.setVisibility(View.GONE);
    }

    /**
     * Colors the title, count and all-devices text, with null checks around each view, then builds
     * the arrow icon from a font symbol. The symbol uses a 10sp base size, separate light and dark
     * alphas from integer resources, and separate light and dark arrow drawables.
     */
    protected void setTextTheme(boolean key) {
        LibExtendHelper.setNightMode(0, titleView);
        LibExtendHelper.setNightMode(0, deviceNumView);
        LibExtendHelper.setNightMode(0, allDevicesView);
        LibExtendHelper.setNightMode(0, allDevicesArrowView);
        if (LibExtendHelper.isContextNightMode(this.context)) {
            if (titleView != null) {
                titleView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            }
            if (deviceNumView != null) {
                deviceNumView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_80ffffff));
            }
            if (allDevicesView != null) {
                allDevicesView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_99ffffff));
            }
        } else {
            if (titleView != null) {
                titleView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.black));
            }
            if (deviceNumView != null) {
                deviceNumView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_333333));
            }
            if (allDevicesView != null) {
                allDevicesView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_333333));
            }
        }

        //图标
        SymbolConfig config = new SymbolConfig();
        // The symbol code point comes from a string resource, and the alpha and weight come from
        // integer resources, so changing the icon needs no code change.
        config.setSymbolUnicode(BaseApplication.getApp().getResources().getString(com.vivo.space.lib.R.string.space_lib_sym_code_103528));
        int nNonLinearFontDefaultSize = this.context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10);
        // The nested k1_2 and c_2 calls take the config, the 10sp size and the weight resource,
        // and their result supplies the light alpha resource.
        config.setLightAlpha(k1_2.a(androidx.collection.c_2.a(config,
                        nNonLinearFontDefaultSize), com.vivo.space.lib.R.integer.space_lib_sym_weight_500, config)
                .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20));
        config.setDarkAlpha(BaseApplication.getApp().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_40));
        config.setLightShade(R.drawable.space_service_mine_right_arrow);
        config.setDarkShade(R.drawable.space_service_mine_level_arrow_dark);
        allDevicesArrowView.setImageDrawable(SymbolUtils.getFontSymbolDrawable(
                context, config));
    }

    /**
     * Each click is reported first and then opens a page; the activate check is a separate if, but
     * its id matches none of the later branches, so a click takes exactly one path.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.activate_btn) {
            reportClick2("activate");
            openBranotroActivity("", false);
        }
        if (v.getId() == R.id.ew_product_buy_layout || v.getId() == R.id.ew_product_buy_btn) {
            // Ignores buy taps until a care product has been parsed in onBind.
            if (TextUtils.isEmpty(productCode)) {
                return;
            }
            // Status 1 reports "get" and opens the page in take-free mode; any other status
            // reports "buy".
            boolean isFree = (warrantyStatus == 1);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("product_code", productCode);
            hashMap.put("product_name", productName);
            hashMap.put("status", isFree ? "get" : "buy");
            VivoDataReportUtils.reportEvent(1, "012|013|01|077", hashMap);
            openBranotroActivity(String.valueOf(productCode), isFree);
        } else if (v.getId() == R.id.device_base_layout) {
            if (isRegistered) {
                reportClick2("phone");
            } else {
                reportClick2("activate");
            }
            openBranotroActivity("", false);
        } else if (v.getId() == R.id.recommend_layout) { //热门推荐
            // Opens the recommendation by its jump type and URL, then reports content, id, URL,
            // type and a fixed position of "3".
            if (deviceInfo != null) {
                String jumpUrl = deviceInfo.getRecommendJumpUrl();
                int type = deviceInfo.getRecommendJumpType();
                //打开跳转链接
                recommendHelper.startServiceWithOptions(type, jumpUrl, false);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("content", deviceInfo.getRecommendContent());
                hashMap.put("id", String.valueOf(deviceInfo.getRecommendId()));
                hashMap.put("url", deviceInfo.getRecommendJumpUrl());
                hashMap.put("position", "3");
                hashMap.put("type", String.valueOf(deviceInfo.getRecommendJumpType()));
                VivoDataReportUtils.reportEvent(1, "012|014|01|077", hashMap);
            }
        } else if (v.getId() == R.id.iv_share_phone || v.getId() == R.id.layout_share) {
            // Shares using the same name logic as the card, so the shared name matches what is
            // shown.
            if (shareCallback != null) {
                shareCallback.shareWithDeviceName(getDeviceName());
            }
        } else if (v.getId() == R.id.all_devices_tv
                || v.getId() == R.id.all_devices_arrow_iv) {
            // Sends the device list the image URL when there is one, else the default image
            // resource id, plus the display name.
            reportClick2("all_phone");
            Intent intent = new Intent(this.getContext(), PersonalDeviceActivity.class);
            if (!TextUtils.isEmpty(deviceInfo.getImageUrl())) {
                intent.putExtra("com.vivo.space.ikey.PERSONAL_DEVICE_IMAGE_URL", deviceInfo.getImageUrl());
            } else {
                intent.putExtra("com.vivo.space.ikey.PERSONAL_DEVICE_IMAGE_DEFAULT_RES", AppUtils.getDeviceDefaultImg());
            }
            intent.putExtra("com.vivo.space.ikey.PERSONAL_DEVICE_NAME", getDeviceName());
            this.getContext().startActivity(intent);
        }
    }

    /**
     * URL-decodes the item's encoded name as UTF-8; an empty result or any exception while
     * decoding falls back to getPhoneModel, so the card always gets some name.
     */
    private String getDeviceName() {
        String deviceName = "";
        try {
            deviceName = URLDecoder.decode(deviceInfo.getEncodedDeviceName(), "UTF-8");
            if (TextUtils.isEmpty(deviceName)) {
                return getPhoneModel();
            }
        } catch (Exception e) {
            LogUtils.info("ServiceMyPhoneViewHolder", "deviceName ex=" + e.getMessage());
            deviceName = getPhoneModel();
        }
        return deviceName;
    }

    /**
     * Opens the warranty page with a fixed stat source of "2" and the from-service flag; a null or
     * empty id is sent as "" and isFree sets take-free mode.
     */
    private void openBranotroActivity(String branotroId, boolean isFree) {
        RouterHelper.getInstance().build("/branotro/branotro_activity")
                .withString("statSource", "2")
                .withBoolean("is_from_service", true)
                .withString("serviceId", TextUtils.isEmpty(branotroId) ? "" : branotroId)
                .withBoolean("isTakeFree", isFree)
                .navigation(context);
    }

    /**
     * 获取机型，靠名字模糊处理好看
     */
    public static String getPhoneModel() {
        // Builds the display model from DeviceUtils.getModel(). It drops the brand text,
        // strips CJK characters from the last word, drops a lone trailing "A"/"a", and then puts
        // the brand back in front. An empty or null model is returned unchanged, with no brand
        // added. Example: a model of brand + " X9 Pro中文" gives brand + " X9 Pro".
        String originModePhone = DeviceUtils.getModel();
        // Returns the null or empty model as is, with no brand added.
        if (TextUtils.isEmpty(originModePhone)) {
            return originModePhone;
        }
        LogUtils.info("ServiceMyPhoneViewHolder",
                "modifyPhone before model = " + originModePhone);

        // A fixed brand string is used, swapped for the alternate one when DeviceUtils reports the
        // other device family.
        String mPhoneBrand = "Acme";
        if (DeviceUtils.isIqoo()) {
            mPhoneBrand = "Zenith";
        }
        // replace removes every occurrence of the brand, not just a leading one, before trimming.
        String onlyModePhone = originModePhone.replace(mPhoneBrand, "").trim();
        // Splitting on a single space means double spaces produce empty tokens, which count toward
        // the word count.
        String[] pathItems = onlyModePhone.split(" ");
        if (pathItems != null && pathItems.length > 1) {
            String lastItem = pathItems[pathItems.length - 1];

            //如果最后一个存在去除汉字部分，比如改名后的信息
            if (pathItems.length == 2 || pathItems.length == 3) {
                String chineseNickName = lastItem;
                // Removes every occurrence of the last word's text; the cleaned word is appended
                // back below.
                onlyModePhone = onlyModePhone.replace(chineseNickName, "");
                try {
                    Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
                    Matcher matcher = pattern.matcher(lastItem);
                    if (matcher.find()) {
                        int start = matcher.start();
                        int end = -1;
                        // The backward scan finds the last CJK character but uses strict
                        // comparisons, so characters exactly at either end of the range are missed
                        // there; if none is found, end falls back to start and only the first
                        // match is removed.
                        for (int i = lastItem.length() - 1; i >= 0; i--) {
                            String word = lastItem.substring(i, i + 1);
                            if (word.compareTo("\u4E00") > 0
                                    && word.compareTo("\u9FA5") < 0) {
                                end = i;
                                break;
                            }
                        }
                        if (end == -1) {
                            end = start;
                        }
                        // Removes the span from the first to the last CJK character inclusive;
                        // "Pro中文" becomes "Pro".
                        chineseNickName = chineseNickName.replace(
                                chineseNickName.substring(start, end + 1), "");
                    }
                } catch (Exception e) {
                    LogUtils.error("ServiceMyPhoneViewHolder", "delectChinese error", e);
                }
                // The removal above left a trailing space, so appending the cleaned word rebuilds
                // "X9 Pro"; the string is split again for the suffix check.
                onlyModePhone += chineseNickName.trim();
                pathItems = onlyModePhone.split(" ");
            }
        }

        if (pathItems != null && pathItems.length > 1) {
            String lastItem = pathItems[pathItems.length - 1];

            //末尾有a字母或机型只有一个加a字母的，都去除处理下
            if (!TextUtils.isEmpty(lastItem) && lastItem.length() == 1 &&
                    (lastItem.endsWith("A") || lastItem.endsWith("a"))) {
                onlyModePhone = onlyModePhone.substring(0, onlyModePhone.lastIndexOf(lastItem)).trim();
            }
        } else if (pathItems.length == 1) {
            if (pathItems[0].endsWith("A") || pathItems[0].endsWith("a")) {
                String lastItem = pathItems[0];
                onlyModePhone = androidx.core.content.a_2.a(1, 0, lastItem);
            }
        }

        // The brand is always put back with a space, so a model made only of the brand text yields
        // the brand followed by a trailing space.
        String showModel =  mPhoneBrand + " " + onlyModePhone;
        ConcatLog.info("modifyPhone after showModel = ", showModel, "ServiceMyPhoneViewHolder");
        return showModel;
    }

    /**
     * Reports a click with its position tag under one fixed event id; callers pass "activate",
     * "phone" or "all_phone".
     */
    private static void reportClick2(String clickPos) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("clickPos", clickPos);
        LogUtils.info("ServiceMyPhoneViewHolder", "reportClick() hashMap=" + hashMap);
        VivoDataReportUtils.reportEvent(1 , "012|011|01|077", hashMap);
    }

    /**
     * Sets the buy-layout background, product title color and button text color for dark or light
     * mode; a gold theme swaps the button accent to gold.
     */
    protected void setBuyButtonTheme(boolean key) {
        LibExtendHelper.setNightMode(0, buyLayout);
        LibExtendHelper.setNightMode(0, productTitleView);
        LibExtendHelper.setNightMode(0, buyButton);
        Context context = this.context;
        if (LibExtendHelper.isContextNightMode(context)) {
            buyLayout.setBlurRadius(R.drawable.space_service_ew_product_bg_dark);
            productTitleView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            buyButton.O(context.getResources().getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            if (DeviceUtils.isGoldTheme()) {
                buyButton.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
            } else {
                buyButton.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
            }
        } else {
            buyLayout.setBlurRadius(com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_8_bg);
            productTitleView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_000000));
            buyButton.O(context.getResources().getColor(com.vivo.space.lib.R.color.white));
            if (DeviceUtils.isGoldTheme()) {
                buyButton.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
            } else {
                buyButton.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
            }
        }
    }

    /**
     * Always hides the count view in this class, whatever the arguments.
     */
    protected void hideHonorNum(String bizData, boolean key) {
        honorOfKingNumView.setVisibility(View.GONE);
    }

    /**
     * createViewHolder returns ServiceThemeMyPhoneViewHolder, not this class. getDataClass matches the
     * instanceof check in onBind.
     */
    public final static class ViewHolderCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        /**
         * Share helper handed to each holder this creator makes; it may be null.
         */
        private EwDeviceShareHelper callback;

        public ViewHolderCreator(EwDeviceShareHelper ewShareHelperBase) {
            this.callback = ewShareHelperBase;
        }

        @Override
        public final Class getPayloadClass() {
            return ListItemUIBean.class;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // The parent is used only for layout params and the view is not attached, because
            // RecyclerView adds holder views itself.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_service_mine_phone_item, parent, false);
            return new ServiceThemeMyPhoneViewHolder(view, callback);
        }
    }

    /**
     * These three fields are the care-product icon, title and button that onBind fills after a
     * successful parse.
     */
    protected ImageView productIconView; //保障产品Icon
    protected TextView productTitleView; //保障产品标题
    protected SpaceVButton buyButton; //获取保障/立即购买的按钮
}
