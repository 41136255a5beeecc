/*
 * Holds one specification entry as mutable fields: label and hint strings, an int type, and name,
 * value and unit strings. Value and unit are stored separately, so any combined display text must
 * be built by the caller. Every string starts null and type starts at zero until set.
 */
package com.vivo.space.jsonparser.data;

/**
 * <p>功能描述:规格参数模型 </p>
 */
public final class SpecInfoBean {
    //标签展示信息
    private String label;
    //标签展示信息
    private String hint;
    //规格类型
    private int type;
    //参数值
    private String value;
    //值单位
    private String unit;
    //规格名称
    private String name;

    public final String getLabel() {
        return label;
    }

    public final String getHint() {
        return hint;
    }

    public final int getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    public final String getUnit() {
        return unit;
    }

    public final String getName() {
        return name;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
