package shop.model;

import com.vivo.space.jsonparser.data.RecUserClusterItem;

/**
 * Wraps one user cluster item given at construction; the holder offers no way to replace it.
 */
public final class UserClusterHolder {
    private RecUserClusterItem item;

    public UserClusterHolder(RecUserClusterItem item) {
        this.item = item;
    }

    public final RecUserClusterItem getItem() {
        return this.item;
    }
}
