/*
 * Extends Entity with a time range given as start and end strings, a combined value string, and an
 * allDay flag that defaults to false.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class FenceTimeRangeEntity extends Entity {

    public boolean allDay ;

    /**
     * 下列字段禁止混淆
     */
    public String value;
    public String startTimeValue;
    public String endTimeValue;

    @Override
    public boolean validate() {
        return false;
    }
}
