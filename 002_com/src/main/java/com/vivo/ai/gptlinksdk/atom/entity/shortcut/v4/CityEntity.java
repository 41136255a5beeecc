/*
 * Extends Entity with a position name and a city id, both public strings that stay null until
 * assigned.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class CityEntity extends Entity {

    /**
     * 下列字段禁止混淆
     */
    public String positionName;

    public String cityId;


    @Override
    public boolean validate() {
        return false;
    }
}
