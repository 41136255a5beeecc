/*
 * Holds a recommended user cluster's titles, links and flags, plus a list of product groups that
 * it serves as a banner data source one group at a time. size is the group list's length, and
 * mIndex selects the current group. The get operator and the big, small-top and small-bottom
 * getters read from the selected group. addIndex advances the selection and resetIndex returns it
 * to 0.
 */
package com.vivo.space.jsonparser.data

import app.ui.banner.BannerDataSource
import com.vivo.space.forum.normalentity.RecommendBaseData
import com.vivo.space.jsonparser.personalized.BaseOutProduct
import com.vivo.space.lib.utils.LogUtils
import payment.util.PaymentLog

class RecUserClusterItem : RecommendBaseData(), BannerDataSource {

    var mUserGroupId: String? = null
    var mGroupName: String? = null
    var mFirstTitle: String? = null
    var mSecondTitle: String? = null
    var mBottomTitle: String? = null
    var mJumpUrl: String? = null
    var mIconStr: String? = null
    var mIconUrl: String? = null
    var mDefaultTitle: String? = null
    var mDefaultInteractiveTitle: String? = null
    var mInteractiveTitle: String? = null
    var mInteractiveTitleColor: String? = null
    var mInteractiveIconUrl: String? = null
    var mShowUser = 0
    var mFromCache = false
    var mPreloadImgFinish = false
    var mInteractive = false
    var mStartCounts = 1
    var mDmpLabel: String? = null

    private val TAG = "RecUserClusterItem"
    val mItemList = ArrayList<BaseOutProduct?>()
    var mContainerItemList = ArrayList<OutProductHolder>()

    /**
     * Normally in 0 until size. If the list shrinks afterwards, the getters below return null
     * instead of throwing.
     */
    private var mIndex = 0

    /**
     * 增加索引，实现多商品选择一个
     */
    override fun addIndex() {
        // Wraps around: with size 3, index 2 becomes 0; an empty list keeps it at 0.
        mIndex = if (size > 0) ((mIndex + 1) % size) else 0
        PaymentLog.logIndexAndLength(mIndex, size, "RecUserClusterItem addIndex mIndex=", " size=", TAG)
    }

    /**
     * Returns the OutProductHolder at that position; an out-of-range index is logged and yields
     * null.
     */
    override operator fun get(index: Int): Any? {
        return if (index < 0 || index >= size) {
            LogUtils.error(TAG, "RecUserClusterItem get index invalid index=$index size=$size")
            null
        } else {
            mContainerItemList[index]
        }
    }

    fun getBigItem(): BaseOutProduct? {
        // index here is getIndex(), the current rotation position.
        if (index in 0 until size) {
            return mContainerItemList[index].topProduct
        }
        return null
    }

    override fun getIndex(): Int = mIndex

    /**
     * The key id is the current rotation index, so it changes on each addIndex.
     */
    override fun getKeyId(): Int {
        return mIndex
    }

    override fun getSize(): Int {
        return mContainerItemList.size
    }

    fun getSmallBottomItem(): BaseOutProduct? {
        if (index in 0 until size) {
            return mContainerItemList[index].bottomProduct
        }
        return null
    }

    fun getSmallTopItem(): BaseOutProduct? {
        if (index in 0 until size) {
            return mContainerItemList[index].sideProduct
        }
        return null
    }

    /**
     * 重置索引为0
     */
    fun resetIndex() {
        mIndex = 0
    }

    override fun toString(): String {
        return "RecUserClusterItem(" +
                "mUserGroupId=$mUserGroupId, mGroupName=$mGroupName," +
                " mFirstTitle=$mFirstTitle, mSecondTitle=$mSecondTitle," +
                " mBottomTitle=$mBottomTitle, mJumpUrl=$mJumpUrl," +
                " mIconStr=$mIconStr, mDefaultTitle=$mDefaultTitle)"
    }

}
