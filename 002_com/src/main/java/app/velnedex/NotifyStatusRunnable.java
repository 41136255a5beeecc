/*
 * Carries a status code from the reflection callback and applies it to the page's reflection view
 * through setReflectValue when run.
 */
package app.velnedex;

/**
 * describe 回调处理
 */
final class NotifyStatusRunnable implements Runnable {
    final int status;
    final ReflectCallback callback;


    NotifyStatusRunnable(ReflectCallback reflectCallback, int reflectStatus) {
        callback = reflectCallback;
        status = reflectStatus;
    }

    @Override
    public final void run() {
        callback.page.reflectView.setReflectValue(status);
    }
}
