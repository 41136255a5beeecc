/*
 * One click listener shared by two list delegates. It stores the clicked item, the delegate and
 * the view holder. On a click it casts them to the types of the branch that the constructor's type
 * picks, then forwards the call. Callers must pass objects that match that type, or the casts
 * throw ClassCastException.
 */
package forum.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.db.ZoneListDto;
import com.vivo.space.forum.viewholder.AbsZoneListItemDelegate;
import com.vivo.space.forum.viewholder.ZoneListClickDelegate;
import com.vivo.space.live.data.LiveCommodity;
import com.vivo.space.live.delegate.ShoppingBagProductItemDelegate;

public final class ItemClickListener implements View.OnClickListener {
    // 0 for zone list items, anything else for shopping bag products
    public final int type;
    public final Object item;
    public final com.drakeet.multitype.ItemViewDelegate delegate;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(Object obj,
                             com.drakeet.multitype.ItemViewDelegate delegate,
                             RecyclerView.ViewHolder viewHolder,
                             int type) {
        this.type = type;
        this.item = obj;
        this.delegate = delegate;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AbsZoneListItemDelegate.ViewHolder viewHolder = (AbsZoneListItemDelegate.ViewHolder) this.holder;
                // Zone list branch: the item must be a ZoneListDto, the delegate a
                // ZoneListClickDelegate and the holder an AbsZoneListItemDelegate.ViewHolder.
                ZoneListClickDelegate.trackAndOpenForum((ZoneListDto) this.item, (ZoneListClickDelegate) this.delegate, viewHolder);
                return;
            default:
                // Any type other than 0, for example 1 or -1, lands here and needs a
                // LiveCommodity, a ShoppingBagProductItemDelegate and its ViewHolder.
                ShoppingBagProductItemDelegate.ViewHolder viewHolder2 = (ShoppingBagProductItemDelegate.ViewHolder) this.holder;
                ShoppingBagProductItemDelegate.onBuyClicked((LiveCommodity) this.item, viewHolder2, (ShoppingBagProductItemDelegate) this.delegate);
                return;
        }
    }
}
