/*
 * Model for one user-cluster section: titles, links, icon, colours, and the ordered products shown
 * in it. Products live in mItemList, which is read through getBigItemList and replaced through
 * setBigItemList. The big, small-top and small-bottom slots are separate nullable fields.
 */
package com.vivo.space.branotro.data.uibean.personalized

import com.vivo.space.component.jsonparser.SortableItem

class BranotroUserClusterItem : SortableItem() {

    var mStartCounts: Int = 1
    var mGroupName: String? = null
    var mFirstTitle: String? = null
    var mSecondTitle: String? = null
    var mBottomTitle: String? = null
    var mJumpUrl: String? = null
    var mIconUrl: String? = null
    var mIconStr: String? = null
    var mUserGroupId: String? = null
    var mFromCache = false
    var mDmpLabel : String? = null
    var mShowUser:Int=0
    /**
     * 背景色类型
     */
    val mBackgroundType =0
    /**
     * 背景色
     */
    val backgroundcolor :String? = null

    var mBarTextColor:String? = null

    var mBigItem: BranotroUserClusterBaseOutProduct ?=null

    var mSmallTopItem: BranotroUserClusterBaseOutProduct? = null

    var mSmallBottomItem: BranotroUserClusterBaseOutProduct? = null

    val mItemList: ArrayList<BranotroUserClusterBaseOutProduct> =ArrayList()

    /**
     * Returns the live list, not a copy, so a later setBigItemList call changes what earlier
     * callers hold.
     */
    fun getBigItemList(): List<BranotroUserClusterBaseOutProduct> {
        return mItemList
    }

    fun setBigItemList(
        bigItemsList: List<BranotroUserClusterBaseOutProduct>?
    ) {
        // A null or empty input leaves the current products untouched, so the last non-empty list
        // is kept.
        if (bigItemsList == null || bigItemsList.isEmpty()) {
            return
        }
        mItemList.clear()
        mItemList.addAll(bigItemsList)
    }


    override fun toString(): String {
        return "RecUserClusterItem(mUserGroupId=$mUserGroupId, mGroupName=$mGroupName, mFirstTitle=$mFirstTitle, mSecondTitle=$mSecondTitle, mBottomTitle=$mBottomTitle, mJumpUrl=$mJumpUrl, mIconStr=$mIconStr)"
    }


}
