/*
 * Keeps one SessionKeyNode per key name in a static cache, and queries the security key manager
 * once, when a node is first created, to learn its state and node ID. Later getNode calls with the
 * same id return the cached instance without querying again, so its state reflects only that first
 * query.
 */
package sessionkey;

import android.content.Context;

import java.util.LinkedHashMap;

import app.crypto2.Logger2;

public final class SessionKeyNode {
    private String nodeId;
    private final String keyName;
    private int state = SessionKeyInfo.SK_INVALID;

    /**
     * Insertion-ordered map from key name to node; entries are never removed here, and all access
     * goes through the synchronized getNode.
     */
    private static final LinkedHashMap nodeCache = new LinkedHashMap<String, SessionKeyNode>();

    /**
     * Synchronized on the class so that concurrent callers with the same id share a single
     * instance; a node is cached whatever state its query produced.
     */
    public static synchronized SessionKeyNode getNode(Context context, String id) {
        if (!nodeCache.containsKey(id)) {
            nodeCache.put(id, new SessionKeyNode(context, id));
        }
        return (SessionKeyNode) nodeCache.get(id);
    }

    private SessionKeyNode(Context context, String id) {
        LinkedHashMap<String, SessionKeyInfo> sessions = new LinkedHashMap<>();
        keyName = id;


        synchronized (this) {
            state = SessionKeyInfo.SK_INVALID;
            nodeId = null;

            seckey.SecurityKeyManager.CommandResult command = seckey.SecurityKeyManager.getOrCreate(context).sendStringCommand(keyName);
            Logger2.info("SK_DL_Node", "syncInfo " + command.data.length + "-" + command.tag + "-" + command.code + ", sdk version:");
            // On success the tag becomes the state, and for a valid tag with a payload, the
            // payload text becomes the node ID.
            if (command.code == 0) {
                state = command.tag;
                if (command.tag == SessionKeyInfo.SK_VALID && command.data.length > 0) {
                    nodeId = new String(command.data);
                }

                for (SessionKeyInfo i : sessions.values()) {
                    i.syncSessionInfo();
                }

            } else {
                // For failure codes other than -201 and -22, finding the system cipher class ends
                // construction early with state left at SK_INVALID. Otherwise, and always for
                // those two codes, state becomes -2, the value of SK_EXPIRED.
                if (command.code != -201 && command.code != -22) {
                    // 系统提供 SecurityKeyCipher 时不标记为不支持
                    try {
                        Class.forName("com.vivo.services.cipher.SecurityKeyCipher");
                        return;
                    } catch (ClassNotFoundException e) {
                        Logger2.warn("SK_DL_PW", e.toString());
                    }
                }
                Logger2.warn("SK_DL_Node", "SK_DL is not supported on this machine");
                state = -2;
            }
        }
    }

    @Override
    public String toString() {
        return "{id=" + keyName + ", state=" + state + ", nodeID=" + nodeId + "}";
    }
}
