package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * 首页 slogan 图片和文字
 */
public class RecommendTopSloganItem extends RecommendBaseData {


    /**
     * Whether space is kept under the slogan: the list sets it when no navigation row follows.
     */
    private boolean needBottomSpacing;

    public RecommendTopSloganItem(){

    }

    public void setNeedBottomSpacing(boolean needBottomSpacing) {
        this.needBottomSpacing = needBottomSpacing;
    }

    public boolean isNeedBottomSpacing() {
        return needBottomSpacing;
    }
}
