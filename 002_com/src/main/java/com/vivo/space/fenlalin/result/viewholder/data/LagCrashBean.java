/*
 * A result item for lag and crash checks. It holds the second-level check entries, a linked
 * storage item and a flag for whether every entry is expanded.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;

import java.io.Serializable;
import java.util.List;

import resultitem.ResultItemBase;

public class LagCrashBean extends ResultItemBase implements Serializable {

    private static final long serialVersionUID = -162094893963010742L;

    /**
     * This is stored by reference. When the bean is serialized, the list and its elements must be
     * serializable, or writing throws NotSerializableException.
     */
    private List<SecondCheckItem> mItemDataList;
    private StorageBean mStorageBean;
    /**
     * The flag starts false, so the list begins collapsed until setOpenAll(true) is called.
     */
    private boolean mIsOpenAll = false;

    public List<SecondCheckItem> getItemDataList() {
        return mItemDataList;
    }

    public StorageBean getStorageBean() {
        return mStorageBean;
    }

    public boolean isOpenAll() {
        return mIsOpenAll;
    }

    public void setItemDataList(List<SecondCheckItem> itemDataList) {
        mItemDataList = itemDataList;
    }

    public void setOpenAll(boolean openAll) {
        mIsOpenAll = openAll;
    }

    public void setStorageBean(StorageBean storageBean) {
        mStorageBean = storageBean;
    }

}
