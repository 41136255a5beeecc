package stubs.alipay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Alipay SDK's pay task (the Alipay app or its own cashier, a host the app hands
 * the order to): it answers as the SDK does when the user leaves without paying, resultStatus 6001,
 * so nothing is paid. A Robolectric shadow: the app's tests and the README's start install it.
 */
@Implements(className = "com.alipay.sdk.app.PayTask")
public class ShadowPayTask {

    @Implementation
    protected void __constructor__(Activity activity) {
    }

    @Implementation
    protected synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    @Implementation
    protected synchronized String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={};result={}";
    }
}
