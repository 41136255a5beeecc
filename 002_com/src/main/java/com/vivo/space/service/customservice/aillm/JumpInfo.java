/*
 * Gson model mapping the JSON key "jump_params" to a string read through a single getter.
 */
package com.vivo.space.service.customservice.aillm;

import com.google.gson.annotations.SerializedName;

public final class JumpInfo {
    @SerializedName("jump_params")
    private String jumpParams;

    /**
     * 获取jumpParams
     *
     * @return String
     */
    public final String getJumpParams() {
        return jumpParams;
    }
}
