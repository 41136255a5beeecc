/*
 * Kotlin function that renders a SubCheckItem as a parenthesised text block of its item code and
 * open flag; trimIndent drops the trailing blank line.
 */
package com.vivo.space.fenlalin.utils;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import config.SubCheckItem;

public final class ItemStatusFormatter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        SubCheckItem subCheckItem = (SubCheckItem) obj;
        return StringsKt.trimIndent("(\n                                        itemCode:" + subCheckItem.getItemCode() + ",isOpen:" + subCheckItem.isOpen() + "\n                                    )\n                                    ");
    }
}
