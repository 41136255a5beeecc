/*
 * Shows a bottom sheet that hosts a forum web page as a guide to sending posts. In onCreate it
 * inflates the layout, sets the sheet state, allows cancelling by an outside tap, and takes the
 * title from arguments or a default string. A url argument that is missing or fails the
 * secure-domain check is replaced by a fixed thread. The url then gets a hotArticle=1 parameter
 * and an H5 flag, and a web fragment obtained through ARouter loads it into guide_layout.
 */
package com.vivo.space.forum.share.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.component.BaseFragment
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumSendPostGuideDialogLayoutBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import pelvazo.RenreNiaLoadBuilder
import security.WebSecUtils

class ForumSendPostGuideBottomSheetDialogFragment : SpaceVBottomSheetDialogFragment() {

    private var url: String = ""

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards the new configuration to the sheet dialog so its layout follows.
        sheetDialog?.onConfigurationChanged(newConfig)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SpaceForumSendPostGuideDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        setBehaviorState(2)
        enableCanceledOnTouchOutside(true)

        val titleString = arguments?.getString("title")
        if (titleString != null) {
            setTitle(titleString)
        } else {
            setTitleRes(R.string.space_forum_send_post_option_hot_guide)
        }

        // Fall back to the default guide thread when the url is missing or not trusted
        url = arguments?.getString("url") ?:""
        if (TextUtils.isEmpty(url) || !WebSecUtils.isSecureDomain(url)){
            url = "https://forum.example/newbbs/thread/37408271"
        }

        if (!TextUtils.isEmpty(url)){
            url = url + "&hotArticle=1"
            if (!url.contains("?")) {
                url = url.replace("&", "?")
            }
            url = ForumExtend.appendH5Flag(url)
            // The route must yield a BaseFragment, otherwise the cast throws.
            val webFragment = ARouter.getInstance().build("/app/forum_tab_web_fragment")
                .withString("FORUM_TAB_WEB_URL", url)
                .withBoolean("FORUM_LOAD_VIEW_FULL_BLACK_BG", true)
                .navigation() as BaseFragment

            RenreNiaLoadBuilder("https://forum.example/newbbs/apppublish").commitInternal(false)
            // After recreation the fragment manager restores the child itself, so adding it again
            // would create a second copy.
            if (savedInstanceState == null) {
                childFragmentManager.beginTransaction().add(R.id.guide_layout, webFragment).commit()
            }

        }


    }
}
