package com.torviria.resmap;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.torviria.resmap.bridge.ContextBridge;

/**
 * Hands widgets the context they read resources through. The widgets pick their ROM-version
 * resources themselves; the bridge keeps what the global theme supplies apart.
 */
public final class ResMapManager {
    private ResMapManager() {
    }

    public static ContextBridge byRomVer(Context context) {
        if (context instanceof ContextBridge) {
            return (ContextBridge) context;
        }
        return new ContextBridge(context);
    }

    public static TypedArray obtainTypedArray(ContextBridge bridge, AttributeSet attrs, int[] styleable,
                                              int defStyleAttr, int defStyleRes) {
        return bridge.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }
}
