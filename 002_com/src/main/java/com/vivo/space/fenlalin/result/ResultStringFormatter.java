/*
 * Kotlin function object that maps a package-name String to the label that
 * HotCheckUtils.getAppLabel returns for it.
 */
package com.vivo.space.fenlalin.result;

import com.vivo.space.fenlalin.utils.HotCheckUtils;

import kotlin.jvm.functions.Function1;

public final class ResultStringFormatter implements Function1 {
    @Override
    public final Object invoke(Object packageName) {
        return HotCheckUtils.getAppLabel((String) packageName);
    }
}
