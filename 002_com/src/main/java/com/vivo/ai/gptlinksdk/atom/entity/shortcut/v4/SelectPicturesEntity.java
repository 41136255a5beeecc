package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class SelectPicturesEntity extends Entity {
    /**
     * 下列字段禁止混淆
     */
    public int maxCount = 1;
    public String picType = "image/*";
    /**
     * The path list is JSON text and starts as "", not null.
     */
    public String picPathJsonArray = "";

    public String value;

    @Override
    public boolean validate() {
        return false;
    }
}
