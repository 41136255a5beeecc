/*
 * Extends Entity with a map position: longitude and latitude doubles and a range int, all zero by
 * default, plus value, city and poiName strings that start null.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut.v4;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class MapPositionEntity extends Entity {


    /**
     * 下列字段禁止混淆
     */
    public double longitude;
    public double latitude;
    public String value;
    public String city;
    public String poiName;
    public int range;

    @Override
    public boolean validate() {
        return false;
    }
}
