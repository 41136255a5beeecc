/*
 * Describes a label entry with a name, label type and an optional background link.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

public class RecommendLabelItem extends RecommendBaseData {
   private String mName;
   private int mLabelType;
   private String mBackgroudLink;

    public String getBackgroudLink() {
        return mBackgroudLink;
    }

    public void setBackgroudLink(String backgroudLink) {
        mBackgroudLink = backgroudLink;
    }

    /**
     * The component type goes into the inherited mItemViewType field rather than a field of this
     * class; name and label type have no setters.
     */
    public RecommendLabelItem(String name, int componentType, int labelType) {
        this.mName = name;
        this.mItemViewType = componentType;
        this.mLabelType = labelType;
    }


    public String getName() {
        return mName;
    }

    public int getLabelType() {
        return mLabelType;
    }
}
