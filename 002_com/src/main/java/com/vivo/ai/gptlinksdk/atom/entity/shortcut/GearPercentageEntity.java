/*
 * Holds a gear or percentage input as a string value, tagged with a data type that defaults to
 * "String".
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

/**
 * 实体参数描述：
 *  dataType：数据类型（String）
 *  value：传入的值（String）
 */
@Keep
public class GearPercentageEntity extends Entity {
    public String dataType = "String";
    public String value;

    @Override
    public boolean validate() {
        return false;
    }
}
