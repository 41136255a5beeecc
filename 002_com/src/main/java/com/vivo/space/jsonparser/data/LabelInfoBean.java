/*
 * Holds one label as three mutable strings (name, value and code) with a getter and setter for
 * each. Nothing is validated, and every field starts as null.
 */
package com.vivo.space.jsonparser.data;

/**
 * <p>功能描述:标签数据模型 </p>
 */
public final class LabelInfoBean {
    //标签名称
    private String name;
    //标签值
    private String value;
    //标签代码
    private String code;

    public final String getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
