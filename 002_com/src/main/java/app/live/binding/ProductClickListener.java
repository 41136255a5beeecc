/*
 * Click listener that captures a product, its view holder and the delegate when it is built, and
 * on click passes all three to the delegate's static onProductClicked.
 */
package app.live.binding;

import android.view.View;

import com.vivo.space.live.data.LiveCommodity;
import com.vivo.space.live.delegate.ShoppingBagProductItemDelegate;

public final class ProductClickListener implements View.OnClickListener {
    public final LiveCommodity product;
    public final ShoppingBagProductItemDelegate.ViewHolder holder;
    public final ShoppingBagProductItemDelegate delegate;

    public ProductClickListener(LiveCommodity product, ShoppingBagProductItemDelegate.ViewHolder holder, ShoppingBagProductItemDelegate delegate) {
        this.product = product;
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ShoppingBagProductItemDelegate.ViewHolder viewHolder = this.holder;
        // Uses the values captured at creation, so a holder rebound to another product needs a new
        // listener.
        ShoppingBagProductItemDelegate.onProductClicked(this.product, viewHolder, delegate);
    }
}
