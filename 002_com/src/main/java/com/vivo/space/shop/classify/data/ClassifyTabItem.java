/*
 * Describes one tab of the classify tab bar: its identity (tab id, layer number, floor id), its
 * display data (name, icon, subtitle, description, link, colours), its layout values, and flags
 * for selection, expansion, loading and position within its floor. Most values are assigned
 * through plain setters. The loaded, show-space, top and bottom flags have only mark methods,
 * which turn them on. The owning floor writes the floor-selected flag, and TabItemWrapper sets the
 * selected flag as pages change. Every field is carried through an Android Parcel in one fixed
 * order.
 */
package com.vivo.space.shop.classify.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassifyTabItem implements Parcelable {

    /**
     * Matched against TabItemWrapper's selected sub-tab id and used as the key of its id map, so
     * each tab is expected to have its own value.
     */
    private int mTabId;

    /**
     * TabItemWrapper.getPageIndexByTabLayerNo2 looks tabs up by this value and only accepts
     * numbers above zero.
     */
    private int mLayerNo;

    private String mName;

    /**
     * Id of the owning floor. TabItemWrapper uses it to find the floor in its map, so it must
     * equal that floor's getFloorId value.
     */
    private int mFloorId;

    private boolean mSelected;

    /**
     * Starts false and changes only through its setter or the Parcel. It is the last byte written,
     * so it is also the last value read.
     */
    private boolean mPreviousSelected = false;

    /**
     * Stays -1 until setSubIndex assigns a position.
     */
    private int mSubIndex = -1;

    /**
     * TabItemWrapper handles 2 and 3 specially when it picks a sub tab: 3 picks this tab itself, 2
     * picks an entry of its floor, and any other value clears the choice.
     */
    private int mTabType;

    private int mNavType;

    private int mLayerType;

    private int mStyleType;

    private boolean mIsFirst;

    private String mIconUrl;

    private String mSubtitle;

    private String mDesc;

    private String mLinkUrl;

    private String mBorderColor;

    private String mExtraInfo;

    private String mColorValue;

    /**
     * Copied from the owning floor by ClassifyTabFloorItem.setSelected. It differs from mSelected,
     * which tracks this tab alone.
     */
    private boolean mFloorSelected;

    /**
     * When true, TabItemWrapper gives this tab its own page index. When false, the tab shares the
     * index of the nearest real tab before it in the flattened list.
     */
    private boolean mRealItem;

    private boolean mShowDivider;

    private boolean mShowSpace = false;

    /**
     * Set only by markLoaded, either directly or through the floor's markAllItemsLoaded.
     */
    private boolean mLoaded;

    private float mWeight;

    private int mDataType;

    private boolean mTop;

    /**
     * True for a first-level tab, false for a tab under one.
     */
    private boolean mIsParent;

    /**
     * Marks the last tab of a floor; like mTop it can only be turned on.
     */
    private boolean mBottom;

    /**
     * Starts true, so a new tab counts as expanded for the floor's isAllItemsExpanded until
     * setExpand(false) is called.
     */
    private boolean mExpand = true;

    public ClassifyTabItem() {
    }

    public final String getBorderColor() {
        return mBorderColor;
    }

    public final String getDesc() {
        return mDesc;
    }

    public final String getLinkUrl() {
        return mLinkUrl;
    }

    public final int getFloorId() {
        return mFloorId;
    }

    public final int getLayerNo() {
        return mLayerNo;
    }

    public final int getLayerType() {
        return mLayerType;
    }

    public final float getWeight() {
        return mWeight;
    }

    public final String getName() {
        return mName;
    }

    public final int getNavType() {
        return mNavType;
    }

    public final String getIconUrl() {
        return mIconUrl;
    }

    public final String getExtraInfo() {
        return mExtraInfo;
    }

    public final String getSubtitle() {
        return mSubtitle;
    }

    public final int getStyleType() {
        return mStyleType;
    }

    public final int getTabId() {
        return mTabId;
    }

    public final int getTabType() {
        return mTabType;
    }

    public final String getColorValue() {
        return mColorValue;
    }

    public final boolean isExpand() {
        return mExpand;
    }

    public final boolean isPreviousSelected() {
        return mPreviousSelected;
    }

    public final boolean isRealItem() {
        return mRealItem;
    }

    public final boolean isSelected() {
        return mSelected;
    }

    public final boolean isShowDivider() {
        return mShowDivider;
    }

    public final boolean isShowSpace() {
        return mShowSpace;
    }

    public final void markLoaded() {
        this.mLoaded = true;
    }

    public final void markShowSpace() {
        this.mShowSpace = true;
    }

    public final void markTop() {
        this.mTop = true;
    }

    public final void markBottom() {
        this.mBottom = true;
    }

    public final void setIsParent(boolean isParent) {
        this.mIsParent = isParent;
    }

    public final void setBorderColor(String mBorderColor) {
        this.mBorderColor = mBorderColor;
    }

    public final void setDesc(String desc) {
        this.mDesc = desc;
    }

    public final void setLinkUrl(String linkUrl) {
        this.mLinkUrl = linkUrl;
    }

    public final void setColorValue(String colorValue) {
        this.mColorValue = colorValue;
    }

    public final void setDataType(int type) {
        this.mDataType = type;
    }

    /**
     * TabItemWrapper.expandAllTabs sets this to true for every non-null tab of a floor.
     */
    public final void setExpand(boolean expand) {
        this.mExpand = expand;
    }

    public final void setIsFirst(boolean isFirst) {
        this.mIsFirst = isFirst;
    }

    public final void setFloorId(int floorId) {
        this.mFloorId = floorId;
    }

    public final void setFloorSelected(boolean floorSelected) {
        this.mFloorSelected = floorSelected;
    }

    public final void setLayerNo(int layerNo) {
        this.mLayerNo = layerNo;
    }

    public final void setLayerType(int layerType) {
        this.mLayerType = layerType;
    }

    public final void setName(String name) {
        this.mName = name;
    }

    public final void setNavType(int navType) {
        this.mNavType = navType;
    }

    public final void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public final void setExtraInfo(String extraInfo) {
        this.mExtraInfo = extraInfo;
    }

    public final void setPreviousSelected(boolean mPreviousSelected) {
        this.mPreviousSelected = mPreviousSelected;
    }

    public final void setRealItem(boolean realItem) {
        this.mRealItem = realItem;
    }

    public final void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
    }

    /**
     * Changes only this tab's flag; the floor's own flag and the floor-selected copy are set
     * through ClassifyTabFloorItem.setSelected.
     */
    public final void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public final void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public final void setStyleType(int type) {
        this.mStyleType = type;
    }

    public final void setSubIndex(int subIndex) {
        this.mSubIndex = subIndex;
    }

    public final void setTabId(int tabId) {
        this.mTabId = tabId;
    }

    public final void setTabType(int type) {
        this.mTabType = type;
    }

    /**
     * Prints only part of the state: icon, subtitle, description, link, extra info, colour value,
     * loaded, weight, parent and bottom values are left out.
     */
    @Override
    public final String toString() {
        return "ClassifyTabItem{" +
                "mTabId=" + mTabId +
                ", mLayerNo=" + mLayerNo +
                ", mName='" + mName + '\'' +
                ", mFloorId=" + mFloorId +
                ", mSelected=" + mSelected +
                ", mPreviousSelected=" + mPreviousSelected +
                ", mSubIndex=" + mSubIndex +
                ", mTabType=" + mTabType +
                ", mNavType=" + mNavType +
                ", mLayerType=" + mLayerType +
                ", mStyleType=" + mStyleType +
                ", mIsFirst=" + mIsFirst +
                ", mBorderColor='" + mBorderColor + '\'' +
                ", mFloorSelected=" + mFloorSelected +
                ", mRealItem=" + mRealItem +
                ", mShowDivider=" + mShowDivider +
                ", mShowSpace=" + mShowSpace +
                ", mDataType=" + mDataType +
                ", mTop=" + mTop +
                ", mExpand=" + mExpand +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * This order follows neither the field declarations nor toString (tab type comes before floor
     * id), and the Parcel constructor must read in exactly this order. Each boolean is written as
     * one byte, 1 for true and 0 for false.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mTabId);
        dest.writeInt(this.mLayerNo);
        dest.writeString(this.mName);
        dest.writeInt(this.mTabType);
        dest.writeInt(this.mFloorId);
        dest.writeInt(this.mNavType);
        dest.writeInt(this.mLayerType);
        dest.writeInt(this.mStyleType);
        dest.writeByte(this.mIsFirst ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mSubIndex);
        dest.writeString(this.mIconUrl);
        dest.writeString(this.mSubtitle);
        dest.writeString(this.mDesc);
        dest.writeString(this.mLinkUrl);
        dest.writeString(this.mBorderColor);
        dest.writeString(this.mExtraInfo);
        dest.writeString(this.mColorValue);
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mFloorSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRealItem ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowDivider ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowSpace ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mLoaded ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mWeight);
        dest.writeInt(this.mDataType);
        dest.writeByte(this.mTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsParent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mBottom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPreviousSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Any nonzero byte reads back as true. Reading a single field out of step shifts every later
     * value, for example swapping the tab type and floor id reads would put each value into the
     * other field.
     */
    protected ClassifyTabItem(Parcel in) {
        this.mTabId = in.readInt();
        this.mLayerNo = in.readInt();
        this.mName = in.readString();
        this.mTabType = in.readInt();
        this.mFloorId = in.readInt();
        this.mNavType = in.readInt();
        this.mLayerType = in.readInt();
        this.mStyleType = in.readInt();
        this.mIsFirst = in.readByte() != 0;
        this.mSubIndex = in.readInt();
        this.mIconUrl = in.readString();
        this.mSubtitle = in.readString();
        this.mDesc = in.readString();
        this.mLinkUrl = in.readString();
        this.mBorderColor = in.readString();
        this.mExtraInfo = in.readString();
        this.mColorValue = in.readString();
        this.mSelected = in.readByte() != 0;
        this.mFloorSelected = in.readByte() != 0;
        this.mRealItem = in.readByte() != 0;
        this.mShowDivider = in.readByte() != 0;
        this.mShowSpace = in.readByte() != 0;
        this.mLoaded = in.readByte() != 0;
        this.mWeight = in.readFloat();
        this.mDataType = in.readInt();
        this.mTop = in.readByte() != 0;
        this.mIsParent = in.readByte() != 0;
        this.mBottom = in.readByte() != 0;
        this.mExpand = in.readByte() != 0;
        this.mPreviousSelected = in.readByte() != 0;
    }

    /**
     * Required by Parcelable. The floor also passes it to createTypedArrayList to rebuild its tab
     * list.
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
