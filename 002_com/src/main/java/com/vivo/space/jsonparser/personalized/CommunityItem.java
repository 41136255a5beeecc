package com.vivo.space.jsonparser.personalized;

import java.util.ArrayList;

/**
 * Base product with one child ClusterItem and a list of them. The list starts empty, not null.
 */
public class CommunityItem extends BaseOutProduct {
    /**
     * 子元素
     */
    ClusterItem mCommunitySecondItem;
    /**
     * 子元素列表
     */
    ArrayList<ClusterItem> mCommunitySecondItemArrayList = new ArrayList<>();

    boolean needFresh = false;

    @Override
    public String getBasicInfo() {
        return "CommunityItem:" + getMUserGroupContentId();
    }

    public ClusterItem getCommunitySecondItem() {
        return mCommunitySecondItem;
    }

    public ArrayList<ClusterItem> getCommunitySecondItemArrayList() {
        return mCommunitySecondItemArrayList;
    }

    public void setCommunitySecondItem(ClusterItem communitySecondItem) {
        this.mCommunitySecondItem = communitySecondItem;
    }

    public void setCommunitySecondItemArrayList(ArrayList<ClusterItem> communitySecondItemArrayList) {
        this.mCommunitySecondItemArrayList = communitySecondItemArrayList;
    }

    /**
     * Prints none of its own fields, only empty braces followed by the base class output.
     */
    @Override
    public String toString() {
        return "CommunityItem{" + '}' + super.toString();
    }
}
