package com.vivo.space.forum.utils

/**
 * Each source has a fixed integer code, 0 to 17 with no gaps, which does not depend on declaration
 * order.
 */
enum class DetailPageSource(val value: Int) {

    // 其他
    PAGE_SOURCE_OTHER(0),
    // 推送
    PAGE_SOURCE_PUSH(1),
    // 主页feeds流
    PAGE_SOURCE_MAIN_FEEDS(2),
    // 论坛主页版块
    PAGE_SOURCE_MAIN_AREA(3),
    // 搜索
    PAGE_SOURCE_SEARCH(4),
    // 版块
    PAGE_SOURCE_ZONE(5),
    // 话题
    PAGE_SOURCE_TOPIC(6),
    // 特殊版块
    PAGE_SOURCE_SPECIAL_DETAIL(7),
    // 我的关注
    PAGE_SOURCE_FOLLOW(8),
    // 个人中心
    PAGE_SOURCE_PERSON_CENTER(9),
    // vpick
    PAGE_SOURCE_VPICK(10),
    // 推荐界面广告/banner
    PAGE_SOURCE_RECOMMEND_FRAMENT_BANNER(11),
    // 推荐界面特殊楼
    PAGE_SOURCE_RECOMMEND_FRAMENT_SPECIAL_FLOOR(12),
    // 次级模块搜索
    PAGE_SOURCE_SUB_MODULE_SEARCH(13),
    // 子模块主页feeds流
    PAGE_SOURCE_SUB_MAIN_FEEDS(14),

    // h5页面跳转
    PAGE_SOURCE_H5_TANSFORM(15),
    // 帖子详情页相关帖子跳转
    PAGE_SOURCE_DETAIL_RELATE(16),
    // 帖子详情页视频跳转
    PAGE_SOURCE_DETAIL_TO_VIDEO_DETAIL(17),
}
