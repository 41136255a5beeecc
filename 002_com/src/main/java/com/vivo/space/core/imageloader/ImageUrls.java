/*
 * Holds the fixed addresses of the warranty-screen images as string constants, each built by
 * appending an image name to one shared host prefix. Because every join uses only constants, each
 * value is a compile-time constant and is copied into the code that reads it, so changing the
 * prefix means rebuilding those callers too.
 */
package com.vivo.space.core.imageloader;

/**
 * Images of the warranty screens, served by the file host under their names.
 */
public final class ImageUrls {

    /**
     * Shared prefix for every constant below; it ends in a slash so each appended image name forms
     * the last path segment.
     */
    private static final String FILE_HOST = "https://files.example/client/file/get/";

    public static final String SERVICE_PROCESS_IMAGE_URL = FILE_HOST + "ew_service_process_image";
    public static final String RENEW_BUY_CARD_HEAD_IMAGE_URL = FILE_HOST + "ew_renew_buy_card_head_image";
    public static final String SCREEN_ADVANTAGE_IMAGE_URL = FILE_HOST + "ew_screen_advantage_image";
    public static final String SCREEN_FEATURE_IMAGE_URL = FILE_HOST + "ew_screen_feature_image";
    public static final String DELAY_ADVANTAGE_IMAGE_URL = FILE_HOST + "ew_delay_advantage_image";
    public static final String DELAY_FEATURE_IMAGE_URL = FILE_HOST + "ew_delay_feature_image";
    public static final String BACK_SCREEN_ADVANTAGE_IMAGE_URL = FILE_HOST + "ew_back_screen_advantage_image";
    public static final String BACK_SCREEN_FEATURE_IMAGE_URL = FILE_HOST + "ew_back_screen_feature_image";
    public static final String CARE_SERVICE_ADVANTAGE_IMAGE_URL = FILE_HOST + "ew_care_service_advantage_image";
    public static final String CARE_SERVICE_FEATURE_IMAGE_URL = FILE_HOST + "ew_care_service_feature_image";
    /**
     * These last five drop the _URL suffix from their names but hold the same kind of full address
     * as those above.
     */
    public static final String SCREEN_BUY_AGAIN_IMAGE = FILE_HOST + "ew_screen_buy_again_image";
    public static final String SCREEN_BANNER_IMAGE = FILE_HOST + "ew_screen_banner_image";
    public static final String DELAY_BANNER_IMAGE = FILE_HOST + "ew_delay_banner_image";
    public static final String BACK_SCREEN_BANNER_IMAGE = FILE_HOST + "ew_back_screen_banner_image";
    public static final String VIVO_CARE_BANNER_IMAGE = FILE_HOST + "ew_vivo_care_banner_image";

    /**
     * Private and never called here, so the class only serves its constants.
     */
    private ImageUrls() {
    }
}
