/*
 * Declares initialization, app signature and unique ID lookups, and key-version-scoped operations
 * whose outcomes come back as VivoSecurityKeyResult objects.
 */
package com.vivo.seckeysdk.platform;

import android.content.Context;

import com.vivo.seckeysdk.platform.utils.VivoSecurityKeyResult;

/**
 * The key operations of the phone's security key service, as the security key SDK offers them;
 * SecurityKeyProxy implements them over the service.
 */
public interface ISecurityKey {
    /**
     * No method declares a checked exception, so implementations report failure through the
     * returned boolean, string or result, or through unchecked exceptions.
     */
    boolean vivoSecurityKeyInit(Context context, String suffix);

    String getAppSign();

    String vivoKeystoreGetUniqueID();

    /**
     * Each key operation takes the key version as its first argument, so the key is chosen on each
     * call.
     */
    VivoSecurityKeyResult vivoSecurityKeyEKDecrypt(int keyVersion, int extraParam, byte[] data);

    VivoSecurityKeyResult vivoSecurityKeyEKEncrypt(int keyVersion, byte[] data);

    VivoSecurityKeyResult vivoSecurityKeyExportKey(int keyVersion, int keyType);

    VivoSecurityKeyResult vivoSecurityKeyGetDeviceInfo(int keyVersion);

    VivoSecurityKeyResult vivoSecurityKeySKDecrypt(int keyVersion, int extraParam, byte[] data);

    VivoSecurityKeyResult vivoSecurityKeySKSign(int keyVersion, byte[] data);

    VivoSecurityKeyResult vivoSecurityKeyUpdate(int keyVersion, int keyType, byte[] data);

    VivoSecurityKeyResult vivoSecurityKeyVKEncrypt(int keyVersion, byte[] data);

    VivoSecurityKeyResult vivoSecurityKeyVKVerify(int keyVersion, int extraParam, byte[] data);
}
