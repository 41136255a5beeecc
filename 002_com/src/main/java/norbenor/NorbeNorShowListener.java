/*
 * Registers the helper's connectivity-change receiver on the application context once the dialog
 * appears, so the size prompt can refresh while the dialog is open. API level 33 and above take a
 * different call path from older levels.
 */
package norbenor;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.space.lib.base.BaseApplication;

final class NorbeNorShowListener implements DialogInterface.OnShowListener {
    final NorbeNorHelper helper;

    NorbeNorShowListener(final NorbeNorHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        if (Build.VERSION.SDK_INT >= 33) {
            androidx.core.graphics.h.e(BaseApplication.getInstance(), NorbeNorHelper.getNetworkReceiver(this.helper), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else {
            BaseApplication.getInstance().registerReceiver(NorbeNorHelper.getNetworkReceiver(this.helper), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }
}
