package io.reactivex.disposables;

// The app's disposable container: holds subscriptions until they are cleared or disposed.
public final class a_2 implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public a_2() {
    }

    /** Adds a subscription; it is disposed at once if this container is disposed. */
    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** Disposes the held subscriptions and keeps the container usable. */
    public void d() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
