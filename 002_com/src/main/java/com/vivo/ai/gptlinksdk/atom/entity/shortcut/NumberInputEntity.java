/*
 * Holds a numeric input whose value is typed Object, so it accepts any boxed value, while dataType
 * defaults to "double".
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

/**
 * dataType：数据类型（double）
 * value：传入的值
 */
@Keep
public class NumberInputEntity extends Entity {
    public String dataType = "double";
    public Object value;

    @Override
    public boolean validate() {
        return false;
    }
}
