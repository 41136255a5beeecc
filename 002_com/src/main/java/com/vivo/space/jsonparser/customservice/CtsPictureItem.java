/*
 * Describes one image or video message: local path and uri, remote URL, whether the size is known,
 * width and height, the load-failure and original flags, and media type, duration and id. toString
 * writes these as a JSON-style object with unquoted keys, which the org.json parser accepts.
 * initFromString reads the same keys back through JsonParserUtil2, so the pair lets the item be
 * stored as a string and restored.
 */
package com.vivo.space.jsonparser.customservice;

import app.json.JsonParserUtil2;

import org.json.JSONObject;

/**
 * The width and height are only meaningful together with mHasImageSize. All fields keep Java
 * defaults (0, false, null) until set or parsed.
 */
public class CtsPictureItem extends CtsDataItem {
    /**
     * 本地的path
     */
    private String mLocalPath;
    /**
     * 图片本地的uri
     */
    private String mImageLocalPath;
    /**
     * 图片的网络链接
     */
    private String mImageUrl;
    /**
     * 图片的大小是否已经确定
     */
    private boolean mHasImageSize;
    /**
     * 图片的宽
     */
    private int mImageWidth;
    /**
     * 图片的高
     */
    private int mImageHeight;
    /**
     * 此次图片是否加载失败
     */
    private boolean mHasLoadFailed;
    /**
     * 此次图片是否是原图
     */
    private boolean mIsOrigin = false;

    /**
     * 媒体类型
     */
    private int mMediaType;
    /**
     * 视频时长
     */
    private int mVideoDuration;
    /**
     * 媒体Id
     */
    private int mMediaId;

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public String getImageLocalPath() {
        return mImageLocalPath;
    }

    public void setImageLocalPath(String localPath) {
        mImageLocalPath = localPath;
    }

    /**
     * The private mImageUrl here hides the protected field of the same name in CtsDataItem. Any
     * code in CtsDataItem that reads that field directly sees a separate value from the one these
     * accessors use.
     */
    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public boolean hasImageSize() {
        return mHasImageSize;
    }

    public void setHasImageSize(boolean hasImageSize) {
        mHasImageSize = hasImageSize;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    public boolean hasLoadFailed() {
        return mHasLoadFailed;
    }

    public void setHasLoadFailed(boolean hasLoadFailed) {
        mHasLoadFailed = hasLoadFailed;
    }

    public boolean isOrigin() {
        return mIsOrigin;
    }

    public void setIsOrigin(boolean isOrigin) {
        mIsOrigin = isOrigin;
    }

    /** 获取当前条目的媒体类型
     * @return 返回该条媒体类型 */
    public int getMediaType() {
        return mMediaType;
    }

    /** 设置当前条目的媒体类型 */
    public  void setMediaType(int mediaType) {
        this.mMediaType = mediaType;
    }

    /** 获取当前视频时长 */
    public int getVideoDuration() {
        return mVideoDuration;
    }

    /** 设置当前视频时长 */
    public  void setVideoDuration(int videoDuration) {
        this.mVideoDuration = videoDuration;
    }

    /** 获取mediaId */
    public int getMediaId() {
        return mMediaId;
    }

    /** 设置mediaId */
    public void setMediaId(int mediaId) {
        this.mMediaId = mediaId;
    }

    /**
     * The keys differ from some field names: "localUri" holds mImageLocalPath and "picIsOrigin"
     * holds mIsOrigin. initFromString uses the same keys, so renaming one side breaks the round
     * trip.
     */
    @Override
    public String toString() {
        // String fields are wrapped in quotes; booleans and numbers are written bare so they parse
        // back as their own types.
        return "{localPath:\"" + mLocalPath + "\",localUri:\"" + mImageLocalPath + "\",imageUrl:\"" + mImageUrl
                + "\",hasImageSize:" + mHasImageSize + ",width:" + mImageWidth + ",height:" + mImageHeight
                + ",picIsOrigin:" + mIsOrigin + ",mediaId:" + mMediaId + ",mediaType:" + mMediaType + ",videoDuration:" + mVideoDuration
                + ",hasLoadFailed:" + mHasLoadFailed + "}";
    }

    /**
     * Returns true once every key has been read. If the text is not a JSON object, the constructor
     * throws, no field changes, and the method returns false.
     */
    public boolean initFromString(String str) {
        try {
            JSONObject item = new JSONObject(str);
            // Each key here must match the one toString writes for the same field.
            mLocalPath = JsonParserUtil2.getString("localPath", item);
            mImageLocalPath = JsonParserUtil2.getString("localUri", item);
            mImageUrl = JsonParserUtil2.getString("imageUrl", item);
            mHasImageSize = JsonParserUtil2.getBoolean("hasImageSize", item);
            mHasLoadFailed = JsonParserUtil2.getBoolean("hasLoadFailed", item);
            // Read under "picIsOrigin", the key toString uses for mIsOrigin.
            mIsOrigin = JsonParserUtil2.getBoolean("picIsOrigin", item);
            mImageWidth = JsonParserUtil2.getInt("width", item);
            mImageHeight = JsonParserUtil2.getInt("height", item);
            mMediaId = JsonParserUtil2.getInt("mediaId", item);
            mMediaType = JsonParserUtil2.getInt("mediaType", item);
            mVideoDuration = JsonParserUtil2.getInt("videoDuration", item);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
