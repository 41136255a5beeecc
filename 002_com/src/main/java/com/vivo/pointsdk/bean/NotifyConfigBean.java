/*
 * Plain data for the points notification configuration, read into private fields that have getters
 * only. NotifyConfigData holds the version, the toast styles, the business snackbar mute limits,
 * the SDK timings, and two texts for the risk-user and expired-token failures. Every object field
 * stays null if the configuration omits it, so readers must check before use.
 */
package com.vivo.pointsdk.bean;

import java.util.List;

/** The points notification settings: the toast styles per notify type and the snackbar mute rules. */
public class NotifyConfigBean {
    private NotifyConfigData data;

    public NotifyConfigData getData() {
        return data;
    }

    public static class NotifyConfigData {
        private int version;
        /**
         * One entry per style. Picking the entry for a given notify type is left to the caller.
         */
        private List<Toasts> toasts;
        private Business business;
        private Sdk sdk;
        private String riskUserFailedText;
        private String userTokenExpiredText;

        public int getVersion() {
            return version;
        }

        public List<Toasts> getToasts() {
            return toasts;
        }

        public Business getBusiness() {
            return business;
        }

        public Sdk getSdk() {
            return sdk;
        }

        public String getRiskUserFailedText() {
            return riskUserFailedText;
        }

        public String getUserTokenExpiredText() {
            return userTokenExpiredText;
        }
    }

    public static class Toasts {
        /**
         * Colours and the icon are kept as the strings that were sent; nothing here parses them.
         */
        private int notifyType;
        private int notifyPattern;
        private String notifyContent;
        private String notifyIcon;
        private String notifyBackColour;
        private String notifyButtonColour;
        private int styleVersion;

        public int getNotifyType() {
            return notifyType;
        }

        public int getNotifyPattern() {
            return notifyPattern;
        }

        public String getNotifyContent() {
            return notifyContent;
        }

        public String getNotifyIcon() {
            return notifyIcon;
        }

        public String getNotifyBackColour() {
            return notifyBackColour;
        }

        public String getNotifyButtonColour() {
            return notifyButtonColour;
        }

        public int getStyleVersion() {
            return styleVersion;
        }
    }

    public static class Business {
        /**
         * Snackbar mute limits, split by how the snackbar ended: by the close button or by timing
         * out. Each kind has its own count and its own number of days.
         */
        private int snackbarMuteCountByClose;
        private int snackbarMuteCountByTimeout;
        private int snackbarMuteDaysByClose;
        private int snackbarMuteDaysByTimeout;

        public int getSnackbarMuteCountByClose() {
            return snackbarMuteCountByClose;
        }

        public int getSnackbarMuteCountByTimeout() {
            return snackbarMuteCountByTimeout;
        }

        public int getSnackbarMuteDaysByClose() {
            return snackbarMuteDaysByClose;
        }

        public int getSnackbarMuteDaysByTimeout() {
            return snackbarMuteDaysByTimeout;
        }
    }

    /** The SDK's own timings: config refresh and validity, request aggregation, snackbar thread. */
    public static class Sdk {
        /**
         * All four timings are plain ints, and any value is accepted; 0 is what an omitted field
         * gives.
         */
        private int actionRefreshIntervalMin;
        private int uiConfigValidPeriodMin;
        private int aggRequestDelayMs;
        private int subThreadSnackbarInit;

        public int getActionRefreshIntervalMin() {
            return actionRefreshIntervalMin;
        }

        public int getUiConfigValidPeriodMin() {
            return uiConfigValidPeriodMin;
        }

        public int getAggRequestDelayMs() {
            return aggRequestDelayMs;
        }

        public int getSubThreadSnackbarInit() {
            return subThreadSnackbarInit;
        }
    }
}
