/*
 * Click listener for a related-post item. It stores the item, binder and view holder given at
 * construction and passes all three to the binder's static onRelateItemClick.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.viewholder.PostDetailRelatePostItemViewBinder;

public final class RelatePostClickListener implements View.OnClickListener {

    public final PostDetailRelatePostItemViewBinder.RelatePostItem relatePostItem;

    public final PostDetailRelatePostItemViewBinder binder;

    public final PostDetailRelatePostItemViewBinder.ViewHolder viewHolder;

    public RelatePostClickListener(PostDetailRelatePostItemViewBinder.RelatePostItem relatePostItem, PostDetailRelatePostItemViewBinder postDetailRelatePostItemViewBinder, PostDetailRelatePostItemViewBinder.ViewHolder viewHolder) {
        this.relatePostItem = relatePostItem;
        this.binder = postDetailRelatePostItemViewBinder;
        this.viewHolder = viewHolder;
    }

    /**
     * The clicked View is ignored. The captured item, binder and holder decide the action, so the
     * listener must be rebuilt whenever the holder is rebound to another item.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PostDetailRelatePostItemViewBinder.RelatePostItem relatePostItem = this.relatePostItem;
        PostDetailRelatePostItemViewBinder postDetailRelatePostItemViewBinder = this.binder;
        PostDetailRelatePostItemViewBinder.ViewHolder viewHolder = this.viewHolder;
        PostDetailRelatePostItemViewBinder.onRelateItemClick(relatePostItem, postDetailRelatePostItemViewBinder, viewHolder);
    }
}
