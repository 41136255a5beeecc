/*
 * Represents one product-library category with an id, name, code, level and sort position. It
 * orders categories by that position, so a list of them can be sorted for display.
 */
package com.vivo.space.jsonparser.prodlib;

import com.vivo.space.jsonparser.data.Item;

public class ProdLibCategory extends Item implements Comparable<ProdLibCategory> {
    
    private static final long serialVersionUID = -8983650559002031817L;

    private String mCategoryId;
    private int mSortPosition;
    private String mCategoryName;
    private String mCode;
    private int mLevel;
    
    /**
     * Takes all five values at once; with no empty constructor, every instance starts with a
     * position and a level.
     */
    public ProdLibCategory(String categoryId, int sortPosition, final String categoryName, String code, int level) {
        mCategoryId = categoryId;
        mSortPosition = sortPosition;
        mCategoryName = categoryName;
        mCode = code;
        mLevel = level;
    }
    
    public String getCategoryId() {
        return mCategoryId;
    }
    
    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }
    
    public int getSortPosition() {
        return mSortPosition;
    }
    
    public void setSortPosition(int sortPosition) {
        mSortPosition = sortPosition;
    }
    
    public String getCategoryName() {
        return mCategoryName;
    }
    
    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }
    
    public String getCode() {
        return mCode;
    }
    
    public void setCode(String code) {
        mCode = code;
    }
    
    public int getLevel() {
        return mLevel;
    }
    
    public void setLevel(int level) {
        mLevel = level;
    }

    /**
     * Defers to Item's text form; none of the category fields are added.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Orders ascending by sort position. A category at 2 compared with one at 5 returns -1, so it
     * comes first. Equal positions return 0, and a stable sort such as Collections.sort keeps
     * their input order.
     */
    @Override
    public int compareTo(ProdLibCategory another) {
        if(another == null) {
            return 0;
        }
        if(another.getSortPosition() > mSortPosition) {
            return -1;
        } else if(another.getSortPosition() < mSortPosition) {
            return 1;
        } else {
            return 0;
        }
    }
    
}
