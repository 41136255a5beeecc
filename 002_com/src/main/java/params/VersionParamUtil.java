package params;

import java.util.Map;

/**
 * Puts the Android version into request parameters: the release name under releaseKey and the
 * SDK level under sdkKey, as the network client's cookies carry them (vvc_an, vvc_av).
 */
public final class VersionParamUtil {

    private VersionParamUtil() {
    }

    public static void putVersionParams(int sdkInt, String releaseKey, String release, String sdkKey, Map<String, String> params) {
        params.put(releaseKey, release);
        params.put(sdkKey, String.valueOf(sdkInt));
    }
}
