/*
 * Spaces the cells of the two-column installment grid. Every cell gets a top offset, left-column
 * cells a right offset and right-column cells a left offset, giving a gap of both offsets between
 * columns.
 */
package payment.credit;

import com.vivo.space.lib.R;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


final class StageItemDecoration extends RecyclerView.ItemDecoration {

    final WxCreditExpandHelper owner;

    StageItemDecoration(WxCreditExpandHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = WxCreditExpandHelper.getContext(this.owner).getResources().getDimensionPixelSize(R.dimen.dp8);
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.right = WxCreditExpandHelper.getContext(this.owner).getResources().getDimensionPixelSize(R.dimen.dp4);
        } else {
            // This is reached only for odd or negative positions. A view without a layout position
            // yields -1, and -1 % 2 is -1 in Java, so that view gets no side offset.
            if (parent.getChildLayoutPosition(view) % 2 != 1) {
                return;
            }

            outRect.left = WxCreditExpandHelper.getContext(this.owner).getResources().getDimensionPixelSize(R.dimen.dp4);
        }
    }
}
