/*
 * Extends Entity with one contact's id, name and phone_num strings, which start null, and an int
 * mode that defaults to 1.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class ContactSingleEntity extends Entity {
    public int mode = 1;

    /**
     * 下列字段禁止混淆
     */
    public String id;
    public String name;
    public String phone_num;

    @Override
    public boolean validate() {
        return false;
    }
}
