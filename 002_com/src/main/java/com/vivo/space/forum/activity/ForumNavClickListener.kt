/*
 * Navigation click listener selected by action: load the previous pinned post, open orders from
 * the shopping bag, step back in the account center, or start video capture from the camera
 * delegate. The target must match the type its action casts to.
 */
package com.vivo.space.forum.activity

import android.view.View
import com.vivo.space.imagepicker.picker.adapter.CameraVideoDelegate
import com.vivo.space.live.fragment.ShoppingBagFragment
import com.vivo.space.ui.third.ThirdPhoneAccountCenterActivity

class ForumNavClickListener(private val target: Any, private val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val navTarget = target as PostDetailOperationTopActivity
                PostDetailOperationTopActivity.loadPreTopPost(navTarget)
            }
            1 -> {
                val navTarget = target as ShoppingBagFragment
                navTarget.onOrderClick()
            }
            2 -> {
                val navTarget = target as ThirdPhoneAccountCenterActivity
                val webFragment = navTarget.webFragment
                // Back first walks the embedded web view's history, and the activity finishes only
                // when there is nothing to go back to.
                if (webFragment.getWebView().canGoBack()) {
                    webFragment.getWebView().goBack()
                } else {
                    navTarget.finish()
                }
            }
            else -> {
                val target = target as CameraVideoDelegate
                CameraVideoDelegate.launchVideoCapture(target)
            }
        }
    }
}
