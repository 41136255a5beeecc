/*
 * Menu entry pairing a label with a shop item id and a Type; all three are set by the single
 * constructor and only read afterwards.
 */
package com.vivo.space.jsonparser.data;

/**
 *  导航栏入口item
 */
public final class PopMenuItemBean {
    public enum Type {
        TYPE_NONE,
        TYPE_SHOP,
        TYPE_OUTER,
        TYPE_TOOLS,
        TYPE_EXIT,
    }

    /**
     * 标签内容
     */
    private String label;

    /**
     * 跳转商城标签itemId
     */
    private int itemId = -1;

    /**
     * 标签类型
     */
    private Type type = Type.TYPE_NONE;

    /**
     * Assigns every field, so the -1 and TYPE_NONE initializers are always replaced by the
     * arguments, null ones included.
     */
    public PopMenuItemBean(String label, int itemId, Type type) {
        this.type = type;
        this.label = label;
        this.itemId = itemId;
    }

    public final int getItemId() {
        return itemId;
    }

    public final String getLabel() {
        return label;
    }

    public final Type getType() {
        return type;
    }


}
