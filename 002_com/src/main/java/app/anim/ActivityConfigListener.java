/*
 * Reacts to system bar changes for the dialog it was built with. It refreshes the dialog's system
 * UI, then pushes the activity's current Configuration into the dialog when one can be read, and
 * then asks the sheet layout to lay out again. The two int arguments are not read.
 */
package app.anim;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.vivo.space.lib.utils.SystemBarsChangeManager;

public final class ActivityConfigListener implements SystemBarsChangeManager.SystemBarsChangeListener {
    public final SpaceBottomSheetDialog owner;
    public final Activity activity;

    public ActivityConfigListener(SpaceBottomSheetDialog owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onSystemBarChanged(int i1, int i2) {
        Resources resources = this.activity.getResources();
        Configuration configuration;
        // Configuration stays null when resources are missing. The UI refresh still runs, and only
        // updateConfiguration is skipped.
        if (resources != null) {
            configuration = resources.getConfiguration();
        } else {
            configuration = null;
        }

        SpaceBottomSheetDialog dialog = this.owner;
        dialog.refreshSystemUi();
        if (configuration != null) {
            dialog.updateConfiguration(configuration);
        }

        // requestLayout runs last, after the system UI and configuration updates, and is skipped
        // when the dialog returns no sheet layout.
        View sheetLayout = dialog.getSheetLayout();
        if (sheetLayout != null) {
            sheetLayout.requestLayout();
        }

    }
}
