package android.telephony;

import android.content.Context;

/**
 * Stand-in for the phone's android.telephony.FtTelephonyAdapter, which hands out the FtTelephony
 * of a context.
 */
public class FtTelephonyAdapter {

    public static FtTelephony getFtTelephony(Context context) {
        return new FtTelephony(context);
    }
}
