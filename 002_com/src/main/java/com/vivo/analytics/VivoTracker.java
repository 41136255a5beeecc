package com.vivo.analytics;

import com.vivo.analytics.config.GlobalConfig;
import com.vivo.analytics.core.params.identifier.ExternalIdentifier;

/** Process-wide report settings, and the manual report that sends the waiting delayed events. */
public final class VivoTracker {
    private static volatile GlobalConfig globalConfig = new GlobalConfig.Builder().build();
    private static volatile ExternalIdentifier externalIdentifier;

    private VivoTracker() {
    }

    public static void setGlobalConfig(GlobalConfig config) {
        if (config != null) {
            globalConfig = config;
        }
    }

    public static GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public static void setExternalIdentifier(ExternalIdentifier identifier) {
        externalIdentifier = identifier;
    }

    /** The app's own identifiers, while the global settings let them be used. */
    public static ExternalIdentifier getExternalIdentifier() {
        return globalConfig.isExternalIdentifierEnable() ? externalIdentifier : null;
    }

    public static void manualReport() {
        VivoDataReport.getInstance().flush();
    }
}
