/*
 * Shows a dialog in which the user picks either the forum nickname or the account nickname, and
 * then merges the two. A controller instance holds the dialog's views and the current choice, and
 * the static companion functions read and write that state. show() skips non-forced displays for
 * forum admins and for anyone shown the dialog within the last day. It then inflates the views,
 * binds them into the controller and wires the two rows to the select functions. The nickname
 * texts are filled in later by an async query. Confirming calls mergeNickName, which dismisses the
 * dialog and notifies the callback only if the repository merge succeeds.
 */
package com.vivo.space.forum.utils

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.annotations.SerializedName
import com.torviria.widget.dialog.u_2
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.PersonalPageWithTabActivity
import com.vivo.space.forum.activity.PersonalPageWithTabActivity.PersonalPageCallback
import com.vivo.space.lib.utils.DeviceUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils
import app.ui.DialogUtils
import app.device.SystemInfoUtils
import app.stats.VivoDataReportUtils

/**
 * 社区昵称选择dialog管理类
 */
class ForumNickNameSelectDialogController {

    /**
     * Set by show() and cleared by dismissDialog(), so a later dismiss can close the dialog that
     * is currently open.
     */
    private var dialog: u_2? = null

    /**
     * mergeNickName calls onNickNameSelected only after the repository reports a successful merge,
     * never on cancel.
     */
    interface NickNameSelectListener {
        fun onNickNameSelected()
    }

    /**
     * These two texts are written only when queryNickNames returns a non-null result, which
     * happens after the dialog is already visible.
     */
    internal var forumNickName: TextView? = null     //社区昵称view
    internal var accountNickName: TextView? = null   //帐号昵称view
    private var hint: TextView? = null  //提示view
    private var forumSelect: ImageView? = null  //论坛选中图标
    private var accountSelect: ImageView? = null    //帐号选中图标
    private var forumNickNameLayout: View? = null   //论坛title布局
    private var accountNickNameLayout: View? = null //帐号title布局
    /**
     * Only the two select functions change this value. mergeNickName sends it both as the merge
     * choice and as the reported "name" value.
     */
    private var selectResult = 1    //当前论坛选中结果（1论坛名称，2帐号名称）

    companion object {

        /**
         * 1000 × 3600 × 24 = 86,400,000 ms, which is the one-day window that throttles non-forced
         * shows.
         */
        private const val ONE_TIME = 1000 * 3600 * 24L

        /**
         * Marks the forum row as selected and the account row as unselected. iQOO devices get the
         * vote-select icon instead of the usual select icon.
         */
        @JvmStatic
        fun selectForumNickName(controller: ForumNickNameSelectDialogController) {
            with(controller) {
                forumSelect?.setImageResource(if (SystemInfoUtils.isIqoo()) {
                    R.drawable.space_forum_iqoo_activity_vote_select_icon
                } else {
                    R.drawable.space_forum_select_nick_name
                })
                accountSelect?.setImageResource(R.drawable.space_forum_unselect_nick_name)
                selectResult = 1
            }
        }

        /**
         * Mirror of selectForumNickName for the account row. It sets selectResult to 2.
         */
        @JvmStatic
        private fun selectAccountNickName(controller: ForumNickNameSelectDialogController) {
            with(controller) {
                forumSelect?.setImageResource(R.drawable.space_forum_unselect_nick_name)
                accountSelect?.setImageResource(if (SystemInfoUtils.isIqoo()) {
                    R.drawable.space_forum_iqoo_activity_vote_select_icon
                } else {
                    R.drawable.space_forum_select_nick_name
                })
                selectResult = 2
            }
        }

        /**
         * 展示昵称选择弹窗
         */
        @JvmStatic
        fun show(nickNameController: ForumNickNameSelectDialogController, activity: PersonalPageWithTabActivity?, isForumAdmin: Boolean, isForceShow: Boolean, personalPageCallback: PersonalPageCallback? = null) {
            // A forced show bypasses both the admin check and the one-day throttle.
            if (!isForceShow) {
                if (isForumAdmin) {
                    return
                }
                val currentTime = System.currentTimeMillis()
                val lastTime = ForumSp.getInstance().getLong("forumNameSelectTime", 0L)
                // Example: last shown at T and now T + 86,400,000, so the difference equals
                // ONE_TIME and `<=` returns. The gap must be strictly greater than one day.
                if (currentTime - lastTime <= ONE_TIME) {  //非强制修改昵称弹窗，距离上次弹窗未到1天剔除掉
                    return
                }
            }
            // This check comes after the throttle, so a null activity returns without updating the
            // stored timestamp.
            if (activity == null) {
                return
            }
            // The timestamp is stored before anything is built, so the next one-day window counts
            // from this show.
            ForumSp.getInstance().putLong("forumNameSelectTime", System.currentTimeMillis())
            val vDialogBuilder = SpaceVDialogBuilder(activity, -2)
            val view = LayoutInflater.from(activity).inflate(R.layout.space_forum_dialog_person_select_name, null, false)
            nickNameController.apply {
                forumNickName = view.findViewById(R.id.forum_nick_name)  //论坛昵称
                accountNickName = view.findViewById(R.id.account_nick_name) //帐号昵称
                forumSelect = view.findViewById(R.id.forum_select)  //论坛选中图标
                hint = view.findViewById(R.id.hint1)
                accountSelect = view.findViewById(R.id.account_select)  //帐号选中图标
                // The hint wording depends on whether DeviceUtils treats the phone as a brand
                // device.
                if (DeviceUtils.isBrandDevice()) {
                    hint?.text = ResourceUtils.getString2(R.string.space_forum_nick_name_select_hint)
                } else {
                    hint?.text = ResourceUtils.getString2(R.string.space_forum_nick_name_select_third_hint)
                }
            }.apply {
                // `!!` throws if the inflated layout lacks this id. The forum icon is pre-selected
                // here, while the account icon keeps whatever the layout sets.
                val forumLayout = view.findViewById<View>(R.id.forum_nick_name_layout)!!
                forumSelect?.setImageResource(if (SystemInfoUtils.isIqoo()) {
                    R.drawable.space_forum_iqoo_activity_vote_select_icon
                } else {
                    R.drawable.space_forum_select_nick_name
                })
                forumLayout.setOnClickListener {
                    selectForumNickName(nickNameController)
                } //点击论坛title监听
                forumNickNameLayout = forumLayout
            }.apply {
                val nickNameLayout = view.findViewById<View>(R.id.account_nick_name_layout)!!
                nickNameLayout.setOnClickListener {
                    selectAccountNickName(nickNameController)
                } //点击帐号title监听
                accountNickNameLayout = nickNameLayout
            }

            vDialogBuilder.Y(view)
            vDialogBuilder.Q(DialogInterface.OnCancelListener { it.dismiss() })
            vDialogBuilder.X(ResourceUtils.getString2(R.string.space_forum_nick_name_select_title))
            vDialogBuilder.T(ResourceUtils.getString2(R.string.space_forum_nick_name_sure_select)) { _, _ ->
                mergeNickName("1", nickNameController, activity, personalPageCallback)
            }
            vDialogBuilder.N(ResourceUtils.getString2(R.string.space_forum_nick_name_cancel_select)) { dialog, which ->
                VivoDataReportUtils.reportImmediateEvent("00363|077", hashMapOf("page_name" to "1", "name" to "1"))
            }
            // Stored on the controller so that dismissDialog can close it after a successful
            // merge.
            nickNameController.dialog = vDialogBuilder.G_2()
            nickNameController.dialog?.let {
                // Reports an exposure event each time the dialog is shown.
                it.setOnShowListener { dialog ->
                    VivoDataReportUtils.reportImmediateEvent("00364|077", hashMapOf("page_name" to "1"))
                }
            }
            // Written on every show that gets this far, whether forced or not.
            ForumSp.getInstance().putBoolean("showPersonPageGuide", true)
            DialogUtils.showDialogWithColors(nickNameController.dialog, true)
            // Runs after the dialog is shown, in the activity's lifecycleScope, so it is cancelled
            // with the activity. A null result leaves both texts unset.
            activity.lifecycleScope.launch {
                val nickNames = ForumNickNameRepository.queryNickNames() ?: return@launch
                nickNameController.forumNickName?.text = nickNames.bbsNickName
                nickNameController.accountNickName?.text = nickNames.accountNickName
            }
        }

        /**
         * 合并论坛昵称与帐号昵称
         */
        @JvmStatic
        private fun mergeNickName(pageName: String, nickNameController: ForumNickNameSelectDialogController, activity: PersonalPageWithTabActivity?, personalPageCallback: NickNameSelectListener?) {
            // The report is sent before the merge, so it is logged even if the merge fails.
            VivoDataReportUtils.reportImmediateEvent("00363|077", hashMapOf("page_name" to pageName, "name" to nickNameController.selectResult.toString()))
            // With a null activity no merge runs and the dialog stays open.
            activity?.lifecycleScope?.launch {
                // A false result leaves the dialog open and skips the callback, so the user can
                // confirm again.
                if (ForumNickNameRepository.mergeNickName(nickNameController.selectResult)) {
                    nickNameController.dismissDialog()
                    personalPageCallback?.onNickNameSelected()
                }
            }
        }
    }

    /**
     * 隐藏昵称弹窗
     */
    fun dismissDialog() {
        // Nulling the field makes a second call do nothing.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Gson maps the two JSON keys named here. Both fields are nullable, so readers must handle
     * null even though the defaults are empty strings.
     */
    data class NickNameDto(
        @SerializedName("bbsNickName")
        val bbsNickName: String? = "",
        @SerializedName("accountNickName")
        val accountNickName: String? = ""
    )

    data class NickNameSelectResult(val selectResult: Int, val nickName: String? = null)
}
