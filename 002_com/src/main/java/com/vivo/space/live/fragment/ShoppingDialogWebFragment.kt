/*
 * Hosts a web page inside live room dialogs and is built through create, which places the url and
 * room position in its arguments. onCreate reads those arguments and, unless a cached preference
 * turns it off, enables smart loading without a progress bar. onCreateView loads the url and adds
 * a ShopJs bridge, and installView2 registers a handler named showActivityRuleDialog.
 * showActivityRule parses a rule from JSON and shows a landscape or a portrait rule dialog,
 * depending on the room's coverage view state.
 */
package com.vivo.space.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.k1_2
import com.google.gson.Gson
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.sp.CachePreferences
import liveroom.LiveManager
import com.vivo.space.live.entity.ActivityRuleDto
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.web.WebFragment
import com.vivo.space.web.js.ShopJs

internal class ShoppingDialogWebFragment : WebFragment() {
    private var url = ""
    private var roomPos = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("url") ?: ""
            roomPos = it.getInt("roomPos", 0)
        }
        // The default is true, so smart loading stays on unless the preference is stored as false.
        if (CachePreferences.getInstance()
                .getBoolean(
                    "live_room_use_loadview_for_webfragment", true
                )
        ) {
            setNeedSmartLoad()
            disableLoadingProgress()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The url loads only when both arguments and a view exist, and an empty url loads nothing.
        if (arguments != null && view != null) {
            if (url.isNotEmpty()) {
                loadUrl(url)
                setNavViewStatus(-1, true, true)
            }
        }
        // The ShopJs bridge is added on every view creation, whether or not a url was loaded.
        addJavascriptBridges(ShopJs(context))
        return view
    }

    override fun installView2(view: View?) {
        super.installView2(view)
        webView?.addJavaHandler("showActivityRuleDialog", ShoppingWebCallBack(this))
    }

    companion object Factory {
        @JvmStatic
        fun create(roomPos: Int, url: String): ShoppingDialogWebFragment {
            val fragment = ShoppingDialogWebFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putInt("roomPos", roomPos)
            args.putBoolean("isEnableImmerStatusBar", false)
            fragment.arguments = args
            return fragment
        }

        /**
         * 显示直播卖点规则弹框 showActivityRuleDialog
         */
        @JvmStatic
        fun showActivityRule(fragment: ShoppingDialogWebFragment, data: String) {
            // Any exception from parsing or showing the dialog is caught and logged, so a
            // malformed payload does not escape this method.
            try {
                ForumExtend.handleVideoRoute("showActivityRuleDialog data = $data", "ShoppingDialogWebFragment")
                (fragment.context as? FragmentActivity)?.supportFragmentManager?.also { manager ->
                    val gson = Gson()
                    // Gson returns null for empty input, and a null rule is still passed on to the
                    // dialog arguments.
                    val rule = gson.fromJson(data, ActivityRuleDto::class.java)
                    //显示直播卖点规则弹框
                    val isFullScreen =
                        (LiveManager.getInstance().getListener(fragment.roomPos) as? LivePageCoverageCustomView)
                            ?.isHiddenState() ?: false
                    ForumExtend.handleVideoRoute(
                        "showActivityRuleDialog manager = $manager isFullScreen =$isFullScreen rule = $rule",
                        "ShoppingDialogWebFragment"
                    )
                    // Only the landscape dialog gets a named tag; the portrait one is shown with
                    // an empty tag.
                    getActivityRuleDialog(fragment.roomPos, rule, isFullScreen).show(manager, if (isFullScreen) {
                        "LiveLandScapeActivityRuleDialogFragment"
                    } else {
                        ""
                    })
                }
            } catch (e: Exception) {
                k1_2.c(" e: ", e.message, "ShoppingDialogWebFragment")
            }
        }

        /**
         * isLandscape receives isFullScreen. Both dialog types get roomPos and the rule under the
         * same argument keys.
         */
        private fun getActivityRuleDialog(roomPos: Int, rule: ActivityRuleDto?, isLandscape: Boolean): DialogFragment {
            val dialog: DialogFragment = if (isLandscape) {
                LiveLandScapeActivityRuleDialogFragment()
            } else {
                LiveActivityRuleDialogFragment()
            }
            dialog.arguments = Bundle().apply {
                putInt("roomPos", roomPos)
                putParcelable("ActivityRuleDto", rule)
            }
            return dialog
        }
    }
}
