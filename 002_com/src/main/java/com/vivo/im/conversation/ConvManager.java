/*
 * Provides one shared ConvManager, built when getInstance first loads the holder class, holding a
 * bounded cache.
 */
package com.vivo.im.conversation;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConvManager {
    public Map<String, Object> cache = null;

    public ConvManager() {
        // Access order true lets reads refresh entries, so exceeding 30 evicts the least recently
        // used key.
        cache = new LinkedHashMap<String, Object>(30,0.75f,true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
                return size()>30;
            }
        };
    }

    public static final class InstanceHolder {
        public static ConvManager instance = new ConvManager();
    }

    public static ConvManager getInstance(){
        return InstanceHolder.instance;
    }


}
