package productwidget;

import android.view.View;

import com.vivo.space.widget.newproduct.NewProductView;

/**
 * A tap on a new-product item opens its link through the item's own onItemClick. The type tells
 * which part of the item was tapped; 0 is the whole item.
 */
public final class ItemClickListener implements View.OnClickListener {
    private final NewProductView itemView;
    private final int type;

    public ItemClickListener(NewProductView itemView, int type) {
        this.itemView = itemView;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            itemView.onItemClick();
        }
    }
}
