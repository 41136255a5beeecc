/*
 * Holds one floor of the classify tab bar: a group of ClassifyTabItem entries, the floor's layer,
 * navigation and data-type values, the tab chosen on it, and its own selected flag. Selecting the
 * floor or marking it loaded is passed down to every non-null item in its list, so floor and item
 * flags change together. The whole object, list included, travels through an Android Parcel,
 * written and read field by field in one fixed order.
 */
package com.vivo.space.shop.classify.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTabFloorItem implements Parcelable {

    private int mFloorId;

    private String mLayerName;

    private int mLayerType;

    private int mNavType;

    private int mIsSpecialLayer;

    private int mDataType;

    /**
     * Stored as passed to setTabItemList and returned live by getTabItemList, so edits made
     * through either reference change this floor. It may be null, and each loop below checks for
     * that and skips null entries.
     */
    private ArrayList<ClassifyTabItem> mTabItemList;

    /**
     * Tab last recorded as chosen on this floor. After a Parcel round trip it is rebuilt as its
     * own object, so it is no longer the same instance as any entry of mTabItemList.
     */
    private ClassifyTabItem mSelectItem;

    private boolean mSelected;

    public ClassifyTabFloorItem() {
    }

    public final int getDataType() {
        return mDataType;
    }

    public final int getFloorId() {
        return mFloorId;
    }

    public final int isSpecialLayer() {
        return mIsSpecialLayer;
    }

    public final String getLayerName() {
        return mLayerName;
    }

    public final int getLayerType() {
        return mLayerType;
    }

    public final int getNavType() {
        return mNavType;
    }

    public final ClassifyTabItem getSelectItem() {
        return mSelectItem;
    }

    public final List<ClassifyTabItem> getTabItemList() {
        return mTabItemList;
    }

    /**
     * A null or empty list counts as all expanded, and null entries are skipped; otherwise the
     * first collapsed tab makes the result false. Example: [expanded, null, collapsed] gives
     * false, and [expanded, null] gives true.
     */
    public final boolean isAllItemsExpanded() {
        if (mTabItemList == null || mTabItemList.isEmpty()) {
            return true;
        }

        int listSize = mTabItemList.size();
        for (int i = 0; i < listSize; i++) {
            ClassifyTabItem item = mTabItemList.get(i);
            if (item == null) {
                continue;
            }
            if (!item.isExpand()) {
                return false;
            }
        }

        return true;
    }

    public final boolean isSelected() {
        return mSelected;
    }

    public final void setDataType(int dataType) {
        this.mDataType = dataType;
    }

    public final void setFloorId(int floorId) {
        this.mFloorId = floorId;
    }

    public final void setIsSpecialLayer(int isSpecialLayer) {
        this.mIsSpecialLayer = isSpecialLayer;
    }

    public final void setLayerName(String layerName) {
        this.mLayerName = layerName;
    }

    public final void setLayerType(int layerType) {
        this.mLayerType = layerType;
    }

    public final void setNavType(int navType) {
        this.mNavType = navType;
    }

    public final void setSelectItem(ClassifyTabItem selectItem) {
        this.mSelectItem = selectItem;
    }

    @Override
    public final String toString() {
        return "ClassifyTabFloorItem{" +
                "mFloorId=" + mFloorId +
                ", mLayerName='" + mLayerName + '\'' +
                ", mLayerType=" + mLayerType +
                ", mNavType=" + mNavType +
                ", mIsSpecialLayer=" + mIsSpecialLayer +
                ", mDataType=" + mDataType +
                ", mTabItemList=" + mTabItemList +
                ", mSelectItem=" + mSelectItem +
                ", mSelected=" + mSelected +
                '}';
    }

    /**
     * The floor flag is stored even when the list is null. Each non-null tab then gets the same
     * value as its floor-selected flag, so passing false clears that flag on all of them.
     */
    public final void setSelected(boolean selected) {
        this.mSelected = selected;

        if (mTabItemList == null) {
            return;
        }

        for (ClassifyTabItem item : mTabItemList) {
            if (item == null) {
                continue;
            }
            item.setFloorSelected(selected);
        }
    }

    /**
     * Sets each non-null tab's loaded flag; a null list does nothing.
     */
    public final void markAllItemsLoaded() {
        if (mTabItemList == null) {
            return;
        }

        int listSize = mTabItemList.size();
        for (int i = 0; i < listSize; i++) {
            ClassifyTabItem item = mTabItemList.get(i);
            if (item == null) {
                continue;
            }
            item.markLoaded();
        }
    }

    public final void setTabItemList(ArrayList<ClassifyTabItem> tabItemList) {
        this.mTabItemList = tabItemList;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Values are read back by position, so the write order must match the Parcel constructor
     * exactly. A new field has to go at the same place in both.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mFloorId);
        dest.writeString(this.mLayerName);
        dest.writeInt(this.mLayerType);
        dest.writeInt(this.mNavType);
        dest.writeInt(this.mIsSpecialLayer);
        dest.writeInt(this.mDataType);
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // survives the round trip.
        dest.writeTypedList(this.mTabItemList);
        dest.writeParcelable(this.mSelectItem, flags);
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. The list is rebuilt through
     * ClassifyTabItem.CREATOR, and the chosen tab is read with that class's loader.
     */
    protected ClassifyTabFloorItem(Parcel in) {
        this.mFloorId = in.readInt();
        this.mLayerName = in.readString();
        this.mLayerType = in.readInt();
        this.mNavType = in.readInt();
        this.mIsSpecialLayer = in.readInt();
        this.mDataType = in.readInt();
        this.mTabItemList = in.createTypedArrayList(ClassifyTabItem.CREATOR);
        this.mSelectItem = in.readParcelable(ClassifyTabItem.class.getClassLoader());
        this.mSelected = in.readByte() != 0;
    }

    public static final Creator<ClassifyTabFloorItem> CREATOR = new Creator<ClassifyTabFloorItem>() {
        @Override
        public ClassifyTabFloorItem createFromParcel(Parcel source) {
            return new ClassifyTabFloorItem(source);
        }

        @Override
        public ClassifyTabFloorItem[] newArray(int size) {
            return new ClassifyTabFloorItem[size];
        }
    };
}
