/*
 * Builds Lottie drawables for the post-sending states, the tab bar and the top buttons, choosing
 * each asset file name from two checks made at call time: the context's night mode and the
 * model-name device check. Every builder goes through createLottieDrawable, which returns the
 * drawable at once and attaches its composition later, when the asset has loaded, then starts it
 * playing. The tab and button builders also read a unicode string resource, which they only log
 * through logTabSymbol. createBottomNavDrawables joins the recommend and forum builders with three
 * inline path choices into one ordered list of five.
 */
package com.vivo.space.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.vivo.space.R;
import com.vivo.space.forum.utils.PostShareHelper;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.device.SystemInfoUtils;
import logging.LogConcatUtils;

import java.util.ArrayList;

/**
 * 论坛 lottie 文件加载工具类
 */
public final class ForumLottieDrawables {

    /**
     * 创建发帖动画drawable
     *
     * @param tag 0:加载，1： 成功，2：失败
     * @return 发帖动画 drawable
     */
    public static LottieDrawable createSendPostDrawable(int tag) {
        // Any tag other than 0 or 1, negative values included, picks the failed file, and each of
        // the three cases then splits on the device check, so six file names are possible.
        LottieDrawable lottieDrawable = createLottieDrawable(tag == 0 ?
                SystemInfoUtils.isIqooDeviceByModelName() ?
                        "forum_iqoo_send_post_loading.json"
                        : "forum_send_post_loading.json"
                : tag == 1 ? SystemInfoUtils.isIqooDeviceByModelName() ?
                        "forum_iqoo_send_post_success.json"
                        : "forum_send_post_success.json"
                        : SystemInfoUtils.isIqooDeviceByModelName() ?
                        "forum_iqoo_send_post_failed.json"
                        : "forum_send_post_failed.json");
        // These settings are made on the drawable before its composition has loaded, since
        // createLottieDrawable returns right away.
        if (tag == 0) {
            //loading动画循环
            lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
        } else if (tag == 1) {
            lottieDrawable.setImagesAssetsFolder("forum_send_post_success");
            // When the success animation ends, the shared status in PostShareHelper is cleared to
            // null; the loading and failed drawables leave it alone.
            lottieDrawable.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    PostShareHelper.setCurrentStatus(null);
                }
            });
        } else {
            lottieDrawable.setImagesAssetsFolder("forum_send_post_failed");
        }
        return lottieDrawable;
    }

    /**
     * 创建论坛 tab 图标drawable
     *
     * @return 论坛 tab 图标的 lottie drawable
     */
    public static LottieDrawable createForumTabDrawable() {
        // The string is read only to be logged and does not affect which file is loaded.
        String forumTabSymbol =
                BaseApplication.getInstance().getResources().getString(
                        R.string.space_forum_tab_unicode);

        LottieDrawable drawable = createLottieDrawable(getForumTabAnimationPath());
        logTabSymbol(forumTabSymbol);
        return createLottieDrawable(getForumTabAnimationPath());
    }

    /**
     * 论坛 tab 图标动画地址
     *
     * @return 论坛动画地址
     */
    private static String getForumTabAnimationPath() {
        // Night mode is read from the application context on each call, so drawables built after a
        // theme change pick the matching _dark file while existing ones keep theirs.
        String path = LibExtendHelper.isContextNightMode(BaseApplication.getInstance().getApplicationContext()) ?
                SystemInfoUtils.isIqooDeviceByModelName() ?
                        "fp_tab_iqoo_forum_click_lottie_dark.json" :
                        "fp_tab_forum_click_lottie_dark.json" :
                SystemInfoUtils.isIqooDeviceByModelName() ?
                        "fp_tab_iqoo_forum_click_lottie.json" :
                        "fp_tab_forum_click_lottie.json";
        return path;
    }

    /**
     * 创建lottieDrawable
     *
     * @param filePath 动画文件名
     * @return LottieDrawable
     */
    private static LottieDrawable createLottieDrawable(String filePath) {
        // The drawable has no composition until the listener below runs after the asset loads, so
        // callers get an empty drawable at first.
        final LottieDrawable lottieDrawable = new LottieDrawable();
        LottieCompositionFactory.fromAsset(BaseApplication.getInstance().getApplicationContext(), filePath);
        LottieComposition.Factory.fromAssetFileName(BaseApplication.getInstance().getApplicationContext(), filePath, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition lottieComposition) {
                // Every drawable made here starts playing as soon as its composition is set; the
                // repeat count set by the caller decides whether it loops.
                lottieDrawable.setComposition(lottieComposition);
                lottieDrawable.playAnimation();
            }
        });

        return lottieDrawable;
    }

    /**
     * 创建推荐 tab 图标lottie
     *
     * @return LottieDrawable
     */
    public static LottieDrawable createRecommendTabDrawable() {
        String recomTabSymbol =
                BaseApplication.getInstance().getResources().getString(
                        R.string.space_recom_tab_unicode);
        // Same four-way choice as getForumTabAnimationPath: night mode picks the _dark variant and
        // the device check picks the variant with iqoo in its name.
        String path =
                LibExtendHelper.isContextNightMode(BaseApplication.getInstance().getApplicationContext()) ?
                        SystemInfoUtils.isIqooDeviceByModelName() ?
                                "fp_tab_iqoo_recomend_click_lottie_dark.json" :
                                "fp_tab_recomend_click_lottie_dark.json" :
                        SystemInfoUtils.isIqooDeviceByModelName() ?
                                "fp_tab_iqoo_recomend_click_lottie.json" :
                                "fp_tab_recomend_click_lottie.json";

        LottieDrawable drawable = createLottieDrawable(path);
        logTabSymbol(recomTabSymbol);
        return drawable;
    }

    /**
     * 创建带top图标按钮的drawable
     *
     * @return 带top图标的lottie drawable
     */
    public static LottieDrawable createTopButtonDrawable() {
        String topBtnSymbol =
                BaseApplication.getInstance().getResources().getString(
                        R.string.space_top_btn_unicode);
        // Four-way choice on night mode and the device check, like the tab paths.
        String url = LibExtendHelper.isContextNightMode(BaseApplication.getInstance().getApplicationContext()) ?
                SystemInfoUtils.isIqooDeviceByModelName() ?
                        "vivospace_jovi_os_iqoo_top_btn_lottie_dark.json" :
                        "vivospace_jovi_os_top_btn_lottie_dark.json" :
                SystemInfoUtils.isIqooDeviceByModelName() ?
                        "vivospace_jovi_os_iqoo_top_btn_lottie.json" :
                        "vivospace_jovi_os_top_btn_lottie.json";


        LottieDrawable drawable = createLottieDrawable(url);
        logTabSymbol(topBtnSymbol);
        return drawable;
    }

    /**
     * 创建无top图标按钮的lottie drawable
     *
     * @return 无top图标的lottie drawable
     */
    public static LottieDrawable createNoTopButtonDrawable() {
        String noTopBtnSymbol =
                BaseApplication.getInstance().getResources().getString(
                        R.string.space_no_top_btn_unicode);
        // Mirrors createTopButtonDrawable with the no_top file names, so two buttons built under
        // the same theme and device share their variant.
        String url = LibExtendHelper.isContextNightMode(BaseApplication.getInstance().getApplicationContext()) ?
                SystemInfoUtils.isIqooDeviceByModelName() ?
                        "vivospace_jovi_os_iqoo_no_top_btn_lottie_dark.json" :
                        "vivospace_jovi_os_no_top_btn_lottie_dark.json" :
                SystemInfoUtils.isIqooDeviceByModelName() ?
                        "vivospace_jovi_os_iqoo_no_top_btn_lottie.json" :
                        "vivospace_jovi_os_no_top_btn_lottie.json";


        LottieDrawable drawable = createLottieDrawable(url);
        logTabSymbol(noTopBtnSymbol);
        return drawable;
    }

    /**
     * 创建底部导航栏lottie drawable列表
     *
     * @return 底部导航栏lottie drawable列表
     */
    public static ArrayList createBottomNavDrawables() {
        // Each add(i) passes an index equal to the list's current size, so it appends; running one
        // step early, such as add(3) while the size is 2, throws IndexOutOfBoundsException. The
        // result is recommend, store, forum, member, manage at indexes 0 to 4.
        String path = null;
        ArrayList<LottieDrawable> drawables = new ArrayList<>();
        //不要改变顺序
        //推荐页点击doodle
        LottieDrawable drawable = createRecommendTabDrawable();
        drawables.add(0, drawable);
        //商城页点击doodle
        String stroeSymbol =
                BaseApplication.getInstance().getResources().getString(
                        R.string.space_store_tab_unicode);
        path = LibExtendHelper.isContextNightMode(BaseApplication.getInstance().getApplicationContext()) ?
                SystemInfoUtils.isIqooDeviceByModelName() ? "fp_tab_iqoo_shop_click_lottie_dark.json" : "fp_tab_shop_click_lottie_dark.json"
                : SystemInfoUtils.isIqooDeviceByModelName() ? "fp_tab_iqoo_shop_click_lottie.json" : "fp_tab_shop_click_lottie.json";
        drawable = createLottieDrawable(path);
        logTabSymbol(stroeSymbol);
        drawables.add(1, drawable);

        //论坛点击doodle
        drawable = createForumTabDrawable();
        drawables.add(2, drawable);
        //会员页doodle
        String userSymbol =
                BaseApplication.getInstance().getResources().getString(
                        R.string.space_user_tab_unicode);
        path =
                LibExtendHelper.isContextNightMode(BaseApplication.getInstance().getApplicationContext()) ?
                        SystemInfoUtils.isIqooDeviceByModelName() ? "fp_tab_iqoo_member_click_lottie_dark.json" : "fp_tab_member_click_lottie_dark.json"
                        : SystemInfoUtils.isIqooDeviceByModelName() ? "fp_tab_iqoo_member_click_lottie.json" : "fp_tab_member_click_lottie.json";
        drawable = createLottieDrawable(path);
        logTabSymbol(userSymbol);
        drawables.add(3, drawable);

        //管家页点击doodle
        String serviceSymbol =
                BaseApplication.getInstance().getResources().getString(
                        R.string.space_service_tab_unicode);
        path = LibExtendHelper.isContextNightMode(BaseApplication.getInstance().getApplicationContext()) ?
                SystemInfoUtils.isIqooDeviceByModelName() ? "fp_tab_iqoo_manage_click_lottie_dark.json" : "fp_tab_manage_click_lottie_dark.json"
                : SystemInfoUtils.isIqooDeviceByModelName() ? "fp_tab_iqoo_manage_click_lottie.json" : "fp_tab_manage_click_lottie.json";
        drawable = createLottieDrawable(path);
        logTabSymbol(serviceSymbol);
        drawables.add(4, drawable);
        // Returned as a raw ArrayList, though every element added is a LottieDrawable.
        return drawables;
    }

    /**
     * Logs the symbol with a fixed label and the tag string SpaceTabBottomNavUtil; nothing is
     * returned or stored.
     */
    private static void logTabSymbol(String symbol) {
        LogConcatUtils.debug("isTabSupportSymbol unicode:", symbol, "SpaceTabBottomNavUtil");
    }
}
