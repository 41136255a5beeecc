/*
 * Immutable settings made in two steps: the Builder collects a package name and a sensitivity flag
 * through chained setters, and build copies both into final fields of a new ConfigOptions.
 */
package com.vivo.httpdns;

/** The HTTP DNS settings of a caller: the package it resolves for and how sensitive its hosts are. */
public final class ConfigOptions {
    private final String packageName;
    private final int sensitiveFlag;

    private ConfigOptions(Builder builder) {
        packageName = builder.packageName;
        sensitiveFlag = builder.sensitiveFlag;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSensitiveFlag() {
        return sensitiveFlag;
    }

    public static final class Builder {
        private String packageName;
        private int sensitiveFlag;

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setSensitiveFlag(int sensitiveFlag) {
            this.sensitiveFlag = sensitiveFlag;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so a builder can be
         * changed and built again; unset values stay null and 0.
         */
        public ConfigOptions build() {
            return new ConfigOptions(this);
        }
    }
}
