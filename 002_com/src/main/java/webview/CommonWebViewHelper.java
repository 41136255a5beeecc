/*
 * Static helpers for web pages: URL-encoding a string, toggling the activity window's fullscreen
 * flag, and pulling a bracketed data= value out of a URL. They also tell deeplinks from http(s)
 * links and open a link in an external browser with fallbacks. The methods share only the
 * precompiled data= pattern and the log tag.
 */
package webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonWebViewHelper {
	private static final String TAG = "CommonWebViewHelper";

	/**
	 * The match is greedy. The capture runs from the first { or [ after data= to the last } or ]
	 * in the URL, and the brackets need not match.
	 */
	private static Pattern dataPattern = Pattern.compile("data=((\\{|\\[).+(\\}|\\]))");

	public static String encodeUrl(final String url) {
		String surl = url;
		try {
			if (TextUtils.isEmpty(url)) {
				return "";
			}

			// On failure the original url is returned unchanged. Example: "a b/c" encodes to
			// "a+b%2Fc".
			surl = URLEncoder.encode(url, "UTF-8");
		} catch (Exception e) {
			LogUtils.e(TAG, "ex", e);
		}
		return surl;
	}

	/**
	 * 设置沉浸式服务
	 *
	 * @param activityContext activity context
	 * @param isWide          is full screen wide?
	 */
	public static void setFullscreen(final Context activityContext, final boolean isWide) {
		// Contexts that are not an Activity are ignored, so the call does nothing.
		if (!(activityContext instanceof Activity)) {
			return;
		}

		Window window = ((Activity) activityContext).getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		if (isWide) {
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The changed flags take effect only once the params are set back on the window.
		window.setAttributes(params);
	}

	/**
	 * 从url中取出data
	 *
	 * @param url data=
	 * @return 返回data中的值
	 */
	public static String extractData(String url) {

		Matcher matcher = dataPattern.matcher(url);
		if (matcher.find()) {
			// Example: "p?data={"a":1}&x=[2]" yields "{"a":1}&x=[2]" because of the greedy match.
			// No match gives "".
			String data = matcher.group(1);
			if (!TextUtils.isEmpty(data)) {
				return data;
			}
		}
		return "";
	}

	/**
	 * 判断是否 deeplink url
	 *
	 * @param url 带判断的 url
	 * @return true if this url is deeplink. otherwise not.
	 */
	public static boolean isDeeplink(final String url) {
		Intent intent;
		try {
			intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
		} catch (URISyntaxException ex) {
			return false;
		}

		if (intent == null) {
			return false;
		}

		// Any scheme other than exact lowercase http or https, including a missing scheme, counts
		// as a deeplink. For example, "tel:123" returns true.
		if (!"http".equals(intent.getScheme()) && !"https".equals(intent.getScheme())) {
			LogUtils.v(TAG, "this url is deeplink : " + url);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 使用浏览器打开指定的连接
	 *
	 * @param context activity context
	 * @param url     link
	 * @return 返回false，无任何可用浏览器
	 */
	public static boolean openInBrowser(final Context context, final String url) {
		Intent intent;
		try {
			intent = new Intent(Intent.ACTION_VIEW);
			if (!TextUtils.isEmpty(url)) {
				intent.setData(Uri.parse(url));
			}

			// When isVivoPhone() is false, a failure to start goes to the outer catch and returns
			// false, skipping the retry without a package at the end.
			if (!AppInfoUtils.isVivoPhone()) {
				context.startActivity(intent);
				return true;
			}

			// Two named browser packages are tried in order. If neither is found, control falls
			// through to the final retry with the package cleared.
			try {
				intent.setPackage("com.vivo.browser");
				context.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				try {
					intent.setPackage("com.vivo.minibrowser");
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException ignored) {
					// skip
				}
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "ex", e);
			return false;
		}

		try {
			intent.setPackage(null);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
