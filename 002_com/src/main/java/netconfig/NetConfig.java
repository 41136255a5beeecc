package netconfig;

/** The player's network settings: mode is the network mode its data sources open with (0 by default). */
public final class NetConfig {
    public static volatile int mode;

    private NetConfig() {
    }
}
