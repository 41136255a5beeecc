/*
 * Runnable that, when run, asks the delegate's host view to request a fresh window-insets pass.
 */
package app.grid;

final class ApplyInsetsTask implements Runnable {

    final GridDelegate gridDelegate;

    ApplyInsetsTask(GridDelegate addressItemListener) {
        this.gridDelegate = addressItemListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.gridDelegate.hostView.requestApplyInsets();
    }
}
