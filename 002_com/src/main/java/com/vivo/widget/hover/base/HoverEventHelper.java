/*
 * Keeps a map from host views to lists of TargetView wrappers, plus a separate flat list of
 * TargetView objects, and drives hover-effect position updates over them. attachDecor must be
 * called first: it stores the decor group, registers the global layout listener and installs the
 * callback. After that, layout passes schedule a debounced recompute of every entry, and explicit
 * update calls recompute a single host. The add methods insert a host only when it is absent, and
 * the replace methods overwrite a host only when it is already present. Every position pass ends
 * by calling onPositionUpdated and then onTargetsUpdated, which subclasses use to react.
 */
package com.vivo.widget.hover.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewTreeObserver;

import com.vivo.widget.hover.scene.SegmentScene;
import com.vivo.widget.hover.view.MultiShadowView;
import com.vivo.widget.hover.view.TargetView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import titleutil.TitleViewHelper;
import viewcheck.ViewTypeChecker;
import hovercallback.HoverCallbackHolder;
import hoverutil.HoverLogger;
import hoverutil.HoverTargetUtils;

/**
 * Abstract base that owns the shared target state; subclasses implement the hooks declared at the
 * end, and onPositionUpdated runs after every position pass.
 */
public abstract class HoverEventHelper {
    protected Context context;
    protected ViewGroup decorGroup;
    protected MultiShadowView shadowView;
    protected HoverCallback callback;
    /**
     * Keys are host views, either a single view or a group whose children were wrapped; values are
     * Lists of TargetView. Raw types mean every read casts. The map rejects null keys and values,
     * so each lookup method checks its view for null before using it.
     */
    protected final ConcurrentHashMap targetMap;
    /**
     * Flat list filled by resetTargets and independent of targetMap; the coefficient setters and
     * resetTargets act only on this list, never on the map entries.
     */
    protected final ArrayList targets;
    protected ViewGroupOverlay overlay;
    protected TargetView target;
    protected TargetView secondaryTarget;
    protected TargetView tertiaryTarget;
    /**
     * Pixel value of 36 dp, used as both the width and the height of every target created by the
     * title, toolbar and navigation registrations.
     */
    private int defaultWidth;
    /**
     * Pixel value of 8 dp, passed as the start gap for the same title, toolbar and navigation
     * targets.
     */
    private int defaultGap;
    protected int paddingStart;
    protected int paddingEnd;
    /**
     * Set to true in the constructor; unregisterLayoutListener checks it before detaching the
     * listener.
     */
    private final boolean registered;
    /**
     * Bound to the main looper, so positionTask always runs on the UI thread whatever thread
     * posted it.
     */
    private Handler mainHandler;
    private Runnable deferredTask;

    /**
     * Recomputes every registered entry in mode 2, with no view and no show flag.
     */
    private Runnable positionTask;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Builds the collections, handler, task and listener first, so they exist before attachDecor
     * registers the listener. context must be non-null here, because dpToPx reads its resources.
     */
    public HoverEventHelper(Context context, MultiShadowView shadowView) {
        this.targets = new ArrayList();
        this.targetMap = new ConcurrentHashMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.positionTask = new Runnable() {
            @Override
            public void run() {
                HoverLogger.debug("doComputePosition");
                updateTargets(null, 2, false);
            }
        };
        // Created here but registered only by attachDecor, and removed by
        // unregisterLayoutListener.
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                HoverLogger.debug("Global layout changed");
                // Debounce: recompute positions roughly one frame after the last layout pass.
                mainHandler.removeCallbacks(positionTask);
                // If three layout passes arrive 5 ms apart, each one removes the previous post, so
                // positionTask runs once, 17 ms after the third pass.
                mainHandler.postDelayed(positionTask, 17L);
            }
        };
        new Runnable() {
            @Override
            public void run() {
                HoverLogger.debug("doUpdateHoverEffectRegion");
                throw null;
            }
        };
        this.registered = true;
        this.context = context;
        this.shadowView = shadowView;
        // dpToPx is applied once, at construction. For example, density 2.75 gives 36 * 2.75 = 99
        // px here and 8 * 2.75 = 22 px for defaultGap; a later density change does not update
        // these fields.
        this.defaultWidth = dpToPx(36);
        this.defaultGap = dpToPx(8);
    }

    /**
     * Invoked from the callback listener installed by attachDecor. It recomputes only the entry
     * keyed by the parent that the current target reports. Nothing happens when target is null,
     * when the parent is not a key, or when its list is null; mode 1 with show set to true is then
     * used for that parent.
     */
    static void refreshParentTarget(final HoverEventHelper helper) {
        TargetView target = helper.target;
        if (target != null) {
            View parent = target.getParent();
            if (parent != null && helper.targetMap.containsKey(parent)) {
                List list = (List) helper.targetMap.get(parent);
                if (list != null) {
                    helper.updateTargets(parent, 1, true);
                }
            }
        }
    }

    // Mode 1 updates the targets registered under the given view; any other mode updates all targets.
    private void updateTargets(View view, int mode, boolean shouldShow) {
        // A local copy of the final field, handed unchanged to the utility calls.
        final ConcurrentHashMap targetMap = this.targetMap;
        switch (mode) {
            case 1:
                HoverTargetUtils.updatePositions(this.decorGroup, view, targetMap, shouldShow);
                break;
            // Mode 2, used by positionTask and updateAllTargetPositions, passes neither the view
            // nor shouldShow on.
            case 2:
                HoverTargetUtils.updateAllPositions(this.decorGroup, targetMap);
                break;
            default:
                HoverTargetUtils.updateAllPositions(this.decorGroup, targetMap);
                break;
        }
        // The hooks run only after the utility call returns, and onPositionUpdated runs before
        // onTargetsUpdated, so overrides see the map as the utility left it.
        this.onPositionUpdated();
        this.onTargetsUpdated();
    }

    /**
     * Rounds density times dp to the nearest pixel. With density 2.75, an input of 3 gives 8.25,
     * which rounds to 8, and an input of 36 gives 99. Negative inputs stay negative.
     */
    private int dpToPx(int dp) {
        return Math.round(this.context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Removes the host only when the matching type check passes and the host is registered. Unlike
     * removeTargets, it does not call clearTarget, so the wrapped views keep whatever state they
     * were left in.
     */
    public final void removeBbkTitleView(ViewGroup group2) {
        final boolean vivotitleView = ViewTypeChecker.isBbkTitleView(group2);
        final ConcurrentHashMap targetMap = this.targetMap;
        if (vivotitleView) {
            if (targetMap.containsKey(group2)) {
                targetMap.remove(group2);
                HoverLogger.debug("remove BbkTitleView = " + group2);
            }
        }
    }

    /**
     * Removes the host with no type check and without calling clearTarget on its targets; an
     * unknown key is ignored.
     */
    public final void removeTargetGroup(ViewGroup group2) {
        final ConcurrentHashMap targetMap = this.targetMap;
        if (targetMap.containsKey(group2)) {
            targetMap.remove(group2);
        }
    }

    /**
     * Same rule as removeBbkTitleView, but gated on the VToolbar type check. Targets are dropped
     * without clearTarget.
     */
    public final void removeVToolbar(ViewGroup group2) {
        final boolean vivotitleView = ViewTypeChecker.isVToolbar(group2);
        final ConcurrentHashMap targetMap = this.targetMap;
        if (vivotitleView) {
            if (targetMap.containsKey(group2)) {
                targetMap.remove(group2);
                HoverLogger.debug("remove removeVToolBar = " + group2);
            }
        }
    }

    /**
     * An empty hook that subclasses may override; nothing in this class calls it.
     */
    public void onDarkModeChanged(boolean darkMode) {}

    /**
     * Calls shadowView directly, without the null check used by setShadowAlpha, so the constructor
     * must have received a non-null shadow view.
     */
    public final void setBackgroundColor(int color) {
        this.shadowView.setBackgroundColor(color);
    }

    /**
     * Must run before any position update, because updateTargets hands decorGroup to the
     * utilities. A null group stores null and skips all registration.
     */
    public final void attachDecor(ViewGroup group) {
        this.decorGroup = group;
        if (group != null) {
            this.decorGroup.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            this.overlay = this.decorGroup.getOverlay();
            this.shadowView.setDecor(this.decorGroup);
            (this.callback = new HoverCallbackHolder()).listener = new HoverCallback.Listener() {
                @Override
                public final void onCallback() {
                    HoverEventHelper.refreshParentTarget(HoverEventHelper.this);
                    HoverEventHelper.this.onTargetsUpdated();
                }
            };
        }
    }

    public final void setMargins(int leftPx, int topPx) {
        this.dpToPx(leftPx);
        this.dpToPx(topPx);
    }

    public final void setRadius(int radiusPx) {
        this.dpToPx(radiusPx);
    }

    public final void setInsets(int insetLeftPx, int insetTopPx, int insetRightPx, int insetBottomPx) {
        this.dpToPx(insetLeftPx);
        this.dpToPx(insetTopPx);
        this.dpToPx(insetRightPx);
        this.dpToPx(insetBottomPx);
    }

    public final void setElevation(int elevationInPx) {
        this.dpToPx(elevationInPx);
    }

    /**
     * Restores each old target's view to the alpha and translation recorded in its TargetView,
     * then empties the list, then wraps the new views in order. A null or empty viewList therefore
     * leaves the list empty after restoring the old views.
     */
    public final void resetTargets(List<View> viewList) {
        final ArrayList targets = this.targets;
        final Iterator iterator = targets.iterator();
        while (iterator.hasNext()) {
            final TargetView target = (TargetView) iterator.next();
            final View targetView = target.getTargetView();
            // getTargetView must return a non-null view here, because its setters are called
            // without a check.
            targetView.setAlpha(target.getOriginAlpha());
            targetView.setTranslationX(target.getOriginTranslationX());
            targetView.setTranslationY(target.getOriginTranslationY());
        }
        targets.clear();
        if (viewList != null) {
            if (viewList.isEmpty() != true) {
                for (View view : viewList) {
                    targets.add(new TargetView(view));
                }
                final int length2 = targets.size();
                HoverLogger.debug("add target size = " + length2);
            }
        }
    }

    /**
     * Passes all four values to the shadow view unchanged; a null shadow view makes the call do
     * nothing.
     */
    public final void setShadowAlpha(float startAlpha, final float p2, final float p3, final float p4) {
        final AbstractConnection shadowView = this.shadowView;
        if (shadowView != null) {
            shadowView.setAlpha(startAlpha, p2, p3, p4);
        }
    }

    /**
     * Applies the four alpha values to every target registered under view. An unknown key, a null
     * list or an empty list does nothing.
     */
    public final void setTargetAlpha(final View view, final float startAlpha, final float p2, final float p3, final float p4) {
        List list = (List) this.targetMap.get(view);
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                TargetView targetView = (TargetView) iterator.next();
                targetView.setHoverViewAlpha(startAlpha, p2, p3, p4);
            }
        }
    }

    /**
     * Only strictly positive values are applied; zero or a negative value keeps the current
     * coefficient. For example, (0, 1.5, 0, 0) changes only the Y coefficient of the flat-list
     * targets and leaves the shadow view untouched. shadowView is used here without a null check.
     */
    public final void setMoveCoefficients(final float targetCoeffX, final float targetCoeffY, final float shadowCoeffX, final float shadowCoeffY) {
        final AbstractConnection shadowView = this.shadowView;
        if (shadowCoeffX > 0.0f) {
            shadowView.setMoveCoefficientX(shadowCoeffX);
        }
        if (shadowCoeffY > 0.0f) {
            shadowView.setMoveCoefficientY(shadowCoeffY);
        }
        final ArrayList targets = this.targets;
        if (targetCoeffX > 0.0f) {
            for (TargetView targetView : (ArrayList<TargetView>) targets) {
                targetView.setMoveCoefficientX(targetCoeffX);
            }
        }
        if (targetCoeffY > 0.0f) {
            for (TargetView targetView : (ArrayList<TargetView>) targets) {
                targetView.setMoveCoefficientY(targetCoeffY);
            }
        }
    }

    public final void setDimensions(int widthPx, int heightPx) {
        this.dpToPx(widthPx);
        this.dpToPx(heightPx);
    }

    /**
     * Pairs targets and coefficients by index, up to the shorter length, and uses the same value
     * for X and Y. With 3 targets and 5 values, only values 0 to 2 are used; with 5 targets and 3
     * values, targets 3 and 4 keep their coefficients. A null array throws.
     */
    public final void setMoveCoefficientsBatch(final float[] coefficients) {
        final ArrayList targets = this.targets;
        final int min = Math.min(targets.size(), coefficients.length);
        for (int i = 0; i < min; ++i) {
            ((TargetView)targets.get(i)).setMoveCoefficientX(coefficients[i]);
            ((TargetView)targets.get(i)).setMoveCoefficientY(coefficients[i]);
        }
    }

    /**
     * Sets the same X coefficient on every target in the flat list; map entries are not affected.
     */
    public final void setAllMoveCoefficientX(final float coefficient) {
        Iterator iterator = this.targets.iterator();
        while (iterator.hasNext()) {
            ((TargetView)iterator.next()).setMoveCoefficientX(coefficient);
        }
    }

    /**
     * Sets the same Y coefficient on every target in the flat list; map entries are not affected.
     */
    public final void setAllMoveCoefficientY(final float coefficient) {
        Iterator iterator = this.targets.iterator();
        while (iterator.hasNext()) {
            ((TargetView)iterator.next()).setMoveCoefficientY(coefficient);
        }
    }

    /**
     * Sets the same scale coefficient on every target in the flat list.
     */
    public final void setAllScaleCoefficient(final float scaleCoeff) {
        Iterator iterator = this.targets.iterator();
        while (iterator.hasNext()) {
            ((TargetView)iterator.next()).setScaleCoefficient(scaleCoeff);
        }
    }

    /**
     * Same index pairing as setMoveCoefficientsBatch: only the first min(targets, values) targets
     * change.
     */
    public final void setScaleCoefficients(final float[] coefficients) {
        final ArrayList targets = this.targets;
        final int min = Math.min(targets.size(), coefficients.length);
        for (int i = 0; i < min; ++i) {
            ((TargetView)targets.get(i)).setScaleCoefficient(coefficients[i]);
        }
    }

    /**
     * attachDecor overwrites this field, so a callback set before attachDecor is replaced.
     */
    public final void setCallback(final HoverCallback callback) {
        this.callback = callback;
    }

    /**
     * Gives every target under the host the same size, with both arguments passed through dpToPx.
     * For example, 24 at density 3 gives 72 px. An unknown host or a null list returns silently.
     */
    public final void setTargetSize(final View group, final int widthPx, final int heightPx) {
        final ConcurrentHashMap targetMap = this.targetMap;
        if (!targetMap.containsKey(group)) {
            return;
        }
        final List list = (List)targetMap.get(group);
        if (list == null) {
            return;
        }
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final TargetView targetView = (TargetView)iterator.next();
            targetView.setWidth(this.dpToPx(widthPx));
            targetView.setHeight(this.dpToPx(heightPx));
        }
    }

    /**
     * Values from list become widths and values from widthList become heights, matched to the
     * registered targets by index. Null or empty inputs and an unknown host return silently. If
     * both lists do not have exactly as many elements as the host has targets, it throws before
     * any target changes: 3 targets with lists of size 3 and 2 throws. A null Integer element
     * throws when it is unboxed.
     */
    public final void setTargetSizes(final View group, final List<Integer> list, final List<Integer> widthList) {
        if (group != null && list != null && !list.isEmpty() && widthList != null && !widthList.isEmpty()) {
            final ConcurrentHashMap targetMap = this.targetMap;
            if (targetMap.containsKey(group)) {
                List targetViewList = (List)targetMap.get(group);
                if (targetViewList != null && !targetViewList.isEmpty()) {
                    final int size = targetViewList.size();
                    if (list.size() != widthList.size() || list.size() != size) {
                        throw new IllegalArgumentException("the size of width must equals to the size of height");
                    }
                    for (int i = 0; i < size; ++i) {
                        final TargetView targetView = (TargetView)targetViewList.get(i);
                        if (targetView != null) {
                            targetView.setWidth(this.dpToPx((int)list.get(i)));
                            targetView.setHeight(this.dpToPx((int)widthList.get(i)));
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Passes the flag on; a null shadow view makes the call do nothing.
     */
    public final void enableDarkMode(final boolean enable) {
        final AbstractConnection shadowView = this.shadowView;
        if (shadowView != null) {
            shadowView.setUseDarkMode(enable);
        }
    }

    /**
     * Passes the flag on; a null shadow view makes the call do nothing.
     */
    public final void enableLightMode(final boolean enable) {
        final AbstractConnection shadowView = this.shadowView;
        if (shadowView != null) {
            shadowView.setUseLightMode(enable);
        }
    }

    /**
     * The public entry to the same full pass that positionTask runs, but without the debounce; it
     * runs on the caller's thread.
     */
    public final void updateAllTargetPositions() {
        HoverLogger.debug("update all target's position");
        this.updateTargets(null, 2, false);
    }

    /**
     * The sync step runs before the position pass, so the pass sees the map after the sync has
     * changed it.
     */
    public final void updateGroupTargets(ViewGroup group) {
        HoverTargetUtils.syncGroupTargets(group, this.targetMap);
        this.updateTargets(group, 1, true);
    }

    /**
     * Copies the host view's own translation into the origin values of every target registered
     * under it, so each target gets the host's offset, not its child's. A null or empty list logs
     * a debug message and returns. A null view or an unknown host logs an error.
     */
    public final void updateOriginTranslation(View view) {
        if (view != null) {
            final ConcurrentHashMap targetMap = this.targetMap;
            if (targetMap.containsKey(view)) {
                HoverLogger.debug("updateTargetOriginTranslation update target origin translationX = " + view);
                List list = (List)targetMap.get(view);
                if (list != null) {
                    if (list.isEmpty() != true) {
                        final Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            final TargetView targetView = (TargetView)iterator.next();
                            targetView.setOriginTranslationX(view.getTranslationX());
                            targetView.setOriginTranslationY(view.getTranslationY());
                            HoverLogger.debug(targetView.getTargetView() + "updateTargetOriginTranslation shouldn't show, reset position!");
                        }
                        return;
                    }
                }
                HoverLogger.debug("updateTargetOriginTranslation The collection of " + targetMap + " is empty!");
                return;
            }
        }
        HoverLogger.error("updateTargetOriginTranslation update targets origin transX failed, illegal params!");
    }

    /**
     * Works only on a host that is already registered. It rebuilds the list from the group's
     * current children, skipping null children, and the put discards the old list without calling
     * clearTarget on it. Each new target uses the group as its host.
     */
    public final void replaceGroupTargets(final ViewGroup group, final Scene scene, final int widthPx, final int heightPx, final int startGapPx) {
        if (group != null && scene != null) {
            final ConcurrentHashMap targetMap = this.targetMap;
            if (targetMap.containsKey(group)) {
                final ArrayList list = new ArrayList();
                for (int i = 0; i < group.getChildCount(); ++i) {
                    final View child;
                    if ((child = group.getChildAt(i)) != null) {
                        list.add(new TargetView(child, this.dpToPx(widthPx), this.dpToPx(heightPx), this.dpToPx(startGapPx), scene, group));
                    }
                }
                targetMap.put(group, list);
                HoverLogger.debug("update targets = " + group + ", size = " + list.size());
                return;
            }
        }
        HoverLogger.error("update targets failed, illegal params!");
    }

    /**
     * Needs both the type check and an absent key. prepare runs first, then the children at index
     * 1 and index 2 are cast to ViewGroup and their children are wrapped, index 1 first.
     * getChildAt returns null for an index out of range, which the null checks skip, but a child
     * at those indexes that is not a ViewGroup throws ClassCastException. Every target shares one
     * SegmentScene and uses the default size and gap.
     */
    public final void addBbkTitleView(final ViewGroup group) {
        final boolean b = ViewTypeChecker.isBbkTitleView(group);
        final ConcurrentHashMap targetMap = this.targetMap;
        if (true == b && targetMap.containsKey(group) == false) {
            TitleViewHelper.prepare(group);
            final ArrayList list = new ArrayList();
            final ViewGroup viewGroup = (ViewGroup)group.getChildAt(1);
            final ViewGroup viewGroup2 = (ViewGroup)group.getChildAt(2);
            final SegmentScene scene = new SegmentScene();
            if (viewGroup != null) {
                for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    list.add(new TargetView(viewGroup.getChildAt(i), this.defaultWidth, this.defaultWidth, this.defaultGap, scene, group));
                }
            }
            if (viewGroup2 != null) {
                for (int j = 0; j < viewGroup2.getChildCount(); ++j) {
                    list.add(new TargetView(viewGroup2.getChildAt(j), this.defaultWidth, this.defaultWidth, this.defaultGap, scene, group));
                }
            }
            targetMap.put(group, list);
            HoverLogger.debug("add BbkTitleView = " + group + ", size = " + list.size());
            return;
        }
        // The type check is repeated only to build the log text, so the message shows which
        // condition failed.
        HoverLogger.error("add BbkTitleView failed, illegal params, isBbkTitleView = " + ViewTypeChecker.isBbkTitleView(group) + ", containsKey = " + targetMap.containsKey(group));
    }

    /**
     * Replace counterpart of addTargetsWithSizes: the host must already be registered. Both lists
     * must have exactly childCount elements, so a group with 4 children needs two lists of 4. A
     * null child is skipped, but the loop index still selects its sizes, which keeps later
     * children aligned with their entries.
     */
    public final void replaceGroupTargetsWithSizes(final ViewGroup group, final Scene scene, final List<Integer> list, final List<Integer> list2, final int startGapPx) {
        if (group != null && scene != null && list != null && !list.isEmpty() && list2 != null && !list2.isEmpty()) {
            final ConcurrentHashMap targetMap = this.targetMap;
            if (targetMap.containsKey(group)) {
                final int childCount = group.getChildCount();
                if (list.size() != list2.size() || list.size() != childCount) {
                    throw new IllegalArgumentException("the size of width must equals to the size of height");
                }
                final ArrayList list5 = new ArrayList();
                for (int i = 0; i < childCount; ++i) {
                    final View child;
                    if ((child = group.getChildAt(i)) != null) {
                        list5.add(new TargetView(child, this.dpToPx((int)list.get(i)), this.dpToPx((int)list2.get(i)), this.dpToPx(startGapPx), scene, group));
                    }
                }
                targetMap.put(group, list5);
                HoverLogger.debug("update targets = " + group + ", size = " + list5.size());
                return;
            }
        }
        HoverLogger.error("update targets failed, illegal params!");
    }

    /**
     * Scans every direct child. The last child that passes the title-button check becomes the
     * single button target, and the last ViewGroup whose class name exactly equals the string is
     * the menu whose children are wrapped; a subclass of that class does not match. The button is
     * added before the menu items, and all of them share one SegmentScene.
     */
    public final void addNavigationTitle(final ViewGroup group) {
        final boolean b = ViewTypeChecker.isSideNavigation(group);
        final ConcurrentHashMap targetMap = this.targetMap;
        if (true == b && targetMap.containsKey(group) == false) {
            final ArrayList list = new ArrayList();
            final SegmentScene scene = new SegmentScene();
            View child = null;
            View child2 = null;
            for (int i = 0; i < group.getChildCount(); ++i) {
                final View child3 = group.getChildAt(i);
                if (ViewTypeChecker.isTitleButton(child3)) {
                    child2 = child3;
                }
                if (child3 instanceof ViewGroup
                        && "com.torviria.widget.sidenavigation.menu.VActionMenuViewLayout".equals(child3.getClass().getName())) {
                    child = child3;
                }
            }
            if (child2 != null) {
                list.add(new TargetView(child2, this.defaultWidth, this.defaultWidth, this.defaultGap, scene, group));
            }
            if (child != null) {
                final ViewGroup viewGroup = (ViewGroup)child;
                for (int j = 0; j < viewGroup.getChildCount(); ++j) {
                    list.add(new TargetView(viewGroup.getChildAt(j), this.defaultWidth, this.defaultWidth, this.defaultGap, scene, group));
                }
            }
            targetMap.put(group, list);
            HoverLogger.debug("add Navigation title = " + group + ", size = " + list.size());
            return;
        }
        final boolean vivotitleView = ViewTypeChecker.isSideNavigation(group);
        final boolean b2 = targetMap.containsKey(group);
        HoverLogger.error("add targets failed, params error, isVivoTitleView=" + vivotitleView + ", containsKey=" + b2);
    }

    /**
     * Recomputes only this host in mode 1 with show set to true; a null or unknown view just logs.
     */
    public final void updateTargetPosition(View view) {
        if (view != null) {
            if (this.targetMap.containsKey(view)) {
                HoverLogger.info("update target = " + view);
                this.updateTargets(view, 1, true);
                return;
            }
        }
        HoverLogger.error("update targets position failed, illegal params!");
    }

    /**
     * The view is both the target and the host key, so the entry is a one-element list. This is
     * the only registration that passes a start alpha to TargetView.
     */
    public final void addTarget(final View view, final Scene scene, final int widthPx, final int heightPx, final int startGapPx, final float startAlpha) {
        if (view != null && scene != null) {
            final ConcurrentHashMap targetMap = this.targetMap;
            if (targetMap.containsKey(view) == false) {
                final ArrayList list = new ArrayList();
                list.add(new TargetView(view, this.dpToPx(widthPx), this.dpToPx(heightPx), this.dpToPx(startGapPx), scene, view, startAlpha));
                targetMap.put(view, list);
                HoverLogger.debug("add target = " + view + ", scene = " + scene);
                return;
            }
        }
        HoverLogger.error("add targets failed, illegal params!");
    }

    public final void updateTargetPositionState(View view, boolean hide) {
        if (view != null) {
            if (this.targetMap.containsKey(view)) {
                HoverLogger.info("update targets position = " + view + ", hide = " + hide);
                // hide ^ true is the negation of hide, so hide set to true runs the pass with
                // shouldShow set to false.
                this.updateTargets(view, 1, hide ^ true);
                return;
            }
        }
        HoverLogger.error("update targets position failed, illegal params!");
    }

    /**
     * Takes a snapshot of the group's children at call time and skips null ones. Children added
     * later are not tracked until replaceGroupTargets or one of the group refresh calls runs.
     */
    public final void addTargets(final ViewGroup group, final Scene scene, final int widthPx, final int heightPx, final int startGapPx) {
        if (group != null && scene != null) {
            final ConcurrentHashMap targetMap = this.targetMap;
            if (targetMap.containsKey(group) == false) {
                final ArrayList list = new ArrayList();
                for (int i = 0; i < group.getChildCount(); ++i) {
                    final View child;
                    if ((child = group.getChildAt(i)) != null) {
                        list.add(new TargetView(child, this.dpToPx(widthPx), this.dpToPx(heightPx), this.dpToPx(startGapPx), scene, group));
                    }
                }
                targetMap.put(group, list);
                HoverLogger.debug("add targets = " + group + ", size = " + list.size() + ", scene = " + scene);
                return;
            }
        }
        HoverLogger.error("add targets failed, illegal params!");
    }

    /**
     * Same order as updateGroupTargets, but the map is adjusted by refreshGroupTargets before the
     * mode 1 pass.
     */
    public final void refreshGroup(ViewGroup group) {
        HoverTargetUtils.refreshGroupTargets(group, this.targetMap);
        this.updateTargets(group, 1, true);
    }

    /**
     * Insert counterpart of replaceGroupTargetsWithSizes. The size check throws before anything is
     * put, so a mismatch leaves the map unchanged.
     */
    public final void addTargetsWithSizes(final ViewGroup group, final Scene scene, final List<Integer> list, final List<Integer> list2, final int startGapPx) {
        if (group != null && scene != null && list != null && !list.isEmpty() && list2 != null && !list2.isEmpty()) {
            final ConcurrentHashMap targetMap = this.targetMap;
            if (!targetMap.containsKey(group)) {
                final int childCount = group.getChildCount();
                if (list.size() != list2.size() || list.size() != childCount) {
                    throw new IllegalArgumentException("the size of width must equals to the size of height");
                }
                final ArrayList list5 = new ArrayList();
                for (int i = 0; i < childCount; ++i) {
                    final View child;
                    if ((child = group.getChildAt(i)) != null) {
                        list5.add(new TargetView(child, this.dpToPx((int)list.get(i)), this.dpToPx((int)list2.get(i)), this.dpToPx(startGapPx), scene, group));
                    }
                }
                targetMap.put(group, list5);
                HoverLogger.debug("add targets = " + group + ", size = " + list5.size() + ", scene = " + scene);
                return;
            }
        }
        HoverLogger.error("add targets failed, illegal params!");
    }

    /**
     * Relayout runs before the mode 1 pass with show set to true.
     */
    public final void updateGroupLayout(ViewGroup group) {
        HoverTargetUtils.relayoutGroupTargets(group, this.targetMap);
        this.updateTargets(group, 1, true);
    }

    /**
     * The targets come from the caller's list, not from a group's children, and view is only the
     * host key. Null entries are skipped, but the logged size counts the input list, nulls
     * included.
     */
    public final void addTargetsForView(final List<View> list, final View view, final Scene scene, final int widthPx, final int heightPx, final int startGapPx) {
        if (list != null) {
            if (list.isEmpty() != true) {
                if (scene != null) {
                    if (view != null) {
                        final ConcurrentHashMap targetMap = this.targetMap;
                        if (targetMap.containsKey(view) == false) {
                            final ArrayList list2 = new ArrayList();
                            for (final View view2 : list) {
                                if (view2 == null) {
                                    continue;
                                }
                                list2.add(new TargetView(view2, this.dpToPx(widthPx), this.dpToPx(heightPx), this.dpToPx(startGapPx), scene, view));
                            }
                            targetMap.put(view, list2);
                            HoverLogger.debug("add targets = " + view + ", size = " + list.size() + ", scene = " + scene);
                            return;
                        }
                    }
                }
            }
        }
        HoverLogger.error("add targets failed, illegal params!");
    }

    /**
     * list2 supplies widths and list3 supplies heights, indexed like list. Both must have exactly
     * list.size() elements, null views included, so skipping a null view does not shift later
     * sizes.
     */
    public final void addTargetsWithSizeLists(final List<View> list, final View view, final Scene scene, final List<Integer> list2, final List<Integer> list3, final int startGapInPx) {
        if (list != null && !list.isEmpty() && view != null && scene != null && list2 != null && !list2.isEmpty()
                && list3 != null && !list3.isEmpty()) {
            final ConcurrentHashMap targetMap = this.targetMap;
            if (!targetMap.containsKey(view)) {
                final int size = list.size();
                if (list2.size() != list3.size() || list2.size() != size) {
                    throw new IllegalArgumentException("the size of width must equals to the size of height");
                }
                final ArrayList list6 = new ArrayList();
                for (int i = 0; i < list.size(); ++i) {
                    final View view2;
                    if ((view2 = list.get(i)) != null) {
                        list6.add(new TargetView(view2, this.dpToPx((int)list2.get(i)), this.dpToPx((int)list3.get(i)), this.dpToPx(startGapInPx), scene, view));
                    }
                }
                targetMap.put(view, list6);
                HoverLogger.debug("add targets = " + view + ", size = " + list.size() + ", scene = " + scene);
                return;
            }
        }
        HoverLogger.error("add targets failed, illegal params!");
    }

    /**
     * Same scan rules as addNavigationTitle: the last title button and the last exact-class menu
     * group win, and the button comes first. Only the class-name string and the gating type check
     * differ.
     */
    public final void addVToolbar(final ViewGroup group) {
        final boolean b = ViewTypeChecker.isVToolbar(group);
        final ConcurrentHashMap targetMap = this.targetMap;
        if (true == b && targetMap.containsKey(group) == false) {
            final ArrayList list = new ArrayList();
            final SegmentScene scene = new SegmentScene();
            View child = null;
            View child2 = null;
            for (int i = 0; i < group.getChildCount(); ++i) {
                final View child3 = group.getChildAt(i);
                if (ViewTypeChecker.isTitleButton(child3)) {
                    child2 = child3;
                }
                if (child3 instanceof ViewGroup
                        && "androidx.appcompat.widget.VActionMenuViewInternal".equals(child3.getClass().getName())) {
                    child = child3;
                }
            }
            if (child2 != null) {
                list.add(new TargetView(child2, this.defaultWidth, this.defaultWidth, this.defaultGap, scene, group));
            }
            if (child != null) {
                final ViewGroup viewGroup = (ViewGroup)child;
                for (int j = 0; j < viewGroup.getChildCount(); ++j) {
                    list.add(new TargetView(viewGroup.getChildAt(j), this.defaultWidth, this.defaultWidth, this.defaultGap, scene, group));
                }
            }
            targetMap.put(group, list);
            HoverLogger.debug("add VToolbar = " + group + ", size = " + list.size());
            return;
        }
        final boolean vivotitleView = ViewTypeChecker.isVToolbar(group);
        final boolean b2 = targetMap.containsKey(group);
        HoverLogger.error("add targets failed, illegal params, isVivoTitleView = " + vivotitleView + ", containsKey = " + b2);
    }

    /**
     * Same scan as addVToolbar, but the menu group is found with isMenuContainer instead of a
     * class-name match. The cast to ViewGroup assumes that check only accepts view groups.
     */
    public final void addVivoTitleView(final ViewGroup group) {
        final boolean b = ViewTypeChecker.isVivoTitleView(group);
        final ConcurrentHashMap targetMap = this.targetMap;
        if (true == b && targetMap.containsKey(group) == false) {
            final ArrayList list = new ArrayList();
            final SegmentScene scene = new SegmentScene();
            View child = null;
            View child2 = null;
            for (int i = 0; i < group.getChildCount(); ++i) {
                final View child3 = group.getChildAt(i);
                if (ViewTypeChecker.isTitleButton(child3)) {
                    child2 = child3;
                }
                if (ViewTypeChecker.isMenuContainer(child3)) {
                    child = child3;
                }
            }
            if (child2 != null) {
                list.add(new TargetView(child2, this.defaultWidth, this.defaultWidth, this.defaultGap, scene, group));
            }
            if (child != null) {
                final ViewGroup viewGroup = (ViewGroup)child;
                for (int j = 0; j < viewGroup.getChildCount(); ++j) {
                    list.add(new TargetView(viewGroup.getChildAt(j), this.defaultWidth, this.defaultWidth, this.defaultGap, scene, group));
                }
            }
            targetMap.put(group, list);
            HoverLogger.debug("add VivoTitleView = " + group + ", size = " + list.size());
            return;
        }
        final boolean vivotitleView = ViewTypeChecker.isVivoTitleView(group);
        final boolean b2 = targetMap.containsKey(group);
        HoverLogger.error("add targets failed, illegal params, isVivoTitleView = " + vivotitleView + ", containsKey = " + b2);
    }

    /**
     * Looks for the first direct child of group that passes the title-view check and registers
     * that child, not group, as the key. It returns true only when a new entry is stored. It
     * returns false for a null group, for no matching child, or for a child that is already
     * registered, and logs only the null case.
     */
    public final boolean addUserTitleView(final ViewGroup group) {
        if (group == null) {
            HoverLogger.error("add targets failed, illegal params!");
        }
        else {
            View child = null;
            ViewGroup target = null;
            Label_0035: {
                for (int i = 0; i < group.getChildCount(); ++i) {
                    child = group.getChildAt(i);
                    if (ViewTypeChecker.isVivoTitleView(child)) {
                        target = (ViewGroup)child;
                        break Label_0035;
                    }
                }
                // Reached only when the loop ends without a match; a match breaks out of the
                // labelled block before this reset.
                target = null;
            }
            if (target != null) {
                final ConcurrentHashMap targetMap = this.targetMap;
                if (targetMap.containsKey(target) != true) {
                    final ArrayList list = new ArrayList();
                    final SegmentScene scene = new SegmentScene();
                    child = null;
                    View child2 = null;
                    for (int j = 0; j < target.getChildCount(); ++j) {
                        final View child3 = target.getChildAt(j);
                        if (ViewTypeChecker.isTitleButton(child3)) {
                            child2 = child3;
                        }
                        if (ViewTypeChecker.isMenuContainer(child3)) {
                            child = child3;
                        }
                    }
                    if (child2 != null) {
                        list.add(new TargetView(child2, this.defaultWidth, this.defaultWidth, this.defaultGap, scene, target));
                    }
                    if (child != null) {
                        final ViewGroup viewGroup = (ViewGroup)child;
                        for (int k = 0; k < viewGroup.getChildCount(); ++k) {
                            list.add(new TargetView(viewGroup.getChildAt(k), this.defaultWidth, this.defaultWidth, this.defaultGap, scene, target));
                        }
                    }
                    targetMap.put(target, list);
                    HoverLogger.debug("addVivoTitleViewByUser = " + group + ", size = " + list.size());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty hook called after every position pass and by the callback listener; subclasses
     * override it to react.
     */
    public void onTargetsUpdated() {
    }

    /**
     * Passes the three flags, in order, to clearTarget for each target, then removes the host even
     * if its list was empty. A null view or an unknown host only logs.
     */
    public final void removeTargets(final View view, final boolean clearTransX, final boolean startGapPx, final boolean widthPx) {
        if (view != null) {
            final ConcurrentHashMap targetMap = this.targetMap;
            if (targetMap.containsKey(view)) {
                final List list = (List<TargetView>) targetMap.get(view);
                if (list != null && list.size() > 0) {
                    final Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ((TargetView)iterator.next()).clearTarget(clearTransX, startGapPx, widthPx);
                    }
                }
                targetMap.remove(view);
                HoverLogger.info("remove target = " + view);
                return;
            }
        }
        HoverLogger.error("remove targets failed, illegal params!");
    }

    /**
     * Detaches from the decor group stored now. If attachDecor was later called with another
     * group, a listener added to an earlier group stays attached.
     */
    public final void unregisterLayoutListener() {
        if (this.registered) {
            ViewGroup decorGroup = this.decorGroup;
            if (decorGroup != null) {
                decorGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            }
        }
    }

    /**
     * Applies the flag to every target under the host; an empty or null list and an unknown host
     * each log, at different levels.
     */
    public final void setTargetAnimForbidden(View view, boolean p1) {
        if (view != null) {
            ConcurrentHashMap map = this.targetMap;
            if (map.containsKey(view)) {
                HoverLogger.debug("forbidTargetAnim update target origin translationX = " + view);
                List targets = (List) map.get(view);
                if (targets != null && !targets.isEmpty()) {
                    Iterator iterator = targets.iterator();
                    while (iterator.hasNext()) {
                        Object targetsit = iterator.next();
                        ((TargetView) targetsit).setForbidAnim(p1);
                    }
                    return;
                }
                HoverLogger.info("forbidTargetAnim The collection of " + map + " is empty!");
                return;
            }
        }
        HoverLogger.error("forbidTargetAnim update targets origin transX failed, illegal params!");
    }

    /**
     * Called by updateTargets after each position pass, before onTargetsUpdated.
     */
    protected abstract void onPositionUpdated();

    public abstract void onOffsetChanged(final float p0, final float p1);

    public abstract void onScaleChanged(final float p0, final float p1);

    public abstract void onSizeChanged(final float p0, final float p1);

    public abstract void onAlphaChanged(final float p0, final float p1);

    public abstract void onHoverReset();

    public abstract void onAlphaRangeChanged(final float p0, final float p1, final float p2, final float p3);
}
