/*
 * Binds the header card at the top of a service screen's list. The card holds the avatar, name,
 * account line, member flag and medal badge, plus tiles for favourites, points, coupons, allowance
 * and a wallet entry. The constructor looks up every view once, shows or hides the shop tiles from
 * ShopActivationHelper, sizes the top spacer and makes this holder the click listener. Each onBind
 * recomputes padding and icon sizes for the current screen. It then fills the logged-in state from
 * a StoreInfoUIBean through initPersonalInfo, or resets to the logged-out state through
 * bindUnlogin, and reapplies night-mode colours. Clicks open pages directly or through LoginHelper
 * by method name, most end in a trace report, and a static PositionListener set by HeaderCreator
 * is shared by every holder.
 */
package com.vivo.space.service.ui.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.col._2sl.n3_2;
import com.evmerel.account.base.BBKAccountManager;
import com.torviria.core.utils.VViewUtils;
import com.vivo.push.a0_2;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.service.R;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServicePreferences;
import com.vivo.space.utils.CommonStartHelper;

import account2.LoginHelper;
import account2.UserInfoManager;
import bridge.BridgeCenter;
import app.callback2.PositionListener;
import app.componentutil.ComponentCommonUtil;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import route.RouterHelper;
import app.screen.ScreenSizeUtil;
import shop.activation.ShopActivationHelper;
import app.stats.VivoDataReportUtils;
import app.symbol.DrawableBuilder;
import app.symbol.VectorUtils;
import numeric.NumericUtils;
import app.anim.TorviRiaUtils;
import app.home.uibean.StoreInfoUIBean;
import app.util.AppUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ServiceHeaderViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    private ConstraintLayout authLoginArea;
    /**
     * Index from the most recent onBind; it stays -1 until the first bind and is the value handed
     * to callback2.
     */
    private int position = -1;
    /**
     * Set only when onBind receives a StoreInfoUIBean, so it is null before that; bindUnlogin does
     * not clear it, so an earlier bean stays here after a logged-out bind.
     */
    private StoreInfoUIBean userInfo;
    private TextView usernameTv;
    private TextView accountIdTv;
    private TextView pointsTv;
    private TextView gulijinTv;
    private TextView couponCountTv;
    private ConstraintLayout authUnloginArea;

    private SpaceImageView favCountUnloginIv;
    private SpaceImageView pointsUnloginIv;
    private SpaceImageView couponUnloginIv;
    private SpaceImageView gulijinUnloginIv;
    private SpaceImageView avatarView;
    private TextView favCountTv;
    private TextView unloginTipUpTv; // 未登录时提示
    private TextView unloginTipDownTv; // 未登录时提示
    private ImageView vivoFlagIv;
    private ImageView vivoBadgeIv;
    private Flow flowFlagBadge;
    private LinearLayout headDownAuthLayout;
    private LinearLayout gulijinLayout;
    private TextView gulijinTextTv;
    private TextView pointsTextTv;
    private TextView couponTextTv;
    private TextView favTextTv;
    private View spaceView;
    /**
     * Static, so a single listener serves every header holder; each HeaderCreator constructor
     * overwrites it, and only onClick checks it for null.
     */
    private static PositionListener callback2;
    private LinearLayout walletLayout;
    private SpaceImageView walletIv;
    private TextView walletTextTv;

    public ServiceHeaderViewHolder(final View itemView) {
        super(itemView);
        ConstraintLayout headUpLayout = itemView.findViewById(R.id.layout_head_up);
        spaceView = itemView.findViewById(R.id.space_view);
        avatarView = (SpaceImageView) itemView.findViewById(R.id.service_head);
        usernameTv = (TextView) itemView.findViewById(R.id.sercvice_username);
        unloginTipUpTv = (TextView) itemView.findViewById(R.id.tv_unlogin_tip_up);
        unloginTipDownTv = (TextView) itemView.findViewById(R.id.tv_unlogin_tip_down);
        vivoFlagIv = (ImageView) itemView.findViewById(R.id.vivo_flag);
        vivoBadgeIv = (ImageView) itemView.findViewById(R.id.vivo_badge);
        flowFlagBadge = (Flow) itemView.findViewById(R.id.flow_flag_badge);
        accountIdTv = (TextView) itemView.findViewById(R.id.account_id_tv);
        pointsTv = (TextView) itemView.findViewById(R.id.tv_points);
        gulijinTv = (TextView) itemView.findViewById(R.id.tv_gulijin);
        couponCountTv = (TextView) itemView.findViewById(R.id.tv_coupon_count);
        headDownAuthLayout = (LinearLayout) itemView.findViewById(R.id.ll_head_down_auth);
        authLoginArea = (ConstraintLayout) itemView.findViewById(R.id.auth_header_left_login);
        authUnloginArea = (ConstraintLayout) itemView.findViewById(R.id.auth_header_left_unlogin);
        LinearLayout collectLayout = (LinearLayout) itemView.findViewById(R.id.ll_collect);
        LinearLayout jifenLayout = (LinearLayout) itemView.findViewById(R.id.ll_jifen);
        LinearLayout couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
        gulijinLayout = (LinearLayout) itemView.findViewById(R.id.ll_gulijin);
        favCountTv = (TextView) itemView.findViewById(R.id.tv_fav_count);
        favCountUnloginIv = (SpaceImageView) itemView.findViewById(R.id.tv_fav_count_unlogin);
        pointsUnloginIv = (SpaceImageView) itemView.findViewById(R.id.tv_points_unlogin);
        couponUnloginIv = (SpaceImageView) itemView.findViewById(R.id.tv_coupon_count_unlogin);
        gulijinUnloginIv = (SpaceImageView) itemView.findViewById(R.id.tv_gulijin_unlogin);
        authUnloginArea.setOnClickListener(this);
        gulijinTextTv = (TextView) itemView.findViewById(R.id.tv_gulijin_text);
        pointsTextTv = (TextView) itemView.findViewById(R.id.tv_points_text);
        couponTextTv = (TextView) itemView.findViewById(R.id.tv_coupon_text);
        favTextTv = (TextView) itemView.findViewById(R.id.tv_fav_text);
        walletLayout = itemView.findViewById(R.id.ll_wallet);
        walletIv = itemView.findViewById(R.id.iv_wallet);
        walletTextTv = itemView.findViewById(R.id.tv_wallet_text);
        SpaceConstraintLayout usernameArea = itemView.findViewById(R.id.username_account_id_area);

        // Tile labels and counts share one font-size restriction through FontSizeUtil, with limit
        // 5 as given; the name and account lines are not in this list.
        ArrayList<TextView> fontSizeTvList = new ArrayList<>();
        fontSizeTvList.add(gulijinTextTv);
        fontSizeTvList.add(pointsTextTv);
        fontSizeTvList.add(couponTextTv);
        fontSizeTvList.add(favTextTv);
        fontSizeTvList.add(walletTextTv);
        fontSizeTvList.add(favCountTv);
        fontSizeTvList.add(pointsTv);
        fontSizeTvList.add(couponCountTv);
        fontSizeTvList.add(gulijinTv);
        FontSizeUtil.restrictFontSize(getContext(), fontSizeTvList, 5);

        // The favourites, points, coupons and allowance tiles follow the shop setting together,
        // though the bind paths may later hide the allowance tile again.
        if (!ShopActivationHelper.getInstance().getSettingValue()) {
            collectLayout.setVisibility(View.GONE);
            jifenLayout.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
            gulijinLayout.setVisibility(View.GONE);
        } else {
            collectLayout.setVisibility(View.VISIBLE);
            jifenLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);
            gulijinLayout.setVisibility(View.VISIBLE);
        }
        // The wallet tile needs both the shop setting and an app that can handle the wallet deep
        // link. Its exposure event is reported here when the holder is created, not on each bind.
        if (ShopActivationHelper.getInstance().getSettingValue()
                && ServiceCommonUtil.canHandleWalletDeepLink(getContext())) {
            walletLayout.setVisibility(View.VISIBLE);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "012|025|02|077", null);
        } else {
            walletLayout.setVisibility(View.GONE);
        }
        // Every clickable area shares this listener, and onClick tells them apart by view id; the
        // logged-out area was wired a few lines above.
        avatarView.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        jifenLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        gulijinLayout.setOnClickListener(this);
        vivoFlagIv.setOnClickListener(this);
        vivoBadgeIv.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        usernameArea.setOnClickListener(this);

        //更新头像占位区域高度，比如刘海屏幕等
        int statusBarHeight = AppInfoUtils.getStatusBarHeight(getContext());
        // The cast assumes the spacer sits in a LinearLayout. Its height becomes the toolbar
        // height plus the status bar height, for example a 56 px toolbar and a 24 px status bar
        // give 80 px. The height is only changed when a status bar height is known or the OS
        // version is 13 or higher; otherwise the layout's own height stays.
        LinearLayout.LayoutParams headViewLp = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
        if (headViewLp != null && (statusBarHeight > 0 || AppInfoUtils.getOsVersion() >= 13)) {
            if (ComponentCommonUtil.isCollapsingEnabled()) {
                headViewLp.height = TorviRiaUtils.getCollapsingToolbarHeight(getContext()) + statusBarHeight;
            } else {
                headViewLp.height = TorviRiaUtils.getToolbarHeight(getContext()) + statusBarHeight;
            }
            spaceView.setLayoutParams(headViewLp);
        }
        LibExtendHelper.setViewNightMode(0, avatarView);

        // Colours are set once here and again at the end of every onBind.
        applyTextColors();
        AppUtils.getInstance();
        // On English locales a line break is appended to the wallet label, so the label takes one
        // more line than its text.
        if (SystemInfoUtils.isEnglishLocale(BaseApplication.getInstance()) && walletTextTv != null
                && walletTextTv.getText() != null) {
            walletTextTv.setText(walletTextTv.getText().toString() +"\n");
        }

        // With collapsing enabled, the upper header block gets an 8 dp top margin.
        if (headUpLayout != null && ComponentCommonUtil.isCollapsingEnabled()) {
            VViewUtils.setMarginTop(headUpLayout,
                    headUpLayout.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8));
        }
    }

    /**
     * 跳转个人页
     */
    @ReflectionMethod
    private void gotoPersonalPage() {
        // Run through LoginHelper.runWithCallback under the name "gotoPersonalPage". The cast
        // needs the holder's context to be an Activity, and 1001 is passed as the request code.
        androidx.constraintlayout.core.a_2.a("/forum/newpersonal").navigation((Activity) context, 1001);
    }

    /**
     * Static accessor giving package code the avatar view of a given holder.
     */
    static SpaceImageView getAvatarView(ServiceHeaderViewHolder holder) {
        return holder.avatarView;
    }

    /**
     * Static accessor for the bean from the last bind; it may be null.
     */
    static StoreInfoUIBean getUserInfo(ServiceHeaderViewHolder holder) {
        return holder.userInfo;
    }

    /**
     * 跳转我的收藏
     */
    @ReflectionMethod
    private void jumpCollect() {
        RouterHelper.getInstance();
        // Opens the in-app web activity with the favourites page in the WEB_URL extra; onClick
        // reaches it by name through LoginHelper.
        RouterHelper.build("/app/web_activity")
                .withString("com.vivo.space.ikey.WEB_URL",
                        "https://www.vendor.example/wap/user/favorite?type=0&source_from=2&hide_title=1")
                .navigation();
    }

    /**
     * 跳转优惠券
     */
    @ReflectionMethod
    private void jumpCoupon() {
        RouterHelper.getInstance();
        // Uses the same web activity route as jumpCollect, but with the coupon page.
        RouterHelper.build("/app/web_activity")
                .withString("com.vivo.space.ikey.WEB_URL",
                        "https://www.vendor.example/wap/user/coupon?type=0&commonImmersive=1&hide_loading_progress=0")
                .navigation();
    }

    /**
     * 跳转积分
     */
    @ReflectionMethod
    private void jumpJifen() {
        BridgeCenter.getBridge();
        // Unlike the two jumps above, this opens the points page through CommonStartHelper rather
        // than through the router.
        CommonStartHelper.startWebPage(context,
                "https://wukongapi.vendor.example/wukongtopic/activity/link/jfwodeye?h5source=wodeye");
    }

    /**
     * 设置接口，处理回调
     */
    static void setCallback(PositionListener listener) {
        // Called from the HeaderCreator constructor, and replaces the listener for every holder at
        // once.
        callback2 = listener;
    }

    /**
     * Sets a tile label's top margin to 1.5 dp when passed true (logged in, where counts show) and
     * 3 dp when false (logged out, where placeholder icons show). When the view's context gives no
     * resources it reads them from the application. The cast assumes the label sits in a
     * LinearLayout, and the params object is edited in place.
     */
    private static void setTextTopMargin(TextView tv, boolean gone) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        Resources resources;
        if (tv.getContext() != null && tv.getContext().getResources() != null) {
            resources = tv.getContext().getResources();
        } else {
            AppUtils.getInstance();
            resources = BaseApplication.getInstance().getResources();
        }
        if (gone) {
            lp.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp1_5);
        } else {
            lp.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp3);
        }
    }

    /**
     * Switches to the logged-out area, shows placeholder icons instead of counts and shows a
     * default avatar that matches the theme. When the device check in AppInfoUtils fails, the
     * lower tip is hidden, and this method never makes it visible again.
     */
    private void bindUnlogin() {
        authLoginArea.setVisibility(View.GONE);
        authUnloginArea.setVisibility(View.VISIBLE);
        if (!AppInfoUtils.isVivoPhone()) {
            unloginTipDownTv.setVisibility(View.GONE);
        }
        usernameTv.setText(R.string.space_service_service_login);
        boolean isNightMode = LibExtendHelper.isContextNightMode(context);
        if (isNightMode) {
            avatarView.setImageResource(R.drawable.space_service_not_login_avatar_dark);
        } else {
            avatarView.setImageResource(R.drawable.space_service_not_login_avatar);
        }

        // Clearing the stored avatar URL makes a later initPersonalInfo skip the image load until
        // a new URL is stored.
        ServicePreferences.getInstance().putString("com.vivo.space.service.spkey.USER_AVATAR", "");
        favCountUnloginIv.setVisibility(View.VISIBLE);
        pointsUnloginIv.setVisibility(View.VISIBLE);
        gulijinUnloginIv.setVisibility(View.VISIBLE);
        couponUnloginIv.setVisibility(View.VISIBLE);
        pointsTv.setVisibility(View.GONE);
        couponCountTv.setVisibility(View.GONE);
        favCountTv.setVisibility(View.GONE);
        // While logged out, the allowance tile is hidden whatever the shop setting says.
        gulijinLayout.setVisibility(View.GONE);
        setTextTopMargin(gulijinTextTv, false);
        setTextTopMargin(pointsTextTv, false);
        setTextTopMargin(couponTextTv, false);
        setTextTopMargin(favTextTv, false);
    }

    /**
     * Each text view gets a light colour in night mode and a dark one otherwise; the null checks
     * skip any view the layout did not provide.
     */
    private void applyTextColors() {
        boolean isNightMode = LibExtendHelper.isContextNightMode(context);
        if (unloginTipUpTv != null) {
            unloginTipUpTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_ffffff : com.vivo.space.lib.R.color.color_000000));
        }
        if (unloginTipDownTv != null) {
            unloginTipDownTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_666666));
        }
        if (usernameTv != null) {
            usernameTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_ffffff : com.vivo.space.lib.R.color.color_000000));
        }
        if (accountIdTv != null) {
            accountIdTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_666666));
        }
        if (favCountTv != null) {
            favCountTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
        }
        if (favTextTv != null) {
            favTextTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_333333));
        }
        if (couponCountTv != null) {
            couponCountTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
        }
        if (couponTextTv != null) {
            couponTextTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_333333));
        }
        if (pointsTv != null) {
            pointsTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
        }
        if (pointsTextTv != null) {
            pointsTextTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_333333));
        }
        if (gulijinTv != null) {
            gulijinTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
        }
        if (gulijinTextTv != null) {
            gulijinTextTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_333333));
        }
        if (walletTextTv != null) {
            walletTextTv.setTextColor(context.getResources().getColor(isNightMode ?
                    com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_333333));
        }
        // The wallet icon is rebuilt from its vector resource, with the same alpha integer
        // resource for both themes. The light alpha is read through the Resources returned by
        // e_2.a, and the dark alpha through the application's resources.
        DrawableBuilder builder = new DrawableBuilder();
        Resources resources = com.google.common.base.e_2.a(builder, R.drawable.space_service_wallet_icon_vector);
        builder.setLightAlpha(resources.getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_15));
        builder.setDarkAlpha(BaseApplication.getInstance().getResources()
                .getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_15));

        Drawable drawable = VectorUtils.getVectorDrawableFromConfig(getContext(), builder);
        walletIv.setImageDrawable(drawable);
    }

    @Override
    public final void onBind(int position, Object object) {
        LibExtendHelper.setViewNightMode(0, avatarView);
        //区分大屏幕，针对大屏幕设置边距
        int realScreenWidth = ScreenSizeUtil.getRealScreenWidth(context);
        //设置边距
        int pading = 0;
        // Side padding follows the real screen width: above the large threshold it is 76 dp, above
        // the medium threshold 44 dp, and otherwise 12 dp.
        if (realScreenWidth > ScreenSizeUtil.getLargeScreenThreshold(context)) {
            pading = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp76);
        } else if (realScreenWidth > ScreenSizeUtil.getMediumScreenThreshold(context)) {
            pading = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp44);
        } else {
            pading = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
        }
        headDownAuthLayout.setPadding(pading, 0, pading, 0);

        this.position = position;
        LogUtils.debug("ServiceHeaderViewHolder", "onBindData");
        // When the wallet tile shows and a0_2.a() is true, the icon grows with the font scale,
        // which is capped at 1.25, and the size is capped at 26 dp. At density 2, dp24 is 48 px; a
        // font scale of 1.5 is clamped to 1.25, giving 60 px, so the 52 px cap wins, while a scale
        // of 1.0 keeps 48 px. Otherwise the icon is fixed at 24 dp.
        if (walletLayout.getVisibility() == View.VISIBLE && a0_2.a()) {
            int dp26 = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp26);
            float fontScale = context.getResources().getConfiguration().fontScale; //获取字体缩放倍数。用以限制字体放大倍数
            fontScale = Math.min(fontScale, 1.25F);
            int dp24 = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24);
            dp24 = (int) (dp24 * fontScale);
            walletIv.getLayoutParams().height = Math.min(dp26, dp24);
            walletIv.getLayoutParams().width = Math.min(dp26, dp24);

        } else {
            walletIv.getLayoutParams().height = context.getResources()
                    .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24);
            walletIv.getLayoutParams().width = context.getResources()
                    .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24);
        }
        // Screen type 0 turns on flow wrapping (mode 1, with horizontal align 0) and sets the flag
        // and badge to match parent (-1). Any other type turns wrapping off (0) and uses wrap
        // content (-2); alignment is only set in the wrapping case.
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
        boolean open = screenType == 0;
        int wrapMode = open ? 1 : 0;
        flowFlagBadge.setWrapMode(wrapMode);
        if (wrapMode != 0) {
            flowFlagBadge.setHorizontalAlign(0);
        }

        int flagWidth = open ? -1 : -2;
        ViewGroup.LayoutParams lp = vivoFlagIv.getLayoutParams();
        lp.width = flagWidth;
        vivoFlagIv.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = vivoBadgeIv.getLayoutParams();
        lp2.width = flagWidth;
        vivoBadgeIv.setLayoutParams(lp2);

        // Any other data, null included, produces the logged-out state.
        if (object instanceof StoreInfoUIBean) {
            userInfo = (StoreInfoUIBean) object;
            initPersonalInfo();
        } else {
            bindUnlogin();
        }
        // Runs after binding, so the colours follow the context's night-mode state at bind time.
        applyTextColors();
        // Runs after binding because binding decides whether the allowance tile is visible. On
        // screen type 0 the tile becomes match-constraint with wrap behaviour and a 36 dp maximum;
        // otherwise it is plain wrap content with no maximum.
        if (gulijinLayout != null && gulijinLayout.getVisibility() == View.VISIBLE) {
            int screenTypeOrSmall = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
            boolean enable = false;
            if (screenTypeOrSmall == 0) {
                enable = true;
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) gulijinLayout.getLayoutParams();
            if (enable) {
                //开启
                layoutParams.width = 0;
                layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP;
                layoutParams.matchConstraintMaxWidth = context.getResources()
                        .getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp36);
            } else {
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD;
                layoutParams.matchConstraintMaxWidth = 0;
            }
            gulijinLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化个人信息
     */
    @ReflectionMethod
    public void initPersonalInfo() {
        // 已登录
        if (a0_2.a()) {
            // The logged-in state is shown only when a0_2.a() returns true; otherwise bindUnlogin
            // resets the header. It reads userInfo, so that field must be set first, as onBind
            // does.
            authLoginArea.setVisibility(View.VISIBLE);
            authUnloginArea.setVisibility(View.GONE);

            // Caps the name width at 350 dp for screen types above 0, at 180 dp in foldable
            // full-screen mode, and at 200 dp otherwise.
            int screenType = ScreenSizeUtil.getScreenType(context);
            if (screenType > 0) {
                usernameTv.setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp350));
            } else if (SystemInfoUtils.isFoldableFullScreenMode(context)) {
                usernameTv.setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp180));
            } else {
                usernameTv.setMaxWidth(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp200));
            }

            // A null or empty nickname falls back to a default string.
            if (TextUtils.isEmpty(userInfo.getNickname())) {
                usernameTv.setText(R.string.space_service_default_nickname);
            } else {
                usernameTv.setText(userInfo.getNickname());
            }

            // The account line falls back from the masked phone number to the account email and
            // then the account username; if all three are empty, the line is hidden.
            String maskPhoneNum = UserInfoManager.getInstance().getMaskPhoneNum();
            if (TextUtils.isEmpty(maskPhoneNum)) {
                maskPhoneNum = UserInfoManager.getInstance().getSysAccountEmail();
            }
            if (TextUtils.isEmpty(maskPhoneNum)) {
                maskPhoneNum = UserInfoManager.getInstance().getSysAccountUsername();
            }

            if (!TextUtils.isEmpty(maskPhoneNum) && a0_2.a()) {
                accountIdTv.setVisibility(View.VISIBLE);
                String hintStr = context.getString(R.string.space_service_account_id, maskPhoneNum);
                accountIdTv.setText(hintStr);
                // The content description splits a masked number of 11 or more characters after
                // the seventh, with a literal "[n1]" before each part; for example "ABCDEFGHIJK"
                // gives the label, "[n1]ABCDEFG" and "[n1]HIJK". Any exception is only logged, and
                // the visible text set above stays.
                try {
                    String accountId = UserInfoManager.getInstance().getMaskPhoneNum();
                    if (!TextUtils.isEmpty(accountId) && accountId.length() >= 11) {
                        StringBuilder setContent = new StringBuilder();
                        setContent.append(context.getResources().getString(R.string.space_service_account_id_content_desc));
                        setContent.append("[n1]");
                        setContent.append(accountId.substring(0, 7));
                        setContent.append("[n1]");
                        setContent.append(accountId.substring(7));
                        accountIdTv.setContentDescription(setContent);

                    } else {
                        String accountName = UserInfoManager.getInstance().getSysAccountEmail();
                        if (TextUtils.isEmpty(accountName)) {
                            accountName = UserInfoManager.getInstance().getSysAccountUsername();
                        }
                        if (TextUtils.isEmpty(accountName)) {
                            accountName = maskPhoneNum;
                        }

                        // A name shorter than three characters skips the numeric prefix check.
                        if (accountName.length() >= 3 && NumericUtils.isNumeric(accountName.substring(0, 3))) {
                            StringBuilder setContent = new StringBuilder();
                            setContent.append(context.getResources().getString(R.string.space_service_account_id_content_desc));
                            setContent.append("[n1]");
                            setContent.append(accountName);
                            accountIdTv.setContentDescription(setContent);

                        } else {
                            StringBuilder setContent = new StringBuilder();
                            setContent.append(context.getResources().getString(R.string.space_service_account_id_content_desc));
                            // Non-numeric names are appended straight after the label, without a
                            // "[n1]" marker.
                            setContent.append(accountName);
                            accountIdTv.setContentDescription(setContent);

                        }
                    }
                } catch (Exception e) {
                    LogUtils.error("ServiceHeaderViewHolder", "setAccountIdTvContentDesc is error");
                }
            } else {
                accountIdTv.setVisibility(View.GONE);
            }

            // The member icon is drawn through ComponentCommonUtil, and the dimension resource id
            // itself, not a pixel value, is passed as the offset.
            String userLevelImg = userInfo.getMemberLevelIcon();
            int defaultOffest = com.vivo.space.lib.R.dimen.dp20;
            ComponentCommonUtil.setMemberIcon(context, vivoFlagIv, userLevelImg, defaultOffest);
            vivoFlagIv.setContentDescription(userInfo.getMemberLevelName());

            // The badge is hidden when the bean has no medal icon.
            if (!TextUtils.isEmpty(userInfo.getMedalIcon())) {
                vivoBadgeIv.setVisibility(View.VISIBLE);
                ComponentCommonUtil.setMemberIcon(context, vivoBadgeIv, userInfo.getMedalIcon(), defaultOffest);
            } else {
                vivoBadgeIv.setVisibility(View.GONE);
            }

            // The avatar comes from the stored preference; when that is empty, the avatar view
            // keeps whatever it already shows. The loading and failure images follow the theme.
            String avatarUrl = ServicePreferences.getInstance().getString("com.vivo.space.service.spkey.USER_AVATAR",
                    "");
            if (!TextUtils.isEmpty(avatarUrl)) {
                DownloadOption option = new DownloadOption();
                boolean nightMode = LibExtendHelper.isContextNightMode(context);
                if (nightMode) {
                    option.setFailImage(R.drawable.space_service_not_login_avatar_dark);
                    option.setLoadingImage(R.drawable.space_service_not_login_avatar_dark);
                } else {
                    option.setFailImage(R.drawable.space_service_not_login_avatar);
                    option.setLoadingImage(R.drawable.space_service_not_login_avatar);
                }
                option.setRadio(1000);
                NetImageLoader.displayWithCallback(context, avatarUrl, avatarView, option);
            }
            // Asks BBKAccountManager for user info, passing a HeaderUserInfoListener that holds
            // this holder; the arguments are passed as given.
            BBKAccountManager.getInstance().getUserInfo("5",
                    "SceneAccountGet12345678901234567",
                    new HeaderUserInfoListener(this));
            // Swaps the placeholder icons for the real counts shown below.
            favCountUnloginIv.setVisibility(View.GONE);
            pointsUnloginIv.setVisibility(View.GONE);
            gulijinUnloginIv.setVisibility(View.GONE);
            couponUnloginIv.setVisibility(View.GONE);
            pointsTv.setVisibility(View.VISIBLE);
            couponCountTv.setVisibility(View.VISIBLE);
            favCountTv.setVisibility(View.VISIBLE);

            // Each count is turned into a string and formatted by ServiceCommonUtil.formatAmount.
            pointsTv.setText(ServiceCommonUtil.formatAmount(String.valueOf(userInfo.getPoints())));
            couponCountTv.setText(ServiceCommonUtil.formatAmount(String.valueOf(userInfo.getCouponCount())));
            favCountTv.setText(ServiceCommonUtil.formatAmount(String.valueOf(userInfo.getFavoriteCount())));
            // Passing true gives the labels 1.5 dp margins, to match the counts now shown above
            // them.
            setTextTopMargin(gulijinTextTv, true);
            setTextTopMargin(pointsTextTv, true);
            setTextTopMargin(couponTextTv, true);
            setTextTopMargin(favTextTv, true);
            // A zero allowance hides the tile even when the shop setting is on; any other value
            // shows the tile only when the shop setting is on.
            if ((userInfo.getAllowance() == 0)) {
                gulijinTv.setText("0");
                gulijinLayout.setVisibility(View.GONE);
            } else {
                String result = String.valueOf(userInfo.getAllowance());
                if (!TextUtils.isEmpty(result)) {
                    // For example 12.349 is below 1e4, so DecimalFormat with two decimals and
                    // RoundingMode.DOWN gives "12.34" before trimDecimalZeros. 25000 goes to
                    // formatUnit with 1e4, and 3e8 goes to formatUnit with 1e8.
                    double temp = Double.valueOf(result);
                    if (temp >= 1e8) {
                        result = ServiceCommonUtil.formatUnit(temp, 1e8);
                    } else if (temp >= 1e4) {
                        result = ServiceCommonUtil.formatUnit(temp, 1e4);
                    } else {
                        DecimalFormat df = new DecimalFormat("######0.00");
                        df.setRoundingMode(RoundingMode.DOWN);
                        result = df.format(temp);
                        result = ServiceCommonUtil.trimDecimalZeros(result, temp);
                    }
                }
                gulijinTv.setText(result);
                gulijinLayout.setVisibility(ShopActivationHelper.getInstance().getSettingValue() ? View.VISIBLE : View.GONE);
            }
            // After a logged-in bind this calls onItemRemoved on the shared listener with the
            // bound position. There is no null check here, so a HeaderCreator must have supplied a
            // listener.
            callback2.onItemRemoved(position);
        } else {
            bindUnlogin();
        }
    }

    // 点击事件回调
    @Override
    public final void onClick(View v) {
        // Holds the clickPos label; when it stays null or empty, no click report is sent at the
        // end.
        String method = null;
        // The avatar reports its own event with an is_login flag from a0_2.a(), and the name area
        // is labelled "nickname". Both then start login through runGlobal with an empty method
        // name, or run gotoPersonalPage through LoginHelper.
        if (v.getId() == R.id.service_head || v.getId() == R.id.username_account_id_area) {
            if (v.getId() == R.id.service_head) {
                HashMap<String, String> reportParams = new HashMap<>();
                reportParams.put("is_login", a0_2.a() ? "1" : "0");
                VivoDataReportUtils.reportTraceImmediateEvent(1, "012|003|01|077", reportParams);
            } else {
                method = "nickname";
            }
            if (!a0_2.a()) {
                LoginHelper.getInstance().runGlobal(context, this, "");
            } else {
                LoginHelper.getInstance().runWithCallback(context, this, "gotoPersonalPage");
            }
        } else if (v.getId() == R.id.auth_header_left_unlogin) {
            // If LoginHelper says the user is not logged in, this starts login and labels the
            // click "login". If already logged in, it only calls onItemAdded with the bound
            // position, and no report is sent.
            LogUtils.debug("ServiceHeaderViewHolder", "onClick() login click");
            LoginHelper.getInstance();
            if (!LoginHelper.isLoggedIn()) {
                LoginHelper.getInstance().runGlobal(context, this, "");
                method = "login";
            } else {
                if (callback2 != null) {
                    callback2.onItemAdded(position);
                }
            }
        } else if (v.getId() == R.id.ll_jifen) {
            // Points, favourites and coupons go through LoginHelper.runWithCallback, which is
            // given the name of a private method above; each string must keep matching its method
            // name.
            LoginHelper.getInstance().runWithCallback(context, this, "jumpJifen");
            method = "points";
        } else if (v.getId() == R.id.ll_collect) {
            LoginHelper.getInstance().runWithCallback(context, this, "jumpCollect");
            method = "favor";
        } else if (v.getId() == R.id.ll_coupon) {
            LoginHelper.getInstance().runWithCallback(context, this, "jumpCoupon");
            method = "coupon";
        } else if (v.getId() == R.id.ll_gulijin) {
            // The allowance tile opens its web page directly, without a LoginHelper step.
            RouterHelper.getInstance();
            RouterHelper.build("/app/web_activity")
                    .withString("com.vivo.space.ikey.WEB_URL",
                            "https://shop.vendor.example/wap/my/recycle/cashCoupon/index")
                    .navigation();
            method = "allowance";
        } else if (v.getId() == R.id.vivo_flag) {
            try {
                // The intent is limited to one package. Its data is the bean's member-centre URL,
                // or a default deep link with id "3" when that URL is empty. A null userInfo or a
                // missing handler ends in the catch, and the "class" report is still sent.
                Intent intent = new Intent();
                intent.setPackage("com.vivo.space");

                String maucherId = "3";

                String defaultSpaceUrl = "space://vendor.example/deeplinkbridge?pageName=main&id=" + maucherId;
                String spaceMemberUrl = userInfo.getMemberCenterUrl();
                intent.setData(Uri.parse(TextUtils.isEmpty(spaceMemberUrl) ?
                        defaultSpaceUrl : spaceMemberUrl));
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.error("ServiceHeaderViewHolder", "gotoMemberCenter is error ");
            }
            method = "class";
        } else if (v.getId() == R.id.vivo_badge) {
            // Passes the route, key and medal page to a_2.a and navigates with request code 1000,
            // which needs the context to be an Activity.
            String webUrl = "https://member.vendor.example/multi/medal.html?forbidVivoSpace=true&commonImmersive=1";
            androidx.constraintlayout.widget.a_2.a("/app/web_activity", "com.vivo.space.ikey.WEB_URL", webUrl)
                    .navigation((Activity) context, 1000);
            method = "medal";
        } else if (v.getId() == R.id.ll_wallet) {
            try {
                // An implicit intent with no package set opens the wallet deep link. A failure,
                // such as having no handler, is logged with its throwable, and the "wallet" report
                // is still sent.
                String walletUrl = "vendorwallet://wallet.vendor.example/wallet/home?f_spm=1_4_2_471_12_20230725";
                Intent intent = new Intent();
                intent.setData(Uri.parse(walletUrl));
                getContext().startActivity(intent);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("ServiceHeaderViewHolder", "start wallet error = ", e);
            }
            method = "wallet";
        }
        if (!TextUtils.isEmpty(method)) {
            // Builds the report map through n3_2.a under the key clickPos.
            HashMap<String, String> reportParams = n3_2.a("clickPos", method);
            isUnloginTipTextViewId(v, reportParams);
        }
    }

    private void isUnloginTipTextViewId(View v, HashMap<String, String> reportParams) {
        // Picks one of two event ids, depending on whether the clicked view is one of the two
        // logged-out tip text views.
        if (v.getId() != R.id.tv_unlogin_tip_up && v.getId() != R.id.tv_unlogin_tip_down) {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "012|007|01|077", reportParams);
        } else {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "012|006|01|077", reportParams);
        }
    }

    public static final class HeaderCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        public HeaderCreator(PositionListener callback) {
            // Each creator overwrites the static listener, so the callback from the most recently
            // built creator serves every holder.
            ServiceHeaderViewHolder.setCallback(callback);
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Inflates with attachToRoot set to false, because the RecyclerView attaches item
            // views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.space_service_header, parent, false);
            return new ServiceHeaderViewHolder(view);
        }

        @Override
        public final Class getDataClass() {
            // Returns StoreInfoUIBean as this factory's data class.
            return StoreInfoUIBean.class;
        }
    }
}
