/*
 * Shows an order card as a bottom sheet fragment whose body is a routed web fragment that loads
 * the card's option URL. onCreate inflates the content and sets the title, plus a behavior state
 * for codes other than commoditySpec. onCreateDialog builds the sheet once and caches it, and
 * onStart then adds the web fragment to the child container. The card's option code drives these
 * choices: commoditySpec gets a fixed-height sheet with the title bar hidden, while
 * applyPriceProtect and the remaining codes get different behavior states.
 */
package com.vivo.space.service.widget

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anim.SpaceBottomSheetDialog
import com.torviria.widget.sheet.VBottomSheetBehavior
import com.vivo.space.component.BaseFragment
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.databinding.SpaceServiceConsultOrderDialogBinding
import com.vivo.space.service.jsonparser.customservice.CtsCardEntry
import app.dimen.ResourceUtils
import route.RouterHelper

class ServiceOrderCardCommonDialog(
    privatedActivity: CustomServiceActivity,
    private val orderData: CtsCardEntry,
    private val sheetCallback: VBottomSheetBehavior.StateCallback?
) :
    SpaceVBottomSheetDialogFragment() {
    private val activity: CustomServiceActivity
    private var dialog: SpaceBottomSheetDialog? = null
    /**
     * Set in onStart just before the web fragment is added, so later onStart calls do not add a
     * second copy.
     */
    private var fragmentAdded = false

    init {
        this.activity = privatedActivity
    }

    public override fun getSheetDialog(): SpaceBottomSheetDialog? {
        return super.getSheetDialog()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        LogUtils.d("ServiceConsultOrderCommonDialog", "onCreate")
        // Keeps this fragment instance across configuration changes, which also keeps the cached
        // dialog and the fragmentAdded flag.
        retainInstance = true
        this.enableCanceledOnTouchOutside(true)
        val mFragmentDialogBinding =
            SpaceServiceConsultOrderDialogBinding.inflate(LayoutInflater.from(activity))

        setContentView(mFragmentDialogBinding.root)
        setTitle(orderData.getCardType()?.getDialogTitle())
        if ("commoditySpec" != orderData.getCardType()?.getOptionCode()) {
            // applyPriceProtect gets state 1 and every other code except commoditySpec gets state
            // 2; commoditySpec gets no state call here and relies on the fixed height set in
            // onCreateDialog.
            setBehaviorState(if ("applyPriceProtect" != orderData.getCardType()?.getOptionCode()) 2 else 1)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("ServiceConsultOrderCommonDialog", "onResume isFragAdded = $fragmentAdded")
        if (!fragmentAdded) addWebFragment()
    }


    /**
     * Forwards a configuration change both to the fragment and to the sheet dialog, which is
     * skipped while the sheet dialog is still null.
     */
    fun applyConfiguration(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        super.getSheetDialog()?.updateConfiguration(newConfig)
    }

    override fun onCreateDialog(bundle: Bundle?): SpaceBottomSheetDialog {
        LogUtils.d("ServiceConsultOrderCommonDialog", "onCreateDialog")
        // Returning the cached dialog means the colour and commoditySpec setup below run only on
        // the first call.
        dialog?.let { return it }
        val sheetDialog = super.onCreateDialog(bundle)
        LogUtils.d("ServiceConsultOrderCommonDialog", "onCreateDialog inner")
        // Night-mode handling is switched off so the black title and white sheet colours set next
        // apply in both modes.
        sheetDialog.setNightModeAware(false)
        sheetDialog.getTitleText()?.let { LibExtendHelper.setViewNightMode(0, it) }
        sheetDialog.getTitleText()?.setTextColor(ResourceUtils.getColor2(color.black))
        sheetDialog.setSheetBackgroundColor(ResourceUtils.getColor2(color.color_ffffff))
        dialog = sheetDialog
        // Only "commoditySpec" hides the title container, passes dp400 to the behaviour and registers
        // sheetCallback.
        if ("commoditySpec" == orderData.getCardType()?.getOptionCode()) {
            dialog?.getSheetLayout()?.findViewById<ViewGroup>(com.torviria.widget.sheet.R.id.sheet_dialog_title_container)
                ?.setVisibility(View.GONE)
            dialog?.getBehavior()?.setFixedHeight(
                BaseApplication.getInstance()
                    .getResources().getDimensionPixelSize(dimen.dp400)
            )
            sheetCallback?.let {
                dialog?.getBehavior()?.addCallback(it)
            }
        }
        return sheetDialog
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d("ServiceConsultOrderCommonDialog", "onStart isAdded = " + isAdded)
        // isAdded guards the child transaction, which needs this fragment attached to a host.
        if (isAdded && !fragmentAdded) {
            fragmentAdded = true
            addWebFragment()
        }
    }

    private fun addWebFragment() {
        childFragmentManager.beginTransaction().run {
            // The route result is cast to BaseFragment, so the cast throws if navigation returns
            // anything else; the URL argument is null when the card type is missing.
            val fragment = RouterHelper.build("/app/cts_web_fragment")
                .withString("ctsLoadUrl", orderData.cardType?.optionUrl)
                .withBoolean("isEnableImmerStatusBar", false)
                .navigation() as BaseFragment
            add(R.id.container_frag, fragment)
            // Allowing state loss lets the commit run after state has been saved, at the cost of
            // the add possibly not surviving a state restore.
            this.commitAllowingStateLoss()
        }
    }
}
