/*
 * Raw HashMap whose constructor fills it, mapping four section names to the Integer codes 0, 1, 2
 * and 4.
 */
package com.vivo.space.utils;

import java.util.HashMap;

@SuppressWarnings({"serial", "unchecked", "rawtypes"})
final class PushJumpTypeMap extends HashMap {
    private static final long serialVersionUID = 1L;

    PushJumpTypeMap() {
        put("recommend", 0);
        put("forum", 1);
        put("shop", 2);
        put("service", 4);
    }
}
