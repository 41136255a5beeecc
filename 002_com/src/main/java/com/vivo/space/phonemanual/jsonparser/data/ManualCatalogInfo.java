/*
 * The serializable top of a manual catalog tree, holding a model id, a model name and an extra
 * name, and a list of CatalogMenu, each of which holds CatalogSubMenu entries. Serializing it
 * carries the whole tree because every nested type is Serializable.
 */
package com.vivo.space.phonemanual.jsonparser.data;

import java.io.Serializable;
import java.util.List;

public class ManualCatalogInfo implements Serializable {
    private List<CatalogMenu> mMenus;
    private int mModelId;
    private String mModelName;
    private String mModelNameExt;

    /**
     * The menu list is stored as given; because there is no setter for it, this is its only point
     * of assignment.
     */
    public ManualCatalogInfo(int aModelId, String aModelName, String aModelNameExt, List<CatalogMenu> aMenus) {
        mModelId = aModelId;
        mModelName = aModelName;
        mModelNameExt = aModelNameExt;
        mMenus = aMenus;
    }

    public List<CatalogMenu> getMenus() {
        return mMenus;
    }

    public int getModelId() {
        return mModelId;
    }

    public String getModelName() {
        return mModelName;
    }

    public String getModelNameExt() {
        return mModelNameExt;
    }

    public void setModelId(int aModelId) {
        mModelId = aModelId;
    }

    public void setModelName(String aModelName) {
        mModelName = aModelName;
    }

    public void setModelNameExt(String aModelNameExt) {
        mModelNameExt = aModelNameExt;
    }
}
