/*
 * Shows one RecyclerView row holding a warranty tip, as a multitype ItemViewDelegate.
 * onCreateViewHolder inflates the row, and its ViewHolder binds the views once. onBindViewHolder
 * casts the item to WarrantyTipsInfo, lets updateTips pick the tip text and end icon from the
 * status, and then attaches a click listener. onTipsClick takes the same binding, item and
 * delegate that TipsClickListener is built with. From the text the tip shows right now, it decides
 * whether to expand, tells the VisibilityListener, and draws the tip again, so no state between
 * clicks is kept outside that text.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivoCareTitleBinding
import com.vivo.space.service.centerpage.delegate.TipsClickListener
import branotro.EmptyClickListener
import branotro.VisibilityListener
import branotro.WarrantyTipsInfo
import app.dimen.ResourceUtils

/**
 * callback receives true when the expire group should show and false otherwise; the companion
 * functions reach it through the delegate passed to them.
 */
class BranotroHomeVivoCareTitleDelegate(private val callback: VisibilityListener) :
    ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    companion object {
        // A tip showing an expiry/due notice expands to show all; otherwise it collapses back to the item's status.
        @JvmStatic
        fun onTipsClick(
            binding: SpaceBranotroHomeVivoCareTitleBinding,
            item: WarrantyTipsInfo,
            nextAction: BranotroHomeVivoCareTitleDelegate
        ) {
            // This falls back to the item's stored status, so a click on any text other than the
            // three notice strings reverts to that status. For example, with status JUST_OVER_BUY,
            // binding shows the due text; a click matches it, so SHOW_ALL is drawn with the
            // callback given true; the next click matches nothing, so JUST_OVER_BUY and the due
            // text return with the callback given false.
            var status: String? = item.status

            var showExpireGroup = false
            if (binding.vivoCareTips.text == ResourceUtils.getString2(R.string.space_branotro_home_vivo_care_tips_expire) ||
                binding.vivoCareTips.text == ResourceUtils.getString2(R.string.space_branotro_home_vivo_care_tips_due) ||
                binding.vivoCareTips.text == ResourceUtils.getString2(R.string.space_branotro_home_vivo_care_tips_due_and_expire)
            ) {
                status = "SHOW_ALL"
                showExpireGroup = true
            }
            Logger.log("setTipsText setOnClickListener status = $status  show = $showExpireGroup", "BranotroHomeVivoCareTitleDelegate", "d")
            // The listener is notified before the tip is redrawn.
            nextAction.callback.onVisibilityChanged(showExpireGroup)
            updateTips(binding, item, status)
        }

        private fun updateTips(
            binding: SpaceBranotroHomeVivoCareTitleBinding,
            item: WarrantyTipsInfo,
            realStatus: String?
        ) {
            Logger.log("setTipsText  status = $realStatus ", "BranotroHomeVivoCareTitleDelegate", "d")
            // The tip is made visible first so that a recycled row hidden by an earlier NO_HIDE
            // item shows again; only the NO_HIDE branch hides it.
            binding.vivoCareTips.setVisibility(View.VISIBLE)
            val isBranoTroRegistered = item.isRegistered
            if (isBranoTroRegistered) {
                Logger.log("isBranoTroRegistered  status = $realStatus ", "BranotroHomeVivoCareTitleDelegate", "d")
                // Any other status, null included, changes neither text nor icon, leaving what the
                // view last displayed.
                when (realStatus) {
                    "SHOW_ALL" -> {
                        // SHOW_ALL uses the show drawable, while the three notice states below use
                        // the hide drawable.
                        binding.vivoCareTips.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.space_branotro_home_vivo_care_tips_show, 0)
                        binding.vivoCareTips.setText(
                            ResourceUtils.getString2(R.string.space_branotro_home_vivo_care_tips_show)
                        )
                    }
                    "JUST_OVER_SERVICE" -> {
                        binding.vivoCareTips.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.space_branotro_home_vivo_care_tips_hide, 0)
                        binding.vivoCareTips.setText(ResourceUtils.getString2(R.string.space_branotro_home_vivo_care_tips_expire))
                    }
                    "JUST_OVER_BUY" -> {
                        binding.vivoCareTips.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.space_branotro_home_vivo_care_tips_hide, 0)
                        binding.vivoCareTips.setText(ResourceUtils.getString2(R.string.space_branotro_home_vivo_care_tips_due))
                    }
                    "OVER_BUY_AND_SERVICE" -> {
                        binding.vivoCareTips.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.space_branotro_home_vivo_care_tips_hide, 0)
                        binding.vivoCareTips.setText(
                            ResourceUtils.getString2(R.string.space_branotro_home_vivo_care_tips_due_and_expire)
                        )
                    }
                    "NO_HIDE" -> {
                        binding.vivoCareTips.setVisibility(View.GONE)
                    }
                }
            } else {
                // For unregistered items the status is ignored: the end icon is cleared and the
                // activate text is shown.
                Logger.log("!isBranoTroRegistered  status = ${item.status} ", "BranotroHomeVivoCareTitleDelegate", "d")
                binding.vivoCareTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.vivoCareTips.setText(
                    ResourceUtils.getString2(R.string.space_branotro_home_vivo_care_tips_activate)
                )
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if the adapter routes any other holder or item type
        // here.
        val viewHolder = holder as ViewHolder
        val any = item as WarrantyTipsInfo
        val context: Context = viewHolder.itemView.context
        val binding = viewHolder.getBinding()
        updateTips(binding, any, any.status)
        Logger.log("onBindViewHolder", "BranotroHomeVivoCareTitleDelegate", "d")
        val isBranoTroRegistered = any.isRegistered
        val tipView: View = binding.vivoCareTips
        // This condition mirrors updateTips, which hides the tip for NO_HIDE and shows the
        // activate text when unregistered. A listener is set on every bind, so a recycled view
        // never keeps an earlier item's TipsClickListener.
        if (isBranoTroRegistered &&
            any.status != "NO_HIDE"
        ) {
            tipView.setOnClickListener(
                TipsClickListener(
                    binding,
                    1,
                    any,
                    this
                )
            )
        } else {
            Logger.log("setTipsText setOnClickListener null", "BranotroHomeVivoCareTitleDelegate", "d")
            tipView.setOnClickListener(EmptyClickListener())
        }
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.space_branotro_home_vivo_care_title,
            parent,
            false
        )
        return ViewHolder(view)
    }


    /**
     * view!! throws NullPointerException on a null view, and the binding is built once per holder
     * and then reused on every bind.
     */
    class ViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        private val binding = SpaceBranotroHomeVivoCareTitleBinding.bind(view!!)

        fun getBinding() = binding
    }
}
