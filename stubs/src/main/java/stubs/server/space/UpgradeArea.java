package stubs.server.space;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

/**
 * The app-update server (appupgrade.example) that the app's upgrade library asks: it holds the
 * newest release of space/upgrade/latest.json; a query (appSelfUpgrade) from the same package
 * with a lower versionCode is answered with that release (stat 210) and where to fetch it,
 * any other with no update (stat 200, size 0). The release's APK is a plain placeholder made by
 * code. It keeps the versions asked and the APKs fetched.
 */
public final class UpgradeArea implements Area {

    private final JsonObject latest = Call.seed("space/upgrade/latest.json").getAsJsonObject();
    private final byte[] apk = ("placeholder apk " + latest.get("vername").getAsString()).getBytes(StandardCharsets.UTF_8);
    private final List<Integer> asked = new ArrayList<>();
    private final List<String> fetched = new ArrayList<>();

    @Override
    public synchronized boolean answer(Call call) throws Exception {
        if (call.is("appupgrade.example", "/appSelfUpgrade")) {
            int version = call.intParam("versionCode", 0);
            asked.add(version);
            JsonObject answer = new JsonObject();
            if (latest.get("pkgName").getAsString().equals(call.param("pkgName", "")) && version < latest.get("vercode").getAsInt()) {
                answer.addProperty("stat", 210);
                answer.addProperty("size", apk.length);
                for (String key : new String[] {"vercode", "vername", "description", "filename"}) {
                    answer.add(key, latest.get(key));
                }
                answer.addProperty("url", "http://appupgrade.example/apk/" + latest.get("filename").getAsString());
                answer.addProperty("md5", HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(apk)));
            } else {
                answer.addProperty("stat", 200);
                answer.addProperty("size", 0);
            }
            call.json(answer);
            return true;
        }
        if (call.is("appupgrade.example", "/apk/")) {
            fetched.add(call.path.substring("/apk/".length()));
            call.status(200, "application/vnd.android.package-archive", apk);
            return true;
        }
        return false;
    }

    /** The versionCode of each query, oldest first. */
    public synchronized List<Integer> asked() {
        return new ArrayList<>(asked);
    }

    /** The file name of each APK fetched, oldest first. */
    public synchronized List<String> fetched() {
        return new ArrayList<>(fetched);
    }
}
