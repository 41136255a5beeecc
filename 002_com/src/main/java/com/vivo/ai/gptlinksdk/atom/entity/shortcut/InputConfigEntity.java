/*
 * Wraps a Gson JsonObject of input configuration, left null until a caller assigns one.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class InputConfigEntity extends Entity {

    public JsonObject jsonConfig = null;

    @Override
    public boolean validate() {
        return false;
    }
}
