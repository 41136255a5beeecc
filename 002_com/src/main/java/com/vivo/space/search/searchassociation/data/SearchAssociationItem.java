/*
 * Base list entry for search association results. It holds the typed keyword, the matched result
 * word, a highlight color, a content id, card and forward types, a jump URL, a type string, and
 * lists of result words and quick-search buttons. It extends SortableItem and reports its row kind
 * through getItemViewType. mItemViewType has no setter, so getItemViewType here always returns
 * SEARCH_ASSOCIATION_TYPE.
 */
package com.vivo.space.search.searchassociation.data;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;

public class SearchAssociationItem extends SortableItem {
    /**
     * View type value 1, returned by getItemViewType for association rows.
     */
    public static final int SEARCH_ASSOCIATION_TYPE = 1;

    private String mAssociationKeyWord;
    private String mAssociationResultWord;
    private String mHighLightColor;
    private int mContentId;
    private int mItemViewType = SEARCH_ASSOCIATION_TYPE;

    private int mCardType;
    private int mForwardType;
    private String mJumpUrl;
    private String mType;
    /**
     * Both lists start empty, so their getters return null only if a setter was given null.
     */
    private ArrayList<String> mAssociationResultWordList = new ArrayList<>();
    //快捷搜按钮
    private ArrayList<String> mQuickList = new ArrayList<>();

    public String getAssociationKeyWord() {
        return mAssociationKeyWord;
    }

    public String getAssociationResultWord() {
        return mAssociationResultWord;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this item.
     */
    public ArrayList<String> getAssociationResultWordList() {
        return mAssociationResultWordList;
    }

    public int getCardType() {
        return mCardType;
    }

    public int getContentId() {
        return mContentId;
    }

    public int getForwardType() {
        return mForwardType;
    }

    public String getHighLightColor() {
        return mHighLightColor;
    }

    @Override
    public int getItemViewType() {
        return mItemViewType;
    }

    /**
     * Subclasses that keep their own jump URL override this getter and setJumpUrl, so this field
     * is used only by items that do not override them.
     */
    public String getJumpUrl() {
        return mJumpUrl;
    }

    public ArrayList<String> getQuickList() {
        return mQuickList;
    }

    public String getType() {
        return mType;
    }

    public void setAssociationKeyWord(String associationKeyWord) {
        mAssociationKeyWord = associationKeyWord;
    }

    public void setAssociationResultWord(String associationResultWord) {
        mAssociationResultWord = associationResultWord;
    }

    /**
     * Replaces the list reference; passing null makes the getter return null.
     */
    public void setAssociationResultWordList(ArrayList<String> associationResultWordList) {
        mAssociationResultWordList = associationResultWordList;
    }

    public void setCardType(int cardType) {
        mCardType = cardType;
    }

    public void setContentId(int contentId) {
        mContentId = contentId;
    }

    public void setForwardType(int forwardType) {
        mForwardType = forwardType;
    }

    public void setHighLightColor(String highLightColor) {
        mHighLightColor = highLightColor;
    }

    public void setJumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
    }

    public void setQuickList(ArrayList<String> quickList) {
        mQuickList = quickList;
    }

    public void setType(String type) {
        mType = type;
    }
}
