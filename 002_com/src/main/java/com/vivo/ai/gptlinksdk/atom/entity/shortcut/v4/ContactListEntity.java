/*
 * Extends Entity to carry a list of ContactSingleEntity items and an int mode that starts at 1;
 * the list is null until assigned.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

import java.util.List;

@Keep
public class ContactListEntity extends Entity {
    public int mode = 1;

    /**
     * 下列字段禁止混淆
     */
    public List<ContactSingleEntity> contactList;

    @Override
    public boolean validate() {
        return false;
    }
}
