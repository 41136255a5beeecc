/*
 * Wraps a native crypto library behind ISecurityKeyCipher. Each operation becomes a NativeRequest
 * passed to SDKCipherNative.execute, and most results are wrapped in protocol packages.
 * getInstance keeps one instance per logging flag. The first instance runs initialize, which loads
 * the unique id, packed key versions, public-key hash and package name into a SecurityKeyConfig; a
 * second instance shares that config. Encrypt and sign methods take a key version from the config,
 * run the request at most twice through shouldRetry, and add a header holding the key prefix,
 * version and type. Decrypt and verify methods parse that header back and reject versions newer
 * than the config holds.
 */
package com.vivo.seckeysdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.SecurityKeyErrors;

import java.security.SecureRandom;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

import app.crypto2.Logger2;

import app.security.protocol.AesFixedPackage;
import app.security.protocol.ProtocolPackageV4;
import app.security.protocol.DataCollector;
import app.security.protocol.PublicKeyHashHelper;
import app.security.protocol.SecurityUtils2;

final public class NativeSecurityKeyCipher implements ISecurityKeyCipher {
    /**
     * When true, shouldRetry reports every native attempt to DataCollector, except those with
     * action 21322.
     */
    private final boolean logEnabled;
    /**
     * Shared by reference between the two cached instances, so a token change made through one
     * instance is seen by the other.
     */
    private SecurityKeyConfig config;

    /**
     * Slot 1 holds the instance created with dc true and slot 0 the one created with dc false;
     * each slot is filled at most once.
     */
    private static final NativeSecurityKeyCipher[] INSTANCES = new NativeSecurityKeyCipher[2];

    private NativeSecurityKeyCipher(boolean dc) {
        this.config = null;
        this.logEnabled = dc;
    }

    /**
     * Returns the cached instance for dc, creating it on first use. If initialize fails, the slot
     * stays empty and this returns null, so a later call tries again.
     */
    public static synchronized NativeSecurityKeyCipher getInstance(Context context, boolean dc) {
        NativeSecurityKeyCipher nsc = INSTANCES[dc ? 1 : 0];
        if (nsc != null) {
            return nsc;
        }
        nsc = new NativeSecurityKeyCipher(dc);
        // An existing instance for the other flag already holds an initialized config, so the new
        // instance reuses it and skips native init.
        NativeSecurityKeyCipher backup = INSTANCES[dc ? 0 : 1];
        if (backup == null){
            nsc.config = new SecurityKeyConfig();
            nsc.config.setContext(context);
            // The instance is cached only when initialize succeeds.
            if (nsc.initialize()) {
                INSTANCES[dc ? 1 : 0] = nsc;
            }
        } else {
            nsc.config = backup.config;
            INSTANCES[dc ? 1 : 0] = nsc;
        }

        return INSTANCES[dc ? 1 : 0];

    }

    /**
     * Shared path for AES encryption with a caller-chosen header type and key version. The output
     * package header records the native library's response key version, not kv.
     */
    private byte[] encryptAes(final byte[] input, final int encryptionType, final int kv)
            throws SecurityKeyException {
        byte[] output = null;

        checkSoLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES.ordinal());
        request.setData(input);
        request.setKeyVersion(kv);
        int i = 0;
        NativeResponse response;
        // The do-while always executes once. shouldRetry allows one more attempt only after a null
        // or failed response, so execute runs at most twice (i = 1, then i = 2).
        do {
            response = SDKCipherNative.execute(request);
            i++;
        } while (shouldRetry(4, 21312, i, response));

        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "aesEncrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        output = response.getOutput();
        if (output == null) {
            throw SecurityKeyErrors.newException(-1000,
                    "SecurityKey", "aesEncrypt output is null", "unknown error!");
        }
        // getKeyPrefix throws error 185 if the response version is anything other than 1, 2 or 6.
        ProtocolPackage pkg = new ProtocolPackage(config.getKeyPrefix(response.getKeyVersion()),
                response.getKeyVersion(), encryptionType, output);

        return pkg.getbytes();
    }

    /**
     * Fills the config from the native library. It returns false if context or config is missing,
     * if native init fails, if the unique-id call fails, or if there is no package name.
     */
    private boolean initialize(){
        if(!(config == null || config.getContext() == null)) {
            // Set before the load check, so it is raised even when the library did not load.
            SDKCipherNative.initClass = true;
            if (SDKCipherNative.isLoadSoOK) {
                if (!SDKCipherNative.init(config.getContext())) {
                    Logger2.log("SecurityKey", "SDKCipherNative init fail!");
                    return false;
                } else {
                    NativeRequest request = new NativeRequest();
                    request.setOperateType(SDKCipherNative.OperateType.GET_UNIQUE_ID.ordinal());
                    request.setEncryptType(0);

                    // One unique-id request also returns the packed key-version bits and the
                    // public-key hash used below.
                    NativeResponse response = SDKCipherNative.execute(request);
                    if (response.getErr() != 0) {
                        Logger2.log("SecurityKey", "SDKCipherNative get fail:" + response.getErr());
                        return false;
                    }
                    byte[] uniqueIdBytes = response.getOutput();
                    // A null or empty unique id is stored as "Unknown".
                    String uniqueId = uniqueIdBytes == null ? null : new String(uniqueIdBytes);
                    config.setUniqueId(TextUtils.isEmpty(uniqueId) ? "Unknown" : uniqueId);
                    // Must come before updateSgMainKey, which reads the level-1 version from these
                    // bits.
                    config.setKeyVersionBits(response.getKeyVersion());
                    PublicKeyHashHelper.parse(response.getPubicKeyHash());
                    String packageName = config.getContext().getPackageName();
                    if (packageName == null) {
                        Logger2.log("SecurityKey", "sdk cipher packageName fail");
                        return false;
                    }

                    // Set before updateSgMainKey because the token is built from the package name.
                    config.setPackageName(packageName);
                    updateSgMainKey();
                    return true;
                }
            } else {
                Logger2.log("SecurityKey", "SDKCipherNative libvivoseckey.so is load failed, please check!");
                // Returns true even though the config stays unfilled: key versions read as 0 and
                // the package name is null. The instance is still cached, and every native
                // operation then fails in checkSoLoaded with error 182.
                return true;
            }
        }
        Logger2.log("SecurityKey", "Configure or context is null!");
        return false;
    }

    /**
     * Same request as encryptAes, except the caller supplies the action code reported by
     * shouldRetry and the header type is always 17. signFast and signatureVerifyFast use it.
     */
    private byte[] aesEncryptRaw(final int kv, final int scenario, final byte[] input)
            throws SecurityKeyException {
        checkSoLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES.ordinal());
        request.setData(input);
        request.setKeyVersion(kv);
        int i = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            i++;
        } while (shouldRetry(4, scenario, i, response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "aesEncrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response.getOutput() == null) {
            throw SecurityKeyErrors.newException(-1000,
                    "SecurityKey", "aesEncrypt output is null", "unknown error!");
        }
        ProtocolPackage pkg = new ProtocolPackage(config.getKeyPrefix(response.getKeyVersion()),
                response.getKeyVersion(), 17, response.getOutput());

        return pkg.getbytes();
    }

    /**
     * 根据一级密钥版本选择 token 前缀
     */
    private void updateSgMainKey() {
        // Any level-1 version other than 1 gives the v2 prefix, including 0 from a config that
        // never loaded.
        int configKeyVersion = config.getKeyVersionByLevel(1);
        if (configKeyVersion == 1) {
            config.setToken("jnisgmain@" + config.getPackageName());
        } else {
            config.setToken("jnisgmain_v2@" + config.getPackageName());
        }
    }

    /**
     * Called first by every method that reaches the native library, so a missing library surfaces
     * as error 182 and never reaches execute.
     */
    private static void checkSoLoaded()
            throws SecurityKeyException {
        if (!SDKCipherNative.isLoadSoOK) {
            throw SecurityKeyErrors.newException(182, "SecurityKey",
                    "SDKCipherNative libvivoseckey.so is load failed, please check!",
                    "libvivoseckey.so is load failed,please check!");
        }
    }

    /**
     * Returns the bare plaintext with no package around it. The input must carry a header produced
     * by the encrypt paths here.
     */
    public final byte[] aesDecrypt(byte[] input) throws SecurityKeyException {
        checkSoLoaded();
        byte[] output = null;
        ProtocolPackage pkg = ProtocolPackage.buildProtocolPackage(input);
        // Only header types 3, 4, 5, 15 and 17 are accepted; anything else fails with 154 before
        // any native call.
        if (pkg.getType() != 5 &&
                pkg.getType() != 3 &&
                pkg.getType() != 4 &&
                pkg.getType() != 17 &&
                pkg.getType() != 15) {
            Logger2.log("SecurityKey", "aesDecrypt decrypt type " + pkg.getType() + " is not supported");
            throw new SecurityKeyException("encrypt type of data is not supported", 154);
        }
        int sdkCurrentKeyVersion = config.getKeyVersionByLevel(1);
        // Data encrypted under a higher version than the current level-1 version is refused with
        // 183. For example, with package version 2 and current version 1, no native call is made.
        if (pkg.getKeyVersion() > sdkCurrentKeyVersion) {
            throw SecurityKeyErrors.newException(183, "SecurityKey",
                    "aesDecrypt " + " not supported for pkg.KeyVersion(" + pkg.getKeyVersion() + ") > sdk_currentKeyVersion(" + sdkCurrentKeyVersion + ")",
                    "decrypt " + " " + "keyversion " + " of the data is greater than the currently supported version");
        }
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.DECRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES.ordinal());
        request.setKeyVersion(pkg.getKeyVersion());
        request.setData(pkg.getData());

        int i = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            i++;
        } while (shouldRetry(4, 21313, i, response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "aesDecrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        output = response.getOutput();
        if (output == null) {
            throw SecurityKeyErrors.newException(-1000,
                    "SecurityKey", "aesDecrypt output is null", "unknown error!");
        }
        return output;
    }

    /**
     * Uses header type 5 and the current level-1 key version.
     */
    public final byte[] aesEncrypt(byte[] input) throws SecurityKeyException {
        return encryptAes(input, 5,
                config.getKeyVersionByLevel(1));
    }

    /**
     * Returns true only while attempts are under 2 and the last response was null or non-zero. For
     * example, failure at times 1 gives true, and failure at times 2 gives false. A null response
     * is reported to DataCollector as error 1000.
     */
    public final boolean shouldRetry(int type, int action, int times, NativeResponse response) {

        if ((response != null)) {
            // Action 21322 is the comparison encryption in signatureVerifyFast, so those attempts
            // are never collected.
            if (logEnabled && action != 21322) {
                DataCollector.collect(config.getContext(), type, times, action, response.getErr());
            }
            if (response.getErr() != 0) {
                Logger2.log("SecurityKey", "Actiontype " + DataCollector.getActionName(action) + "error: " + response.getErr());
                return times < 2;
            }
            return false;
        }
        if (logEnabled && action != 21322) {
            DataCollector.collect(config.getContext(), type, times, action, 1000);
        }
        Logger2.log("SecurityKey", "Actiontype " + DataCollector.getActionName(action) + "return null");
        return times < 2;
    }

    /**
     * Lets the caller pick the request key version. The header still records the version the
     * native response returns.
     */
    public final byte[] aesEncryptWithKeyVersion(int kv, byte[] input)
            throws SecurityKeyException {
        return encryptAes(input, 5, kv);
    }

    /**
     * Encrypts with the library's AES_RANDOM mode under a fresh 12-byte random IV. It packs
     * ciphertext, IV, additional data, MAC and ECC public key into a version-5, type-18
     * ProtocolPackageV4 that aesRandomKeyDecrypt reads back.
     */
    public final byte[] aesRandomKeyEncrypt(byte[] input) throws SecurityKeyException {
        checkSoLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES_RANDOM.ordinal());

        byte[] iv = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);
        request.setIV(iv);
        request.setData(input);
        int i = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            i++;
        } while (shouldRetry(8, 21312, i, response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "aesRandomKeyEncrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response.getOutput() == null) {
            throw SecurityKeyErrors.newException(-3,
                    "SecurityKey", "aesRandomKeyEncrypt output is null", "aes encrypt error");
        }
        // Unlike the other encrypt paths, the key prefix comes from the package name rather than
        // from getKeyPrefix, so no key-version check applies here.
        String prefixKey = "randomkey_v1@" + config.getPackageName();

        ProtocolPackageV4 pkg = new ProtocolPackageV4(prefixKey,
                5,
                18,
                response.getOutput(), iv,
                response.getAdditionalData(),
                response.getGaloisMAC(),
                response.getEccPublicKey());


        return pkg.toBytes();
    }

    /**
     * Not offered in this mode; always throws 152.
     */
    public final byte[] exportKey(int kv) throws SecurityKeyException {
        throw SecurityKeyErrors.newException(152,
                "SecurityKey", "exportKey not supported", "operate mode not match");
    }

    /**
     * Fixed at 4 regardless of setCipherMode, which does not store the mode.
     */
    public final int getCurCipherMode() {
        return 4;
    }

    /**
     * Only levels 1, 2 and 4 map to a version; any other level gives 0.
     */
    public final int getKeyVersion(int ver) {
        int targetVer = config.getKeyVersionByLevel(ver);
        return targetVer;
    }

    /**
     * Builds only the header a later package of the given type would carry, with no body. The key
     * version is chosen by type, the same way the encrypt methods choose it.
     */
    public final byte[] getProtocolHeader(int type)
            throws SecurityKeyException {
        checkSoLoaded();
        int kv = 0;

        // Types outside this switch leave kv at 0, and getKeyPrefix(0) then throws 185. Type 16 is
        // the exception, since it never calls getKeyPrefix.
        switch (type) {
            case 5:
                kv = config.getKeyVersionByLevel(1);
                break;
            case 6:
                kv = config.getKeyVersionByLevel(2);
                break;
            case 10:
                kv = config.getKeyVersionByLevel(2);
                break;
            case 15:
                kv = config.getKeyVersionByLevel(1);
                break;
            case 16:
                kv = 1;
                break;
            case 17:
                kv = config.getKeyVersionByLevel(1);
                break;
        }
        // A type-16 header always uses key version 1 and a new random 16-byte IV, so two calls
        // never produce the same header.
        if (type == 16) {
            String prefixKey = "fixedKey@" + config.getPackageName();
            AesFixedPackage pkg = new AesFixedPackage(prefixKey, 1, type, null);
            byte[] iv = new byte[16];
            SecureRandom random = new SecureRandom();
            random.nextBytes(iv);
            pkg.setIv(iv);
            return pkg.getHeaderBytes();
        } else {
            ProtocolPackage pkg = new ProtocolPackage(config.getKeyPrefix(kv), kv, type, null);
            return pkg.getHeaderbytes();
        }

    }

    public final String getToken() {
        return config.getToken();
    }

    public final String getUniqueId() {
        return config.getUniqueId();
    }

    /**
     * Not offered in this mode; always throws 601.
     */
    public final String getUpdateKeyString()
            throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);

    }

    /**
     * RSA counterpart of encryptAes, wrapping output under header type 7 with the response key
     * version.
     */
    public final byte[] rsaEncryptWithKeyVersion(int kv, byte[] input)
            throws SecurityKeyException {

        checkSoLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.RSA.ordinal());
        request.setData(input);
        request.setKeyVersion(kv);
        int i = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            i++;
        } while (shouldRetry(4, 21314, i, response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "rsaEncrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response.getOutput() == null) {
            throw SecurityKeyErrors.newException(-1000,
                    "SecurityKey", "rsaEncrypt output is null", "unknown error!");
        }
        ProtocolPackage pkg = new ProtocolPackage(config.getKeyPrefix(response.getKeyVersion()),
                response.getKeyVersion(), 7, response.getOutput());

        return pkg.getbytes();
    }

    /**
     * Every request field comes from the package built by aesRandomKeyEncrypt. Unlike aesDecrypt,
     * there is no check of the key version against the config.
     */
    public final byte[] aesRandomKeyDecrypt(byte[] input) throws SecurityKeyException {
        checkSoLoaded();
        ProtocolPackageV4 pkg = ProtocolPackageV4.fromBytes(input);
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.DECRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES_RANDOM.ordinal());

        request.setKeyVersion(pkg.getKeyVersion());
        request.setIV(pkg.getIv());
        request.setAdditionalData(pkg.getAad());
        request.setGaloisMAC(pkg.getGmac());
        request.setEccPublicKey(pkg.getEccPubKey());
        request.setData(pkg.getBody());

        int i = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            i++;
        } while (shouldRetry(8,
                21313, i, response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "aesRandomKeyDecrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response.getOutput() == null) {
            throw SecurityKeyErrors.newException(-3,
                    "SecurityKey", "aesRandomKeyDecrypt output is null", "aes decrypt error");
        }
        return response.getOutput();
    }

    /**
     * Signs through the native library and wraps the signature under header type 9.
     * signatureVerify reads that package back.
     */
    public final byte[] signWithKeyVersion(int kv, byte[] input)
            throws SecurityKeyException {
        checkSoLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.SIGN.ordinal());
        request.setEncryptType(0);
        request.setData(input);
        request.setKeyVersion(kv);
        int i =  0;
        NativeResponse response  ;
        do
        {
            response = SDKCipherNative.execute(request);
            i++ ;
        } while (shouldRetry(4,21316,i,response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "sign fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response.getOutput() == null) {
            throw SecurityKeyErrors.newException(-1000,
                    "SecurityKey", "sign output is null", "unknown error!");
        }
        ProtocolPackage pkg = new ProtocolPackage(config.getKeyPrefix(response.getKeyVersion()),
                response.getKeyVersion(), 9, response.getOutput());

        return pkg.getbytes();
    }

    /**
     * Encrypts with the library's fixed key. The native input is a random 16-byte IV followed by
     * the plaintext, and the same IV goes into the AesFixedPackage (version 1, type 16) so
     * aesDecryptByFixed can rebuild the request. input must not be null.
     */
    public final byte[] aesEncryptByFixed(byte[] input) throws SecurityKeyException {
        checkSoLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES_FIXED.ordinal());
        byte[] iv = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);
        // For example, 10 input bytes give a 26-byte request: IV at 0..15, plaintext at 16..25.
        byte[] requestData = new byte[16 + input.length];
        System.arraycopy(iv, 0, requestData, 0, 16);
        System.arraycopy(input, 0, requestData, 16, input.length);

        request.setData(requestData);
        int c = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            c++;
        } while (shouldRetry(6, 21312, c, response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "aesEncryptByFixed fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response.getOutput() == null) {
            throw SecurityKeyErrors.newException(-1000,
                    "SecurityKey", "aesEncryptByFixed output is null", "unknown error!");
        }
        String prefixKey = "fixedKey@" + config.getPackageName();
        AesFixedPackage pkg = new AesFixedPackage(prefixKey,
                1, 16, response.getOutput());
        pkg.setIv(iv);
        return pkg.toBytes();
    }

    /**
     * Mirror of aesEncryptByFixed. It rebuilds IV followed by body from the package and sends it
     * with the package key version.
     */
    public final byte[] aesDecryptByFixed(byte[] input) throws SecurityKeyException {
        checkSoLoaded();
        AesFixedPackage pkg = AesFixedPackage.fromBytes(input);
        byte[] encodedIV = pkg.getIv();
        new String(encodedIV);
        // An IV shorter than 16 bytes cannot have come from aesEncryptByFixed, so it fails with
        // -10 before any native call.
        if (encodedIV.length <= 15) {
            throw new SecurityKeyException("aes decrypt error", -10);
        }
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.DECRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES_FIXED.ordinal());
        request.setKeyVersion(pkg.getKeyVersion());
        byte[] body = pkg.getBody();

        byte[] requestData = new byte[encodedIV.length + body.length];
        System.arraycopy(encodedIV, 0, requestData, 0, encodedIV.length);
        System.arraycopy(body, 0, requestData, encodedIV.length, body.length);

        request.setData(requestData);

        int i = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            i++;
        } while (shouldRetry(6, 21313, i, response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "aesDecrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response.getOutput() == null) {
            throw SecurityKeyErrors.newException(-1000,
                    "SecurityKey", "aesDecrypt output is null", "unknown error!");
        }

        return response.getOutput();
    }

    /**
     * Same version guard as aesDecrypt, but against the level-2 version used by rsaEncrypt. The
     * header type is not checked.
     */
    public final byte[] rsaDecrypt(byte[] input) throws SecurityKeyException {
        checkSoLoaded();
        ProtocolPackage pkg = ProtocolPackage.buildProtocolPackage(input);
        int sdkCurrentKeyVersion = config.getKeyVersionByLevel(2);
        if (pkg.getKeyVersion() > sdkCurrentKeyVersion) {
            throw SecurityKeyErrors.newException(183, "SecurityKey",
                    "rsaDecrypt " + " not supported for pkg.KeyVersion(" + pkg.getKeyVersion() + ") > sdk_currentKeyVersion(" + sdkCurrentKeyVersion + ")",
                    "decrypt " + " " + "keyversion " + " of the data is greater than the currently supported version");
        }
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.DECRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.RSA.ordinal());
        request.setKeyVersion(pkg.getKeyVersion());
        request.setData(pkg.getData());
        int i = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            i++;
        } while (shouldRetry(4, 21315, i, response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "rsaDecrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response.getOutput() == null) {
            throw SecurityKeyErrors.newException(-1000, "SecurityKey", "rsaDecrypt output is null", "unknown error!");
        }

        return response.getOutput();
    }

    /**
     * Encrypts under the current level-2 key version.
     */
    public final byte[] rsaEncrypt(byte[] input) throws SecurityKeyException {
        return rsaEncryptWithKeyVersion(config.getKeyVersionByLevel(2), input);
    }

    /**
     * Only modes 3 and 4 are accepted. Both just rebuild the token, and the mode itself is not
     * kept.
     */
    public final boolean setCipherMode(int cipherMode) {
        if (cipherMode == 3 || cipherMode == 4) {
            updateSgMainKey();
            return true;
        } else {
            Logger2.log("SecurityKey", "setCipherMode not supported:" + cipherMode);
            return false;
        }
    }

    /**
     * Automatic key update is not offered; always returns false, as do isAutoUpdateKey and
     * updateKey.
     */
    public final boolean setAutoUpdateKey(boolean autoUpdateKey) {
        return false;
    }

    /**
     * Signs under the current level-2 key version.
     */
    public final byte[] sign(byte[] input) throws SecurityKeyException {
        return signWithKeyVersion(config.getKeyVersionByLevel(2), input);
    }

    /**
     * Makes a lightweight signature by AES-encrypting the bytes of the SHA-256 hex string of input
     * under the level-1 version, giving a type-17 package. signatureVerifyFast recomputes and
     * compares it.
     */
    public final byte[] signFast(byte[] input) throws SecurityKeyException {
        String hash = SecurityUtils2.sha256Hex(input);

        byte[] paramData = hash.getBytes();
        return aesEncryptRaw(config.getKeyVersionByLevel(1), 21321, paramData);
    }

    /**
     * A failed native verification returns false, but header parsing problems and a too-new
     * version (183) still throw.
     */
    public final boolean signatureVerify(byte[] input, byte[] signature)
            throws SecurityKeyException {
        checkSoLoaded();
        ProtocolPackage pkg = ProtocolPackage.buildProtocolPackage(signature);
        // Signatures are checked against the level-4 version, not the level-2 version sign uses.
        int sdkCurrentKeyVersion = config.getKeyVersionByLevel(4);
        if (pkg.getKeyVersion() > sdkCurrentKeyVersion) {
            throw SecurityKeyErrors.newException(183, "SecurityKey",
                    "signatureVerify " + " not supported for pkg.KeyVersion(" + pkg.getKeyVersion() + ") > sdk_currentKeyVersion(" + sdkCurrentKeyVersion + ")",
                    "decrypt " + " " + "keyversion " + " of the data is greater than the currently supported version");
        }
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.VERIFY.ordinal());
        request.setEncryptType(0);
        request.setKeyVersion(pkg.getKeyVersion());
        // The native verifier receives the message immediately followed by the signature bytes
        // from the package.
        byte[] requestData = new byte[input.length + pkg.getData().length];
        System.arraycopy(input, 0, requestData, 0, input.length);
        System.arraycopy(pkg.getData(), 0, requestData, input.length, pkg.getData().length);
        request.setData(requestData);
        int i = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            i++;
        } while (shouldRetry(4, 21317, i, response));
        if (response.getErr() != 0) {
            Logger2.log("SecurityKey", "sign fail:" + response.getErr());
            return false;
        }
        return true;
    }

    /**
     * Recomputes the signFast output with the key version taken from data and compares only the
     * cipher-data parts. The result is true only when the native encryption returns the same bytes
     * for the same version and hash. An unknown version makes aesEncryptRaw throw 185.
     */
    public final boolean signatureVerifyFast(byte[] input, byte[] data) throws SecurityKeyException {
        String hash = SecurityUtils2.sha256Hex(input);
        ProtocolPackage encryptedPkg = ProtocolPackage.buildProtocolPackage(data);
        int keyVersion = encryptedPkg.getKeyVersion();
        byte[] cipherData = encryptedPkg.getCipherData();
        byte[] paramData = hash.getBytes();
        byte[] expectedCipherData = ProtocolPackage.buildProtocolPackage(
                aesEncryptRaw(keyVersion, 21322, paramData)).getCipherData();
        boolean result = Arrays.equals(expectedCipherData, cipherData);
        return result;
    }

    /**
     * Not offered in this mode; always throws 601.
     */
    public final boolean storeKey(String accountId) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 601);
    }

    public final boolean updateKey() {
        return false;
    }

    /**
     * accountId is ignored; same as rsaEncrypt(data).
     */
    public final byte[] rsaEncrypt(byte[] data, String accountId) throws SecurityKeyException {
        return rsaEncrypt(data);
    }

    /**
     * accountId is ignored; same as sign(data).
     */
    public final byte[] sign(byte[] data, String accountId) throws SecurityKeyException {
        return sign(data);
    }

    /**
     * The optional integer "encryptionType" in jsonString sets the header type; otherwise 5 is
     * used. aesDecrypt only accepts types 3, 4, 5, 15 and 17, so other values produce packages it
     * refuses.
     */
    public final byte[] aesEncrypt(byte[] data, String jsonString)
            throws SecurityKeyException {
        int encryptionType = 5;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("encryptionType")) {
                encryptionType = jsonObject.getInt("encryptionType");
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and encryption proceeds with the default type 5.
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
        return encryptAes(data, encryptionType,
                config.getKeyVersionByLevel(1));
    }

    public final boolean isAutoUpdateKey() {
        return false;
    }
}
