/*
 * Holds a list of items and inflates one item view per call, binding it through subclass hooks for
 * the layout id and the binding. The constructor copies the given list, and setItems replaces the
 * contents only when given a non-empty list.
 */
package ui.scroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListAdapter<T> {
    private final Context context;
    private final ArrayList items = new ArrayList();

    public final View inflateItemView(ViewGroup parent, int position) {
        int layoutResId = getLayoutId();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(layoutResId, parent, false);

        // An out-of-range position, such as -1 or the item count, returns the inflated view
        // unbound.
        if (position >= 0 && position < items.size()) {
            bindView(itemView, position, items.get(position));
        }

        return itemView;
    }

    public HashMap<Integer, String> tagMap = new HashMap<>();
    public boolean selectable = true;

    public abstract int getLayoutId();

    public abstract void bindView(View view, int position, Object item);


    /**
     * Returns the live list, so the caller's changes show up in getCount and in later binding.
     */
    public final ArrayList getItems() {
        return items;
    }

    public final int getCount() {
        return items.size();
    }

    public final void setItems(List<T> newItems) {
        // A null or empty list leaves the current items in place, so this method cannot clear the
        // adapter.
        if (newItems != null && !newItems.isEmpty()) {
            items.clear();
            items.addAll(newItems);
        }
    }

    public BaseListAdapter(Context context, List items) {
        this.items.clear();
        // A null list throws NullPointerException from addAll.
        this.items.addAll(items);
        this.context = context;
    }
}
