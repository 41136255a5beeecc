/*
 * Keeps process-wide maps from a key, such as a View or Window, to its animation and to an
 * ObjectHolder. obtain returns the key's holder, creating and registering one with the shared
 * removal listener on first use. It also records a weak reference to the key's Context in
 * ContextHolder when none is live. release stops and removes the key's animation, then clears and
 * removes its holder.
 */
package app.selnoto;

import animutil.ContextHolder;
import logging.DebugLog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import animation.BaseAnimation;
import animation.DefaultAnimation;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import spring.ObjectHolder;
import spring.RemovalListener;

public final class AnimatorCache {

    private static final ConcurrentHashMap<Object, BaseAnimation> animatorMap;
    private static final ConcurrentHashMap<Object, ObjectHolder> holderMap;
    private static final RemovalListener removalListener;

    static {
        animatorMap = new ConcurrentHashMap();
        holderMap = new ConcurrentHashMap();
        removalListener = new RemovalListener() {
            @Override
            public final void onRemoved(Object k, ObjectHolder v) {
                // ConcurrentHashMap.contains checks values, so the key is removed only while this
                // holder is still stored under some key.
                if(holderMap != null && holderMap.contains((Object) v)) {
                    holderMap.remove(k);
                }
            }
        };
    }

    public static void release( Object key) {
        BaseAnimation animator = (DefaultAnimation) animatorMap.get(key);
        if (animator != null) {
            animator.stopAll();
            animatorMap.remove(key);
        }

        ObjectHolder holder = holderMap.get(key);
        if (holder != null) {
            holder.clear();
            holderMap.remove(key);
        }
    }

    public static ObjectHolder obtain( Object key) {
        // ConcurrentHashMap rejects null keys, so a null key throws NullPointerException here.
        ObjectHolder holder = holderMap.get(key);
        if (holder == null) {
            holder = new ObjectHolder<>(key, removalListener);
            holderMap.put(key, holder);
        }

        // A context is captured only from View or Window keys, and only when no live one is held.
        // The weak reference does not keep the context alive.
        if (key != null && (ContextHolder.contextRef == null || ContextHolder.contextRef.get() == null)) {
            Context context = null;
            if (key instanceof View) {
                context = ((View) key).getContext();
            } else if (key instanceof Window) {
                context = ((Window) key).getContext();
            }
            if (context != null) {
                DebugLog.d("AnimatorUtils", "setContext");
                ContextHolder.contextRef = new WeakReference<>(context);
            }
        }
        return holder;
    }
}
