package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * 首页 slogan 图片和文字
 */
public class RecommendTopSloganItem extends RecommendBaseData {


    /**
     * Carries no fields of its own, only what RecommendBaseData provides.
     */
    public RecommendTopSloganItem(){

    }
}
