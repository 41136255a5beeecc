/*
 * Re-anchors the care button inside the card content's ConstraintLayout according to the expanded
 * flag captured at construction. When run, it copies the current constraints, rewires the button's
 * top, bottom and one horizontal side, and writes the result back to the same layout.
 */
package app.branotro.card;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintSet;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivocareCardBinding;

public final class CareButtonLayoutRunnable implements Runnable {
    public final SpaceBranotroHomeVivocareCardBinding binding;
    public final boolean expanded;
    public final Context context;

    public CareButtonLayoutRunnable(SpaceBranotroHomeVivocareCardBinding binding, boolean expanded, Context context) {
        this.binding = binding;
        this.expanded = expanded;
        this.context = context;
    }

    @Override
    public void run() {
        ConstraintSet cs = new ConstraintSet();
        // Cloning starts from the live constraints, so only the button edges changed below differ
        // and every other view keeps its layout.
        cs.clone(binding.cardContent);
        if (expanded) {
            // 1. 清除原有的顶部、底部和 END 约束
            cs.clear(R.id.vivo_care_button, ConstraintSet.TOP);
            cs.clear(R.id.vivo_care_button, ConstraintSet.BOTTOM);
            cs.clear(R.id.vivo_care_button, ConstraintSet.END);
            // Setting the end margin to 0 alongside clearing END keeps the 16dp value from the
            // collapsed branch from carrying over.
            cs.setMargin(R.id.vivo_care_button, ConstraintSet.END, 0);

            // 2. 添加新的约束
            // a. 顶部：与 desc_content_layout 的底部对齐
            cs.connect(R.id.vivo_care_button, ConstraintSet.TOP,
                    R.id.desc_content_layout, ConstraintSet.BOTTOM);
            // b. 左侧：与 vivo_care_img 的右侧对齐，间距 10dp
            cs.connect(R.id.vivo_care_button, ConstraintSet.START,
                    R.id.vivo_care_img, ConstraintSet.END,
                    context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10));
            // c. 底部：与约束到父容器底部
            cs.connect(R.id.vivo_care_button, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            // 1. 清除顶部、底部和 START 约束
            cs.clear(R.id.vivo_care_button, ConstraintSet.TOP);
            cs.clear(R.id.vivo_care_button, ConstraintSet.BOTTOM);
            // START is cleared because the expanded branch ties it to the image with a 10dp gap;
            // without this the button would stay constrained to both that image and the parent's
            // end.
            cs.clear(R.id.vivo_care_button, ConstraintSet.START);
            // 2. 添加新的约束：顶部、底部和 END 连接到父容器
            cs.connect(R.id.vivo_care_button, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            cs.connect(R.id.vivo_care_button, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            cs.connect(R.id.vivo_care_button, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                    context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16));
        }
        // Applying to the same layout that was cloned commits every change at once; nothing moves
        // until this call.
        cs.applyTo(binding.cardContent);
    }
}
