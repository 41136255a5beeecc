/*
 * Reads whether the shop feature is enabled from a settings value and shows a dialog asking to
 * turn it on. It uses the Secure table when the Settings app's metadata flag is set, and the
 * System table otherwise. The button listeners store the choice in the builder,
 * ActivationDismissListener acts on it at dismissal, and WriteSettingTask writes 1 to the same
 * table this class reads. The resettable lazy holder keeps one instance, which holds the
 * application reference.
 */
package shop.activation;

import com.vivo.space.lib.R;
import android.content.Context;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.torviria.widget.dialog.VDialog;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class ShopActivationHelper {
    private static ResettableLazy<ShopActivationHelper> instanceHolder = new ResettableLazy<ShopActivationHelper>() {
        @Override
        protected final ShopActivationHelper create() {
            return new ShopActivationHelper();
        }
    };
    BaseApplication application;

    public interface OnActivationListener {
        void onActivated();
    }

    ShopActivationHelper(int i) {
        this();
    }

    private ShopActivationHelper() {
        this.application = BaseApplication.getInstance();
    }

    public static ShopActivationHelper getInstance() {
        return instanceHolder.get();
    }

    /**
     * Reads a boolean from the Settings app's manifest metadata; any failure, including a missing
     * package or an absent metadata bundle, gives false.
     */
    public static boolean isSecureUpgrade() {
        boolean z = false;
        try {
            z = BaseApplication.getInstance().getPackageManager().getApplicationInfo("com.android.settings", 128).metaData.getBoolean("com.android.settings.SECURE_UPGRADE", false);
        } catch (Exception unused) {
        }
        return z;
    }

    /**
     * True when the stored value is 1, and also when the setting is absent (default 1) or reading
     * throws; any other value, e.g. 0, gives false.
     */
    public final boolean getSettingValue() {
        try {
            boolean isSecureUpgrade = isSecureUpgrade();
            Context context = this.application;
            int value;
            if (isSecureUpgrade) {
                // Copy the old System value into Secure settings when Secure has none yet
                if (Settings.Secure.getInt(context.getContentResolver(), "vivo_space_enabled", -2) == -2) {
                    // -2 marks a missing Secure entry, so the System value is copied only once;
                    // after that, Secure holds a value.
                    Settings.Secure.putInt(context.getContentResolver(), "vivo_space_enabled",
                            Settings.System.getInt(context.getContentResolver(), "vivo_space_enabled", 1));
                }
                value = Settings.Secure.getInt(context.getContentResolver(), "vivo_space_enabled", 1);
            } else {
                value = Settings.System.getInt(context.getContentResolver(), "vivo_space_enabled", 1);
            }
            boolean enabled = value == 1;
            LogUtils.info("ShopActiviationHelper", "getSettingValue change " + value);
            return enabled;
        } catch (Throwable e) {
            LogUtils.error("ShopActiviationHelper", "getSettingValue err" + e.getMessage());
            return true;
        }
    }

    /**
     * Does nothing for a null or finishing activity. The dialog cannot be cancelled by back or an
     * outside touch, so a user can close it only through its buttons, each of which records a
     * style before dismissal.
     */
    public final void showActivationDialog(FragmentActivity fragmentActivity, OnActivationListener onActivationListener) {
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(fragmentActivity, -2);
        spaceVDialogBuilder.setTitle(R.string.space_lib_shop_visit_open);
        spaceVDialogBuilder.setMessage(R.string.space_lib_shop_visit_open_tips);
        spaceVDialogBuilder.setPositiveButton(R.string.space_lib_shop_visit_btn_open, new ConfirmClickListener(spaceVDialogBuilder));
        spaceVDialogBuilder.setNegativeButton(R.string.space_lib_cancel, new CancelClickListener(spaceVDialogBuilder));
        spaceVDialogBuilder.setOnDismissListener(new ActivationDismissListener(this, spaceVDialogBuilder, onActivationListener));
        VDialog dialog = spaceVDialogBuilder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
