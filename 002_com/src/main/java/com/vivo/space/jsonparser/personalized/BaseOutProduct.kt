/*
 * Holds the fields of one personalized content item (source, ids, content type, title, image, jump
 * url, floor name, button and background colours, label) and orders items by the inherited
 * mPositionNum. Most fields are public vars with defaults of -1, 0, empty or null, and several
 * colour and text fields also have explicit get/set pairs that read and write the same var.
 * getBasicInfo, toString and isForceHide are open, so subclasses can relabel or replace them.
 */
package com.vivo.space.jsonparser.personalized

open class BaseOutProduct : com.vivo.space.component.jsonparser.SortableItem() {
    companion object {
        /**
         * The default mDataFrom of -1 matches neither of these two constants.
         */
        const val FROM_RECOMMEND = 1 // 推荐
        const val FROM_CLUSTER = 2  // 分群
    }

    /**
     * 数据来源
     */
    var mDataFrom = -1

    /**
     * globalId,KEY值
     */
    var mUserGroupContentId: String? = null

    var mRequesttId: String? = null

    /**
     * 数据类型
     */
    var mContentType = -1

    /**
     * 常量ID
     */
    var mItemType = 0

    /**
     * 标题
     */
    var mContentName: String? = null

    /**
     * 图片地址
     */
    var mContentImg: String? = null

    /**
     * 跳转url
     */
    var mJumpUrl: String? = null

    /**
     * 楼层名
     */
    var mGroupName: String? = null
    var mIsCache = false


    /**
     * 分群数据是否强制隐藏
     */
    var mForceHide = false
    /**
     * The base version only returns the stored flag; an override may decide differently.
     */
    open fun isForceHide(): Boolean {
        return mForceHide
    }

    /**
     * 按钮文字
     */
    var mButtonText = ""

    fun getButtonText(): String {
        return mButtonText
    }

    fun setButtonText(buttonText: String) {
        mButtonText = buttonText
    }

    /**
     * 按钮文字颜色
     */
    var mButtonTextColor = 0

    fun getButtonTextColor(): Int {
        return mButtonTextColor
    }

    fun setButtonTextColor(buttonTextColor: Int) {
        mButtonTextColor = buttonTextColor
    }

    /**
     * 按钮颜色
     */
    var mButtonBackgroundColor = 0

    fun getButtonBackgroundColor(): Int {
        return mButtonBackgroundColor
    }

    fun setButtonBackgroundColor(buttonBackgroundColor: Int) {
        mButtonBackgroundColor = buttonBackgroundColor
    }

    /**
     * 背景色
     */
    var mBackgroundColor = 0

    fun getBackgroundColor(): Int {
        return mBackgroundColor
    }

    fun setBackgroundColor(backgroundColor: Int) {
        mBackgroundColor = backgroundColor
    }

    /**
     *  角标信息
     */
    var labelItem: ClusterBean.ClusterItem.LabelItem? = null

    /**
     * The parameter shares the field's name, so the field has to be reached through this.
     */
    fun setContentTitleColor(mContentTitleColor: Int) {
        this.mContentTitleColor = mContentTitleColor
    }

    fun getContentTitleColor(): Int {
        return mContentTitleColor
    }

    var mContentTitleColor: Int = 0

    /**
     * 展示标题
     */
    var mShowTitle = ""

    /**
     * 角标文案
     */
    var lableText = ""


    /**
     * Includes the inherited mPositionNum but leaves out the colour, button, label and source
     * fields.
     */
    override fun toString(): String {
        return "BaseOutProduct(" +
                "mUserGroupContentId=$mUserGroupContentId" +
                ", mContentType=$mContentType" +
                ", mContentName=$mContentName" +
                ", mContentImg=$mContentImg" +
                ", mJumpUrl=$mJumpUrl" +
                ", mPositionNum=$mPositionNum" +
                ",  mGroupName=$mGroupName" +
                ")"
    }


    /**
     * Sorts ascending by mPositionNum: with this at 3 and other at 5 the result is -1, so this
     * item comes first; equal positions give 0.
     */
    override fun compareTo(other: com.vivo.space.component.jsonparser.SortableItem): Int {
        var result = 0
        // Any exception while reading the positions is swallowed and leaves result at 0, so the
        // two items count as equal.
        try {
            val otherPosition = other.mPositionNum
            if (otherPosition > mPositionNum) {
                result = -1
            } else if (otherPosition < mPositionNum) {
                result = 1
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 获取基本信息
     */
    open fun getBasicInfo() = StringBuilder().apply {
        // The id goes through a string template, so a null id gives "BaseOutProduct:null".
        append("BaseOutProduct")
        append(":")
        append("$mUserGroupContentId")
    }.toString()

}
