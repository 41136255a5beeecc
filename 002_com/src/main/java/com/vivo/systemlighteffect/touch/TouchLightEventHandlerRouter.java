/*
 * Routes touch MotionEvents to one or more registered containers and drives each container's
 * TouchLightImpl state and strategy. On DOWN or POINTER_DOWN it hit-tests every live, visible
 * binding against that binding's source views. It then picks the first hit in EXCLUSIVE mode or
 * every hit in BROADCAST mode, and remembers the choice per pointer id in trackedContainers. Later
 * events for that pointer id go to the remembered bindings until UP, CANCEL or POINTER_UP ends
 * tracking. dispatchToCore copies each event into container-local coordinates and runs it through
 * exclusion-zone filtering, the pointer tracker and the strategy's phase changes.
 */
package com.vivo.systemlighteffect.touch;

import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.utils.SensorLogger;
import com.xiaomi.push.service.p_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lightconfig.RenderConfig;
import touchlight.LightEvent;
import touchlight.PointerTracker;
import touchlight.TouchLightImpl;
import touchlight.TouchLightStrategy;
import touchpointer.PointerRecord;

public final class TouchLightEventHandlerRouter {
    /**
     * ContainerBinding entries in list order; in EXCLUSIVE mode the first hit binding in this
     * order wins the pointer.
     */
    public final ArrayList bindings = new ArrayList<>();
    /**
     * Maps a boxed pointer id to the list of bindings that accepted that pointer's down;
     * continuation events are routed only through this map.
     */
    public final HashMap trackedContainers = new HashMap<>();
    /**
     * Public and mutable; it is read only inside handleDown, so a change affects later downs, not
     * pointers already being tracked.
     */
    public DispatchMode dispatchMode = DispatchMode.EXCLUSIVE;
    /**
     * Scratch buffers that both the hit test and dispatchToCore overwrite, so their contents are
     * valid only until the next location call. During hit testing containerLocation holds the
     * source view's location, not the container's.
     */
    public final int[] containerLocation = new int[2];
    public final int[] eventSourceLocation = new int[2];

    public enum DispatchMode {
        EXCLUSIVE,
        BROADCAST
    }

    /**
     * Holds the container, its sources and its event source weakly, so the router does not keep
     * views alive. The TouchLightImpl state is held strongly.
     */
    public static final class ContainerBinding {
        public final WeakReference container;
        public final TouchLightImpl state;
        public final ArrayList sources;
        public WeakReference eventSource;

        public ContainerBinding(View container, TouchLightImpl state, ArrayList sources, View eventSource) {
            this.container = new WeakReference<>(container);
            this.state = state;
            // Copies the given list into weak references and silently drops null entries, so
            // sources may end up shorter than the input.
            this.sources = new ArrayList<>();
            for (Object source : sources) {
                View v = (View) source;
                if (v != null) {
                    this.sources.add(new WeakReference<>(v));
                }
            }
            // A reference is created even for a null eventSource; get() then returns null and both
            // hit test and dispatch take the screen-coordinate path.
            this.eventSource = new WeakReference<>(eventSource);
        }
    }

    /**
     * All three arguments must be non-null; otherwise the returned router has no bindings, and
     * every down then finds no candidates and returns early.
     */
    public static TouchLightEventHandlerRouter create(View container, TouchLightImpl state, View eventSource) {
        TouchLightEventHandlerRouter router = new TouchLightEventHandlerRouter();
        if (container != null && state != null && eventSource != null) {
            ArrayList sources = new ArrayList<>();
            // The container is registered as its own only source, so its hit area is exactly its
            // own bounds.
            sources.add(container);
            router.bindings.add(new ContainerBinding(container, state, sources, eventSource));
            // With a single binding the sort has nothing to reorder; it keeps the list in
            // PriorityComparator order.
            router.bindings.sort(new PriorityComparator());
            p_2.f("[CoreRouter] register container=" + container.getClass().getSimpleName() + " eventSource=" + eventSource.getClass().getSimpleName() + " priority=0 sources=" + sources.size());
        }
        return router;
    }

    /**
     * Gate checks come first. While rendering is disabled or power save is on, events are dropped
     * before any tracking is added or removed.
     */
    public final void onTouchEvent(MotionEvent event) {
        if (event == null) {
            p_2.h("[TL-Dispatch] Router.onTouchEvent: event=null, return");
            return;
        }
        if (!RenderConfig.renderEnabled) {
            p_2.h("[TL-Dispatch] Router.onTouchEvent: configRenderDisabled, return");
            return;
        }
        if (RenderConfig.powerSaveMode) {
            p_2.h("[TL-Dispatch] Router.onTouchEvent: powerSaveMode, return");
            return;
        }
        int pointerId;
        int action = event.getActionMasked();
        int pointerIndex = event.getActionIndex();
        // For MOVE and CANCEL the action carries no pointer index, so the index is 0 and routing
        // follows the pointer at index 0.
        pointerId = event.getPointerId(pointerIndex);
        p_2.h("[TL-Dispatch] Router.onTouchEvent: action=" + actionToString(action) + ", pointerId=" + pointerId + ", bindings=" + bindings.size());
        // Only DOWN (0) and POINTER_DOWN (5) choose new bindings. Every other action, including
        // the default branch, is delivered only to bindings already tracked for this pointer id.
        switch (action) {
            case 0:
            case 5:
                handleDown(event, pointerIndex, pointerId);
                break;
            case 2:
            case 3:
            case 1:
            case 6:
                handleContinuation(event, action, pointerIndex, pointerId);
                break;
            default:
                handleContinuation(event, action, pointerIndex, pointerId);
                break;
        }
    }

    /**
     * Picks the bindings a new pointer lands on, delivers the down event to them and records them
     * for the pointer's later events. A binding is a candidate only if its container is still
     * reachable and visible and at least one visible source view contains the touch.
     */
    private void handleDown(MotionEvent event, int pointerIndex, int pointerId) {
        // Bindings are pruned with GcedBindingFilter before the pass; the loop below still checks
        // for cleared containers on its own.
        bindings.removeIf(new GcedBindingFilter());
        // Drops any earlier tracking for this id, so a reused pointer id never inherits bindings
        // from an older gesture, even when nothing is hit this time.
        trackedContainers.remove(Integer.valueOf(pointerId));
        ArrayList hitList = new ArrayList<>();
        ArrayList visibleBindings = new ArrayList<>();
        ArrayList allBindings = bindings;
        Iterator it = allBindings.iterator();
        while (true) {
            View container;
            if (!it.hasNext()) {
                break;
            }
            ContainerBinding binding = (ContainerBinding) it.next();
            container = (View) binding.container.get();
            if (container == null) {
                p_2.h("[TL-Dispatch] handleDown: container GC'd, skip binding");
            } else if (!isViewEffectivelyVisible(container)) {
                p_2.h("[TL-Dispatch] handleDown: container not visible, skip " + container.getClass().getSimpleName());
            } else {
                ArrayList sources = binding.sources;
                // If the weak event source has been cleared, the hit test below falls back to
                // screen coordinates for this binding.
                View eventSource = binding.eventSource != null ? (View) binding.eventSource.get() : null;
                boolean hasHit = false;
                int si = 0;
                int ssize = sources.size();
                // Hit-test the touch against every registered source view of this container
                while (true) {
                    if (si >= ssize) {
                        p_2.h("[TL-Dispatch] isTouchInAnySource: no source hit, return false");
                        break;
                    }
                    WeakReference sourceRef = (WeakReference) sources.get(si);
                    si++;
                    View sourceView = (View) sourceRef.get();
                    if (sourceView != null) {
                        boolean hit = false;
                        if (!isViewEffectivelyVisible(sourceView)) {
                            p_2.h("[TL-Dispatch] isTouchInView: not visible, return false " + sourceView.getClass().getSimpleName());
                        } else {
                            float touchX;
                            float touchY;
                            float viewLeft;
                            float viewTop;
                            float viewRight;
                            float viewBottom;
                            // Window path: the touch is converted from event-source-local to
                            // window coordinates. Example: event source at window (0,100) and
                            // touch (50,400) give (50,500). A source view at (20,300) sized
                            // 200x300 spans [20,300,220,600], so this is a hit.
                            boolean needsWindowConversion = eventSource != null;
                            if (needsWindowConversion) {
                                int[] offset = containerLocation;
                                sourceView.getLocationInWindow(offset);
                                eventSource.getLocationInWindow(eventSourceLocation);
                                touchX = event.getX(pointerIndex) + (float) eventSourceLocation[0];
                                touchY = event.getY(pointerIndex) + (float) eventSourceLocation[1];
                                viewLeft = (float) containerLocation[0];
                                viewTop = (float) containerLocation[1];
                                viewRight = viewLeft + (float) sourceView.getWidth();
                                viewBottom = viewTop + (float) sourceView.getHeight();
                            } else {
                                int[] offset = containerLocation;
                                sourceView.getLocationOnScreen(offset);
                                // Screen fallback: rawX minus x for the event gives the screen
                                // origin of the event's coordinate space, which all pointers
                                // share. Adding it to the indexed pointer's local x yields that
                                // pointer's screen x.
                                float rawOffsetX = event.getRawX() - event.getX();
                                float rawOffsetY = event.getRawY() - event.getY();
                                touchX = event.getX(pointerIndex) + rawOffsetX;
                                touchY = event.getY(pointerIndex) + rawOffsetY;
                                viewLeft = (float) containerLocation[0];
                                viewTop = (float) containerLocation[1];
                                viewRight = viewLeft + (float) sourceView.getWidth();
                                viewBottom = viewTop + (float) sourceView.getHeight();
                            }
                            // Edges are inclusive on all four sides. For a view at (0,0) sized
                            // 100x50, a touch at (100,50) still counts as a hit.
                            if (touchX >= viewLeft && touchX <= viewRight && touchY >= viewTop && touchY <= viewBottom) {
                                hit = true;
                            }
                            StringBuilder hitLogMsg = new StringBuilder();
                            hitLogMsg.append("[TL-HitTest] isTouchInView[").append(needsWindowConversion ? "window" : "screen(fallback)").append("]: ").append(sourceView.getClass().getSimpleName()).append(", pointerIndex=").append(pointerIndex).append(", touch=[").append(touchX).append(",").append(touchY).append("], viewRect=[").append(viewLeft).append(",").append(viewTop).append(",").append(viewRight).append(",").append(viewBottom).append("], size=").append(sourceView.getWidth()).append("x").append(sourceView.getHeight()).append(", hit=").append(hit);
                            String logMsg = hitLogMsg.toString();
                            if (p_2.a && p_2.f) {
                                SensorLogger.debug("TouchLight", logMsg);
                            }
                        }
                        // One hit source is enough; the remaining sources of this binding are not
                        // tested.
                        if (hit) {
                            hasHit = true;
                            break;
                        }
                    }
                }
                // visibleBindings holds only bindings that were hit, kept in bindings order.
                if (hasHit) {
                    visibleBindings.add(binding);
                } else {
                    p_2.h("[TL-Dispatch] handleDown: hitTest miss, skip " + container.getClass().getSimpleName());
                }
            }
        }
        if (visibleBindings.isEmpty()) {
            p_2.h("[TL-Dispatch] handleDown: no hit candidates, return");
            return;
        }
        // EXCLUSIVE delivers the down only to the first candidate. The other hit containers never
        // see this pointer at all.
        if (dispatchMode == DispatchMode.EXCLUSIVE) {
            ContainerBinding winner = (ContainerBinding) visibleBindings.get(0);
            View winnerContainer = (View) winner.container.get();
            // The weak reference is read again because it may be cleared between the hit-test pass
            // and this point.
            if (winnerContainer != null) {
                TouchLightImpl state = winner.state;
                View eventSource = winner.eventSource != null ? (View) winner.eventSource.get() : null;
                dispatchToCore(winnerContainer, state, event, eventSource);
                hitList.add(winner);
                p_2.f("[CoreRouter] EXCLUSIVE hit: " + winnerContainer.getClass().getSimpleName() + " pointerId=" + pointerId);
            } else {
                p_2.h("[TL-Dispatch] handleDown: EXCLUSIVE winner container GC'd, skip");
            }
        } else {
            Iterator it2 = visibleBindings.iterator();
            while (it2.hasNext()) {
                ContainerBinding binding = (ContainerBinding) it2.next();
                View container = (View) binding.container.get();
                if (container != null) {
                    TouchLightImpl state = binding.state;
                    View eventSource = binding.eventSource != null ? (View) binding.eventSource.get() : null;
                    dispatchToCore(container, state, event, eventSource);
                    hitList.add(binding);
                }
            }
            p_2.f("[CoreRouter] BROADCAST hit: " + hitList.size() + " containers, pointerId=" + pointerId);
        }
        // The map entry is created only when at least one container received the down. Otherwise
        // continuation events for this id return early in handleContinuation.
        if (!hitList.isEmpty()) {
            trackedContainers.put(pointerId, hitList);
        }
    }

    /**
     * Delivers non-down events to every binding recorded for the pointer id, skipping containers
     * that have since been collected. Tracking for that id ends after UP, CANCEL or POINTER_UP.
     */
    private void handleContinuation(MotionEvent event, int action, int pointerIndex, int pointerId) {
        List tracked = (List) trackedContainers.get(pointerId);
        if (tracked == null) {
            p_2.h("[TL-Dispatch] handleContinuation: no tracking for pointerId=" + pointerId + ", action=" + actionToString(action) + ", return");
            return;
        }
        p_2.h("[TL-Dispatch] handleContinuation: pointerId=" + pointerId + ", action=" + actionToString(action) + ", trackedContainers=" + tracked.size());
        Iterator it = tracked.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ContainerBinding binding = (ContainerBinding) it.next();
            View container = (View) binding.container.get();
            if (container != null) {
                TouchLightImpl state = binding.state;
                View eventSource = binding.eventSource != null ? (View) binding.eventSource.get() : null;
                dispatchToCore(container, state, event, eventSource);
            } else {
                p_2.h("[TL-Dispatch] handleContinuation: container GC'd, skip dispatch");
            }
        }
        // Removal happens after dispatch, so the ending event itself still reaches every tracked
        // container.
        boolean shouldRemove = false;
        switch (action) {
            case 1:
                shouldRemove = true;
                break;
            case 3:
                shouldRemove = true;
                break;
            case 6:
                shouldRemove = true;
                break;
        }
        if (shouldRemove) {
            trackedContainers.remove(Integer.valueOf(pointerId));
            p_2.h("[TL-Dispatch] handleContinuation: pointerId=" + pointerId + " tracking removed (action=" + actionToString(action) + ")");
        }
    }

    /**
     * Rebases the event into the container's coordinate space and runs it through the state's
     * exclusion zones, tracker and strategy. The order is: compute offset, copy, offset the copy,
     * dispatch, recycle.
     */
    public final void dispatchToCore(View container, TouchLightImpl state, MotionEvent event, View eventSource) {
        // Offset that translates event coordinates into the container's local space
        float dx, dy;
        // Window path example: event source at window (0,100) and container at (20,300) give
        // dx=-20 and dy=-200, so an event at (50,400) becomes local (30,200).
        if (eventSource != null) {
            container.getLocationInWindow(containerLocation);
            eventSource.getLocationInWindow(eventSourceLocation);
            dx = (float) (eventSourceLocation[0] - containerLocation[0]);
            dy = (float) (eventSourceLocation[1] - containerLocation[1]);
        } else {
            // Screen fallback example: raw (150,700) and event (50,400) put the event origin at
            // screen (100,300). A container at screen (120,500) gives dx=-20 and dy=-200, so the
            // local position is (30,200).
            container.getLocationOnScreen(containerLocation);
            dx = (event.getRawX() - event.getX()) - (float) containerLocation[0];
            dy = (event.getRawY() - event.getY()) - (float) containerLocation[1];
        }
        p_2.d("[TL-Coord] dispatchToCore[" + (eventSource != null ? "window" : "screen(fallback)") + "]: container=" + container.getClass().getSimpleName() + ", eventSource=" + (eventSource != null ? eventSource.getClass().getSimpleName() : "null") + ", containerLoc=[" + containerLocation[0] + "," + containerLocation[1] + "]" + (eventSource != null ? ", evSrcLoc=[" + eventSourceLocation[0] + "," + eventSourceLocation[1] + "]" : "") + ", rawPos=[" + event.getRawX() + "," + event.getRawY() + "], eventPos=[" + event.getX() + "," + event.getY() + "] -> localPos=[" + (event.getX() + dx) + "," + (event.getY() + dy) + "]");
        // The offset is applied to a copy, so the caller's event keeps its coordinates for the
        // next binding in a broadcast.
        MotionEvent localEvent = MotionEvent.obtain(event);
        localEvent.offsetLocation(dx, dy);
        // When the state is not attached, the event is skipped entirely, but the copy is still
        // recycled below.
        if (!state.attached) {
            p_2.h("[TL-Dispatch] Impl.onTouchEvent: not attached, return false");
        } else {
            int action = localEvent.getActionMasked();
            int actionIndex = localEvent.getActionIndex();
            // Pointers that started in or entered an exclusion zone are not forwarded to the strategy
            SparseBooleanArray ignoredPointers = state.ignoredPointers;
            PointerTracker tracker = state.tracker;
            TouchLightStrategy strategy = state.strategy;
            switch (action) {
                // A DOWN inside an exclusion zone is marked ignored and bypasses both the tracker
                // and the strategy, so no record exists for that pointer.
                case 0: {
                    int pointerId = localEvent.getPointerId(0);
                    if (state.isInExclusionZone(localEvent, 0)) {
                        ignoredPointers.put(pointerId, true);
                        p_2.h("[TL-Dispatch] Impl.internal: DOWN pointerId=" + pointerId + " in exclusion zone, skip strategy");
                    } else {
                        p_2.h("[TL-Dispatch] Impl.internal: DOWN pointerId=" + pointerId);
                        tracker.update(localEvent);
                        state.onPointerDown(localEvent.getX(0), localEvent.getY(0), pointerId);
                    }
                    break;
                }
                // An ignored pointer only has its flag removed. Otherwise the record is looked up
                // before tracker.update and, if present, passed to releasePointer.
                case 1: {
                    int pointerId = localEvent.getPointerId(0);
                    if (ignoredPointers.get(pointerId)) {
                        ignoredPointers.delete(pointerId);
                        p_2.h("[TL-Dispatch] Impl.internal: UP pointerId=" + pointerId + " was ignored, skip strategy");
                    } else {
                        PointerRecord record = (PointerRecord) tracker.records.get(pointerId);
                        tracker.update(localEvent);
                        if (record != null) {
                            strategy.releasePointer(Collections.unmodifiableMap(tracker.records), pointerId, record);
                        } else {
                            String msg = "[TL-Dispatch] Impl.internal: UP no record for pointerId=" + pointerId + ", skip strategy";
                            if (p_2.a && p_2.e) {
                                SensorLogger.warn("TouchLight", msg);
                            }
                        }
                        // UP ends the gesture, so every remaining ignore flag is cleared; this
                        // happens only on the non-ignored branch.
                        ignoredPointers.clear();
                    }
                    break;
                }
                // The tracker is updated once for all pointers, and then each pointer is handled
                // on its own. Each non-ignored pointer with a record dispatches a move LightEvent
                // carrying every record, so two active pointers produce two move events per
                // MotionEvent.
                case 2: {
                    tracker.update(localEvent);
                    int pointerCount = localEvent.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        int pointerId = localEvent.getPointerId(i);
                        if (ignoredPointers.get(pointerId)) {
                            p_2.h("[TL-Dispatch] Impl.internal: MOVE pointerId=" + pointerId + " ignored (exclusion zone), skip");
                        } else {
                            boolean inExclusionZone = state.isInExclusionZone(localEvent, i);
                            HashMap records = tracker.records;
                            // A pointer that slides into an exclusion zone is released once and
                            // then flagged, so its later moves take the ignored branch above.
                            if (inExclusionZone) {
                                p_2.h("[TL-Dispatch] Impl.internal: MOVE pointerId=" + pointerId + " entered exclusion zone, fade out");
                                PointerRecord record = (PointerRecord) records.get(pointerId);
                                if (record != null) {
                                    strategy.releasePointer(Collections.unmodifiableMap(records), pointerId, record);
                                }
                                ignoredPointers.put(pointerId, true);
                            } else {
                                PointerRecord record = (PointerRecord) records.get(pointerId);
                                if (record != null) {
                                    p_2.d("[TL-Coord] MOVE pointerId=" + pointerId + ", pos=[" + record.x + "," + record.y + "], slopExceeded=" + record.slopExceeded);
                                    Map pointers = Collections.unmodifiableMap(records);
                                    // Moves are dropped until a light exists; CANCEL below resets
                                    // lightCreated to false.
                                    if (!strategy.lightCreated) {
                                        p_2.h("[TL-Dispatch] Strategy.handlePointerMove: lightNotCreated, return");
                                    } else {
                                        int phase = strategy.phase;
                                        if (phase == 5) {
                                            p_2.h("[TL-Dispatch] Strategy.handlePointerMove: in FADE_OUT, skip move, return");
                                        } else {
                                            // Phase changes follow the record's slop flag. Past
                                            // slop, phase 2 or 3 moves to 4; within slop, phase 2
                                            // moves to 3. Any other phase is left as it is.
                                            if (record.slopExceeded) {
                                                if (phase == 2 || phase == 3) {
                                                    strategy.transitionTo(4);
                                                }
                                            } else if (phase == 2) {
                                                strategy.transitionTo(3);
                                            }
                                            if (pointers != null) {
                                                Collection values = pointers.values();
                                                strategy.dispatchEvent(new LightEvent(2, 0.0F, 0.0F, 0, values, null));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                // CANCEL sends a LightEvent with the reason string, then resets the phase to 1 and
                // clears lightCreated. Ignore flags are cleared whether or not a light existed.
                case 3: {
                    tracker.update(localEvent);
                    if (!strategy.lightCreated) {
                        p_2.h("[TL-Dispatch] Strategy.handleCancel: lightNotCreated, return");
                    } else {
                        if (p_2.a && p_2.c) {
                            SensorLogger.info("TouchLight", String.format("[TL-State] id:%d, INTERRUPTED, reason=%s", Integer.valueOf(0), "MotionEvent.CANCEL"));
                        }
                        strategy.dispatchEvent(new LightEvent(4, 0.0F, 0.0F, 0, null, "MotionEvent.CANCEL"));
                        strategy.phase = 1;
                        strategy.lightCreated = false;
                    }
                    ignoredPointers.clear();
                    break;
                }
                // Same as DOWN, but it uses the action index because the new pointer may sit at
                // any index.
                case 5: {
                    int pointerId = localEvent.getPointerId(actionIndex);
                    if (state.isInExclusionZone(localEvent, actionIndex)) {
                        ignoredPointers.put(pointerId, true);
                        p_2.h("[TL-Dispatch] Impl.internal: POINTER_DOWN pointerId=" + pointerId + " in exclusion zone, skip strategy");
                    } else {
                        p_2.h("[TL-Dispatch] Impl.internal: POINTER_DOWN pointerId=" + pointerId);
                        tracker.update(localEvent);
                        state.onPointerDown(localEvent.getX(actionIndex), localEvent.getY(actionIndex), pointerId);
                    }
                    break;
                }
                // Same as UP except that the ignore flags of other pointers are kept, since the
                // gesture continues.
                case 6: {
                    int pointerId = localEvent.getPointerId(actionIndex);
                    if (ignoredPointers.get(pointerId)) {
                        ignoredPointers.delete(pointerId);
                        p_2.h("[TL-Dispatch] Impl.internal: POINTER_UP pointerId=" + pointerId + " was ignored, skip strategy");
                    } else {
                        PointerRecord record = (PointerRecord) tracker.records.get(pointerId);
                        tracker.update(localEvent);
                        if (record != null) {
                            strategy.releasePointer(Collections.unmodifiableMap(tracker.records), pointerId, record);
                        } else {
                            String msg = "[TL-Dispatch] Impl.internal: POINTER_UP no record for pointerId=" + pointerId + ", skip strategy";
                            if (p_2.a && p_2.e) {
                                SensorLogger.warn("TouchLight", msg);
                            }
                        }
                    }
                    break;
                }
                // Other actions only update the tracker.
                default:
                    tracker.update(localEvent);
                    break;
            }
        }
        // The copy from MotionEvent.obtain is returned to the pool on every path, including when
        // the state is not attached.
        localEvent.recycle();
    }

    /**
     * True only when the view is attached and its own visibility flag is VISIBLE (0). Ancestors
     * are not checked, so a visible child of a hidden parent passes.
     */
    public static boolean isViewEffectivelyVisible(View view) {
        if (!view.isAttachedToWindow()) {
            p_2.h("[TL-Dispatch] isViewEffectivelyVisible: not attached, return false " + view.getClass().getSimpleName());
            return false;
        }
        if (view.getVisibility() != 0) {
            p_2.h("[TL-Dispatch] isViewEffectivelyVisible: visibility=" + view.getVisibility() + ", return false " + view.getClass().getSimpleName());
            return false;
        }
        return true;
    }

    public static String actionToString(int action) {
        switch (action) {
            case 0:
                return "DOWN";
            case 1:
                return "UP";
            case 2:
                return "MOVE";
            case 3:
                return "CANCEL";
            // Any unlisted action, 4 included, falls to the default, which appends the decimal
            // value after "0x". For example, 4 gives "0x4".
            case 4:
            default:
                return "0x" + action;
            case 5:
                return "POINTER_DOWN";
            case 6:
                return "POINTER_UP";
        }
    }
}
