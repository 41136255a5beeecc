/*
 * Keeps live chat messages by id and reuses ones that have been released. obtain returns the
 * stored message for an id, or fills that slot with a recycled or new message. recycle moves a
 * message from the map to the reuse list. Every method is synchronized on the single INSTANCE, so
 * the map and the list change together.
 */
package im.message;

import android.text.TextUtils;

import app.util4.VivoLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class MessagePool {
    /**
     * Maps message id to ChatMessage, and only non-empty ids are stored.
     */
    public HashMap messageMap;
    /**
     * Holds messages removed by recycle, which obtain reuses oldest first.
     */
    public ArrayList recycledPool;

    public static final MessagePool INSTANCE;

    static {
        MessagePool pool = new MessagePool();
        pool.messageMap = new HashMap();
        pool.recycledPool = new ArrayList();
        INSTANCE = pool;
    }

    public final synchronized ChatMessage getMessage(String key) {
        // Null or empty keys, and unknown ids, give null.
        ChatMessage chatMessage = ((null != this.messageMap && !TextUtils.isEmpty(key) && this.messageMap.containsKey(key)) ? (ChatMessage) this.messageMap.get(key) : null);
        VivoLog.debug("[TagLog]MessageLog", "get " + " msgID:" + key + ", msg = " + chatMessage);
        return chatMessage;
    }

    public final synchronized ChatMessage obtain(String key) {
        // 获取消息池中的消息对象
        VivoLog.debug("[TagLog]MessageLog", "obtain " + " msgID:" + key);
        // getMessage is also synchronized. The lock is already held and Java monitors are
        // reentrant, so this call does not block.
        ChatMessage message = this.getMessage(key);
        if (message == null) {
            ChatMessage recycled = null;
            if (this.recycledPool != null && this.recycledPool.size() > 0) {
                // remove(0) takes the earliest recycled message.
                recycled = (ChatMessage) this.recycledPool.remove(0);
                VivoLog.debug("[TagLog]MessageLog", "new " + " msgID:" + key + ", old msgID:" + recycled.msgId);
            }

            // A reused message is the same object as before, so any code still holding it from
            // before recycle sees the new content.
            message = recycled == null ? new ChatMessage() : recycled;

            // 初始化消息属性
            message.initDefaults();

            // 为消息放入messageID
            message.msgId = key;
            // An empty key still gets a message but it is not stored, so a later obtain with the
            // same key returns a different object.
            if (this.messageMap != null && !TextUtils.isEmpty(key)) {
                this.messageMap.put(key, message);
            }
        }
        return message;
    }

    /**
     * Unknown or already recycled ids are ignored, so recycling the same id twice adds its message
     * to the list only once.
     */
    public final synchronized void recycle(String key) {
        if (this.messageMap != null && !TextUtils.isEmpty(key) && this.messageMap.containsKey(key)) {
            VivoLog.debug("[TagLog]MessageLog", "recycle success " + " msgID:" + key);
            ChatMessage msg = (ChatMessage) this.messageMap.remove(key);
            this.recycledPool.add(msg);
        }
    }

    /**
     * Returns a new list of the non-null stored messages in HashMap order; the result is null only
     * when messageMap is null.
     */
    public final synchronized ArrayList getAllMessages() {
        ArrayList<ChatMessage> messages = null;
        if (null != this.messageMap) {
            Collection values = this.messageMap.values();
            messages = new ArrayList<ChatMessage>();
            Iterator iterator = values.iterator();

            while (iterator.hasNext()) {
                ChatMessage message = (ChatMessage) iterator.next();
                if (message != null) {
                    messages.add(message);
                }
            }
        }

        return messages;
    }
}
