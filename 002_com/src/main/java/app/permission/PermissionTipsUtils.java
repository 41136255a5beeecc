/*
 * Shows a permission-usage tips card as a window overlay on top of an activity and removes it
 * again. buildPermissionUsageMap maps note text to permission names, and showUsageTips makes a
 * card from that map's keys. It then adds the card through the activity's WindowManager.
 * hideUsageTips, called directly or from DismissUsageTipsTask, removes the view stored in the
 * static fields those two methods share.
 */
package app.permission;

import android.animation.Animator;
import android.app.Activity;
import android.view.WindowManager;

import com.google.android.exoplayer2.k1_2;
import com.torviria.widget.tipscard.TipsCard;
import com.vivo.space.fenlalin.autocheck.AutoCheckClickListener;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.vpermission.constant.VPermissionGroup;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

import app.threading.MainThreadHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds at most one overlay in static fields. A second show removes the previous overlay before
 * overwriting both references.
 */
public final class PermissionTipsUtils {
    private static SpaceLinearLayout tipsLayout = null;
    private static WindowManager windowManager = null;
    private static final String TAG = "ThirdPhonePermissionTipsUtils";

    /**
     * Only logs each animation event under this class's tag; it changes no state.
     */
    public static final class UsageTipsAnimatorListener implements Animator.AnimatorListener {
        @Override
        public final void onAnimationCancel(Animator animator) {
            LogUtils.debug(PermissionTipsUtils.TAG, "onAnimationCancel");
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            LogUtils.debug(PermissionTipsUtils.TAG, "onAnimationEnd");
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
            LogUtils.debug(PermissionTipsUtils.TAG, "onAnimationRepeat");
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            LogUtils.debug(PermissionTipsUtils.TAG, "onAnimationStart");
        }
    }

    /**
     * The map must be non-empty, and only its keys are shown; the values are ignored by this
     * class.
     */
    public static void showUsageTips(Activity activity, HashMap<String, String> map) {
        if (activity == null || map.isEmpty()) {
            LogUtils.error(TAG, "setUsageTips params null");
            return;
        }
        try {
            hideUsageTips();
            tipsLayout = createTipsLayout(activity, map);
            // "window" is the Context.WINDOW_SERVICE name, so this is the activity's own
            // WindowManager.
            windowManager = (WindowManager) activity.getSystemService("window");
            // Wrap-content size on both axes, translucent pixel format, application window type.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 2, 262152, -3);
            layoutParams.width = -2;
            layoutParams.height = -2;
            // Gravity 49 is top with horizontal centering, so y = 100 pushes the card 100 pixels
            // down from the top edge.
            layoutParams.gravity = 49;
            layoutParams.y = 100;
            WindowManager manager = windowManager;
            if (manager != null) {
                manager.addView(tipsLayout, layoutParams);
            }
            // On devices that fail this check no dismissal is posted, so the overlay stays until
            // hideUsageTips runs.
            if (AppInfoUtils.isVivoPhone()) {
                // Tips are removed automatically after a short delay
                MainThreadHelper.getMainHandler().postDelayed(new DismissUsageTipsTask(), 3000L);
            }
        } catch (Exception e) {
            // Any failure while building or adding the view is caught here, and only its message
            // is passed on with the tag.
            k1_2.c("setUsageTipsByPermission e = ", e.getMessage(), TAG);
        }
    }

    /**
     * The visible text is each map key on its own line, each followed by a newline; HashMap gives
     * no fixed key order.
     */
    private static SpaceLinearLayout createTipsLayout(Activity activity, HashMap<String, String> map) {
        TipsCard tipsCard = new TipsCard(activity, null);
        tipsCard.setCloseClickListener(new AutoCheckClickListener(tipsCard, 5));
        tipsCard.setTitleText(activity.getResources().getString(R.string.space_lib_permission_title));
        Iterator it = map.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            sb.append((String) it.next());
            sb.append("\n");
        }
        tipsCard.setContentText(sb.toString());
        SpaceLinearLayout rootView = new SpaceLinearLayout(activity, null);
        // 1 is LinearLayout.VERTICAL; the padding is 20 pixels on every side around the card.
        rootView.setOrientation(1);
        rootView.setPadding(20, 20, 20, 20);
        rootView.addView(tipsCard);
        return rootView;
    }

    /**
     * Keys are the resolved note strings and values the permission names; permissions sharing a
     * note text collapse into one entry, the last one kept.
     */
    public static HashMap<String, String> buildPermissionUsageMap(Activity activity, List<String> list) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (activity == null) {
            LogUtils.error(TAG, "getPermissionUsage params error");
            return hashMap;
        }
        for (String str : list) {
            VPermissionGroup group = VPermissionGroup.Companion.fromPermission(str);
            // Names with no group, or whose group note id is -1, are left out, so the map can be
            // empty even for a non-empty list.
            if (group != null && group.getSpecialNote() != -1) {
                String string = activity.getResources().getString(group.getSpecialNote());
                hashMap.put(string, str);
            }
        }
        return hashMap;
    }

    /**
     * Removes the view only when both static references are set and the view is still attached;
     * the fields are not cleared, so a repeat call finds it detached and does nothing.
     */
    public static void hideUsageTips() {
        try {
            WindowManager manager = windowManager;
            if (manager != null) {
                SpaceLinearLayout spaceLinearLayout = tipsLayout;
                if (spaceLinearLayout != null) {
                    if (spaceLinearLayout.isAttachedToWindow() && windowManager != null) {
                        WindowManager manager2 = windowManager;
                        if (manager2 != null) {
                            // Immediate removal happens synchronously; any exception it throws is
                            // caught below and only reported.
                            manager2.removeViewImmediate(tipsLayout);
                        }
                    }
                }
            }
        } catch (Exception e) {
            k1_2.c("hiddenUsageTips e = ", e.getMessage(), TAG);
        }
    }
}
