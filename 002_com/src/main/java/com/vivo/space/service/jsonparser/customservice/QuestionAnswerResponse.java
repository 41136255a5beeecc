/*
 * Gson model of a question-answer reply: status code, message, result type, and an answer object
 * that can arrive under either "data" or "value". QuestionAnswer holds the answer text in two
 * forms, along with the question, a type, image, video, classification, node id, app to locate,
 * session id, related questions, answer id, raw shop-data text and attachments. AnswerVideo and
 * AnswerAppendix are nested parts of an answer. AnswerAppendix also keeps two public int fields
 * that callers can change directly. AnswerShopData has setters only.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description : 问题回答数据
 */
public final class QuestionAnswerResponse {

    /**
     * statusCode and message have no getters. Outside code reads only resultType and the two
     * answer slots.
     */
    @SerializedName("code")
    private int statusCode;

    @SerializedName("msg")
    private String message;

    @SerializedName("data")
    private QuestionAnswer answer;

    @SerializedName("resultType")
    private int resultType;

    /**
     * Same type as answer, but bound from the key "value". Either slot may be null, depending on
     * which key the reply used.
     */
    @SerializedName("value")
    private QuestionAnswer valueAnswer;

    public QuestionAnswer getAnswer() {
        return answer;
    }

    public int getResultType() {
        return resultType;
    }

    public QuestionAnswer getValueAnswer() {
        return valueAnswer;
    }

    public static final class QuestionAnswer {
        @SerializedName("content")
        private String content;

        /**
         * Bound from "content_new". content and contentNew are separate strings, and neither is
         * derived from the other.
         */
        @SerializedName("content_new")
        private String contentNew;

        @SerializedName("question")
        private String question;

        @SerializedName("type")
        private int type;

        @SerializedName("img")
        private String img;

        @SerializedName("video")
        private AnswerVideo video;

        @SerializedName("classify")
        private String classify;

        @SerializedName("nodeId")
        private String nodeId;

        @SerializedName("locateApp")
        private String locateApp;

        @SerializedName("sessionId")
        private String sessionId;

        @SerializedName("relatedQuestions")
        private List<String> relatedQuestions;

        @SerializedName("answerId")
        private String answerId;

        /**
         * The key "shopDataBean" is bound to a String, so its content is kept as raw text and not
         * parsed into a nested type here.
         */
        @SerializedName("shopDataBean")
        private String shopData;

        @SerializedName("appendix_list")
        private List<AnswerAppendix> appendixList;

        public String getAnswerId() {
            return answerId;
        }

        public List<AnswerAppendix> getAppendixList() {
            return appendixList;
        }

        public String getClassify() {
            return classify;
        }

        public String getContent() {
            return content;
        }

        public String getContentNew() {
            return contentNew;
        }

        public String getImg() {
            return img;
        }

        public String getLocateApp() {
            return locateApp;
        }

        public String getNodeId() {
            return nodeId;
        }

        public String getQuestion() {
            return question;
        }

        public List<String> getRelatedQuestions() {
            return relatedQuestions;
        }

        public String getSessionId() {
            // A null or empty session id is returned as "", so callers never get null.
            return TextUtils.isEmpty(sessionId) ? "" : sessionId;
        }

        public String getShopData() {
            // Both null and empty shop data come back as "".
            return shopData == null || TextUtils.isEmpty(shopData) ? "" : shopData;
        }

        public int getType() {
            return type;
        }

        public AnswerVideo getVideo() {
            return video;
        }

        public static final class AnswerVideo {
            @SerializedName("url")
            private String videoUrl;

            @SerializedName("img")
            private String videoImg;

            @SerializedName("width")
            private int width;

            @SerializedName("height")
            private int height;

            public int getHeight() {
                return height;
            }

            public String getImg() {
                return videoImg;
            }

            public String getUrl() {
                return videoUrl;
            }

            public int getWidth() {
                return width;
            }
        }

        public static final class AnswerAppendix {
            @SerializedName("name")
            private String name;

            @SerializedName("url")
            private String url;

            @SerializedName("size")
            private String size;

            /**
             * selectedIndex and downloadState start at 0 and have no annotation. Gson binds them
             * by their own names only if the JSON has such keys; otherwise they stay 0 until a
             * caller changes them.
             */
            public int selectedIndex = 0;

            public int downloadState = 0;

            public String getName() {
                return name;
            }

            public String getSize() {
                return size;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Filled through setters. When serialized with Gson, its four fields are written under the
         * annotated keys.
         */
        public static final class AnswerShopData {
            @SerializedName("shopProductName")
            private String shopProductName;

            @SerializedName("shopType")
            private String shopType;

            @SerializedName("orderNo")
            private String orderNo;

            @SerializedName("orderStatus")
            private String orderStatus;

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setShopProductName(String shopProductName) {
                this.shopProductName = shopProductName;
            }

            public void setShopType(String shopType) {
                this.shopType = shopType;
            }
        }
    }
}
