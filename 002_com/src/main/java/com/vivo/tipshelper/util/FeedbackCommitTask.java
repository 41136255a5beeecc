/*
 * Collects device and app details together with a feedback question and posts them as a form to
 * the feedback endpoint on an AsyncTask background thread. The constructor fixes the content and
 * question fields, and setExtraParams adds three optional ones. It should be called before
 * execute() so doInBackground sees them. The Context is held through a WeakReference, and if it
 * has been collected by the time the task runs, nothing is posted.
 */
package com.vivo.tipshelper.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.tipshelper.util.common.SLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class FeedbackCommitTask extends AsyncTask<Void, Void, Void> {
    private final String contentId;
    private final String contentType;
    private final String question;
    private final String questionInput;
    private final WeakReference<Context> contextRef;
    private final String appPackageName;

    private String entryId;
    private String sdkPackageName;
    private String versionCode;

    public FeedbackCommitTask(Context context,
                              String contentType,
                              String contentId,
                              String questionInput,
                              String question,
                              String appPackageName) {
        this.contentType = contentType;
        this.contentId = contentId;
        // Null question texts become "" so the form always carries both keys.
        this.questionInput = questionInput == null ? "" : questionInput;
        this.question = question == null ? "" : question;
        this.appPackageName = appPackageName;
        this.contextRef = new WeakReference<>(context);
    }

    public final void setExtraParams(String entryId,
                                     String sdkPackageName,
                                     String versionCode) {
        this.entryId = entryId;
        this.sdkPackageName = sdkPackageName;
        this.versionCode = versionCode;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // Without a live Context no information can be gathered, so the task ends without posting.
        if (contextRef == null || contextRef.get() == null) {
            return null;
        }
        Context context = contextRef.get();
        // getSystemInfo supplies the base map; the keys put afterwards overwrite any entry with
        // the same name.
        HashMap<String, String> params2 = CommonUtils.getSystemInfo(context);
        params2.put("appInfo", AppInfoUtil.getAppInfo(context));
        params2.put("skillId", "1");
        params2.put("metaDataInfo", AppInfoUtil.getMetaDataInfo(context));
        params2.put("questionInput", questionInput);
        params2.put("question", question);
        params2.put("contentId", contentId);
        params2.put("contentType", contentType);

        // "appVer" carries the application label of the target package
        SLog.i("FeedbackCommitTask", "get app name:" + appPackageName);
        PackageManager packageManager = context.getPackageManager();
        String appName;
        try {
            // A missing package or a null label both leave the value as "", so the key is always
            // sent.
            CharSequence applicationLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(appPackageName, 0));
            if (applicationLabel != null) {
                appName = applicationLabel.toString();
            } else {
                appName = "";
            }
        } catch (Exception e) {
            SLog.e("FeedbackCommitTask", e);
            appName = "";
        }
        params2.put("appVer", appName);

        // "appPackageName" carries the version code of the target package
        SLog.i("FeedbackCommitTask", "get version:" + appPackageName);
        String appVersionCode = "";
        try {
            // The value is PackageInfo.versionCode as text; if the package is not found, the empty
            // string is sent.
            appVersionCode = String.valueOf(context.getPackageManager().getPackageInfo(appPackageName, 0).versionCode);
        } catch (Exception e) {
            SLog.e("FeedbackCommitTask", e);
        }
        params2.put("appPackageName", appVersionCode);

        // 参数为空就不添加到params中
        if (!TextUtils.isEmpty(entryId)) {
            params2.put("entryId", entryId);
        }
        if (!TextUtils.isEmpty(sdkPackageName)) {
            params2.put("sdkPackageName", sdkPackageName);
        }
        if (!TextUtils.isEmpty(versionCode)) {
            params2.put("versionCode", versionCode);
        }

        params2.put("scope", TipsJumpUtils.getBaseUrl() == "https://tips.example" ? "0" : "1");
        String feedbackCommitUrl = TipsJumpUtils.getBaseUrl() + "/content/feedback";
        // Pad devices post to the /pad/content/feedback path under the same base URL. The result
        // of postForm is not inspected, and the log line below is written regardless.
        NetDataTransfer.postForm(CommonUtils.isPadDevice()?TipsJumpUtils.getBaseUrl() + "/pad/content/feedback":feedbackCommitUrl, params2);
        SLog.v("FeedbackCommitTask", "feedback_commit:true");
        return null;
    }
}
