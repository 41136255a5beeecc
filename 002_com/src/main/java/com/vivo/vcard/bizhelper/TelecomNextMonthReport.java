package com.vivo.vcard.bizhelper;

import com.vivo.ic.BaseLib;
import com.vivo.vcard.net.HttpConnect;
import com.vivo.vcard.utils.AsyncThreadTask;
import com.vivo.vcard.utils.Constants;
import com.vivo.vcard.utils.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how a telecom card's refresh in a new month went: the openID request's result code is
 * kept, and when the order request's result comes in both are sent to the next-month report URL.
 */
public final class TelecomNextMonthReport {
    private static final TelecomNextMonthReport INSTANCE = new TelecomNextMonthReport();
    /** No openID request has been made this round. */
    private static final int NO_CODE = Integer.MIN_VALUE;

    private volatile int mOpenIDResultCode = NO_CODE;

    private TelecomNextMonthReport() {
    }

    public static TelecomNextMonthReport getInstance() {
        return INSTANCE;
    }

    public void setOpenIDResultCode(int code) {
        mOpenIDResultCode = code;
    }

    public void setOrderResultCode(boolean isUseOpenID, int code) {
        final Map<String, String> params = new HashMap<>();
        if (mOpenIDResultCode != NO_CODE) {
            params.put("openIdCode", String.valueOf(mOpenIDResultCode));
        }
        params.put("orderCode", String.valueOf(code));
        params.put("useOpenId", isUseOpenID ? "1" : "0");
        mOpenIDResultCode = NO_CODE;
        AsyncThreadTask.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                new HttpConnect(BaseLib.getContext(), null, null)
                        .connect(Constants.URL_NEXT_MONTH_REPORT, null, params, HttpConnect.METHOD_POST, null, null);
            }
        });
    }
}
