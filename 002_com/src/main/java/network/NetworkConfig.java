package network;

/**
 * The IM connection's shared network probe.
 */
public final class NetworkConfig {
    public static final NetworkConfig INSTANCE = new NetworkConfig();

    public final NetworkProbe monitor = new NetworkProbe();

    private NetworkConfig() {
    }
}
