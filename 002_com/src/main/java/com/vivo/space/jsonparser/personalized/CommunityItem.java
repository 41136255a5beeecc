/*
 * Extends BaseOutProduct with a single CommunitySecondItem and a list of them, both
 * package-visible and reachable through getters and setters. toString prints only an empty brace
 * pair followed by the base class's string, so neither child appears in the output.
 */
package com.vivo.space.jsonparser.personalized;

import java.util.ArrayList;

/**
 * Base product with one child CommunitySecondItem and a list of them. The list starts empty, not null.
 */
public class CommunityItem extends BaseOutProduct {
    /**
     * 子元素
     */
    CommunitySecondItem mCommunitySecondItem;
    /**
     * 子元素列表
     */
    ArrayList<CommunitySecondItem> mCommunitySecondItemArrayList = new ArrayList<>();

    boolean needFresh = false;

    @Override
    public String getBasicInfo() {
        return "CommunityItem:" + getMUserGroupContentId();
    }

    public CommunitySecondItem getCommunitySecondItem() {
        return mCommunitySecondItem;
    }

    public ArrayList<CommunitySecondItem> getCommunitySecondItemArrayList() {
        return mCommunitySecondItemArrayList;
    }

    public void setCommunitySecondItem(CommunitySecondItem communitySecondItem) {
        this.mCommunitySecondItem = communitySecondItem;
    }

    /**
     * Stores the passed reference directly, with no null check, replacing the initial empty list.
     */
    public void setCommunitySecondItemArrayList(ArrayList<CommunitySecondItem> communitySecondItemArrayList) {
        this.mCommunitySecondItemArrayList = communitySecondItemArrayList;
    }

    @Override
    public String toString() {
        return "CommunityItem{" + '}' + super.toString();
    }
}
