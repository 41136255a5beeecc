/*
 * Gson model of the authenticity-check card payload. It holds the phone's category, model name,
 * colour and image, an imei string, and one nested CheckOption whose URL is readable through a
 * getter. Keys missing from the JSON leave their fields null.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.annotations.SerializedName;

public final class AuthenticityCheckCard 
{
    @SerializedName("category")
    private String category;

    @SerializedName("modelColor")
    private String modelColor;

    @SerializedName("modelImg")
    private String modelImg;

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("imei")
    private String imei;

    /**
     * A single object, not a list; null when the key is absent, so callers of getOptions must
     * check it.
     */
    @SerializedName("options")
    private CheckOption options;

    public final String getCategory() 
    {
        return this.category;
    }

    public final String getModelColor() 
    {
        return this.modelColor;
    }

    public final String getModelName() 
    {
        return this.modelName;
    }

    public final String getModelImg() 
    {
        return this.modelImg;
    }

    public final CheckOption getOptions() 
    {
        return this.options;
    }

    /**
     * Nested option with a description, a code and a URL; only the URL has a getter.
     */
    public static final class CheckOption 
    {
        @SerializedName("optionDesc")
        private String optionDesc;

        @SerializedName("optionCode")
        private String optionCode;

        @SerializedName("optionUrl")
        private String optionUrl;

        public final String getOptionUrl() 
        {
            return this.optionUrl;
        }
    }
}
