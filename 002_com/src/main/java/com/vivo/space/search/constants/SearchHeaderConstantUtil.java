/*
 * Maps numeric search floor header types to localized header titles, which are read from string
 * resources through the application instance when the enum is first loaded. getTitleName scans all
 * constants for a matching type, so declaration order does not matter: types are compared, not
 * positions.
 */
package com.vivo.space.search.constants;

import com.vivo.space.search.R;
import com.vivo.space.lib.base.BaseApplication;

/**
 * 搜索楼层头
 */
public enum SearchHeaderConstantUtil {

    /** 相关商品 */
    RELATED_PRODUCT(1, getString(R.string.space_search_relative_product)),

    /** 相关商品系列*/
    RELATED_SERIES(2, getString(R.string.space_search_relate_serial_title)),

    /** 关联配件 */
    RELATED_PARTS(3, getString(R.string.space_search_relate_parts_title)),

    /** 相关活动/服务 */
    RELATED_ACTIVITY(4, getString(R.string.space_search_relate_activity_title)),

    /** 功能导航 */
    RELATED_FUNCTION(8, getString(R.string.space_search_relate_function_title)),

    /** 相关话题 */
    RELATED_TOPIC(5, getString(R.string.space_search_relate_topic_title)),

    /** 相关版块 */
    RELATED_BOARD(6, getString(R.string.space_search_relate_board_title)),

    /** 好友 */
    RELATED_USER(7, getString(R.string.space_search_relate_user_title)),

    /** 问客服 */
    RELATED_CUSTOMER(9, getString(R.string.space_search_ask_customer)),
    /** 相关帮助/问答*/
    RELATED_FAQ(10, getString(R.string.space_search_related_answer)),

    /** 相关配件卡片 footer */
    RELATED_PARTS_FOOTER(13, getString(R.string.space_search_relate_parts_footer)),

    /** 话题卡片 footer */
    RELATED_TOPIC_FOOTER(15, getString(R.string.space_search_relate_topic_footer));

    /** 楼头名称 */
    private String mFloorHeaderTitleName;

    /** 楼头类型 */
    private int mFloorHeaderType;

    /**
     * Each title is fetched once, in its constant's initializer, so the application instance must
     * be available before this enum is first touched, and a later locale change does not update
     * the stored strings.
     */
    SearchHeaderConstantUtil(int floorType, String titleName) {
        mFloorHeaderType = floorType;
        mFloorHeaderTitleName = titleName;
    }

    /**
     * 搜索楼层头获取字符串
     */
    public static String getString(int id) {
        return BaseApplication.getInstance().getString(id);
    }

    /**
     * 通过楼头id获取楼头名称
     *
     * @param head 楼头id
     */
    public static String getTitleName(int head) {
        // Example: getTitleName(8) returns the function navigation title even though that constant
        // is declared fifth, while an id with no constant, such as 11, falls through to an empty
        // string.
        for (SearchHeaderConstantUtil value : SearchHeaderConstantUtil.values()) {
            if (head == value.mFloorHeaderType) {
                return value.mFloorHeaderTitleName;
            }
        }
        return "";
    }
}
