/*
 * Implements ISecurityKey by turning each request into one call named vivoSecurityKeyOperate on a
 * platform keystore object, which the constructor picks by API level. Public methods fix the
 * operate, encrypt and key type codes, some check input sizes, and then send the package name and
 * the Base64 signing public key, both taken from the context that vivoSecurityKeyInit stores.
 * vivoSecurityKeyInit should run first: until it does, the package name and signature sent are
 * null. operate turns either platform result class into this package's VivoSecurityKeyResult, and
 * returns code -1000 when the call gives anything else. getAppSign and vivoKeystoreGetUniqueID
 * work without operate.
 */
package com.vivo.seckeysdk.platform.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto2.Logger2;
import app.screen.ScreenSizeUtil;
import app.security.protocol.SecurityUtils2;

import com.vivo.seckeysdk.platform.ISecurityKey;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import vivo.util.VLog;

public final class SecurityKeyProxy implements ISecurityKey {

    /**
     * Set only by vivoSecurityKeyInit; while null, getSignatureBase64 and getKeyPackageName both
     * return null.
     */
    private Context context = null;
    /**
     * Name sent as the caller's identity; for the "android" package it carries a suffix added in
     * vivoSecurityKeyInit.
     */
    private String keyPackageName = null;
    /**
     * Up to API 27 this is the KeyStore instance and operate goes through keystoreBinder instead;
     * vivoKeystoreGetUniqueID always uses this object with serviceClassName.
     */
    private Object keystoreService = null;
    private String serviceClassName = "";
    /**
     * Cached getAppSign result; an empty string means not yet computed, so a failed computation
     * leaves it empty and the next call tries again.
     */
    private String appSign = "";
    private Object keystoreBinder = null;

    /**
     * Only the ordinals are sent, so NONE is 0, AES 1 and RSA 2; reordering the constants changes
     * what the service receives.
     */
    public enum EncryptType {
        NONE,
        AES,
        RSA,
        END
    }

    /**
     * Most callers send getId, so EK is 1, SK 2 and VK 4; SK has the same ordinal and id (2), but
     * VK's ordinal is 3, not 4.
     */
    public enum KeyType {
        NONE(0),
        EK(1),
        SK(2),
        VK(4),
        END(5);

        private int id;

        KeyType(int id) {
            this.id = id;
        }

        int getId() {
            return this.id;
        }
    }

    /**
     * Ordinals are the operation codes sent to the service, e.g. SIGN is 3, EXPORT_KEY 10 and
     * INVOKE_CMD 11, so new constants must only be added before END.
     */
    public enum OperateType {
        NONE,
        ENCRYPT,
        DECRYPT,
        SIGN,
        VERIFY,
        UPDATE,
        UPDATE_WITH_NAME,
        GET_UNIQUE_ID,
        WRITE_SFS,
        READ_SFS,
        EXPORT_KEY,
        INVOKE_CMD,
        END
    }

    /**
     * Up to API 27 the target is the KeyStore instance plus the binder derived from it; later APIs
     * use the object from ScreenSizeUtil.getSecurityKey2 under the cipher-service class name.
     */
    public SecurityKeyProxy() {
        if (Build.VERSION.SDK_INT <= 27) {
            this.keystoreService = ScreenSizeUtil.getHpZhihuiKey("android.security.KeyStore", "getInstance", new Class[0], new Object[0]);
            this.serviceClassName = "android.security.KeyStore";
            this.keystoreBinder = ScreenSizeUtil.getHpZhihuiContentProvider(this.keystoreService);
            return;
        }
        this.serviceClassName = "com.vivo.services.cipher.utils.SecurityKeyProxy";
        this.keystoreService = ScreenSizeUtil.getSecurityKey2();
    }

    /**
     * Rejects null or empty data, AES input over 204800 bytes and RSA input over 245 bytes with
     * code -201; a 245-byte RSA input passes, 246 fails. The signature and package name are read
     * before the check.
     */
    private VivoSecurityKeyResult encrypt(int keyVersion, int encryptType, int keyType, byte[] data) {
        String signatureBase64 = getSignatureBase64();
        String packageName = getKeyPackageName();
        if (data != null && data.length != 0 && (encryptType != EncryptType.AES.ordinal() || data.length <= 204800)
                && (encryptType != EncryptType.RSA.ordinal() || data.length <= 245)) {
            return operate(keyVersion, packageName, signatureBase64, OperateType.ENCRYPT.ordinal(), encryptType, keyType, 0, data);
        }
        Logger2.log("SecurityKeyProxy", "input data error");
        return new VivoSecurityKeyResult(-201);
    }

    /**
     * Limits are 16 bytes above encrypt's for AES (204816) and 256 bytes for RSA; extraParam is
     * passed through unchanged, and failures return -201 as in encrypt.
     */
    private VivoSecurityKeyResult decrypt(int keyVersion, int encryptType, byte[] data, int keyType, int extraParam) {
        String signatureBase64 = getSignatureBase64();
        String packageName = getKeyPackageName();
        if (data != null && data.length != 0 && (encryptType != EncryptType.AES.ordinal() || data.length <= 204816)
                && (encryptType != EncryptType.RSA.ordinal() || data.length <= 256)) {
            return operate(keyVersion, packageName, signatureBase64, OperateType.DECRYPT.ordinal(), encryptType, keyType, extraParam, data);
        }
        Logger2.log("SecurityKeyProxy", "input data error");
        return new VivoSecurityKeyResult(-201);
    }

    /**
     * Sends the nine arguments in a fixed order with a parallel array of parameter types; the two
     * arrays must stay aligned entry for entry, with the seventh argument always null though
     * declared as String.
     */
    private VivoSecurityKeyResult operate(int keyVersion, String packageName, String signatureBase64, int operateType,
                                          int encryptType, int keyType, int extraParam, byte[] data) {
        Object result;
        VivoSecurityKeyResult vivoSecurityKeyResult;
        // Up to API 27 the operation goes straight to the keystore binder
        if (Build.VERSION.SDK_INT <= 27) {
            result = ScreenSizeUtil.getHpZhihuiPublicKey(this.keystoreBinder, "android.security.IKeystoreService", "vivoSecurityKeyOperate", new Object[]{Integer.valueOf(keyVersion), Integer.valueOf(operateType), Integer.valueOf(encryptType), Integer.valueOf(keyType), packageName, Integer.valueOf(extraParam), null, signatureBase64, data}, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class, byte[].class});
        } else {
            result = ScreenSizeUtil.getHpZhihuiPublicKey(this.keystoreService, this.serviceClassName, "vivoSecurityKeyOperate", new Object[]{Integer.valueOf(keyVersion), Integer.valueOf(operateType), Integer.valueOf(encryptType), Integer.valueOf(keyType), packageName, Integer.valueOf(extraParam), null, signatureBase64, data}, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class, byte[].class});
        }
        // Both result classes carry the same six fields, and each is copied into this package's
        // result so callers see one type.
        if (result instanceof android.security.keymaster.VivoSecurityKeyResult) {
            android.security.keymaster.VivoSecurityKeyResult keymasterResult = (android.security.keymaster.VivoSecurityKeyResult) result;
            vivoSecurityKeyResult = new VivoSecurityKeyResult(keymasterResult.resultCode, keymasterResult.operateData, keymasterResult.keyVersion, keymasterResult.uniqueId, keymasterResult.publicKeyHash, keymasterResult.needUpdateKey);
        } else {
            vivoSecurityKeyResult = null;
            if (result instanceof com.vivo.services.cipher.utils.VivoSecurityKeyResult) {
                com.vivo.services.cipher.utils.VivoSecurityKeyResult cipherResult = (com.vivo.services.cipher.utils.VivoSecurityKeyResult) result;
                vivoSecurityKeyResult = new VivoSecurityKeyResult(cipherResult.resultCode, cipherResult.operateData, cipherResult.keyVersion, cipherResult.uniqueId, cipherResult.publicKeyHash, cipherResult.needUpdateKey);
            }
        }
        // A null or unrecognised result becomes code -1000.
        return vivoSecurityKeyResult == null ? new VivoSecurityKeyResult(-1000) : vivoSecurityKeyResult;
    }

    /**
     * Prefers the stored name, which may carry the "android" suffix, over the context's raw
     * package name.
     */
    private String getKeyPackageName() {
        String packageName = this.keyPackageName;
        if (packageName != null) {
            return packageName;
        }
        if (this.context != null) {
            return this.context.getPackageName();
        }
        return null;
    }

    /**
     * Takes the first signing certificate of this app and returns its public key as Base64 with
     * flag 0 (DEFAULT), which wraps lines and ends with a newline.
     */
    private String getSignatureBase64() {
        PackageManager packageManager;
        if (this.context == null) {
            Logger2.log("SecurityKeyProxy", "SecurityKeyContext is null");
            return null;
        }
        String packageName = this.context.getPackageName();
        if (packageName == null || (packageManager = this.context.getPackageManager()) == null) {
            return null;
        }
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
            // A null signatures array throws here and is caught below, so the method returns null.
            if (packageInfo == null || packageInfo.signatures.length <= 0) {
                return null;
            }
            PublicKey publicKey = (PublicKey) ScreenSizeUtil.getHpZhihuiKeyIdByName(packageInfo.signatures[0], new Class[0], new Object[0]);
            if (publicKey != null) {
                return new String(Base64.encode(publicKey.getEncoded(), 0));
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            VLog.e("SecurityKeyProxy", "NameNotFoundException", e);
            return null;
        } catch (Exception e) {
            VLog.e("SecurityKeyProxy", "Exception", e);
            return null;
        }
    }

    /**
     * Fixed key version 2, encrypt type -1 and key type 0, with no size or null check on data.
     */
    public final VivoSecurityKeyResult invokeCmd(byte[] data) {
        String signatureBase64 = getSignatureBase64();
        return operate(2, getKeyPackageName(), signatureBase64, OperateType.INVOKE_CMD.ordinal(), -1, 0, 0, data);
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final String getAppSign() {
        if (TextUtils.isEmpty(this.appSign)) {
            String sign = "";
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                String signatureBase64 = getSignatureBase64();
                if (signatureBase64 != null) {
                    messageDigest.update(signatureBase64.getBytes());
                    sign = SecurityUtils2.toHexString(messageDigest.digest());
                }
            } catch (NoSuchAlgorithmException e) {
                VLog.e("SecurityKeyProxy", "Error: " + e.getMessage(), e);
            } catch (Exception e) {
                VLog.e("SecurityKeyProxy", "Error: " + e.getMessage(), e);
            }
            this.appSign = sign;
        }
        return this.appSign;
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final String vivoKeystoreGetUniqueID() {
        // Calls with no arguments on keystoreService even below API 28; a null result becomes an
        // empty string.
        Object uniqueId = ScreenSizeUtil.getHpZhihuiPublicKey(this.keystoreService, this.serviceClassName, "vivoKeystoreGetUniqueID", new Object[0], new Class[0]);
        return uniqueId == null ? "" : (String) uniqueId;
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final VivoSecurityKeyResult vivoSecurityKeyEKDecrypt(int keyVersion, int extraParam, byte[] data) {
        return decrypt(keyVersion, EncryptType.AES.ordinal(), data, KeyType.EK.getId(), extraParam);
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final VivoSecurityKeyResult vivoSecurityKeyEKEncrypt(int keyVersion, byte[] data) {
        return encrypt(keyVersion, EncryptType.AES.ordinal(), KeyType.EK.getId(), data);
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final VivoSecurityKeyResult vivoSecurityKeyExportKey(int keyVersion, int keyType) {
        // Sends no data; keyType is passed as given rather than taken from KeyType.
        String signatureBase64 = getSignatureBase64();
        return operate(keyVersion, getKeyPackageName(), signatureBase64, OperateType.EXPORT_KEY.ordinal(), 0, keyType, 0, null);
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final VivoSecurityKeyResult vivoSecurityKeyGetDeviceInfo(int keyVersion) {
        String signatureBase64 = getSignatureBase64();
        // Uses the GET_UNIQUE_ID operation code with no data and zero encrypt and key types.
        return operate(keyVersion, getKeyPackageName(), signatureBase64, OperateType.GET_UNIQUE_ID.ordinal(), 0, 0, 0, null);
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final boolean vivoSecurityKeyInit(Context context, String suffix) {
        if (context == null) {
            return false;
        }
        this.context = context;
        this.keyPackageName = context.getPackageName();
        if (!this.keyPackageName.equals("android")) {
            return true;
        }
        // The system package needs a suffix to tell its callers apart
        if (suffix == null) {
            return false;
        }
        // For example, suffix "alpha" makes the stored name "android.alpha".
        this.keyPackageName += "." + suffix;
        return true;
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final VivoSecurityKeyResult vivoSecurityKeySKDecrypt(int keyVersion, int extraParam, byte[] data) {
        return decrypt(keyVersion, EncryptType.RSA.ordinal(), data, KeyType.SK.getId(), extraParam);
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final VivoSecurityKeyResult vivoSecurityKeySKSign(int keyVersion, byte[] data) {
        String signatureBase64 = getSignatureBase64();
        String packageName = getKeyPackageName();
        // Accepts 1 to 204800 bytes and sends encrypt type NONE (0) with SK's ordinal (2) as key
        // type.
        if (data != null && data.length != 0 && data.length <= 204800) {
            return operate(keyVersion, packageName, signatureBase64, OperateType.SIGN.ordinal(), EncryptType.NONE.ordinal(), KeyType.SK.ordinal(), 0, data);
        }
        Logger2.log("SecurityKeyProxy", "input data error");
        return new VivoSecurityKeyResult(-201);
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final VivoSecurityKeyResult vivoSecurityKeyUpdate(int keyVersion, int keyType, byte[] data) {
        String signatureBase64 = getSignatureBase64();
        String packageName = getKeyPackageName();
        // Only null is rejected; an empty array is still sent.
        if (data != null) {
            return operate(keyVersion, packageName, signatureBase64, OperateType.UPDATE.ordinal(), 0, keyType, 0, data);
        }
        Logger2.log("SecurityKeyProxy", "input data error");
        return new VivoSecurityKeyResult(-201);
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final VivoSecurityKeyResult vivoSecurityKeyVKEncrypt(int keyVersion, byte[] data) {
        return encrypt(keyVersion, EncryptType.RSA.ordinal(), KeyType.VK.getId(), data);
    }

    @Override // com.vivo.seckeysdk.platform.ISecurityKey
    public final VivoSecurityKeyResult vivoSecurityKeyVKVerify(int keyVersion, int extraParam, byte[] data) {
        String signatureBase64 = getSignatureBase64();
        String packageName = getKeyPackageName();
        // Allows up to 205056 bytes, which is 204800 plus 256, and passes extraParam through.
        if (data != null && data.length != 0 && data.length <= 205056) {
            return operate(keyVersion, packageName, signatureBase64, OperateType.VERIFY.ordinal(), EncryptType.NONE.ordinal(), KeyType.VK.getId(), extraParam, data);
        }
        Logger2.log("SecurityKeyProxy", "input data error");
        return new VivoSecurityKeyResult(-201);
    }
}
