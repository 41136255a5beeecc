package im.auth;

/**
 * Plain holder. Both fields stay null until assigned.
 */
public final class DeviceInfo {
    public String model;
    public String version;

    public DeviceInfo() {
    }
}
