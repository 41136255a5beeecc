/*
 * Turns a spring effect on or off for scrolling views through reflection. setSpringEffect picks a
 * route by view type. List, scroll and horizontal scroll views get a setSpringEffect(boolean)
 * method, looked up on the widget class and called on the view itself. RecyclerView and
 * NestedScrollView instead have their internal OverScroller found and passed to applySpringEffect,
 * which calls a setSpringEffect(Context, boolean) method looked up on OverScroller. Both routes
 * share the static springMethod, so each route reloads it before use, and safeSetSpringEffect
 * wraps the call for a tab layout under a lock with a busy flag.
 */
package app.scroll2;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.sybenix.SybeNixLog;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class SpringEffectHelper {
    /**
     * Shared by both routes and overwritten by each lookup. What it holds depends on the last view
     * type handled, so code must reload it before invoking it.
     */
    private static Method springMethod;
    /**
     * Set only while the lock is held. Because synchronized is re-entrant, it catches nested calls
     * made by the same thread during setSpringEffect, while other threads simply wait on the lock.
     */
    private static boolean processing = false;
    private static final Object lock = new Object();

    // Guards against re-entrant calls while an effect is being applied
    public static boolean safeSetSpringEffect(Context context, VTabLayoutInternal vtabLayout, boolean enable) {
        synchronized (lock) {
            boolean zSetSpringEffect = false;
            if (processing) {
                SybeNixLog.verbose("SpringEffectHelper", "SpringEffect is processing, skip duplicate call");
                // A nested call reports true without doing any work, so the outer call's result is
                // the one that counts.
                return true;
            }
            processing = true;
            try {
                try {
                    zSetSpringEffect = setSpringEffect(context, enable, vtabLayout);
                } catch (Exception e) {
                    SybeNixLog.error("SpringEffectHelper", "safeSetSpringEffect unexpected error: " + e.getMessage());
                }
                return zSetSpringEffect;
            } finally {
                // Cleared in finally so that a thrown error cannot leave every later call skipped.
                processing = false;
            }
        }
    }

    /**
     * Returns true for views of no handled type, since there is nothing to change. On the widget
     * route the result is false if either the lookup or the call fails. On the scroller routes it
     * is applySpringEffect's result, or false when the field holds no OverScroller or reflection
     * throws.
     */
    public static boolean setSpringEffect(Context context, boolean enable, View view) {
        boolean success = true;
        Field declaredField;
        if ((view instanceof AbsListView) || (view instanceof ScrollView) || (view instanceof HorizontalScrollView)) {
            try {
                if (view instanceof AbsListView) {
                    springMethod = Class.forName(AbsListView.class.getName()).getMethod("setSpringEffect", Boolean.TYPE);
                } else if (view instanceof ScrollView) {
                    springMethod = Class.forName(ScrollView.class.getName()).getMethod("setSpringEffect", Boolean.TYPE);
                } else if (view instanceof HorizontalScrollView) {
                    springMethod = Class.forName(HorizontalScrollView.class.getName()).getMethod("setSpringEffect", Boolean.TYPE);
                }
            } catch (Exception e) {
                SybeNixLog.error("SpringEffectHelper", "initMethod fail e: " + e.getMessage());
                success = false;
            }
            if (springMethod != null) {
                try {
                    springMethod.invoke(view, Boolean.valueOf(enable));
                    return success;
                } catch (Exception e2) {
                    SybeNixLog.error("SpringEffectHelper", "setSpringEffect e: " + e2.getMessage());
                    return false;
                }
            }
            return success;
        }
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView != null) {
                // Reloads the two-argument OverScroller method, because an earlier widget-route
                // call may have replaced springMethod with the one-argument widget method.
                initSpringMethod();
                try {
                    // The RecyclerView scroller sits inside its private fling helper, which is
                    // found first. The helper's scroller field is then tried as mScroller and,
                    // failing that, as mOverScroller.
                    Field declaredField2 = RecyclerView.class.getDeclaredField("mViewFlinger");
                    declaredField2.setAccessible(true);
                    Object obj = declaredField2.get(recyclerView);
                    Class flingerClass = obj.getClass();
                    // The scroller field name differs between library versions
                    try {
                        declaredField = flingerClass.getDeclaredField("mScroller");
                    } catch (NoSuchFieldException e) {
                        declaredField = flingerClass.getDeclaredField("mOverScroller");
                    }
                    declaredField.setAccessible(true);
                    Object obj2 = declaredField.get(obj);
                    if (obj2 instanceof OverScroller) {
                        return applySpringEffect(context, (OverScroller) obj2, enable);
                    }
                    return false;
                } catch (Exception e3) {
                    SybeNixLog.error("SpringEffectHelper", "flinger exception : " + e3.getMessage());
                }
            }
            return false;
        }
        if (view instanceof NestedScrollView) {
            NestedScrollView nestedScrollView = (NestedScrollView) view;
            if (nestedScrollView != null) {
                initSpringMethod();
                try {
                    Field declaredField4 = null;
                    try {
                        // NestedScrollView holds the scroller directly, so the field is read from
                        // the view itself.
                        declaredField4 = NestedScrollView.class.getDeclaredField("mScroller");
                    } catch (NoSuchFieldException e) {
                        declaredField4 = NestedScrollView.class.getDeclaredField("mOverScroller");
                    }
                    declaredField4.setAccessible(true);
                    Object obj3 = declaredField4.get(nestedScrollView);
                    if (obj3 instanceof OverScroller) {
                        return applySpringEffect(context, (OverScroller) obj3, enable);
                    }
                    return false;
                } catch (Exception e4) {
                    SybeNixLog.error("SpringEffectHelper", "nestedScrollView exception : " + e4.getMessage());
                }
            }
            return false;
        }
        // Views of any other type are left untouched and reported as success.
        return true;
    }

    private static boolean initSpringMethod() {
        try {
            // On failure, springMethod keeps its previous value. The boolean returned carries no
            // result.
            springMethod = Class.forName(OverScroller.class.getName()).getMethod("setSpringEffect", Context.class, Boolean.TYPE);
        } catch (Exception e) {
            SybeNixLog.error("SpringEffectHelper", "initMethod fail e: " + e);
        }
        return false;
    }

    /**
     * Public entry that relies on springMethod holding the two-argument OverScroller method, so it
     * must run after initSpringMethod, as setSpringEffect arranges. Otherwise a null handle gives
     * false, and a one-argument widget handle makes invoke throw, which is logged and also gives
     * false.
     */
    public static boolean applySpringEffect(Context context, OverScroller overScroller, boolean enable) {
        if (overScroller == null) {
            return false;
        }
        boolean applied = false;
        if (springMethod != null) {
            try {
                springMethod.invoke(overScroller, context, Boolean.valueOf(enable));
                return true;
            } catch (Exception e) {
                SybeNixLog.error("SpringEffectHelper", "setSpringEffect e: " + e);
            }
        }
        return applied;
    }
}
