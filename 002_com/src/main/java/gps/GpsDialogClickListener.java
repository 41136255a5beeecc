/*
 * Handles a dialog button press only by reporting event 00576|077 with the shop_gps_dialog_open
 * string as its button value. The button value is what tells this press apart from
 * GpsDetectionClickListener's.
 */
package gps;

import android.content.Context;
import android.content.DialogInterface;

import com.vivo.space.R;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

public final class GpsDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public GpsDialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("button", context.getResources().getString(R.string.shop_gps_dialog_open));
        VivoDataReportUtils.reportImmediateEvent("00576|077", paramsMap);
    }
}
