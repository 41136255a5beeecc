/*
 * Shows a dialog asking the user to let detection use Bluetooth, Wi-Fi and the data network, and
 * answers static questions about which of those rights are stored in CachePreferences. The
 * dialog's three listeners share this helper's state through static accessors. The confirm and
 * cancel buttons set the confirmed flag, and the dismiss listener reports that flag to the
 * ResultListener. The confirm listener writes the flags that DetectRunnable and isAllowed read
 * back.
 */
package alsavex.permission;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.hardwaredetect.R;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.ui.DialogUtils;
import app.device.SystemInfoUtils;

public final class RightDialogHelper {
    private boolean confirmed = false;
    private ResultListener resultListener;
    private u_2 dialog;

    public interface ResultListener {
        void onResult(boolean isResult);
    }

    public RightDialogHelper(ResultListener listener) {
        this.resultListener = listener;
    }

    static boolean isConfirmed(RightDialogHelper vRightDialogHelper) {
        return vRightDialogHelper.confirmed;
    }

    static void setConfirmed(RightDialogHelper vRightDialogHelper, boolean z) {
        vRightDialogHelper.confirmed = z;
    }

    static ResultListener getResultListener(RightDialogHelper rightDialogHelper) {
        return rightDialogHelper.resultListener;
    }

    /**
     * On API 29 and above Bluetooth counts as allowed without a stored flag; below it, the flag
     * set by the confirm button decides.
     */
    public static boolean isBluetoothAdminAllowed() {
        return Build.VERSION.SDK_INT >= 29 || CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_BLUETOOTH_ADMIN", false);
    }

    /**
     * Type 1 checks the Wi-Fi flag, 2 the Bluetooth rule above and 0 the data network flag, and
     * every other type is allowed. Example: isAllowed(1) with the Wi-Fi flag unset returns false,
     * and isAllowed(3) returns true.
     */
    public static boolean isAllowed(int type) {
        if ((type != 1 && type != 1) || CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_WIFI_ADMIN", false)) {
            if (type == 2 && !isBluetoothAdminAllowed()) {
                return false;
            }
            if ((type == 0 || type == 0) && !CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_DATA_NETWORK_ADMIN", false)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows nothing, and so never calls the ResultListener, when all three rights are already
     * held. Otherwise the content depends on type: -1 asks for whatever is missing, while 0, 1 or
     * 2 asks for that single right.
     */
    public final void showRightDialog(int type, Context context) {
        boolean isBluetoothAllowed = isBluetoothAdminAllowed();
        boolean wifiAllowed = CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_WIFI_ADMIN", false);
        boolean dataNetAllowed = CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_ALLOW_DATA_NETWORK_ADMIN", false);
        if (!isBluetoothAllowed || !wifiAllowed || !dataNetAllowed) {
            // The dialog this helper showed last is handed to dismissDialog2 before the field is
            // replaced below.
            DialogUtils.dismissDialog2(this.dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.space_hardware_detect_rgiht_dialog_view, null, false);
            TextView rightMessage = (TextView) view.findViewById(R.id.right_message);
            View intervalView = view.findViewById(R.id.interval_view);
            LinearLayout vLeftLayout = (LinearLayout) view.findViewById(R.id.data_net_checkbox_layout);
            CheckBox dataNetCheckBox = (CheckBox) view.findViewById(R.id.data_net_checkbox);
            LinearLayout netCheckBoxLayout = (LinearLayout) view.findViewById(R.id.net_checkbox_layout);
            CheckBox wifiCheckBox = (CheckBox) view.findViewById(R.id.net_checkbox);
            LinearLayout bluetoothCheckBoxLayout = (LinearLayout) view.findViewById(R.id.bluetooth_checkbox_layout);
            CheckBox bluetoothCheckBox = (CheckBox) view.findViewById(R.id.bluetooth_checkbox);
            // For type -1, each missing right overwrites dialog_type, so a single missing right
            // picks its own type and two or more switch back to -1. Example: on API 29 with Wi-Fi
            // and data network both unset, denyCount is 2 and the combined dialog is used.
            int dialog_type = type;
            if (dialog_type == -1) {
                int denyCount = 0;
                if (!isBluetoothAllowed) {
                    denyCount = 1;
                    dialog_type = 2;
                }
                if (!wifiAllowed) {
                    SystemInfoUtils.isFoldableDevice();
                    denyCount++;
                    dialog_type = 1;
                }
                if (!dataNetAllowed) {
                    SystemInfoUtils.isFoldableDevice();
                    denyCount++;
                    dialog_type = 0;
                }
                if (denyCount > 1) {
                    SystemInfoUtils.isFoldableDevice();
                    dialog_type = -1;
                }
            }
            int rightMsg = R.string.space_hardware_detect_right_total_message;
            // Visibility 8 is View.GONE and 0 is View.VISIBLE. The combined dialog shows a
            // checkbox row only for each right not yet held, while single-right dialogs hide every
            // row and rely on the message. A type outside -1 to 2 keeps the general message and
            // leaves the rows as the layout defines them.
            if (dialog_type == -1) {
                bluetoothCheckBoxLayout.setVisibility(isBluetoothAllowed ? 8 : 0);
                netCheckBoxLayout.setVisibility(wifiAllowed ? 8 : 0);
                vLeftLayout.setVisibility(dataNetAllowed ? 8 : 0);
                intervalView.setVisibility(0);
            } else if (dialog_type == 1) {
                rightMsg = R.string.space_hardware_detect_right_network_message;
                bluetoothCheckBoxLayout.setVisibility(8);
                netCheckBoxLayout.setVisibility(8);
                vLeftLayout.setVisibility(8);
                intervalView.setVisibility(8);
            } else if (dialog_type == 2) {
                rightMsg = R.string.space_hardware_detect_right_bluetooth_message;
                bluetoothCheckBoxLayout.setVisibility(8);
                netCheckBoxLayout.setVisibility(8);
                vLeftLayout.setVisibility(8);
                intervalView.setVisibility(8);
            } else if (dialog_type == 0) {
                rightMsg = R.string.space_hardware_detect_right_data_network_message;
                bluetoothCheckBoxLayout.setVisibility(8);
                netCheckBoxLayout.setVisibility(8);
                vLeftLayout.setVisibility(8);
                intervalView.setVisibility(8);
            }
            rightMessage.setText(rightMsg);
            // The confirm listener gets the resolved dialog_type, not the caller's type, so it
            // knows whether to read the checkboxes or grant one right.
            SpaceVDialogBuilder rightDialogBuilder = new SpaceVDialogBuilder(context, -2);
            rightDialogBuilder.W(R.string.space_hardware_detect_right_title);
            rightDialogBuilder.Y(view);
            rightDialogBuilder.S(R.string.space_hardware_detect_right_button, new RightDialogConfirmListener(this, dialog_type, bluetoothCheckBox, wifiCheckBox, dataNetCheckBox));
            rightDialogBuilder.M(R.string.space_hardware_detect_left_button, new RightDialogCancelListener(this));
            rightDialogBuilder.R(new RightDialogDismissListener(this));
            this.dialog = rightDialogBuilder.G_2();
            this.confirmed = false;
            this.dialog.show();
        }
    }
}
