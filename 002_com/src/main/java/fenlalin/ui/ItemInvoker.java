/*
 * Fetches a view from a list item holder on demand, as a Kotlin no-argument function. The index
 * chosen at construction decides whether invoke returns a hot-reason holder's content view or a
 * search-association holder's tag text view.
 */
package fenlalin.ui;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.fenlalin.viewholder.FenlaLinHotReasonItemViewHolder;
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationItemViewHolder;

import kotlin.jvm.functions.Function0;

public final class ItemInvoker implements Function0 {

    public final int index;
    public final SmartRecyclerViewBaseViewHolder holder;

    /**
     * Both arguments are stored as given. The holder's type is not checked until invoke runs, so a
     * wrong pairing fails only at that point.
     */
    public ItemInvoker(SmartRecyclerViewBaseViewHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Object view;
        // Index 0 expects a FenlaLinHotReasonItemViewHolder, any other index a
        // SearchAssociationItemViewHolder; a mismatched holder throws ClassCastException when
        // invoked.
        switch (this.index) {
            case 0:
                view = FenlaLinHotReasonItemViewHolder.getContentView(
                        (FenlaLinHotReasonItemViewHolder) this.holder);
                break;
            default:
                view = SearchAssociationItemViewHolder.getTagTextView(
                        (SearchAssociationItemViewHolder) this.holder);
                break;
        }
        return view;
    }
}
