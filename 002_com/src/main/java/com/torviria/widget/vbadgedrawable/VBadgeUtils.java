package com.torviria.widget.vbadgedrawable;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.WeakHashMap;

/**
 * Badge utilities: badges drawn in a view's overlay at its top-end corner.
 */
public final class VBadgeUtils {
    private static final WeakHashMap<View, VBadgeDrawable> ATTACHED = new WeakHashMap<>();

    private VBadgeUtils() {
    }

    /** A new badge of a type: a number badge (10) or a dot (others). */
    public static VBadgeDrawable createBadgeDrawable(int type, Context context) {
        VBadgeDrawable badge = VBadgeDrawable.create(context);
        if (type != 10) {
            badge.setNumber(-1);
        }
        return badge;
    }

    /**
     * Attaches badge to anchor, drawn in the overlay of parent (or of the anchor when null); the
     * mode is the badge's placement (1 top-end).
     */
    public static void attachBadgeDrawable(int mode, View anchor, ViewGroup parent, VBadgeDrawable badge) {
        if (anchor == null || badge == null) {
            return;
        }
        detachBadgeDrawable(mode, anchor, ATTACHED.get(anchor));
        View host = parent != null ? parent : anchor;
        Rect bounds = new Rect();
        anchor.getDrawingRect(bounds);
        if (parent != null) {
            parent.offsetDescendantRectToMyCoords(anchor, bounds);
        }
        badge.updateBadgeCoordinates(bounds, anchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        host.getOverlay().add(badge);
        ATTACHED.put(anchor, badge);
    }

    /** Removes badge from anchor. */
    public static void detachBadgeDrawable(int mode, View anchor, VBadgeDrawable badge) {
        if (anchor == null || badge == null) {
            return;
        }
        anchor.getOverlay().remove(badge);
        for (ViewParent p = anchor.getParent(); p instanceof ViewGroup; p = p.getParent()) {
            ((ViewGroup) p).getOverlay().remove(badge);
        }
        ATTACHED.remove(anchor);
    }

    /** The badge attached to anchor, or null. */
    public static VBadgeDrawable getBadgeDrawable(int gravity, View anchor) {
        return anchor == null ? null : ATTACHED.get(anchor);
    }
}
