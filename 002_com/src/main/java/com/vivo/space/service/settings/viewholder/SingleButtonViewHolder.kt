/*
 * Binds one settings list item to a single sign-out button and performs the sign-out when it is
 * tapped. onCreateViewHolder stores the context that binding and logout read later, so a holder
 * must be created before any bind. Binding styles the button by device kind and night mode and
 * sizes it by screen type. A tap runs logout, which may first return to the tab page, then signs
 * out either in the background or through the account page, and finally closes personal pages and
 * reports the click.
 */
package com.vivo.space.service.settings.viewholder

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.torviria.core.utils.VRomVersionUtils
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.outpush.PostSdkRegIdsClient
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceSettingsSingleButtonLayoutBinding
import com.vivo.space.service.settings.SettingsActivity
import account2.LoginHelper
import account2.UserInfoManager
import app.lifecycle.ActivityStack
import app.live.model.BannerListResponse
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SingleButtonViewHolder : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder and logout. On vivo phones logout
     * casts it to SettingsActivity, so it must be that activity there.
     */
    private lateinit var mContext: Context
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        this.mContext = context
        return ViewHolder(
            SpaceServiceSettingsSingleButtonLayoutBinding.inflate(inflater).rootLayout
        )
    }

    /**
     * Expects a BannerListResponse.BannerItem, and any other item makes the cast throw. The click
     * listener keeps the item so its pointStyle can be reported.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as ViewHolder
        val buttonItem = item as BannerListResponse.BannerItem
        viewHolder.button.setOnClickListener {
            logout(buttonItem)
        }
        // Vivo phones pick the button color by night mode. Other phones always get black text and
        // the light color, whatever the mode.
        if (AppInfoUtils.isVivoPhone()) {
            if (LibExtendHelper.isContextNightMode(mContext)) {
                viewHolder.button.A(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_1e1e1e)
                )
            } else {
                viewHolder.button.A(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_0a000000)
                )
            }
        } else {
            viewHolder.button.setTextColor(ColorStateList.valueOf(mContext.resources.getColor(com.vivo.space.lib.R.color.common_black)))
            viewHolder.button.A(
                mContext.resources.getColor(
                    com.vivo.space.lib.R.color.color_0a000000
                )
            )
        }
        // Screen type 0 gets a full-width button 46 dp tall with page-margin side padding, or no
        // padding on domestic style 15. Other screen types drop the padding and let the button
        // size itself.
        if ((ScreenSizeUtil.getScreenTypeOrSmall(
                mContext,
                true
            ) == 0)
        ) {
            val accountParams: ViewGroup.LayoutParams? = viewHolder.button.layoutParams
            // as? gives null for params without margins, and then width and height are left as
            // they were.
            val layoutParams = accountParams as? ViewGroup.MarginLayoutParams
            val margin: Int =
                mContext.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.os_page_margin)
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height =
                mContext.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp46)
            layoutParams?.let { viewHolder.button.layoutParams = it }
            if (VRomVersionUtils.isDomesticStyle15(BaseApplication.getInstance())) {
                viewHolder.accountLayout.setPadding(0, 0, 0, 0)
            } else {
                viewHolder.accountLayout.setPadding(margin, 0, margin, 0)
            }
        } else {
            viewHolder.accountLayout.setPadding(0, 0, 0, 0)
            viewHolder.button.adjustMiddleButtonSize()
        }
    }

    class ViewHolder(
        view: RelativeLayout
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * The !! throws if the inflated layout lacks these ids.
         */
        val button: SpaceVButton = view.findViewById<SpaceVButton>(
            R.id.switch_account
        )!!
        val accountLayout: View = view.findViewById<View>(
            R.id.switch_account_layout
        )!!
    }

    // 退出登录：只剩当前页面时先回到主页面
    private fun logout(item: BannerListResponse.BannerItem) {
        val activityStack = ActivityStack.getInstance()
        if (activityStack.size <= 1) {
            val postcard =
                androidx.constraintlayout.core.a_2.a("/app/vivo_space_tab_activity")
            // When the tab activity is on top, the flags reuse it and clear above it in a new
            // task. Otherwise only activities above it are cleared.
            if (ActivityStack.getInstance().isVivoTabOnTop) {
                postcard.withFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
            } else {
                postcard.withFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            postcard.navigation(mContext)
        }
        if (!AppInfoUtils.isVivoPhone()) {
            // Non-vivo phones sign out on an IO coroutine. The stored reg id is sent with
            // bindRegIds(…, false), using an empty string if none was saved. After a 100 ms wait,
            // logOut2(1) and then clearAccountData run, in that order.
            CoroutineScope(Dispatchers.IO).launch {
                PostSdkRegIdsClient().bindRegIds(
                    SettingPreferences.getInstance().getString(
                        "com.vivo.space.spkey.REGID", ""
                    ), false
                )
                delay(100)
                UserInfoManager.getInstance().logOut2(1)
                LoginHelper.getInstance().clearAccountData()
            }
        } else {
            // Vivo phones hand sign-out to the account page instead. mContext must be a
            // SettingsActivity here, or the cast throws.
            LoginHelper.getInstance().startAccountPage(mContext as SettingsActivity)
        }
        // Runs right after the coroutine is launched, so personal pages close without waiting for
        // the background sign-out to finish.
        activityStack.exitPersonalActivity()
        val params = HashMap<String, String>()
        // The report carries the item's pointStyle under the key button_in_setup.
        params["button_in_setup"] = item.pointStyle
        VivoDataReportUtils.reportTraceEventWithPierce(
            "097|001|01|077",
            1, params, null, false
        )

    }


}
