package messagecenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import ui.toast.ToastUtils;

public final class UnreadJsonUtils {
    /**
     * Empty input starts from {}. optInt gives 0 when the key is missing, so the first call yields
     * {"unreadcount":1}.
     */
    public static String incrementUnread(String json) {
        try {
            JSONObject jsonObject;
            if (TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject();
                jsonObject.putOpt("unreadcount", 1);
            } else {
                jsonObject = new JSONObject(json);
                jsonObject.putOpt("unreadcount", jsonObject.optInt("unreadcount") + 1);
            }
            String jo = jsonObject.toString();
            return !TextUtils.isEmpty(jo) ? jo : "";
        } catch (Exception e) {
            LogUtils.errorWithThrowable("a", "error: ", e);
            return TextUtils.isEmpty(json) ? "" : json;
        }
    }

    /**
     * Keeps all other keys and sets only unreadcount to 0.
     */
    public static String resetUnread(String json) {
        try {
            JSONObject jSONObject;
            if (TextUtils.isEmpty(json)) {
                jSONObject = new JSONObject();
            } else {
                jSONObject = new JSONObject(json);
            }
            jSONObject.putOpt("unreadcount", 0);
            String jo = jSONObject.toString();
            return !TextUtils.isEmpty(jo) ? jo : "";
        } catch (Exception e) {
            LogUtils.errorWithThrowable("a", "error: ", e);
            return TextUtils.isEmpty(json) ? "" : json;
        }
    }

    /**
     * Never returns null. Empty or malformed JSON leaves the bean at its defaults, while missing
     * keys read as 0 and false.
     */
    public static ServiceDescBean parseUnreadInfo(String json) {
        ServiceDescBean serviceDescBean = new ServiceDescBean();
        if (TextUtils.isEmpty(json)) {
            return serviceDescBean;
        }
        try {
            JSONObject jSONObject = new JSONObject(json);
            int optInt = jSONObject.optInt("unreadcount");
            boolean optBoolean = jSONObject.optBoolean("iseval");
            serviceDescBean.setUnReadCount(optInt);
            serviceDescBean.setEval(optBoolean);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("a", "error: ", e);
        }
        return serviceDescBean;
    }

    /**
     * Same pattern as resetUnread, applied to the iseval flag.
     */
    public static String setEvaluated(String json, boolean evaluated) {
        try {
            JSONObject jSONObject;
            if (TextUtils.isEmpty(json)) {
                jSONObject = new JSONObject();
            } else {
                jSONObject = new JSONObject(json);
            }
            jSONObject.putOpt("iseval", evaluated);
            String jo = jSONObject.toString();
            return !TextUtils.isEmpty(jo) ? jo : "";
        } catch (Exception e) {
            LogUtils.errorWithThrowable("a", "error: ", e);
            return TextUtils.isEmpty(json) ? "" : json;
        }
    }

    public static void showToastResId(int resId) {
        ToastUtils.makeToastFromResource(BaseApplication.getInstance(), resId, 0).show();
    }

    public static void showToast(String text) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(BaseApplication.getInstance(), text, 0).show();
    }
}
