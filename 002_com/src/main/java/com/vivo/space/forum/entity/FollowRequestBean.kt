/*
 * Builds the signed request for following or unfollowing a user. action starts at 1 for follow,
 * resetAction turns it to 0 for unfollow, and the target's openId is set separately. Neither
 * setter checks its input.
 */
package com.vivo.space.forum.entity

import app.realname.SignedRequestParams

/**
 * @Desc 关注请求数据bean
 */
class FollowRequestBean : SignedRequestParams() {
    /**
     * 0标明不关注，1标明关注
     */
    private var action = 1


    /**
     * 被关注者的openId
     */
    private var followedOpenId = ""

    fun resetAction() {
        action = 0
    }

    fun setFollowedOpenId(followedOpenId: String) {
        this.followedOpenId = followedOpenId
    }

    /**
     * Compares only action and followedOpenId, not any state held by SignedRequestParams.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowRequestBean) return false
        if (action != other.action) return false
        if (followedOpenId != other.followedOpenId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = action
        result = 31 * result + followedOpenId.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowRequestBean(action=$action, followedOpenId=$followedOpenId)"
    }


}
