/*
 * Binds and unbinds the app's push alias and profile id through the push SDK's PushManager.
 * bindPushAlias2 derives the alias from openId and skips binding when the SDK already holds that
 * alias. It adds openId as a profile id when isSupportSyncProfileInfo returns 0. unbindPushAlias
 * undoes both steps, reading the openid from SettingPreferences. Alias bind and unbind failures
 * reach reportAliasError, which sends a basic-function report only for three codes.
 */
package push;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushManager;
import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import util.AliasUtils;

public final class PushUtils {
    public static void bindPushAlias2(final Context context, String openId, final String fromSource) {
        // Starts true and is cleared only when isSupportSyncProfileInfo returns nonzero, so 0
        // means profile sync is supported.
        boolean supportsProfileSync = true;
        LogUtils.debug("PushUtils", "bindPushAlias() fromSource=".concat(fromSource));
        // A null context or empty openId skips both the alias binding and the profile id step.
        if (context == null || TextUtils.isEmpty(openId)) {
            LogUtils.info("PushUtils", "bindPushAlias() null return");
        } else {
            final String alias = AliasUtils.concat("com.vivo.space_", openId);
            // Comparing with the SDK's current alias avoids rebinding the same one; the profile id
            // step below still runs either way.
            if (TextUtils.equals(alias, PushManager.getInstance(context).getAlias())) {
                LogUtils.debug("PushUtils", "bindPushAlias() had bind before");
            } else {
                LogUtils.debug("PushUtils", "bindPushAlias() real");
                PushManager.getInstance(context).bindAlias(alias, new IPushActionListener() {
                    @Override
                    public final void onStateChanged(int state) {
                        // Any state delivered here is logged as an error and passed on with
                        // fromSource, so a report names the caller that asked for the binding.
                        LogUtils.info("PushUtils", "bindPushAlias() error " + state);
                        PushUtils.reportAliasError(state, fromSource);
                    }
                });
            }
            if (PushManager.getInstance(context).isSupportSyncProfileInfo() != 0) {
                supportsProfileSync = false;
            }
            if (supportsProfileSync) {
                PushManager.getInstance(context).addProfileId(openId, new IPushRequestCallback() {
                    @Override
                    public final void onError(int code) {
                        androidx.constraintlayout.widget.b_2.b(code, "addProfileId onError:", "PushUtils");
                    }

                    @Override
                    public final void onSuccess(Object obj) {
                        LogUtils.debug("PushUtils", "addProfileId success:" + ((Integer) obj));
                    }
                });
            }
        }
    }

    public static void reportAliasError(int code, String subName) {
        androidx.constraintlayout.widget.b_2.b(code, "reportAliasError ", "PushUtils");
        // Only 30001, 30002 and 30003 produce a report; other codes only reach b_2.b above.
        if (code == 30001 || code == 30002 || code == 30003) {
            try {
                BasicFunctionReportParams basicFunctionReportParams = new BasicFunctionReportParams("push", String.valueOf(code));
                basicFunctionReportParams.setSubName(subName);
                basicFunctionReportParams.setExceptionCode("0");
                // The current alias goes in as the extra message, or an empty string when the SDK
                // has none.
                basicFunctionReportParams.setExtraMessage(PushManager.getInstance(BaseApplication.getInstance()).getAlias() != null ? PushManager.getInstance(BaseApplication.getInstance()).getAlias() : "");
                BaseReporter.reportBasicFunctionData(basicFunctionReportParams);
            } catch (Exception e) {
                // Reporting failures are logged here and do not propagate into the push listener
                // that called this.
                LogUtils.errorWithThrowable("PushUtils", "reportPushAliasError: error ", e);
            }
        }
    }

    public static void unbindPushAlias(BaseApplication baseApplication) {
        LogUtils.debug("PushUtils", "unBindPushAlias() fromSource=clearUserInfo");
        // Unbinding is skipped when no alias is bound.
        if (!TextUtils.isEmpty(PushManager.getInstance(baseApplication).getAlias())) {
            String alias = PushManager.getInstance(baseApplication).getAlias();
            PushManager.getInstance(baseApplication).unBindAlias(alias, new UnbindAliasListener());
        }
        // The profile id is deleted only with profile sync support (0) and a non-empty stored
        // openid, matching the conditions of the add in bindPushAlias2.
        if (PushManager.getInstance(baseApplication).isSupportSyncProfileInfo() == 0 && !TextUtils.isEmpty(SettingPreferences.getInstance().getString("openid", ""))) {
            PushManager.getInstance(baseApplication).deleteProfileId(SettingPreferences.getInstance().getString("openid", ""), new DeleteProfileCallback());
        }
    }
}
