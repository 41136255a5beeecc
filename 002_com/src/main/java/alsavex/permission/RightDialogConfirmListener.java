/*
 * Handles the dialog's confirm button by storing the granted rights in CachePreferences according
 * to the dialog type it was built with, then marking the helper confirmed for the dismiss listener
 * to report.
 */
package alsavex.permission;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.vivo.space.lib.sp.CachePreferences;

final class RightDialogConfirmListener implements DialogInterface.OnClickListener {
    final CheckBox bluetoothCheckBox;
    final CheckBox dataNetCheckBox;
    final RightDialogHelper helper;
    final int lastType;
    final CheckBox wifiCheckBox;

    RightDialogConfirmListener(RightDialogHelper rightDialogHelper, int i, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3) {
        this.helper = rightDialogHelper;
        this.lastType = i;
        this.bluetoothCheckBox = checkBox;
        this.wifiCheckBox = checkBox2;
        this.dataNetCheckBox = checkBox3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.lastType;
        // -1 is the combined dialog, so all three flags are overwritten from their checkboxes,
        // including rows hidden for rights already held; 1, 2 and 0 grant only Wi-Fi, Bluetooth or
        // data network. Any other type writes nothing but still counts as confirmed.
        if (i2 == -1) {
            CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_ALLOW_BLUETOOTH_ADMIN", this.bluetoothCheckBox.isChecked());
            CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_ALLOW_WIFI_ADMIN", this.wifiCheckBox.isChecked());
            CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_ALLOW_DATA_NETWORK_ADMIN", this.dataNetCheckBox.isChecked());
        } else if (i2 == 1) {
            CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_ALLOW_WIFI_ADMIN", true);
        } else if (i2 == 2) {
            CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_ALLOW_BLUETOOTH_ADMIN", true);
        } else if (i2 == 0) {
            CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_ALLOW_DATA_NETWORK_ADMIN", true);
        }
        RightDialogHelper.setConfirmed(this.helper, true);
    }
}
