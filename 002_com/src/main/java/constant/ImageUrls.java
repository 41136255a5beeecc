/*
 * Holds renewal banner addresses, each built by appending a key to BASE; a dark variant's key is
 * its light key plus "_dark".
 */
package constant;

/**
 * Addresses of the renewal banners on the file server, each with its dark-mode variant.
 */
public final class ImageUrls {
    /**
     * Same text as BannerUrls' BASE but a separate private constant, so moving the file server
     * means editing both.
     */
    private static final String BASE = "https://files.example/client/file/get/";

    public static final String RENEW_BUY_LARGE_BANNER = BASE + "ew_renew_buy_large_banner";
    public static final String RENEW_BUY_LARGE_BANNER_DARK = BASE + "ew_renew_buy_large_banner_dark";
    public static final String RENEW_DETAIL_BANNER = BASE + "ew_renew_detail_banner";
    public static final String RENEW_DETAIL_BANNER_DARK = BASE + "ew_renew_detail_banner_dark";
    public static final String RENEW_DETAIL_LARGE_BANNER = BASE + "ew_renew_detail_large_banner";
    public static final String RENEW_DETAIL_LARGE_BANNER_DARK = BASE + "ew_renew_detail_large_banner_dark";

    private ImageUrls() {
    }
}
