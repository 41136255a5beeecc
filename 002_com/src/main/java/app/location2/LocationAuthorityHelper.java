/*
 * Checks location permissions and the device location switch, and can prompt the user to turn the
 * switch on. The static checks read permission grants through ContextCompat and the location mode
 * from Settings.Secure. A lazily created singleton owns at most one prompt dialog at a time.
 * checkLocationAuthority builds that prompt with PositiveClickListener, CancelClickListener and
 * DialogDismissListener sharing one builder, so the button the user pressed decides which listener
 * callback runs on dismiss.
 */
package app.location2;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torviria.widget.dialog.u_2;
import com.vivo.push.c0_2;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.ui.DialogUtils;

public final class LocationAuthorityHelper {
    /**
     * ResettableLazy calls create() to build the single helper when getInstance first asks for it.
     */
    private static ResettableLazy<LocationAuthorityHelper> instance =
            new ResettableLazy<LocationAuthorityHelper>() {
                @Override
                protected LocationAuthorityHelper create() {
                    return new LocationAuthorityHelper();
                }
            };

    /**
     * The prompt this helper currently owns, or null. It is set to null after dismissal, so
     * isDialogShowing then reports false.
     */
    private u_2 dialog;

    private LocationAuthorityHelper() {
    }

    public static LocationAuthorityHelper getInstance() {
        return instance.get();
    }

    /**
     * 定位权限是否开启
     */
    public static boolean hasFineLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 定位服务是否打开(GPS开关、定位开关)
     */
    public static boolean isLocationServiceEnabled(Context context) {
        ContentResolver cr = context.getContentResolver();
        try {
            // If the setting is missing, getInt throws SettingNotFoundException; that is logged
            // and the switch is treated as off.
            int iLocationMode = Settings.Secure.getInt(cr, Settings.Secure.LOCATION_MODE);
            // mode ==0是关闭  mode!=0是打开
            return iLocationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            LogUtils.errorWithThrowable("LocationAuthorityHelper", "ex=", e);
        }
        return false;
    }

    public static boolean isLocationOpen2(Context context) {
        // Either fine or coarse permission is enough. The permission is checked against the given
        // context, but the switch is read through the application instance.
        boolean permissionGranted = hasLocationPermission(context);
        boolean locationServiceOpen = isLocationServiceEnabled(BaseApplication.getInstance());
        c0_2.a(permissionGranted, "isLocationOpen() permissionGranted=", ",locationServiceOpen=",
                "LocationAuthorityHelper", locationServiceOpen);
        return locationServiceOpen && permissionGranted;
    }

    /**
     * 定位权限是否开启（定位、粗略定位权限）
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * dismiss掉当前定位权限申请提示弹窗
     */
    public final void dismissDialog() {
        // A dialog that exists but is not showing is left alone and stays in the field.
        if (isDialogShowing()) {
            DialogUtils.dismissDialog2(dialog);

            dialog = null;
        }
    }

    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public interface LocationAuthorityListener {
        public void onLocationEnabled();

        public void onSettingsOpened();

        public void onDialogCancelled();
    }

    /**
     * 只有单纯需要“定位开关”情况下才能用这个方法
     *
     * @param activity 上下文
     */
    public final void checkLocationAuthority(FragmentActivity activity, final LocationAuthorityListener listener) {
        // A null or finishing activity returns silently, so the listener gets no callback in that
        // case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An earlier prompt is dismissed first, so the field only ever refers to the latest
        // dialog.
        if (isDialogShowing()) {
            DialogUtils.dismissDialog2(dialog);
            dialog = null;
        }

        // GPS开关是否打开了
        boolean isLocationServiceEnabled = isLocationServiceEnabled(activity);
        // Only the location switch is checked here, not any permission; when it is on, the
        // listener is told at once and no dialog is shown.
        if (isLocationServiceEnabled) {
            listener.onLocationEnabled();
        } else {
            int titleId = R.string.space_lib_location_authority_title1;
            int messageId = R.string.space_lib_location_authority_message1;
            int okButtonId = R.string.space_lib_location_authority_dialog_positive1;
            // All three listeners share this builder. A button click stores 0 or 1 as its custom
            // style, and DialogDismissListener reads that value when the dialog closes.
            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(activity, -2);
            builder.W(titleId);
            builder.K(messageId);
            builder.S(okButtonId, new PositiveClickListener(builder));
            builder.M(R.string.space_lib_cancel, new CancelClickListener(builder));
            builder.R(new DialogDismissListener(builder, activity, listener));
            dialog = builder.G_2();
            dialog.show();
        }
    }
}
