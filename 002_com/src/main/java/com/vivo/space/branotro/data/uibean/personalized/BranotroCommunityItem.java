/*
 * Describes a community content block for a user group. It holds a list of second-level entries, a
 * single highlighted entry, and button and colour settings.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import java.util.ArrayList;

public class BranotroCommunityItem extends BranotroUserClusterBaseOutProduct {

    /**
     * These fields are package-private. Code in the same package can read them directly, which is
     * the only way to reach the button text and the colours without an accessor.
     */
    ArrayList<BranotroCommunitySecondItem> mCommunitySecondItemArrayList = new ArrayList<>();
    BranotroCommunitySecondItem mCommunitySecondItem;
    /**
     * Starts as "" rather than null, so a block with no text still holds an empty string.
     */
    String mButtonText = "";
    int mButtonColor;
    int mButtonTextColor;
    int mBackgroundColor;
    int mContentTitleColor;

    public BranotroCommunityItem() {
        super();
    }

    @Override
    public String getBasicInfo() {
        // Built from the user-group content id held by the superclass.
        return "CommunityItem:" + getMUserGroupContentId();
    }

    public int getButtonColor() {
        return mButtonColor;
    }

    public BranotroCommunitySecondItem getCommunitySecondItem() {
        return mCommunitySecondItem;
    }

    public ArrayList<BranotroCommunitySecondItem> getCommunitySecondItemArrayList() {
        return mCommunitySecondItemArrayList;
    }

    public void setButtonColor(int buttonColor) {
        mButtonColor = buttonColor;
    }

    public void setCommunitySecondItem(BranotroCommunitySecondItem communitySecondItem) {
        this.mCommunitySecondItem = communitySecondItem;
    }

    public void setCommunitySecondItemArrayList(ArrayList<BranotroCommunitySecondItem> communitySecondItemArrayList) {
        this.mCommunitySecondItemArrayList = communitySecondItemArrayList;
    }

    @Override
    public String toString() {
        // Prints none of this class's own fields; only the superclass's text follows the label.
        return "CommunityItem{" + "}" + super.toString();
    }
}
