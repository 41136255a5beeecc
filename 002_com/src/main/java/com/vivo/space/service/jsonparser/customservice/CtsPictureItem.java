/*
 * Describes an image or video message in the chat: its local path and uri, remote image url, size,
 * origin flag, load-failure flag, and media id, type and video duration. initFromString reads
 * these from JSON keys, and toString writes the same keys as JSON-like text, so a stored item can
 * be rebuilt from that text. The media Uri lives only in memory; neither method reads or writes
 * it.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.net.Uri;

import app.json.JsonParserUtil2;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

public class CtsPictureItem extends CtsDataItem {
    private static final String TAG = "CtsPictureItem";
    /**
     * Read from and written under the key "localPath".
     */
    private String mLocalPath;
    /**
     * Read from and written under the key "localUri", not a key named after the field.
     */
    private String mImageLocalPath;
    private boolean mHasImageSize;
    private int mImageWidth;
    private int mImageHeight;
    /**
     * False until set or read from the "picIsOrigin" key.
     */
    private boolean mIsOrigin=false;
    private boolean mHasLoadFailed;
    private Uri mMediaUri;
    private int mMediaId;
    private int mMediaType;
    private int mVideoDuration;

    public int getImageHeight() {
        return mImageHeight;
    }

    public String getImageLocalPath() {
        return mImageLocalPath;
    }

    /**
     * Returns the inherited mImageUrl just as the base class does; initFromString fills it from
     * the "imageUrl" key.
     */
    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public int getMediaId() {
        return mMediaId;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public Uri getMediaUri() {
        return mMediaUri;
    }

    public int getVideoDuration() {
        return mVideoDuration;
    }

    public boolean hasImageSize() {
        return mHasImageSize;
    }

    public boolean hasLoadFailed() {
        return mHasLoadFailed;
    }

    /**
     * There is no empty check before parsing. Text that is not valid JSON, or any exception while
     * reading fields, is logged and returns false, and fields assigned before the failure keep
     * their new values.
     */
    public boolean initFromString(String json) {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(json);
            mLocalPath = JsonParserUtil2.getStringOrDefault("localPath", jObj, null);
            mImageLocalPath = JsonParserUtil2.getStringOrDefault("localUri", jObj, null);
            mImageUrl = JsonParserUtil2.getStringOrDefault("imageUrl", jObj, null);
            mHasImageSize = JsonParserUtil2.getBoolean("hasImageSize", jObj);
            mHasLoadFailed = JsonParserUtil2.getBoolean("hasLoadFailed", jObj);
            mIsOrigin = JsonParserUtil2.getBoolean("picIsOrigin", jObj);
            mImageWidth = JsonParserUtil2.getInt("width", jObj);
            mImageHeight = JsonParserUtil2.getInt("height", jObj);
            mMediaId = JsonParserUtil2.getInt("mediaId", jObj);
            mMediaType = JsonParserUtil2.getInt("mediaType", jObj);
            mVideoDuration = JsonParserUtil2.getInt("videoDuration", jObj);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ex", e);
            return false;
        }
        return true;
    }

    public boolean isOrigin() {
        return mIsOrigin;
    }

    public void setHasImageSize(boolean imageSize) {
        mHasImageSize = imageSize;
    }

    public void setHasLoadFailed(boolean loadFailed) {
        mHasLoadFailed = loadFailed;
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    public void setImageLocalPath(String imageLocalPath) {
        mImageLocalPath = imageLocalPath;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    public void setIsOrigin(boolean isOrigin) {
        mIsOrigin = isOrigin;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }


    public void setMediaId(int mediaId) {
        mMediaId = mediaId;
    }


    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public void setMediaUri(Uri mediaUri) {
        mMediaUri = mediaUri;
    }

    public void setVideoDuration(int videoDuration) {
        mVideoDuration = videoDuration;
    }

    /**
     * Keys are written unquoted and string values are appended without escaping, so width 640 and
     * height 480 come out as ",width:640,height:480". The key names match the ones initFromString
     * reads.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{localPath:\"").append(mLocalPath).append("\"")
                .append(",localUri:\"").append(mImageLocalPath).append("\"")
                .append(",imageUrl:\"").append(mImageUrl).append("\"").append(",hasImageSize:")
                .append(mHasImageSize).append(",width:").append(mImageWidth).append(",height:")
                .append(mImageHeight).append(",picIsOrigin:").append(mIsOrigin)
                .append(",mediaId:").append(mMediaId).append(",mediaType:")
                .append(mMediaType).append(",videoDuration:").append(mVideoDuration)
                .append(",hasLoadFailed:").append(mHasLoadFailed).append("}");
        return sb.toString();
    }
}
