/*
 * Spaces the cells of the two-column installment grid. Every cell gets dp8 above it; left-column
 * cells get dp4 on the right and right-column cells get dp4 on the left, which leaves dp8 between
 * the columns.
 */
package huabei;

import com.vivo.space.lib.R;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


final class StageItemDecoration extends RecyclerView.ItemDecoration {
    final HuabeiExpandViewController controller;

    StageItemDecoration(HuabeiExpandViewController huabeiExpandViewController) {
        this.controller = huabeiExpandViewController;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // The base call clears the rect to zero, so only the sides set below add space.
        super.getItemOffsets(rect, view, recyclerView, state);
        HuabeiExpandViewController controller = this.controller;
        rect.top = HuabeiExpandViewController.getContext(controller).getResources().getDimensionPixelSize(R.dimen.dp8);
        // Position 4 gives 4 % 2 = 0 and takes a right offset, while position 5 takes a left
        // offset. A position of -1 (not laid out) gives -1 in Java, so only the top offset is
        // applied.
        if (recyclerView.getChildLayoutPosition(view) % 2 == 0) {
            rect.right = HuabeiExpandViewController.getContext(controller).getResources().getDimensionPixelSize(R.dimen.dp4);
        } else if (recyclerView.getChildLayoutPosition(view) % 2 == 1) {
            rect.left = HuabeiExpandViewController.getContext(controller).getResources().getDimensionPixelSize(R.dimen.dp4);
        }
    }
}
