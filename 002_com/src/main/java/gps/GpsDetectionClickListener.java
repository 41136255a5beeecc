/*
 * Handles a dialog button press. It routes to /app/gps_detection_activity with from=1 and fixed
 * intent flags, then immediately reports event 00576|077, putting the gps_detection string in the
 * button field.
 */
package gps;

import android.content.Context;
import android.content.DialogInterface;

import com.vivo.space.R;

import java.util.HashMap;

import route.RouterHelper;
import app.stats.VivoDataReportUtils;

public final class GpsDetectionClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public GpsDetectionClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RouterHelper.getInstance();
        RouterHelper.build("/app/gps_detection_activity").withInt("from", 1).withFlags(1342210048).navigation(context);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("button", context.getResources().getString(R.string.gps_detection));
        VivoDataReportUtils.reportImmediateEvent("00576|077", paramsMap);
    }
}
