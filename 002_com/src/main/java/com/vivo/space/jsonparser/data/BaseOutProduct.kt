/*
 * Shared mutable product-entry fields on top of SortableItem; the strings start null, and
 * mContentType and mPositionNum start at -1 until assigned.
 */
package com.vivo.space.jsonparser.data

import com.vivo.space.core.jsonparser.data.SortableItem

open class BaseOutProduct : SortableItem() {
  /**内容图片*/
  var mContentImg: String? = null

  /**内容标题*/
  var mContentName: String? = null

  /**入口名称*/
  var mGroupName: String? = null

  /**跳转链接*/
  var mJumpUrl: String? = null

  /**渠道*/
  var mChannelUrl: String? = null

  /**用户组内容id*/
  var mUserGroupContentId: String? = null

  /**
   * 内容类型
   */
  var mContentType = -1

  /**位置数字*/
  var mPositionNum = -1
}
