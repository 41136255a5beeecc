package web.turbo;

import com.google.gson.annotations.SerializedName;

/**
 * A template page's load status as the turbo engine reports it under code "25" (the JSON that
 * WebTemplateManager.buildStatusJson writes): the opened url, the template (nsr) url, the url the
 * page ended on, the report type, the HTTP status code and whether the page was opened from a
 * push. Keys missing from the JSON keep the defaults here.
 */
public final class BaseChainHandler {
    @SerializedName("openUrl")
    private String url = "";

    @SerializedName("nsrUrl")
    private String nsrUrl = "";

    @SerializedName("targetUrl")
    private String targetUrl = "";

    @SerializedName("type")
    private int type;

    @SerializedName("statusCode")
    private int status;

    @SerializedName("fromPush")
    private boolean noPush;

    public String getUrl() {
        return url;
    }

    public String getNsrUrl() {
        return nsrUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNoPush() {
        return noPush;
    }
}
