/*
 * Factory for createListPool: each create call returns a new empty ArrayList.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

final class ListFactory implements FactoryPools.Factory {
    @Override
    @NonNull
    public final Object create() {
        return new ArrayList();
    }
}
