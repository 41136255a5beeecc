/*
 * Gathers picture addresses as constants, each built by appending a key to the private BASE. A key
 * is "ew_" plus the constant's name in lower case, and a dark form adds "_dark" at the end:
 * ACCIDENT_PROCESS gives "ew_accident_process" and ACCIDENT_PROCESS_DARK gives
 * "ew_accident_process_dark". BASE and every key are literals, so each value is a compile-time
 * constant that Java copies into the classes reading it; a changed value reaches them only when
 * they are compiled again.
 */
package constants;

/**
 * Addresses of the e-warranty banners and feature pictures on the file server, each with its
 * dark-mode variant.
 */
public final class BannerUrls {
    /**
     * Prefix of every address below; no address here uses another host.
     */
    private static final String BASE = "https://files.example/client/file/get/";

    /**
     * In this first group the light constant comes first and its _DARK twin next, differing only
     * in the key's "_dark" ending.
     */
    public static final String ACCIDENT_DETAIL_BANNER = BASE + "ew_accident_detail_banner";
    public static final String ACCIDENT_DETAIL_BANNER_DARK = BASE + "ew_accident_detail_banner_dark";
    /**
     * Feature pictures 1 to 4 have only light and dark forms; pictures 5 and 6 further down also
     * have _WIDE forms.
     */
    public static final String ACCIDENT_FEATURE_PIC1 = BASE + "ew_accident_feature_pic1";
    public static final String ACCIDENT_FEATURE_PIC1_DARK = BASE + "ew_accident_feature_pic1_dark";
    public static final String ACCIDENT_FEATURE_PIC2 = BASE + "ew_accident_feature_pic2";
    public static final String ACCIDENT_FEATURE_PIC2_DARK = BASE + "ew_accident_feature_pic2_dark";
    public static final String ACCIDENT_FEATURE_PIC3 = BASE + "ew_accident_feature_pic3";
    public static final String ACCIDENT_FEATURE_PIC3_DARK = BASE + "ew_accident_feature_pic3_dark";
    public static final String ACCIDENT_FEATURE_PIC4 = BASE + "ew_accident_feature_pic4";
    public static final String ACCIDENT_FEATURE_PIC4_DARK = BASE + "ew_accident_feature_pic4_dark";
    public static final String ACCIDENT_LARGE_BANNER = BASE + "ew_accident_large_banner";
    public static final String ACCIDENT_LARGE_BANNER_DARK = BASE + "ew_accident_large_banner_dark";
    public static final String ACCIDENT_PROCESS = BASE + "ew_accident_process";
    public static final String ACCIDENT_PROCESS_DARK = BASE + "ew_accident_process_dark";
    public static final String BACK_SCREEN_BANNER = BASE + "ew_back_screen_banner";
    public static final String BACK_SCREEN_BANNER_DARK = BASE + "ew_back_screen_banner_dark";
    public static final String BUY_BANNER = BASE + "ew_buy_banner";
    public static final String BUY_BANNER_DARK = BASE + "ew_buy_banner_dark";
    public static final String CARE_BANNER = BASE + "ew_care_banner";
    public static final String CARE_BANNER_DARK = BASE + "ew_care_banner_dark";
    public static final String DELAY_BANNER = BASE + "ew_delay_banner";
    public static final String DELAY_BANNER_DARK = BASE + "ew_delay_banner_dark";
    /**
     * Size markers sit before the dark suffix: DELAY_BANNER_PAD_LARGE_DARK ends in
     * "_pad_large_dark", not "_dark_pad_large".
     */
    public static final String DELAY_BANNER_PAD_LARGE = BASE + "ew_delay_banner_pad_large";
    public static final String DELAY_BANNER_PAD_LARGE_DARK = BASE + "ew_delay_banner_pad_large_dark";
    /**
     * The wide form ends in "_wide" and its dark form in "_wide_dark".
     */
    public static final String DELAY_BANNER_WIDE = BASE + "ew_delay_banner_wide";
    public static final String DELAY_BANNER_WIDE_DARK = BASE + "ew_delay_banner_wide_dark";
    /**
     * The key keeps the name's word order, "ew_large_buy_banner", unlike ACCIDENT_LARGE_BANNER
     * where "large" comes second.
     */
    public static final String LARGE_BUY_BANNER = BASE + "ew_large_buy_banner";
    public static final String LARGE_BUY_BANNER_DARK = BASE + "ew_large_buy_banner_dark";
    public static final String NEW_CARE_BANNER = BASE + "ew_new_care_banner";
    public static final String NEW_CARE_BANNER_DARK = BASE + "ew_new_care_banner_dark";
    public static final String NEW_SCREEN_POLICY_BANNER = BASE + "ew_new_screen_policy_banner";
    public static final String NEW_SCREEN_POLICY_BANNER_DARK = BASE + "ew_new_screen_policy_banner_dark";
    public static final String RENEW_BANNER_IMAGE = BASE + "ew_renew_banner_image";
    public static final String RENEW_BANNER_IMAGE_DARK = BASE + "ew_renew_banner_image_dark";
    /**
     * These five match the DELAY_BANNER set key for key, with "screen" in place of "delay".
     */
    public static final String SCREEN_BANNER = BASE + "ew_screen_banner";
    public static final String SCREEN_BANNER_DARK = BASE + "ew_screen_banner_dark";
    public static final String SCREEN_BANNER_PAD_LARGE = BASE + "ew_screen_banner_pad_large";
    public static final String SCREEN_BANNER_PAD_LARGE_DARK = BASE + "ew_screen_banner_pad_large_dark";
    public static final String SCREEN_BANNER_WIDE = BASE + "ew_screen_banner_wide";
    public static final String SCREEN_BANNER_WIDE_DARK = BASE + "ew_screen_banner_wide_dark";
    /**
     * These two spell out "image" in name and key, where the advantage and feature constants below
     * use "img".
     */
    public static final String SCREEN_BUY_AGAIN_IMAGE = BASE + "ew_screen_buy_again_image";
    public static final String SCREEN_BUY_AGAIN_IMAGE_DARK = BASE + "ew_screen_buy_again_image_dark";
    public static final String SERVICE_PROCESS_IMAGE = BASE + "ew_service_process_image";
    public static final String SERVICE_PROCESS_IMAGE_DARK = BASE + "ew_service_process_image_dark";
    /**
     * Pictures 5 and 6 come in four forms, in the order light, dark, wide, wide dark.
     */
    public static final String ACCIDENT_FEATURE_PIC5 = BASE + "ew_accident_feature_pic5";
    public static final String ACCIDENT_FEATURE_PIC5_DARK = BASE + "ew_accident_feature_pic5_dark";
    public static final String ACCIDENT_FEATURE_PIC5_WIDE = BASE + "ew_accident_feature_pic5_wide";
    public static final String ACCIDENT_FEATURE_PIC5_WIDE_DARK = BASE + "ew_accident_feature_pic5_wide_dark";
    public static final String ACCIDENT_FEATURE_PIC6 = BASE + "ew_accident_feature_pic6";
    public static final String ACCIDENT_FEATURE_PIC6_DARK = BASE + "ew_accident_feature_pic6_dark";
    public static final String ACCIDENT_FEATURE_PIC6_WIDE = BASE + "ew_accident_feature_pic6_wide";
    public static final String ACCIDENT_FEATURE_PIC6_WIDE_DARK = BASE + "ew_accident_feature_pic6_wide_dark";

    /**
     * Every advantage picture in this block and below has a _DARK form.
     */
    public static final String BACK_SCREEN_ADVANTAGE_IMG = BASE + "ew_back_screen_advantage_img";
    public static final String BACK_SCREEN_ADVANTAGE_IMG_DARK = BASE + "ew_back_screen_advantage_img_dark";
    /**
     * Among the feature pictures only SCREEN_FEATURE_IMG has a _DARK form; back screen, battery,
     * care, delay, new care and replace have a light address alone.
     */
    public static final String BACK_SCREEN_FEATURE_IMG = BASE + "ew_back_screen_feature_img";
    public static final String BATTERY_ADVANTAGE_IMG = BASE + "ew_battery_advantage_img";
    public static final String BATTERY_ADVANTAGE_IMG_DARK = BASE + "ew_battery_advantage_img_dark";
    public static final String BATTERY_FEATURE_IMG = BASE + "ew_battery_feature_img";
    public static final String CARE_ADVANTAGE_IMG = BASE + "ew_care_advantage_img";
    public static final String CARE_ADVANTAGE_IMG_DARK = BASE + "ew_care_advantage_img_dark";
    public static final String CARE_FEATURE_IMG = BASE + "ew_care_feature_img";
    public static final String DELAY_ADVANTAGE_IMG = BASE + "ew_delay_advantage_img";
    public static final String DELAY_ADVANTAGE_IMG_DARK = BASE + "ew_delay_advantage_img_dark";
    public static final String DELAY_FEATURE_IMG = BASE + "ew_delay_feature_img";
    public static final String NEW_CARE_ADVANTAGE_IMG = BASE + "ew_new_care_advantage_img";
    public static final String NEW_CARE_ADVANTAGE_IMG_DARK = BASE + "ew_new_care_advantage_img_dark";
    public static final String NEW_CARE_FEATURE_IMG = BASE + "ew_new_care_feature_img";
    public static final String PROTECT_BANNER = BASE + "ew_protect_banner";
    public static final String PROTECT_BANNER_DARK = BASE + "ew_protect_banner_dark";
    /**
     * The _URL suffix is in the name only, so RENEW_FEATURE_PIC1_URL has the key
     * "ew_renew_feature_pic1"; here the dark constant comes before the light one.
     */
    public static final String RENEW_FEATURE_PIC1_DARK_URL = BASE + "ew_renew_feature_pic1_dark";
    public static final String RENEW_FEATURE_PIC1_URL = BASE + "ew_renew_feature_pic1";
    public static final String RENEW_FEATURE_PIC2_DARK_URL = BASE + "ew_renew_feature_pic2_dark";
    public static final String RENEW_FEATURE_PIC2_URL = BASE + "ew_renew_feature_pic2";
    public static final String RENEW_FEATURE_PIC3_DARK_URL = BASE + "ew_renew_feature_pic3_dark";
    public static final String RENEW_FEATURE_PIC3_URL = BASE + "ew_renew_feature_pic3";
    /**
     * Same naming as the renewal feature pictures: RENEW_PROCESS_PIC2_DARK_URL has the key
     * "ew_renew_process_pic2_dark".
     */
    public static final String RENEW_PROCESS_PIC1_DARK_URL = BASE + "ew_renew_process_pic1_dark";
    public static final String RENEW_PROCESS_PIC1_URL = BASE + "ew_renew_process_pic1";
    public static final String RENEW_PROCESS_PIC2_DARK_URL = BASE + "ew_renew_process_pic2_dark";
    public static final String RENEW_PROCESS_PIC2_URL = BASE + "ew_renew_process_pic2";
    public static final String SCREEN_ADVANTAGE_IMG = BASE + "ew_screen_advantage_img";
    public static final String SCREEN_ADVANTAGE_IMG_DARK = BASE + "ew_screen_advantage_img_dark";
    public static final String SCREEN_FEATURE_IMG = BASE + "ew_screen_feature_img";
    public static final String SCREEN_FEATURE_IMG_DARK = BASE + "ew_screen_feature_img_dark";

    /**
     * Follows the advantage and feature pattern above, the feature picture again without a dark
     * form.
     */
    public static final String REPLACE_ADVANTAGE_IMG = BASE + "ew_replace_advantage_img";
    public static final String REPLACE_ADVANTAGE_IMG_DARK = BASE + "ew_replace_advantage_img_dark";
    public static final String REPLACE_FEATURE_IMG = BASE + "ew_replace_feature_img";

    /**
     * Private, so the class is never instantiated and serves only as a holder of constants.
     */
    private BannerUrls() {
    }
}
