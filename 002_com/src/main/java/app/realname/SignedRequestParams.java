/*
 * Base for signed forum request bodies. Each instance stamps the current time and a fresh nonce
 * and signs both at construction, so subclasses inherit sig, timestamp and nonce.
 */
package app.realname;

import app.device.SystemInfoUtils;
import app.util7.StringUtils2;
import com.google.gson.annotations.SerializedName;
import com.vivo.ic.space.Wave;
import com.vivo.space.lib.base.BaseApplication;

import java.util.HashMap;
import java.util.Random;

public class SignedRequestParams {
    @SerializedName("sig")
    private String mSig;
    @SerializedName("timestamp")
    private String mTimestamp = String.valueOf(System.currentTimeMillis());
    @SerializedName("nonce")
    private String mNonce = generateNonceStr();
    public static final String FORUM_SIG_KEY = "YOUR_FORUM_SIG_KEY";

    public SignedRequestParams() {
        generateSigStr();
    }

    private String generateNonceStr() {
        // MD5 of the device identifier, the time in ms and a number from 0 to 999, joined as text;
        // for identifier "abc", time 5000 and 42 the input is "abc500042".
        String randomStr = SystemInfoUtils.getDeviceIdentifier(BaseApplication.getInstance()) + System.currentTimeMillis()
                + new Random().nextInt(1000);
        return StringUtils2.md5(randomStr);
    }

    private void generateSigStr() {
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", mTimestamp);
        params.put("nonce", mNonce);
        mSig = Wave.getValueForPostRequest(BaseApplication.getInstance().getApplicationContext(),
                FORUM_SIG_KEY, params);
    }

    public String getSig() {
        return mSig;
    }

    public void setSig(String sig) {
        this.mSig = sig;
    }
}
