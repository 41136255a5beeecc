/*
 * Receives connectivity events: either a new non-zero network type or a reset.
 */
package network3;

public interface NetEnvListener {
    void onNetworkChanged(int i);

    void onReset();
}
