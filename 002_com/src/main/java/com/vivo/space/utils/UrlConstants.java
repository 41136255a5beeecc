/*
 * Holds request addresses as string constants built from constant expressions, so Java inlines
 * each value into the classes that read it, and changing one takes effect only when those classes
 * are compiled again. Most forum and personal-space addresses are the API prefix plus a module
 * name, sometimes with a "&do=" action after it. A few paths sit directly under BASE_URL. The
 * warranty, service and shop addresses are complete literals on their own hosts.
 */
package com.vivo.space.utils;

/**
 * Addresses of the forum, account, warranty, service and shop requests that the older screens
 * send. Forum requests go through the forum's mobile api, module by module.
 */
public final class UrlConstants {

    /**
     * Ends in a slash because every path appended to it starts without one. Changing it moves
     * every address built from BASE_URL or API, but not ADD_FRIEND_URL or the literals in the last
     * group.
     */
    public static final String BASE_URL = "https://bbs.example/";
    /**
     * Ends at "module=" so each constant appends only a module name. For example, API +
     * "sendcomment&do=delete" gives "...index.php?module=sendcomment&do=delete", with the action
     * sent as a second query parameter.
     */
    private static final String API = BASE_URL + "api/mobile/index.php?module=";

    // Forum: boards, threads, comments and specials
    public static final String BOARD_DETAILS_URL = API + "forumdisplay";
    public static final String TOPIC_DETAIL_URL = API + "viewthread";
    public static final String NEW_THREAD_URL = API + "newthread";
    public static final String FORUM_CATEGORY_URL = API + "forumindex";
    public static final String EDIT_THREAD_URL = API + "editthread";
    public static final String IMAGE_UPLOAD_URL = API + "forumupload";
    public static final String COLLECT_URL = API + "favforum";
    public static final String COMMENT_LIST_URL = API + "commentlist";
    public static final String RATE_LIST_URL = API + "ratelist";
    public static final String COMMENT_SUBMIT_URL = API + "sendcomment";
    /**
     * Uses the same module as COMMENT_SUBMIT_URL; only the "do=delete" parameter tells the two
     * requests apart.
     */
    public static final String COMMENT_DELETE_URL = API + "sendcomment&do=delete";
    /**
     * Is not a module of the mobile API. Its path hangs directly off BASE_URL, as SPECIAL_SIDS_URL
     * and SPECIAL_DETAIL_URL also do.
     */
    public static final String SPECIAL_LIST_URL = BASE_URL + "api/community/client/special/list";
    public static final String SPECIAL_SIDS_URL = BASE_URL + "special/getSpecialsBySids";
    public static final String SPECIAL_DETAIL_URL = BASE_URL + "special/detail";
    public static final String QUESTION_URL = API + "question";
    public static final String BRAND_NEWS_LIST = API + "brandnews";
    public static final String SEARCH_WORDS_URL = API + "searchwords";

    // Personal space: profile, account, friends, messages, blogs and albums
    public static final String USER_PROFILE_URL = API + "profile";
    /**
     * Shares the "profile" module with USER_PROFILE_URL and adds the "personal" action. The
     * editprofile entries below follow the same pattern, one action each.
     */
    public static final String PERSONAL_PROFILE_URL = API + "profile&do=personal";
    public static final String UPDATE_PROFILE = API + "editprofile";
    public static final String EDIT_BIRTH_INFO = API + "editprofile&do=birth";
    public static final String SET_GENDER_URL = API + "editprofile&do=gender";
    public static final String LOCATION_UPDATE_URL = API + "editprofile&do=location";
    public static final String EXTRA_INFO_URL = API + "extrainfo";
    public static final String ACCOUNT_INFO_URL = API + "accountinfo";
    public static final String MY_ACCOUNT_INFO_URL = API + "accountinfo&do=mine";
    public static final String USER_ACCOUNT_INFO_URL = API + "accountinfo&do=user";
    public static final String ACCOUNT_DETAIL_URL = API + "accountdetail";
    public static final String PRIVACY_SETTING_URL = API + "privacy";
    public static final String FRIEND_URL = BASE_URL + "api/community/friend";
    /**
     * Is a full literal on a different host, so it does not follow BASE_URL. It is distinct from
     * ADD_FRIEND, which is the "addfriend" module of the API.
     */
    public static final String ADD_FRIEND_URL = "https://bbs.forum.example/api/space/friend";
    public static final String ADD_FRIEND = API + "addfriend";
    public static final String ADD_FRIEND_LIST = API + "friendrequests";
    public static final String FRIEND_LIST = API + "friend";
    /**
     * Adds the "at" action to the same "friend" module that FRIEND_LIST requests without an
     * action.
     */
    public static final String FRIEND_LIST_URL = API + "friend&do=at";
    public static final String USER_SEARCH_URL = API + "searchuser";
    public static final String FRIEND_SEARCH_URL = API + "searchuser&do=friend";
    public static final String SEND_POKE = API + "poke";
    public static final String MESSAGE_BOARD_URL = API + "wall";
    public static final String REPLY_MESSAGE_BOARD = API + "wall&do=reply";
    public static final String MESSAGE_DELETE_URL = API + "wall&do=delete";
    public static final String REMIND_LIST_URL = API + "mynotelist";
    public static final String REMIND_DELETE_URL = API + "mynotelist&do=delete";
    /**
     * PM_DETAIL_URL, MARK_ALL_READ_URL and PM_DELETE_URL are this "mypm" module with an action
     * added. SEND_PM_URL is a separate "sendpm" module.
     */
    public static final String PRIVATE_MESSAGE_LIST = API + "mypm";
    public static final String PM_DETAIL_URL = API + "mypm&do=view";
    public static final String SEND_PM_URL = API + "sendpm";
    public static final String MARK_ALL_READ_URL = API + "mypm&do=readall";
    public static final String PM_DELETE_URL = API + "mypm&do=delete";
    public static final String FEELING_SUBMIT_URL = API + "doing";
    public static final String USER_TOPIC_LIST_URL = API + "mythread";
    public static final String BLOG_LIST = API + "blog";
    public static final String BLOG_PUBLISH_URL = API + "blog&do=publish";
    public static final String BLOG_DELETE_URL = API + "blog&do=delete";
    public static final String BLOG_IMAGE_UPLOAD = API + "blog&do=upload";
    public static final String ALBUM_URL = API + "album";
    public static final String USER_ALBUM_URL = API + "album&do=user";

    // Warranty, service and shop
    public static final String branotroInfoUrl = "https://warranty.example/warranty/v3/info";
    /**
     * These warranty entries share one host and one version prefix, written out in each literal.
     * Moving them means editing every line.
     */
    public static final String getFreeServiceList = "https://warranty.example/warranty/v3/freeService/list";
    public static final String getFreeServiceUrl = "https://warranty.example/warranty/v3/freeService/url";
    public static final String PRODUCT_REGISTER = "https://warranty.example/warranty/v3/register";
    /**
     * The service and feedback addresses repeat their host in each literal instead of deriving it
     * from a shared prefix.
     */
    public static final String SERVICE_CATEGORY_URL = "https://service.example/service/category";
    public static final String FEEDBACK_SUBMIT_URL = "https://service.example/feedback/submit";
    public static final String FEEDBACK_PACKAGE_URL = "https://service.example/feedback/package";
    public static final String FEEDBACK_COMMON_HELP_URL = "https://service.example/feedback/commonHelp";
    public static final String FEEDBACK_REPLY_URL = "https://service.example/feedback/reply";
    public static final String FEEDBACK_EVALUATE_URL = "https://service.example/feedback/evaluate";
    public static final String CTS_CONFIG_URL = "https://cust.example/cts/config";
    /**
     * Each shop address is likewise a complete literal.
     */
    public static final String STOCKOUT_SERIES_URL = "https://shop.example/memberAPI/series/stockout";
    public static final String NEARBY_STORE_URL = "https://shop.example/memberAPI/store/getStoreByLocation";

    /**
     * Stops the class from being instantiated, since it holds only constants.
     */
    private UrlConstants() {
    }
}
