/*
 * Parses the server's encrypted constants response and spreads its settings across several
 * preference stores, a Room table and a few app-wide helpers. parseData checks the outer code and
 * decrypts the data string with AesUtils. It then reads keys one by one: some are written as
 * received, some are removed when empty, and some keep the old value when out of range. After
 * these keys, the whole payload is also mapped onto SpaceConfig and written back field by field,
 * and new-product banner images and videos may then be preloaded. For any non-empty input, parse
 * failures are caught and reported, and the method ends by arming the kill scheduler.
 */
package config.parser;

import android.text.TextUtils;

import androidx.room.Room;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.ewarranty.utils.BranotroPreferences;
import com.vivo.space.fenlalin.utils.DetectPreferences;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.jsonparser.data.NewProductVideoBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.message.MessageSessionListHelper;
import com.vivo.space.serverconfig.customerservice.CustomServiceDb;
import com.vivo.space.service.utils.ServicePreferences;
import com.vivo.space.utils.NewProductVideoManager;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.v5.webkit.CookieManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import aimodel.AiModelUtils;

import app.util.AppUtils;

import app.customservice2.CustomServiceDao;
import app.customservice2.CustomServiceEntity;
import app.customservice2.VideoInfo2;

import security.AesUtils;

import app.stats.VivoDataReportUtils;

import app.film2.FilmPreferences;

import film.notification.FilmNotificationManager;

import app.image3.DownloadOption;
import app.image3.NetImageLoader;

import app.json.JsonParserUtil2;

import app.lifecycle.KillSelfHelper;

import app.obveto.NetConnectUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import app.space.ui.ShopPreferences;

/**
 * 常量解析类
 *
 */
public final class AllConstantParser extends BaseJsonParser {
    /**
     * Rebuilt on every successful parse and closed in the finally block right after the diversion
     * table is refilled, so outside that window it refers to a closed database.
     */
    private CustomServiceDb customServiceDb;
    /**
     * 官方消息更新标志
     */
    private boolean officialMessageUpdated = false;
    /**
     * Gate for both preload branches below; when false, no banner images or videos are fetched,
     * whatever the stored preload switch or network check says.
     */
    public boolean preLoadEnabled = true;

    /**
     * Becomes true only when a parse sees a new official message time; nothing here resets it, so
     * it stays true for the rest of this instance's life.
     */
    public final boolean isOfficialMessageUpdated() {
        return officialMessageUpdated;
    }

    /**
     * Always returns null; its effect lies entirely in the stores it writes. An empty or null
     * input logs and returns before anything else, including the kill scheduling at the end.
     */
    @Override
    public final Object parseData(String json) {
        if (TextUtils.isEmpty(json)) {
            LogUtils.e("AllConstantParser", "data is null");
            return null;
        }

        try {
            JSONObject object = new JSONObject(json);
            // A missing code reads as -1, so only an explicit code of 0 goes on; any other code
            // skips straight to the notification manager and kill scheduling below.
            int code = JsonParserUtil2.getIntOrDefault("code", object, -1);
            if (code == 0) {
                String strData = JsonParserUtil2.getStringOrDefault("data", object, null);
                // The data field is itself an encrypted string; the decrypted text is parsed here
                // as JSON and again later by Gson into SpaceConfig.
                String decryptData = AesUtils.getInstance().decrypt(strData);
                JSONObject jsonObject = new JSONObject(decryptData);
                LogUtils.d("AllConstantParser", "decryptData = " + jsonObject);
                BaseMmkv settingPreferences = SettingPreferences.getInstance();
                String upgradeTime = JsonParserUtil2.getStringOrDefault("upgrade_space_time", jsonObject, null);
                int time = 0;
                if (!TextUtils.isEmpty(upgradeTime)) {
                    try {
                        // A value that is not an integer is logged and leaves time at 0, which
                        // then falls back to the default.
                        time = Integer.parseInt(upgradeTime);
                    } catch (NumberFormatException e) {
                        LogUtils.e("AllConstantParser", "ex", e);
                    }
                }
                //更新间隔时间
                long upGradeTime = time;
                // Only zero is replaced, so missing, empty and unparsable values all become 12
                // hours; the stored value is in milliseconds, e.g. 12 × 3,600,000 = 43,200,000.
                if (upGradeTime == 0) {
                    upGradeTime = 12;
                }
                settingPreferences.putLong("com.vivo.space.spkey.UPGRADE_AUTO_SPACE_TIME",
                        upGradeTime * 3600000L);

                int official = JsonParserUtil2.getInt("filter_launcher_official_red_dot", jsonObject);
                // The filter value is stored whatever it is, but the official-message check below
                // runs only when it is 0.
                SettingPreferences.getInstance().putInt("com.vivo.space.spkey.LAUNCHER_RED_DOT_FILTER_OFFICIAL", official);

                if (official == 0) {
                    //获取官方消息标识
                    String officialMessageTime = JsonParserUtil2.getString("official_message_time", jsonObject);
                    // A time of "1" skips the check entirely.
                    if (!"1".equals(officialMessageTime)) {
                        String previousOfficialMessageTime = SettingPreferences.getInstance().getString("com.vivo.space.spkey.PREVIOUS_OFFICIAL_MESSAGE_TIME", "-1");
                        LogUtils.d("AllConstantParser", "official Message Time is " + officialMessageTime + ", previous Official Message Time is " + previousOfficialMessageTime);
                        // Fires only when the time is non-empty and differs from the one stored
                        // last time (default "-1"); storing it first means the same time in a
                        // later response won't trigger again, so the unread update and the flag
                        // happen once per new value.
                        if (!TextUtils.isEmpty(officialMessageTime) && !officialMessageTime.equals(previousOfficialMessageTime)) {
                            SettingPreferences.getInstance().putString("com.vivo.space.spkey.PREVIOUS_OFFICIAL_MESSAGE_TIME", officialMessageTime);
                            MessageSessionListHelper.updateOfficialShopUnreadToReadButOne2();
                            officialMessageUpdated = true;
                            LogUtils.d("AllConstantParser", "MessageSessionListHelper.updateOfficialShopUnreadToReadButOne()");
                        }
                    }
                }

                // web内核profile信息收集开关
                int isWebProfilingEnable = JsonParserUtil2.getInt("is_web_profiling_enable", jsonObject);
                SettingPreferences.getInstance().putInt("com.vivo.space.spkey.IS_WEB_PROFILING_ENABLE", isWebProfilingEnable);

                String brokenScreenUrl = JsonParserUtil2.getString("film_broken_screen_url", jsonObject);
                // Empty values remove this key and the scope description below rather than storing
                // an empty string, so readers fall back to their own defaults.
                if (!TextUtils.isEmpty(brokenScreenUrl)) {
                    FilmPreferences.getInstance().putString("com.vivo.space.spkey.FILM_BROKEN_SCREEN_URL", brokenScreenUrl);
                } else {
                    FilmPreferences.getInstance().remove("com.vivo.space.spkey.FILM_BROKEN_SCREEN_URL");
                }
                String scopeDesc = JsonParserUtil2.getString("ew_main_scope_desc", jsonObject);
                if (TextUtils.isEmpty(scopeDesc)) {
                    SettingPreferences.getInstance().remove("com.vivo.space.spkey.EW_MAIN_SCOPE_DESC");
                } else {
                    SettingPreferences.getInstance().putString("com.vivo.space.spkey.EW_MAIN_SCOPE_DESC", scopeDesc);
                }
                String webShowTitle = JsonParserUtil2.getString("show_title_key", jsonObject);
                // Stored as received even when empty, unlike the keys just above; the same holds
                // for the white list and connection keys that follow.
                SettingPreferences.getInstance().putString("com.vivo.space.spkey.SHOW_TITLE_URLS_KEY", webShowTitle);

                String deepLinkWhiteList = JsonParserUtil2.getString("deeplink_white_list_key", jsonObject);
                CachePreferences.getInstance().putString("com.vivo.space.spkey.DEEPLINK_WHITE_LIST_KEY", deepLinkWhiteList);

                String ctServiceRobotConnPeople = JsonParserUtil2.getString("service_robot_conn_key", jsonObject);
                CachePreferences.getInstance().putString("com.vivo.space.spkey.CTSERVICE_ROBOT_CONN_PEOPLE_KEY", ctServiceRobotConnPeople);

                long videoUploadMaxM = JsonParserUtil2.getLong("video_upload_max_sizem", jsonObject);
                // Zero or negative sizes are ignored and the previous value stays.
                if (videoUploadMaxM > 0L) {
                    CachePreferences.getInstance().putLong("com.vivo.space.spkey.VIDEO_UPLOAD_MAX_SIZEM", videoUploadMaxM);
                }

                String shopProductDetailUrl = JsonParserUtil2.getString("shop_product_detail_url", jsonObject);
                // This pattern and the activity pattern below are written only when non-empty, so
                // an empty value keeps the old one rather than clearing it.
                if (!TextUtils.isEmpty(shopProductDetailUrl)) {
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.SHOP_DETAIL_REGULAR_STRING", shopProductDetailUrl);
                }

                String activityUrl = JsonParserUtil2.getString("activity_detail_url", jsonObject);
                if (!TextUtils.isEmpty(activityUrl)) {
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.ACTIVITY_REGULAR_STRING", activityUrl);
                }

                String cookieWhiteList = JsonParserUtil2.getString("cookie_white_list", jsonObject);
                CachePreferences.getInstance().putString("com.vivo.space.spkey.COOKIE_WHITE_LIST", cookieWhiteList);

                boolean cashierIgnoreHttps = JsonParserUtil2.getBoolean("native_cashier_ignore_https", jsonObject);
                CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.NATIVE_CASHIER_IGNORE_HTTPS", cashierIgnoreHttps);

                AppUtils.getInstance();
                // Built with a version 1 to 2 migration and destructive fallback, then closed in
                // the finally block even when an item fails.
                customServiceDb = Room.databaseBuilder(BaseApplication.getInstance(), CustomServiceDb.class, "custom.db").addMigrations(CustomServiceDb.MIGRATION_1_2).fallbackToDestructiveMigration().build();
                try {
                CustomServiceDao dao = customServiceDb.customServiceDao();
                JSONArray array = JsonParserUtil2.getJsonArray("customer_service_diversion", jsonObject);
                // The table is emptied before the array is read, so a missing or null array leaves
                // it empty.
                dao.deleteAll();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        if (array.get(i) != null) {
                            // Each element is cast to JSONObject and read with the throwing
                            // getters. A bad element aborts the loop and, through finally and the
                            // outer catch, every setting after this point in the method, while
                            // rows inserted so far remain.
                            JSONObject itemObj = (JSONObject) array.get(i);
                            int value = itemObj.getInt("diversionValue");
                            String start = itemObj.getString("startTime");
                            String end = itemObj.getString("endTime");
                            int showIn = 0;
                            // nextInt(100) yields 0 to 99, and showIn is 1 when the roll is at
                            // most the diversion value: value 30 gives 31 of 100 outcomes, value
                            // 99 or more always gives 1.
                            if (new SecureRandom().nextInt(100) <= value) {
                                showIn = 1;
                            }
                            // The roll is made once per parse and stored with the row, so every
                            // reader of the table sees the same showIn until the next parse.
                            CustomServiceEntity customServiceEntity = new CustomServiceEntity(String.valueOf(value), start, end, showIn);
                            dao.insert(customServiceEntity);
                        }
                    }
                }
                } finally {
                    customServiceDb.close();
                }

                int webviewActAfterLogin = JsonParserUtil2.getInt("webview_act_after_login", jsonObject);
                // Negative values are not stored; 0 is.
                if (webviewActAfterLogin >= 0) {
                    CachePreferences.getInstance().putInt("com.vivo.space.spkey.WEBVIEW_ACT_AFTER_LOGIN", webviewActAfterLogin);
                }

                int billNativeMinVersionCode = JsonParserUtil2.getInt("bill_native_min_version_code", jsonObject);
                // Only positive version codes are stored.
                if (billNativeMinVersionCode > 0) {
                    ShopPreferences.getInstance().putInt("com.vivo.space.spkey.BILL_NATVIE_MIN_VERSION_CODE", billNativeMinVersionCode);
                }

                String androidQErrorImeiStart = JsonParserUtil2.getString("android_q_error_imei_start", jsonObject);
                if (!TextUtils.isEmpty(androidQErrorImeiStart)) {
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.ANDROID_Q_ERROR_IMEI_START", androidQErrorImeiStart);
                } else {
                    CachePreferences.getInstance().remove("com.vivo.space.spkey.ANDROID_Q_ERROR_IMEI_START");
                }

                String commentH5Url = JsonParserUtil2.getString("intercept_comment_h5_url", jsonObject);
                // This URL and the append URL below keep their old value when the new one is
                // empty.
                if (!TextUtils.isEmpty(commentH5Url)) {
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.COMMENT_H5_URL", commentH5Url);
                }

                String appendCommentH5Url = JsonParserUtil2.getString("append_comment_h5_url", jsonObject);
                if (!TextUtils.isEmpty(appendCommentH5Url)) {
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.COMMENT_APPEND_H5_URL", appendCommentH5Url);
                }

                int pageDownRefresh = JsonParserUtil2.getInt("rec_page_down_refresh", jsonObject);
                CachePreferences.getInstance().putInt("com.vivo.space.spkey.REC_PAGE_DOWN_REFRESH", pageDownRefresh);

                String h5FullScreenUrl = JsonParserUtil2.getString("h5_set_immersion_status_bar_url", jsonObject);
                CachePreferences.getInstance().putString("com.vivo.space.spkey.H5_SET_IMMERSION_STATUS_BAR_URL", h5FullScreenUrl);

                // Defaults to true when the key is absent.
                boolean useRenreNia = JsonParserUtil2.getBooleanOrDefault(jsonObject,"web_turbo_enable",true);
                CachePreferences.getInstance().putBoolean("web_turbo_enable", useRenreNia);
                // When BaseApplication.enabled is set and both the stored debug-mode and offscreen
                // switches are true, the value just written is overwritten with false, so these
                // two writes must stay in this order.
                if (BaseApplication.enabled && SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.SPACE_DEBUG_MODE", false) && SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.OFFSCREEN_SWITCH_KEY",false)) {
                    LogUtils.d("AllConstantParser", "useRenreNia: false");
                    CachePreferences.getInstance().putBoolean("web_turbo_enable", false);
                }


                String vivoPhoneTypeSupport = JsonParserUtil2.getString("vivo_phone_type_support", jsonObject);
                if(!TextUtils.isEmpty(vivoPhoneTypeSupport)){
                    LibPreferences.getInstance().putString("vivo_phone_type_support", vivoPhoneTypeSupport);
                }else{
                    LibPreferences.getInstance().remove("vivo_phone_type_support");
                }

                // This check and the two switches after it default to true when the key is
                // missing, so only an explicit false turns them off.
                boolean checkBtsFlagByAdbShell = JsonParserUtil2.getBooleanOrDefault(jsonObject,"check_google_bts_flag_by_adb_shell_v2",true);
                CachePreferences.getInstance().putBoolean("check_google_bts_flag_by_adb_shell_v2",checkBtsFlagByAdbShell);

                boolean checkBtsFlagByChangeIntent = JsonParserUtil2.getBooleanOrDefault(jsonObject,"check_google_bts_flag_by_change_intent",true);
                CachePreferences.getInstance().putBoolean("check_google_bts_flag_by_change_intent",checkBtsFlagByChangeIntent);

                boolean networkOpenSeckey = JsonParserUtil2.getBooleanOrDefault(jsonObject,"network_open_seckey_base_two",true);
                CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.NETWORK_OPEN_SECKEY", networkOpenSeckey);

                // Defaults to 7 when absent.
                int updateDuration = JsonParserUtil2.getIntOrDefault("forum_session_pic_update_duration", jsonObject, 7);
                ForumSp.getInstance().putInt("forumSessionPicUpdateDuration", updateDuration);

                long pausePullTime = JsonParserUtil2.getLong("cts_people_msg_pause_pull_time", jsonObject);
                // Only positive pause times are stored.
                if(pausePullTime > 0){
                    ServicePreferences.getInstance().putLong("com.vivo.space.service.spkey.CTS_PEOPLE_MSG_PAUSE_PULL_TIME",pausePullTime);
                }

                // 白名单地址白名单标识更新
                String identifier = JsonParserUtil2.getString("white_url_identifier", jsonObject);
                CachePreferences.getInstance().putString("com.vivo.space.spkey.WHITE_URL_IDENTIFIER", identifier);

                //问题检测-解决方案的FAQ
                String faqUrl = JsonParserUtil2.getString("trouble_solution_faq", jsonObject);
                if (!TextUtils.isEmpty(faqUrl)) {
                    DetectPreferences.getInstance().putString("com.vivo.space.fenlalin.spkey.DETECT_FAQ_URL", faqUrl);
                }

                boolean detectCheckLabelNew = JsonParserUtil2.getBoolean("detect_check_new_label", jsonObject);
                ServicePreferences.getInstance().putBoolean("com.vivo.space.service.spkey.DETECT_NEW_LABEL", detectCheckLabelNew);

                boolean supportOpenH5Imei = JsonParserUtil2.getBoolean("open_h5_imei", jsonObject);
                CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.OPEN_H5_IMEI", supportOpenH5Imei);

                // Stores the push switches and may also delete matching messages right away.
                saveDeletePushSwitches(jsonObject);

                //预加载h5开关
                boolean h5PreLoadOpen = JsonParserUtil2.getBooleanOrDefault(jsonObject, "h5_preload_open", true);
                RecommendPagePreferences.getInstance().putBoolean("LOAD_H5_OPEN", h5PreLoadOpen);

                //删除COOKIE开关逻辑
                final String lastCookieWhiteList = CachePreferences.getInstance().getString("com.vivo.space.spkey.COOKIE_WHITE_COOKIE_LIST", "");
                final String cookieWhiteListNew = JsonParserUtil2.getStringOrDefault("cookie_white_cookie_list", jsonObject, "");
                LogUtils.d("AllConstantParser", "before removeAllCookies lastCookieWhiteList=" + lastCookieWhiteList + ",cookieWhiteList=" + cookieWhiteListNew);
                if (!TextUtils.isEmpty(lastCookieWhiteList) && (!TextUtils.equals(lastCookieWhiteList, cookieWhiteListNew))){
                    LogUtils.d("AllConstantParser", "removeAllCookies really");
                    CookieManager cookieManager = CookieManager.getInstance();
                    // Passing null means the outcome of the removal is not observed.
                    cookieManager.removeAllCookies(null);
                }
                CachePreferences.getInstance().putString("com.vivo.space.spkey.COOKIE_WHITE_COOKIE_LIST", cookieWhiteListNew);

                // The same decrypted text is mapped onto SpaceConfig, and every field with a
                // serialized name is written to CachePreferences.
                SpaceConfig spaceConfig = new Gson().fromJson(decryptData, SpaceConfig.class);
                ConfigBeanAutoDealer.writeConfigToSp(spaceConfig);

                //预加载新品首页图片逻辑
                boolean preloadOpen = CachePreferences.getInstance().getBoolean("new_product_banner_img_list_preload", true);
                LogUtils.d("AllConstantParser", "getNewProductRecommendData preloadOpen = " + preloadOpen + ", mIsPreLoad = " + preLoadEnabled);
                // Preloading needs preLoadEnabled plus either the stored switch or the network
                // support check; the images are only requested further down, when the app is not
                // in the foreground.
                if (preLoadEnabled && (preloadOpen || NetConnectUtil.isSupportNetSheet(BaseApplication.getInstance()))) {
                    String imgListString = spaceConfig.getNewProductBannerImgList();
                    LogUtils.d("AllConstantParser", "imgListString = " + imgListString);
                    ArrayList<String> imgList = new ArrayList<>();
                    try {
                        // A malformed list is logged and leaves the image list with whatever URLs
                        // were gathered before the failure.
                        if (!TextUtils.isEmpty(imgListString)) {
                            JSONArray jsonArray = new JSONArray(imgListString);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                imgList.add(jsonArray.getString(i));
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e("AllConstantParser", "getNewProductRecommendData e", e);
                    }
                    if (!AppUtils.isAppInForeground() && imgList.size() > 0) {
                        LogUtils.d("AllConstantParser", "imgList not null");
                        for (int i = 0; i < imgList.size(); i++) {
                            String loadUrl = imgList.get(i);
                            LogUtils.d("AllConstantParser", "imgList url = " + loadUrl);
                            if (!TextUtils.isEmpty(loadUrl)) {
                                // Each URL gets its own low-priority preload option and is loaded
                                // with no target view.
                                DownloadOption option = new DownloadOption();
                                option.enablePreload();
                                option.setPriority(Priority.LOW);
                                NetImageLoader.displayWithCallback(BaseApplication.getInstance(), loadUrl, null, option);
                            }
                        }
                    }
                }

                //预加载新品视频
                LogUtils.d("AllConstantParser", "video mIsPreLoad  = " + preLoadEnabled + ", preloadOpen = " + preloadOpen);
                // Unlike the image branch, which parses its list first, this branch checks the
                // foreground state before doing any work.
                if (preLoadEnabled && (preloadOpen || NetConnectUtil.isSupportNetSheet(BaseApplication.getInstance())) && !AppUtils.isAppInForeground()) {
                    try {
                        //视频列表和本地不一样，清除本地所有缓存下载的视频
                        String videoStr = JsonParserUtil2.getString("new_product_banner_video_list", jsonObject);
                        LogUtils.d("AllConstantParser", "space preload video videoStr = " + videoStr);
                        String lastVideoListStr = CachePreferences.getInstance().getString("new_product_banner_video_list_preload", "");
                        // A changed list clears all cached videos before the new list is stored;
                        // an empty list neither clears the cache nor replaces the stored list.
                        if (!TextUtils.isEmpty(videoStr) && !TextUtils.equals(videoStr, lastVideoListStr)) {
                            NewProductVideoManager.getInstance().clearCache();
                            LogUtils.d("AllConstantParser", "video jsonArray cleanDirectoryAndSp");
                        }

                        if (!TextUtils.isEmpty(videoStr)) {
                            CachePreferences.getInstance().putString("new_product_banner_video_list_preload", videoStr);
                            JSONArray jsonArray = new JSONArray(videoStr);
                            LogUtils.d("AllConstantParser", "video jsonArray = " + jsonArray);

                            if (jsonArray.length() > 0) {
                                ArrayList<VideoInfo2> videoList = new ArrayList<VideoInfo2>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is turned back into a string and decoded by
                                    // Gson; one undecodable element sends control to the catch
                                    // below, so no videos are downloaded in this parse.
                                    VideoInfo2 videoInfo2 = new Gson().fromJson(jsonArray.getString(i), VideoInfo2.class);
                                    videoList.add(videoInfo2);
                                }
                                LogUtils.d("AllConstantParser", "video list = " + videoList);
                                if (!videoList.isEmpty()) {
                                    downloadVideos(videoList);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e("AllConstantParser", "downLoadVideo error", e);
                    }
                }

                //我的页分享开关
                boolean newShareSwitch = JsonParserUtil2.getBooleanOrDefault(jsonObject, "my_tab_share_switch", true);
                ServicePreferences.getInstance().putBoolean("com.vivo.space.service.spkey.SHARE_SWITCH", newShareSwitch);

                //电子保卡参数开关
                boolean ewParamsSwitch = JsonParserUtil2.getBooleanOrDefault(jsonObject, "ew_params_switch", true);
                BranotroPreferences.getInstance().putBoolean("com.vivo.space.spkey.ew_params_enable", ewParamsSwitch);

                //ai参数配置信息
                AiModelUtils.updateModelLevels(JsonParserUtil2.getString("space_model_config_info", jsonObject));
            }

        } catch (Exception e) {
            // Any exception from the decrypted-data steps lands here: later keys are skipped,
            // earlier writes stay, and a parse-error event is reported with fixed parameters.
            LogUtils.e("AllConstantParser", "ex", e);

            HashMap<String, String> params = new HashMap<>();
            params.put("pageName", "AllConstantParser");
            params.put("exceptionCode", "-1");
            params.put("exceptionMsg", "ParseError");
            VivoDataReportUtils.reportImmediateEvent("00014|077", params);
        }

        // Runs for every non-empty input, whether parsing succeeded, was skipped by a non-zero
        // code, or failed.
        FilmNotificationManager.getInstance();

        // Kill is enabled before it is scheduled.
        KillSelfHelper.getInstance().setKillEnabled(true);
        KillSelfHelper.getInstance().scheduleKill();
        return null;
    }

    /**
     * 下载新品视频
     */
    private static void downloadVideos(ArrayList<VideoInfo2> data) {
        // Builds a map of videos still to download and hands the whole map to the download service
        // in one call. A bean is skipped when it is null or when neither its fold pair nor its
        // normal pair has both a URL and an MD5.
        LogUtils.d("AllConstantParser", "downLoadVideo  data = " + data);
        HashMap<String, NewProductVideoBean> tempDownloadMap = new HashMap<>();
        for (VideoInfo2 videoBean : data) {
            LogUtils.d("AllConstantParser", "space preload video videoBean = " + videoBean);
            boolean valueNotNull = videoBean != null && ((!TextUtils.isEmpty(videoBean.getFoldVideoUrl()) && !TextUtils.isEmpty(videoBean.getFoldVideoMd5())) || (!TextUtils.isEmpty(videoBean.getVideoUrl()) && !TextUtils.isEmpty(videoBean.getVideoMd5())));
            LogUtils.d("AllConstantParser", "space preload video valueNotNull = " + valueNotNull);
            if (!valueNotNull) {
                continue;
            }
            // A fold video with both URL and MD5 is queued whenever no successful download matches
            // them.
            if (!TextUtils.isEmpty(videoBean.getFoldVideoUrl()) && !TextUtils.isEmpty(videoBean.getFoldVideoMd5()) && NewProductVideoManager.getInstance().getSuccessBean(videoBean.getFoldVideoUrl(), videoBean.getFoldVideoMd5()) == null) {//折叠屏视频没有下载完成
                LogUtils.d("AllConstantParser", "downLoadVideo foldVideoBean not down success");
                NewProductVideoBean newProductVideoBean = new NewProductVideoBean();
                newProductVideoBean.setVideoUrl(videoBean.getFoldVideoUrl());
                newProductVideoBean.setVideoMd5(videoBean.getFoldVideoMd5());
                // Keyed by MD5, so beans sharing an MD5 leave only the last one put in the map.
                tempDownloadMap.put(videoBean.getFoldVideoMd5(), newProductVideoBean);
            }
            if (!TextUtils.isEmpty(videoBean.getVideoUrl()) && !TextUtils.isEmpty(videoBean.getVideoMd5()) && (!TextUtils.equals(videoBean.getFoldVideoMd5(), videoBean.getVideoMd5()))) { //普通屏视频访问地址不为空，并且没有下载完成, 并且md5值不等于折叠屏视频的md5（如果相同，只下载折叠屏视频）
                // Same success lookup as for the fold video, keyed by this bean's own URL and MD5.
                if (NewProductVideoManager.getInstance().getSuccessBean(videoBean.getVideoUrl(), videoBean.getVideoMd5()) == null) {
                    LogUtils.d("AllConstantParser", "downLoadVideo videoBean not down success");
                    NewProductVideoBean newProductVideoBean = new NewProductVideoBean();
                    newProductVideoBean.setVideoUrl(videoBean.getVideoUrl());
                    newProductVideoBean.setVideoMd5(videoBean.getVideoMd5());
                    tempDownloadMap.put(videoBean.getVideoMd5(), newProductVideoBean);
                }
            }
        }
        // The service is not started when every video is already downloaded or invalid.
        if (!tempDownloadMap.isEmpty()) {
            LogUtils.d("AllConstantParser", "downLoadVideo downloadMap isNotEmpty()");
            NewProductVideoManager.getInstance().startDownloadService(tempDownloadMap, false);
        }
    }

    /**
     * Always stores both switches; keyword deletion then runs with the switch that matches the
     * device: the first when the phone check is true, the second otherwise. Because the method is
     * public and static, it can also be called on its own with any config object.
     */
    public static void saveDeletePushSwitches(JSONObject jsonObject) {
        boolean deletePushByKeyWordsSwitch = JsonParserUtil2.getBoolean("delete_push_by_key_words_switch", jsonObject);
        CachePreferences.getInstance().putBoolean("deletePushByKeyWordsSwitch", deletePushByKeyWordsSwitch);

        //国际包消息推送关键消息移除开关
        boolean outDeletePushByKeyWordsSwitch = JsonParserUtil2.getBoolean("out_delete_push_by_key_words_switch", jsonObject);
        CachePreferences.getInstance().putBoolean("outDeletePushByKeyWordsSwitch", outDeletePushByKeyWordsSwitch);

        //消息推送关键消息移除开关
        boolean isVivo = AppInfoUtils.isVivoPhone();
        if ((isVivo && deletePushByKeyWordsSwitch) || (!isVivo && outDeletePushByKeyWordsSwitch)) {
            String pushKeyWordsJsonStr = JsonParserUtil2.getStringOrDefault("delete_push_by_key_words_json", jsonObject, null);
            MessageSessionListHelper.handleDeleteMessageByKeyWords(pushKeyWordsJsonStr);
        }
    }
}
