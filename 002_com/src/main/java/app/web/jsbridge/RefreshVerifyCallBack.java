/*
 * Handles the page's identity-verification result. When the JSON "result" is true, it records a
 * verified flag in SettingPreferences. It then sets an OK result with a "verified" extra on the
 * held activity and finishes it, which hands the result to whoever started that activity.
 */
package app.web.jsbridge;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import app.json.JsonParserUtil2;

import org.json.JSONObject;

final class RefreshVerifyCallBack implements CallBack {
    final FragmentActivity activity;

    RefreshVerifyCallBack(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        FragmentActivity fragmentActivity = this.activity;
        // Processing stops here, before any JSON parsing, whenever this helper call returns true.
        if (androidx.multidex.a_2.b("refreshVerify data: ", str, "JavaHandler", str)) {
            return;
        }
        try {
            // A false result leaves both the activity and the preference untouched.
            if (JsonParserUtil2.getBoolean("result", new JSONObject(str))) {
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.ID_VERIFY", true);
                Intent intent = new Intent();
                intent.putExtra("verified", true);
                // -1 is Activity.RESULT_OK. The result must be set before finish so that it is
                // delivered to the caller.
                fragmentActivity.setResult(-1, intent);
                fragmentActivity.finish();
            }
        } catch (Exception e) {
            // This same message is logged for any exception, including malformed JSON.
            LogUtils.error("JavaHandler", "addJavaHandler refreshVerify onCallBack data null");
        }
    }
}
