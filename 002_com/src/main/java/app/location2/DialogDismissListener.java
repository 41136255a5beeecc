/*
 * Decides what the location-service prompt does once it closes, by reading the custom style that
 * the button listeners stored on the shared builder. A value of 0, stored by
 * PositiveClickListener, opens the system location-source settings screen and calls
 * onSettingsOpened. Any other value calls onDialogCancelled.
 */
package app.location2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SpaceVDialogBuilder builder;
    final FragmentActivity activity;
    final LocationAuthorityHelper.LocationAuthorityListener listener;

    DialogDismissListener(SpaceVDialogBuilder builder, FragmentActivity fragmentActivity, LocationAuthorityHelper.LocationAuthorityListener locationAuthorityListener) {
        this.builder = builder;
        this.activity = fragmentActivity;
        this.listener = locationAuthorityListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.builder.getCustomStyle() == 0) {
            try {
                activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                this.listener.onSettingsOpened();
                return;
            } catch (ActivityNotFoundException e) {
                LogUtils.errorWithThrowable("LocationAuthorityHelper", "dialog ok btn press error ", e);
                return;
            }
        }
        this.listener.onDialogCancelled();
    }
}
