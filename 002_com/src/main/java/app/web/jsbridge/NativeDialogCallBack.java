/*
 * Hands the page's raw JSON string to CalendarJsBridge.addCalendarEvent, with the held activity
 * and WebView. Nothing is done when the payload is empty or the activity is null or already
 * finishing.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;
import app.cashier.ErrorLogUtil;
import app.calendar.CalendarJsBridge;

final class NativeDialogCallBack implements CallBack {
    final FragmentActivity activity;
    final HtmlWebView webView;

    NativeDialogCallBack(FragmentActivity fragmentActivity, HtmlWebView htmlWebView) {
        this.activity = fragmentActivity;
        this.webView = htmlWebView;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        FragmentActivity fragmentActivity = this.activity;
        // This check sits outside the try, so these early returns produce neither a log entry nor
        // a reply to the page.
        if (TextUtils.isEmpty(str) || fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        try {
            // The payload goes through unparsed, and the JS callback name in str2 is dropped here.
            // Exceptions thrown by the bridge are only logged.
            CalendarJsBridge.getInstance().addCalendarEvent(fragmentActivity, this.webView, str);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("ex: "), "JavaHandler");
        }
    }
}
