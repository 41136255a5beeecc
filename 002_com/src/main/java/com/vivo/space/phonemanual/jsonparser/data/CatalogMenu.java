/*
 * A serializable catalog menu entry holding an id, a name and its CatalogSubMenu list. The id and
 * name can be changed later, but the list is set only through the constructor.
 */
package com.vivo.space.phonemanual.jsonparser.data;

import java.io.Serializable;
import java.util.List;

public class CatalogMenu implements Serializable {
    private List<CatalogSubMenu> mSubMenus;
    private int mMenuId;
    private String mMenuName;

    /**
     * The list reference is stored as given, without copying.
     */
    public CatalogMenu(int aMenuId, String aMenuName, List<CatalogSubMenu> mSubMenus) {
        this.mSubMenus = mSubMenus;
        mMenuId = aMenuId;
        mMenuName = aMenuName;
    }

    public int getMenuId() {
        return mMenuId;
    }

    public String getMenuName() {
        return mMenuName;
    }

    public List<CatalogSubMenu> getSubMenus() {
        return mSubMenus;
    }

    public void setMenuId(int aMenuId) {
        mMenuId = aMenuId;
    }

    public void setMenuName(String aMenuName) {
        mMenuName = aMenuName;
    }
}
