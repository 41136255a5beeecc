/*
 * Sets status bar color, icon brightness and window layout flags so content can draw under the
 * status bar, and offsets a view by the status bar height. Most methods set system UI visibility
 * flags on the decor view and set the status bar color directly or through reflection, catching
 * and logging any exception. Several also add the light navigation bar flag when TorviRiaUtils
 * reports the domestic style and blur is supported. On foldables the decor padding is cleared
 * first, which removes the top padding setStatusBarColor3 adds.
 */
package app.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import app.anim.TorviRiaUtils;
import blur.navigation.BlurEffectUtil;
import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;

public final class StatusBarUtils {
    private static final String TAG = "StatusBarUtils";

    /**
     * Status bar icon dark/light system mode.
     *
     * @param activity
     * @param isTextBlack
     */
    public static void setImmersionStatusBar2(Activity activity, boolean isTextBlack) {
        // Dark icons appear only when isTextBlack is true and the configuration is not in night
        // mode; every other case keeps light icons. Each setSystemUiVisibility call replaces the
        // full flag set, so the later calls decide the final state.
        LogUtils.warn(TAG, "setImmersionStatusBar() isTextBlack=" + isTextBlack);
        if (activity != null && activity.getWindow() != null) {
            try {
                Window window = activity.getWindow();
                if (SystemInfoUtils.isFoldableDevice()) {
                    // Clears the top padding that setStatusBarColor3 adds on foldables.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                }
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // Required for the transparent status bar color set below to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (isTextBlack) {
                    int mode = LibExtendHelper.MODE_DEFAULT;
                    boolean isNightMode = LibExtendHelper.updateNightMode(
                            activity.getResources().getConfiguration());
                    if (!isNightMode) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else { // night mode, light status bar text
                        decorView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                window.setStatusBarColor(Color.TRANSPARENT);
                // OR-ed onto the current flags so the status bar choices above are kept.
                if (TorviRiaUtils.isDomesticStyle() && BlurEffectUtil.isBlurSupported(
                        BaseApplication.getInstance().getApplicationContext())) {
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            } catch (Exception ret) {
                LogUtils.warn(TAG, "setImmersionStatusBar() Exception: " + ret);
            }
        }
    }

    @Deprecated
    @SuppressLint("NewApi")
    public static void setStatusBarColor3(int color, Context context) {
        // The context must be an Activity; any other type throws at the first cast and only a
        // warning is logged.
        try {
            // Foldables on P or later get the immersive layout with dark icons. The decor view is
            // then padded down by the status bar height and given the color as background, so the
            // color fills the strip behind the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && SystemInfoUtils.isFoldableDevice()) {
                setImmersionStatusBar2((Activity) context, true);
                ((Activity) context).getWindow().getDecorView().setPadding(0,
                        AppInfoUtils.getStatusBarHeight(context), 0, 0);
                ((Activity) context).getWindow().getDecorView().setBackgroundColor(color);
            } else {
                LogUtils.debug(TAG, "setStatusBarColor() color=" + color);
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                ((Activity) context).getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                // On other devices the color goes through reflection on Window.setStatusBarColor,
                // after system bar backgrounds are enabled and FLAG_LAYOUT_NO_LIMITS is cleared.
                Method method = Window.class.getDeclaredMethod("setStatusBarColor", new Class[]{int.class});
                method.setAccessible(true);
                method.invoke(((Activity) context).getWindow(), color);
                // White, either Color.WHITE or the library's white resource, in day mode switches
                // to dark icons. This replaces every other system UI flag with the light status
                // bar flag alone.
                if ((color == Color.WHITE || color == context.getResources().getColor(R.color.white))
                        && !LibExtendHelper.isContextNightMode(context)) {
                    ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }

            // Runs on both paths after their flags are set, and only adds the light navigation bar
            // bit.
            if (TorviRiaUtils.isDomesticStyle() && BlurEffectUtil.isBlurSupported(
                    BaseApplication.getInstance().getApplicationContext())) {
                ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                        ((Activity) context).getWindow().getDecorView().getSystemUiVisibility()
                                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } catch (Exception e) {
            LogUtils.warn(TAG, "setStatusBarColor() Exception=" + e);
        }
    }

    /**
     * Set transparent StatusBar, expand over the StatusBar
     *
     * @param color
     */
    @Deprecated
    @SuppressLint("NewApi")
    public static void setStatusBarFullScreenColor(@ColorInt int color, Context context) {
        androidx.constraintlayout.widget.b_2.b(color, "setStatusBarFullScreen() color=", TAG);
        // The context must be an Activity. The window is laid out within the whole screen and, on
        // foldables, the decor padding is cleared.
        try {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            if (SystemInfoUtils.isFoldableDevice()) {
                ((Activity) context).getWindow().getDecorView().setPadding(0, 0, 0, 0);
            }
            // Only the exact value 0x00FFFFFF (transparent white) in day mode gives dark icons.
            // Color.TRANSPARENT is 0x00000000, so it keeps light icons, as does any color at
            // night.
            if (color == Color.argb(0, 255, 255, 255) && !LibExtendHelper.isContextNightMode(
                    context)) {
                ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            Method method = Window.class.getDeclaredMethod("setStatusBarColor", new Class[]{int.class});
            method.setAccessible(true);
            method.invoke(((Activity) context).getWindow(), color);
            if (TorviRiaUtils.isDomesticStyle() && BlurEffectUtil.isBlurSupported(
                    BaseApplication.getInstance().getApplicationContext())) {
                ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                        ((Activity) context).getWindow().getDecorView().getSystemUiVisibility()
                                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } catch (Exception e) {
            LogUtils.warn(TAG, "setStatusBarFullScreen() Exception=" + e);
        }
    }

    @Deprecated
    @SuppressLint("NewApi")
    public static void setStatusBarFullScreen2(NoticeBaseActivity activity) {
        LogUtils.debug(TAG, "setStatusBarFullScreen() ");
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Same steps as setStatusBarFullScreenColor with Color.TRANSPARENT, except without the
        // immersive flag and without any light status bar handling.
        try {
            if (SystemInfoUtils.isFoldableDevice()) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            Method method = Window.class.getDeclaredMethod("setStatusBarColor", new Class[]{int.class});
            method.setAccessible(true);
            method.invoke(window, Color.TRANSPARENT);
            if (TorviRiaUtils.isDomesticStyle() && BlurEffectUtil.isBlurSupported(
                    BaseApplication.getInstance().getApplicationContext())) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } catch (Exception e) {
            LogUtils.warn(TAG, "setStatusBarFullScreen() Exception=" + e);
        }
    }

    /**
     * isLightMode asks for dark status bar icons, and night mode always overrides it to false.
     * Only the light status bar bit is set or cleared at the end, leaving the other bits read from
     * the decor view.
     */
    public static void setStatusBarTextStyle(Context context, boolean isLightMode) {
        try {
            LogUtils.warn(TAG, "setStatusBarTextStyle start darkText = " + isLightMode);
            if (!(context instanceof Activity)) {
                return;
            }

            Window window = ((Activity) context).getWindow();
            if (window == null) {
                return;
            }

            isLightMode = !LibExtendHelper.isContextNightMode(context) && isLightMode;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            // From API 35 the layout flags are OR-ed onto the existing ones, so earlier bits such
            // as the light navigation bar flag survive; older versions replace the whole set.
            if (Build.VERSION.SDK_INT >= 35) {
                int flags = window.getDecorView().getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(flags);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.setAttributes(layoutParams);
            // Clearing the translucent flag lets the status bar color below take effect. Both
            // possible colors, 0x00FFFFFF and Color.TRANSPARENT, have zero alpha, so the bar is
            // see-through either way.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置为DecorView添加状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置为透明
            window.setStatusBarColor(isLightMode ? 0x00FFFFFF : Color.TRANSPARENT);

            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Flags are read again so the layout bits set above are kept.
            if (isLightMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "setStatusBarTextStyle error", e);
        }
    }

    /**
     * A fixed positive height grows by the status bar height and the top padding rises by the same
     * amount, so the content keeps its size below the status bar; wrap, match and zero heights
     * keep their value. With height 56 px and a 24 px status bar, height becomes 80 and top
     * padding rises by 24. Each call adds again, so one call per view is enough.
     */
    public static void applyStatusBarOffset(View layout) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        layout.setVisibility(View.VISIBLE);
        if (params.height > 0) {
            params.height = params.height + AppInfoUtils.getStatusBarHeight(layout.getContext());
        }
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + AppInfoUtils.getStatusBarHeight(
                        layout.getContext()), layout.getPaddingRight(), layout.getPaddingBottom());
    }
}
