/*
 * A one-argument Kotlin function that maps a string to HotCheckUtils.getAppLabel of that string,
 * treating null as the empty string first.
 */
package com.vivo.space.fenlalin.result;

import com.vivo.space.fenlalin.utils.HotCheckUtils;

import kotlin.jvm.functions.Function1;

public final class TextProcessFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int i = FenlaLinResultDetailActivity.ZERO;
        int i2 = HotCheckUtils.defaultValue;
        String str = (String) obj;
        // Null becomes empty so getAppLabel is never handed null.
        if (str == null) {
            str = "";
        }
        return HotCheckUtils.getAppLabel(str);
    }
}
