/*
 * Models one service card as mutable fields with getters and setters. A copy constructor
 * duplicates another card field by field. The no-argument constructor leaves the strings null and
 * the two ints at zero until setters run.
 */
package com.vivo.space.jsonparser.data;

/**
 * <p>类介绍：服务卡片文档卡片数据模型 </p>
 */
public final class ItemInfoBean {
    //卡片icon
    private String icon;
    //卡片id
    private String id;
    //卡片名称
    private String name;
    //卡片描述
    private String desc;
    //卡片状态
    private String status;
    //卡片类型
    private String extra;
    /**
     * level is an int that starts at zero; it is only stored and read, with no range check here.
     */
    private int level;
    //未查看消息条数
    private int count;

    public ItemInfoBean() {}

    public final String getExtra() {
        return extra;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final int getLevel() {
        return level;
    }

    public final String getDesc() {
        return desc;
    }

    public final int getCount() {
        return count;
    }

    public final String getStatus() {
        return status;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Copies all eight fields from itemInfoBean, so later setter calls on either object do not
     * change the other. The strings are shared references, but a String cannot be changed. A null
     * argument throws NullPointerException on the first field read.
     */
    public ItemInfoBean(ItemInfoBean itemInfoBean) {
        this.id = itemInfoBean.id;
        this.name = itemInfoBean.name;
        this.icon = itemInfoBean.icon;
        this.desc = itemInfoBean.desc;
        this.count = itemInfoBean.count;
        this.status = itemInfoBean.status;
        this.level = itemInfoBean.level;
        this.extra = itemInfoBean.extra;
    }
}
