package com.vivo.services.cipher.utils;

/**
 * Stand-in for the phone's security key service result com.vivo.services.cipher.utils.VivoSecurityKeyResult (part of the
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
