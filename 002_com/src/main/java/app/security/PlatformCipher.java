/*
 * Wraps a native security-key cipher behind the IPlatformCipher interface, keeping one cached
 * instance per app package. Cipher operations first call ensureKeyReady. On first use it runs
 * syncDeviceInfo, which loads the device id, packed key versions and app signature hash into the
 * shared SecurityKeyCore; it may also fetch missing keys from a server and store them through
 * storeKeyData. Most native calls are repeated once on failure through shouldRetry, and their
 * outputs are wrapped in or unwrapped from ProtocolPackage. When auto mode (1) is selected and TEE
 * mode (2) fails with a qualifying error, the encrypt and sign paths switch to soft mode (3) and
 * try once more.
 */
package app.security;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.platform.IPlatformCipher;
import com.vivo.seckeysdk.platform.utils.CountdownTimerTask;
import com.vivo.seckeysdk.platform.utils.SecurityKeyCore;
import com.vivo.seckeysdk.platform.utils.UpdateKeyTask;
import com.vivo.seckeysdk.platform.utils.VivoSecurityKeyResult;
import com.vivo.seckeysdk.utils.ProtocolPackage;
import com.vivo.seckeysdk.utils.SDKCipherConfig;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import app.crypto2.Logger2;
import app.security.protocol.DataCollector;
import app.security.protocol.PublicKeyHashHelper;
import app.security.protocol.SecurityUtils2;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

/**
 * Holds per-package key state: cached TEE and soft key versions, flags for initialisation, TEE
 * support and automatic key updates, and the key type mask used when storing updated keys. In the
 * shown code, instances are created only through getInstance.
 */
public final class PlatformCipher implements IPlatformCipher {
    /**
     * Instance cache keyed by package name. Every read and write of it happens inside getInstance
     * while holding the lock on the class object.
     */
    private static volatile HashMap<String, PlatformCipher> instances = new HashMap();

    /**
     * -1 means the native cipher class has not been probed yet, 1 means it loaded and 0 means it
     * did not; see isNativeCipherAvailable.
     */
    private static int nativeCipherState = -1;
    protected SecurityKeyCore sdkCore;
    /**
     * Set only when syncDeviceInfo completes. While it is false, ensureKeyReady runs a full sync
     * again, so a failed first sync in getInstance is retried on the next cipher call.
     */
    protected boolean initialized;
    /**
     * Becomes true only when a TEE device-info query returns a non-empty unique id. It gates
     * server key updates and decides what auto mode resolves to in setCipherMode.
     */
    protected boolean teeSupported;
    /**
     * When false, a key version mismatch or a missing key makes the call fail instead of
     * triggering a server update.
     */
    protected boolean autoUpdateKey;
    /**
     * These two hold packed key versions from the last successful soft and TEE device-info
     * queries. Bits 0-7 hold key type 1, bits 8-15 type 2 and bits 16-23 type 4, as
     * extractKeyVersion decodes them.
     */
    private int softKeyVersion;
    private int teeKeyVersion;
    /**
     * Key type mask handed to the native key store and to getUpdateKeyString. The constructor sets
     * it to 7 (1 | 2 | 4, all key types) and the shown code never changes it.
     */
    private int updateKeyType;

    /**
     * Builds a mask of the key types whose current version is zero, meaning not yet provisioned.
     * Example: versions of 0 for type 1, 3 for type 2 and 0 for type 4 give 1 | 4 = 5, which
     * ensureKeyReady then asks the server for.
     */
    private int currentKeyFlags() {
        int updateKeyType = 0;

        if (sdkCore.getKeyVersionOf(1)==0)
            updateKeyType = 0 | 1;

        if (sdkCore.getKeyVersionOf(2)==0)
            updateKeyType |= 2;

        if (sdkCore.getKeyVersionOf(4)==0)
            updateKeyType |= 4;

        return updateKeyType;
    }

    /**
     * Picks the byte for one key type out of a packed version. Example: 0x030201 yields 1 for type
     * 1, 2 for type 2 and 3 for type 4; any other key type yields 0.
     */
    private static int extractKeyVersion(int keyVersion, int keyType) {
        switch (keyType) {
        case 1: {
            return keyVersion & 0xff;
        }
        case 2: {
            return (keyVersion >> 8) & 0xff;
        }
        case 4: {
            return (keyVersion >> 16) & 0xff;
        }
        }
        return 0;
    }

    /**
     * Returns the cached instance for the context's package, creating and syncing it on first use.
     * The whole lookup runs under the class lock, so two threads cannot create two instances for
     * one package.
     */
    public static PlatformCipher getInstance(Context app) {
        synchronized (PlatformCipher.class) {
            // The system package 'android' is refused up front and gets null.
            if (app.getPackageName().equals("android")) {
                Logger2.warnTagged("SecurityKey", "getInstance moduleName inputed is null");
                return null;
            }

            // After the check above this always yields the package name. The null and empty test
            // below still rejects a context that reports an empty name.
            String packageName = app.getPackageName().equals("android") ? null : app.getPackageName();
            if (packageName == null || TextUtils.isEmpty(packageName)) {
                Logger2.warnTagged("SecurityKey", "getInstance package name is null or empty");
                return null;
            }
            
            PlatformCipher instance;
            if (instances.containsKey(packageName)) {
                instance = (PlatformCipher) instances.get(packageName);
            } else {
                // The instance is cached before its first sync. A sync failure below therefore
                // still leaves it in the map, with initialized false.
                instance = new PlatformCipher(app);
                instances.put(packageName, instance);
                try {
                    // The full sync reads both TEE and soft device info. A failure here is only
                    // logged and does not stop the instance from being returned.
                    instance.syncDeviceInfo(true);
                    instance.initialized = true;
                } catch (Exception e) {
                    VLog.e("SecurityKey", "PlatformCipher init fail,Error: " + e.getMessage(), e);
                }
            }
            return instance;
        }
    }

    /**
     * Starts with automatic key updates on, every key type in the update mask, and the selected
     * mode set to 1 (auto). The native cipher is set up only for packages other than 'android',
     * matching the refusal in getInstance.
     */
    protected PlatformCipher(Context app) {
        sdkCore = new SecurityKeyCore();
        initialized = false;
        autoUpdateKey = true;
        softKeyVersion = 0;
        teeKeyVersion = 0;
        teeSupported = false;
        updateKeyType = 7;
        sdkCore.init(app);
        sdkCore.setSelectedMode(1);
        if (!app.getPackageName().equals("android")) {
            sdkCore.setPackageName(app.getPackageName());
            sdkCore.getNativeCipher().vivoSecurityKeyInit(app, null);
        }
        Logger2.info(sdkCore,"Create new PlatformCipher");
    }

    /**
     * Builds a warning for a failed native call. On a key version mismatch it adds the device's
     * key type and version, the current cipher mode and, in TEE mode, the environment string, then
     * the package contents. The getCurCipherMode and getKeyVersion calls made here can themselves
     * trigger a key update or a switch to soft mode.
     */
    private void logCipherError(VivoSecurityKeyResult vivoSecurityKeyResult, ProtocolPackage data, int currentKeyFlags, String operation) {
        StringBuilder informationBuilder = new StringBuilder();
        informationBuilder.append(operation).append(" error: ").append(vivoSecurityKeyResult.resultCode);
        if (SecurityKeyException.keyVersionNotMatched(vivoSecurityKeyResult.resultCode)) {
            informationBuilder.append(" Please check env info ");
            int currentKeyVersion = getKeyVersion(currentKeyFlags);
            StringBuffer envInfo = new StringBuffer();
            envInfo.append("{device kt= " + currentKeyFlags + ", kv=" + currentKeyVersion );
            envInfo.append(", mode= ");
            int curCipherMode = getCurCipherMode();
            envInfo.append(curCipherMode);
            if (curCipherMode == 3) {
                envInfo.append("-Soft");
            } else if (curCipherMode == 2) {
                envInfo.append("-TEE, env= ");
                envInfo.append(ProtocolPackage.kv2EnvStr(getKeyVersion(currentKeyFlags)));
            }
            envInfo.append("}");
            informationBuilder.append(envInfo.toString());
            informationBuilder.append(data.toString());
        }
        Logger2.warn(sdkCore, informationBuilder.toString());
    }

    /**
     * Checks only packages produced in TEE mode (2): their key version must equal this device's
     * cached TEE version for that key type. On a mismatch with auto update on, keys are fetched
     * from the server and the comparison is repeated. It fails with 153 when auto update is off or
     * the versions still differ, and with 155 when the update returns false.
     */
    private void checkKeyVersion(ProtocolPackage data, int keyType, String operation) throws SecurityKeyException {
        if (data.getCipherMode() != 2) {
            return;
        }
        if (data.getCipherMode() == 2 && data.getKeyVersion() != extractKeyVersion(teeKeyVersion, keyType)) {
            Logger2.notice(sdkCore, operation + " key version is not match current:"
                    + sdkCore.getKeyVersionOf(keyType) + " target:" + data.getKeyVersion());
            Logger2.notice(sdkCore, operation + " Please check env info. machine's env:" + ProtocolPackage.kv2EnvStr(sdkCore.getKeyVersionOf(keyType))
                    + ". but cipher's env:" + ProtocolPackage.kv2EnvStr(data.getKeyVersion()));
            if (!autoUpdateKey) {
                throw new SecurityKeyException("security key not match", 153);
            }
            // A successful update stores the keys through storeKeyData. Its full resync refreshes
            // teeKeyVersion before the second comparison below.
            if (!updateKeyFromServer(keyType, true)) {
                Logger2.warn(sdkCore, operation + " update key fail");
                throw new SecurityKeyException("update key fail", 155);
            }
            if (data.getKeyVersion() != extractKeyVersion(teeKeyVersion, keyType)) {
                Logger2.warn(sdkCore, operation + " key version still not match after sync key with server");
                throw new SecurityKeyException("security key not match", 153);
            }
        }
    }

    /**
     * Decides whether a native-call loop runs again. It repeats only when the result is null or
     * has a non-zero code and fewer than two attempts were made, so each operation makes at most
     * two native calls. Every outcome, success included, is reported to DataCollector except for
     * action 21322; a null result is reported as code 1000.
     */
    private boolean shouldRetry(int code, int retryCount, VivoSecurityKeyResult vivoSecurityKeyResult) {
        if (vivoSecurityKeyResult != null) {
            int resultCode = vivoSecurityKeyResult.resultCode;
            if (code != 21322) {
                DataCollector.collectData(sdkCore.getContext(), sdkCore.getCipherMode(), retryCount, code, resultCode, "");
            }
            if (resultCode != 0) {
                Logger2.warn(sdkCore, "Actiontype " + DataCollector.getActionName(code) + "error: " +
                        resultCode);
                if (retryCount < 2) {
                    return true;
                }
            }
        } else {
            if (code != 21322) {
                DataCollector.collectData(sdkCore.getContext(), sdkCore.getCipherMode(), retryCount, code, 1000, "");
            }
            Logger2.warn(sdkCore, "Actiontype " + DataCollector.getActionName(code) + "return null");
            if (retryCount < 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches and stores keys for the given type mask. It returns false when the platform
     * disallows updates or the device lacks TEE support, and throws 157 when there is no network.
     * Past those checks, any fetch or store failure propagates.
     */
    private synchronized boolean updateKeyFromServer(int keyType, boolean tryAgain) throws SecurityKeyException {
        Logger2.debug(sdkCore, "Update key " + keyType + ", autoUpdateKey " + autoUpdateKey);

        if (!UpdateKeyTask.canUpdateKey(sdkCore.getContext())) {
            Logger2.warn(sdkCore,"Not Allowed to Update key from F machine");
            return false;
        } else if (!teeSupported) {
            Logger2.warn(sdkCore,"Update key fail: device is not supported tee");
            return false;
        } else if (!SecurityUtils2.isNetworkConnected(sdkCore.getContext())) {
            Logger2.warnTagged("SecurityKey", "updateKey network is not Available");
            throw new SecurityKeyException("network is not Available", 157);
        }

        byte[] body = fetchKeyFromServer(keyType, null, tryAgain);
        storeKeyData(body);
        return true;
    }

    /**
     * Requests key data, allowing one retry. A SecurityKeyException whose code
     * isUpdateErrorRetryable accepts is retried once; if it happens a second time, markError(1) is
     * recorded and the exception is rethrown. Other SecurityKeyException codes are rethrown at
     * once, and any other exception becomes 171. Example: a 161 timeout followed by a success
     * returns the second body.
     */
    private byte[] fetchKeyFromServer(int keyType, String url4GET, boolean tryAgain) throws SecurityKeyException {
        byte[] body = null;
        int attempts = 0;
        long startTime = System.currentTimeMillis();
        while (true) {
            ++attempts;

            try {
                body = requestKeyData(keyType, url4GET, tryAgain);
            } catch (SecurityKeyException exception) {
                int errorCode = exception.getErrorCode();
                String errorMsg = exception.getMessage();
                // Each failed attempt is reported with its attempt count under action 21311.
                DataCollector.collectData(sdkCore.getContext(), sdkCore.getCipherMode(), attempts, 21311, errorCode, errorMsg);
                Logger2.warn(sdkCore, "update key network occur exception:" + exception.getErrorCode());
                if (!isUpdateErrorRetryable(exception.getErrorCode()) || attempts == 2) {
                    if (isUpdateErrorRetryable(exception.getErrorCode())) {
                        sdkCore.markError(1);
                    }
                    throw exception;
                }
                if (attempts <= 2) {
                    continue;
                }
                body = null;
            } catch (Exception e) {
                DataCollector.collectData(sdkCore.getContext(), sdkCore.getCipherMode(), attempts, 21311, 1000, "");
                Logger2.logError(sdkCore, "update key network occur Error:" + e.getMessage(), e);
                throw new SecurityKeyException("update key fail", 171);
            }

            Logger2.debug(sdkCore, "Get key from server consume time: " + (System.currentTimeMillis() - startTime));
            if (body == null) {
                throw createException(sdkCore, "update key network keyData is null", "update key fail", 172);
            }

            return body;
        }
    }

    /**
     * Checks once whether the system class 'com.vivo.services.cipher.SecurityKeyCipher' can be loaded
     * and caches the result.
     */
    public static boolean isNativeCipherAvailable() {
        // Later calls answer from the cached state without loading the class again.
        if (nativeCipherState != -1)
            return nativeCipherState == 1;

        boolean state = true;
        try {
            Class.forName("com.vivo.services.cipher.SecurityKeyCipher");
        } catch (Exception i) {
            state = false;
            VLog.e("SecurityKey", "PlatformCipher Exception:" + i.getMessage(), i);
        }
        if (state)
            nativeCipherState = 1;
        else
            nativeCipherState = 0;
        return state;
    }

    /**
     * Logs the message and returns a SecurityKeyException with the given error message and code.
     */
    private static SecurityKeyException createException(SecurityKeyCore sdkCore, String logMessage, String errorMsg, int errorCode) {
        Logger2.warn(sdkCore, logMessage);
        return new SecurityKeyException(errorMsg, errorCode);
    }

    /**
     * Runs the update request on a new thread and waits at most 3000 ms for its result. A timeout
     * becomes 161 and any other wait failure 1000; an unsuccessful task rethrows its own exception
     * when it has one. The request body comes from buildUpdateKeyRequest, which returns null for
     * an out-of-range key type such as the 0 used by updateKeyFromBusinessServer.
     */
    private byte[] requestKeyData(int keyType, String url4GET, boolean tryAgain) throws SecurityKeyException {
        String requestData = buildUpdateKeyRequest(keyType);

        // Response caching for the task is taken from the global SDK config.
        boolean cacheUpdateKeyResponse = SDKCipherConfig.cacheUpdateKeyResponse;
        int cacheResponseMaxTime = SDKCipherConfig.cacheResponseMaxTime;

        UpdateKeyTask updateKeyTask = new UpdateKeyTask(sdkCore, requestData, url4GET, tryAgain, cacheUpdateKeyResponse, cacheResponseMaxTime);
        FutureTask<CountdownTimerTask> futureTask = new FutureTask(updateKeyTask);
        new Thread(futureTask).start();
    
        CountdownTimerTask task;

        try {
            // If the worker is still running after 3000 ms, the caller stops waiting and sees 161.
            task = (CountdownTimerTask) futureTask.get(3000, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            Logger2.logError(sdkCore, "update key network timeout:" + e.getMessage(), e);
            throw new SecurityKeyException("update key time out", 161);
        } catch (Exception e) {
            Logger2.logError(sdkCore, "update key network error:" + e.getMessage(), e);
            throw new SecurityKeyException("update key fail", 1000);
        }
    
        if (task == null) {
            throw createException(sdkCore, "update key network return null", "update key fail", 1000);
        }

        if (!task.isSuccess()) {
            if (task.getException() != null) {
                Logger2.warn(sdkCore, "update key network occur exception");
                throw task.getException();
            } else {
                throw createException(sdkCore, "update key network occur unkown error", "update key fail", 1000);
            }
        }

        if (task.getKeyData() == null) {
            throw createException(sdkCore, "update key network keys is null", "update key fail", 1000);
        }

        return task.getKeyData();
    }

    /**
     * Queries soft-mode (3) device info at most twice and caches its packed key version on
     * success.
     */
    private VivoSecurityKeyResult querySoftDeviceInfo() {
        VivoSecurityKeyResult deviceInfo;
        int attempts = 0;
        do {
            deviceInfo = sdkCore.getNativeCipher().vivoSecurityKeyGetDeviceInfo(3);
            if (deviceInfo.resultCode == 0) {
                softKeyVersion = deviceInfo.keyVersion;
            }
            ++attempts;
        } while (shouldRetry(21310, attempts, deviceInfo));
        return deviceInfo;
    }

    /**
     * Allowed only when the selected mode is auto (1). The cipher mode is set to 3 before the soft
     * resync, so it stays 3 even when that sync fails and false is returned.
     */
    private boolean switchToSoftMode() {
        Logger2.debug(sdkCore, "PlatformCipher internal switch mode of cipher to 3");
        if (sdkCore.getSelectedMode() != 1) {
            Logger2.warn(sdkCore, "Current mode is not auto");
            return false;
        }
        sdkCore.setCipherMode(3);

        try {
            syncDeviceInfo(false);
            return true;
        } catch (SecurityKeyException e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
        return false;
    }

    /**
     * Queries TEE-mode (2) device info at most twice and caches the TEE key version on success.
     * When the unique id is non-empty, it also marks TEE support and stores that id as the TEE
     * token.
     */
    private VivoSecurityKeyResult queryTeeDeviceInfo() {
        VivoSecurityKeyResult deviceInfo;
        int attempts = 0;
        do {
            deviceInfo = sdkCore.getNativeCipher().vivoSecurityKeyGetDeviceInfo(2);
            if (deviceInfo.resultCode == 0) {
                teeKeyVersion = deviceInfo.keyVersion;
                if (!TextUtils.isEmpty(deviceInfo.getUniqueId())) {
                    teeSupported = true;
                    sdkCore.setTeeToken(deviceInfo.getUniqueId());
                }
            }
            ++attempts;
        } while (shouldRetry(21310, attempts, deviceInfo));
        return deviceInfo;
    }

    /**
     * Returns true for the listed codes, among them 157 (no network), 161 (update timeout), 171
     * and 172 (update failures), and false for every other code. fetchKeyFromServer retries these
     * codes once, shouldSwitchToSoft treats them as reasons to leave TEE mode, and ensureKeyReady
     * marks error 2 only for codes outside the list.
     */
    private static boolean isUpdateErrorRetryable(int errorCode) {
        boolean noRetry;
        if (errorCode != 162 && errorCode != 157 && errorCode != 161 && errorCode != 163 &&
                errorCode != 156 && errorCode != 166 && errorCode != 167 && errorCode != 164 &&
                errorCode != 168 && errorCode != 169 && errorCode != 170 && errorCode != 171 &&
                errorCode != 172 && errorCode != 165) {
            noRetry = false;
        } else {
            noRetry = true;
        }
        return noRetry;
    }

    /**
     * TEE mode uses the key type string as it is; soft mode adds a prefix chosen by the low byte
     * of the soft key version. Example: softKeyVersion 0x0102 has low byte 2, giving
     * 'jnisgmain_v2@' plus the key type, while a low byte of 1 gives 'jnisgmain@'.
     */
    private String buildKeyName(int mode) {
        String keyName;
        if (mode == 2) {
            keyName = sdkCore.getKeyType();
        } else if ((softKeyVersion & 0xff) >= 2) {
            keyName = "jnisgmain_v2@" + sdkCore.getKeyType();
        } else {
            keyName = "jnisgmain@" + sdkCore.getKeyType();
        }
        return keyName;
    }

    /**
     * Unwraps a package and decrypts it with the type 1 key, using the cipher mode and key version
     * recorded in the package rather than the current mode. Checks run in this order: null input,
     * key readiness, data length of at most 204816 (204800 plus 16), key version, then package
     * type 5.
     */
    @Override
    public final byte[] aesDecrypt(byte[] encryptedBytes) throws SecurityKeyException {
        long curTimestamp = System.currentTimeMillis();
        if (encryptedBytes == null) {
            throw createException(sdkCore, "aesDecrypt input data is null", "invalid input params!", 102);
        } else if (!ensureKeyReady(1)) {
            throw createException(sdkCore, "security key cipher is not available while aD", "not available!", 101);
        }

        // Spaces calls at least 20 ms apart: with the last call at 1000 ms and now at 1005 ms, it
        // sleeps 15 ms. The first comparison skips the wait when the clock reads earlier than the
        // stored time.
        if (curTimestamp > sdkCore.getLastCallTime() && curTimestamp - sdkCore.getLastCallTime() < 20) {
            try {
                Thread.sleep(20 - (curTimestamp - sdkCore.getLastCallTime()));
            } catch (InterruptedException e) {
                VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
            }
        }

        // Parsing happens after the readiness check, and the length limit applies to the package's
        // data part.
        ProtocolPackage unpackaged = ProtocolPackage.buildProtocolPackage(encryptedBytes);
        if (unpackaged.getData().length > 204816) {
            Logger2.warn(sdkCore, "aesDecrypt input data length "
                    + unpackaged.getData().length + " max length:204816");
            throw new SecurityKeyException("input length > 200k + 16", 121);
        }
        checkKeyVersion(unpackaged, 1, "aesDecrypt");
        if (5 != unpackaged.getType()) {
            Logger2.warn(sdkCore, "aesDecrypt decrypt type " + unpackaged.getType() + " is not supported");
            throw new SecurityKeyException("encrypt type of data is not supported", 154);
        }

        VivoSecurityKeyResult result;
        int attempts = 0;
        do {
            result = sdkCore.getNativeCipher().vivoSecurityKeyEKDecrypt(
                    unpackaged.getCipherMode(), unpackaged.getKeyVersion(), unpackaged.getData());
            ++attempts;
        } while (shouldRetry(21313, attempts, result));

        if (result.resultCode != 0) {
            logCipherError(result, unpackaged, 1, "aesDecrypt");
            throw new SecurityKeyException("aes decrypt error", result.resultCode);
        } else if (result.operateData != null) {
            byte[] operateData = result.operateData;
            Logger2.debug(sdkCore, "aesDecrypt consume time: " + (System.currentTimeMillis() - curTimestamp));
            // Only a successful decrypt moves the last call time used by the spacing check.
            sdkCore.setLastCallTime(System.currentTimeMillis());
            return operateData;
        } else {
            throw createException(sdkCore, "aesDecrypt operateData is null", "aes decrypt error", 1000);
        }
    }

    /**
     * Encrypts with the current mode. If that fails with an error shouldSwitchToSoft accepts and
     * the switch to soft succeeds, the input check and encryption run once more in soft mode; a
     * second failure propagates.
     */
    @Override
    public final byte[] aesEncrypt(final byte[] text) throws SecurityKeyException {
        try {
            checkEncryptInput(text);
            return aesEncryptWithMode(text, sdkCore.getCipherMode(), 5);
        } catch (SecurityKeyException e) {
            if (shouldSwitchToSoft(e.getErrorCode()) && switchToSoftMode()) {
                Logger2.notice(sdkCore, "Aes Encrypt Auto Switch to Soft Mode");
                checkEncryptInput(text);
                return aesEncryptWithMode(text, sdkCore.getCipherMode(), 5);
            }
            throw e;
        }
    }

    /**
     * Requires a ready type 1 key and applies the same 20 ms spacing as aesDecrypt, then rejects
     * null input (102) and input over 204800 bytes (120). Key readiness is checked before the null
     * test, so a missing key reports 101 even for null input.
     */
    final void checkEncryptInput(final byte[] data) throws SecurityKeyException {
        long curTimestamp = System.currentTimeMillis();

        boolean isKeyReady = ensureKeyReady(1);
        if (!isKeyReady) {
            throw createException(sdkCore, "security key cipher is not available while aE", "not available!", 101);
        } else if (curTimestamp > sdkCore.getLastCallTime() && curTimestamp - sdkCore.getLastCallTime() < 20) {
            try {
                Thread.sleep(20 - (curTimestamp - sdkCore.getLastCallTime()));
            } catch (InterruptedException e) {
                VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
            }
        }

        if (data == null) {
            throw createException(sdkCore, "aesEncrypt input data is null", "invalid input params!", 102);
        } else if (data.length > 204800) { // 200k
            Logger2.warn(sdkCore, "aesEncrypt input data length " + data.length + " max length:204800");
            throw new SecurityKeyException("input length > 200k", 120);
        }
    }

    /**
     * Despite its name, key holds the data to encrypt, and keyFlag becomes the type written into
     * the package header. The package carries the key version from the native result, not a cached
     * one. The last call time is updated only on success.
     */
    public final byte[] aesEncryptWithMode(byte[] key, int mode, int keyFlag) throws SecurityKeyException {
        long curTimestamp = System.currentTimeMillis();
        String keyName = buildKeyName(mode);
        int attempts = 0;

        VivoSecurityKeyResult result;
        do {
            result = sdkCore.getNativeCipher().vivoSecurityKeyEKEncrypt(mode, key);
            ++attempts;
        } while (shouldRetry(21312, attempts, result));

        if (result.resultCode != 0) {
            Logger2.warn(sdkCore, "aesEncrypt error: " + result.resultCode);
            throw new SecurityKeyException("aes encrypt error", result.resultCode);
        } else if (result.operateData == null) {
            throw createException(sdkCore, "aesEncrypt operateData is null ", "aes encrypt error", 1000);
        }

        byte[] encryptedBody = result.operateData;
        byte[] packaged = new ProtocolPackage(keyName, result.keyVersion, keyFlag, encryptedBody).getbytes();
        Logger2.debug(sdkCore, "aesEncrypt consume time: " + (System.currentTimeMillis() - curTimestamp));
        sdkCore.setLastCallTime(System.currentTimeMillis());

        return packaged;
    }

    /**
     * Reads device info and copies it into sdkCore. With getAll, both TEE and soft info are
     * queried; otherwise only the current mode's. It fails with 1000 when no result was chosen,
     * such as when the current mode is neither 2 nor 3, and with the native code when that code is
     * non-zero.
     */
    protected final synchronized void syncDeviceInfo(boolean getAll) throws SecurityKeyException {
        int realCipherMode = sdkCore.getCipherMode();
        Logger2.debug(sdkCore, "sync device information getAll=" + getAll + ",realCipherMode=" + realCipherMode);
        VivoSecurityKeyResult result = null;
        VivoSecurityKeyResult teeInfo;
        VivoSecurityKeyResult softInfo;
        if (getAll) {
            teeInfo = queryTeeDeviceInfo();
            softInfo = querySoftDeviceInfo();
        } else if (realCipherMode == 2) {
            teeInfo = queryTeeDeviceInfo();
            softInfo = null;
        } else {
            softInfo = querySoftDeviceInfo();
            teeInfo = null;
        }

        // In auto mode a failing TEE falls back to the soft cipher
        if (realCipherMode == 2) {
            // TEE info is kept when the selected mode is not auto, or when shouldSwitchToSoft
            // rejects its code. A success code of 0 is rejected, so a working TEE stays; a
            // negative code, or a listed one such as 161, leads to soft.
            if (sdkCore.getSelectedMode() != 1 || teeInfo != null && !shouldSwitchToSoft(teeInfo.resultCode)) {
                result = teeInfo;
            } else {
                // Soft info is reused if getAll already fetched it; otherwise it is queried now.
                sdkCore.setCipherMode(3);
                if (softInfo == null) {
                    result = querySoftDeviceInfo();
                } else {
                    result = softInfo;
                }
            }
        } else if (realCipherMode == 3 && softInfo != null) {
            result = softInfo;
        }

        if (result == null) {
            String state = "realCipherMode=" + SecurityKeyCipher.modeToString(sdkCore.getCipherMode()) + ",mCipherMode="
                    + SecurityKeyCipher.modeToString(sdkCore.getSelectedMode()) + ",getAll=" + getAll;
            Logger2.warn(sdkCore, "Get device information return null," + state);
            throw new SecurityKeyException("init failed!", 1000);
        }
        if (result.resultCode != 0) {
            Logger2.warn(sdkCore, "Get device information error: " + result.resultCode + ",realCipherMode="
                    + SecurityKeyCipher.modeToString(sdkCore.getCipherMode()) + ",mCipherMode="
                    + SecurityKeyCipher.modeToString(sdkCore.getSelectedMode()) + ",getAll=" + getAll);
            throw new SecurityKeyException("init failed!", result.resultCode);
        }

        // The mode follows the chosen result's device id whichever query produced it: '0000'
        // selects soft (3) and any other id TEE (2).
        if (result.deviceId.equals("0000")) {
            sdkCore.setCipherMode(3);
        } else {
            sdkCore.setCipherMode(2);
        }
        sdkCore.setDeviceId(result.deviceId);
        // A '0000' id is replaced by the keystore's unique id when that id is non-empty.
        if (result.deviceId.equals("0000")) {
            String keystoreId = sdkCore.getNativeCipher().vivoKeystoreGetUniqueID();
            if (!TextUtils.isEmpty(keystoreId)) {
                sdkCore.setDeviceId(keystoreId);
            }
        }
        sdkCore.setKeyVersion(result.keyVersion);
        // On API level 27 the app signature comes from the native cipher; on other levels it is
        // hashed from the device-info result.
        if (Build.VERSION.SDK_INT == 27) {
            String appSign = sdkCore.getNativeCipher().getAppSign();
            sdkCore.setAppSignHash(appSign);
        } else {
            sdkCore.setAppSignHash(PublicKeyHashHelper.toHash(result.appSign));
        }
        // The key name is built after the mode is settled, so it matches the final mode.
        String keyName = buildKeyName(sdkCore.getCipherMode());
        sdkCore.setKeyName(keyName);
        initialized = true;
    }

    /**
     * Exports a key of the given type, and only in TEE mode. It returns null when the system class
     * has no exportKey(int) method, and also when the native call fails with -16 or -26. Other
     * native failures throw with the native code.
     */
    @Override
    public final byte[] exportKey(int keyType) throws SecurityKeyException {
        byte[] exportedKey = null;
        long curTimestamp = System.currentTimeMillis();

        try {
            // The reflective lookup only probes for the method; the export itself goes through the
            // native cipher.
            Class<?> cl = Class.forName("com.vivo.services.cipher.SecurityKeyCipher");
            Method method = cl.getDeclaredMethod("exportKey", Integer.TYPE);
            method.setAccessible(true);
        } catch (Exception e) {
            Logger2.warn(sdkCore, "exportKey interface not exist");
            return null;
        }

        if (ensureKeyReady(1)) {
            if (sdkCore.getCipherMode() != 2) {
                throw createException(sdkCore, "Not support key exported", "not available!", 101);
            }
        } else {
            throw createException(sdkCore, "security key cipher is not available while e", "not available!", 101);
        }

        int attempts = 0;

        VivoSecurityKeyResult result;
        do {
            result = sdkCore.getNativeCipher().vivoSecurityKeyExportKey(sdkCore.getCipherMode(), keyType);
            ++attempts;
        } while (shouldRetry(21319, attempts, result));

        if (result.resultCode == 0) {
            exportedKey = result.operateData;
            if (exportedKey == null) {
                throw createException(sdkCore, "exportKey operateData is null", "security storage read error", 1000);
            }
        } else {
            Logger2.warn(sdkCore, "exportKey error: " + result.resultCode);
            if (result.resultCode != -16 && result.resultCode != -26) {
                throw new SecurityKeyException("security storage read error", result.resultCode);
            }
        }

        Logger2.info(sdkCore, "exportKey consume time: " + (System.currentTimeMillis() - curTimestamp));
        return exportedKey;

    }

    /**
     * Checks, and where possible obtains, the key of one type (1, 2 or 4), running a full sync
     * first if none has succeeded yet. With auto update off, it only reports whether that key's
     * version is non-zero. In TEE mode, a missing key triggers a server fetch of every missing
     * type, and that fetch's result is returned. All other paths below return true, even when the
     * key is still missing.
     */
    public final synchronized boolean ensureKeyReady(int keyType) throws SecurityKeyException {
        if (!initialized) {
            syncDeviceInfo(true);
        }

        if (!autoUpdateKey) {
            return sdkCore.getKeyVersionOf(keyType) != 0;
        }

        // A key is ready once its version is non-zero when in TEE mode, or when soft mode (3) was
        // chosen explicitly. In auto-selected soft mode, a present key still goes on to the
        // periodic TEE retry below.
        if ((sdkCore.getCipherMode() == 2 || sdkCore.getSelectedMode() == 3) && sdkCore.getKeyVersionOf(keyType) != 0) {
            return true;
        }

        long curTimestamp = System.currentTimeMillis();

        int updateKeyType = currentKeyFlags();

        // In TEE mode the requested key's version is zero at this point. The mask therefore
        // includes keyType and stays within 1..7, as buildUpdateKeyRequest requires. The attempt
        // time is recorded before the fetch.
        if (sdkCore.getCipherMode() == 2) {
            Logger2.notice(sdkCore, "Try to get key " + keyType + "again");
            sdkCore.setLastAutoUpdateTime(curTimestamp);
            return updateKeyFromServer(updateKeyType, false);
        } else if (sdkCore.getSwitchCount() == 1 && sdkCore.getSelectedMode() == 1 &&
                    sdkCore.getCipherMode() == 3 && curTimestamp - sdkCore.getLastAutoUpdateTime() > 28800000L) {
            // This path runs only when auto was selected, the switch count is 1, the cipher is in
            // soft mode and more than 28800000 ms (8 hours) have passed since the last attempt.
            Logger2.info(sdkCore, "Auto try to get keyType " + keyType + " again");

            boolean updateResult = false;

            try {
                // TEE mode is tried again: its own info is synced, then whatever keys are still
                // missing are fetched. A thrown code outside isUpdateErrorRetryable's list marks
                // error 2.
                sdkCore.setCipherMode(2);
                syncDeviceInfo(false);
                updateResult = updateKeyFromServer(currentKeyFlags(), false);
            } catch (SecurityKeyException e) {
                if (!isUpdateErrorRetryable(e.getErrorCode())) {
                    sdkCore.markError(2);
                }
            }

            // On failure the time is recorded, so the next retry waits another 8 hours. The mode
            // then returns to soft with a resync, which can itself throw.
            if (!updateResult) {
                sdkCore.setLastAutoUpdateTime(curTimestamp);

                sdkCore.setCipherMode(3);

                syncDeviceInfo(false);
            }
        }

        return true;
    }

    /**
     * In auto-selected TEE mode, drops to soft when none of the three key types can be made ready
     * or when a readiness check throws. The returned mode reflects any such switch.
     */
    @Override
    public final int getCurCipherMode() {
        try {
            if (sdkCore.getCipherMode() == 2 && sdkCore.getSelectedMode() == 1) { // 1: auto mode, 2: tee mode, 3: soft mode
                if (!ensureKeyReady(1) && !ensureKeyReady(2) && !ensureKeyReady(4)) { // 1: aes, 2: sign / rsa decrypt, 4: rsa encrypt / sign verify
                    if (switchToSoftMode()) {
                        // cipher mode switch to soft
                    }
                }
            }
        } catch (SecurityKeyException e) {
            Logger2.logError(sdkCore, "isKeyReady Fail. Error: " + e.getMessage(), e);
            if (switchToSoftMode()) {
                // cipher mode switch to soft
            }
        }
        return sdkCore.getCipherMode();
    }

    /**
     * Works like getCurCipherMode but for one key type: in auto-selected TEE mode, a failed or
     * throwing readiness check switches to soft before the version is read.
     */
    @Override
    public final int getKeyVersion(int keyType) {
        try {
            if (sdkCore.getCipherMode() == 2 && sdkCore.getSelectedMode() == 1) { // 1: auto mode, 2: tee mode, 3: soft mode
                if (!ensureKeyReady(keyType)) {
                    if (switchToSoftMode()) {
                        // cipher mode switch to soft
                    }
                }
            }
        } catch (SecurityKeyException e) {
            Logger2.logError(sdkCore, "isKeyReady Fail. Error: " + e.getMessage(), e);
            if (switchToSoftMode()) {
                // cipher mode switch to soft
            }
        }
        return sdkCore.getKeyVersionOf(keyType);
    }

    /**
     * Builds only the package header for an encryption type, with the version of the key that type
     * uses. Types 5, 15 and 17 map to key type 1, types 6 and 10 to key type 2, and any other type
     * to 0. Reading the version through getKeyVersion can switch the cipher to soft mode.
     */
    @Override
    public final byte[] getProtocolHeader(int encryptionType) throws SecurityKeyException {
        int keyType;
        switch (encryptionType) {
        case 5:
        case 15:
            keyType = 1;
            break;
        case 6:
        case 10:
            keyType = 2;
            break;
        case 17:
            keyType = 1;
            break;
        default:
            keyType = 0;
            break;
        }

        int keyVersion = getKeyVersion(keyType);
        return new ProtocolPackage(sdkCore.getToken(), keyVersion, encryptionType, null).getHeaderbytes();
    }

    /**
     * Decodes one key type's byte from the cached soft version; key flags other than 1, 2 and 4
     * give 0.
     */
    @Override
    public final int getSoftKeyVersion(int keyFlag) {
        return extractKeyVersion(softKeyVersion, keyFlag);
    }

    /**
     * Decodes one key type's byte from the cached TEE version; key flags other than 1, 2 and 4
     * give 0.
     */
    @Override
    public final int getTEEKeyVersion(int keyFlag) {
        return extractKeyVersion(teeKeyVersion, keyFlag);
    }

    @Override
    public final String getToken() {
        return sdkCore.getToken();
    }

    @Override
    public final String getUniqueId() {
        // Returns 'Unknown' until a sync has completed. After that it returns the id
        // syncDeviceInfo stored, which in soft mode may be the keystore id.
        if (!initialized) {
            Logger2.warn(sdkCore, "security key cipher is not available while g");
            return "Unknown";
        }
        return sdkCore.getDeviceId();
    }

    /**
     * Uses the updateKeyType mask, so the request covers all three key types.
     */
    @Override
    public final String getUpdateKeyString() {
        return buildUpdateKeyRequest(updateKeyType);
    }

    @Override
    public final boolean isAutoUpdateKey() {
        return autoUpdateKey;
    }

    @Override
    public final boolean isSupportTEE() {
        return teeSupported;
    }

    /**
     * Encrypts with the type 4 key in the given mode and wraps the result as package type 7. Input
     * is limited to 245 bytes (192 + 53), and checks run in the order null, length, key readiness.
     * Unlike the type 1 paths, no 20 ms spacing is applied and the last call time is not updated.
     */
    public final byte[] rsaEncryptRaw(int cipherMode, byte[] body) throws SecurityKeyException {
        long curTimestamp = System.currentTimeMillis();
        String keyName = buildKeyName(cipherMode);
        byte[] encryptedBody;

        if (body == null) {
            throw createException(sdkCore, "rsaEncrypt input data is null", "invalid input params!", 102);
        } else if (body.length > 192 + 53) {
            Logger2.warn(sdkCore, "rsaEncrypt input data length:" + body.length + "max length:" + (245));
            throw new SecurityKeyException("input length > 245", 130);
        } else if (!ensureKeyReady(4)) {
            throw createException(sdkCore, "security key cipher is not available while rE", "not available!", 101);
        }

        int attempts = 0;

        VivoSecurityKeyResult result;
        do {
            result = sdkCore.getNativeCipher().vivoSecurityKeyVKEncrypt(cipherMode, body);
            ++attempts;
        } while (shouldRetry(21314, attempts, result));

        if (result.resultCode != 0) {
            Logger2.warn(sdkCore, "rsaEncrypt error:" + result.resultCode);
            throw new SecurityKeyException("rsa encrypt error", result.resultCode);
        } else if (result.operateData == null) {
            throw createException(sdkCore, "rsaEncrypt operateData is null", "rsa encrypt error", 1000);
        }

        encryptedBody = result.operateData;
        byte[] packaged = new ProtocolPackage(keyName, result.keyVersion, 7, encryptedBody).getbytes();
        Logger2.debug(sdkCore, "rsaEncrypt consume time: " + (System.currentTimeMillis() - curTimestamp));

        return packaged;
    }

    /**
     * Encrypts the given bytes with the type 1 key and wraps the result as package type 17.
     * keyFlag is the action code passed to shouldRetry: 21321 from signFast and 21322 from
     * signatureVerifyFast, and the latter is not reported to DataCollector. Input checks are left
     * to the callers.
     */
    public final byte[] signFastWithKey(int cipherMode, int keyFlag, byte[] body) throws SecurityKeyException {
        long curTimestamp = System.currentTimeMillis();
        String keyName = buildKeyName(cipherMode);
        int attempts = 0;

        VivoSecurityKeyResult result;
        do {
            result = sdkCore.getNativeCipher().vivoSecurityKeyEKEncrypt(cipherMode, body);
            ++attempts;
        } while (shouldRetry(keyFlag, attempts, result));

        if (result.resultCode != 0) {
            Logger2.warn(sdkCore, "signFastImpl error: " + result.resultCode);
            throw new SecurityKeyException("aes encrypt error", result.resultCode);
        } else if (result.operateData == null) {
            throw createException(sdkCore, "signFastImpl operateData is null ", "aes encrypt error", 1000);
        }

        byte[] encryptedBody = result.operateData;
        byte[] packaged = new ProtocolPackage(keyName, result.keyVersion, 17, encryptedBody).getbytes();
        Logger2.debug(sdkCore, "signFastImpl consume time: " + (System.currentTimeMillis() - curTimestamp));
        sdkCore.setLastCallTime(System.currentTimeMillis());

        return packaged;
    }

    /**
     * Writes server key data into the native store in TEE mode (2) for the updateKeyType mask;
     * data shorter than 32 bytes fails with 103. A native failure marks error 2. Success triggers
     * a full resync, so the cached key versions used by checkKeyVersion and ensureKeyReady reflect
     * the new keys.
     */
    public final void storeKeyData(byte[] keyData) throws SecurityKeyException {
        if (keyData == null || keyData.length < 32) {
            throw createException(sdkCore, "storeKey: input keyData error", "update key fail", 103);
        }
        long curStartUpdateTime = System.currentTimeMillis();

        int attempts = 0;
        VivoSecurityKeyResult result;

        do {
            result = sdkCore.getNativeCipher().vivoSecurityKeyUpdate(2, updateKeyType, keyData);
            ++attempts;
        } while (shouldRetry(21311, attempts, result));

        if (result.resultCode != 0) {
            Logger2.warn(sdkCore, "updateKeyV2 error: " + result.resultCode);
            sdkCore.markError(2);
            throw new SecurityKeyException("update key fail", result.resultCode);
        } else {
            syncDeviceInfo(true);
            Logger2.debug(sdkCore, "Save Key consume time: " + (System.currentTimeMillis() - curStartUpdateTime));
        }
    }

    /**
     * Applies only in TEE mode, where it returns true for any negative code and for the codes
     * isUpdateErrorRetryable lists. Example: -1 or 161 allow a switch; 0 or 153 do not.
     */
    public final boolean shouldSwitchToSoft(int errorCode) {
        if (sdkCore.getCipherMode() != 2) {
            return false;
        } else if (errorCode >= 0 && !isUpdateErrorRetryable(errorCode)) {
            return false;
        }
        return true;
    }

    /**
     * Signs with the type 2 key and wraps the result as package type 9. Input over 204800 bytes
     * fails with 140.
     */
    public final byte[] signWithKey(int cipherMode, byte[] body) throws SecurityKeyException {
        long curTimestamp = System.currentTimeMillis();
        String keyName = buildKeyName(cipherMode);
        byte[] signedBody;

        if (body == null) {
            throw createException(sdkCore, "sign input data is null", "invalid input params!", 102);
        } else if (body.length > 204800) { // 200k
            Logger2.warn(sdkCore, "sign input data length " + body.length + " max length:204800");
            throw new SecurityKeyException("input length > 200k", 140);
        } else if (!ensureKeyReady(2)) {
            throw createException(sdkCore, "security key cipher is not available while s", "not available!", 101);
        }

        int attempts = 0;

        VivoSecurityKeyResult result;

        do {
            result = sdkCore.getNativeCipher().vivoSecurityKeySKSign(cipherMode, body);
            ++attempts;
        } while (shouldRetry(21316, attempts, result));

        if (result.resultCode != 0) {
            Logger2.warn(sdkCore, "sign error: " + result.resultCode);
            throw new SecurityKeyException("sk sign error:", result.resultCode);
        } else if (result.operateData == null) {
            throw createException(sdkCore, "sign operateData is null", "sk sign error:", 1000);
        }

        signedBody = result.operateData;
        byte[] packaged = new ProtocolPackage(keyName, result.keyVersion, 9, signedBody).getbytes();
        Logger2.debug(sdkCore, "sign consume time: " + (System.currentTimeMillis() - curTimestamp));
        return packaged;
    }

    /**
     * Unwraps a package of at most 256 data bytes and decrypts it with the type 2 key, using the
     * package's own mode and key version. Only package types 6 and 7 are accepted. Key readiness
     * is checked before the package is parsed.
     */
    @Override
    public final byte[] rsaDecrypt(byte[] encryptedBody) throws SecurityKeyException {
        long curTimestamp = System.currentTimeMillis();

        if (encryptedBody == null) {
            throw createException(sdkCore, "rsaDecrypt input data is null", "invalid input params!", 102);
        } else if (!ensureKeyReady(2)) {
            throw createException(sdkCore, "security key cipher is not available rD", "not available!", 101);
        }

        ProtocolPackage unpackaged = ProtocolPackage.buildProtocolPackage(encryptedBody);
        if (unpackaged.getData().length > 256) {
            Logger2.warn(sdkCore, "rsaDecrypt input data length:" + unpackaged.getData().length + " max length:" + (256));
            throw new SecurityKeyException("input length > 256", 131);
        }
        checkKeyVersion(unpackaged, 2, "rsaDecrypt");
        if (6 != unpackaged.getType() && 7 != unpackaged.getType()) {
            Logger2.warn(sdkCore, "rsaDecrypt decrypt type " + unpackaged.getType() + " is not supported");
            throw new SecurityKeyException("encrypt type of data is not supported", 154);
        }

        int attempts = 0;

        VivoSecurityKeyResult result;
        do {
            result = sdkCore.getNativeCipher().vivoSecurityKeySKDecrypt(
                    unpackaged.getCipherMode(), unpackaged.getKeyVersion(), unpackaged.getData());
            ++attempts;
        } while (shouldRetry(21315, attempts, result));

        if (result.resultCode != 0) {
            logCipherError(result, unpackaged, 2, "rsaDecrypt");
            throw new SecurityKeyException("rsa decrypt error", result.resultCode);
        } else if (result.operateData != null) {
            byte[] operateData = result.operateData;
            Logger2.debug(sdkCore, "rsaDecrypt consume time: " + (System.currentTimeMillis() - curTimestamp));
            return operateData;
        } else {
            throw createException(sdkCore, "rsaDecrypt operateData is null", "rsa decrypt error", 1000);
        }
    }

    /**
     * Retries once after an error shouldSwitchToSoft accepts, using the mode the switch has just
     * set.
     */
    @Override
    public final byte[] rsaEncrypt(byte[] body) throws SecurityKeyException {
        try {
            return rsaEncryptRaw(sdkCore.getCipherMode(), body);
        } catch (SecurityKeyException e) {
            if (shouldSwitchToSoft(e.getErrorCode()) && switchToSoftMode()) {
                Logger2.notice(sdkCore, "rsa Encrypt Auto Switch to Soft Mode");
                return rsaEncryptRaw(sdkCore.getCipherMode(), body);
            }
            throw e;
        }
    }

    /**
     * Builds a form-encoded request from uid, key type string, key type mask, app signature hash
     * and country code, with values URL-encoded as UTF-8. It returns null, with a warning, when
     * any of the three checked strings is empty or the mask is outside 1..7, and also when
     * encoding throws. Parameter order follows the HashMap and is not fixed.
     */
    public final String buildUpdateKeyRequest(int keyType) {
        String requestData = null;
        if (TextUtils.isEmpty(sdkCore.getUid()) || TextUtils.isEmpty(sdkCore.getKeyType()) || keyType <= 0 || keyType > 7 || TextUtils.isEmpty(sdkCore.getAppSignHash())) {
            Logger2.warn(sdkCore, "Request(update key) params: id=" + sdkCore.getDeviceId()
                    + ";packageName=" + sdkCore.getToken() + ";keyType=" + keyType
                    + ";appSignHash=" + sdkCore.getAppSignHash());
        } else {
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("uid", sdkCore.getUid());
            requestParams.put("kt", sdkCore.getKeyType());
            requestParams.put("ktp", String.valueOf(keyType));
            requestParams.put("pkh", sdkCore.getAppSignHash());
            requestParams.put("cc", UpdateKeyTask.getCountryCode(sdkCore.getContext()));

            StringBuffer requestDataBuilder = new StringBuffer();
            try {
                Iterator<Map.Entry<String, String>> it = requestParams.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = it.next();
                    requestDataBuilder.append((String) entry.getKey());
                    requestDataBuilder.append("=");
                    requestDataBuilder.append(URLEncoder.encode((String) entry.getValue(), "utf-8"));
                    requestDataBuilder.append("&");
                }
                // Removes the trailing '&' left by the loop. The map always holds five entries
                // here, so the builder is never empty.
                requestDataBuilder.deleteCharAt(requestDataBuilder.length() - 1);
                return requestDataBuilder.toString();
            } catch (Exception e) {
                Logger2.logError(sdkCore, "Build request data Error: " + e.getMessage(), e);
                requestData = null;
            }
        }
        return requestData;
    }

    /**
     * Only the flag changes; it takes effect at the next checkKeyVersion or ensureKeyReady call.
     * The argument is returned unchanged.
     */
    @Override
    public final boolean setAutoUpdateKey(boolean autoUpdate) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("setAutoUpdateKey  ").append(autoUpdate);
        Logger2.debug(sdkCore, logBuilder.toString());
        autoUpdateKey = autoUpdate;
        return autoUpdate;
    }

    /**
     * Records the selected mode. Auto (1) resolves to TEE if a TEE unique id has been seen,
     * otherwise to soft. The sync that follows reads only that mode's info and may still reset the
     * mode from the device id, or throw.
     */
    @Override
    public final boolean setCipherMode(int cipherMode) throws SecurityKeyException {
        String logStr = "switch mode of cipher to " + cipherMode;
        Logger2.debug(sdkCore,logStr);

        sdkCore.setSelectedMode(cipherMode);
        if (cipherMode == 1) {
            sdkCore.setCipherMode(teeSupported ? 2 : 3);
        } else {
            sdkCore.setCipherMode(cipherMode);
        }

        syncDeviceInfo(false);
        return true;
    }

    /**
     * Signs in the current mode and, after an error shouldSwitchToSoft accepts and a successful
     * switch, signs once more in soft mode.
     */
    @Override
    public final byte[] sign(byte[] body) throws SecurityKeyException {
        try {
            return signWithKey(sdkCore.getCipherMode(), body);
        } catch (SecurityKeyException e) {
            if (shouldSwitchToSoft(e.getErrorCode()) && switchToSoftMode()) {
                Logger2.notice(sdkCore, "Sign Auto Switch to Soft Mode");
                return signWithKey(sdkCore.getCipherMode(), body);
            }
            throw e;
        }
    }

    /**
     * Hashes the body to a SHA-256 hex string and encrypts the bytes of that string with the type
     * 1 key, giving a package of type 17. The input checks (readiness, spacing, null, 204800-byte
     * limit) apply to the original body. A qualifying TEE failure leads to one more attempt in
     * soft mode.
     */
    @Override
    public final byte[] signFast(byte[] body) throws SecurityKeyException {
        try {
            checkEncryptInput(body);
            byte[] data = SecurityUtils2.sha256Hex(body).getBytes();
            return signFastWithKey(sdkCore.getCipherMode(), 21321, data);
        } catch (SecurityKeyException e) {
            if (shouldSwitchToSoft(e.getErrorCode()) && switchToSoftMode()) {
                Logger2.notice(sdkCore, "Aes Encrypt Auto Switch to Soft Mode");
                checkEncryptInput(body);
                byte[] body2 = SecurityUtils2.sha256Hex(body).getBytes();
                return signFastWithKey(sdkCore.getCipherMode(), 21321, body2);
            }
            throw e;
        }
    }

    /**
     * Verifies a type 9 or 10 signature package against data of at most 204800 bytes using the
     * type 4 key. The signature data must be exactly 256 bytes. The method either returns true or
     * throws; it never returns false.
     */
    @Override
    public final boolean signatureVerify(byte[] encryptedBody, byte[] signedBody) throws SecurityKeyException {
        long curTimestamp = System.currentTimeMillis();

        if (encryptedBody == null || signedBody == null) {
            throw createException(sdkCore, "signatureVerify input data is null", "invalid input params!", 102);
        } else if (encryptedBody.length > 204800) { // 200k
            Logger2.warn(sdkCore, "signatureVerify input data length " + encryptedBody.length + " max length:204800");
            throw new SecurityKeyException("input length > 200k", 141);
        } else if (!ensureKeyReady(4)) {
            throw createException(sdkCore, "security key cipher is not available while v", "not available!", 101);
        }

        ProtocolPackage signPackage = ProtocolPackage.buildProtocolPackage(signedBody);
        if (signPackage.getData().length != 256) {
            Logger2.warn(sdkCore, "signatureVerify length: " + signPackage.getData().length + " must equals 256");
            throw new SecurityKeyException("sign length != 256", 142);
        }

        checkKeyVersion(signPackage, 4, "signatureVerify");

        if (10 != signPackage.getType() && 9 != signPackage.getType()) {
            Logger2.warn(sdkCore, "signatureVerify decrypt type " + signPackage.getType() + "is not supported");
            throw new SecurityKeyException("encrypt type of data is not supported", 154);
        }

        // Native verify takes the data followed by the signature in one buffer. Example: 100 data
        // bytes give a 356-byte buffer with the signature at offset 100.
        byte[] mixedData = new byte[encryptedBody.length + signPackage.getData().length];
        System.arraycopy(encryptedBody, 0, mixedData, 0, encryptedBody.length);
        System.arraycopy(signPackage.getData(), 0, mixedData, encryptedBody.length, signPackage.getData().length);

        int attempts = 0;
        VivoSecurityKeyResult result;
        do {
            // The signature package's own mode and key version select the key used for verifying.
            result = sdkCore.getNativeCipher().vivoSecurityKeyVKVerify(
                    signPackage.getCipherMode(), signPackage.getKeyVersion(), mixedData);
            ++attempts;
        } while (shouldRetry(21317, attempts, result));

        if (result.resultCode != 0) {
            logCipherError(result, signPackage, 4, "signatureVerify");
            throw new SecurityKeyException("sign verify error ", result.resultCode);
        }
        Logger2.debug(sdkCore, "signatureVerify consume time: " + (System.currentTimeMillis() - curTimestamp));
        return true;
    }

    /**
     * Checks a signature made by signFast by recomputing it for the plain body and comparing the
     * cipher data of both packages byte for byte. Using action code 21322 keeps the recomputation
     * out of DataCollector reports.
     */
    @Override
    public final boolean signatureVerifyFast(byte[] plainBody, byte[] signedBody) throws SecurityKeyException {
        byte[] signedPlainBody;
        try {
            checkEncryptInput(plainBody);
            byte[] data = SecurityUtils2.sha256Hex(plainBody).getBytes();
            signedPlainBody = signFastWithKey(sdkCore.getCipherMode(), 21322, data);
        } catch (SecurityKeyException e) {
            if (shouldSwitchToSoft(e.getErrorCode()) && switchToSoftMode()) {
                Logger2.notice(sdkCore, "Aes Encrypt Auto Switch to Soft Mode");
                checkEncryptInput(plainBody);
                byte[] body2 = SecurityUtils2.sha256Hex(plainBody).getBytes();
                signedPlainBody = signFastWithKey(sdkCore.getCipherMode(), 21322, body2);
            } else {
                throw e;
            }
        }

        ProtocolPackage mockSignedHash = ProtocolPackage.buildProtocolPackage(signedPlainBody);
        byte[] hashToVerify = ProtocolPackage.buildProtocolPackage(signedBody).getCipherData();
        return Arrays.equals(mockSignedHash.getCipherData(), hashToVerify);
    }

    /**
     * Empty input returns false without touching the store. Otherwise the string is parsed and
     * stored, and any failure propagates.
     */
    @Override
    public final boolean storeKey(String keyString) throws SecurityKeyException {
        if (TextUtils.isEmpty(keyString)) {
            return false;
        } else {
            byte[] keyData = PublicKeyHashHelper.parseKeyData(keyString);
            storeKeyData(keyData);
            return true;
        }
    }

    /**
     * Mask 7 requests all three key types; the checks in updateKeyFromServer still apply.
     */
    @Override
    public final boolean updateKey() throws SecurityKeyException {
        Logger2.info(sdkCore, "Update all key");
        return updateKeyFromServer(7, false);
    }

    /**
     * Fetches keys from a caller-supplied URL and, unlike updateKey, does not consult
     * UpdateKeyTask.canUpdateKey. Passing key type 0 makes buildUpdateKeyRequest return null, so
     * the task gets no request body, only the URL. An empty URL fails with 602, and no network
     * fails with 157.
     */
    @Override
    public final boolean updateKeyFromBusinessServer(final String url) throws SecurityKeyException {
        if (TextUtils.isEmpty(url)) {
            Logger2.warnTagged("SecurityKey", "updateKeyFromBusinessServer url4GET is empty");
            throw new SecurityKeyException("Invalied url", 602);
        } else if (!teeSupported) {
            Logger2.warn(sdkCore, "Update key fail: device is not supported tee");
            return false;
        } else if (!SecurityUtils2.isNetworkConnected(sdkCore.getContext())) {
            Logger2.warnTagged("SecurityKey", "updateKeyFromBusinessServer network is not Available");
            throw new SecurityKeyException("network is not Available", 157);
        }
        Logger2.debug(sdkCore, "Platform.updateKeyFromBusinessServer enter");
        byte[] body = fetchKeyFromServer(0, url, false);
        storeKeyData(body);
        return true;
    }

    /**
     * The 'cipherMode' field of extraData overrides the current mode. If the JSON cannot be parsed
     * or lacks the field, the current mode is kept. A qualifying failure leads to one more
     * attempt, fixed to soft mode 3.
     */
    @Override
    public final byte[] rsaEncrypt(byte[] plainBody, final String extraData) throws SecurityKeyException {
        int cipherMode = sdkCore.getCipherMode();

        try {
            JSONObject extraJsonObject = new JSONObject(extraData);
            cipherMode = extraJsonObject.getInt("cipherMode");
        } catch (JSONException e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }

        try {
            return rsaEncryptRaw(cipherMode, plainBody);
        } catch (SecurityKeyException e) {
            if (shouldSwitchToSoft(e.getErrorCode()) && switchToSoftMode()) {
                Logger2.notice(sdkCore, "rsa Encrypt Auto Switch to Soft Mode");
                return rsaEncryptRaw(3, plainBody);
            }
            throw e;
        }
    }

    /**
     * Reads 'cipherMode' from extraData the same way and falls back to the current mode when it
     * cannot. A qualifying failure leads to one more signing attempt, fixed to soft mode 3.
     */
    @Override
    public final byte[] sign(byte[] body, final String extraData) throws SecurityKeyException {
        int cipherMode = sdkCore.getCipherMode();

        try {
            JSONObject extraJsonObject = new JSONObject(extraData);
            cipherMode = extraJsonObject.getInt("cipherMode");
        } catch (JSONException e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }

        try {
            return signWithKey(cipherMode, body);
        } catch (SecurityKeyException e) {
            if (shouldSwitchToSoft(e.getErrorCode()) && switchToSoftMode()) {
                Logger2.notice(sdkCore, "Sign Auto Switch to Soft Mode");
                return signWithKey(3, body);
            }
            throw e;
        }
    }

    /**
     * Input is checked once, before the JSON is read, so the soft-mode retry relies on that same
     * check. 'cipherMode' and 'encryptionType' are read only when present. The type defaults to 5
     * and becomes the package type, including on the retry.
     */
    @Override
    public final byte[] aesEncrypt(final byte[] text, final String extraData) throws SecurityKeyException {
        checkEncryptInput(text);

        int cipherMode = sdkCore.getCipherMode();
        int encryptionType = 5;

        try {
            JSONObject extraJsonObject = new JSONObject(extraData);
            if (extraJsonObject.has("cipherMode")) {
                cipherMode = extraJsonObject.getInt("cipherMode");
            }
            if (extraJsonObject.has("encryptionType")) {
                encryptionType = extraJsonObject.getInt("encryptionType");
            }
        } catch (JSONException e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
            
        try {
            return aesEncryptWithMode(text, cipherMode, encryptionType);
        } catch (SecurityKeyException e) {
            if (shouldSwitchToSoft(e.getErrorCode()) && switchToSoftMode()) {
                Logger2.notice(sdkCore, "Aes Encrypt Auto Switch to Soft Mode");
                return aesEncryptWithMode(text, 3, encryptionType);
            }
            throw e;
        }
    }
}
