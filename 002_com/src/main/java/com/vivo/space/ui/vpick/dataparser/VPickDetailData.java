/*
 * Holds one parsed article for the detail page or, through the second constructor, a share row
 * placed in the article's content list. The first constructor fills the article fields and keeps
 * the content row list by reference. The second fills only the id and share fields. Other values,
 * such as article type, top video, images and share position, are filled by setters after
 * construction.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.ImageData;
import com.vivo.space.ui.vpick.detail.ArticleGoodsData;

import java.util.ArrayList;

public class VPickDetailData extends BaseItem {
    private ArrayList<ImageData> mImageList;
    private String mTitle;
    private String mAccountName;
    private String mAccountHeadPicture;
    /**
     * Holds a single picture address. parseDetail passes only the first of the response's top
     * pictures, or null.
     */
    private String mTopPictures;
    /**
     * Kept by reference, not copied, so rows the caller appends later appear through getContent.
     */
    private ArrayList<BaseItem> mContent;
    /**
     * Named article type values. parseDetail copies the response's article type into mArticleType
     * without checking it against these.
     */
    public static final int TOP_VIDEO_ARTICLE_TYPE = 1;
    public static final int TOP_PIC_ARTICLE_TYPE = 2;
    public static final int COMMON_ARTICLE_TYPE = 3;
    private int mArticleType;
    private String mTopVideo;
    private String mTopVideoPic;
    private String mArticleId;
    /**
     * Stays false unless setHasNext is called.
     */
    private boolean mHasNext = false;
    private String mShareDesc;
    private String mShareLink;
    private String mSharePicture;
    private String mShareTitle;
    /**
     * parseDetail sets this to the content list size right after appending the share row, which is
     * one more than that row's index.
     */
    private int mSharePositon;
    /**
     * Comment position, paging and count values start at zero and change only through their
     * setters.
     */
    private int mCommentStartPosition;
    private int mPageNum;
    private int mCommentNum;
    private int mPageSize;
    private int mOutCommentNums;
    private boolean mMyLike;
    private int mLikeNum;
    /**
     * parseDetail does not set this; only setArticleGoodsData does, so it stays null otherwise.
     */
    private ArticleGoodsData mArticleGoodsData;

    /**
     * Builds the full article model; share fields and the other values are filled later by
     * setters.
     */
    public VPickDetailData(String articleId, String title, String accountName, String accountHeadPicture,
            ArrayList<BaseItem> content, String topPictures) {
        mArticleId = articleId;
        mTitle = title;
        mAccountName = accountName;
        mAccountHeadPicture = accountHeadPicture;
        mContent = content;
        mTopPictures = topPictures;
    }

    /**
     * Builds a share-only item. Title, account and content stay null, so getTitle returns an empty
     * string and getContent returns null.
     */
    public VPickDetailData(String articleId, String shareTitle, String shareDesc, String sharePicture,
            String shareLink) {
        mArticleId = articleId;
        mShareTitle = shareTitle;
        mShareDesc = shareDesc;
        mSharePicture = sharePicture;
        mShareLink = shareLink;
    }

    public String getAccountHeadPicture() {
        return mAccountHeadPicture;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public ArticleGoodsData getArticleGoodsData() {
        return mArticleGoodsData;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public int getArticleType() {
        return mArticleType;
    }

    public int getCommentNum() {
        return mCommentNum;
    }

    public int getCommentStartPosition() {
        return mCommentStartPosition;
    }

    public ArrayList<BaseItem> getContent() {
        return mContent;
    }

    /**
     * Returns the image list that the HTML parser collected, as set by parseDetail; it is null
     * until setImageList is called.
     */
    public ArrayList<ImageData> getImageList() {
        return mImageList;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public int getOutCommentNums() {
        return mOutCommentNums;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public String getShareDesc() {
        return mShareDesc;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public String getSharePicture() {
        return mSharePicture;
    }

    public int getSharePositon() {
        return mSharePositon;
    }

    public String getShareTitle() {
        return mShareTitle;
    }

    /**
     * Never returns null: a missing title becomes an empty string, unlike the other getters, which
     * may return null.
     */
    public String getTitle() {
        if (mTitle != null) {
            return mTitle;
        }
        return "";
    }

    public String getTopPictures() {
        return mTopPictures;
    }

    public String getTopVideo() {
        return mTopVideo;
    }

    public String getTopVideoPic() {
        return mTopVideoPic;
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public boolean isMyLike() {
        return mMyLike;
    }

    public void setArticleGoodsData(ArticleGoodsData articleGoodsData) {
        mArticleGoodsData = articleGoodsData;
    }

    public void setArticleType(int articleType) {
        mArticleType = articleType;
    }

    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
    }

    public void setCommentStartPosition(int commentStartPosition) {
        mCommentStartPosition = commentStartPosition;
    }

    public void setHasNext(boolean hasNext) {
        mHasNext = hasNext;
    }

    public void setImageList(ArrayList<ImageData> imageList) {
        mImageList = imageList;
    }

    public void setLikeNum(int likeNum) {
        mLikeNum = likeNum;
    }

    public void setMyLike(boolean myLike) {
        mMyLike = myLike;
    }

    public void setOutCommentNums(int outCommentNums) {
        mOutCommentNums = outCommentNums;
    }

    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setShareDesc(String shareDesc) {
        mShareDesc = shareDesc;
    }

    public void setShareLink(String shareLink) {
        mShareLink = shareLink;
    }

    public void setSharePicture(String sharePicture) {
        mSharePicture = sharePicture;
    }

    public void setSharePositon(int sharePositon) {
        mSharePositon = sharePositon;
    }

    public void setShareTitle(String shareTitle) {
        mShareTitle = shareTitle;
    }

    public void setTopVideo(String topVideo) {
        mTopVideo = topVideo;
    }

    public void setTopVideoPic(String topVideoPic) {
        mTopVideoPic = topVideoPic;
    }
}
