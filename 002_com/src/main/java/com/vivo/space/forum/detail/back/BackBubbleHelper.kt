package com.vivo.space.forum.detail.back

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.detail.core.PostDetailViewModel
import com.vivo.space.res.CommonDialog

/**
 * The post detail page's back bubble (a hint beside the title bar's back icon telling where back
 * goes) and its upgrade dialog, shown when the loaded post says the app needs an upgrade.
 */
class BackBubbleHelper(private val activity: ForumPostDetailListActivity) {

    private var bubble: PopupWindow? = null
    private var upgradeDialog: CommonDialog? = null

    /** The page reloads: a bubble still on show belongs to the old content and is closed. */
    fun refresh() {
        bubble?.dismiss()
        bubble = null
    }

    /** Shows the bubble under the back icon with the server's text, or the default text. */
    fun show(bean: PostDetailViewModel.PostDetailBackToBean) {
        if (activity.isFinishing) return
        refresh()
        val anchor: View = activity.binding.titleBar.getBackIcon()
        val text = bean.backBubbleText
        val textView = TextView(activity).apply {
            this.text = if (text.isNullOrEmpty()) activity.getString(R.string.space_forum_back_bubble_text) else text
            setBackgroundResource(R.drawable.space_forum_session_detail_other_bubble)
            gravity = Gravity.CENTER_VERTICAL
        }
        val popup = PopupWindow(
            textView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isOutsideTouchable = true
            isFocusable = false
        }
        // A tap on the bubble goes back as the back icon would.
        textView.setOnClickListener {
            popup.dismiss()
            anchor.performClick()
        }
        bubble = popup
        anchor.post {
            if (!activity.isFinishing && anchor.windowToken != null) popup.showAsDropDown(anchor)
        }
    }

    /** The upgrade dialog: "just see" closes it, "go to upgrade" opens the settings' update check. */
    fun showUpgrade() {
        if (activity.isFinishing || upgradeDialog?.isShowing == true) return
        val hint = activity.postDetailViewModel.uiStateFlow.value.data?.bean?.upgradeBean?.prompt
        val dialog = CommonDialog(activity, com.vivo.space.lib.R.style.space_lib_common_dialog)
        dialog.setCanceledOnTouchOutside(true)
        val view = LayoutInflater.from(activity)
            .inflate(com.vivo.vivospace_forum.R.layout.space_forum_detail_upgrade_dialog, null, false)
        view.findViewById<TextView>(com.vivo.vivospace_forum.R.id.hint_tv).text = hint
        view.findViewById<View>(com.vivo.vivospace_forum.R.id.just_see).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(com.vivo.vivospace_forum.R.id.go_to_upgrade).setOnClickListener {
            ARouter.getInstance().build("/service/settings_activity")
                .withBoolean("com" + ".vivo.space.ikey" + ".WEB_JS_NOT_COMPAT_FOR_CHECKUPDATE", true).navigation()
            dialog.dismiss()
        }
        dialog.setCustomView(view)
        dialog.setTitleVisibility(8)
        dialog.initLayout()
        dialog.show()
        upgradeDialog = dialog
    }
}
