/*
 * Gson model for a user's avatar path and nickname, filled by reflection from the JSON keys named
 * in the annotations; a key missing from the JSON leaves its field null.
 */
package com.vivo.space.service.customservice.aillm;

import com.google.gson.annotations.SerializedName;

public final class AiLlmUserInfo {
    @SerializedName("avatarPath")
    private String avatarPath;
    @SerializedName("nickName")
    private String nickName;

    /**
     * 获取avatarPath
     *
     * @return String
     */
    public final String getAvatarPath() {
        return avatarPath;
    }

    /**
     * 获取nickName
     *
     * @return String
     */
    public final String getNickName() {
        return nickName;
    }
}
