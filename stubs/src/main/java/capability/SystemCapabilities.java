package capability;

/**
 * Stand-in for the phone system's capability query (part of the system image; no registry serves
 * it): the bit mask of the network features the system offers. This host's system offers none of
 * them, so the mask is empty.
 */
public final class SystemCapabilities {
    private SystemCapabilities() {
    }

    public static int getCapabilities() {
        return 0;
    }
}
