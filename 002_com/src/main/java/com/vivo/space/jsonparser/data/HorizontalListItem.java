/*
 * Wraps a list of BaseItem entries as a single sortable item for a horizontal list, tagged with a
 * view type and a sub type. The view type is stored in the inherited mItemViewType. Besides the
 * list, it carries plan and test ids, a last-item flag, and first, last and floor positions. All
 * of these are plain values that callers set and read, with no checks.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;

public class HorizontalListItem extends SortableItem {

    /**
     * Held by reference, not copied, so changes the caller makes to the list after construction
     * show through getItemList.
     */
    private ArrayList<BaseItem> mItemList;

    private boolean mIsLast;

    private int mSubType;

    private String mPlanId;

    private String mTestId;
    /**
     * First and last positions start at 0 and 1 until their setters are called; nothing here keeps
     * first below last.
     */
    private int mFirstPosition = 0;
    private int mLastPosition = 1;
    private int mFloorPosition;

    public HorizontalListItem(ArrayList<BaseItem> list, int viewType, int subType) {
        mItemList = list;
        mItemViewType = viewType;
        mSubType = subType;
    }

    public int getFirstPosition() {
        return mFirstPosition;
    }

    public int getFloorPosition() {
        return mFloorPosition;
    }

    public ArrayList<BaseItem> getItemList() {
        return mItemList;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public int getSubType() {
        return mSubType;
    }

    public String getTestId() {
        return mTestId;
    }

    public boolean isIsLast() {
        return mIsLast;
    }

    public void setFirstPosition(int firstPosition) {
        mFirstPosition = firstPosition;
    }

    public void setFloorPosition(int floorPosition) {
        mFloorPosition = floorPosition;
    }

    public void setIsLast(boolean isLast) {
        mIsLast = isLast;
    }

    public void setItemList(ArrayList<BaseItem> list) {
        mItemList = list;
    }

    public void setLastPosition(int lastPosition) {
        mLastPosition = lastPosition;
    }

    public void setPlanId(String planId) {
        mPlanId = planId;
    }

    public void setSubType(int subType) {
        mSubType = subType;
    }

    public void setTestId(String testId) {
        mTestId = testId;
    }

    @Override
    public String toString() {
        // Prints only the list and the view type; sub type, ids, flag and positions are left out.
        return "HorizontalListItem{" + "mItemList=" + mItemList + ", " + "mItemViewType=" + mItemViewType + '}';
    }
}
