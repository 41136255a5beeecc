/*
 * Clears each pooled list on release, so the next acquire gets an empty list.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.List;

final class ListResetter implements FactoryPools.Resetter {
    @Override
    public final void reset(@NonNull Object o) {
        ((List) o).clear();
    }
}
