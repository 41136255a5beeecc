/*
 * Binds a single-button row and handles its press. onCreateViewHolder stores the supplied context,
 * which onButtonClick later uses for navigation and, cast to SettingsActivity, for switching
 * accounts. onButtonClick reads the session's account count and add-new-user flag. With one
 * account or none, it returns to the tab screen and logs out; with more, it switches accounts.
 * Either way it then clears the session and reports the press.
 */
package com.vivo.space.service.settings

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.notify.RouteBuilder
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceSettingsSingleButtonLayoutBinding
import com.vivo.space.service.settings.SettingsData.MediaCursorAdapterItem
import login.AccountManager
import account2.LoginHelper
import session.SessionManager
import app.stats.VivoDataReportUtils

/**
 * @Description: 单按钮VieHolder
 */
class SingleButtonViewHolder : ItemViewDelegate<Any, SingleButtonViewHolder.ViewHolder>() {

    class ViewHolder(view: RelativeLayout) : RecyclerView.ViewHolder(view) {
        /**
         * The lookup uses !!, so the layout must contain switch_account, or construction throws.
         */
        val switchAccountButton: SpaceVButton = view.findViewById<SpaceVButton>(R.id.switch_account)!!
    }

    /**
     * Set from onCreateViewHolder's context parameter, not parent.context; it must be set before
     * any bind or click.
     */
    private lateinit var mContext: Context
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: Any
    ) {
        val viewHolder = holder
        val data = item as MediaCursorAdapterItem

        // The click handler receives this delegate so it can reach mContext.
        viewHolder.switchAccountButton.setOnClickListener { onButtonClick(this, data) }
        if (!AppInfoUtils.isDarkMode()) {
            // Only in light mode are the common_black and color_0a000000 colors passed to the
            // button, through o and g.
            viewHolder.switchAccountButton.o(mContext.resources.getColor(com.vivo.space.lib.R.color.common_black))
            viewHolder.switchAccountButton.g(mContext.resources.getColor(com.vivo.space.lib.R.color.color_0a000000))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        this.mContext = context
        return ViewHolder(
            SpaceServiceSettingsSingleButtonLayoutBinding.inflate(inflater).root
        )
    }

    companion object {
        fun onButtonClick(
            viewHolder: SingleButtonViewHolder,
            data: MediaCursorAdapterItem
        ) {
            // Read once, so the navigation and the logout/switch branch agree. For example, a
            // count of 1 takes both the navigation and the logout path, while 2 takes only
            // switchAccount.
            val accountsCount = SessionManager.getInstance().getCount()
            if (accountsCount <= 1) {
                val postcard =
                    RouteBuilder.build("/app/vivo_space_tab_activity")

                val addNewUser = SessionManager.getInstance().isAddNewUser()
                // A new user gets SINGLE_TOP, NEW_TASK, CLEAR_TOP and RESET_TASK_IF_NEEDED;
                // otherwise only CLEAR_TOP is applied.
                if (addNewUser) {
                    postcard.withFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    )
                } else {
                    postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // Navigation starts before setState(1) and logout run.
                postcard.navigation(viewHolder.mContext)
            }
            // The choice between logging out with account state 1 and switching accounts depends
            // on the account count.
            if (accountsCount <= 1) {
                AccountManager.getInstance().setState(1)
                LoginHelper.getInstance().logout()
            } else {
                // The cast requires mContext to be SettingsActivity.
                LoginHelper.getInstance().switchAccount(viewHolder.mContext as SettingsActivity)
            }
            // Cleared in both branches, after the count and add-new-user flag were already read.
            SessionManager.getInstance().clear()
            val params = HashMap<String, String>()
            params["button_in_setup"] = data.getReportName()
            // Reported for every press, with the item's report name under button_in_setup.
            VivoDataReportUtils.reportEvent("097|001|01|077", 1, params, null, false)
        }
    }
}
