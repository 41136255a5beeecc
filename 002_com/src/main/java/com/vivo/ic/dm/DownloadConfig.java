package com.vivo.ic.dm;

/**
 * Settings of the download manager (stand-in for the download-manager SDK's config): the folder
 * files go to, how many downloads run at once, whether mobile data may be used, whether a new
 * task starts by itself, and the notification shown for downloads (null shows none).
 */
public final class DownloadConfig {
    private final String downloadPath;
    private final int concurrentNum;
    private final boolean allowDownloadInMobile;
    private final boolean autoStartDownload;
    private final Object downloadNotification;

    private DownloadConfig(Builder builder) {
        this.downloadPath = builder.downloadPath;
        this.concurrentNum = builder.concurrentNum;
        this.allowDownloadInMobile = builder.allowDownloadInMobile;
        this.autoStartDownload = builder.autoStartDownload;
        this.downloadNotification = builder.downloadNotification;
    }

    public static final class Builder {
        private final String downloadPath;
        private int concurrentNum = 1;
        private boolean allowDownloadInMobile = true;
        private boolean autoStartDownload = true;
        private Object downloadNotification;

        public Builder(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public Builder setConcurrentNum(int concurrentNum) {
            this.concurrentNum = concurrentNum;
            return this;
        }

        public Builder setAllowDownloadInMobile(boolean allowDownloadInMobile) {
            this.allowDownloadInMobile = allowDownloadInMobile;
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStartDownload) {
            this.autoStartDownload = autoStartDownload;
            return this;
        }

        public Builder setDownloadNotification(Object downloadNotification) {
            this.downloadNotification = downloadNotification;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
