package android.security.keymaster;

/**
 * Stand-in for the phone's security key service result android.security.keymaster.VivoSecurityKeyResult (part of the
 * system image): the reply of one key operation, which the app copies into its own result type.
 */
public class VivoSecurityKeyResult {
    public int resultCode;
    public byte[] operateData;
    public int keyVersion;
    public String uniqueId;
    public byte[] publicKeyHash;
    public int needUpdateKey;
}
