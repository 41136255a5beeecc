package utils;

import android.content.Context;

/**
 * What the QQ share client registers with its task manager: the app's context and app id.
 */
public final class SdkParams {
    private final Context context;
    private final String appId;

    private SdkParams(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static SdkParams create(Context context, String appId) {
        return new SdkParams(context.getApplicationContext(), appId);
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }
}
