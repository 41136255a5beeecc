/*
 * Immutable process-wide settings made by Builder and held by VivoTracker, which replaces its copy
 * only with a non-null config. VivoTracker.getExternalIdentifier consults
 * externalIdentifierEnable: while it is false, it returns null even when an identifier was set.
 */
package com.vivo.analytics.config;

/** Report settings for all apps of the process: default identifiers, the H5 identifier standard and the external identifier. */
public final class GlobalConfig {
    private final boolean defaultIdentifiersEnable;
    private final int h5IdentifiersStandardByMainAppId;
    private final boolean externalIdentifierEnable;

    private GlobalConfig(Builder builder) {
        defaultIdentifiersEnable = builder.defaultIdentifiersEnable;
        h5IdentifiersStandardByMainAppId = builder.h5IdentifiersStandardByMainAppId;
        externalIdentifierEnable = builder.externalIdentifierEnable;
    }

    public boolean isDefaultIdentifiersEnable() {
        return defaultIdentifiersEnable;
    }

    public int getH5IdentifiersStandardByMainAppId() {
        return h5IdentifiersStandardByMainAppId;
    }

    /**
     * VivoTracker's initial config, built from an untouched Builder, leaves this false, so
     * external identifiers stay hidden until a config enables them.
     */
    public boolean isExternalIdentifierEnable() {
        return externalIdentifierEnable;
    }

    public static final class Builder {
        /**
         * Starts true, unlike the other two settings, which start at 0 and false.
         */
        private boolean defaultIdentifiersEnable = true;
        private int h5IdentifiersStandardByMainAppId;
        private boolean externalIdentifierEnable;

        public Builder setDefaultIdentifiersEnable(boolean enable) {
            defaultIdentifiersEnable = enable;
            return this;
        }

        public Builder setH5IdentifiersStandardByMainAppId(int standard) {
            h5IdentifiersStandardByMainAppId = standard;
            return this;
        }

        public Builder setExternalIdentifierEnable(boolean enable) {
            externalIdentifierEnable = enable;
            return this;
        }

        /**
         * Copies the current builder values, so the builder can be changed and reused for another
         * config.
         */
        public GlobalConfig build() {
            return new GlobalConfig(this);
        }
    }
}
