/*
 * Shows one personal recommendation setting row and saves its switch state per category. onBind
 * fills the title and description, registers this holder as the listener on the object returned by
 * detailItemLayout.B(), and sets source to info, product or service by comparing the displayed
 * title with three string resources. e later reads source to report the toggle and store it under
 * that category's preference key. Storing happens at once, or only after a confirmation dialog
 * while the helper still asks for one. If the title matches no resource, source stays empty and e
 * reports and stores nothing.
 */
package com.vivo.space.service.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torviria.widget.components.switches.VMoveBoolButton
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.DialogUtils
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import com.vivo.space.service.R
import com.vivo.space.lib.utils.LogUtils as DebugLogger
import prefs.PersonalRecommendSpHelper
import recommend.RecSwitchChecker
import app.stats.VivoDataReportUtils

class PersonalRecommendViewHolder(val view: View) : SmartRecyclerViewBaseViewHolder(view),
    VMoveBoolButton.i_2 {
    /**
     * Both views are looked up lazily on first use, and the !! makes that first access throw if
     * the inflated layout lacks the id.
     */
    private val detailItemLayout: SpaceVListContent by lazy {
        view.findViewById<SpaceVListContent>(R.id.detail_item_layout)!!
    }
    private val detailText: TextView by lazy {
        view.findViewById<TextView>(R.id.tv_description_long)!!
    }
    /**
     * Stays empty until onBind runs, and each rebind of a recycled holder overwrites it.
     */
    private var source: String = ""

    /**
     * Reporting happens before any confirmation. For example, switching a product row on while a
     * dialog is required reports status "on" with recommend_type "product", even if the user then
     * cancels.
     */
    override fun e(view: VMoveBoolButton, isChecked: Boolean) {
        DebugLogger.d(TAG, "PersonalRecommendViewHolder onCheckedChanged isChecked = $isChecked")
        val reportValue = isChecked
        DebugLogger.d(TAG, "reportValue = $reportValue")
        when (source) {
            SOURCE_SERVICE -> reportSwitch("service", reportValue)
            SOURCE_PRODUCT -> reportSwitch("product", reportValue)
            SOURCE_INFO -> reportSwitch("info", reportValue)
        }
        // While this is true, nothing is written until onConfirm runs.
        if (PersonalRecommendSpHelper.getInstance().shouldShowConfirmDialog()) {
            // The value is saved only once the confirmation dialog is confirmed
            DialogUtils.showConfirmDialog(getContext(), object : DialogUtils.DialogCallback {
                override fun onCancel() {
                    // Cancelling sets the object from B() to unchecked and writes no preference.
                    detailItemLayout.B()?.setChecked(false)
                }

                override fun onConfirm() {
                    // Clearing the flag first means every later toggle takes the else branch and
                    // saves immediately.
                    PersonalRecommendSpHelper.getInstance().setShouldShowConfirmDialog(false)
                    when (source) {
                        // Stores the isChecked captured from the toggle that opened the dialog,
                        // not a value read at confirm time.
                        SOURCE_PRODUCT -> PersonalRecommendSpHelper.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_PRODUCT_KEY", isChecked)
                        SOURCE_SERVICE -> PersonalRecommendSpHelper.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_SERVICE_KEY", isChecked)
                        SOURCE_INFO -> PersonalRecommendSpHelper.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_INFO_KEY", isChecked)
                    }
                }
            })
        } else {
            DebugLogger.d(TAG, "saveValue source = $source ")
            when (source) {
                SOURCE_PRODUCT -> {
                    PersonalRecommendSpHelper.getInstance().putBoolean(
                        "com.vivo.space.spkey.PERSONAL_REC_PRODUCT_KEY",
                        isChecked
                    )
                }
                SOURCE_SERVICE -> {
                    PersonalRecommendSpHelper.getInstance().putBoolean(
                        "com.vivo.space.spkey.PERSONAL_REC_SERVICE_KEY",
                        isChecked
                    )
                }
                SOURCE_INFO -> {
                    PersonalRecommendSpHelper.getInstance().putBoolean(
                        "com.vivo.space.spkey.PERSONAL_REC_INFO_KEY",
                        isChecked
                    )
                }
            }
        }
    }

    /**
     * Turns the boolean into "on" or "off" and sends it, with the category name, as one event.
     */
    private fun reportSwitch(type: String, reportValue: Boolean) {
        val map = HashMap<String, String>()
        map["status"] = if (reportValue) "on" else "off"
        map["recommend_type"] = type
        VivoDataReportUtils.reportEvent(1, "214|002|01|077", map)
    }

    override fun onBind(position: Int, data: Any?) {
        // Any payload other than PersonalRecommendInfo, including null, hides the row instead of
        // binding it.
        if (data !is PersonalRecommendInfo) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        detailItemLayout?.p(data.title)
        detailText.text = data.content
        DebugLogger.d(
            TAG,
            "onBindData title = ${data.title}   content = ${data.content}"
        )
        detailItemLayout.B()?.Q(this)
        // Matching uses the text read back from detailItemLayout.f(), so it works only when that
        // text exactly equals one of the three resource strings.
        val title = detailItemLayout.f().text.toString()
        source = when (title) {
            getContext().resources.getString(R.string.space_service_personal_rec_detail_info_switch_title) -> SOURCE_INFO
            getContext().resources.getString(R.string.space_service_personal_rec_detail_product_switch_title) -> SOURCE_PRODUCT
            getContext().resources.getString(R.string.space_service_personal_rec_detail_service_switch_title) -> SOURCE_SERVICE
            else -> {
                ""
            }
        }
        DebugLogger.d(TAG, "setSource source = $source ")
        DebugLogger.d(TAG, "setBoolButtonStatus source = $source ")
        // Only an explicit false from the checker forces the row to unchecked. When a category is
        // open, the current checked state is left as it is.
        when (source) {
            SOURCE_SERVICE -> {
                if (RecSwitchChecker.getInstance().isServiceRecOpen() == false) {
                    detailItemLayout.B()?.setChecked(false)
                }
            }
            SOURCE_PRODUCT -> {
                if (RecSwitchChecker.getInstance().isProductRecOpen() == false) {
                    detailItemLayout.B()?.setChecked(false)
                }
            }
            SOURCE_INFO -> {
                if (RecSwitchChecker.getInstance().isInfoRecOpen() == false) {
                    detailItemLayout.B()?.setChecked(false)
                }
            }
        }
    }

    /**
     * These values are what source holds and what both when blocks in e compare against.
     */
    private companion object {
        const val TAG = "PersonalRecommendViewHolder"
        const val SOURCE_INFO = "info"
        const val SOURCE_PRODUCT = "product"
        const val SOURCE_SERVICE = "service"
    }

    class ViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        /**
         * attachToRoot is false because the recycler attaches the item view itself.
         */
        override fun createViewHolder(group: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return PersonalRecommendViewHolder(
                LayoutInflater.from(group.context)
                    .inflate(
                        R.layout.space_service_personal_rec_detail_activity_layout,
                        group,
                        false
                    )
            )
        }

        /**
         * Declares PersonalRecommendInfo as the payload type this holder binds.
         */
        override fun getPayloadClass(): Class<*> {
            return PersonalRecommendInfo::class.java
        }

    }

    /**
     * Holds the title that also selects source, and the long description text.
     */
    class PersonalRecommendInfo(val title: String, val content: String)
}
