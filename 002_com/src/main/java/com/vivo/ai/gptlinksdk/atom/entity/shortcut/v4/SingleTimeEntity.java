/*
 * Extends Entity with one value string, null until assigned; it declares no other fields of its
 * own.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class SingleTimeEntity extends Entity {

    /**
     * 下列字段禁止混淆
     */
    public String value;

    @Override
    public boolean validate() {
        return false;
    }
}
