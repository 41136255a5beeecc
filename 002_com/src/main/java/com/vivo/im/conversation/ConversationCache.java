package com.vivo.im.conversation;

import java.util.Map;

/**
 * 会话缓存
 */
public final class ConversationCache {
    /**
     * Set only by InstanceHolder's static initializer. An instance made with the public
     * constructor keeps this null.
     */
    public Map<String, Object> entries;

    public ConversationCache() {
    }

    /**
     * The holder class is initialized on the first call, and the JVM makes that initialization run
     * once across threads.
     */
    public static ConversationCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * @param accountId 会话id
     * @param accountType 会话类型
     */
    public static String buildKey(String accountId, String accountType) {
        return androidx.appcompat.app.d_2.b(accountId, accountType);
    }

    /**
     * Returns false rather than throwing when entries was never assigned.
     */
    public Boolean hasEntry(String key) {
        return entries != null && entries.containsKey(key);
    }

    /**
     * 单例内部类
     *
     */
    public static final class InstanceHolder {

        public static ConversationCache instance = new ConversationCache();

        static {
            // Runs once, right after the instance is created, so the singleton's map exists before
            // getInstance returns. The entries are the conversation manager's 30-entry LRU cache.
            instance.entries = ConvManager.getInstance().cache;
        }

    }
}
