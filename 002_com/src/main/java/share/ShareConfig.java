/*
 * Holds the SDK settings as read-only values. Callers fill a Builder, then build() copies the
 * Builder's fields into a new config. The Builder's setters return nothing, so each is called as
 * its own statement. The app key and endpoint are fixed in the constructor and do not come from
 * the Builder.
 */
package share;

import android.text.TextUtils;

/**
 * 配置项
 */
public final class ShareConfig {

    // 应用 key
    private String appKey;
    // 应用 id
    private String appId;
    // 密钥
    private String secret;
    // 接口地址
    private String endpoint;
    // 子应用 id
    private String subAppId;
    // 渠道
    private String channel;
    // 应用名
    private  String appName;

    /**
     * sdk 总开关，默认关闭
     */
    private boolean enabled;

    /**
     * 调试开关
     */
    private boolean debug;

    /**
     * Package-private, so outside this package a config can only be made through Builder.build().
     */
    ShareConfig(Builder builder) {
        // enabled stays false unless Builder.enable() was called, because a boolean field starts
        // as false.
        this.enabled = builder.enabled;

        this.appKey = "YOUR_APP_KEY";
        this.endpoint = "https://kycwa.tencentcloudapi.com/rcrm-codcs/mob-data-collect";
        this.debug = builder.debug;
        this.channel = builder.channel;
        this.appName=builder.appName;
        this.appId = builder.appId;
        this.secret = builder.secret;
        // A null or empty sub-app id becomes the literal "subAppId", so getSubAppId never returns
        // null. Other strings such as secret, channel and appName are copied as they are and may
        // be null.
        this.subAppId = TextUtils.isEmpty(builder.subAppId) ? "subAppId" : builder.subAppId;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getSecret() {
        return secret;
    }

    public final String getEndpoint() {
        return endpoint;
    }

    public final String getChannel() { return this.channel; }

    public final String getAppId() { return this.appId; }

    public final String getSubAppId() { return this.subAppId; }

    public final String getAppName() { return this.appName; }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    public static final class Builder {

        private String appId;

        private String secret;

        private String subAppId;

        private String channel;

        private String appName;

        private boolean enabled;

        private boolean debug;

        /**
         * The app id is the only value the constructor requires; every other setting is optional.
         */
        public Builder(String appId) {
            this.appId = appId;
        }

        public final ShareConfig build() {
            return new ShareConfig(this);
        }

        public final void setSecret(String secret) {
            this.secret = secret;
        }

        public final void setSubAppId(String subAppId) {
            this.subAppId = subAppId;
        }

        public final void setChannel(String channel) {
            this.channel = channel;
        }

        public final void setAppName(String appName) {
            this.appName = appName;
        }

        public final void enable() {
            this.enabled = true;
        }

        public final void setDebug(boolean debug) {
            this.debug = debug;
        }
    }
}
