/*
 * Wraps an action report answer: a task notification to show, if any, and whether uploads should
 * stop until disableUntil. These are the same facts a DisabledAction records.
 */
package com.vivo.pointsdk.bean;

/** The points server's answer to an action report. */
public class UploadResultBean {
    private UploadResultData data;

    public UploadResultData getData() {
        return data;
    }

    public static class UploadResultData {
        private SdkTaskNotify sdkTaskNotifyVo;
        private boolean disableUpload;
        private long disableUntil;

        public SdkTaskNotify getSdkTaskNotifyVo() {
            return sdkTaskNotifyVo;
        }

        public boolean isDisableUpload() {
            return disableUpload;
        }

        public long getDisableUntil() {
            return disableUntil;
        }
    }
}
