/*
 * Binds settings rows that end in a switch and acts when the switch is flipped. onCreateViewHolder
 * inflates the row and keeps the parent's context in mContext. onBindViewHolder, the lazily built
 * dialog and requestOverlayPermission all read that field, so a view holder must be created before
 * any bind or flip. Binding sets the title and sets the switch from stored state for item types 6
 * and 9, then passes flips to handleSwitch. handleSwitch persists or applies the new state for
 * those two types, may ask for overlay permission through a dialog, and reports an event for every
 * flip.
 */
package com.vivo.space.service.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.arouter.ISpaceLiveService
import com.vivo.space.lib.outpush.OutPush
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceSettingsTextItemBinding
import com.vivo.space.service.settings.SettingsData.MediaCursorAdapterItem
import device.DeviceUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder as DialogBuilder
import permission.PhoneNameUtils
import com.vivo.space.lib.sp.SettingPreferences
import app.stats.VivoDataReportUtils
import com.vivo.space.lib.R as LibR

class RightRadioViewHolder : ItemViewDelegate<Any, RightRadioViewHolder.ViewHolder>() {

    /**
     * Both lookups use !!, so the inflated layout must contain manager_item_layout and divide, or
     * construction throws.
     */
    class ViewHolder(view: RelativeLayout) : RecyclerView.ViewHolder(view) {
        val listContent: SpaceVListContent = view.findViewById<SpaceVListContent>(R.id.manager_item_layout)!!
        val divider: RelativeLayout = view.findViewById<RelativeLayout>(R.id.divide)!!
    }
    private lateinit var mContext: Context
    /**
     * Built once per delegate on first access, using whatever mContext holds at that moment. Later
     * flips reuse the same builder and set its title, buttons and cancel flag again before each
     * create().
     */
    private val floatingPermissionDialog by lazy {
        DialogBuilder(mContext, -1)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        val viewHolder = holder
        val data = item as MediaCursorAdapterItem
        // Only light mode forces black title text; in dark mode the title keeps whatever color the
        // view already had, including one from an earlier bind.
        if (!AppInfoUtils.isDarkMode()) {
            viewHolder.listContent.getTitleView().setTextColor(mContext.resources.getColor(LibR.color.color_000000))
        }
        viewHolder.listContent.setTitle(data.getTitle())
        // The isChecked assignments below happen after Q has been given a no-op lambda and before
        // it is given the lambda that calls handleSwitch.
        viewHolder.listContent.getSwitchView()?.Q { _, _ -> }
        viewHolder.listContent.getSwitchView()?.let {
            // Types other than 6 and 9 leave the switch's checked state as the recycled view last
            // had it.
            when (data.getItemType()) {
                6 -> {
                    // Defaults to true when the key has never been written; handleSwitch writes
                    // the same key for type 6.
                    it.isChecked = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.KEY_SETTING_OUT_PUSH", true)
                }
                9 -> {
                    val service = android.support.v4.media.b.a(ISpaceLiveService::class.java) as ISpaceLiveService
                    // Shows on only when overlays can be drawn and the service reports floating
                    // enabled; it.context is cast to Activity, so the row must be hosted in an
                    // activity.
                    it.isChecked = PhoneNameUtils.canDrawOverlays(it.context as Activity) && service.isFloatingEnabled(true)
                }
            }
        }
        viewHolder.listContent.getSwitchView()?.Q { _, checked -> handleSwitch(data, viewHolder, this, checked) }
        val divide = viewHolder.divider
        // The divider shows only when the item asks for one (non-zero) and the device is not a
        // large screen. For example, getDivider() of 1 is visible on a phone but gone on a large
        // screen.
        if (data.getDivider() == 0) {
            divide.visibility = View.GONE
        } else {
            if(!DeviceUtils.isLargeScreen()) {
                divide.visibility = View.VISIBLE
            } else {
                divide.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The context parameter is ignored; parent.context is stored instead.
        mContext = parent.context
        return ViewHolder(SpaceServiceSettingsTextItemBinding.inflate(inflater).root)
    }

    companion object {

        /**
         * 处理设置项的开关
         *
         * @param data 数据
         * @param holder 子item的holder
         * @param checked 开关状态,true：open  false:close
         */
        fun handleSwitch(
            data: MediaCursorAdapterItem,
            holder: ViewHolder,
            viewHolder: RightRadioViewHolder,
            checked: Boolean,
        ) {
            // For type 9 with checked true and no overlay permission, this only opens the dialog
            // and leaves the service unchanged. In every other type 9 case, setFloatingEnabled
            // receives the new state directly.
            when (data.getItemType()) {
                9 -> {
                    if (checked) {
                        // The cast to SettingsActivity requires the row to live in that activity.
                        if (!PhoneNameUtils.canDrawOverlays(holder.itemView.context as SettingsActivity)) {
                            viewHolder.floatingPermissionDialog.apply {
                                setTitle(R.string.space_service_live_floating_outside_switch
                                )
                                // Positive opens the system permission screen; the switch stays on
                                // and the service is not changed here.
                                setPositiveButton(R.string.space_service_live_floating_outside_switch_open) { _, _ ->
                                    requestOverlayPermission(viewHolder)
                                }
                                // Negative turns the switch back off, so the row no longer shows
                                // on while the service was never enabled.
                                setNegativeButton(R.string.space_service_live_floating_outside_switch_close) { _, _ ->
                                    holder.listContent.getSwitchView()?.isChecked = false
                                }
                                setOnDismissListener {
                                }
                                // With setCancelable(false) and setCanceledOnTouchOutside(false),
                                // neither back press nor outside touch closes the dialog; only its
                                // buttons do.
                                setCancelable(false)
                            }.create().run {
                                setCanceledOnTouchOutside(false)
                                show()
                            }
                        } else {
                            val service = android.support.v4.media.b.a(ISpaceLiveService::class.java) as ISpaceLiveService
                            service.setFloatingEnabled(checked)
                        }
                    } else {
                        val service = android.support.v4.media.b.a(ISpaceLiveService::class.java) as ISpaceLiveService
                        service.setFloatingEnabled(checked)
                    }
                }
                6 -> {
                    // The value is stored before OutPush changes, so the next bind reads the new
                    // value from the same key.
                    SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_OUT_PUSH", checked)

                    if (checked) {
                        OutPush.init()
                    } else {
                        OutPush.disable()
                    }
                }
            }
            // Reached for every flip, including type 9 flips that only opened the dialog, with the
            // item's report name under button_in_setup.
            val params = HashMap<String, String?>()
            params["button_in_setup"] = data.getReportName()
            VivoDataReportUtils.reportEvent("097|001|01|077", 1, params, null, false)
        }

        fun requestOverlayPermission(holder: RightRadioViewHolder) {
            // On API 30 and above, the app-specific overlay action is used. API 23 to 29 use the
            // general overlay action inside a try that swallows failures, and below 23 nothing
            // launches. Both intents target this package and return to SettingsActivity with
            // request code 30003, so mContext must be that activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_OVERLAY_PERMISSION,
                    Uri.parse("package:" + holder.mContext.packageName))
                (holder.mContext as SettingsActivity).startActivityForResult(intent,
                    30003)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + holder.mContext.packageName))
                    (holder.mContext as SettingsActivity).startActivityForResult(intent,
                        30003)
                } catch (e: Exception) {
                }

            }
        }
    }
}
