/*
 * Subclasses VListHeading without adding behaviour; each constructor passes its arguments
 * unchanged to the matching superclass constructor.
 */
package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.widget.listitem.VListHeading;

/**
 * The list section heading the Space layouts place (settings and push-setting lists).
 */
public class SpaceVListHeading extends VListHeading {
    /**
     * Layout inflation calls this two-argument constructor, so it must stay for XML use.
     */
    public SpaceVListHeading(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr goes through unchanged, so the caller's theme attribute picks the default
     * style.
     */
    public SpaceVListHeading(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
