/*
 * Registers the bottom navigation items as hover targets with a helper object found on the
 * activity's decor view, and calls that helper only through reflection. The owner view is given at
 * construction, and setMenuView supplies the view whose menuViewLayout children become targets.
 * attachHover then finds the helper and posts a request. Requests go through a main-thread handler
 * as message 255, debounced by 100 ms, and the handler gathers each child with its measured size
 * in dp. The helper is registered again only when that list differs from the one kept in targets,
 * targetWidths and targetHeights, which clearTargets also empties.
 */
package com.torviria.widget.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;

import java.util.ArrayList;
import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public final class HoverTargetManager {
    // Resource id used to find the helper on the decor view. It is static, so it is resolved once
    // and shared by every instance; 0 means it has not been found yet.
    private static int sTypeRes;
    private VBottomNavigationView menuView;
    private VBottomNavigationView ownerView;
    // Helper object read from the decor view. It is null until attachHover finds it, and both the
    // handler and clearTargets skip their work while it is null.
    private Object hoverTag;
    private VBottomNavigationView targetView;
    // Last registered views with their widths and heights in dp, kept as three parallel lists so
    // the handler can tell whether anything changed.
    private ArrayList targets = new ArrayList();
    private ArrayList targetWidths = new ArrayList();
    private ArrayList targetHeights = new ArrayList();
    private boolean enabled = true;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 255 is handled, and only while a helper exists and canShowHover still
            // holds, since state may change during the 100 ms delay.
            if (255 == msg.what && HoverTargetManager.this.hoverTag != null && HoverTargetManager.this.canShowHover()) {
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                // Fresh lists are built on each run and compared element by element. The same
                // views in the same order with the same dp sizes cause no new registration.
                Object collectTargets = HoverTargetManager.collectTargets(HoverTargetManager.this, arrayList, arrayList2, arrayList3);
                // Hover targets are only re-registered when the items changed
                if (!HoverTargetManager.this.targets.equals(arrayList) || !HoverTargetManager.this.targetWidths.equals(arrayList2) || !HoverTargetManager.this.targetHeights.equals(arrayList3)) {
                    Class<?> cls = null;
                    try {
                        cls = Class.forName("com.vivo.widget.hover.base.Scene");
                    } catch (Exception e) {
                    }
                    // If the scene class cannot be loaded, the run stops before the stored lists
                    // are updated, so the next run compares against the old lists again.
                    if (cls == null) {
                        return;
                    }
                    // Old targets under targetView are removed before the new set is added, so the
                    // helper does not hold both sets.
                    HoverTargetManager.this.clearTargets();
                    VCollectionUtils.clearAndAddAll((List) HoverTargetManager.this.targets, (List) arrayList);
                    VCollectionUtils.clearAndAddAll((List) HoverTargetManager.this.targetWidths, (List) arrayList2);
                    VCollectionUtils.clearAndAddAll((List) HoverTargetManager.this.targetHeights, (List) arrayList3);
                    // Registration passes the views, the scene from collectTargets and the widths
                    // and heights in dp. It is followed by a position update and a pointer reset
                    // with false.
                    VReflectionUtils.invokeMethod(HoverTargetManager.this.hoverTag, "addHoverTargets", new Class[]{List.class, View.class, cls, List.class, List.class, Integer.TYPE}, new Object[]{arrayList, HoverTargetManager.this.targetView, collectTargets, arrayList2, arrayList3, 8});
                    VReflectionUtils.invokeMethod(HoverTargetManager.this.hoverTag, "updateAllTargetsPosition", new Class[0], new Object[0]);
                    VReflectionUtils.invokeMethod(HoverTargetManager.this.hoverTag, "resetPointer", new Class[]{Boolean.TYPE}, new Object[]{false});
                }
            }
        }
    };

    public HoverTargetManager(VBottomNavigationView bottomMenuView) {
        this.ownerView = bottomMenuView;
    }

    // Walks the children of menuView.menuViewLayout, skipping nulls, and sets each child's pointer
    // icon. It appends the child and its measured width and height in dp to the three lists, so
    // they stay aligned by index. setMenuView must have run first, because menuView is read here.
    // Children that have not been measured contribute a measured size of 0. Returns a new scene
    // object created by class name.
    static Object collectTargets(HoverTargetManager hoverTargetManager, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        ViewGroup viewGroup = hoverTargetManager.menuView.menuViewLayout;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null) {
                childAt.setPointerIcon(PointerIcon.getSystemIcon(childAt.getContext(), 1000));
                arrayList.add(childAt);
                arrayList2.add(Integer.valueOf(VResUtils.px2Dp(childAt.getMeasuredWidth())));
                arrayList3.add(Integer.valueOf(VResUtils.px2Dp(childAt.getMeasuredHeight())));
            }
        }
        return VReflectionUtils.newInstance("com.vivo.widget.hover.scene.SegmentScene", new Class[0], new Object[0]);
    }

    // Removes any pending message with the same what before sending this one 100 ms later, so a
    // burst of calls collapses into one run after the last call. A null message schedules nothing.
    static void scheduleMessage(HoverTargetManager hoverTargetManager, Message message) {
        if (message == null) {
            hoverTargetManager.getClass();
        } else {
            hoverTargetManager.handler.removeMessages(message.what);
            hoverTargetManager.handler.sendMessageDelayed(message, 100L);
        }
    }

    // True only when the owner has a system bar config of type 2, hover is enabled and the owner
    // is attached to a window. A null config gives false.
    private boolean canShowHover() {
        VBottomNavigationView bottomMenuView = this.ownerView;
        return (bottomMenuView.getSystemBarConfig() == null || bottomMenuView.getSystemBarConfig().type != 2 || !this.enabled || !bottomMenuView.isAttachedToWindow()) ? false : true;
    }

    // Empties the stored lists as well as the helper's targets, so a later run with any items
    // registers them again. Does nothing while no helper is held.
    public final void clearTargets() {
        if (this.hoverTag == null) {
            return;
        }
        this.targets.clear();
        this.targetHeights.clear();
        this.targetWidths.clear();
        VReflectionUtils.invokeMethod(this.hoverTag, "clearTargetsByParent", new Class[]{View.class}, new Object[]{this.targetView});
    }

    // The owner becomes the parent view that targets are registered under and cleared from.
    public final void setMenuView(@NonNull VBottomNavigationView bottomMenuView) {
        this.menuView = bottomMenuView;
        this.targetView = this.ownerView;
    }

    // Searches for the helper only while none is held and hover can show. The activity comes from
    // the owner's context, and its window's decor view is queried with the cached id. Without an
    // activity or a window the helper stays null and nothing is scheduled.
    public final void attachHover() {
        Object obj = this.hoverTag;
        VBottomNavigationView view = this.ownerView;
        if (obj == null && canShowHover()) {

            Context context = view.getContext();
            Activity activityFromContext = VViewUtils.getActivityFromContext(context);
            if (activityFromContext != null) {
                Window window = activityFromContext.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();

                    // Looked up by resource name in the app's package. A result of 0 leaves the
                    // field at 0, so the lookup repeats on the next call.
                    if (sTypeRes == 0) {
                        sTypeRes = VResUtils.getIdentifier(context, "vigour_shadow_light_background", "color", context.getPackageName());
                    }
                    this.hoverTag = VViewUtils.getTag(decorView, sTypeRes);
                }
            }

        }
        // Checked again because the lookup above may still have found no helper.
        if (!canShowHover() || this.hoverTag == null) {
            return;
        }
        // Posting defers the request to the owner's message queue, and scheduleMessage then adds
        // the 100 ms delay.
        view.post(new Runnable() {
            @Override
            public final void run() {
                HoverTargetManager.scheduleMessage(HoverTargetManager.this, HoverTargetManager.this.handler.obtainMessage(255));
            }
        });
    }
}
