/*
 * Runnable that makes a SelectCommodityDialog fetch its current commodity page again; its retry
 * click listener posts it.
 */
package app.customservice;

public class ReloadRunnable implements Runnable {

    public final SelectCommodityDialog dialog;

    public ReloadRunnable(SelectCommodityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.reload();
    }
}
