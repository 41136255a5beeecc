package androidx.core.view;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

// Outlined RenderNode call of the app (API 31).
public final class e_2 {
    private e_2() {
    }

    /** Puts the effect on the node; null takes it off. */
    public static void a(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }
}
