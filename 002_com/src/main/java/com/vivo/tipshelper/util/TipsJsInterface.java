/*
 * JavaScript bridge a WebView page uses to talk to its Activity, which is held through a
 * WeakReference so the page does not keep it alive. Each call first checks that the Activity is
 * still there. Methods marked @JavascriptInterface are invoked from the page off the UI thread, so
 * any view work is posted with runOnUiThread. The page can set mTitleName and needGoBack (exposed
 * through getters), fetch request parameters as JSON strings, send statistics events and open a
 * feedback dialog. That dialog stays cached in mFeedbackDialog until it is dismissed or submitted,
 * and submitting starts a FeedbackCommitTask.
 */
package com.vivo.tipshelper.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.room.b_2;

import com.google.gson.Gson;
import com.vivo.tipshelper.R;
import com.vivo.tipshelper.TipsHelperSdk;
import com.vivo.tipshelper.data.bean.IntentInfo;
import com.vivo.tipshelper.ui.FeedbackDialog;
import com.vivo.tipshelper.ui.TipsJumperActivity;
import com.vivo.tipshelper.util.common.ReflectUtil;
import com.vivo.tipshelper.util.common.SLog;

import app.tips.report.TipsStatisticsReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TipsJsInterface {

  private final WeakReference<Activity> mRef;
  private String mTitleName;
  /**
   * Defaults to -1 unless given. It is sent as entryId, id and control_id, and submitFeedback adds
   * extra task parameters only when it is above 0.
   */
  private int mJumpId;
  /**
   * Maps to the "filter" request value: true sends "0", false sends "1".
   */
  private boolean needFilter = false;
  private boolean needGoBack = false;
  /**
   * Cached while in use. It is set to null on dismiss and after a submit, so showFeedbackDialog
   * then creates a fresh dialog.
   */
  private FeedbackDialog mFeedbackDialog;
  /**
   * The latest commit task, kept so that a still-running one can be cancelled when another submit
   * starts.
   */
  private FeedbackCommitTask mTask;
  private static final String TAG = "TipsJsInterface";

  public TipsJsInterface(Activity activity) {
    mRef = new WeakReference<Activity>(activity);
    mJumpId = -1;
  }

  public String getTitleName() {
    return mTitleName;
  }

  public boolean isNeedGoBack() {
    return needGoBack;
  }

  /**
   * Used when the page belongs to a numbered entry. needFilter feeds getReqParams.
   */
  public TipsJsInterface(Activity activity, int mJumpId, boolean needFilter) {
    mRef = new WeakReference<Activity>(activity);
    this.mJumpId = mJumpId;
    this.needFilter = needFilter;
  }

  @JavascriptInterface
  public void titleBar(String title) {
    // Only stored here; it is read back through getTitleName.
    mTitleName = title;
    SLog.d(TAG, "mTitleName：" + mTitleName);
  }

  @JavascriptInterface
  public void exit() {
    SLog.i(TAG, "exit...");
    Activity activity = mRef.get();
    // Does nothing if the Activity has already been collected.
    if (null != activity) {
      activity.finish();
    }
  }

  /**
   * Returns the status bar height in dp.
   */
  @JavascriptInterface
  public int getStatusBarHeight() {
    SLog.i(TAG, "getStatusBarHeight...");
    int statusBarHeight = 0;
    Context context = mRef.get();
    Context c = mRef.get();
    if (c != null) {
      final Resources resources = c.getResources();
      // Looks up the platform's status_bar_height dimension by name. A result of 0 means it was
      // not found, and the height stays 0.
      final int id = resources.getIdentifier("status_bar_height", "dimen", "android");
      if (id > 0) {
        statusBarHeight = resources.getDimensionPixelSize(id);
      }
    }
    if (context != null) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();

      float density = metrics.density;
      if (density <= 0) {
        density = 3.0f;
      }
      // Converts pixels to dp, rounding to the nearest value: 84 px at density 3.0 gives 84 / 3 +
      // 0.5 = 28.5, which is cast to 28. A non-positive density is replaced by 3.0 so the division
      // never uses zero.
      statusBarHeight = (int) (statusBarHeight / density + 0.5);
    }

    return statusBarHeight;
  }


  /**
   * Runs on the UI thread through the lambda in onDetailPageLoadFail. The cast holds because the
   * caller checks instanceof first.
   */
  private static void notifyLoadFail(Activity activity, String msg) {
    ((TipsJumperActivity) activity).onDetailPageLoadFail(msg);
  }

  @JavascriptInterface
  public void onDetailPageLoadError() {
    SLog.i(TAG, "onDetailPageLoadError...");
    Activity activity = mRef.get();
    // Only a TipsJumperActivity host reacts here and in the other page-state calls; any other
    // Activity, or a collected one, makes the call a no-op.
    if (activity instanceof TipsJumperActivity) {
      final TipsJumperActivity ac = (TipsJumperActivity) activity;
      activity.runOnUiThread(new b_2(ac, 2));
    }
  }

  @JavascriptInterface
  public void onDetailPageLoadFail(String msg) {
    SLog.i(TAG, "onDetailPageLoadFail...");
    Activity activity = mRef.get();
    if (activity instanceof TipsJumperActivity) {
      final TipsJumperActivity ac = (TipsJumperActivity) activity;
      activity.runOnUiThread(() -> {
        notifyLoadFail(ac, msg);
      });
    }
  }

  @JavascriptInterface
  public void onLoadComplete(String pShowRelativeHappy) {
    SLog.i(TAG, "onLoadComplete...");
    Activity activity = mRef.get();
    if (activity instanceof TipsJumperActivity) {
      // Only the exact string "false" triggers onLoadSuccess; any other value, including null,
      // leaves the page as it is.
      if (TextUtils.equals(pShowRelativeHappy, "false")) {
        final TipsJumperActivity ac = (TipsJumperActivity) activity;
        activity.runOnUiThread(ac::onLoadSuccess);
      }
    }
  }

  @JavascriptInterface
  public boolean isShowExperience(String url) {
    SLog.d(TAG, "url:" + url);
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    try {
      // Only openapp links are checked. Any other scheme, an empty url or any exception gives
      // false.
      if (url.startsWith("openapp")) {
        Uri uri = Uri.parse(url);
        String intentAction = uri.getQueryParameter("intentAction");
        String intentCategory = uri.getQueryParameter("intentCategory");
        String jumpPackage = uri.getQueryParameter("jumpPackage");
        String jumpPage = uri.getQueryParameter("jumpPage");
        String jumpType = uri.getQueryParameter("jumpType");
        String intentExtra = uri.getQueryParameter("intentExtra");
        String jumpPermission = uri.getQueryParameter("jumpPermission");
        String extraTail = "";
        // When the decoded intentExtra is missing, empty or ends with its own key, or when the
        // query does not end with "end", the raw uri is scanned for an intentExtra= segment.
        // substring(12) drops the 12-character key, and length > 12 requires a non-empty value.
        if (intentExtra == null || intentExtra.equals("") || intentExtra.endsWith("intentExtra=")
            || ((uri.getQuery() != null && !uri.getQuery().endsWith("end")))) {
          String[] uris = uri.toString().split("&");
          if (uris.length > 0) {
            for (int i = 0; i < uris.length; i++) {
              if ((uris[i] != null && uris[i].startsWith("intentExtra="))
                  && uris[i].length() > 12) {
                intentExtra = uris[i].substring(12, uris[i].length());
                break;
              }
            }
          }
        }
        // intentExtra may itself contain '&', so the raw rest of the uri is preferred when longer
        String[] uris = uri.toString().split("intentExtra=");
        if (uris.length > 1) {
          extraTail = uris[1];
        }
        if (extraTail.length() > (intentExtra == null ? 0 : intentExtra.length())) {
          intentExtra = extraTail;
        }
        IntentInfo intentInfo = new IntentInfo();
        intentInfo.setAvailable(true);
        intentInfo.setAction(intentAction);
        intentInfo.setCategory(intentCategory);
        intentInfo.setPackageName(jumpPackage);
        intentInfo.setComponentName(jumpPage);
        intentInfo.setIntentUri(intentExtra);
        intentInfo.setPermission(jumpPermission);
        SLog.d(TAG, "action:" + intentAction + ", category:" + intentCategory + ", pkg:"
            + jumpPackage + ", cls:" + jumpPage + ", type:" + jumpType + ", extra:" + intentExtra
            + ", permission:" + jumpPermission);
        // The availability check is delegated to ExperienceUtils with the built IntentInfo.
        // jumpType is passed separately because it is not stored in IntentInfo.
        return ExperienceUtils.isJumpAvailable((Activity) mRef.get(), intentInfo,
            jumpType);
      }
    } catch (Exception e) {
      SLog.e(TAG, "e = " + e.getMessage());
    }
    return false;
  }

  @JavascriptInterface
  public void startFaqActivity(String title, String packageName, String id,
      String pkgName, boolean experienceJump) {
    SLog.d(TAG, "title = " + id + " , packageName = " + pkgName + " , showExperienceButton = "
        + experienceJump);

    if (null != mRef.get()) {
      Context context = mRef.get();
      Activity activity = (Activity) context;
      // Dialog work must run on the UI thread. Arguments pass by position, so showFeedbackDialog
      // gets id as its jumpId.
      activity.runOnUiThread(
          () -> showFeedbackDialog(context, packageName, title, pkgName, activity, id,
              experienceJump));
    }
  }

  @JavascriptInterface
  public void showLoading() {
    SLog.i(TAG, "showLoading...");
    Activity activity = mRef.get();
    if (activity instanceof TipsJumperActivity) {
      TipsJumperActivity ac = (TipsJumperActivity) activity;
      activity.runOnUiThread(ac::onLoading);
    }
  }

  @JavascriptInterface
  public String getSpaceSystemSupportVersion() {
    return ReflectUtil.getSystemProperties("vivo.software.spacesystem", "0");
  }

  @JavascriptInterface
  public String getReqParams() {
    SLog.d(TAG, "getReqParams...");
    // Stays empty when the Activity is gone or any step throws, so the page receives "" rather
    // than an error.
    String reqParams = "";
    Activity activity = mRef.get();
    if (null == activity) {
      return reqParams;
    }
    JSONObject json;
    try {
      AppInfoUtil.init();
      HashMap<String, String> params = CommonUtils.getSystemInfo(activity);
      params.put("appInfo", AppInfoUtil.getAppInfo(activity));
      params.put("metaDataInfo", AppInfoUtil.getMetaDataInfo(activity));
      params.put("entryId", String.valueOf(mJumpId));
      String packageName = TipsHelperSdk.getInstance().getCurPackageInfo(activity).packageName;
      params.put("appPackageName", packageName);
      String label = TipsJumpUtils.getAppLabel(activity,
          TipsHelperSdk.getInstance().getCurPackageInfo().packageName);
      params.put("appName", label);
      String versionCode = String.valueOf(
          TipsHelperSdk.getInstance().getCurPackageInfo(activity).versionCode);
      params.put("versionCode", versionCode);
      params.put("filter", needFilter ? "0" : "1");
      params.put("type", "2");
      SLog.d(TAG, "getReqParams = " + params.toString());
      json = new JSONObject(params);
      reqParams = json.toString();
    } catch (Exception e) {
      SLog.d(TAG, "getReqParams:", e);
    }
    return reqParams;
  }

  @JavascriptInterface
  public String getHelpGuideParams() {
    SLog.v(TAG, "getHelpGuideParams...");
    // Unlike getReqParams, the JSON keys here are id, show_pkg, show_pkg_name and versionCode. The
    // show_pkg entries are added only when the Activity is still there.
    String controlId = String.valueOf(mJumpId);
    Map<String, String> params = new HashMap<>();
    params.put("id", controlId);
    Activity activity = mRef.get();

    String packageName = TipsHelperSdk.getInstance().getCurPackageInfo(activity).packageName;
    if (null != activity) {
      params.put("show_pkg", packageName);
      String label = TipsJumpUtils.getAppLabel(activity, packageName);
      params.put("show_pkg_name", label);
    }
    String versionCode = String.valueOf(
        TipsHelperSdk.getInstance().getCurPackageInfo(activity).versionCode);
    params.put("versionCode", versionCode);
    JSONObject json = null;
    try {
      json = new JSONObject(params);
    } catch (Exception e) {
      // Any failure while building the JSON yields an empty string.
      return "";
    }
    return (json == null) ? "" : json.toString();
  }

  @JavascriptInterface
  public void reportClickData(String params) {
    SLog.d(TAG, "params = " + params);
    // Parses the page's JSON object into a map and stamps control_id from mJumpId. If the Activity
    // is still there, it also adds the current package and its label, then reports the map.
    // Malformed JSON or any other failure is only logged.
    try {
      Gson gson = new Gson();
      // 点击
      Map<String, String> paramsTemp = gson.fromJson(params, HashMap.class);
      String controlId = String.valueOf(mJumpId);
      paramsTemp.put("control_id", controlId);
      Activity activity = mRef.get();
      if (null != activity) {
        String packageName = TipsHelperSdk.getInstance().getCurPackageInfo(activity).packageName;
        paramsTemp.put("show_pkg", packageName);
        String label = TipsJumpUtils.getAppLabel(activity, packageName);
        paramsTemp.put("show_pkg_name", label);
      }
      TipsStatisticsReporter.getInstance()
          .report(activity, "46|38|1|10", paramsTemp);
    } catch (Exception e) {
      SLog.e(TAG, "e = " + e.getMessage());
    }
  }

  @JavascriptInterface
  public void reportExporsureData(String params) {
    SLog.d(TAG, "params = " + params);
    // Same flow as reportClickData, differing only in the event id passed to report.
    try {
      Gson gson = new Gson();
      // 曝光
      Map<String, String> paramsTemp = gson.fromJson(params, HashMap.class);
      String controlId = String.valueOf(mJumpId);
      paramsTemp.put("control_id", controlId);
      Activity activity = mRef.get();
      if (null != activity) {
        String packageName = TipsHelperSdk.getInstance().getCurPackageInfo(activity).packageName;
        paramsTemp.put("show_pkg", packageName);
        String label = TipsJumpUtils.getAppLabel(activity, packageName);
        paramsTemp.put("show_pkg_name", label);
      }
      TipsStatisticsReporter.getInstance()
          .report(activity, "46|38|1|7", paramsTemp);
    } catch (Exception e) {
      SLog.e(TAG, "e = " + e.getMessage());
    }
  }

  @JavascriptInterface
  public void reportH5CardClick(String params) {
    SLog.v(TAG, "params = " + params);
    // Same flow as reportClickData, with its own event id.
    try {
      Gson gson = new Gson();
      // 点击
      Map<String, String> paramsTemp = gson.fromJson(params, HashMap.class);
      String controlId = String.valueOf(mJumpId);
      paramsTemp.put("control_id", controlId);
      Activity activity = mRef.get();
      if (null != activity) {
        String packageName = TipsHelperSdk.getInstance().getCurPackageInfo(activity).packageName;
        paramsTemp.put("show_pkg", packageName);
        String label = TipsJumpUtils.getAppLabel(activity, packageName);
        paramsTemp.put("show_pkg_name", label);
      }
      TipsStatisticsReporter.getInstance()
          .report(activity, "46|39|1|10", paramsTemp);
    } catch (Exception e) {
      SLog.e(TAG, "e = " + e.getMessage());
    }
  }

  @JavascriptInterface
  public void reportH5CardExposure(String params) {
    SLog.v(TAG, "params = " + params);
    // Same flow as reportClickData, with its own event id.
    try {
      Gson gson = new Gson();
      // 曝光
      Map<String, String> paramsTemp = gson.fromJson(params, HashMap.class);
      String controlId = String.valueOf(mJumpId);
      paramsTemp.put("control_id", controlId);
      Activity activity = mRef.get();
      if (null != activity) {
        String packageName = TipsHelperSdk.getInstance().getCurPackageInfo(activity).packageName;
        paramsTemp.put("show_pkg", packageName);
        String label = TipsJumpUtils.getAppLabel(activity, packageName);
        paramsTemp.put("show_pkg_name", label);
      }
      TipsStatisticsReporter.getInstance()
          .report(activity, "46|39|1|7", paramsTemp);
    } catch (Exception e) {
      SLog.e(TAG, "e = " + e.getMessage());
    }
  }

  private void submitFeedback(Context context, String packageName, String title, String pkgName,
      Activity activity, String jumpId, View view) {
    // 停止未执行完成的任务
    if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
      // cancel(true) allows the running task to be interrupted. A task that has already finished
      // is left alone and simply replaced.
      mTask.cancel(true);
    }
    // Reads the input text and selected issues from mFeedbackDialog, so this must run while the
    // dialog is still cached. A null pkgName is sent as an empty string.
    mTask = new FeedbackCommitTask(context,
        packageName,
        title,
        mFeedbackDialog.getInputText(),
        mFeedbackDialog.getSelectedIssues().toString(),
        pkgName == null ? "" : pkgName);
    // The entry id, current package and its version code are attached only for a positive mJumpId,
    // so the default -1 sends none of them.
    if (mJumpId > 0) {
      mTask.setExtraParams(String.valueOf(mJumpId),
          TipsHelperSdk.getInstance().getCurPackageInfo(mRef.get()).packageName,
          String.valueOf(
              TipsHelperSdk.getInstance().getCurPackageInfo(activity).versionCode));
    }
    mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    // Dropping the reference makes the next showFeedbackDialog build a new dialog.
    mFeedbackDialog = null;

    String toastStr = context.getResources().getString(R.string.tips_sdk_feedback_commit_toast);
    Toast.makeText(context, toastStr, Toast.LENGTH_LONG).show();

    // Puts jumpId under title and title under id, the same layout showFeedbackDialog uses.
    // button_name is 2 here, 1 in openKefu and 3 in reportContactClick, all under the same event
    // id.
    Map<String, String> params = new HashMap<>();
    params.put("title", jumpId);
    params.put("id", title);
    // A packageName of "4" is reported as type "5"; any other value passes through unchanged.
    params.put("type", TextUtils.equals(packageName, "4") ? "5" : packageName);
    params.put("source", "sdk");
    params.put("button_name", String.valueOf(2));
    TipsStatisticsReporter.getInstance().report(context, "46|35|2|10",
        params);
  }

  /**
   * Static entry point for CommitClickListener; it runs submitFeedback on the given instance.
   */
  public static void commitFeedback(TipsJsInterface ins,
      final Context context, final String packageName, final String title,
      final String pkgName, final Activity activity, final String jumpId, final View v) {
    ins.submitFeedback(context, packageName, title, pkgName, activity, jumpId, v);
  }

  private static void openKefu(String title, String id, String type,
      Context context, View v) {
    Map<String, String> params = new HashMap<>();
    params.put("title", title);
    params.put("id", id);
    if (TextUtils.equals(type, "4")) {
      type = "5";
    }
    params.put("type", type);
    params.put("source", "sdk");
    params.put("button_name", String.valueOf(1));
    TipsStatisticsReporter.getInstance()
        .report(context, "46|35|2|10", params);

    // After reporting, opens a fixed support page through a VIEW intent restricted to a single
    // package.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setPackage("com.vivo.browser");
    intent.setData(Uri.parse("https://www.support.example/kefu"));

    IntentUtils.launchIntent(context, intent);
  }

  public static void onKefuClick(String title, String id, String type,
      Context context, View v) {
    openKefu(title, id, type, context, v);
  }

  private static void reportContactClick(String title, String id, String type,
      Context context, View v) {
    // Only reports the click; unlike openKefu, it launches nothing.
    Map<String, String> params = new HashMap<>();
    params.put("title", title);
    params.put("id", id);
    if (TextUtils.equals(type, "4")) {
      type = "5";
    }
    params.put("type", type);
    params.put("source", "sdk");
    params.put("button_name", String.valueOf(3));
    TipsStatisticsReporter.getInstance()
        .report(context, "46|35|2|10", params);
  }

  public static void onContactClick(String title, String id, String type, Context context,
      View v) {
    reportContactClick(title, id, type, context, v);
  }

  private void clearFeedbackDialog(DialogInterface dialog) {
    mFeedbackDialog = null;
  }

  public static void onFeedbackDismiss(TipsJsInterface tipsJsInterface,
      DialogInterface dialog) {
    tipsJsInterface.clearFeedbackDialog(dialog);
  }

  private void showFeedbackDialog(Context context, String packageName, String title,
      String pkgName,
      Activity activity, String jumpId, boolean experienceJump) {
    // The dialog and its listeners are built once per cached instance. Both RepairClickListeners
    // are mode 0 and only report contact clicks.
    if (mFeedbackDialog == null) {
      mFeedbackDialog = new FeedbackDialog(context);
      mFeedbackDialog.setCommitListener(
          new CommitClickListener(this, context, packageName, title, pkgName, activity, jumpId));
      mFeedbackDialog.setServiceListener(
          new RepairClickListener(context, jumpId, title, packageName));
      mFeedbackDialog.setSecondaryListener(
          new RepairClickListener(context, jumpId, title, packageName));
      mFeedbackDialog.setDismissListener(new FeedbackDismissListener(this));
    }

    // The exposure event is reported only when the dialog goes from hidden to shown, so a repeated
    // call on an open dialog adds no event.
    if (!mFeedbackDialog.isShowing()) {
      // 统计
      Map<String, String> params = new HashMap<>();
      params.put("title", jumpId);
      params.put("id", title);
      params.put("type", TextUtils.equals(packageName, "4") ? "5" : packageName);
      params.put("source", "sdk");
      TipsStatisticsReporter.getInstance()
          .report(context, "46|35|1|7", params);

      mFeedbackDialog.show();
    }

    // Runs on every call, even when the dialog was already showing, so the optional issue always
    // follows the latest experienceJump.
    if (experienceJump) {
      mFeedbackDialog.addOptionalIssue();
    } else {
      mFeedbackDialog.removeOptionalIssue();
    }
  }

  @JavascriptInterface
  public void needGoBack() {
    // Nothing in this class clears the flag once it is set; it is read through isNeedGoBack.
    needGoBack = true;
  }

}
