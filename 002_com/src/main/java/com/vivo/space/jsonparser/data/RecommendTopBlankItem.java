/*
 * Holds a single flag, true by default, saying whether the extra space is shown.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * 首页 navigation 上面的空隙
 */
public class RecommendTopBlankItem extends RecommendBaseData {

    private boolean mShowExtraSpace=true;

    public boolean isShowExtraSpace() {
        return mShowExtraSpace;
    }

    public void setShowExtraSpace(boolean showExtraSpace) {
        this.mShowExtraSpace = showExtraSpace;
    }
}
