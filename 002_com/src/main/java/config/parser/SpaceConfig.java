/*
 * Holds remote configuration switches and tuning values that Gson fills from JSON. Each field is
 * bound to one JSON key through its @SerializedName string, and its initializer is the value kept
 * when a payload leaves that key out. Renaming a Java field keeps the mapping, but editing an
 * annotation string changes which payload key is read. Most keys share the space_cc_ prefix,
 * though several do not. Of all the fields, only the banner image list has a getter in this class.
 */
package config.parser;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson creates instances through the implicit no-argument
 * constructor. Every initializer below therefore runs before the JSON values are written over it,
 * and keys missing from the payload keep these defaults.
 */
public final class SpaceConfig {
    /**
     * String defaults are the empty string rather than null, so reading a field whose key was
     * absent yields "" and not null.
     */
    @SerializedName("space_cc_ai_llm_history_openid_str")
    private String aiLlmHistoryOpenidStr = "";
    @SerializedName("space_cc_ai_llm_history_switch")
    private boolean aiLlmHistorySwitch;
    /**
     * Booleans initialized to true stay on when the key is absent; only an explicit false in the
     * payload turns them off.
     */
    @SerializedName("space_cc_awebp_decoder_flag")
    private boolean awebpDecoderFlag = true;
    @SerializedName("space_cc_background_thread_min_priority")
    private boolean backgroundThreadMinPriority = true;
    @SerializedName("space_cc_base_activity_account_permission")
    private boolean baseActivityAccountPermission;
    @SerializedName("space_cc_battery_detect_switch")
    private boolean batteryDetectSwitch = true;
    @SerializedName("space_cc_bind_cpu_core_flag")
    private boolean bindCpuCoreFlag;
    /**
     * Unlike most keys here, this one has no space_cc_ prefix; Gson matches the exact annotated
     * string, so the payload must use it as written.
     */
    @SerializedName("check_cookie_error_flag")
    private boolean checkCookieErrorFlag = true;
    @SerializedName("space_cc_close_hardware_acc_flag")
    private boolean closeHardwareAccFlag = true;
    @SerializedName("space_cc_close_sqlite_wal_mode")
    private boolean closeSqliteWalMode = true;
    @SerializedName("space_cc_cookie_trim")
    private boolean cookieTrim = true;
    @SerializedName("space_cc_custom_heic_transform_jpg")
    private boolean customHeicTransformJpg;
    /**
     * The initializer gives -1 instead of the int default of 0, which an absent key would
     * otherwise leave.
     */
    @SerializedName("space_cc_default_reload_which_tab")
    private int defaultReloadWhichTab = -1;
    @SerializedName("space_cc_disable_cookie_for_http")
    private boolean disableCookieForHttp = true;
    @SerializedName("space_cc_disable_h5_dialog_fixer")
    private boolean disableH5DialogFixer = true;
    @SerializedName("space_cc_film_detail_h5")
    private String filmDetailH5 = "";
    @SerializedName("space_cc_force_live_window_portrait")
    private boolean forceLiveWindowPortrait = true;
    @SerializedName("space_cc_forum_compress_file_random")
    private boolean forumCompressFileRandom = true;
    @SerializedName("space_cc_forum_h5_route_context")
    private boolean forumH5RouteContext = true;
    @SerializedName("space_cc_forum_home_page_auto_refresh")
    private boolean forumHomePageAutoRefresh = true;
    @SerializedName("space_cc_forum_limit_max_web_flag")
    private boolean forumLimitMaxWebFlag = true;
    /**
     * Held as an int: a JSON number with a fraction, such as 4.5, makes Gson's int reading throw
     * instead of truncating it to 4.
     */
    @SerializedName("space_cc_forum_max_web_size")
    private int forumMaxWebSize = 4;
    @SerializedName("space_cc_forum_v5_core_back_stack")
    private boolean forumV5CoreBackStack = true;
    @SerializedName("space_cc_g2_switch")
    private boolean g2Switch = true;
    @SerializedName("space_cc_gc_watcher_flag")
    private boolean gcWatcherFlag = true;
    @SerializedName("space_cc_get_person_address_info_ai_switch")
    private boolean getPersonAddressInfoAiSwitch = true;
    @SerializedName("space_cc_get_person_address_info_web_switch")
    private boolean getPersonAddressInfoWebSwitch = true;
    @SerializedName("space_cc_glide_bitmap_detect_flag")
    private boolean glideBitmapDetectFlag = true;
    /**
     * The size and the ratio on the next field are both ints, so neither can be set to a
     * fractional value; the defaults are 8192 and 2.
     */
    @SerializedName("space_cc_glide_bitmap_limit_size")
    private int glideBitmapLimitSize = 8192;
    @SerializedName("space_cc_glide_bitmap_limit_wh_ratio")
    private int glideBitmapLimitWhRatio = 2;
    @SerializedName("space_cc_glide_request_detect_flag")
    private boolean glideRequestDetectFlag = true;
    @SerializedName("space_cc_gps_activity_open")
    private boolean gpsActivityOpen = true;
    @SerializedName("space_cc_h5_face_security_link_str")
    private String h5FaceSecurityLinkStr = "";
    @SerializedName("space_cc_h5_monitor_report_open")
    private boolean h5MonitorReportOpen = true;
    @SerializedName("space_cc_h5_override_native_immersive_nav")
    private boolean h5OverrideNativeImmersiveNav;
    @SerializedName("space_cc_h5_page_finish_native_immersive_nav")
    private boolean h5PageFinishNativeImmersiveNav;
    @SerializedName("space_cc_h5_rebound_switch")
    private boolean h5ReboundSwitch = true;
    @SerializedName("space_cc_h5_rebound_white_domain")
    private String h5ReboundWhiteDomain = "";
    @SerializedName("space_cc_h5_refresh_nav")
    private boolean h5RefreshNav;
    @SerializedName("space_cc_h5_slide_up_title_modify_key_url")
    private String h5SlideUpTitleModifyKeyUrl = "";
    @SerializedName("space_cc_h5_slide_up_title_modify_normal")
    private boolean h5SlideUpTitleModifyNormal = true;
    @SerializedName("space_cc_hardware_floor_recommend_switch")
    private boolean hardwareFloorRecommendSwitch = true;
    @SerializedName("space_cc_hegui_get")
    private boolean heguiGet;
    @SerializedName("space_cc_hook_egl_create_window_surface")
    private boolean hookEglCreateWindowSurface = true;
    @SerializedName("space_cc_hot_pie_check_switch")
    private boolean hotPieCheckSwitch = true;
    /**
     * Declared long, so the payload can carry values beyond int range; 3000 applies when the key
     * is absent.
     */
    @SerializedName("space_cc_hot_sale_phone_first_screen_delay")
    private long hotSalePhoneFirstScreenDelay = 3000;
    @SerializedName("space_cc_im_sdk_init_network_by_privacy_policy")
    private boolean imSdkInitNetworkByPrivacyPolicy = true;
    @SerializedName("space_cc_intercept_load_http")
    private boolean interceptLoadHttp;
    @SerializedName("space_cc_intercept_load_http_cookie")
    private boolean interceptLoadHttpCookie;
    @SerializedName("space_cc_intercept_load_http_white_list")
    private String interceptLoadHttpWhiteList = "";
    @SerializedName("space_cc_is_open_collapsing")
    private boolean isOpenCollapsing = true;
    /**
     * The JSON key and the field name differ; only the annotated key is matched, so renaming the
     * field leaves the payload mapping unchanged.
     */
    @SerializedName("space_cc_is_support_net_prilatia")
    private boolean isSupportNetCheck = true;
    @SerializedName("space_cc_job_service_time")
    private int jobServiceTime = 120;
    @SerializedName("space_cc_lag_listen_for_live_player")
    private boolean lagListenForLivePlayer = true;
    /**
     * Read as a float, so a payload value such as 0.3 is stored with float precision; 0.3f is the
     * default.
     */
    @SerializedName("space_cc_lag_rate_for_live_player")
    private float lagRateForLivePlayer = 0.3f;
    @SerializedName("space_cc_lage_image_disk_size")
    private int lageImageDiskSize = 1024;
    @SerializedName("space_cc_live_comment_report_err_with_req_body")
    private boolean liveCommentReportErrWithReqBody = true;
    @SerializedName("space_cc_manual_menu_cache_expire")
    private int manualMenuCacheExpire = 7;
    @SerializedName("space_cc_member_page_preload")
    private boolean memberPagePreload = true;
    @SerializedName("space_cc_memory_data_report_properties")
    private boolean memoryDataReportProperties = true;
    @SerializedName("space_cc_min_job_an_ver")
    private int minJobAnVer = 35;
    @SerializedName("space_cc_monitor_blank")
    private boolean monitorBlank = true;
    @SerializedName("space_cc_monitor_blank_time")
    private long monitorBlankTime = 2800;
    @SerializedName("space_cc_monitor_gap_blank_time")
    private long monitorGapBlankTime = 1000;
    @SerializedName("space_cc_monitor_host")
    private String monitorHost = "";
    @SerializedName("space_cc_monitor_memory")
    private boolean monitorMemory = true;
    @SerializedName("space_cc_monitor_times")
    private int monitorTimes = 3;
    @SerializedName("space_cc_new_product_play_network_allow")
    private boolean newProductPlayNetworkAllow = true;
    @SerializedName("space_cc_official_push_content_check")
    private boolean officialPushContentCheck = true;
    @SerializedName("space_cc_ok_http_hook_flags")
    private boolean okHttpHookFlags = true;
    @SerializedName("space_cc_only_wifi_download_flutter")
    private boolean onlyWifiDownloadFlutter;
    @SerializedName("space_cc_open_aaid_oaid")
    private boolean openAaidOaid;
    @SerializedName("space_cc_out_privacy_deleted_btn_show")
    private boolean outPrivacyDeletedBtnShow = true;
    @SerializedName("space_cc_outer_crashSDK_open")
    private boolean outerCrashSdkOpen = true;
    @SerializedName("space_cc_phone_status_report")
    private boolean phoneStatusReport;
    /**
     * No initializer, so an absent key leaves this int at 0.
     */
    @SerializedName("space_cc_preload_homepage_resource_delay_time")
    private int preloadHomepageResourceDelayTime;
    @SerializedName("space_cc_preload_xml_flag")
    private boolean preloadXmlFlag = true;
    @SerializedName("space_cc_privacy_deleted_btn_show")
    private boolean privacyDeletedBtnShow = true;
    @SerializedName("space_cc_push_page_preload_click_rate")
    private int pushPagePreloadClickRate = 25;
    @SerializedName("space_cc_push_page_preload_open")
    private boolean pushPagePreloadOpen = true;
    @SerializedName("space_cc_push_page_preload_period")
    private int pushPagePreloadPeriod = 5;
    @SerializedName("space_cc_push_preload_intercept_report")
    private boolean pushPreloadInterceptReport = true;
    @SerializedName("space_cc_push_return_forum_main")
    private boolean pushReturnForumMain;
    @SerializedName("space_cc_push_return_main")
    private boolean pushReturnMain = true;
    /**
     * A long whose default is 30, kept as given with no conversion in this class.
     */
    @SerializedName("space_cc_push_show_interval_time")
    private long pushShowIntervalTime = 30;
    /**
     * Kept as raw text in hours:minutes form; nothing here parses it, so a malformed value is only
     * noticed where the field is read.
     */
    @SerializedName("space_cc_push_show_latest_time")
    private String pushShowLatestTime = "20:00";
    @SerializedName("space_cc_push_stack_time")
    private int pushStackTime = 1;
    /**
     * The default packs six semicolon-separated values into one string; this class stores it
     * unsplit.
     */
    @SerializedName("space_cc_realtime_battery_health_string")
    private String realtimeBatteryHealthString = "1;2;1;1;7;30";
    @SerializedName("space_cc_realtime_cell_voltage_push_switch_v2")
    private boolean realtimeCellVoltagePushSwitchV2 = true;
    @SerializedName("space_cc_render_thread_optimize_flag")
    private boolean renderThreadOptimizeFlag = true;
    @SerializedName("space_cc_scroll_clickable_enable")
    private boolean scrollClickableEnable = true;
    @SerializedName("space_cc_share_copy_link_regex")
    private String shareCopyLinkRegex = "https?://[a-zA-Z0-9.-]+(?:/[a-zA-Z0-9._%+-/]*)?(?:\\\\?.*)?";
    @SerializedName("space_cc_short_listed")
    private boolean shortListed = true;
    @SerializedName("space_cc_shop_first_screen_cache_num")
    private int shopFirstScreenCacheNum = 10;
    @SerializedName("space_cc_shop_first_screen_open")
    private boolean shopFirstScreenOpen = true;
    /**
     * 1800000 fits in an int, but the field is long, so larger payload values still parse.
     */
    @SerializedName("space_cc_shop_first_screen_valid_time")
    private long shopFirstScreenValidTime = 1800000;
    @SerializedName("space_cc_shop_h5_url_timestamp")
    private boolean shopH5UrlTimestamp = true;
    @SerializedName("space_cc_shop_h5_url_wap")
    private boolean shopH5UrlWap = true;
    @SerializedName("space_cc_start_page_adv_end_alpha_anim")
    private boolean startPageAdvEndAlphaAnim = true;
    /**
     * This key and the next differ by one letter, verify and verity; Gson binds each to its own
     * field, so a payload that sets one leaves the other at false.
     */
    @SerializedName("space_cc_temp_verify_switch")
    private boolean tempVerifySwitch;
    @SerializedName("space_cc_temp_verity_switch")
    private boolean tempVeritySwitch;
    @SerializedName("space_cc_too_large_exception_report")
    private boolean tooLargeExceptionReport = true;
    @SerializedName("space_cc_tool_bar_fake_background")
    private boolean toolBarFakeBackground = true;
    @SerializedName("space_cc_use_cookie_sync_manager")
    private boolean useCookieSyncManager;
    @SerializedName("space_cc_use_globallayout_listener_webview")
    private boolean useGlobalLayoutListenerWebview;
    @SerializedName("space_cc_vhs_config")
    private boolean vhsConfig = true;
    /**
     * Regex default: mall-pre.shop.example.com matches because the leading and trailing .* allow
     * any surrounding text and the optional group accepts -test, -pre or -dev, while
     * mall-uat.shop.example.com does not match.
     */
    @SerializedName("space_cc_vivo_plus_regular_string")
    private String plusRegularString = ".*mall(-test|-pre|-dev)?\\.shop\\.example.*";
    @SerializedName("space_cc_vivopay_flag")
    private boolean payFlag;
    /**
     * Like defaultReloadWhichTab, this defaults to -1 rather than 0 when the key is absent.
     */
    @SerializedName("space_cc_v5_core_version")
    private int v5CoreVersion = -1;
    @SerializedName("space_cc_warn_sdk_ok_http_hook_flags")
    private boolean warnSdkOkHttpHookFlags = true;
    @SerializedName("space_cc_web_override_intercept_finish")
    private boolean webOverrideInterceptFinish = true;
    @SerializedName("space_cc_webView_exception_report")
    private boolean webViewExceptionReport = true;
    @SerializedName("space_cc_webview_offscreen_render_blacklist")
    private String webviewOffscreenRenderBlacklist = "";
    @SerializedName("space_cc_webview_offscreen_render_switch")
    private boolean webviewOffscreenRenderSwitch = true;
    @SerializedName("space_cc_webview_provider_hook")
    private boolean webviewProviderHook = true;
    @SerializedName("space_cc_welfare_notification_open")
    private boolean welfareNotificationOpen;
    @SerializedName("space_cc_use_preload_video_player_forum_video_detail")
    private boolean usePreloadVideoPlayerForumVideoDetail = true;
    @SerializedName("space_cc_use_preload_server_api_result_forum_video_detail")
    private boolean usePreloadServerApiResultForumVideoDetail = true;
    /**
     * This key and the three after it lack the space_cc_ prefix, so payloads must carry them
     * exactly as written.
     */
    @SerializedName("new_product_banner_img_list_preload")
    private boolean newProductBannerImgListPreload = true;
    /**
     * Holds the whole banner image list as a single string; this class does not split it into
     * entries.
     */
    @SerializedName("new_product_banner_img_list")
    private String newProductBannerImgList = "";
    @SerializedName("live_room_use_loadview_for_webfragment")
    private boolean liveRoomUseLoadviewForWebfragment = true;
    @SerializedName("image_download_time_data_report")
    private boolean imageDownloadTimeDataReport = true;

    /**
     * Returns the field as held: "" when the payload had no such key, otherwise the string the
     * payload carried.
     */
    public final String getNewProductBannerImgList() {
        return newProductBannerImgList;
    }
}
