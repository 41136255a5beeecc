/*
 * Wraps one CommunitySecondItem as a BaseOutProduct and adds its own label to getBasicInfo and
 * toString.
 */
package com.vivo.space.jsonparser.personalized;

public class ClusterSubPageItem extends BaseOutProduct {

    private CommunitySecondItem mCommunitySecondItem;

    /**
     * Package-visible and false at construction; this class gives it no accessor.
     */
    boolean needFresh = false;
    public ClusterSubPageItem() {
        super();
    }

    @Override
    public String getBasicInfo() {
        return "CommunityItem:" + getMUserGroupContentId();
    }

    public CommunitySecondItem getCommunitySecondItem() {
        return mCommunitySecondItem;
    }

    public void setCommunitySecondItem(CommunitySecondItem aCommunitySecondItem) {
        this.mCommunitySecondItem = aCommunitySecondItem;
    }

    /**
     * Prints only the label and the superclass text; mCommunitySecondItem is not included.
     */
    @Override
    public String toString() {
        return "CommunityItem{}" + super.toString();
    }
}
