/*
 * Gson request body pairing a fixed app key with the scene name passed to the constructor.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class AppSceneRequest {
    @SerializedName(value = "appKey")
    private String appKey = "YOUR_APP_KEY";
    @SerializedName(value = "appScene")
    private String appScene;

    public AppSceneRequest(String appScene) {
        this.appScene = appScene;
    }

}
