/*
 * A Builder collects the flag, and build copies it into a new immutable PushConfig, so later
 * changes to the Builder do not reach configs already built.
 */
package com.vivo.push;

/** The push client's start settings: whether the user agreed to the privacy statement. */
public final class PushConfig {
    private final boolean agreePrivacyStatement;

    private PushConfig(Builder builder) {
        agreePrivacyStatement = builder.agreePrivacyStatement;
    }

    public boolean isAgreePrivacyStatement() {
        return agreePrivacyStatement;
    }

    public static final class Builder {
        /**
         * Left unset, the flag stays false, so a config built without agreePrivacyStatement reads
         * as not agreed.
         */
        private boolean agreePrivacyStatement;

        public Builder agreePrivacyStatement(boolean agree) {
            agreePrivacyStatement = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
