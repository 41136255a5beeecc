/*
 * Clickable span for links in custom-service text. When service redirect is enabled and the
 * context is a CustomServiceActivity, a click hands the URL to that activity. Otherwise the URL is
 * normalised and offered to the parse_url router service; if that service does not handle it, the
 * URL opens in the web page and the click is reported. The span's color follows the pressed flag
 * that CtsLinkMovementMethod sets.
 */
package app.customservice;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.stats.VivoDataReportUtils;
import bridge.BridgeCenter;
import route.RouterHelper;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.lib.arouter.ParseUrlArouterService;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.utils.CommonStartHelper;

import java.util.HashMap;

public final class LinkSpan2 extends ClickableSpan {
    private Context context;
    private String url;
    private boolean useCustomColor;
    private boolean serviceRedirect;
    private int linkColor;

    public LinkSpan2(Context context, String url, int colorRes) {
        this.context = context;
        this.url = url;
        this.useCustomColor = false;
        this.serviceRedirect = false;
        // The color resource is resolved once, here, from the given context.
        this.linkColor = context.getResources().getColor(colorRes);
    }

    public final void enableServiceRedirect() {
        this.serviceRedirect = true;
    }

    public final void setPressed(boolean b) {
        this.useCustomColor = b;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        if (this.serviceRedirect && (context instanceof CustomServiceActivity)) {
            ((CustomServiceActivity) context).setPageAndOpen(this.url);
            return;
        }
        if (!this.url.contains("http://") && !this.url.contains("https://")) this.url = "http://" + this.url;
        String url = this.url;
        ParseUrlArouterService parseUrlArouterService = (ParseUrlArouterService) RouterHelper.getService("/app/parse_url");
        // A missing router service counts as not handled.
        if (parseUrlArouterService != null ? parseUrlArouterService.parseUrl(context, url) : false) {
            return;
        }
        WebIntentData webIntentData = new WebIntentData();
        webIntentData.setFromLogo(false);
        webIntentData.setFromXiaoV(true);
        webIntentData.setDownloadFrom(2);
        BridgeCenter.getBridge();
        CommonStartHelper.startWebPageWithData(context, this.url, webIntentData);
        // The click is reported only on the web-page path, never after a redirect or a router hit.
        HashMap hashMap = new HashMap();
        hashMap.put("url", this.url);
        CtsConfig ctsConfig = CtsConfig.INSTANCE;
        hashMap.put("appCode", ctsConfig.isConfigInit() ? ctsConfig.config.getAppCode() : "paradise");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|002|01|077", hashMap);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // When pressed, the span uses the color from the constructor; otherwise it uses the
        // paint's link color. Links are never underlined.
        textPaint.setColor(this.useCustomColor ? this.linkColor : textPaint.linkColor);
        textPaint.setUnderlineText(false);
    }
}
