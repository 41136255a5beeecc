/*
 * Gson models for a push-record response: an envelope with code, msg and data, where data carries
 * latestSendTime and a list of records, each wrapping a message with link, title and content text.
 * Gson fills fields by reflection under the names given in @SerializedName. Keys missing from the
 * JSON leave Java defaults, so getData and getOutPushRecords can return null and numeric fields
 * read 0.
 */
package com.vivo.space.lib.utils.outpush;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OutPushResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private OutPushData data;

    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public OutPushData getData() {
        return data;
    }

    public static final class OutPushData {
        @SerializedName("latestSendTime")
        private long latestSendTime;

        @SerializedName("outPushRecords")
        private List<OutPushRecord> outPushRecords;

        public List<OutPushRecord> getOutPushRecords() {
            return outPushRecords;
        }

        public long getLatestSendTime() {
            return latestSendTime;
        }

        public static final class OutPushRecord {
            @SerializedName("message")
            private OutPushMessage message;

            /**
             * pushMessageId and sendTime are longs, so values beyond int range parse without
             * overflow.
             */
            @SerializedName("pushMessageId")
            private long pushMessageId;

            @SerializedName("sendTime")
            private long sendTime;

            @SerializedName("showRedDot")
            private int showRedDot;
            @SerializedName("pushType")
            private int pushType;
            @SerializedName("pushSdkType")
            private int pushSdkType;

            private Boolean handled=false;

            public Boolean getHandled() {
                return handled;
            }

            public OutPushMessage getMessage() {
                return message;
            }

            public long getPushMessageId() {
                return pushMessageId;
            }

            public long getSendTime() {
                return sendTime;
            }

            public int getShowRedDot() {
                return showRedDot;
            }


            public static final class OutPushMessage {
                @SerializedName("linkUrl")
                private String linkUrl;

                @SerializedName("messageContent")
                private String messageContent;

                @SerializedName("messageTitle")
                private String messageTitle;


                @SerializedName("linkType")
                private String linkType;
                @SerializedName("openId")
                private String openId;
                @SerializedName("pushContent")
                private String pushContent;
                @SerializedName("pushTitle")
                private String pushTitle;
                @SerializedName("messageSource")
                private String messageSource;
                @SerializedName("newMessageSource")
                private String newMessageSource;
                @SerializedName("subMessageSource")
                private String subMessageSource;

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getMessageContent() {
                    return messageContent;
                }

                public String getMessageTitle() {
                    return messageTitle;
                }
            }

            public int getPushType() {
                return pushType;
            }

            /**
             * Takes a boxed Boolean, so null can be stored; getHandled then returns null, and
             * unboxing that result throws.
             */
            public void setHandled(Boolean handled) {
                this.handled = handled;
            }
        }
    }
}
