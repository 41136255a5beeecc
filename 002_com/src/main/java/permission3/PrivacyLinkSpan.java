/*
 * Clickable span that opens the privacy page route with the span's source as from_source, then
 * reports the click. The owning SpanHandler is read at click time: its fromWhere chooses the
 * extras, the dismiss callback and the report, and its sourceId and nextHandler feed the reporting
 * branches. Text in the span takes the paint's link color without underline.
 */
package permission3;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.device.SystemInfoUtils;
import app.stats.BaseReporter;
import com.vivo.space.lib.utils.DisplayUtils;
import com.vivo.space.lib.utils.LogUtils;
import privacy.PrivacyReporter;
import route.RouterHelper;

final class PrivacyLinkSpan extends ClickableSpan {
    final PermissionStringCallback callback;
    final Context context;
    final SpanHandler handler;
    final String source;

    PrivacyLinkSpan(SpanHandler handler, String source, PermissionStringCallback callback, Context context) {
        this.handler = handler;
        this.source = source;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        SpanHandler h = handler;
        String from = h.fromWhere;
        String src = source;
        LogUtils.d("FatherStringHandler", "onClick  mFromWhere = " + from + ", source = " + src + ", mIsStartLogoActivityFlag = " + DisplayUtils.sEnableEdgeGlow);
        boolean needForegroundCallback = SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice();
        PermissionStringCallback cb = callback;
        Context ctx = context;
        // On foldables and tablets, the page opens with withTransition(0, 0) unless
        // DisplayUtils.sEnableEdgeGlow is set. On other devices, or when the flag is set, the
        // default transition is used.
        if (!needForegroundCallback || DisplayUtils.sEnableEdgeGlow) {
            // When fromWhere is "4", the callback is first told to dismiss, if one is set, and
            // fromWhere is also passed as the from_where extra.
            if (TextUtils.equals(h.fromWhere, "4")) {
                if (cb != null) {
                    cb.onPermissionStringDismiss();
                }
                RouterHelper.build("/app/privacy_activity").withString("from_source", src).withString("from_where", h.fromWhere).navigation(ctx);
            } else {
                RouterHelper.build("/app/privacy_activity").withString("from_source", src).navigation(ctx);
            }
        } else if (TextUtils.equals(h.fromWhere, "4")) {
            if (cb != null) {
                cb.onPermissionStringDismiss();
            }
            RouterHelper.build("/app/privacy_activity").withString("from_source", src).withTransition(0, 0).withString("from_where", h.fromWhere).navigation(ctx);
        } else {
            RouterHelper.build("/app/privacy_activity").withString("from_source", src).withTransition(0, 0).navigation(ctx);
        }
        // Reporting depends on fromWhere. "4" sends a desk-dialog click with "2" for
        // private_string and "1" for user_string. An empty or null fromWhere hands the click to
        // nextHandler, if set. Any other value goes to PrivacyReporter with "2", "1" or "6" by
        // source. Example: BrowseTextHandler's fromWhere "2" with browse_string reports ("2",
        // "6").
        if (TextUtils.isEmpty(h.fromWhere) || TextUtils.equals(h.fromWhere, "4")) {
            if (!TextUtils.isEmpty(h.fromWhere) && TextUtils.equals(h.fromWhere, "4")) {
                if ("private_string".equals(src)) {
                    BaseReporter.reportEwDeskDialogClick("1", h.sourceId, "2");
                } else if ("user_string".equals(src)) {
                    BaseReporter.reportEwDeskDialogClick("1", h.sourceId, "1");
                }
            } else {
                SpanHandler next = h.nextHandler;
                if (next != null) {
                    ((SpanHandler.SpanClickCallback) next).onSpanClick();
                }
            }
        } else if ("private_string".equals(src)) {
            PrivacyReporter.reportPrivacyClick(h.fromWhere, "2");
        } else if ("user_string".equals(src)) {
            PrivacyReporter.reportPrivacyClick(h.fromWhere, "1");
        } else if ("browse_string".equals(src)) {
            PrivacyReporter.reportPrivacyClick(h.fromWhere, "6");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
