/*
 * Extends Entity with an app selection: names and package names each kept as one string, empty by
 * default, a multi-select flag that is off by default, and a value string.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class SelectApplicationEntity extends Entity {
    /**
     * 下列字段禁止混淆
     */
    public boolean isMultiSelectMode = false;
    public String appNameJsonArray = "";
    public String appPkgJsonArray = "";

    public String value;

    @Override
    public boolean validate() {
        return false;
    }
}
