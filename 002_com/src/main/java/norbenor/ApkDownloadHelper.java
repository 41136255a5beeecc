/*
 * Fetches package info for an APK and, when the response lists the requested package, opens
 * NorbeNorHelper's download dialog with that package's size and URL. A single shared instance
 * comes from a ResettableLazy holder. downloadApk shows a loading dialog and sends a signed
 * request through NetConnectTask with AppInfoParser. The result listener closes the loading dialog
 * before it looks for a match. With no network, only a toast is shown.
 */
package norbenor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.space.Wave;
import com.vivo.space.component.norbenor.NorbeNorInfo;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import app.obveto.NetConnectTask;
import app.obveto.NetConnectUtil;
import app.obveto.NetRequestUtils;

import app.anim.ProgressBarDialog;

import ui.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;

public final class ApkDownloadHelper {
    public static final int DEFAULT_MODE;
    private static ResettableLazy<ApkDownloadHelper> instanceHolder;
    private ProgressBarDialog progressDialog;

    static {
        DEFAULT_MODE = 0;
        instanceHolder = new ResettableLazy<ApkDownloadHelper>() {
            @Override
            protected final ApkDownloadHelper create() {
                return new ApkDownloadHelper();
            }
        };
    }

    private ApkDownloadHelper() {}

    /**
     * Static and package-private so the anonymous result listener can close the outer instance's
     * dialog. A null progressDialog is skipped.
     */
    static void dismissProgressDialog(ApkDownloadHelper helper) {
        LogUtils.info("ApkDownloadHelper", "progressDialogDismiss()");
        if (helper.progressDialog != null) {
            helper.progressDialog.dismiss();
        }
    }

    public static ApkDownloadHelper getInstance() {
        return instanceHolder.get();
    }

    /**
     * Passes isUpgrade false, but NorbeNorHelper.show forces upgrade mode for this package, so the
     * dialog still uses upgrade texts.
     */
    public void downloadPurseApk(final Context context) {
        this.downloadApk(context, "com.vivo.sdkplugin", false);
    }

    public void downloadApk(final Context context, final String pkgName, final boolean isUpgrade) {
        LogUtils.info("ApkDownloadHelper", "downloadApk() pkgName=" + pkgName + ",isUpgrade=" + isUpgrade);
        if (NetConnectUtil.isNoNetwork(context)) {
            ToastUtils.makeToastFromResource(context, R.string.space_lib_net_un_connect, 0).show();
            return;
        }
        LogUtils.info("ApkDownloadHelper", "showLoadingProgressDialog()");
        (this.progressDialog = new ProgressBarDialog(context)).show(context.getResources().getString(R.string.space_lib_loading_string));
        // The request names the single package and asks for the downloadURL, packageName and size
        // fields, on top of the common params.
        final HashMap<String, String> commonParams = NetRequestUtils.getCommonParams(context);
        commonParams.put("packageNames", pkgName);
        commonParams.put("params", "downloadURL,packageName,size");
        final String buildUrlWithParams = NetRequestUtils.buildUrlWithParams("https://api.example/shop/apk/info", commonParams);
        // signedUrl is derived from the full request URL and the value Wave.getValueForGetRequest
        // returns for it, so all params must be in place before this line.
        final String signedUrl = androidx.concurrent.futures.a_2.b(buildUrlWithParams, "&s=", Wave.getValueForGetRequest(context, buildUrlWithParams));
        new NetConnectTask(context, new NetConnectTask.ResultListener() {
            @Override
            public final void onResult(final boolean failed, final String message, final int code, final Object result) {
                dismissProgressDialog(ApkDownloadHelper.this);
                // On failure, a null result, an empty list or no entry whose package equals
                // pkgName, nothing happens beyond closing the loading dialog. The first match
                // opens the dialog, and the loop stops there.
                if (!failed && result != null) {
                    final List list = (List) result;
                    if (!list.isEmpty()) {
                        for (int i = 0; i < list.size(); ++i) {
                            final NorbeNorInfo info = (NorbeNorInfo) list.get(i);
                            if (TextUtils.equals(info.getPackageName(), pkgName)) {
                                NorbeNorHelper.getInstance().show(context, info.getDownloadSize(), info.getDownloadUrl(), pkgName, isUpgrade);
                                return;
                            }
                        }
                    }
                }
            }
        }, new AppInfoParser(), signedUrl, null).execute();
    }
}
