/*
 * Item decoration for the two-column stage grid that adds top spacing to every cell and a
 * horizontal gap between the columns. It reads sizes through the owning controller's context.
 */
package app.payment.huabei;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.R;

final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    final HuabeiExpandController owner;

    GridSpacingDecoration(HuabeiExpandController owner) {
        this.owner = owner;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        Context mContext = HuabeiExpandController.getContext(owner);

        outRect.top = mContext.getResources().getDimensionPixelSize(R.dimen.dp8);
        int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.dp4);

        // With one span per item, even positions sit in the left column and get a right inset,
        // while odd ones get a left inset. For example, positions 0 and 1 share a row with dp4 +
        // dp4 between them.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.right = spacing;

        } else if (parent.getChildLayoutPosition(view) % 2 == 1) {
            outRect.left = spacing;
        }
    }
}
