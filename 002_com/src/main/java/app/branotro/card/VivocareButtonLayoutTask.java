/*
 * Re-anchors the care button inside the care card's content layout with a ConstraintSet: it copies
 * the current constraints, changes only the button's, and applies them back. As a Runnable, it can
 * be posted and run later.
 */
package app.branotro.card;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintSet;

import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivocareCardBinding;

public final class VivocareButtonLayoutTask implements Runnable {
    public final SpaceBranotroHomeVivocareCardBinding binding;
    public final boolean animated;
    public final Context context;

    public VivocareButtonLayoutTask(SpaceBranotroHomeVivocareCardBinding binding, boolean animated, Context context) {
        this.binding = binding;
        this.animated = animated;
        this.context = context;
    }

    @Override
    public final void run() {
        ConstraintSet set = new ConstraintSet();
        SpaceBranotroHomeVivocareCardBinding binding = this.binding;
        // Cloning first keeps the other children's current constraints, because applyTo writes
        // this whole set back to the layout.
        set.clone(binding.cardContent);
        boolean animated = this.animated;
        Context context = this.context;
        // Sides 3, 4, 6 and 7 are the ConstraintSet constants TOP, BOTTOM, START and END, and 0 is
        // PARENT_ID. When animated, the button sits below the description layout and 10dp after
        // the image, with its bottom pinned to the parent.
        if (animated) {
            int vivo_care_button = com.vivo.space.branotro.R.id.vivo_care_button;
            // Clearing removes anchors this branch does not set again, such as the parent-end link
            // from the other branch.
            set.clear(vivo_care_button, 3);
            set.clear(vivo_care_button, 4);
            set.clear(vivo_care_button, 7);
            set.setMargin(vivo_care_button, 7, 0);
            set.connect(vivo_care_button, 3, com.vivo.space.branotro.R.id.desc_content_layout, 4);
            set.connect(vivo_care_button, 6, com.vivo.space.branotro.R.id.vivo_care_img, 7, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10));
            set.connect(vivo_care_button, 4, 0, 4);
        } else {
            // Otherwise, top and bottom links to the parent centre the button vertically, and it
            // is pinned 16dp from the parent end. START is cleared so the link to the image does
            // not remain.
            int vivo_care_button = com.vivo.space.branotro.R.id.vivo_care_button;
            set.clear(vivo_care_button, 3);
            set.clear(vivo_care_button, 4);
            set.clear(vivo_care_button, 6);
            set.connect(vivo_care_button, 3, 0, 3, 0);
            set.connect(vivo_care_button, 4, 0, 4, 0);
            set.connect(vivo_care_button, 7, 0, 7, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16));
        }
        set.applyTo(binding.cardContent);
    }
}
