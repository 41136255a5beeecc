/*
 * Tracks whether a pooled object has been handed back. FactoryPools sets the flag on acquire and
 * release, and the object calls checkNotReleased to fail with IllegalStateException when it is
 * used after release.
 */
package app.pool;

import androidx.annotation.NonNull;

public abstract class ReleaseTracker {
    @NonNull
    public static ReleaseTracker create() {
        return new ReleaseTrackerImpl();
    }

    private static final class ReleaseTrackerImpl extends ReleaseTracker {
        private volatile boolean released;

        @Override
        public final void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public final void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }


    abstract void setReleased(boolean released);
    public abstract void checkNotReleased();


}
