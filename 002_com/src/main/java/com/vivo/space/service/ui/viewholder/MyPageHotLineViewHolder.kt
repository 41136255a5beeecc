/*
 * Shows a hotline row in a recycler list. onBind takes a HotLineInfo, hides the row when the item
 * is missing or its phone is empty, styles the icon, card and text for night or day, and writes
 * the number into a formatted label. The number is kept in phoneNumber, and a tap on the whole
 * row, handled by onClick, dials it through PrivacyApiUtils and reports a "hotline" click. The
 * click listener is attached only at the end of a bind that shows the row.
 */
package com.vivo.space.service.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.DarkModeUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.service.R as ServiceR
import fontscale.FontScaleUtils
import listitem.BaseListItem
import privacy.PrivacyApiUtils
import report.ReportHelper
import screen.ScreenUtils

class MyPageHotLineViewHolder(v: View) : SmartRecyclerViewBaseViewHolder(v), View.OnClickListener {
    /**
     * Item type this holder binds. phone starts empty and can only be set inside this class, and
     * an empty phone makes onBind hide the row.
     */
    class HotLineInfo : BaseListItem() {
        var phone: String = ""
            private set
    }

    private val rootView = v
    /**
     * These lazy lookups run findViewById on first use, against the view passed to the
     * constructor.
     */
    private val layoutOf by lazy {
        rootView.findViewById<SpaceConstraintLayout>(ServiceR.id.layout_hot_line)
    }
    private val iconOf by lazy {
        rootView.findViewById<ImageView>(ServiceR.id.hot_line_icon)
    }
    private val phoneText: TextView? = v.findViewById(ServiceR.id.space_service_call_phone_tv)
    private val arrowOf by lazy {
        rootView.findViewById<ImageView>(ServiceR.id.hot_line_right_arrow)
    }
    /**
     * Number from the last bind that showed the row; onClick dials this value.
     */
    private var phoneNumber = ""

    override fun onBind(i: Int, obj: Any?) {
        val historyMessageBean = obj as? HotLineInfo
        // A wrong item type or an empty phone hides the whole row rather than showing an empty
        // label.
        if (historyMessageBean == null || historyMessageBean.phone.isEmpty()) {
            rootView.visibility = View.GONE
            return
        }
        DarkModeUtils.setNightMode(0, iconOf)
        // Night mode picks the night logo, night card and night text colour; otherwise the light
        // icon, card and grey text are used.
        if (DarkModeUtils.isNightMode(context)) {
            iconOf?.setImageResource(ServiceR.drawable.space_service_center_hotline_logo_night)
            layoutOf.setCardBackground(ServiceR.drawable.space_service_my_page_item_card_bg_night)
            phoneText?.setTextColor(context.resources.getColor(R.color.color_80ffffff))
        } else {
            iconOf?.setImageResource(ServiceR.drawable.space_service_telephone_icon_light)
            layoutOf.setCardBackground(ServiceR.drawable.space_service_my_page_item_card_bg)
            phoneText?.setTextColor(context.resources.getColor(R.color.color_666666))
        }

        phoneNumber = historyMessageBean.phone
        // The big-font string is used only when both checks hold. For example, a large font scale
        // with a screen state other than 0 falls back to the normal string.
        if (FontScaleUtils.isLargeFontScale(context) && ScreenUtils.getScreenState(getContext()) == 0) {
            (phoneText as TextView).text = getContext().getString(ServiceR.string.space_service_call_official_phone_big_font, phoneNumber)
        } else {
            (phoneText as TextView).text = getContext().getString(ServiceR.string.space_service_call_official_phone, phoneNumber)
        }
        // The listener is set after phoneNumber is stored, so a tap dials the number just bound.
        rootView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Dials the stored number, then records the click under "hotline" with an empty second
        // argument.
        PrivacyApiUtils.call(rootView.context, phoneNumber)
        ReportHelper.getInstance()
        ReportHelper.reportClick("hotline", "")
    }
}
