/*
 * Builds the account login request, command 1. prepare rejects an empty account name with code
 * 1007; otherwise it attaches the signer and callback to the outgoing ChatMessage. getPayload
 * serializes an AccountMessage built from the signer's request and the IM context, plus the
 * network header from buildLoginHeader. Device identifiers and the OS version are added only when
 * the manager is initialized, a config exists and reporting is enabled. Any exception while
 * building yields an empty byte array.
 */
package app.im.message;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.im.pb.AccountMessage;
import com.vivo.im.pb.ImBase$ACCOUNT_TYPE;
import com.vivo.im.pb.ImCs$CompressAlgorithm;
import com.vivo.im.pb.ImCs$NetworkType;
import com.vivo.im.pb.NetworkConfigMessage;
import com.vivo.im.pb.StringFieldsMessage;
import com.vivo.im.pb.StringPairMessage;
import com.vivo.im.pb.UInt64TextMessage;
import com.vivo.im.util.exception.IMException;

import im.signing.Signer;
import im.callback.SendCallback;
import im.message.ChatMessage;
import app.im2.IMContext;
import app.im2.IMManager;
import log.DeviceInfo;
import log.ImLogger;
import network.NetworkConfig;
import app.im.receive.BaseSender;
import app.util4.VivoLog;

/**
 * 账户登录
 */
public final class LoginSender extends BaseSender {
    /**
     * Supplies the account name, kind, region and cache key. Every getter here reads it, so it
     * must be set before any of them is called.
     */
    public Signer account;
    public SendCallback sender;

    public LoginSender(Signer account, SendCallback sender) {
        this.account = account;
        this.sender = sender;
    }

    @Override
    public final String generateMsgId() {
        // generateMsgId keys on the account name, while getMsgId below keys on the request's cache
        // key.
        return "1" + account.getRequest().account;
    }

    @Override
    public final String getMsgId() {
        return "1" + account.getRequest().getCacheKey();
    }

    @Override
    public final String getToken() {
        return "";
    }

    @Override
    public final byte[] getPayload() {
        try {
            IMManager imManager = IMManager.INSTANCE;
            IMContext imContext = imManager.getImContext();
            AccountMessage.AccountBuilder requestMessage = AccountMessage.DEFAULT_INSTANCE.toBuilder();
            requestMessage.setNickname();
            UInt64TextMessage.UInt64TextMessageBuilder profileMessage = UInt64TextMessage.DEFAULT_INSTANCE.toBuilder();
            profileMessage.setValue(imContext.reportAppId);
            profileMessage.setDefaultText();
            requestMessage.setProfile(profileMessage.build());
            // The account name fills both the account and the remark fields, and the context's
            // client id goes into the avatar URL field.
            requestMessage.setAccount(account.getRequest().account);
            requestMessage.setAvatarUrl(imContext.clientId);
            requestMessage.setAccountType(ImBase$ACCOUNT_TYPE.forNumber(account.getRequest().kind));
            requestMessage.setRemark(account.getRequest().account);
            // Region is set only when non-empty, so an absent region leaves the signature field at
            // its default.
            if (!TextUtils.isEmpty(account.getRequest().region)) {
                requestMessage.setSignature(account.getRequest().region);
            }
            NetworkConfigMessage header = buildLoginHeader();
            if (header != null) {
                requestMessage.setExtra(header);
            }
            // Without an initialized manager or a config, the payload keeps only the account and
            // header fields and skips both the flag clearing and the device block.
            if (imManager.initialized.get() && imContext.config != null) {
                requestMessage.clearFlag();

                // With reporting disabled, the request goes out with the flag cleared but without
                // device identifiers or the OS version.
                if (!imContext.config.enableReport) {
                    return requestMessage.build().toByteArray();
                }

                StringFieldsMessage.Builder config = StringFieldsMessage.DEFAULT_INSTANCE.toBuilder();
                config.setStringOne(DeviceInfo.getImei());
                config.setStringTwo(DeviceInfo.getModelName());
                config.setStringThree(DeviceInfo.getOaid2());
                config.setStringFour(DeviceInfo.getVaid2());
                config.setStringFive(DeviceInfo.getAaid2());
                // takes the device info lock before the last field is cleared
                synchronized (DeviceInfo.class) {
                }
                config.clearStringSeven();
                requestMessage.setSettings(config.build());
                // A failure while reading the OS version is logged and drops only the options
                // field; the settings block already added is kept.
                try {
                    StringPairMessage.Builder options = StringPairMessage.DEFAULT_INSTANCE.toBuilder();
                    options.setFirstText(Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
                    options.setSecondText(String.valueOf(Build.VERSION.SDK_INT));
                    requestMessage.setOptions(options.build());
                } catch (Exception exception2) {
                    VivoLog.error("LoginSender", Log.getStackTraceString(exception2));
                }
            }
            return requestMessage.build().toByteArray();
        } catch (IMException exception1) {
            exception1.printLog();
            // Returns an empty array rather than null on any failure.
            return new byte[0];
        } catch (Exception exception2) {
            VivoLog.error("LoginSender", Log.getStackTraceString(exception2));
            return new byte[0];
        }
    }

    /**
     * 登录协议头
     */
    public static NetworkConfigMessage buildLoginHeader() {
        // Header contents: the fixed text "1087"; level three and compression algorithm 0, added
        // only when the context has a resource holder; and the current network type, added when it
        // maps to a known enum value.
        NetworkConfigMessage.NetworkConfigMessageBuilder headerMessage = NetworkConfigMessage.DEFAULT_INSTANCE.toBuilder();
        int imflag = -1;
        int compressAlgorithm = -1;
        headerMessage.setText(String.valueOf(1087));
        try {
            IMContext imContext = IMManager.INSTANCE.getImContext();
            // When the context or its resource holder is missing, imflag and compressAlgorithm
            // stay at -1 and appear only in the debug log.
            if (imContext != null && imContext.resourceHolder != null) {
                imflag = 3;
                headerMessage.setLevelThree();
                compressAlgorithm = 0;
                ImCs$CompressAlgorithm compressAlgorithm2 = ImCs$CompressAlgorithm.forNumber(0);
                if (compressAlgorithm2 != null) {
                    headerMessage.setCompressAlgorithm(compressAlgorithm2);
                }
            }
        } catch (IMException exception) {
            exception.printLog();
        } catch (Exception e) {
            VivoLog.error("LoginSender", Log.getStackTraceString(e));
        }
        // The network type is read even when the context lookup above failed, so the header
        // carries it whenever the number maps to a known enum.
        int netType = NetworkConfig.INSTANCE.monitor.getNetworkType();
        ImCs$NetworkType networkType = ImCs$NetworkType.forNumber(netType);
        if (networkType != null) {
            headerMessage.setNetworkType(networkType);
        }
        VivoLog.debug("LoginSender", androidx.collection.e_2.a(imflag, compressAlgorithm, "flags : ", ", compressAlgorithm : ", ", netType : ").append(netType).toString());
        return headerMessage.build();
    }

    @Override
    public final String getAccount() {
        return account.getRequest().account;
    }

    @Override
    public final int getCmd() {
        return 1;
    }

    @Override
    public final SendCallback getCallback() {
        return sender;
    }

    @Override
    public final int prepare(ChatMessage chatMessage) {
        // On an empty account, errMsg is set and 1007 is returned before anything is attached.
        // Otherwise the signer and callback are stored on the message, where
        // LoginAckReceiver.handle later reads the signer.
        if (TextUtils.isEmpty(account.getRequest().account) || TextUtils.isEmpty(account.getRequest().account)) {
            chatMessage.errMsg = "参数异常";
            ImLogger.logWarning("LoginSender", "beforeSend 参数异常");
            return 1007;
        }
        chatMessage.signer = account;
        chatMessage.callback = sender;
        return 0;
    }
}
