/*
 * Renders settings rows that each pair a title with a switch, and handles two switch kinds by item
 * style: out-of-app push (6) and the floating live window (9). onCreateViewHolder stores the
 * parent context in mContext, which the companion helpers and the lazily built dialog read, so a
 * view holder must be created before any bind or toggle. onBindViewHolder sets each switch's state
 * from preferences or from the live service and overlay permission, then routes later toggles to
 * onSwitchChanged. Turning the floating window on without overlay permission opens a dialog whose
 * buttons get this delegate, and requestOverlayPermission opens the system overlay screen with
 * request code 30003. Row spacing, dividers and card styling depend on whether the OS version is
 * below 15.
 */
package com.vivo.space.service.settings.viewholder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.a_2
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.arouter.ISpaceLiveService
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.outpush.OutPush
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceSettingsTextItemBinding
import com.vivo.space.service.settings.SettingsActivity
import app.componentutil.ComponentCommonUtil
import app.stats.VivoDataReportUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.live.model.BannerListResponse

class RightRadioViewHolder : ItemViewDelegate<Any, RightRadioViewHolder.ViewHolder>() {
    /**
     * Reading this before onCreateViewHolder has run throws, and each new view holder overwrites
     * it with that parent's context.
     */
    private lateinit var mContext: Context

    fun getContext(): Context = mContext
    /**
     * Built once on first use and shared by later toggles, so onSwitchChanged sets the title,
     * buttons and listeners again each time it shows the dialog.
     */
    private val dialogBuilder: Lazy<SpaceVDialogBuilder> = lazy { createDialogBuilder(this) }

    companion object {
        @JvmStatic
        fun requestOverlayPermission(holder: RightRadioViewHolder) {
            if (AppInfoUtils.isVivoPhone()) {
                if (Build.VERSION.SDK_INT >= 30) {
                    val intent =
                        Intent("android.settings.MANAGE_APP_OVERLAY_PERMISSION", Uri.parse("package:" + holder.mContext.packageName))
                    (holder.mContext as SettingsActivity).startActivityForResult(intent, 30003)
                } else {
                    try {
                        val intent = Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + holder.mContext.packageName)
                        )
                        (holder.mContext as SettingsActivity).startActivityForResult(intent, 30003)
                    } catch (e: Exception) {
                    }
                }
            } else {
                try {
                    val intent = Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + holder.mContext.packageName)
                    )
                    (holder.mContext as SettingsActivity).startActivityForResult(intent, 30003)
                } catch (e: Exception) {
                }
            }
        }

        fun createDialogBuilder(holder: RightRadioViewHolder): SpaceVDialogBuilder {
            // Uses the captured context, so it must not run before onCreateViewHolder has set it.
            return SpaceVDialogBuilder(holder.mContext, -1)
        }

        fun getContext(holder: RightRadioViewHolder): Context {
            return holder.mContext

        }

        /**
         * Style 6 saves the choice and starts or stops push, style 9 updates the live service or
         * asks for permission, and any other style only reports the event.
         */
        fun onSwitchChanged(
            item: BannerListResponse.BannerItem,
            holder: ViewHolder,
            radioHolder: RightRadioViewHolder,
            checked: Boolean,
        ) {
            when (item.style) {
                6 -> {
                    // onBindViewHolder reads this same key with a default of true, so push shows
                    // as on until the user turns it off.
                    SettingPreferences.getInstance().putBoolean(
                        "com.vivo.space.spkey.KEY_SETTING_OUT_PUSH",
                        checked
                    )
                    if (checked) {
                        OutPush.init()
                    } else {
                        OutPush.disable()
                    }
                }

                9 -> {// 悬浮小窗
                    var isOpen = checked
                    // Turning on without overlay permission does not call setLiveEnabled here; the
                    // dialog's button listeners get this delegate instead. Turning off, or turning
                    // on with permission already granted, updates the service directly.
                    if (isOpen && !ComponentCommonUtil.checkOverlayPermission(holder.itemView.context as SettingsActivity)) {
                        val dialog = radioHolder.dialogBuilder.value
                        dialog.setTitle(R.string.space_service_live_floating_outside_switch)
                        dialog.setPositiveButton(
                            R.string.space_service_live_floating_outside_switch_open,
                            RadioDialogClickListener(radioHolder)
                        )
                        dialog.setNegativeButton(
                            R.string.space_service_live_floating_outside_switch_close,
                            RightRadioClickListener(radioHolder)
                        )
                        dialog.setOnDismissListener(EmptyDismissListener())
                        // This and setCanceledOnTouchOutside(false) block both back and outside
                        // taps, so the dialog closes only through one of its buttons.
                        dialog.setCancelable(false)
                        val u2 = dialog.create()
                        u2.setCanceledOnTouchOutside(false)
                        u2.show()
                    } else {
                        (a_2.a(ISpaceLiveService::class.java) as ISpaceLiveService).setLiveEnabled(isOpen)
                    }
                }
            }
            // Runs after either branch for every style, including when the permission dialog was
            // shown and nothing was applied yet.
            VivoDataReportUtils.reportTraceEventWithPierce(
                "097|001|01|077",
                1,
                hashMapOf("button_in_setup" to item.pointStyle),
                null,
                false
            )
        }
    }

    class ViewHolder(layout: RelativeLayout) : RecyclerView.ViewHolder(layout) {
        /**
         * The !! makes a layout that lacks any of these three ids fail at creation, not at bind
         * time.
         */
        val listContent: SpaceVListContent = layout.findViewById<SpaceVListContent>(R.id.manager_item_layout)!!
        val blankView: View = layout.findViewById<View>(R.id.item_blank)!!
        val divider: SpaceVDivider = layout.findViewById<SpaceVDivider>(R.id.item_divider)!!
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The context parameter is ignored; the parent's context is kept for the helpers and for
        // binding.
        mContext = parent.context
        val view = SpaceServiceSettingsTextItemBinding.inflate(inflater)
        return ViewHolder(view.rootLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        // Any item that is not a BannerItem throws ClassCastException here.
        val data = item as BannerListResponse.BannerItem
        if (!AppInfoUtils.isVivoPhone()) {
            val title: TextView = holder.listContent.titleView
            title.setTextColor(mContext.resources.getColor(LibR.color.color_000000))
        }
        holder.listContent.setTitle(data.title)
        val button = holder.listContent.getSwitch()
        if (button != null) {
            // A no-op lambda goes to f0 before setChecked runs, and the lambda that reaches
            // onSwitchChanged is passed only after the state is set below.
            button.f0 { _, _ -> }
            // For styles other than 6 and 9 the switch keeps whatever checked state the recycled
            // view already had.
            when (data.style) {
                6 -> {
                    button.setChecked(
                        SettingPreferences.getInstance().getBoolean(
                            "com.vivo.space.spkey.KEY_SETTING_OUT_PUSH",
                            true,
                        )
                    )
                }

                9 -> {// 悬浮小窗
                    val service = a_2.a(ISpaceLiveService::class.java) as ISpaceLiveService
                    // Without overlay permission the switch shows off, whatever the live service
                    // reports.
                    if (ComponentCommonUtil.checkOverlayPermission(mContext as Activity)) {
                        // Only a result of false from checkLiveEnabled turns the switch off here.
                        button.setChecked(service.checkLiveEnabled(true) != false)
                    } else {
                        button.setChecked(false)
                    }
                }
            }
        }
        holder.listContent.getSwitch()?.f0 { _, checked ->
            onSwitchChanged(data, holder, this, checked)
        }
        // Below OS 15 rows use a flat look with a divider and a 44dp blank; from 15 on they use
        // card styles, no divider and a 16dp blank.
        if (AppInfoUtils.getOsVersion() < 15.0f) {
            // A divide of 0 hides the blank. Any other value shows it on phones and hides it on
            // tablets.
            if (data.divide == 0) {
                holder.blankView.visibility = View.GONE
            } else {
                if (!SystemInfoUtils.isTabletDevice()) {
                    holder.blankView.visibility = View.VISIBLE
                } else {
                    holder.blankView.visibility = View.GONE
                }
            }


            holder.listContent.setBackgroundResource(R.drawable.space_service_settings_selector_bg)
            holder.divider.visibility = View.VISIBLE
            val lp: ViewGroup.LayoutParams = holder.blankView.layoutParams
            lp.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp44, mContext)
        } else {
            // Items without a group skip both applyStyle and resetItemSelector.
            if (!TextUtils.isEmpty(data.group)) {
                // Card style follows the item's position within its group
                if ("Top" == data.extra) {
                    // For a three-row group marked Top, None and Bottom, the styles are 2, 4 and
                    // 3, and only the Bottom row shows the blank. A one-row group marked All gets
                    // style 1 plus the blank. An unknown extra value leaves the blank's visibility
                    // unchanged.
                    holder.listContent.applyStyle(2)
                    holder.blankView.visibility = View.GONE
                } else if ("None" == data.extra) {
                    holder.listContent.applyStyle(4)
                    holder.blankView.visibility = View.GONE
                } else if ("Bottom" == data.extra) {
                    holder.listContent.applyStyle(3)
                    holder.blankView.visibility = View.VISIBLE
                } else if ("All" == data.extra) {
                    holder.listContent.applyStyle(1)
                    holder.blankView.visibility = View.VISIBLE
                }
                // Runs after applyStyle so that the selector matches the style just applied.
                holder.listContent.resetItemSelector()
            }
            holder.divider.visibility = View.GONE
            val lp: ViewGroup.LayoutParams = holder.blankView.layoutParams
            lp.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, mContext)
        }
    }
}
