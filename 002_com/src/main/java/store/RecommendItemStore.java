package store;

import java.util.ArrayList;

/**
 * Keeps the item list the recommend page's adapter shows last (RecommendPageRecyclerAdapter
 * hands it the caller's list on each setItems).
 */
public final class RecommendItemStore {
    private static final RecommendItemStore INSTANCE = new RecommendItemStore();

    private ArrayList items;

    private RecommendItemStore() {
    }

    public static RecommendItemStore getInstance() {
        return INSTANCE;
    }

    public synchronized void setItems(ArrayList items) {
        this.items = items;
    }
}
