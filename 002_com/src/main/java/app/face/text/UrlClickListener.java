package app.face.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.lib.arouter.ParseUrlArouterService;

import app.util7.StringUtils2;
import route.RouterHelper;
import security.WebSecUtils;

public final class UrlClickListener {
    private Context context;
    private String url;

    public UrlClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public final void openUrl() {
        androidx.constraintlayout.widget.a_2.e(new StringBuilder("url:"), url, "URLClickListener");
        String originalUrl = url;
        String host = StringUtils2.getUrlHost(originalUrl);
        boolean handled = false;
        // Links to the app's own hosts are handled by the app itself first
        if (!TextUtils.isEmpty(host) && host.endsWith(".portal.example")) {
            ParseUrlArouterService service = (ParseUrlArouterService) RouterHelper.getService("/app/parse_url");
            if (service != null) {
                handled = service.parseUrl(context, originalUrl);
            }
        }
        if (handled) {
            return;
        }

        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        if (!WebSecUtils.isSecureDomain(url)) {
            return;
        }
        String webUrl = url;
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        Postcard postcard = androidx.constraintlayout.widget.a_2.a("/app/web_activity", "com.vivo.space.ikey.WEB_URL", webUrl);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
        // REORDER_TO_FRONT brings an already running web activity forward.
        if (!(context instanceof Activity)) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        postcard.navigation(context);
    }
}
