/*
 * Index bounds check: true only for 0 through size minus 1.
 */
package com.vivo.space.component.share.component.util;

import java.util.List;

public final class CollectionIndexUtil {

    public static final boolean isIndexValid(int i, List list) {
        return i >= 0 && i < list.size();
    }
}
