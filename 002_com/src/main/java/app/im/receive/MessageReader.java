/*
 * Turns a byte stream into decoded command messages and passes each one to a receiver chosen by
 * its command code. parseBytes is a state machine driven by its caller: each call must pass as
 * many bytes as the previous call returned, and the progress between calls is kept in mState,
 * mPayLoadLen and the two buffers. When a frame's payload is complete, dispatch gunzips it for
 * commands 65 and 66, parses it into a protobuf message picked by command, and stores that message
 * with the user name and app id in the shared proto envelope. The receiver then reports a sequence
 * id that is matched to a pending message in MessagePool, which is updated, handled, recycled and
 * reported to its callback. dispatch reads mUserNameBuffer and mAppId, so it must run before the
 * reset that ends each frame.
 */
package app.im.receive;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vivo.im.pb.ContainerMessage;
import com.vivo.im.pb.FourFieldPayload;
import com.vivo.im.pb.ImBase$IM_CMD_TYPE;
import com.vivo.im.pb.ImCs$CSResponse;
import com.vivo.im.pb.ImMessage;
import com.vivo.im.pb.ImMessageRequest;
import com.vivo.im.pb.ImMsgEnvelope;
import com.vivo.im.pb.ImUserDataRequest;
import com.vivo.im.pb.Int32Message2;
import com.vivo.im.pb.IntMessage;
import com.vivo.im.pb.IntPairMessage;
import com.vivo.im.pb.IntStringMessage;
import com.vivo.im.pb.IntStringMessage2;
import com.vivo.im.pb.IntStringStringMessage;
import com.vivo.im.pb.ItemListMessage;
import com.vivo.im.pb.KickOutMessage;
import com.vivo.im.pb.MessageList;
import com.vivo.im.pb.MessageListContainer;
import com.vivo.im.pb.MultiFieldMessage;
import com.vivo.im.pb.ProfileInfo2;
import com.vivo.im.pb.RepeatedStringMessage2;
import com.vivo.im.pb.SessionInfo;
import com.vivo.im.pb.ThreeFieldPayload;
import com.vivo.im.pb.UInt64Int32StringMessage;
import com.vivo.im.pb.UserSimpleInfo;
import com.vivo.im.pb.UserStatsInfo;
import com.vivo.im.util.exception.IMException;
import com.vivo.space.lib.utils.LogUtils;

import app.im2.IMManager;
import im.dispatch.MessageDispatcher;
import log.ImLogger;
import im.message.ChatMessage;
import im.message.MessagePool;
import im.message.ProtoEnvelope;
import app.util4.VivoLog;

import app.im.message.AccountStatusHandler;
import app.im.message.BatchNotifyReceiver;
import app.im.message.ConversationClearReceiver;
import app.im.message.ConversionMsgReceiver;
import app.im.message.ConvStatusReceiver;
import app.im.message.HeartbeatReceiver;
import app.im.message.JoinLiveRoomAckReceiver;
import app.im.message.LiveRoomNotifyReceiver;
import app.im.message.LoginAckReceiver;
import app.im.message.LogoutAckReceiver;
import app.im.message.NotifyKickOutReceiver;
import app.im.message.NotifyMsgReceiver;
import app.im.message.ReadReceiptReceiver;
import app.im.message.UserDataHandler;

import app.message.handler.AckHandler;
import app.message.handler.ContextHandler;
import app.message.handler.ContextResponseHandler;
import app.message.handler.GroupNotifyHandler;
import app.message.handler.GroupNotifyMultiReceiver;
import app.message.handler.GroupNotifyReceiver;
import app.message.handler.MsgHandler;
import app.message.handler.PushHandler;
import app.message.handler.RecallReceiver;
import app.message.handler.ReplyHandler;
import app.message.handler.UserNotifyHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

public final class MessageReader {
    /**
     * Equals 2^28 - 1, the largest value that four 7-bit length groups can hold. It caps both the
     * declared frame length and the size a gzip payload may grow to in dispatch.
     */
    private static final int MAX_PAYLOAD_LEN = 268435455;

    /**
     * Upper 28 bits of the 4-byte header read in state 4; copied into proto.count by dispatch.
     */
    public int mAppId;
    /**
     * Command byte of the frame being read; reset sets it to -1 so no real command is remembered
     * between frames.
     */
    public byte mCmd;
    /**
     * Low 4 bits of the same header word, so it is always in the range 0 to 15.
     */
    public int mDeviceType;
    /**
     * Elapsed-realtime stamp of the last non-heartbeat frame that had a receiver; updated only
     * inside dispatch.
     */
    public long lastReceiveTime;
    /**
     * Collects the payload in state 6; its capacity bounds the payload size, and overflow drops
     * the frame.
     */
    public ByteBuffer mMessageBuffer;
    /**
     * Holds the varint length while it is being read, then counts down the bytes still owed by the
     * current frame.
     */
    public int mPayLoadLen;
    /**
     * Parser state from 1 to 6: marker, command, length, header, user name, payload. reset returns
     * it to 1.
     */
    public int mState;
    /**
     * Collects user-name bytes up to the NUL terminator. Both buffers must be non-null before
     * reset runs, since reset calls clear on them.
     */
    public ByteBuffer mUserNameBuffer;
    /**
     * Shared envelope that dispatch fills with the parsed message, user name and app id before
     * handing it to the receiver.
     */
    public ProtoEnvelope proto;

    // Reads one frame piece by piece: marker byte 34, command, varint length,
    // appid/device type, NUL-terminated user name, payload.
    // Returns how many bytes should be passed in next.
    public int parseBytes(byte[] bArr) {
        // An empty read changes no state; the caller is simply asked for one byte again.
        if (bArr.length == 0) {
            return 1;
        }
        // Every state except 4 and 6 reads only bArr[0], which is why those states return 1.
        switch (this.mState) {
            case 1:
                // Returns 1 after the marker so that the next single byte is read as the command.
                if (bArr[0] == 34) {
                    this.mState = 2;
                    return 1;
                }
                // any other first byte is read as the command
            case 2:
                VivoLog.debug("ReadController", "recv:READ_CMD: " + ((int) bArr[0]));
                // Unknown command codes reset to state 1, so a stray byte costs one call and the
                // parser looks for the next frame.
                if (ImBase$IM_CMD_TYPE.forNumber(bArr[0]) != null) {
                    this.mState = 3;
                    this.mCmd = bArr[0];
                } else {
                    reset();
                }
                return 1;
            case 3:
                // The length is read most significant group first. For bytes 0x81 then 0x00: the
                // first gives 0<<7 + 1 = 1 with the high bit set, and the second gives 1<<7 + 0 =
                // 128, which ends the length.
                int temp = (this.mPayLoadLen << 7) + (bArr[0] & Byte.MAX_VALUE);
                this.mPayLoadLen = temp;
                // A set high bit means another length byte follows. A running value of zero or
                // less, such as a leading 0x80 that adds nothing, resets the parser.
                if ((bArr[0] & 128) != 0) {
                    if (temp <= 0) {
                        reset();
                    }
                    return 1;
                } else if (temp > MAX_PAYLOAD_LEN) {
                    VivoLog.error("ReadController", "recv:长度错误：mPayLoadLen: " + this.mPayLoadLen);
                    reset();
                    return 1;
                } else {
                    this.mState = 4;
                    VivoLog.debug("ReadController", "recv:mPayLoadLen: " + this.mPayLoadLen);
                    return 4;
                }
            case 4:
                // The header must arrive in a single call of exactly 4 bytes; anything else drops
                // the frame.
                if (bArr.length != 4) {
                    reset();
                    return 1;
                }
                // Bytes 00 00 01 23 give (256 + 0x20) >> 4 = 18, so the app id is 18 and the
                // device type is 0x23 & 15 = 3. bArr[0] is not masked, so a high first byte makes
                // the app id negative.
                this.mAppId = ((((bArr[0] << 24) + ((bArr[1] & 255) << 16)) + ((bArr[2] & 255) << 8)) + (bArr[3] & 240)) >> 4;
                VivoLog.debug("ReadController", "recv:appid:" + this.mAppId);
                this.mDeviceType = bArr[3] & 15;
                VivoLog.debug("ReadController", "recv:deviceType:" + this.mDeviceType);
                int len = this.mPayLoadLen;
                // The declared length includes these 4 header bytes, the user name and its NUL.
                // After subtracting the header, what is left is counted down byte by byte in
                // states 5 and 6.
                int remaining = len - 4;
                this.mPayLoadLen = remaining;
                this.mState = 5;
                // A frame with no room left for even the NUL terminator is rejected.
                if (remaining <= 0) {
                    reset();
                }
                return 1;
            case 5:
                // Each user-name byte, the terminator included, counts against the length. For
                // example, a length of 10 minus 4 header bytes minus "ab\0" leaves 3 payload
                // bytes.
                this.mPayLoadLen--;
                if (bArr[0] != 0) {
                    // Overflowing the name buffer drops the frame and returns 1, so the parser
                    // starts over at the marker.
                    if (this.mUserNameBuffer.remaining() >= bArr.length) {
                        try {
                            this.mUserNameBuffer.put(bArr[0]);
                        } catch (Exception err) {
                            VivoLog.error("ReadController", "recv:" + Log.getStackTraceString(err));
                            reset();
                            return 1;
                        }
                    } else {
                        reset();
                        VivoLog.error("ReadController", "recv: mUserNameBuffer溢出");
                    }
                } else {
                    // The NUL ends the name. The returned count asks for up to 1024 payload bytes,
                    // and a frame with no payload is dispatched at once with an empty array.
                    this.mState = 6;
                    int left = this.mPayLoadLen;
                    if (left == 0) {
                        try {
                            dispatch(this.mCmd, new byte[0]);
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        reset();
                        return 1;
                    }
                    int next = 1024;
                    if (left <= 1024) {
                        next = left;
                    }
                    return next;
                }
                return 1;
            case 6:
                // The count is reduced by the chunk length before the buffer check, so an
                // overflowing chunk still ends in reset and the count does not matter.
                this.mPayLoadLen -= bArr.length;
                if (this.mMessageBuffer.remaining() >= bArr.length) {
                    try {
                        this.mMessageBuffer.put(bArr);
                    } catch (Exception err) {
                        VivoLog.error("ReadController", "recv:" + Log.getStackTraceString(err));
                        reset();
                        return 1;
                    }
                    // While bytes are still owed, the caller is asked for the next chunk of at
                    // most 1024. For example, 2500 owed gives 1024, 1024, then 452.
                    int pending = this.mPayLoadLen;
                    if (pending > 0) {
                        return pending > 1024 ? 1024 : pending;
                    }
                    try {
                        byte cmd = this.mCmd;
                        // flip limits reading to the bytes written, so the array holds exactly the
                        // payload and not the buffer's whole capacity.
                        this.mMessageBuffer.flip();
                        byte[] payload = new byte[this.mMessageBuffer.limit()];
                        this.mMessageBuffer.get(payload);
                        dispatch(cmd, payload);
                    } catch (InvalidProtocolBufferException e2) {
                        e2.printStackTrace();
                    }
                    reset();
                    return 1;
                }
                VivoLog.error("ReadController", "recv: mMessage缓冲区溢出");
                reset();
                return 1;
            default:
                return 1;
        }
    }

    /**
     * Puts the parser back to waiting for the marker; callers must invoke it before the first
     * parseBytes, because state 0 falls to the default case and never advances.
     */
    public void reset() {
        this.mState = 1;
        this.mCmd = (byte) -1;
        this.mPayLoadLen = 0;
        this.mUserNameBuffer.clear();
        this.mMessageBuffer.clear();
    }

    /**
     * Parses one payload and routes it. Commands without a parser leave result null, and commands
     * without a receiver end after the envelope is filled.
     */
    public void dispatch(int cmd, byte[] message) throws InvalidProtocolBufferException {
        VivoLog.debug("ReadController", "dispatch: cmd:" + cmd);
        VivoLog.debug("ReadController", "dispatch: messages:" + Arrays.toString(message));
        LogUtils utils;
        // If the IM context cannot be fetched, utils stays null and gzip decompression is skipped,
        // so commands 65 and 66 are then parsed from raw bytes.
        try {
            utils = IMManager.INSTANCE.getImContext().resourceHolder;
        } catch (IMException e2) {
            e2.printLog();
            utils = null;
        }
        // commands 65 and 66 carry a gzip-compressed payload
        if (utils != null && (cmd == 65 || cmd == 66)) {
            VivoLog.debug("ProtoedPayload",
                    android.support.v4.media.a_2.a(cmd, "cmd: ", "before decompress size: ").append(message.length).toString());
            // An empty compressed payload becomes null instead of being passed to the gzip reader.
            if (message.length <= 0) {
                message = null;
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ByteArrayInputStream in = new ByteArrayInputStream(message);
                // Reads in 256-byte chunks. A read error keeps whatever was already decompressed,
                // because the exception is only printed and the output stream is still used.
                try (InputStream gzip = new GZIPInputStream(in)) {
                    byte[] chunk = new byte[256];
                    while (true) {
                        int read = gzip.read(chunk);
                        if (read < 0) {
                            break;
                        }
                        // The check is written as a subtraction so that out.size() + read cannot
                        // overflow. Going over the cap empties the output, so the message becomes
                        // an empty array.
                        if (read > MAX_PAYLOAD_LEN - out.size()) {
                            VivoLog.error("ProtoedPayload", "cmd: " + cmd + " decompressed size exceeds " + MAX_PAYLOAD_LEN);
                            out.reset();
                            break;
                        }
                        out.write(chunk, 0, read);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                message = out.toByteArray();
            }
            VivoLog.debug("ProtoedPayload",
                    android.support.v4.media.a_2.a(cmd, "cmd: ", "after decompress size: ")
                            .append(message == null ? 0 : message.length).toString());
        }
        // Each case picks the protobuf type for its command. Command 18 is parsed here but gets no
        // receiver below, and 65 gets neither a parse nor a receiver.
        GeneratedMessageLite result = null;
        switch (cmd) {
            case 2:
                VivoLog.debug("ReadController", "getPbObject : 收到连接响应");
                result = ProfileInfo2.fromBytes(message);
                break;
            case 4:
                VivoLog.debug("ReadController", "getPbObject : 收到断连响应");
                result = IntStringMessage.parseFrom(message);
                break;
            case 6:
                VivoLog.debug("ReadController", "getPbObject : 收到退出账号响应");
                result = IntMessage.fromBytes(message);
                break;
            case 7:
                VivoLog.debug("ReadController", "getPbObject : 收到踢出响应");
                result = KickOutMessage.fromBytes(message);
                break;
            case 12:
                VivoLog.debug("ReadController", "getPbObject : 收到查询状态响应");
                result = ItemListMessage.fromBytes(message);
                break;
            case 14:
                VivoLog.debug("ReadController", "收到会话消息");
                result = UserStatsInfo.parseFrom(message);
                break;
            case 15:
                VivoLog.debug("ReadController", "getPbObject : 服务器推送消息响应");
                result = ImMessage.fromBytes(message);
                break;
            case 18:
                VivoLog.debug("ReadController", "getPbObject : 收到撤回消息响应");
                result = UInt64Int32StringMessage.parseFromBytes(message);
                break;
            case 19:
                result = SessionInfo.fromBytes(message);
                break;
            case 22:
                VivoLog.debug("ReadController", "getPbObject: 心跳");
                result = Int32Message2.parseFromBytes(message);
                break;
            case 24:
                VivoLog.debug("ReadController", "getPbObject: 拉取用户信息");
                result = ImUserDataRequest.fromBytes(message);
                break;
            case 26:
                VivoLog.debug("ReadController", "getPbObject : 加入直播间");
                result = UserSimpleInfo.parseFrom(message);
                break;
            case 28:
                VivoLog.debug("ReadController", "getPbObject : 离开直播间");
                result = IntStringMessage.parseFrom(message);
                break;
            case 30:
                VivoLog.debug("ReadController", "getPbObject : 切换直播间");
                result = IntStringMessage2.fromBytes(message);
                break;
            case 34:
                VivoLog.debug("ReadController", "getPbObject : 发送消息回执");
                result = FourFieldPayload.fromBytes(message);
                break;
            case 35:
                VivoLog.debug("ReadController", "getPbObject : 收到直播间消息");
                result = ImMessageRequest.fromBytes(message);
                break;
            case 37:
                VivoLog.debug("ReadController", "getPbObject : 收到直播间的批量消息");
                result = MessageList.fromBytes(message);
                break;
            case 42:
                VivoLog.debug("ReadController", "getPbObject : 加入群聊");
                result = ThreeFieldPayload.fromBytes(message);
                break;
            case 44:
                VivoLog.debug("ReadController", "getPbObject : 离开群聊");
                result = IntStringStringMessage.parseFromBytes(message);
                break;
            case 46:
                VivoLog.debug("ReadController", "getPbObject : 发送群聊消息响应");
                result = MultiFieldMessage.fromBytes(message);
                break;
            case 47:
                VivoLog.debug("ReadController", "getPbObject : 收到群聊消息");
                result = ImMsgEnvelope.parseFrom(message);
                break;
            case 49:
                VivoLog.debug("ReadController", "getPbObject : 收到批量群聊消息");
                result = MessageListContainer.fromBytes(message);
                break;
            case 56:
                VivoLog.debug("ReadController", "getPbObject : 收到添加黑名单回执");
                result = IntPairMessage.parseFrom(message);
                break;
            case 58:
                VivoLog.debug("ReadController", "getPbObject : 收到移出黑名单回执");
                result = IntPairMessage.parseFrom(message);
                break;
            case 60:
                VivoLog.debug("ReadController", "getPbObject : 收到查询黑名单回执");
                result = RepeatedStringMessage2.parseFromBytes(message);
                break;
            case 62:
                VivoLog.debug("ReadController", "getPbObject : 收到删除消息回执");
                result = ContainerMessage.parseFromBytes(message);
                break;
            case 66:
                VivoLog.debug("ReadController", "getPbObject : 收到rpc 回执消息");
                result = ImCs$CSResponse.parseFromBytes(message);
                break;
        }
        // Without an envelope the parsed result is dropped, yet the receiver below is still built
        // and given the null proto.
        if (this.proto != null) {
            try {
                ByteBuffer byteBuffer = this.mUserNameBuffer;
                byte[] bytes;
                if (byteBuffer == null) {
                    bytes = new byte[0];
                } else {
                    // flip exposes only the name bytes written in state 5. The bytes are decoded
                    // with the platform default charset.
                    byteBuffer.flip();
                    bytes = new byte[byteBuffer.limit()];
                    byteBuffer.get(bytes);
                }
                String userName = new String(bytes);
                if (!TextUtils.isEmpty(userName)) {
                    int splitIndex = userName.indexOf(1);
                    if (splitIndex > 0) {
                        userName = userName.substring(0, splitIndex);
                    }
                }
                VivoLog.debug("ReadController", "dispatch: username:" + userName);
                int appId = this.mAppId;
                this.proto.proto = result;
                this.proto.key = userName;
                this.proto.count = appId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The receivers form a second table keyed by the same command codes. The two switches must
        // be kept in step when a command is added.
        ProtocolHandler handler = null;
        switch (cmd) {
            case 2:
                handler = new LoginAckReceiver();
                break;
            case 4:
                // Command 4 is parsed above but deliberately gets no receiver, so its result only
                // reaches the envelope.
                handler = null;
                break;
            case 6:
                handler = new LogoutAckReceiver();
                break;
            case 7:
                handler = new NotifyKickOutReceiver();
                break;
            case 12:
                handler = new AccountStatusHandler();
                break;
            case 14:
                handler = new ConversionMsgReceiver();
                break;
            case 15:
                handler = new NotifyMsgReceiver();
                break;
            case 19:
                handler = new RecallReceiver();
                break;
            case 22:
                handler = new HeartbeatReceiver();
                break;
            case 24:
                handler = new UserDataHandler();
                break;
            case 26:
                handler = new JoinLiveRoomAckReceiver();
                break;
            case 28:
                handler = new ConversationClearReceiver();
                break;
            case 30:
                handler = new ConvStatusReceiver();
                break;
            case 34:
                handler = new ReadReceiptReceiver();
                break;
            case 35:
                handler = new LiveRoomNotifyReceiver();
                break;
            case 37:
                handler = new BatchNotifyReceiver();
                break;
            case 42:
                handler = new UserNotifyHandler();
                break;
            case 44:
                handler = new GroupNotifyHandler();
                break;
            case 46:
                handler = new ContextHandler();
                break;
            case 47:
                handler = new GroupNotifyReceiver();
                break;
            case 49:
                handler = new GroupNotifyMultiReceiver();
                break;
            case 56:
                handler = new ReplyHandler();
                break;
            case 58:
                handler = new PushHandler();
                break;
            case 60:
                handler = new MsgHandler();
                break;
            case 62:
                handler = new AckHandler();
                break;
            case 66:
                handler = new ContextResponseHandler();
                break;
        }
        if (handler != null) {
            // This compares the field mCmd, not the cmd argument; they are equal when dispatch is
            // called from parseBytes. Heartbeats (22) therefore do not refresh lastReceiveTime.
            if (this.mCmd != 22) {
                this.lastReceiveTime = SystemClock.elapsedRealtime();
            }
            // The receiver gets the envelope both as its session field and through onBind before
            // any of its getters are called.
            handler.session = this.proto;
            handler.onBind(this.proto);
            // The sequence id links this reply to a message sent earlier. With no id, nothing
            // further happens after logging.
            String sequenceId = handler.getName(this.proto);
            String des = handler.describe(this.proto);
            ImLogger.logWarning("BaseReceiver", "msgId:" + des);
            if (!TextUtils.isEmpty(sequenceId)) {
                // If the message is still pending, queued entries with code 4097 for that exact
                // object are removed from the dispatcher's handler. ensureStarted runs first so
                // the handler can be used.
                ChatMessage imMessage = MessagePool.INSTANCE.getMessage(sequenceId);
                if (imMessage == null) {
                    VivoLog.error("BaseReceiver", "deleteTimer：imMessage为空");
                    VivoLog.debug("[TagLog]MessageLog", "deleteTimer：imMessage为空 msgID:" + sequenceId);
                } else {
                    VivoLog.debug("BaseReceiver", "msg：" + imMessage);
                    MessageDispatcher manager = MessageDispatcher.getInstance();
                    manager.ensureStarted();
                    if (manager.handler != null) {
                        manager.handler.removeMessages(4097, imMessage);
                    }
                }
                // The pool is looked up a second time. A missing entry ends the method without a
                // callback, which the log reads as a possible timeout.
                ChatMessage oldMessage = MessagePool.INSTANCE.getMessage(sequenceId);
                if (oldMessage == null) {
                    ImLogger.logWarning("BaseReceiver", "onReceived: ,old msg is null, maybe has timeout！！！");
                    return;
                }
                ImLogger.logWarning("BaseReceiver", "onReceived: ,old msg:" + oldMessage.toString());
                // getType supplies the result code, where 0 means success in the callback choice
                // below, and getTag supplies the error text.
                int code = handler.getType(this.proto);
                String msg = handler.getTag(this.proto);
                oldMessage.errCode = code;
                oldMessage.errMsg = msg;
                // encode merges reply data from the envelope into the pooled message before handle
                // sees it.
                handler.encode(oldMessage, this.proto);
                ImLogger.logWarning("BaseReceiver", "onReceived: ,new msg:" + oldMessage.toString());
                handler.handle(oldMessage);
                // The copy is taken before recycle, so the send callback receives an object
                // made before the pool entry is recycled. A message without a callback gets no
                // result.
                ChatMessage oldMessage2 = oldMessage.callback != null ? oldMessage.clone() : null;
                VivoLog.debug("[TagLog]MessageLog", "BaseReceiver pre recycle. msgID: " + des);
                // Recycling removes the entry for this id. After this point only the clone taken
                // above is used.
                MessagePool.INSTANCE.recycle(sequenceId);
                if (oldMessage2 != null && oldMessage2.callback != null) {
                    ImLogger.logWarning("BaseReceiver", "retCode:" + handler.getType(this.proto));
                    // getType is queried again rather than reusing code. A result of 0 goes to
                    // onMessage and any other value to onFailure.
                    if (handler.getType(this.proto) == 0) {
                        oldMessage2.callback.onMessage(oldMessage2);
                    } else {
                        oldMessage2.callback.onFailure(oldMessage2);
                    }
                }
            }
        }
    }
}
