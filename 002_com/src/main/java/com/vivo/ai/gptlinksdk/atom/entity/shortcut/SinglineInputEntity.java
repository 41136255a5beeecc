/*
 * Holds a single-line text input as a plain string value, unset until assigned.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class SinglineInputEntity extends Entity {
    public String value;

    @Override
    public boolean validate() {
        return false;
    }
}
