/*
 * Runnable that starts MessageDistributor's consumer loop on a pool thread.
 */
package im.distribute;

public final class DistributeTask implements Runnable {
    public final MessageDistributor distributor;

    public DistributeTask(MessageDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public final void run() {
        // distribute loops with no exit condition, so this call keeps the pool thread for as long
        // as the loop runs.
        MessageDistributor.distribute(this.distributor);
        throw null;
    }
}
