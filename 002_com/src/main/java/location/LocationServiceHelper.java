package location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The phone's location service for screens that locate the user: whether it is on, and a dialog
 * that offers its settings when it is off (a screen hears when the user declines).
 */
public final class LocationServiceHelper {
    private static final LocationServiceHelper INSTANCE = new LocationServiceHelper();
    private AlertDialog dialog;

    /** The screen behind the dialog: the user declined to turn the location service on. */
    public interface Callback {
        void onLocationReset();
    }

    private LocationServiceHelper() {
    }

    public static LocationServiceHelper getInstance() {
        return INSTANCE;
    }

    /** True when the GPS or the network location provider is on. */
    public boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Asks to turn the location service on: yes opens its settings (for a result under
     * requestCode), no tells the callback.
     */
    public void showLocationDialog(final Activity activity, final Callback callback, final int requestCode) {
        release();
        if (activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(com.vivo.space.forum.R.string.space_forum_personal_edit_location_error)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onLocationReset();
                        }
                    }
                })
                .show();
    }

    /** The asking screen is going away: its dialog goes too. */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
