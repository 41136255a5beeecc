/*
 * Turns on a fling effect for a RecyclerView or NestedScrollView by reaching, through reflection,
 * the OverScroller each holds internally. It then calls a setFlingEffect(Context, boolean) method
 * that is looked up by name on OverScroller. enableFlingEffect first refreshes the cached Method
 * through initFlingMethod, then finds the scroller field, trying mScroller before mOverScroller,
 * and hands the scroller to applyFlingEffect. Failures are logged and reported as false rather
 * than thrown, and any other view type gives false.
 */
package app.scroll2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.sybenix.SybeNixLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class FlingEffectHelper {
    /**
     * Cached method handle. It stays null until a lookup succeeds, and a later failed lookup
     * leaves the earlier value in place.
     */
    private static Method flingMethod;

    public static boolean enableFlingEffect(Context context, View view) {
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView != null) {
                // Refreshes flingMethod before applyFlingEffect needs it.
                boolean initFlingMethod = initFlingMethod();
                Log.d("FlingEffectHelper", "initOverScrollerMethod: success=" + initFlingMethod);
                boolean success = false;
                try {
                    // RecyclerView keeps its scroller inside a private fling helper object, so the
                    // helper is fetched first and its own class is searched for the scroller
                    // field.
                    Field declaredField = RecyclerView.class.getDeclaredField("mViewFlinger");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(recyclerView);
                    Class flingerClass = obj.getClass();
                    Field declaredField2 = null;
                    // The scroller field name differs between library versions
                    try {
                        declaredField2 = flingerClass.getDeclaredField("mScroller");
                    } catch (NoSuchFieldException e) {
                        declaredField2 = flingerClass.getDeclaredField("mOverScroller");
                    }
                    declaredField2.setAccessible(true);
                    Object obj2 = declaredField2.get(obj);
                    if (obj2 instanceof OverScroller) {
                        success = applyFlingEffect(context, (OverScroller) obj2);
                    } else {
                        success = initFlingMethod;
                    }
                } catch (Exception e) {
                    // A missing field, a null helper object or any other reflection error ends
                    // here and leaves success false.
                    Log.e("FlingEffectHelper", "flinger exception : " + e);
                }
                Log.d("FlingEffectHelper", "hookOverScroller: success=" + success);
                return success;
            }
        } else if (view instanceof NestedScrollView) {
            NestedScrollView nestedScrollView = (NestedScrollView) view;
            if (nestedScrollView != null) {
                boolean initFlingMethod2 = initFlingMethod();
                try {
                    Field declaredField3 = null;
                    try {
                        // NestedScrollView holds its scroller directly, so no helper object is
                        // needed on this path.
                        declaredField3 = NestedScrollView.class.getDeclaredField("mScroller");
                    } catch (NoSuchFieldException e) {
                        declaredField3 = NestedScrollView.class.getDeclaredField("mOverScroller");
                    }
                    declaredField3.setAccessible(true);
                    Object obj3 = declaredField3.get(nestedScrollView);
                    if (obj3 instanceof OverScroller) {
                        initFlingMethod2 = applyFlingEffect(context, (OverScroller) obj3);
                    }
                    return initFlingMethod2;
                } catch (Exception e2) {
                    SybeNixLog.error("FlingEffectHelper", "nestedScrollView exception : " + e2.getMessage());
                }
            }
        }
        // Views of any other type, and exceptions on the NestedScrollView path, end here as false.
        return false;
    }

    /**
     * Always passes true, so this path only ever enables the effect. A null scroller, a null
     * handle or a call that throws gives false.
     */
    private static boolean applyFlingEffect(Context context, OverScroller overScroller) {
        if (overScroller == null) {
            return false;
        }
        boolean applied = false;
        if (flingMethod != null) {
            try {
                flingMethod.invoke(overScroller, context, true);
                applied = true;
                return true;
            } catch (Exception e) {
                Log.e("FlingEffectHelper", "setSpringEffect e: " + e);
            }
        }
        return applied;
    }

    private static boolean initFlingMethod() {
        try {
            // Looks the method up by name on the platform OverScroller. If this platform has no
            // such method, the exception is logged and false is returned.
            flingMethod = Class.forName("android.widget.OverScroller").getMethod("setFlingEffect", Context.class, Boolean.TYPE);
            return true;
        } catch (Exception e) {
            Log.e("FlingEffectHelper", "initMethod fail e: " + e.getMessage());
            return false;
        }
    }
}
