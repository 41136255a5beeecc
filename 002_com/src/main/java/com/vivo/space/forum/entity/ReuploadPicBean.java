/*
 * Holds one picture record that Gson parses from the keys fileId, isOrigin and picUrl. Only the
 * file id is readable.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

public class ReuploadPicBean {
    @SerializedName("fileId")
    private String mFileld;//实际请求参数fileID
    @SerializedName("isOrigin")
    private boolean mIsOrigin;
    @SerializedName("picUrl")
    private String mPicUrl;

    public String getFileId() {
        return mFileld;
    }
}
