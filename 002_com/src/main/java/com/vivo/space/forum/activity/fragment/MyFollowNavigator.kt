/*
 * On a refresh request, navigates to the /forum/myFollowPage route with hasFollow passed as false.
 */
package com.vivo.space.forum.activity.fragment

import route.RouterHelper

class MyFollowNavigator internal constructor() : FollowFragment.RefreshRequestListener {
    override fun onRefreshRequested() {
        RouterHelper.getInstance()
        RouterHelper.build("/forum/myFollowPage").withBoolean("hasFollow", false).navigation()
    }
}
