/*
 * Exposes three device identifier strings through getImei, getSn and getVaid.
 */
package device;

public interface DeviceIdentity {
    String getImei();

    String getSn();

    String getVaid();
}
