/*
 * Spaces the two-column installment grid: every cell gets a top gap, and the gap between columns
 * is split so each neighbour supplies half of it.
 */
package sytania.ui;

import com.vivo.space.lib.R;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


final class StageSpacingDecoration extends RecyclerView.ItemDecoration {
    final SytaNiaExpandHelper helper;

    StageSpacingDecoration(SytaNiaExpandHelper sytaNiaExpandHelper) {
        this.helper = sytaNiaExpandHelper;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        SytaNiaExpandHelper sytaNiaExpandHelper = this.helper;
        outRect.top = SytaNiaExpandHelper.getContext(sytaNiaExpandHelper).getResources().getDimensionPixelSize(R.dimen.dp8);
        // Even layout positions fill the left column with one-span cells, so they get a right
        // inset and odd positions get a left one; together the two dp4 insets form the gap between
        // columns. A position of -1 (RecyclerView.NO_POSITION) gives -1 as the remainder in Java,
        // so it matches neither branch.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.right = SytaNiaExpandHelper.getContext(sytaNiaExpandHelper).getResources().getDimensionPixelSize(R.dimen.dp4);
        } else if (parent.getChildLayoutPosition(view) % 2 == 1) {
            outRect.left = SytaNiaExpandHelper.getContext(sytaNiaExpandHelper).getResources().getDimensionPixelSize(R.dimen.dp4);
        }
    }
}
