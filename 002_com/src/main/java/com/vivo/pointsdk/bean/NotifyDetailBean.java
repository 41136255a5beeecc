package com.vivo.pointsdk.bean;

/** The points server's answer to a task interaction: the action it belongs to and the wait before showing it. */
public class NotifyDetailBean {
    private NotifyDetailData data;

    public NotifyDetailData getData() {
        return data;
    }

    public static class NotifyDetailData {
        private String actionId;
        private long delay;

        public String getActionId() {
            return actionId;
        }

        public long getDelay() {
            return delay;
        }
    }
}
