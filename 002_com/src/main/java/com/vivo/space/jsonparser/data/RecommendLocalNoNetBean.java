package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.RecommendBaseData;

/**
 * 推荐页面无网络缓存的时候，显示无网络的骨架屏的item
 */
public class RecommendLocalNoNetBean extends RecommendBaseData {
}
