package com.vivo.pointsdk.bean;

/** The points server's answer when points are collected. */
public class ReceivePointsBean {
    private ReceivePointsData data;

    public ReceivePointsData getData() {
        return data;
    }

    public static class ReceivePointsData {
        private String afterReceivePointContent;

        public String getAfterReceivePointContent() {
            return afterReceivePointContent;
        }
    }
}
