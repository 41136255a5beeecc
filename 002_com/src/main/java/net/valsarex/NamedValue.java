/*
 * Holds one string set only at construction; toString returns it unchanged, so a null value yields
 * null.
 */
package net.valsarex;

public final class NamedValue {

    // 参数值
    private String value;

    public NamedValue(String value) {
        this.value = value;
    }

    // 获取参数值
    public final String getValue() {
        return value;
    }

    // 覆写 toString() 方法获取参数值的字符串
    @Override
    public final String toString() {
        return this.value;
    }
}
