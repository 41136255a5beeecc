/*
 * A Glide transition that fades a newly loaded drawable in over whatever the view showed before,
 * taking 200 ms. It also offers two small view helpers.
 */
package app.imageload;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.request.transition.Transition;

public final class CrossFadeTransition implements Transition<Object> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Unit 1 is density-independent pixels. For example, 8 dp at density 2.0 gives 16 px, with any
     * fraction truncated toward zero.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public static void setViewGone(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean transition(Object obj, Transition.ViewAdapter fullScreenAnimatorGlideListener) {
        Drawable drawable = (Drawable) obj;
        Drawable current = fullScreenAnimatorGlideListener.getCurrentDrawable();
        if (current == null) {
            // With nothing shown yet, a transparent color drawable (color 0) serves as the
            // starting layer.
            current = new ColorDrawable(DEFAULT_VALUE);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{current, drawable});
        // With cross-fade off, the old layer stays fully drawn while the new one fades in on top
        // of it.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(200);
        fullScreenAnimatorGlideListener.setDrawable(transitionDrawable);
        // Returning true tells Glide the transition has already set the drawable on the view.
        return true;
    }
}
