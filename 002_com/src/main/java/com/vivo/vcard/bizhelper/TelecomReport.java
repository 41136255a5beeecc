package com.vivo.vcard.bizhelper;

import com.vivo.ic.BaseLib;
import com.vivo.vcard.net.HttpConnect;
import com.vivo.vcard.utils.AsyncThreadTask;
import com.vivo.vcard.utils.Constants;
import com.vivo.vcard.utils.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

/** Reports the telecom card's key events, with their outcome, to the card service's click statistics. */
public final class TelecomReport {
    /** A refresh that the server asked for. */
    public static final String TELECOM_REFRESH = "telecom_refresh";

    private TelecomReport() {
    }

    public static void reportKeyEventToApps(String event, boolean success) {
        final Map<String, String> params = new HashMap<>();
        params.put("event", event);
        params.put("result", success ? "1" : "0");
        params.put(Constants.ReportKey.KEY_OPERATOR, String.valueOf(Constants.OperatorType.CHINA_TELECOM));
        AsyncThreadTask.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                // The device model and package name are added by HttpConnect.
                new HttpConnect(BaseLib.getContext(), null, null)
                        .connect(Constants.URL_REPORT, null, params, HttpConnect.METHOD_POST, null, null);
            }
        });
    }
}
