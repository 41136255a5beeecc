/*
 * Holds the display and state data for one tab: its id, name, type codes, icon and image URLs for
 * normal, selected, detail, small and large views, selection, floor, visibility and layout values
 * such as width and letter spacing. Callers fill it through setters and read it through getters.
 * To pass it between Android components, writeToParcel flattens every field into a Parcel in a
 * fixed order. The protected Parcel constructor, reached through CREATOR, reads the fields back in
 * that same order, so the two lists must always change together.
 */
package com.vivo.space.shop.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassifyTabItem implements Parcelable {
    /**
     * Tab id
     */
    private int id;
    /**
     * Tab name
     */
    private String name;
    /**
     * 是否置顶
     */
    private boolean top;
    /**
     * Tab type
     */
    private int type;
    /**
     * level
     */
    private int level;
    /**
     * 楼层Id
     */
    private int floorId;
    /**
     * tab type
     */
    private int tabType;
    /**
     * is selected
     */
    private boolean selected;
    /**
     * realItem and recommend have no initializer, so they start false after the no-arg constructor
     * and only change through their setters or a parcel.
     */
    private boolean realItem;
    private boolean recommend;
    /**
     * 默认Tab icon
     */
    private String normalImg;
    /**
     * 选中Tab icon
     */
    private String selectImg;
    /**
     * 详情 icon
     */
    private String detailImg;
    /**
     * 缩小图 icon
     */
    private String subImg;
    /**
     * 大图
     */
    private String mainImg;
    /**
     * 是否隐藏
     */
    private boolean hidden;
    /**
     * 楼层是否选中
     */
    private boolean floorSelected;
    /**
     * autoScrollAll only ever turns on, through enableAutoScroll; no method here sets it back to
     * false, though a parcel holding a 0 byte rebuilds it as false.
     */
    private boolean autoScrollAll;
    /**
     * Defaults to 0.0f; it is the only float in the parcel layout, so it needs readFloat at
     * exactly the matching position.
     */
    private float letterSpace;
    /**
     * tab自身实际宽度
     */
    private int tabWidth;
    /**
     * 是否可用，默认true
     */
    private boolean enabled = true;
    /**
     * 是否可选中，默认false
     */
    private boolean selectable = false;
    /**
     * 卡片类型
     */
    private int cardType;
    /**
     * 关联 type
     */
    private int linkedType;

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Overrides the field's default of true; the no-arg constructor leaves every tab enabled until
     * this is called with false.
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setFloorSelected(boolean isSelected) {
        this.floorSelected = isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setLetterSpace(float letterSpace) {
        this.letterSpace = letterSpace;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLinkedType(int type) {
        this.linkedType = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalImg(String normalImg) {
        this.normalImg = normalImg;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setRealItem(boolean realItem) {
        this.realItem = realItem;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setSelectImg(String selectImg) {
        this.selectImg = selectImg;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Takes no argument and can only set top to true; once set, no method here clears it.
     */
    public void setTop() {
        this.top = true;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public String getSubImg() {
        return subImg;
    }

    public int getTabWidth() {
        return tabWidth;
    }

    public int getFloorId() {
        return floorId;
    }

    public int getId() {
        return id;
    }

    public float getLetterSpace() {
        return letterSpace;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectImg() {
        return selectImg;
    }

    public int getTabType() {
        return tabType;
    }

    public int getType() {
        return type;
    }

    public boolean isAutoScrollAll() {
        return autoScrollAll;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFloorSelected() {
        return floorSelected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isRealItem() {
        return realItem;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * One-way switch matching setTop: it can set autoScrollAll but never clear it.
     */
    public void enableAutoScroll() {
        autoScrollAll = true;
    }
    /**
     * Leaves enabled true, selectable false, every other boolean false, numbers 0 and strings
     * null; parcel rebuilding uses the protected constructor instead, so these defaults never
     * apply there.
     */
    public ClassifyTabItem() {}

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TabItem{");
        builder.append("mName=\'").append(name).append('\'');
        builder.append(", mId=").append(id);
        builder.append(", mTop=").append(top);
        builder.append(", mType=").append(type);
        builder.append(", mLevel=").append(level);
        builder.append(", mFloorId=").append(floorId);
        builder.append(", mTabType=").append(tabType);
        builder.append(", mSelected=").append(selected);
        builder.append(", mRealItem=").append(realItem);
        builder.append(", mRecommend=").append(recommend);
        builder.append(", mLinkedType=").append(linkedType);
        builder.append(", mLetterSpace=").append(letterSpace);
        builder.append(", mFloorSelected=").append(floorSelected);
        builder.append(", mAutoScrollAll=").append(autoScrollAll);
        builder.append(", mNormalImg=\'").append(normalImg).append('\'');
        builder.append(", mSelectImg=\'").append(selectImg).append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.floorId);
        dest.writeInt(this.linkedType);
        dest.writeInt(this.cardType);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.normalImg);
        dest.writeString(this.selectImg);
        dest.writeString(this.detailImg);
        dest.writeString(this.subImg);
        dest.writeString(this.mainImg);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.floorSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realItem ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoScrollAll ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.letterSpace);
        dest.writeInt(this.tabWidth);
        dest.writeInt(this.tabType);
        dest.writeInt(this.level);
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selectable ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads all 24 fields in the write order, so every value, including enabled and selectable,
     * comes from the parcel and not from the field defaults.
     */
    protected ClassifyTabItem(Parcel in) {
        this.id = in.readInt();
        // A null name written with writeString comes back as null from readString, so getName can
        // return null after rebuilding.
        this.name = in.readString();
        this.type = in.readInt();
        this.floorId = in.readInt();
        this.linkedType = in.readInt();
        this.cardType = in.readInt();
        this.recommend = in.readByte() != 0;
        this.normalImg = in.readString();
        this.selectImg = in.readString();
        this.detailImg = in.readString();
        this.subImg = in.readString();
        this.mainImg = in.readString();
        this.selected = in.readByte() != 0;
        this.floorSelected = in.readByte() != 0;
        this.realItem = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.autoScrollAll = in.readByte() != 0;
        this.letterSpace = in.readFloat();
        this.tabWidth = in.readInt();
        this.tabType = in.readInt();
        this.level = in.readInt();
        this.top = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.selectable = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the exact name CREATOR when it rebuilds a
     * ClassifyTabItem from a Parcel; renaming it breaks unmarshalling.
     */
    public static final Creator<ClassifyTabItem> CREATOR = new Creator<ClassifyTabItem>() {
        @Override
        public ClassifyTabItem createFromParcel(Parcel source) {
            return new ClassifyTabItem(source);
        }

        @Override
        public ClassifyTabItem[] newArray(int size) {
            return new ClassifyTabItem[size];
        }
    };
}
