/*
 * Immutable per-app report settings built through Builder; VivoSDKTracker stores one per app id
 * and copies its identifiers into the report state.
 */
package com.vivo.analytics.config;

/** Per-app report settings: which device identifiers go with the events and where single events are sent. */
public final class Config {
    private final int identifiers;
    private final String singleImdUrl;

    private Config(Builder builder) {
        identifiers = builder.identifiers;
        singleImdUrl = builder.singleImdUrl;
    }

    public int getIdentifiers() {
        return identifiers;
    }

    public String getSingleImdUrl() {
        return singleImdUrl;
    }

    /**
     * Unset fields build as 0 identifiers and a null URL; each setter returns the builder for
     * chaining.
     */
    public static final class Builder {
        private int identifiers;
        private String singleImdUrl;

        public Builder setIdentifiers(int identifiers) {
            this.identifiers = identifiers;
            return this;
        }

        public Builder setSingleImdUrl(String url) {
            this.singleImdUrl = url;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls don't change a built Config.
         */
        public Config build() {
            return new Config(this);
        }
    }
}
