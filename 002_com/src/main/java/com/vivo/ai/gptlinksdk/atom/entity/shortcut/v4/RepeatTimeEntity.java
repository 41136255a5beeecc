/*
 * Extends Entity with a single value string, null until set, and no other state of its own.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class RepeatTimeEntity extends Entity {

    /**
     * 下列字段禁止混淆
     */
    public String value;

    @Override
    public boolean validate() {
        return false;
    }
}
