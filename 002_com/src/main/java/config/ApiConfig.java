package config;

/**
 * Server addresses the app opens or calls.
 */
public final class ApiConfig {
    /**
     * Opened when a push "link" carries no url of its own.
     */
    public static final String DEFAULT_WEB_URL = "https://www.portal.example/";
    /**
     * Base of the forum API (the forum authorisation service).
     */
    public static final String FORUM_BASE_URL = "https://bbs.forum.example/";
    /**
     * The member centre; the phone page lets the text scale up to 1.88 with the app's font.
     */
    public static final String MEMBER_URL = "https://member.portal.example/wap/index?maxFontScaleRatio=1.88&appFontScaleRatio=auto";
    public static final String MEMBER_URL_LARGE = "https://member.portal.example/wap/index";

    private ApiConfig() {
    }
}
