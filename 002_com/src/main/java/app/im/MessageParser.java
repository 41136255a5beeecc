package app.im;

import android.text.TextUtils;

import com.vivo.live.baselibrary.livebase.utils.Base64Util;
import com.vivo.live.baselibrary.livebase.utils.ToastUtils;
import com.vivo.livebasesdk.R;
import com.vivo.livebasesdk.message.im.OnKickedEvent;
import com.vivo.space.forum.utils.ForumPersonalMessageHelper;
import com.vivo.space.lib.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.springlayout.SecurityCrypto;
import app.util6.AsyncExecutors;
import im.callback.Listener;
import im.distribute.StartTask;
import recall.RecallMsgInfo;
import im.message.ChatMessage;

/**
 * The IM connection's listener while the live room is in use: room messages are handed to a
 * StartTask, a dropped or re-established line logs in and rejoins again, and a kick is shown to
 * the user and posted as OnKickedEvent; a member's private text message is stored for the chat.
 */
final class MessageParser implements Listener {
    final IMSDKManager manager;

    MessageParser(IMSDKManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceived(ChatMessage chatMessage) {
        String str = chatMessage.extra;
        // A null extra makes matcher() throw. The catch logs it as a parse failure and nothing is
        // dispatched.
        try {
            // Mask the openid values before the message is logged
            Matcher matcher = Pattern.compile("(?<=\"openid\": \").*?(?=\")").matcher(str);
            // Only the logged copy is rewritten, and StartTask receives the untouched extra.
            // String.replace swaps every occurrence of the value, inside or outside the openid
            // field.
            String str2 = str;
            while (matcher.find()) {
                String group = matcher.group();
                str2 = str2.replace(group, Base64Util.encodeBase64(group));
            }
            LogUtils.debug("IMSDKManager", "IM_MSG_INFO im message de: " + str2);
            // An empty extra is logged but not dispatched.
            if (!TextUtils.isEmpty(str)) {
                AsyncExecutors.getThreadPool().execute(new StartTask(str));
            }
        } catch (Exception e) {
            IMSDKManager.logDebug(this.manager, "IM_MSG_INFO jsonParse failed ! reason: " + e.getMessage());
        }
    }

    @Override
    public final void onClose() {
        LogUtils.debug("IMSDKManager", "IM_INFO im message: onDropLine");
        // A dropped line and a reconnect both restart login and rejoin with source "-2".
        this.manager.reconnect();
    }

    @Override
    public final void onStatus(int code, String msg) {
        LogUtils.debug("IMSDKManager", "IM_INFO im message: onKicked reason: " + code);
        ToastUtils.showToast(R.string.vivolive_relogin);
        SecurityCrypto.getSecurityInstance().post(new OnKickedEvent(code, msg));
    }

    @Override
    public final void onReset() {
        LogUtils.debug("IMSDKManager", "IM_INFO im message: onReConnected");
        this.manager.reconnect();
    }

    @Override
    public final void onError(RecallMsgInfo recallMsgInfo) {
        LogUtils.debug("IMSDKManager", "IM_INFO im message: onError");
    }

    @Override
    public final void onRetry(ChatMessage chatMessage) {
        LogUtils.debug("IMSDKManager", "IM_INFO im message: onRetry");
    }

    @Override
    public final void onSent(ChatMessage chatMessage) {
        LogUtils.debug("IMSDKManager", "IM_INFO im message: onSent");
        ForumPersonalMessageHelper.receive(chatMessage);
    }
}
