/*
 * Spaces the cells of the two-column stage grid: each cell gets a dp8 top gap. In the 2-span grid
 * that CreditCardListAdapter sets up, even positions fall in the first column and get dp4 on the
 * right, and odd positions get dp4 on the left, giving dp8 between columns. The sizes are read
 * from the activity's resources on each call.
 */
package cashier.credit;

import com.vivo.space.lib.R;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


final class StageSpacingDecoration extends RecyclerView.ItemDecoration {

    final CreditCardListAdapter adapter;

    StageSpacingDecoration(CreditCardListAdapter creditCardListAdapter) {
        this.adapter = creditCardListAdapter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // The base call zeroes the rect, so only the fields set below add space.
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.top = this.adapter.activity.getResources().getDimensionPixelSize(R.dimen.dp8);
        if (recyclerView.getChildLayoutPosition(view) % 2 == 0) {
            rect.right = this.adapter.activity.getResources().getDimensionPixelSize(R.dimen.dp4);
        } else if (recyclerView.getChildLayoutPosition(view) % 2 == 1) {
            rect.left = this.adapter.activity.getResources().getDimensionPixelSize(R.dimen.dp4);
        }
    }
}
