/*
 * Keeps a concurrent map from layout ID to View and reassigns View.mContext by reflection. The
 * field is looked up on the first getValue of the Lazy, through ReflectiveFieldLookup code 0.
 * injectContext sets the field on the given view and, if that view is a ViewGroup, recurses into
 * each child, so the whole subtree ends up pointing at the activity.
 */
package com.vivo.space.apm.module;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmStatic;

/**
 * 按布局 ID 缓存 View，并可替换 View 的 mContext
 */
public final class ViewContextInjector {
    public static final  int  NONE               = 0;
    /**
     * get returns null for an ID with no entry; ConcurrentHashMap allows reads and removals from
     * any thread.
     */
    private static final ConcurrentHashMap<Integer, View> viewCache   = new ConcurrentHashMap<>();
    private static final Lazy contextField = LazyKt.lazy(new ReflectiveFieldLookup(0));

    public static View getCachedView(@LayoutRes int viewId) {
        return viewCache.get(viewId);
    }

    public static void removeCachedView(@LayoutRes int viewId) {
        viewCache.remove(viewId);
    }

    /**
     * 递归地把 view 及其所有子 View 的 mContext 设为 activity
     */
    @JvmStatic
    public static void injectContext(View view, FragmentActivity activity)
            throws IllegalAccessException {
        ((Field) contextField.getValue()).set(view, activity);
        ViewGroup v;
        if (view instanceof ViewGroup) {
            v = (ViewGroup) view;
        } else {
            v = null;
        }
        if (v == null) {
            return;
        }

        // The child count is read once before the loop; recursion goes as deep as the view tree.
        for (int i = 0, count = v.getChildCount(); i < count; ++i) {
            injectContext(v.getChildAt(i), activity);
        }
    }

}
