/*
 * Base model for one content slot in a user-cluster section, sortable by position number. It holds
 * ids, names, links, colours and four image lists. Each hasX check and its matching image getter
 * test the same list's size, so a getter returns the first entry only when the check is true. The
 * colour and button-text properties pass through to the m-prefixed fields, so either name reads
 * and writes the same value. Subclasses override getBasicInfo to change only its prefix.
 */
package com.vivo.space.branotro.data.uibean.personalized

import com.vivo.space.component.jsonparser.SortableItem

open class BranotroUserClusterBaseOutProduct : SortableItem() {

    /**
     * These describe the image layout; mContentType starts at -1, which matches none of them.
     */
    companion object {
        //无图
        const val IMAGE_NONE = 0
        //大图
        const val IMAGE_BIG = 1
        //小图
        const val IMAGE_SMALL = 2
        //大小图都有
        const val IMAGE_ALL = 3
    }

    /**
     * UserGroupContentId
     */
    var mUserGroupContentId: String? = null

    /**
     * 图片类型
     */
    var mContentType = -1

    /**
     * name
     */
    var mContentName: String? = null

    /**
     * 广告内容图片链接
     */
    var mContentImg: String? = null

    /**
     * 跳转链接(用于跳转具体产品)
     */
    var mJumpUrl: String? = null

    /**
     * 频道链接(用于跳转频道)
     */
    var mChannelUrl: String? = null

    /**
     * 分组名称
     */
    var mGroupName: String? = null

    /**
     * 是否强制隐藏
     */
    var mForceHide: Boolean = false

    /**
     * 是否来自缓存
     */
    var mIsCache: Boolean = false

    /**
     * Raw colour ints behind the colour properties below; each is 0 until it is set.
     */
    var mButtonTextColor: Int = 0
    var mContentTitleColor: Int = 0
    var mButtonBackgroundColor: Int = 0
    var mBackgroundColor: Int = 0

    // 推荐内容按钮文本
    var buttonText: String
        get() = mButtonText
        set(value) {
            mButtonText = value
        }
    // 按钮颜色
    var buttonTextColor: Int
        get() = mButtonTextColor
        set(value) {
            mButtonTextColor = value
        }
    // 标题颜色
    var contentTitleColor: Int
        get() = mContentTitleColor
        set(value) {
            mContentTitleColor = value
        }
    // 按钮背景色
    var buttonBackgroundColor: Int
        get() = mButtonBackgroundColor
        set(value) {
            mButtonBackgroundColor = value
        }
    // 背景颜色
    var backgroundColor: Int
        get() = mBackgroundColor
        set(value) {
            mBackgroundColor = value
        }

    var statSource: String? = null

    /**
     * The lists accept null entries, so a first-entry getter can return null even when its
     * has-check is true.
     */
    var mBigImageList: ArrayList<ImageListBean?> = ArrayList()
    var mBigSImageList: ArrayList<ImageListBean?> = ArrayList()
    var mSmallImageList: ArrayList<ImageListBean?> = ArrayList()
    var mSmallSImageList: ArrayList<ImageListBean?> = ArrayList()
    var mButtonText: String = ""
    var mShowTitle:String =""
    var mCanShowSmall = true
    /**
     * 是否是自有设备的产品
     */
    var mIsLocalDevice = true

    open fun hasBigImage(): Boolean {
        return mBigImageList.size > 0
    }

    open fun hasSmallImage(): Boolean {
        return mSmallImageList.size > 0
    }

    open fun hasBigSImage(): Boolean {
        return mBigSImageList.size > 0
    }

    open fun hasSmallSImage(): Boolean {
        return mSmallSImageList.size > 0
    }

    open val bigImage: ImageListBean?
        get() = if (mBigImageList.size > 0) {
            mBigImageList[0]
        } else null
    open val smallImage: ImageListBean?
        get() = if (mSmallImageList.size > 0) {
            mSmallImageList[0]
        } else null
    open val bigSImage: ImageListBean?
        get() = if (mBigSImageList.size > 0) {
            mBigSImageList[0]
        } else null
    open val smallSImage: ImageListBean?
        get() = if (mSmallSImageList.size > 0) {
            mSmallSImageList[0]
        } else null

    /**
     * Open so that a subclass can decide visibility from more than mForceHide.
     */
    open val isForceHide: Boolean
        get() = mForceHide


    /**
     * Subclasses override this to swap in their own prefix while keeping the id suffix.
     */
    open fun getBasicInfo():String{
        return "BaseOutProduct:$mUserGroupContentId"
    }

    /**
     * Sorts ascending by mPositionNum; for example, this at 2 against another at 5 gives -1, so
     * this comes first. Equal positions, or any exception, give 0.
     */
    override fun compareTo(another: SortableItem): Int {
        try {
            if (another.mPositionNum > mPositionNum) {
                return -1
            } else if (another.mPositionNum < mPositionNum) {
                return 1
            }
        } catch (ignore: Exception) {
        }
        return 0
    }

    override fun toString(): String {
        // Leaves out the colours, button text, flags and the big S image list.
        return "BaseOutProduct(mUserGroupContentId=$mUserGroupContentId, mContentType=$mContentType, mContentName=$mContentName, mContentImg=$mContentImg, mJumpUrl=$mJumpUrl, mPositionNum=$mPositionNum, mChannelUrl=$mChannelUrl, mGroupName=$mGroupName, mBigImageList=$mBigImageList, mSmallImageList=$mSmallImageList, mSmallSImageList=$mSmallSImageList)"
    }
}
