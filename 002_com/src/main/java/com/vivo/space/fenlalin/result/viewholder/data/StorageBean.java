/*
 * A serializable result item describing device storage. It holds whether ROM space is enough, an
 * int ROM state and the size details.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import com.vivo.space.fenlalin.data.StorageSizeBean;

import java.io.Serializable;

import resultitem.ResultItemBase;

public class StorageBean extends ResultItemBase implements Serializable {

    private static final long serialVersionUID = -1685961074982657537L;

    /**
     * This defaults to false until set. Nothing here keeps it in line with mRomState.
     */
    private boolean mRomEnough;

    /**
     * Any int is accepted and the default is 0. No range is checked here.
     */
    private int mRomState;

    /**
     * This is null until set. When the bean is serialized, StorageSizeBean must itself be
     * serializable.
     */
    private StorageSizeBean mStorageSizeBean;

    public int getRomState() {
        return mRomState;
    }

    public StorageSizeBean getStorageSizeBean() {
        return mStorageSizeBean;
    }

    public boolean isRomEnough() {
        return mRomEnough;
    }

    public void setRomEnough(boolean romEnough) {
        mRomEnough = romEnough;
    }

    public void setRomState(int romState) {
        mRomState = romState;
    }

    public void setStorageSizeBean(StorageSizeBean storageSizeBean) {
        mStorageSizeBean = storageSizeBean;
    }

}
