/*
 * Builds, sends and tracks one outgoing request. send() takes a pooled ChatMessage keyed by
 * generateMsgId(), marks it pending with errCode 1001, lets the subclass prepare it, arms a
 * timeout on the shared MessageDispatcher handler and, when the socket is connected, transmits
 * through retry(). retry() frames the subclass payload with buildPacket() and hands it to
 * NetManager, and it fails the message with 2309 once the attempt budget is spent. Every failure
 * path goes through notifyError(), which calls the subclass callback and then returns the message
 * to MessagePool, so the message must not be used afterwards. Subclasses supply the command,
 * payload, callback, token and message id.
 */
package app.im.receive;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.im.util.exception.IMException;
import com.vivo.libnet.core.ConnectState;
import com.vivo.space.lib.utils.LogUtils;

import im.callback.SendCallback;
import app.core.SharedState;
import im.dispatch.MessageDispatcher;
import app.im2.IMContext;
import app.im2.IMManager;
import log.ImLogger;
import im.message.BaseMessage;
import im.message.ChatMessage;
import im.message.MessagePool;
import app.socket.NetManager;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

/**
 * 发送器基类
 */
public abstract class BaseSender {
    //超时时间（毫秒）
    public int timeoutMillis = getDefaultTimeout();
    //重试次数
    public int retryCount = 0;

    //是否允许重试
    public boolean retryEnabled = true;

    /**
     * Read when each sender is constructed, so a later change to the shared value affects only
     * senders created afterwards; zero or a negative value falls back to 60000 ms.
     */
    public static int getDefaultTimeout() {
        if (SharedState.getInstance().value > 0) {
            return SharedState.getInstance().value;
        } else {
            return 60000;
        }
    }

    /**
     * Only reports the flag; retry() itself does not check it, so the decision to call retry()
     * rests with the caller.
     */
    public boolean canRetry() {
        return retryEnabled;
    }

    /**
     * The counter is incremented before the check, so calls one to three transmit and the fourth
     * fails with 2309. Because send() makes its first transmission through this method, that
     * budget is the initial send plus two retries. Any exception from building or sending,
     * including the RuntimeException for an uninitialized context, is logged and swallowed, so the
     * caller learns of a failure only through the timeout.
     */
    public final void retry() {
        String id;
        ChatMessage msg;
        if (++retryCount > 3) {
            LogUtils.debug("BaseSender", "reSend: 超出重试次数，不再重试, msgID = " + getMsgId());
            id = generateMsgId();
            msg = MessagePool.INSTANCE.obtain(id);
            msg.errCode = 2309;
            notifyError(msg);
            return;
        }
        LogUtils.debug("BaseSender", "reSend: mCurReqCount = " + retryCount + ", msgID = " + getMsgId());
        byte[] payload;
        try {
            payload = buildPacket();
            NetManager.getInstance().send(payload);
        } catch (Exception e) {
            LogUtils.error("BaseSender", Log.getStackTraceString(e));
        }
    }

    /**
     * The callback runs before recycling so it still sees the message fields; once recycled, the
     * pool may hand the same object out again.
     */
    public final void notifyError(ChatMessage msg){
        if (getCallback() != null) {
            getCallback().onFailure(msg);
        }
        LogUtils.debug("[TagLog]MessageLog", "send onError pre recycle. msgID: " + msg.msgId);
        MessagePool.INSTANCE.recycle(msg.msgId);
    }

    /**
     * Hook called by send() right after the first transmission; the default does nothing.
     */
    public void onSent() {}

    /**
     * Frames the payload as the marker byte 0x22, the cmd byte, a variable-length size, a 4-byte
     * big-endian int packing device type and appId, the account bytes, a zero byte, and then the
     * body. The size counts only what follows it (the account header plus the body). Returns an
     * empty array when no IMContext is available and null when getPayload() returns null.
     */
    public final byte[] buildPacket() {
        byte[] emptyArray = null;
        IMContext context;
        try {
            context = IMManager.INSTANCE.getImContext();
        } catch (IMException e) {
            e.printStackTrace();
            context = null;
        }
        if (context == null) {
            return new byte[0];
        }
        int appId = context.appId;  //AppID
        byte deviceType = (byte) context.deviceType; // 设备

        // UserId
        String account = getAccount();

        // 协议体
        byte[] body = getPayload();

        int cmd = getCmd();
        // Zero appId or a device type of -1 means the context was never filled in, so this throws
        // instead of producing a header from those values.
        if (appId == 0 || deviceType == -1) {
            throw new RuntimeException("please execute PushClient.init() before use vimc sdk");
        }
        if (body != null) {
            LogUtils resourceHolder;
            try {
                resourceHolder = IMManager.INSTANCE.getImContext().resourceHolder;
            } catch (IMException e) {
                e.printLog();
                resourceHolder = null;
            }
            // cmd 为 0x41 或 0x42 时做GZIP压缩
            if (resourceHolder != null && (cmd == 0x41 || cmd == 0x42)) {
                StringBuilder builder = new StringBuilder();
                builder.append("cmd: ");
                builder.append(cmd);

                builder.append("before compress size: ");
                builder.append(body.length);

                LogUtils.debug("ProtoedPayload", builder.toString());
                if (body.length > 0) {
                    final ByteArrayOutputStream os = new ByteArrayOutputStream();
                    try {
                        OutputStream gos = new GZIPOutputStream(os);
                        gos.write(body);
                        gos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    body = os.toByteArray();
                } else {
                    body = null;
                }

                StringBuilder builder2 = new StringBuilder();
                builder2.append("cmd: ");
                builder2.append(cmd);

                builder2.append("after compress size: ");
                builder2.append(body.length);
                LogUtils.debug("ProtoedPayload", builder2.toString());
            }

            byte[] accountBuffer;
            // Account bytes use the platform default charset; an empty or null account leaves a
            // header of just five bytes.
            if (TextUtils.isEmpty(account)) {
                accountBuffer = new byte[0];
            } else {
                accountBuffer = account.getBytes(Charset.defaultCharset());
            }

            // 初始化buffer
            ByteBuffer buffer = ByteBuffer.allocate(accountBuffer.length + 5);
            // 低4位为设备类型，其余为appId
            int value = (deviceType & 0xf) | (appId << 4);
            // Example: deviceType 2 and appId 100 give (2 & 0xf) | (100 << 4) = 1602; only the low
            // 4 bits of the device type survive, and the top 4 bits of appId are shifted out.
            buffer.putInt(value);
            // 账号
            buffer.put(accountBuffer);
            // 0
            buffer.put((byte) 0);
            // array() returns the whole backing buffer, which was sized to exactly
            // accountBuffer.length + 5, so no unused trailing bytes are copied.
            byte[] targetArray = buffer.array();
            byte[] emptyData = emptyArray;
            int totalLength = targetArray.length;

            totalLength += body.length;

            // 总长度按每7位一组编码，高位在前，除最后一个字节外最高位置1
            if (totalLength >= 0) {
                if (totalLength == 0) {
                    emptyData = new byte[]{0};
                } else {
                    int size = 0;
                    // Counts the septets needed: for a length of 300, limit goes 1 → 128 → 16384
                    // and size ends at 2.
                    for (int limit = 1; totalLength >= limit; ++size) {
                        limit <<= 7;
                    }

                    byte[] encoded = new byte[size];
                    int index = size;

                    // Fills the array from its last byte backwards. For 300, index 1 gets 300 &
                    // 127 = 44 (0x2C) with no high bit; 300 >> 7 = 2, so index 0 gets 2 | 128 =
                    // 0x82, giving the bytes 0x82 0x2C.
                    while (true) {
                        --index;
                        if (index < 0 || totalLength <= 0) {
                            emptyData = encoded;
                            break;
                        }

                        byte septet = (byte) (totalLength & 127);
                        encoded[index] = septet;
                        if (index != size - 1) {
                            encoded[index] = (byte) (septet | 128);
                        }

                        totalLength >>= 7;
                    }
                }
            }

            byte[] header = new byte[emptyData.length + 1];
            header[0] = (byte) cmd;
            System.arraycopy(emptyData, 0, header, 1, emptyData.length);
            // The extra byte ahead of the header holds the 0x22 marker; the three copies then
            // place the header, the account header and the body end to end.
            byte[] packet = new byte[header.length + 1 + targetArray.length + body.length];

            byte value2 = 0x022;
            packet[0] = value2;

            System.arraycopy(header, 0, packet, 1, header.length);
            System.arraycopy(targetArray, 0, packet, 1 + header.length, targetArray.length);
            System.arraycopy(body, 0, packet, header.length + targetArray.length + 1, body.length);
            emptyArray = packet;
        }
        return emptyArray;
    }

    /**
     * Defaults to the generated id; it is only used in log lines here.
     */
    public String getMsgId(){
        return generateMsgId();
    }

    public abstract int getCmd();

    public abstract SendCallback getCallback();

    public boolean needsTimeout() {
        return true;
    }

    public abstract byte[] getPayload();

    public abstract int prepare(ChatMessage msg);

    public abstract String getToken();

    /**
     * Default account is the current user name from the user manager; buildPacket encodes an empty
     * one as zero bytes.
     */
    public String getAccount(){
        return IMManager.INSTANCE.getUserManager().currentAccountName;
    }

    public abstract String generateMsgId();

    /**
     * The pooled message is looked up by id, so a second send() for an id whose message is still
     * pending (errCode 1001 with a callback) is rejected. A clone carries errCode 1005 to the
     * callback, while the in-flight original stays untouched.
     */
    public final void send() {
        String msgID = generateMsgId();
        String msgId = getMsgId();
        ImLogger.logWarning("BaseSender", "msgId:" + msgId);
        //从对象池中获取ChatMessage实例
        ChatMessage msg = MessagePool.INSTANCE.obtain(msgID);

        // Before initialization the message fails at once with 2304, and no timer or packet is set
        // up.
        if (!IMManager.INSTANCE.initialized.get()) {
            ChatMessage chatMessage = msg;
            chatMessage.errCode = 2304;
            notifyError(chatMessage);
            ImLogger.logWarning("BaseSender", "do not inited, please init first");
        } else {
            ChatMessage chatMessage = msg;

            //设置消息类型为cmd值
            chatMessage.flags = getCmd();
            //1001 表示该消息已在发送中，重复发送时回调1005错误
            if (chatMessage.errCode == 1001 && chatMessage.callback != null) {
                BaseMessage copyMsg = chatMessage.clone();
                copyMsg.errMsg = "不允许连续重复发送";
                copyMsg.errCode = 1005;
                ImLogger.logWarning("BaseSender", "不允许连续重复发送 cmd = " + getCmd());
                if (getCallback() != null) {
                    getCallback().onFailure(copyMsg);
                }
            } else {

                chatMessage.initDefaults();

                //消息id通过generateMsgId()获取
                chatMessage.msgId = generateMsgId();

                //SendCallback 回调函数，通过getCallback()获取
                chatMessage.callback = getCallback();

                //extra通过getToken()获取
                chatMessage.extra = getToken();

                //将errCode置为1001 消息被加入pending
                chatMessage.errCode = 1001;

                //发送器自身
                chatMessage.payload = this;

                /*
                        prepare() 返回非0时，
                        errCode置为2307并回调失败，停止发送流程。
                */
                if (prepare(msg) != 0) {
                    // A non-zero prepare() result aborts before any timer is armed or packet sent.
                    chatMessage.errCode = 2307;
                    notifyError(chatMessage);
                    return;
                }

                // The timeout message carries the pending ChatMessage as obj and fires after
                // timeoutMillis. ensureStarted() is called first because the handler may not exist
                // yet; if it is still null, no timeout is armed.
                if (needsTimeout()) {
                    // 设置超时计时器
                    Message message = Message.obtain();
                    message.what = 4097;
                    message.obj = chatMessage;
                    MessageDispatcher dispatcher = MessageDispatcher.getInstance();
                    long delay = timeoutMillis;
                    dispatcher.ensureStarted();
                    Handler handler = dispatcher.handler;
                    if (handler != null) {
                        handler.sendMessageDelayed(message, delay);
                    }
                    ImLogger.logWarning("BaseSender", "msg：" + message.obj);

                } else {
                    ImLogger.logWarning("BaseSender", "not need Set Timeout Timer！！！ msgID：" + msgId);
                }

                // The state is read under the manager's lock, the same lock NetStateListener holds
                // when it writes the state.
                IMNetManager netManager = IMNetManager.getInstance();
                ConnectState state;
                synchronized (netManager) {
                    state = netManager.connectState;
                }
                // When the socket is not connected, nothing is sent now. Only event 4101 is
                // dispatched, and the message stays pending in the pool with its timeout armed.
                if (state != ConnectState.SOCKET_CONNECT_SUCCESS) {
                    MessageDispatcher.getInstance().dispatch(4101);
                } else {
                    //发送数据包
                    retry();
                    onSent();
                }
            }
        }
    }
}
