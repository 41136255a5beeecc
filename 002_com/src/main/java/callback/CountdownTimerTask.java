package callback;

/**
 * Run by the network state listener when the network comes back.
 */
public abstract class CountdownTimerTask implements Runnable {
    @Override
    public final void run() {
        onNetworkChanged();
    }

    public abstract void onNetworkChanged();
}
