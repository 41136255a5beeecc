/*
 * Holds shipping tracking data: express code and name, website, tracking number, a receipt flag
 * and a list of timed log entries. toString writes it back out as JSON-like text. ShopTrackParser
 * fills it through setters. toString first normalizes empty strings, then builds the text, passing
 * each string value through escape. The loaded flag is separate state that callers set and read,
 * and it is not part of the output.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * @Description : 制式化物流信息
 */
public final class ShopTrackInfo {
    /**
     * Starts false and changes only through setLoaded.
     */
    private boolean loaded = false;

    private String expressCode;
    private String expressName;
    private String website;
    private String trackNo;
    private boolean receipt;
    private ArrayList<TrackInfo> trackInfos;

    public String getExpressName() {
        return expressName;
    }

    public String getWebsite() {
        return website;
    }

    public ArrayList<TrackInfo> getTrackInfos() {
        return trackInfos;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public boolean isReceipt() {
        return receipt;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setTrackInfos(ArrayList<TrackInfo> trackInfos) {
        this.trackInfos = trackInfos;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    public void setReceipt(boolean receipt) {
        this.receipt = receipt;
    }

    @Override
    public String toString() {
        // toString changes the object. An empty or null code, name, website or track number is
        // replaced by "" in the field itself, so a getter called afterwards returns "" instead of
        // null.
        if (TextUtils.isEmpty(expressCode)) {
            expressCode = "";
        }

        if (TextUtils.isEmpty(expressName)) {
            expressName = "";
        }

        if (TextUtils.isEmpty(website)) {
            website = "";
        }

        if (TextUtils.isEmpty(trackNo)) {
            trackNo = "";
        }
        StringBuilder builder = new StringBuilder();
        // Keys are written without quotes. For example, with name "A" and one entry the output is
        // {expressCode:"",expressName:"A",trackNo:"",website:"",receipt:false,trackInfos:[{trackTime:"t",trackLog:"l"}]}.
        // org.json's JSONObject accepts unquoted keys, so ShopTrackParser.parseHistory can read
        // this form back.
        builder.append("{")
                .append("expressCode:\"").append(escape(expressCode)).append("\",")
                .append("expressName:\"").append(escape(expressName)).append("\",")
                .append("trackNo:\"").append(escape(trackNo)).append("\",")
                .append("website:\"").append(escape(website)).append("\",")
                .append("receipt:").append(receipt).append(",")
                .append("trackInfos:[");
        // A null list is written as an empty array, trackInfos:[].
        if (trackInfos != null) {
            int i = 0;
            for (TrackInfo trackInfo : trackInfos) {
                // Entry fields are not normalized like the top-level ones. A null trackTime or
                // trackLog goes through escape, which returns null, and StringBuilder then appends
                // the text "null" inside the quotes.
                builder.append("{")
                        .append("trackTime:\"").append(escape(trackInfo.getTrackTime())).append("\",")
                        .append("trackLog:\"").append(escape(trackInfo.getTrackLog())).append("\"")
                        .append("}");
                // A comma follows every entry except the last, found by counting i against the
                // list size; three entries give two commas.
                if (i != trackInfos.size() - 1) {
                    builder.append(",");
                }
                i++;
            }
        }
        builder.append("]}");
        return builder.toString();
    }

    /**
     * Escapes quote, backslash, newline, carriage return and tab so that a value stays inside its
     * quotes. Other control characters pass through unchanged. A null input gives a null output.
     */
    private static String escape(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    public static final class TrackInfo {
        private String trackTime;
        private String trackLog;

        public String getTrackLog() {
            return trackLog;
        }

        public String getTrackTime() {
            return trackTime;
        }

        public void setTrackLog(String trackLog) {
            this.trackLog = trackLog;
        }

        public void setTrackTime(String trackTime) {
            this.trackTime = trackTime;
        }
    }
}
