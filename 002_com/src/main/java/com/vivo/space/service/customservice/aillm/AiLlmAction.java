/*
 * Gson model for one action. The title stays "" when the JSON omits its key, because the
 * constructor runs first; intentInfo stays null.
 */
package com.vivo.space.service.customservice.aillm;

import com.google.gson.annotations.SerializedName;

/**
 * AI模型实现的实体
 * AiLlmAction
 */
public final class AiLlmAction {

    @SerializedName("title")
    private String title;

    @SerializedName("intentInfo")
    private IntentInfo2 intentInfo;

    public final String getTitle() {
        return title;
    }

    public AiLlmAction() {
        this.title = "";
    }

    public final IntentInfo2 getIntentInfo() {
        return intentInfo;
    }
}
