/*
 * Sends commands through a SecurityKeyProxy and parses the replies. A lazily created singleton
 * owns the proxy, and getInstance returns nothing until getOrCreate has succeeded with a non-null
 * Context. Each public request builds a payload; sendCommand frames it with a three-int header in
 * a zero-filled buffer and invokes the proxy. CommandResult then unpacks the reply into a code, a
 * tag and a copy of the body. The two key requests send a JSON payload carrying the current time,
 * while sendStringCommand sends the caller's string bytes.
 */
package seckey;

import android.content.Context;
import android.util.Base64;

import com.vivo.seckeysdk.platform.utils.SecurityKeyProxy;
import com.vivo.seckeysdk.platform.utils.VivoSecurityKeyResult;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

import app.crypto2.Logger2;

/**
 * 安全密钥命令调用管理
 */
public final class SecurityKeyManager {

    private static final String TAG = "SK_DL_PW";
    private static SecurityKeyManager sInstance;

    private final SecurityKeyProxy mSecurityKeyProxy;

    /**
     * The proxy is initialized once here, so it is ready for every command sent through this
     * instance.
     */
    private SecurityKeyManager(Context context) {
        mSecurityKeyProxy = new SecurityKeyProxy();
        mSecurityKeyProxy.vivoSecurityKeyInit(context, null);
    }

    /**
     * get instance if initialized
     *
     * @return null for not initialized
     */
    public static synchronized SecurityKeyManager getInstance() {
        // Never creates the instance; it returns null until getOrCreate has run with a non-null
        // context.
        return sInstance;
    }

    /**
     * get or create instance
     *
     * @param context context
     * @return null when input null context, or instance
     */
    public static synchronized SecurityKeyManager getOrCreate(Context context) {
        // A null context only logs; the instance stays unset and null is returned, but a later
        // call with a valid context can still create it.
        if (sInstance == null) {
            if (context == null) {
                Logger2.error(TAG, "input null context");
            } else {
                sInstance = new SecurityKeyManager(context);
            }
        }
        return sInstance;
    }

    /**
     * 请求 device key
     *
     * @return result
     */
    public CommandResult requestDeviceKey() {
        int commandId = 0x1026;
        return sendTimedCommand(commandId);
    }

    /**
     * 获取 session key
     *
     * @return 结果
     */
    public CommandResult requestSessionKey() {
        int commandId = 0x1020;
        return sendTimedCommand(commandId);
    }

    private CommandResult sendTimedCommand(int cmdId) {
        // A JSON failure is only logged, and the payload is still sent with whatever fields were
        // added before it.
        JSONObject queryParams = new JSONObject();
        try {
            queryParams.put("accountID", null);
            queryParams.put("targetNodeID", null);
            queryParams.put("time", Long.toString(System.currentTimeMillis()));
        } catch (JSONException e) {
            VLog.e(TAG, "json error", e);
        }
        byte[] params = queryParams.toString().getBytes();
        return sendCommand(cmdId, params);
    }

    /**
     * 发送字符串
     *
     * @param str 字符串
     * @return 结果
     */
    public CommandResult sendStringCommand(String str) {
        int commandId = 0x1010;
        // The string is encoded with the platform default charset; a null string throws here.
        return sendCommand(commandId, str.getBytes());
    }

    private CommandResult sendCommand(int cmdId, byte[] payload) {
        // The data area is at least 4096 bytes. Example: a 10-byte payload gives inputSize 4096, a
        // buffer of 160 + 4096 = 4256 bytes, and header values cmdId, 4224 and 10, followed by the
        // payload and zero bytes to the end.
        int inputSize = Math.max(4 * 1024, payload.length);
        // 头部依次为命令号、缓冲区大小、数据长度，之后是数据
        ByteBuffer inputBuffer = ByteBuffer.allocate(5 * 32 + inputSize);
        inputBuffer.putInt(cmdId);
        inputBuffer.putInt(inputSize + 4 * 32);
        inputBuffer.putInt(payload.length);
        inputBuffer.put(payload);

        byte[] array = inputBuffer.array();
        // The whole backing array is sent, including its unused zero-filled tail.
        VivoSecurityKeyResult result = mSecurityKeyProxy.invokeCmd(array);
        CommandResult commandResult = new CommandResult(result);
        Logger2.debug(TAG, "invoke cmd 0x" + Integer.toHexString(cmdId)
                + " end with " + commandResult.code + "--" + commandResult.tag);
        return commandResult;
    }

    /**
     * 命令执行结果
     */
    public static final class CommandResult {

        /** TA 返回的错误码 */
        public final int code;

        public final int tag;
        public final byte[] data;

        /**
         * data is never null. A nonzero resultCode becomes the code with tag -1 and empty data. An output
         * that is too short or has an inconsistent header gets code 190.
         */
        CommandResult(VivoSecurityKeyResult vivoSecurityKeyResult) {
            int result = vivoSecurityKeyResult.resultCode;
            if (result != 0) {
                code = result;
                tag = -1;
                data = new byte[0];
                return;
            }
            byte[] returnValue = vivoSecurityKeyResult.operateData;
            // Twelve bytes is the minimum for the three header ints read below.
            if (returnValue == null || returnValue.length < 3 * 4) {
                Logger2.error(TAG, "invalid TA output size: " +
                        (returnValue == null ? "null" : returnValue.length));
                code = 190;
                tag = -1;
                data = new byte[0];
                return;
            }
            // 响应头依次为 tag、总长度、数据长度
            ByteBuffer buffer = ByteBuffer.wrap(returnValue);
            int responseTag = buffer.getInt();
            int responseTotalDataLength = buffer.getInt();
            int responseBodyDataLength = buffer.getInt();
            // The body length must be non-negative, must not exceed the total length, and must fit
            // after the header. Example: a 20-byte output with header total 8 and body 8 passes
            // because 8 <= 20 - 12, and the 8 bytes after the header become data.
            if (responseTotalDataLength >= responseBodyDataLength && responseBodyDataLength >= 0
                    && responseBodyDataLength <= returnValue.length - 3 * 4) {
                byte[] dataCopy = new byte[responseBodyDataLength];
                data = dataCopy;
                if (responseBodyDataLength > 0) {
                    buffer.get(dataCopy, 0, responseBodyDataLength);
                }
                code = result;
                tag = responseTag;
                return;
            }
            // The rejected header is logged as URL-safe Base64 of its first 12 bytes.
            Logger2.error(TAG, "invalid TA output: size: " + returnValue.length
                    + ", header:"
                    + Base64.encodeToString(Arrays.copyOf(returnValue, 3 * 4),
                    Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
            code = 190;
            tag = -1;
            data = new byte[0];
        }
    }
}
