package im.auth;

/**
 * Plain holder. The fields stay null until assigned.
 */
public final class DeviceInfo {
    public String deviceId;
    public String model;
    public String version;

    public DeviceInfo() {
    }
}
