/*
 * A serializable leaf entry of a manual catalog, holding a page id, a name, an id and a hidden
 * flag, each with a getter and setter. It is stored in the submenu list of a CatalogMenu.
 */
package com.vivo.space.phonemanual.jsonparser.data;

import java.io.Serializable;

public class CatalogSubMenu implements Serializable {
    private int mPageId;
    private String mName;
    private int mId;
    private boolean mHiddeen;

    /**
     * Arguments arrive in the order page id, name, id, flag, so callers must not swap the two int
     * values.
     */
    public CatalogSubMenu(int aPageId, String aName, int aId, boolean aHiddeen) {
        mPageId = aPageId;
        mName = aName;
        mId = aId;
        mHiddeen = aHiddeen;
    }

    /**
     * Returns the flag stored through the constructor or setHiddeen.
     */
    public boolean getHiddeen() {
        return mHiddeen;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getPageId() {
        return mPageId;
    }

    public void setHiddeen(boolean aHiddeen) {
        mHiddeen = aHiddeen;
    }

    public void setId(int aId) {
        mId = aId;
    }

    public void setName(String aName) {
        mName = aName;
    }

    public void setPageId(int aPageId) {
        mPageId = aPageId;
    }
}
