/*
 * A WebView subclass that exposes registered Java objects to page script through prompt() calls
 * rather than addJavascriptInterface. injectBridgeScript builds a javascript: URL once and caches
 * it in bridgeScript. For each entry in bridgeObjects the URL defines a window object whose
 * functions call prompt with "native:" plus a JSON {obj, func, args} payload. onJsPrompt parses
 * that payload and invokeBridgeMethod calls the named method by reflection, returning its string
 * form to script. The script is injected on page start, page finish and every progress change;
 * initSettings also turns off file access, rewrites http links to https and hands tel: links to
 * the system.
 */
package com.quanotor.pay.core.web.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JDPayWebView extends WebView {
	/**
	 * 进度条监听器
	 */
	private ProgressListener progressListener;

	/**
	 * 进度条监听接口
	 *
	 */
	public interface ProgressListener {
	}

	/**
	 * 标题监听接口
	 *
	 */
	public interface TitleListener {
	}

	/**
	 * 标题监听器
	 */
	private TitleListener titleListener;

	/**
	 * 设置进度条监听器
	 */
	public final void setProgressListener(ProgressListener listener) {
		progressListener = listener;
	}

	/**
	 * h5标题
	 * @param listener
	 */
	public final void setTitleListener(TitleListener listener) {
		titleListener = listener;
	}

	/**
	 * Keyed by the window property name the script defines; putting an existing key replaces the
	 * earlier object.
	 */
	private final HashMap<String, Object> bridgeObjects = new HashMap();

	// 跳过的方法名
	private final static String[] hiddenMethodNames =
			{
					"getClass",
					"hashCode",
					"notify",
					"notifyAll",
					"equals",
					"toString",
					"wait", };

	/**
	 * Cached script; null or empty makes the next injection rebuild it from bridgeObjects.
	 */
	private String bridgeScript = null;

	/**
	 * For an object named X with a public method void pay(String), the output is
	 * pay:function(arg0) { prompt('native:'+JSON.stringify({obj:'X',func:'pay',args:[arg0]})); }.
	 * Non-void methods get return prompt(...) so script receives the confirmed string. The typeof
	 * guard leaves an existing window.X untouched, so repeated injections on one page keep the
	 * first definition.
	 */
	private void appendBridgeScript(String bridgeObjectName, Object object, StringBuilder sb) {
		if (!TextUtils.isEmpty(bridgeObjectName) && object != null) {
			Class<?> objClass = object.getClass();
			sb.append("if(typeof(window.");
			sb.append(bridgeObjectName);
			sb.append(")!='undefined'){");
			sb.append("}");
			sb.append("else {");
			sb.append("    window.").append(bridgeObjectName).append("={");
			// getMethods lists public methods including inherited ones, which is why the Object
			// methods are filtered by name below.
			Method[] declaredMethods = objClass.getMethods();
			for (Method declaredMethod : declaredMethods) {
				String methodName = declaredMethod.getName();
				boolean hidden = false;
				for (String hiddenMethodName : hiddenMethodNames) {
					if (hiddenMethodName.equals(methodName)) {
						hidden = true;
						break;
					}
				}
				if (!hidden) {
					sb.append("        ").append(methodName).append(":function(");
					Class<?>[] parameterTypes =
							declaredMethod.getParameterTypes();
					int length = parameterTypes.length;
					// Builds arg0,...,argN-1 with no trailing comma; a method with no parameters
					// gets an empty list.
					if (length > 0) {
						for (int i = 0; i < length - 1; i++) {
							sb.append("arg").append(i).append(",");
						}
						sb.append("arg").append(length - 1);
					}
					sb.append(") {");
					if (declaredMethod.getReturnType() != void.class) {
						sb.append("            return prompt('");
					} else {
						sb.append("            prompt('");
					}
					sb.append("native:").append("'+");
					sb.append("JSON.stringify({");
					sb.append("obj").append(":'").append(bridgeObjectName).append("',");
					sb.append("func").append(":'").append(methodName).append("',");
					sb.append("args").append(":[");
					if (length > 0) {
						for (int i = 0; i < length - 1; i++) {
							sb.append("arg").append(i).append(",");
						}
						sb.append("arg").append(length - 1);
					}
					sb.append("]})");
					sb.append(");");
					sb.append("        }, ");
				}
			}
			sb.append("    };");
			sb.append("}");
		}
	}

	/**
	 * Finds the method by the runtime class of each argument, with Integer, Boolean, Float and
	 * Double mapped to their primitives. A JSON number 2 arrives as Integer and so matches an int
	 * parameter. Returns true only when a method ran and its result was confirmed.
	 */
	private boolean invokeBridgeMethod(JsPromptResult promptResult, String obj, String func, Object[] args) {
		Object object = bridgeObjects.get(obj);
		if (object == null || isHiddenMethod(func)) {
			promptResult.cancel();
			return false;
		}
		Class<?>[] parameterTypes = null;
		int length = args != null ? args.length : 0;
		if (length > 0) {
			parameterTypes = new Class<?>[length];
			for (int i = 0; i < length; i ++) {
				Class<?> parameterType = args[i].getClass();
				if (parameterType == Integer.class) {
					parameterType = int.class;
				} else if (parameterType == Boolean.class){
					parameterType = boolean.class;
				} else if (parameterType == Float.class) {
					parameterType = float.class;
				} else if (parameterType == Double.class) {
					parameterType = double.class;
				}
				parameterTypes[i] = parameterType;
			}
		}
		boolean invoked = false;
		try {
			// A null parameterTypes array matches a no-argument method.
			Method method = object.getClass().getMethod(func, parameterTypes);
			// Methods declared by Object are never invoked, even if their names were not filtered.
			if (method.getDeclaringClass() != Object.class) {
				Object ret = method.invoke(object, args);
				// A null return is sent back to script as an empty string.
				promptResult.confirm((ret == null || ret.getClass() == void.class) ? "" : ret.toString());
				invoked = true;
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		promptResult.cancel();
		return invoked;
	}

	private static boolean isHiddenMethod(String methodName) {
		for (String hiddenMethodName : hiddenMethodNames) {
			if (hiddenMethodName.equals(methodName)) {
				return true;
			}
		}
		return false;
	}

	private void injectBridgeScript() {
		if (TextUtils.isEmpty(bridgeScript)) {
			// This local shadows the field, which is assigned at the end of the block; the loadUrl
			// below reads the field.
			String bridgeScript = null;
			int addedBridgeCount = bridgeObjects.size();
			if (addedBridgeCount != 0) {
				Set<Map.Entry<String, Object>> entries = bridgeObjects.entrySet();
				Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
				StringBuilder sb = new StringBuilder();
				// Wraps every object's definition in one immediately invoked function, so a single
				// javascript: load defines them all.
				sb.append("javascript:(function nativeMethodDelegate(){");
				try {
					while (iterator.hasNext()) {
						Map.Entry<String, Object> next = iterator.next();
						String key = next.getKey();
						Object object = next.getValue();
						appendBridgeScript(key, object, sb);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				sb.append("})()");
				bridgeScript = sb.toString();
				Log.e("szp", bridgeScript);
			}
			this.bridgeScript = bridgeScript;
		}
		loadUrl(bridgeScript);
	}

	/**
	 * Both constructors apply the same settings and clients through initSettings.
	 */
	public JDPayWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	public JDPayWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSettings();
	}

	private void initSettings() {
		// Called on super so that the override below, which edits bridgeObjects and re-injects, is
		// bypassed.
		super.removeJavascriptInterface("searchBoxJavaBridge_");
		super.removeJavascriptInterface("accessibility");
		super.removeJavascriptInterface("accessibilityTraversal");
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");

		settings.setDomStorageEnabled(true);
		// File URLs and file access are all turned off for pages in this view.
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setAllowFileAccess(false);

		settings.setSavePassword(false);


		setWebChromeClient(
				new WebChromeClient() {

					// Re-injects on each progress tick; the cached script makes this a plain
					// loadUrl after the first build.
					@Override
					public void onProgressChanged(WebView view, int percent) {
						// 向Js注入桥
						injectBridgeScript();
						BrowserProgressListener listener = (BrowserProgressListener) progressListener;
						listener.activity.progressBar.setProgress(percent);
						// The bar is hidden only at exactly 100 percent.
						listener.activity.progressBar.setVisibility(
								(percent == 100) ? View.GONE : View.VISIBLE);
						super.onProgressChanged(view, percent);
					}

					@Override
					public void onReceivedTitle(WebView view, String title) {
						// Ignores the page title and shows a fixed string.
						if (titleListener != null) {
							((BrowserTitleListener) titleListener).activity.titleView.setText(
									"京东支付");
						}
						super.onReceivedTitle(view, title);
					}

					@Override
					public boolean onJsPrompt(
							WebView view, String url, String message, String defaultValue,
							JsPromptResult result ) {
						// "native:" is 7 characters, hence substring(7). For
						// native:{"obj":"QuanoTor","func":"f","args":[1]}, obj is QuanoTor, func
						// is f and args is one Integer 1. Prompts without the prefix return false,
						// so WebView handles them as usual.
						if (message.startsWith("native:")) {
							String jsonString = message.substring(7);
							boolean invoked = false;
							try {
								JSONObject jsonObject = new JSONObject(jsonString);
								String obj = jsonObject.getString("obj");
								String func = jsonObject.getString("func");
								JSONArray argsJson = jsonObject.getJSONArray("args");
								Object[] args = null;
								if (argsJson != null) {
									int length = argsJson.length();
									if (length > 0) {
										args = new Object[length];
										for (int i = 0; i < length; i++) {
											Object argument = argsJson.get(i);
											// JSONArray.get gives JSONObject.NULL for a JSON null,
											// and its toString is "null", so that becomes Java
											// null; a script string "null" becomes null too.
											if (!argument.toString().equals("null")) {
												args[i] = argument;
											} else {
												args[i] = null;
											}
										}
									}
								}
								invoked = invokeBridgeMethod(result, obj, func, args);
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (invoked) {
								return true;
							}
							result.cancel();
							return false;
						}
						return false;
					}

				});

		setWebViewClient(
				new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// tel: links go to an ACTION_VIEW activity; NEW_TASK is needed when the
						// context is not an Activity. A missing handler is only logged, and the
						// URL counts as handled.
						if (url.startsWith("tel:")) {
							Intent intent = new Intent(
									Intent.ACTION_VIEW, Uri.parse(url));
							Context context = getContext();
							if (!(context instanceof Activity)) {
								intent.addFlags(
										Intent.FLAG_ACTIVITY_NEW_TASK);
							}
							try {
								context.startActivity(intent);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
							return true;
						}
						if (url.startsWith("http://"))
							url = "https://"
									+ url.substring(7);
						view.loadUrl(url);
						return true;
					}

					@Override
					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {
						// 向Js注入桥
						injectBridgeScript();
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						// 向Js注入桥
						injectBridgeScript();
						super.onPageFinished(view, url);
					}
				});
	}

	/**
	 * Always registers under the fixed name "QuanoTor", replacing any earlier object. The cache is
	 * not cleared, so an object added after the first injection is absent from the script until
	 * the cache is reset.
	 */
	public final void addBridgeObject(Object object) {
		String name = "QuanoTor";
		if (TextUtils.isEmpty(name)) {
			return;
		}
		bridgeObjects.put(name, object);
	}

	@Override
	public final void removeJavascriptInterface(@NonNull String name) {
		bridgeObjects.remove(name);
		bridgeScript = null;
		injectBridgeScript();
	}
}
