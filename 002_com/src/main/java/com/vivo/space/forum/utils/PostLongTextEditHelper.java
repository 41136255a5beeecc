/*
 * Connects the forum long-text editor web page to native code and defines the data types they
 * exchange. A single lazily built instance registers named JavaScript handlers on an HtmlWebView,
 * so the page can call native callbacks. The same instance also turns a post's server detail into
 * editor data. The nested classes are Gson beans whose SerializedName keys fix the JSON field
 * names; they cover edit data, uploaded images, image links, toolbar icons and upload results.
 * PostlongTextContentBean can also be written to and read from a Parcel.
 */
package com.vivo.space.forum.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.ForumBean;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.common.bean.ForumSkuVo;
import com.vivo.space.common.bean.Option;
import com.vivo.space.common.bean.VoteDto;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumVideoDtosBean;
import com.vivo.space.forum.entity.ForumVoteSaveBean;
import com.vivo.space.forum.entity.PostLongTextImageDtosBean;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.web.widget.HtmlWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：forum长文编辑器utils
 */
public final class PostLongTextEditHelper {

    /**
     * Holds the shared instance; create() builds it when get() first needs one.
     */
    private final static ResettableLazy<PostLongTextEditHelper> instanceHolder = new ResettableLazy<PostLongTextEditHelper>() {
        @Override
        protected PostLongTextEditHelper create() {
            return new PostLongTextEditHelper();
        }
    };

    @NonNull
    public static PostLongTextEditHelper getInstance() {
        return instanceHolder.get();
    }

    /**
     * The class is final, so protected here only allows calls from the same package, such as
     * instanceHolder.create().
     */
    protected PostLongTextEditHelper() {}

    /**
     * Registers eight handlers under the names the editor page calls. Every callback gets the
     * activity; the editLongText callback also gets this helper, and the keyboard callback also
     * gets the web view.
     */
    public void registerJavaHandlers(@NonNull FragmentActivity activity, @NonNull HtmlWebView webView) {
        webView.addJavaHandler("editLongText", new PostTidCallBack(this, activity));
        webView.addJavaHandler("updateButtonState", new EditResultCallBack(activity));
        webView.addJavaHandler("loadStatus", new ReplyStatusCallBack(activity));
        webView.addJavaHandler("reUploadPic", new PostLongTextEditCallback(activity));
        webView.addJavaHandler("updateKeyBoardState", new KeyboardStateCallback(activity, webView));
        webView.addJavaHandler("editVoteInfo", new VoteInfoCallBack(activity));
        webView.addJavaHandler("beforeVoteDelete", new ForumActivityWebCallBack(activity));
        webView.addJavaHandler("beforeDeleteVideo",new ForumFragmentWebCallBack(activity));
    }

    /**
     * The long-text editor's data for a post that is edited again, from its detail: title, text,
     * zone, first topic, images (with size, review status and video id), @users, goods, votes,
     * videos and head images. A null detail gives null.
     */
    public PostLongTextEditData trans2EditData(ForumPostDetailServerBean.DataBean data) {
        // Callers must check for a null result, because a null detail returns null before any
        // field is read.
        if (data == null) {
            return null;
        }
        PostLongTextEditData editData = new PostLongTextEditData();
        editData.setPostId(data.getTid());
        editData.setTitle(data.getTitle());
        editData.setDetail(data.getDetail());
        ForumBean forumBean = data.getForumZoneBean();
        // Forum id and forum name stay null when the detail has no zone bean.
        if (forumBean != null) {
            editData.setForumId(forumBean.getForumId());
            editData.setForumName(forumBean.getName());
        }
        List<ForumPostDetailServerBean.DataBean.TopicsBean> topics = data.getTopics();
        // Only the first topic is used, and only if it is non-null. A null topic id is stored as
        // an empty string. A null or empty topic list leaves both topic fields null.
        if (topics != null && !topics.isEmpty() && topics.get(0) != null) {
            ForumPostDetailServerBean.DataBean.TopicsBean topic = topics.get(0);
            editData.setTopicId(topic.getTopicId() == null ? "" : topic.getTopicId().toString());
            editData.setTopicName(topic.getTopicName());
        }
        // The image list is always a new list and is set even when the detail has no images, in
        // which case it stays empty.
        ArrayList<UploadImageInfo> images = new ArrayList<>();
        if (data.getImages() != null) {
            for (ForumImagesBean image : data.getImages()) {
                // The server status becomes checkStatus; width, height and video id are added
                // through setters because the constructor takes only url, id and status.
                UploadImageInfo info = new UploadImageInfo(image.getUrl(), image.getId(), image.getStatus());
                info.setWidth(image.getWidth());
                info.setHeight(image.getHeight());
                info.setVideoId(image.getVideoId());
                images.add(info);
            }
        }
        editData.setImages(images);
        editData.setAtUsers(data.getAtUsers());
        editData.setSkuVos(data.getSkuVos());
        // Votes are handed to the editor the way the share-text edit builds them.
        ArrayList<ForumVoteSaveBean> voteSaves = new ArrayList<>();
        if (data.getVoteDtos() != null) {
            for (VoteDto vote : data.getVoteDtos()) {
                ForumVoteSaveBean bean = new ForumVoteSaveBean();
                bean.setVoteId(vote.getVoteId());
                bean.setType(vote.getType());
                // Deadline, total person count and antispam status become strings through
                // String.valueOf; for example, a count of 0 becomes "0".
                bean.setDeadline(String.valueOf(vote.getDeadline()));
                bean.setTitle(vote.getTitle());
                bean.setTotalPersonNum(String.valueOf(vote.getTotalPersonNum()));
                bean.setAntispamStatus(String.valueOf(vote.getAntispamStatus()));
                // Options stay null, not an empty list, when the vote has none; otherwise only
                // each option's name is kept, in the server's order.
                ArrayList<String> options = null;
                if (vote.getOptions() != null) {
                    options = new ArrayList<>(vote.getOptions().size());
                    for (Option option : vote.getOptions()) {
                        options.add(option.getOptionName());
                    }
                }
                bean.setOptions(options);
                voteSaves.add(bean);
            }
        }
        // Like images, the vote list is always set, and it is empty when the detail has no votes.
        editData.setVoteSaves(voteSaves);
        editData.setVideoDtos(data.getVideoDtos());
        editData.setHeadImageDtos(data.getHeadImageDto());
        return editData;
    }

    /**
     * Gson bean that pairs a list of image items (key imageList) with a JSON string (key
     * imageJson).
     */
    public static final class PostLongTextImageList {

        @SerializedName("imageList")
        private List<PostImageItem> mImageList;

        @SerializedName("imageJson")
        private String mImageJson;

        @NonNull
        public List<PostImageItem> getImageList() {
            return mImageList;
        }

        public String getImageJson() {
            return mImageJson;
        }

        public void setImageList(ArrayList<PostImageItem> imageList) {
            this.mImageList = imageList;
        }

        public void setImageJson(String imageJson) {
            this.mImageJson = imageJson;
        }
    }

    /**
     * Editor data exchanged with the page as JSON. trans2EditData fills post id, title, detail,
     * zone, topic, images, at-users, goods, votes, videos and head images. detailText, summary,
     * imageIds, code, toast, imageLoading, hasInfo and atUserIds have no setters, so they get
     * values only through Gson.
     */
    public static final class PostLongTextEditData {
        /*帖子id*/
        @SerializedName("tid")
        private String postId;
        /*帖子标题*/
        @SerializedName("title")
        private String title;
        /*带格式文本*/
        @SerializedName("detailText")
        private String detailText;
        /*summary*/
        @SerializedName("summary")
        private String summary;
        /*文本内容*/
        @SerializedName("detail")
        private String detail;
        /*图片id列表*/
        @SerializedName("imageIds")
        private List<String> imageIds;
        /*图片上传结果*/
        @SerializedName("images")
        private List<UploadImageInfo> images;
        /**
         * 上传任务结束状态
         */
        @SerializedName("code")
        private int code;
        /*失败提示toast*/
        @SerializedName("toast")
        private String toast;
        /*topic id*/
        @SerializedName("topicId")
        private String topicId;
        /*版块id*/
        @SerializedName("forumId")
        private String forumId;
        /*topic 名称*/
        @SerializedName("topicName")
        private String topicName;
        /*版块名称*/
        @SerializedName("forumName")
        private String forumName;
        /*是否还有图片正在上传*/
        @SerializedName("imageLoading")
        private boolean imageLoading;
        /*是否有发帖数据*/
        @SerializedName("hasInfo")
        private boolean hasInfo;
        /*@好友*/
        @SerializedName("atUsers")
        private List<Author> atUsers;
        /*商品*/
        @SerializedName("skuVos")
        private List<ForumSkuVo> skuVos;
        /*@好友*/
        @SerializedName("atUserIds")
        private List<String> atUserIds;
        /*头图*/
        @SerializedName("headImageDtos")
        private List<ForumImagesBean> headImageDtos;
        /*投票*/
        @SerializedName("voteSaves")
        private List<ForumVoteSaveBean> voteSaves;
        /*视频*/
        @SerializedName("videoDtos")
        private List<ForumVideoDtosBean> videoDtos;

        public List<String> getAtUserIds() {
            return atUserIds;
        }

        public List<Author> getAtUsers() {
            return atUsers;
        }

        public String getDetail() {
            return detail;
        }

        public String getForumId() {
            return forumId;
        }

        public String getForumName() {
            return forumName;
        }

        public List<ForumImagesBean> getHeadImageDtos() {
            return headImageDtos;
        }

        public List<String> getImageIds() {
            return imageIds;
        }

        public List<UploadImageInfo> getImages() {
            return images;
        }

        public List<ForumSkuVo> getSkuVos() {
            return skuVos;
        }

        public String getPostId() {
            return postId;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public List<ForumVideoDtosBean> getVideoDtos() {
            return videoDtos;
        }

        public List<ForumVoteSaveBean> getVoteSaves() {
            return voteSaves;
        }

        public boolean isHasInfo() {
            return hasInfo;
        }

        public boolean isImageLoading() {
            return imageLoading;
        }

        public void setAtUsers(List<Author> atUsers) {
            this.atUsers = atUsers;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setForumId(String forumId) {
            this.forumId = forumId;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        public void setHeadImageDtos(List<ForumImagesBean> headImageDtos) {
            this.headImageDtos = headImageDtos;
        }

        /**
         * The setter takes an ArrayList and the getter returns a List, so trans2EditData must
         * build an ArrayList to call it.
         */
        public void setImages(ArrayList<UploadImageInfo> images) {
            this.images = images;
        }

        public void setSkuVos(List<ForumSkuVo> skuVos) {
            this.skuVos = skuVos;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setVideoDtos(List<ForumVideoDtosBean> videoDtos) {
            this.videoDtos = videoDtos;
        }

        public void setVoteSaves(ArrayList<ForumVoteSaveBean> voteSaves) {
            this.voteSaves = voteSaves;
        }
    }

    /**
     * One image as the editor sees it. Url, id and check status are set only by the constructor;
     * width, height and video id are set afterwards.
     */
    public static final class UploadImageInfo {
        /* 图片外链 */
        @SerializedName("imageUrl")
        private String imageUrl;
        /* 图片id */
        @SerializedName("imageId")
        private String imageId;
        /* 上传结果 */
        @SerializedName("checkStatus")
        private int checkStatus;
        /* 图片宽度 */
        @SerializedName("width")
        private int width;
        /* 图片高度 */
        @SerializedName("height")
        private int height;
        /*视频id*/
        @SerializedName("videoId")
        private String videoId;

        public UploadImageInfo(String imageUrl, String imageId, int checkStatus) {
            this.imageUrl = imageUrl;
            this.imageId = imageId;
            this.checkStatus = checkStatus;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public int getHeight() {
            return height;
        }

        public String getImageId() {
            return imageId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Post content that Gson maps by the keys below and that can also travel through a Parcel,
     * rebuilt by CREATOR.
     */
    public static class PostlongTextContentBean implements Parcelable {
        @SerializedName("title")
        private String title;
        @SerializedName("detail")
        private String detail;
        @SerializedName("images")
        private List<PostLongTextImageDtosBean.ImageDtosBean> images;
        @SerializedName("atUsers")
        private List<Author> atUsers;
        @SerializedName("skuVos")
        private List<ForumSkuVo> skuVos;
        @SerializedName("voteDtos")
        private List<ForumVoteSaveBean> voteDtos;
        @SerializedName("videoDtos")
        private List<ForumVideoDtosBean> videoDtos;

        /**
         * createFromParcel uses the Parcel constructor; newArray returns an array of the requested
         * size in which every slot is null.
         */
        public static final Parcelable.Creator<PostlongTextContentBean> CREATOR = new Parcelable.Creator<PostlongTextContentBean>() {
            @Override
            public PostlongTextContentBean createFromParcel(Parcel source) {
                return new PostlongTextContentBean(source);
            }

            @Override
            public PostlongTextContentBean[] newArray(int size) {
                return new PostlongTextContentBean[size];
            }
        };

        /**
         * Leaves every field null until setters or Gson fill it.
         */
        public PostlongTextContentBean() {

        }

        /**
         * Reads fields in the exact order writeToParcel writes them: title, detail, then the five
         * typed lists. If one order changes without the other, the parcel is read wrongly.
         */
        protected PostlongTextContentBean(Parcel parcel){
            this.title = parcel.readString();
            this.detail = parcel.readString();
            // createTypedArrayList returns null for a list that was written as null, so null lists
            // survive the round trip as null.
            this.images = parcel.createTypedArrayList(PostLongTextImageDtosBean.ImageDtosBean.CREATOR);
            this.atUsers = parcel.createTypedArrayList(Author.CREATOR);
            this.skuVos = parcel.createTypedArrayList(ForumSkuVo.CREATOR);
            this.voteDtos = parcel.createTypedArrayList(ForumVoteSaveBean.CREATOR);
            this.videoDtos = parcel.createTypedArrayList(ForumVideoDtosBean.CREATOR);
        }

        public void setAtUsers(List<Author> atUsers) {
            this.atUsers = atUsers;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setImages(List<PostLongTextImageDtosBean.ImageDtosBean> images) {
            this.images = images;
        }

        public void setSkuVos(List<ForumSkuVo> skuVos) {
            this.skuVos = skuVos;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoDtos(List<ForumVideoDtosBean> videoDtos) {
            this.videoDtos = videoDtos;
        }

        public void setVoteDtos(List<ForumVoteSaveBean> voteDtos) {
            this.voteDtos = voteDtos;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(detail);
            // writeTypedList writes each element through that element's own writeToParcel, so
            // every element type needs the CREATOR the constructor uses to read it back.
            dest.writeTypedList(images);
            dest.writeTypedList(atUsers);
            dest.writeTypedList(skuVos);
            dest.writeTypedList(voteDtos);
            dest.writeTypedList(videoDtos);
        }
    }

    /**
     * 编辑器工具栏内容
     */
    public static final class ToolbarIcons {

        /*图片*/
        @SerializedName("img")
        private String imageIcon;
        /*链接*/
        @SerializedName("link")
        private String linkIcon;
        /*表情*/
        @SerializedName("face")
        private String faceIcon;
        /*隐藏键盘*/
        @SerializedName("keyboard")
        private String keyboardIcon;
        /*投票*/
        @SerializedName("vote")
        private String voteIcon;
        /*视频*/
        @SerializedName("video")
        private String videoIcon;

        public String getFaceIcon() {
            return faceIcon;
        }

        public String getImageIcon() {
            return imageIcon;
        }

        public String getKeyboardIcon() {
            return keyboardIcon;
        }

        public String getLinkIcon() {
            return linkIcon;
        }

        public String getVoteIcon() {
            return voteIcon;
        }
    }

    /**
     * 用于保存上传图片的地址信息
     */
    public static final class PostImageLink {

        /**
         * These three fields have no setters, so their values come only from JSON.
         */
        @SerializedName("picUrl")
        private String picUrl;

        @SerializedName("fileId")
        private String fileId;

        /*是否原图*/
        @SerializedName("isOrigin")
        private boolean isOrigin;

        public String getFileId() {
            return fileId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public boolean isOrigin() {
            return isOrigin;
        }
    }

    /**
     * 用于保存上传图片的地址信息
     */
    public static final class PostImageItem {

        /**
         * Gson matches by key name, not field order, so this class reads the same fileId, isOrigin
         * and picUrl keys as PostImageLink.
         */
        @SerializedName("fileId")
        private String fileId;
        @SerializedName("isOrigin")
        private boolean isOrigin;
        @SerializedName("picUrl")
        private String picUrl;
        /**
         * Width, height, rotate and position have setters but no getters in this class.
         */
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;
        @SerializedName("rotate")
        private int rotate;
        @SerializedName("position")
        private int position;

        public String getFileId() {
            return fileId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public boolean isOrigin() {
            return isOrigin;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setOrigin(boolean origin) {
            isOrigin = origin;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setRotate(int rotate) {
            this.rotate = rotate;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Upload outcome with a string status. Only status has a getter; url, file id and image id
     * have setters only.
     */
    public static final class UploadResult {

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("fileId")
        private String fileId;

        @SerializedName("imageId")
        private String imageId;

        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
