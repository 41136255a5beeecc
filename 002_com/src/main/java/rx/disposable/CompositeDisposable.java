/*
 * Thread-safe group of disposables that can all be disposed at once. Adds and removes first check
 * the volatile disposed flag without locking, then check it again under the object's monitor, so
 * no item is added once disposal has started. After disposal the group stays disposed: later adds
 * dispose the item at once and removes report false. Disposal detaches the list under the lock and
 * calls dispose on each item outside it, collecting any failures.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first add and set to null on disposal; it is only read or changed
     * while holding the monitor.
     */
    LinkedList disposables;

    /**
     * Volatile so that the unlocked fast-path checks see a disposal made by another thread.
     */
    volatile boolean disposed;


    /**
     * Disposes the item only when it was actually in the group, so an unknown or already removed
     * item is left untouched.
     */
    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }


    @Override
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                // The second check under the lock closes the window in which dispose runs between
                // the unlocked check and entering the monitor.
                if (!this.disposed) {
                    LinkedList linkedList = this.disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.disposables = linkedList;
                    }
                    // Duplicates are allowed; the same item added twice is stored twice.
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // An item offered to a disposed group is disposed right away and false is returned, so it
        // is not left running outside the group.
        disposable.dispose();
        return false;
    }


    @Override
    public final boolean remove(Disposable disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            LinkedList linkedList = this.disposables;
            // LinkedList.remove drops only the first equal entry, so one copy of a duplicate stays
            // in the group.
            if (linkedList == null || !linkedList.remove(disposable)) {
                return false;
            }
            return true;
        }
    }


    @Override
    public final void dispose() {
        if (!this.disposed) {
            List<Disposable> list = null;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                this.disposed = true;
                List<Disposable> current = this.disposables;
                // The list is detached under the lock so that the items' own dispose calls run
                // without holding the monitor.
                this.disposables = null;
                list = current;
            }
            if (list != null) {
                List errors = null;
                for (Disposable disposable : list) {
                    try {
                        disposable.dispose();
                    } catch (Throwable ex) {
                        // Fatal errors are rethrown at once; other errors are gathered so that
                        // every remaining item still gets disposed.
                        Exceptions.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList();
                        }
                        errors.add(ex);
                    }
                }
                if (errors != null) {
                    // A single failure is rethrown through wrapOrThrow; two or more are thrown
                    // together as one CompositeException.
                    if (errors.size() == 1) {
                        throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                    }
                    throw new CompositeException(errors);
                }
            }
        }
    }


    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
