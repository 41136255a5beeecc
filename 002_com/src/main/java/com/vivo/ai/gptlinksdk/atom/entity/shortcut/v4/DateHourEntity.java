/*
 * Extends Entity with a date string and a time string held separately; both stay null until a
 * caller sets them.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class DateHourEntity extends Entity {

    /**
     * 下列字段禁止混淆
     */
    public String date;
    public String time;

    @Override
    public boolean validate() {
        return false;
    }
}
