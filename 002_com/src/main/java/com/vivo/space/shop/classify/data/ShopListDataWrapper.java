/*
 * Serializable holder for one floor's slice of a shop list: a type code, a floor id and name, a
 * first-exposure flag, and the list of UI beans to show.
 */
package com.vivo.space.shop.classify.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopListDataWrapper implements Serializable {

    /**
     * A fixed id keeps previously serialised instances readable as long as the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 1418049781471200997L;

    private int mType = 0;
    private int mFloorId = -1;
    private String mFloorName = "";
    private boolean mIsFirstExposure = false;
    /**
     * Starts as an empty list, not null, and can be replaced through setBaseUiBeans. Java
     * serialisation of this object succeeds only when the list and each of its elements are
     * serializable.
     */
    List<Object> mBaseUiBeans = new ArrayList<>();

    public List<Object> getBaseUiBeans() {
        return mBaseUiBeans;
    }

    public int getFloorId() {
        return mFloorId;
    }

    public String getFloorName() {
        return mFloorName;
    }

    public int getType() {
        return mType;
    }

    public boolean ismIsFirstExposure() {
        return mIsFirstExposure;
    }

    public void setBaseUiBeans(List<Object> beansList) {
        this.mBaseUiBeans = beansList;
    }

    public void setFloorId(int floorId) {
        this.mFloorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.mFloorName = floorName;
    }

    public void setIsFirstExposure(boolean isFirstExposure) {
        this.mIsFirstExposure = isFirstExposure;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public String toString() {
        return "ShopListDataWrapper{" +
                "mType=" + mType +
                ", mFloorId=" + mFloorId +
                ", mFloorName='" + mFloorName + '\'' +
                ", mIsFirstExposure=" + mIsFirstExposure +
                ", mBaseUiBeans=" + mBaseUiBeans +
                '}';
    }
}
