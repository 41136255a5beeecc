package androidx.compose.material;

import com.vivo.space.core.jsonparser.data.WebIntentData;
import com.vivo.space.lib.base.BaseApplication;

// Outlined constructors of the app.
public final class f_2 {
    private f_2() {
    }

    /** Web-page data for a page not opened from the start page. */
    public static WebIntentData b(boolean fromLogo) {
        WebIntentData data = new WebIntentData();
        data.setFromLogo(fromLogo);
        return data;
    }

    /** The application. */
    public static BaseApplication c() {
        return BaseApplication.getInstance();
    }
}
