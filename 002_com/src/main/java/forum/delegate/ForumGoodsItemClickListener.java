/*
 * Click listener for a goods list item that hands its stored delegate and item to
 * PostDetailGoodsListDelegate.notifyGoodsClick. Both are fixed at construction, so each bound item
 * needs its own listener.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.viewholder.ForumPostDetailGoodsListItemDto;
import com.vivo.space.forum.viewholder.PostDetailGoodsListDelegate;

/* 商品列表项的点击监听器。 */
public final class ForumGoodsItemClickListener implements View.OnClickListener {
    public final PostDetailGoodsListDelegate holder;
    public final ForumPostDetailGoodsListItemDto item;

    public ForumGoodsItemClickListener(PostDetailGoodsListDelegate holder, ForumPostDetailGoodsListItemDto item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PostDetailGoodsListDelegate.notifyGoodsClick(holder, item);
    }
}
