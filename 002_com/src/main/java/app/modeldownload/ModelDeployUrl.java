/*
 * Resolves the model deploy endpoint lazily: while the stored url is null or empty, each read
 * picks one from a system debug property and caches it in the field.
 */
package app.modeldownload;

import android.text.TextUtils;

import app.upgrade2.ModelUpgradeLog;
import sysutil.SystemUtils2;

public final class ModelDeployUrl {
    private Object url;

    public String getUrl() {
        if (TextUtils.isEmpty((String) this.url)) {
            // A property value of "pre" or "test", in any case, selects that environment; "no",
            // the default, or any other value selects the production endpoint.
            String str = SystemUtils2.getProperty("com.vivo.ai.modeldownload.debug", "no");
            ModelUpgradeLog.debug("NormalUrlPathImpl", str);
            if (str.equalsIgnoreCase("pre")) {
                this.url = "https://model-pre.example/deploy/get";
            } else if (str.equalsIgnoreCase("test")) {
                this.url = "https://model-test.example/deploy/get";
            } else {
                this.url = "https://model.example/deploy/get";
            }
        }
        return (String) this.url;
    }

    /**
     * getUrl casts the stored value to String; storing null or an empty string makes the next
     * getUrl choose a default again.
     */
    public void setUrl(Object url) {
        this.url = url;
    }
}
