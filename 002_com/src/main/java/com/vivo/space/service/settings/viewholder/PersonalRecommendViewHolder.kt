/*
 * Shows one personal-recommendation switch row. onBind fills in the title and long description,
 * works out from the title which of three recommendation kinds the row controls, and shows that
 * kind's stored flag in the switch. onCheckedChanged reports the new state and, unless browse
 * style is on, saves it to PersonalRecommendConfig. With browse style on, it shows a privacy
 * dialog instead and saves no recommendation flag. The shared suppressCheckedChange flag makes
 * onCheckedChanged ignore switch changes made by code. It also relies on onBind having set source
 * first.
 */
package com.vivo.space.service.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torviria.widget.components.switches.VMoveBoolButton
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.AgreementDialogUtil
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import com.vivo.space.service.R
import garlarex.config.PersonalRecommendConfig
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils

class PersonalRecommendViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView),
    VMoveBoolButton.i {
    /**
     * Holds the row's kind: "info", "product", "service", or "" when the title matches none of
     * them. It is set in onBind and read in onCheckedChanged, which neither reports nor saves
     * anything for "".
     */
    private var source = ""
    /**
     * This is true only around switch updates made by code, and onCheckedChanged returns at once
     * while it is set.
     */
    private var suppressCheckedChange = false
    /**
     * The view is looked up on first use and then reused across every later bind of this holder.
     */
    private val detailLayout by lazy { itemView.findViewById<SpaceVListContent>(R.id.detail_item_layout) }
    /**
     * Because of the !!, the first use throws if the inflated layout has no tv_description_long
     * view.
     */
    private val descriptionLong by lazy { itemView.findViewById<TextView>(R.id.tv_description_long)!! }

    override fun onBind(position: Int, data: Any?) {
        // Data that isn't a RecommendItem hides the whole row instead of failing, and a later bind
        // with a RecommendItem makes it visible again.
        if (data is RecommendItem) {
            itemView.visibility = View.VISIBLE
            detailLayout?.setTitle(data.title)
            descriptionLong.text = data.content
            LogUtils.d(
                "PersonalRecommendViewHolder",
                "onBindData title = ${data.title}   content = ${data.content}"
            )
            // The kind is read back from the title just set and compared with three string
            // resources. For example, a title equal to the product switch title gives "product",
            // while a null or unmatched title gives "".
            source =
                when (detailLayout.getTitleView().text.toString()) {
                    context.resources.getString(R.string.space_service_personal_rec_detail_info_switch_title) -> {
                        "info"
                    }
                    context.resources.getString(R.string.space_service_personal_rec_detail_product_switch_title) -> {
                        "product"
                    }
                    context.resources.getString(R.string.space_service_personal_rec_detail_service_switch_title) -> {
                        "service"
                    }
                    else -> {
                        ""
                    }
                }
            LogUtils.d("PersonalRecommendViewHolder", "setSource source = $source ")
            LogUtils.d("PersonalRecommendViewHolder", "setBoolButtonStatus source = $source ")
            // The switch shows the stored flag (the library's switch starts off); the listener
            // comes after, so showing it saves and reports nothing.
            suppressCheckedChange = true
            // When source is "", no branch runs, so the switch keeps whatever state it had before.
            when (source) {
                "info" -> {
                    detailLayout.getSwitch()
                        ?.setChecked(PersonalRecommendConfig.isPersonalRecommendInfoEnabled())
                }
                "product" -> {
                    detailLayout.getSwitch()
                        ?.setChecked(PersonalRecommendConfig.isPersonalRecommendProductEnabled())
                }
                "service" -> {
                    detailLayout.getSwitch()
                        ?.setChecked(PersonalRecommendConfig.isPersonalRecommendServiceEnabled())
                }
            }
            suppressCheckedChange = false
            detailLayout.getSwitch()?.f0(this)
            // Version 15.0 and above uses the content view's style 1 and 14dp side margins, and
            // lower versions keep 16dp margins.
            val isBigVersion15 = AppInfoUtils.getOsVersion() >= 15.0f
            if (isBigVersion15) {
                detailLayout.applyStyle(1)
                detailLayout.resetItemSelector()
            }

            val contentPadding14 =
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14, context)
            val contentPadding16 =
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, context)
            val descpLongLp = descriptionLong.layoutParams
            // Margins change only when the view sits in a LinearLayout, and any other kind of
            // layout params keeps its margins.
            if (descpLongLp is LinearLayout.LayoutParams) {
                descpLongLp.leftMargin = if (isBigVersion15) contentPadding14 else contentPadding16
                descpLongLp.rightMargin =
                    if (isBigVersion15) contentPadding14 else contentPadding16
            }
            val paddingBottom24 =
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24, context)
            // Only the bottom padding changes: 24dp when the item asks for it, otherwise 0, so a
            // recycled holder does not keep an earlier value.
            descriptionLong.setPadding(
                descriptionLong.paddingLeft,
                descriptionLong.paddingTop, descriptionLong.paddingRight,
                if (data.isBottomPadding) paddingBottom24 else 0
            )
        } else {
            itemView.visibility = View.GONE
        }
    }

    /**
     * The report always goes out first, even when browse style then stops the save.
     */
    override fun onCheckedChanged(switch: VMoveBoolButton?, isChecked: Boolean) {
        if (suppressCheckedChange) return
        LogUtils.d("PersonalRecommendViewHolder", "PersonalRecommendViewHolder onCheckedChanged isChecked = $isChecked")
        LogUtils.d("PersonalRecommendViewHolder", "reportValue = $isChecked")
        when (source) {
            "info" -> {
                reportRecommendSwitch("info", isChecked)
            }
            "product" -> {
                reportRecommendSwitch("product", isChecked)
            }
            "service" -> {
                reportRecommendSwitch("service", isChecked)
            }
        }

        // With browse style on, this change is not saved. The dialog's positive answer turns the
        // switch back off with suppression on, so this method doesn't run again. Its negative
        // answer turns browse style off in preferences. Either way, the return skips the save
        // below.
        if (LibPreferences.getInstance().isBrowseStyleEnabled) {
            AgreementDialogUtil.showPrivacyDialogWithCallback(context, object : AgreementDialogUtil.AgreementCallback {
                override fun onPositive() {
                    suppressCheckedChange = true
                    detailLayout.getSwitch()?.setChecked(false)
                    suppressCheckedChange = false
                }
                override fun onNegative() {
                    LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.BROWSE_STYLE_KEY", false)
                }

            })
            return
        } else {
            LogUtils.d("PersonalRecommendViewHolder", "saveValue source = $source ")
            // Stores the new state under the row's kind, and a source of "" stores nothing.
            when (source) {
                "info" -> {
                    PersonalRecommendConfig.getInstance().setPersonalRecommendInfoEnabled(isChecked)
                }
                "product" -> {
                    PersonalRecommendConfig.getInstance()
                        .setPersonalRecommendProductEnabled(isChecked)
                }
                "service" -> {
                    PersonalRecommendConfig.getInstance()
                        .setPersonalRecommendServiceEnabled(isChecked)
                }
            }
        }
    }

    /**
     * isBottomPadding chooses between 24dp and 0 bottom padding for the long description in
     * onBind.
     */
    class RecommendItem(val title: String?, val content: String?, val isBottomPadding: Boolean)
    /**
     * getDataClass tells the recycler that this factory handles RecommendItem. createViewHolder
     * inflates the row against parent without attaching it.
     */
    class RecommendViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun getDataClass(): Class<*> {
            return RecommendItem::class.java
        }

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_service_personal_rec_detail_activity_layout, parent, false)
            return PersonalRecommendViewHolder(view)
        }
    }

    companion object {
        /**
         * Sends one event whose map has status "on" or "off" and the kind as recommend_type. For
         * example, turning the product switch off sends status=off with recommend_type=product.
         */
        private fun reportRecommendSwitch(recommendType: String, on: Boolean) {
            val map: HashMap<String, String> = HashMap()
            map["status"] = if (on) "on" else "off"
            map["recommend_type"] = recommendType
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "214|002|01|077",
                map
            )
        }

        /**
         * The long description view, looked up as descriptionLong is (the search label function's
         * lazy lookup for this holder).
         */
        @JvmStatic
        fun provideLazyValue(holder: PersonalRecommendViewHolder): TextView? =
            holder.itemView.findViewById(R.id.tv_description_long)
    }
}
