/*
 * Builds androidx Pools.Pool instances. When the backing SynchronizedPool is empty they create
 * objects from a Factory, and they run a Resetter on every release. For Poolable objects the
 * ReleaseTracker is set to false on acquire and true on release, so checkNotReleased can detect
 * use after release. createPool uses a no-op resetter and the caller's capacity. createListPool
 * keeps up to 20 ArrayLists and clears each one on release. release returns the backing pool's
 * result, so an object released into a full pool is still reset but not kept.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

public final class FactoryPools {
    /**
     * One shared no-op instance, handed to pools of any element type through the raw PoolImpl
     * constructor.
     */
    private static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public final void reset(@NonNull Object object) {
        }
    };

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int i, @NonNull Factory<T> factory) {
        return new PoolImpl<>(new Pools.SynchronizedPool(i), factory, noOpResetter);
    }


    public interface Factory<T> {
        T create();
    }


    public interface Poolable {
        @NonNull
        ReleaseTracker getReleaseTracker();
    }


    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        return new PoolImpl<>(new Pools.SynchronizedPool(20), new ListFactory(), new ListResetter());
    }


    public interface Resetter<T> {
        void reset(@NonNull T t);
    }

    private static final class PoolImpl<T> implements Pools.Pool<T> {
        private final Pools.SynchronizedPool pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        PoolImpl(@NonNull Pools.SynchronizedPool pool, @NonNull Factory factory, @NonNull Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            // Returns null when the pool is empty, which triggers creation from the factory.
            T instance = (T) pool.acquire();
            if (instance == null) {
                instance = (T) factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // Runs for both reused and newly created objects, so every acquired Poolable starts
            // out marked as not released.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getReleaseTracker().setReleased(false);
            }
            return instance;
        }

        @Override
        public final boolean release(@NonNull T instance) {
            // The object is marked released before being reset and offered to the pool. This
            // happens even when the pool is full and returns false.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getReleaseTracker().setReleased(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }


}
