/*
 * Holds one bottom navigation view per process and computes heights for content laid out above it.
 * computeBottomNavHeight can answer twice. First, at once, with a dimension estimate plus the
 * bottom inset when the view is missing or has zero height. Then, from a posted task, with the
 * view's actual height if a view is set. computeExtraHeight wraps the callback so each answer
 * becomes the height beyond the normal bar.
 */
package blur.navigation;

import android.content.Context;
import android.os.Build;

import androidx.constraintlayout.core.dsl.a_2;
import androidx.fragment.app.FragmentActivity;

import com.vivo.common.widget.navigation.VBottomNavigationView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;

public final class BottomNavigationManager {
    /**
     * Creates the shared instance on the first getInstance call.
     */
    private static ResettableLazy<BottomNavigationManager> sInstanceHolder = new ResettableLazy<>() {
        @Override
        protected BottomNavigationManager create() {
            return new BottomNavigationManager();
        }
    };
    private VBottomNavigationView navView;

    public static BottomNavigationManager getInstance() {
        return sInstanceHolder.get();
    }

    public VBottomNavigationView getNavigationView() {
        return navView;
    }

    public void setNavigationView(VBottomNavigationView navigationView) {
        this.navView = navigationView;
    }


    /**
     * Static estimate that excludes the system inset. It uses dp50 only on API 35+ tablets in
     * button mode outside free-form, and dp66 otherwise.
     */
    public static int getBottomNavHeight(Context context) {
        int bottomHeight;
        if (Build.VERSION.SDK_INT >= 35 && SystemInfoUtils.isTabletDevice() &&
                NavigationUtils.isNavigationButtonMode(BaseApplication.getInstance())
                && !SystemInfoUtils.isInFreeFormByTaskInfo(context)) {
            bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.dp50);
        } else {
            bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.dp66);
        }
        return bottomHeight;
    }

    public void computeBottomNavHeight(Context context, BottomNavHeightCallback callback) {
        // A zero height means the view is not laid out yet, so the estimate goes out first.
        if (navView == null || navView.getHeight() == 0) {
            int bottomNavHeight = getBottomNavHeight(context);
            int navBarHeight = BlurEffectUtil.getPaddingBottom(BaseApplication.getInstance());
            LogUtils.debug("BottomNavigationManager", androidx.collection.f_2.a(bottomNavHeight, navBarHeight,
                    "getBottomNavigationHeight bottomNavHeight = ", " navBarHeight = ", " when nav is null").toString());
            callback.onHeightReady(bottomNavHeight + navBarHeight);
        }
        // Posted even after an estimate, so callers must handle a second value. If the view is
        // still null when the task runs, no second call is made.
        a_2.a().post(new Runnable() {
            @Override
            public void run() {
                if (navView != null) {
                    int realBottomNav = navView.getHeight();
                    androidx.constraintlayout.widget.b_2.b(realBottomNav, "getBottomNavigationHeight realBottomNav = ",
                            "BottomNavigationManager");
                    callback.onHeightReady(realBottomNav);
                }
            }
        });
    }

    public interface BottomNavHeightCallback {
        void onHeightReady(int bottomNavExtraHeight);
    }


    public void computeExtraHeight(FragmentActivity activity,
                                   BottomNavHeightCallback callback) {
        // Every answer, whether estimate or real, passes through NavHeightExtraCallback first.
        computeBottomNavHeight(activity, new NavHeightExtraCallback(this, activity, callback));
    }

}
