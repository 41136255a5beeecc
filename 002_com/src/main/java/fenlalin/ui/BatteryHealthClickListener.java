/*
 * Handles a tap on a battery health result. When position is below 80 it opens a fixed support web
 * page. Otherwise it opens a battery settings activity in the power-saving package, picking the
 * activity by OS version, and falls back to PowerSavingMoreActivity if the first one does not
 * resolve. Either way, the click is then reported with the battery health value and the report
 * page.
 */
package fenlalin.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import fenlalin.FenlaLinReportHelper;
import bridge.BridgeCenter;
import com.google.android.exoplayer2.k1_2;
import com.vivo.space.fenlalin.viewholder.CheckResultBatteryHealthDelegate;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;
import app.dimen.ResourceUtils;

public final class BatteryHealthClickListener implements View.OnClickListener {

    public final int position;
    public final Context context;
    public final CheckResultBatteryHealthDelegate delegate;
    public final BatteryHealthUiBean uiBean;
    public final String reportPage;

    public BatteryHealthClickListener(
            int position,
            Context context,
            CheckResultBatteryHealthDelegate delegate,
            BatteryHealthUiBean uiBean,
            String reportPage
    ) {
        this.position = position;
        this.context = context;
        this.delegate = delegate;
        this.uiBean = uiBean;
        this.reportPage = reportPage;
    }

    @Override
    public final void onClick(View view) {
        if (position < 80) {
            BridgeCenter.getBridge();
            CommonStartHelper.startWebPage(context, "https://support.vendor.example/service/site");
        } else {
            delegate.getClass();
            float osVersion = AppInfoUtils.getOsVersion();
            try {
                // Picks the activity by OS version: 13.5 selects PowerSavingManagerActivity, while
                // 14.0 or any higher value selects BatteryHealthSettingsActivity.
                String className = osVersion < 14.0f ? "PowerSavingManagerActivity" : "BatteryHealthSettingsActivity";
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving." + className));
                // resolveActivity returns null when no installed activity matches the component.
                // The fallback component is then started without a resolve check.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    LogUtils.debug("CheckResultBatteryHealthDelegate", "jump battery setting page");
                    context.startActivity(intent);
                } else {
                    LogUtils.debug("CheckResultBatteryHealthDelegate", "jump default battery setting");
                    intent.setComponent(new ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingMoreActivity"));
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                // Any exception during the jump, such as ActivityNotFoundException from
                // startActivity, is logged and swallowed, so the report below still runs.
                k1_2.c("jumpToBatterySetting is error: ", e.getMessage(), "CheckResultBatteryHealthDelegate");
            }
        }
        // Runs after both branches, so every click is reported. The label is the battery health
        // check string and the value is the health number as text.
        FenlaLinReportHelper.reportDynamicModuleClick(ResourceUtils.getString2(R.string.space_hardware_battery_check_health), String.valueOf(uiBean.getBatteryHealthValue()), reportPage);
    }
}
