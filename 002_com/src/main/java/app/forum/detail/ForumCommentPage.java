/*
 * Gson-mapped model of one page of forum comments: a list of comment items plus paging fields,
 * where each item carries a nested author record, ids, like text and time, images and integer
 * status codes. Gson fills every field by reflection using the @SerializedName keys. The classes
 * have no setters or constructors of their own, so their values come only from deserialization and
 * are read back through the getters.
 */
package app.forum.detail;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.forum.entity.ForumCommentImageDto;

import java.util.List;

public final class ForumCommentPage {
    /**
     * Stays null when the response has no "list" key, so callers of getList must handle null as
     * well as an empty list.
     */
    @SerializedName("list")
    private List<ForumCommentItem> list;
    @SerializedName("lastId")
    private String lastId;
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * A primitive, so a missing "hasNext" key reads as false rather than null.
     */
    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("directTrans")
    private String directTrans;

    public final List<ForumCommentItem> getList() {
        return list;
    }

    public final String getLastId() {
        return lastId;
    }

    public final boolean isHasNext() {
        return hasNext;
    }

    public final String getDirectTrans() {
        return directTrans;
    }

    /**
     * One comment entry; its ids are kept as Strings and its status fields as plain int codes
     * whose meanings this class does not define.
     */
    public static final class ForumCommentItem {
        public static final class CommentUserInfo {
            @SerializedName("openId")
            private String openId;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("bbsName")
            private String bbsName;
            @SerializedName("designationName")
            private String designationName;
            /**
             * Boxed so that an absent value stays null, which getDesignationTypeIcon passes on; a
             * primitive would silently turn it into 0.
             */
            @SerializedName("designationTypeIcon")
            private Integer designationTypeIcon;
            @SerializedName("userType")
            private int userType;

            public final String getOpenId() {
                return openId;
            }

            public final String getAvatar() {
                return avatar;
            }

            public final String getBbsName() {
                return bbsName;
            }

            public final Integer getDesignationTypeIcon() {
                return designationTypeIcon;
            }
        }

        @SerializedName("userBaseDto")
        private CommentUserInfo userBaseDto;
        @SerializedName("commentId")
        private String commentId;
        @SerializedName("replyId")
        private String replyId;
        @SerializedName("tid")
        private String tid;
        @SerializedName("likeContent")
        private String likeContent;
        /**
         * Boxed Long: it is null when the key is missing, so unboxing the result of getLikeDate
         * without a check would throw.
         */
        @SerializedName("likeDate")
        private Long likeDate;
        @SerializedName("imageDtos")
        private List<ForumCommentImageDto> imageDtos;
        /**
         * Primitive int codes: a missing key leaves each one at 0, which cannot be told apart from
         * an explicit 0.
         */
        @SerializedName("detectStatus")
        private int detectStatus;
        @SerializedName("delStatus")
        private int delStatus;
        @SerializedName("act")
        private int act;
        @SerializedName("type")
        private int type;
        /**
         * A missing key leaves both flags false.
         */
        @SerializedName("hasVideo")
        private boolean hasVideo;
        @SerializedName("hasRead")
        private boolean hasRead;
        @SerializedName("linkUrl")
        private String linkUrl;

        public final boolean isHasVideo() {
            return hasVideo;
        }

        public final boolean isHasRead() {
            return hasRead;
        }

        public final CommentUserInfo getUserBaseDto() {
            return userBaseDto;
        }

        public final String getCommentId() {
            return commentId;
        }

        public final String getTid() {
            return tid;
        }

        public final String getLikeContent() {
            return likeContent;
        }

        public final Long getLikeDate() {
            return likeDate;
        }

        public final List<ForumCommentImageDto> getImageDtos() {
            return imageDtos;
        }

        public final int getDetectStatus() {
            return detectStatus;
        }

        public final int getDelStatus() {
            return delStatus;
        }

        public final int getAct() {
            return act;
        }

        public final int getType() {
            return type;
        }

        public final String getReplyId() {
            return replyId;
        }
    }
}
