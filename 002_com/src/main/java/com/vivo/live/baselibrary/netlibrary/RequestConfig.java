/*
 * Holds per-request options. buildUrl must run before getUrl, otherwise getUrl returns null.
 */
package com.vivo.live.baselibrary.netlibrary;

public final class RequestConfig {
    private String path;
    private boolean cacheEnabled = false;
    private boolean silent = false;
    private boolean relative = true;
    private String url;
    /**
     * Stays 0 unless useShortTimeout sets it to 2000.
     */
    private int timeout;

    public RequestConfig(String path) {
        this.path = path;
    }

    public final void buildUrl() {
        if (this.path.startsWith("http://") || this.path.startsWith("https://")) {
            this.relative = false;
        }

        String prefix = this.relative ? "https://service.example/api" : "";
        this.url = prefix + this.path;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public final boolean isSilent() {
        return this.silent;
    }

    public final void enableSilent() {
        this.silent = true;
    }

    public final void useShortTimeout() {
        this.timeout = 2000;
    }

    public final void enableCache() {
        this.cacheEnabled = true;
    }
}
