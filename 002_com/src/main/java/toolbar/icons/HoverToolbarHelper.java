/*
 * Registers a toolbar's clickable views as hover targets with a hover service object, which it
 * takes from the Activity's DecorView tag and drives only through reflection. bindToolbars must
 * run before scheduleRefresh or bindDecorTag, because isHoverAvailable reads the internal
 * toolbar's responsive state. scheduleRefresh finds the service, then posts one delayed
 * main-thread message; its handler gathers views and their dp sizes through buildScene and
 * collectViews. It registers them again only when they differ from the last set sent. The targets,
 * widths and heights fields hold that last set and are shared by clearTargets and the handler.
 */
package toolbar.icons;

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
import androidx.appcompat.widget.VToolbarInternal;

import hover.HoverTargetProvider;
import app.grid.ResponsiveState;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.ToolbarDelegate;
import com.torviria.widget.toolbar.VToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>VToolbar 的 hover 目标辅助类</p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class HoverToolbarHelper {
    // Hover 刷新延迟（毫秒）
    private static final int SCENE_DETECT_DELAY = 100;
    // color/vigour_shadow_light_background 的资源 ID，作为 DecorView 上 hover 服务的 tag key
    private static int shadowColorId;
    /**
     * Bound to the main looper, so target collection and the reflective calls to the hover service
     * run on the UI thread.
     */
    private Handler handler;
    // hover 浮动服务
    private Object hoverManager;
    private VToolbar toolbar;
    private VToolbarInternal internalToolbar;
    private ToolbarDelegate toolbarDelegate;
    private VToolbar anchorView;
    // 浮动目标 View
    private ArrayList targets;
    // 浮动目标宽度（dp）
    private ArrayList widths;
    // 浮动目标高度（dp）
    private ArrayList heights;
    private boolean hoverEnabled;

    /**
     * <p>创建 HoverToolbarHelper 实例</p>
     *
     * @param toolbar VToolbar 实例
     */
    public HoverToolbarHelper(VToolbar toolbar) {
        this.targets = new ArrayList();
        this.widths = new ArrayList();
        this.heights = new ArrayList();
        this.hoverEnabled = true;
        // 主线程 Handler，延迟刷新 hover 目标
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                // Only message code 255 is handled, and only when the service is known and hover
                // is still available when the message arrives, since state can change during the
                // delay.
                if (255 == message.what && HoverToolbarHelper.this.hoverManager != null && HoverToolbarHelper.this.isHoverAvailable()) {
                    ArrayList targetArray = new ArrayList();
                    ArrayList widthArray = new ArrayList();
                    ArrayList heightArray = new ArrayList();
                    Object scene = HoverToolbarHelper.buildScene(HoverToolbarHelper.this, targetArray, widthArray, heightArray);
                    // The lists are compared element by element in order: views by equals and
                    // sizes as Integer values. Example: the same views with the same dp sizes
                    // return here without registering again, while a button growing from 48 to 56
                    // dp, or one more menu item, makes the lists differ.
                    if (HoverToolbarHelper.this.targets.equals(targetArray) && HoverToolbarHelper.this.widths.equals(widthArray) && HoverToolbarHelper.this.heights.equals(heightArray)) {
                        return;
                    }
                    Class<?> aClass = null;
                    try {
                        // The Scene class is needed as a parameter type for the reflective
                        // addHoverTargets lookup; if it cannot be loaded, the refresh is dropped
                        // and the targets already registered stay as they are.
                        aClass = Class.forName("com.vivo.widget.hover.base.Scene");
                    } catch (Exception ignored) {
                    }
                    if (aClass == null) {
                        return;
                    }
                    // Old targets under anchorView are removed before the new set is added.
                    // clearTargets also empties the three cached lists, which are refilled
                    // straight after.
                    HoverToolbarHelper.this.clearTargets();
                    VCollectionUtils.clearAndAddAll(HoverToolbarHelper.this.targets, targetArray);
                    VCollectionUtils.clearAndAddAll(HoverToolbarHelper.this.widths, widthArray);
                    VCollectionUtils.clearAndAddAll(HoverToolbarHelper.this.heights, heightArray);
                    VReflectionUtils.invokeMethod(HoverToolbarHelper.this.hoverManager,
                            "addHoverTargets", new Class[]{List.class, View.class, aClass, List.class, List.class, int.class}, new Object[]{targetArray, HoverToolbarHelper.this.anchorView, scene, widthArray, heightArray, Integer.valueOf(8)});
                    // After adding, all target positions are recomputed, and then the pointer is
                    // reset with false.
                    VReflectionUtils.invokeMethod(HoverToolbarHelper.this.hoverManager,
                            "updateAllTargetsPosition", new Class[0], new Object[0]);
                    VReflectionUtils.invokeMethod(HoverToolbarHelper.this.hoverManager,
                            "resetPointer", new Class[]{boolean.class}, new Object[]{false});
                }
            }
        };
        this.toolbar = toolbar;
    }

    /**
     * <p>绑定内部 Toolbar 与 ToolbarDelegate，并以 VToolbar 作为 hover 目标的父 View</p>
     *
     * @param internalToolbar {@link VToolbarInternal} 实例
     * @param toolbarDelegate {@link ToolbarDelegate} 实例
     */
    public final void bindToolbars(@NonNull VToolbarInternal internalToolbar, @NonNull ToolbarDelegate toolbarDelegate) {
        this.internalToolbar = internalToolbar;
        this.toolbarDelegate = toolbarDelegate;
        VToolbar toolbar = this.toolbar;
        ViewGroup viewGroup = (ViewGroup) toolbar.getRootView();
        // The VToolbar itself becomes the parent view passed to addHoverTargets and
        // clearTargetsByParent.
        this.anchorView = toolbar;
    }

    /**
     * <p>延迟刷新 hover 目标</p>
     */
    public final void scheduleRefresh() {
        // The service lookup is tried on every call until it succeeds, so a call made before the
        // DecorView tag exists just returns, and a later call can still register targets.
        this.bindDecorTag();
        if (!this.isHoverAvailable()) {
            return;
        }
        if (this.hoverManager == null) {
            return;
        }
        Handler handler = this.handler;
        Message message = handler.obtainMessage(255);
        if (message != null) {
            // Removing pending 255 messages before posting makes repeated calls within 100 ms
            // collapse into one refresh, timed from the last call.
            handler.removeMessages(message.what);
            handler.sendMessageDelayed(message, SCENE_DETECT_DELAY);
        }
    }

    /**
     * <p>从 Activity 的 DecorView 的 tag 中取得 hover 浮动服务</p>
     */
    public final void bindDecorTag() {
        // Once found, the service is cached and not looked up again.
        if (this.hoverManager != null) {
            return;
        }
        if (!this.isHoverAvailable()) {
            return;
        }
        Context context = this.toolbar.getContext();
        Activity activityFromContext = VViewUtils.getActivityFromContext(context);
        if (activityFromContext == null) {
            return;
        }
        Window window = activityFromContext.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // The id is static and shared by all instances, and it is resolved by name only while it
        // is still 0, so a name that is not found is looked up again on later calls.
        if (HoverToolbarHelper.shadowColorId == 0) {
            HoverToolbarHelper.shadowColorId = VResUtils.getIdentifier(context, "vigour_shadow_light_background", "color", context.getPackageName());
        }
        // If this yields null, hoverManager stays null and scheduleRefresh returns early.
        this.hoverManager = VViewUtils.getTag(decorView, HoverToolbarHelper.shadowColorId);
    }

    /**
     * <p>清除 VToolbar 的 hover 目标</p>
     */
    public final void clearTargets() {
        if (this.hoverManager == null) {
            return;
        }
        this.targets.clear();
        this.heights.clear();
        this.widths.clear();
        VReflectionUtils.invokeMethod(this.hoverManager, "clearTargetsByParent",
                new Class[]{View.class}, new Object[]{this.anchorView});
    }

    /**
     * <p>收集 Toolbar 中的 hover 目标并创建 hover 场景</p>
     *
     * @param helper    HoverToolbarHelper 实例
     * @param targetOut 输出的浮动目标
     * @param widthOut  输出的目标宽度
     * @param heightOut 输出的目标高度
     * @return hover 场景实例
     */
    static Object buildScene(HoverToolbarHelper helper, ArrayList targetOut, ArrayList widthOut, ArrayList heightOut) {
        // Views are collected in a fixed order: multi-nav button, nav button, logo, custom title
        // layout, each menu child, then the delegate's primary and secondary views. Null views are
        // skipped in collectViews.
        if (helper.internalToolbar != null) {
            HoverToolbarHelper.collectViews(helper.internalToolbar.getMultiNavButtonView(), targetOut, widthOut, heightOut);
            HoverToolbarHelper.collectViews(helper.internalToolbar.getNavButtonView(), targetOut, widthOut, heightOut);
            HoverToolbarHelper.collectViews(helper.internalToolbar.getLogoView(), targetOut, widthOut, heightOut);
            HoverToolbarHelper.collectViews(helper.internalToolbar.getCustomTitleLayout(), targetOut, widthOut, heightOut);
            // The menu layout must be non-null here, since its child count is read directly.
            ViewGroup menuLayout = helper.internalToolbar.getMenuLayout();
            int childCount = menuLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = menuLayout.getChildAt(i);
                HoverToolbarHelper.collectViews(childAt, targetOut, widthOut, heightOut);
            }
        }
        ToolbarDelegate toolbarDelegate = helper.toolbarDelegate;
        if (toolbarDelegate != null) {
            HoverToolbarHelper.collectViews(toolbarDelegate.getPrimaryView(), targetOut, widthOut, heightOut);
            HoverToolbarHelper.collectViews(helper.toolbarDelegate.getSecondaryView(), targetOut, widthOut, heightOut);
        }
        // A new SegmentScene is created by reflection on every build, including builds that are
        // then dropped as unchanged.
        return VReflectionUtils.newInstance("com.vivo.widget.hover.scene.SegmentScene", new Class[0], new Object[0]);
    }

    /**
     * <p>将 View 加入 hover 目标；实现了 {@link HoverTargetProvider} 的 View 自行提供目标</p>
     *
     * @param view       目标 View
     * @param arrayList  浮动目标
     * @param arrayList2 目标宽度
     * @param arrayList3 目标高度
     */
    private static void collectViews(View view, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        if (view == null) {
            return;
        }
        // A HoverTargetProvider supplies its own targets and sizes, which are appended in its
        // order; the view itself is then not added and its pointer icon is left alone.
        if (view instanceof HoverTargetProvider) {
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            ArrayList arrayList6 = new ArrayList();
            ((HoverTargetProvider) view).collectHoverTargets(view, arrayList4, arrayList5, arrayList6);
            VCollectionUtils.addAll(arrayList, arrayList4);
            VCollectionUtils.addAll(arrayList2, arrayList5);
            VCollectionUtils.addAll(arrayList3, arrayList6);
            return;
        }
        // Plain views get the system pointer icon of type 1000 (PointerIcon.TYPE_ARROW).
        view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), 1000));
        arrayList.add(view);
        // Sizes come from the last measure pass, converted from px to dp, so an unmeasured view
        // gives 0 by 0. A plain view adds exactly one entry to each list, which keeps the three
        // lists index-aligned.
        arrayList2.add(Integer.valueOf(VResUtils.px2Dp(view.getContext(), view.getMeasuredWidth())));
        arrayList3.add(Integer.valueOf(VResUtils.px2Dp(view.getContext(), view.getMeasuredHeight())));
    }

    /**
     * <p>判断 hover 是否可用</p>
     */
    private boolean isHoverAvailable() {
        // Hover needs a responsive state whose deviceGrid is 2, the enabled flag, and a toolbar
        // attached to a window. internalToolbar must already be set by bindToolbars, or this
        // throws NullPointerException.
        ResponsiveState responsiveState = this.internalToolbar.mResponsiveState;
        return responsiveState != null && responsiveState.deviceGrid == 2
                && this.hoverEnabled && this.toolbar.isAttachedToWindow();
    }
}
