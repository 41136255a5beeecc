/*
 * Provides the shared base for search result view holders: it themes the card background,
 * remembers the bound bean and builds keyword-highlighted text. Subclasses must call onBind from
 * super before using item, because item is only set there. Highlighted text is cached on the bean
 * together with the night mode it was built for, and rebuilt when the mode changes.
 */
package com.vivo.space.search.searchresult.viewholder

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.ui.DialogUtils
import com.vivo.live.baselibrary.netlibrary.AppContext
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.search.searchresult.data.SearchResultItemBaseBean
import app.device.SystemInfoUtils

open class SearchResultBaseViewHolder(itemView: View): SmartRecyclerViewBaseViewHolder(itemView) {

    companion object {
        const val baseType = 0
    }

    /**
     * Set only when the bound data is a SearchResultItemBaseBean; for other data it keeps the
     * previously bound bean.
     */
    var item: SearchResultItemBaseBean? = null
        private set

    override fun onBind(position: Int, data: Any) {
        if (LibExtendHelper.isContextNightMode(context)) {
            itemView.setBackgroundResource(R.drawable.space_lib_card_1e1e1e_12_bg)
        } else {
            itemView.setBackgroundResource(R.drawable.space_lib_card_white_12_bg)
        }

        if (data is SearchResultItemBaseBean)
            this.item=data
    }

    internal object HighlightColor {
        /**
         * Computed again on each read from the application context, so it follows the current
         * theme and device model.
         */
        val highlightColor: Int
            get() {
                val context = AppContext.getApplication()
                val isNight = LibExtendHelper.isContextNightMode(context)
                val resId =  if (isNight) {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) R.color.color_F1BB30 else R.color.color_546fff
                } else {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) R.color.color_F0B419 else R.color.color_415fff
                }
                return context.getColor(resId)
            }
    }

    /**
     * Returns an empty builder when originStr is null or no bean is bound.
     */
    fun getHighlightText(originStr: String?): SpannableStringBuilder {
        if (originStr == null) {
            return SpannableStringBuilder("")
        }
        item?.let { data ->
            val isNight = LibExtendHelper.isContextNightMode(BaseApplication.getInstance())
            // The cache is keyed only on night mode, not on originStr: a bean highlighted in day
            // mode returns its cached text on the next day-mode call, even for a different string.
            // After a switch to night mode the text is rebuilt in the night colour and stored.
            if (data.isNightMode == isNight && !TextUtils.isEmpty(
                    data.highLightResult
                )
            ) {
                return data.highLightResult!!
            }
            val builder = DialogUtils.highlightKeywords(
                HighlightColor.highlightColor, originStr, data.highLightWords
            )
            // Stores the result and the mode together so the check above can match on the next
            // bind.
            data.highLightResult = builder
            data.isNightMode = isNight
            return builder
        }

        return SpannableStringBuilder("")
    }

    /**
     * Highlights only the single keyWord, yet it shares highLightResult with getHighlightText, so
     * whichever method fills the cache first for a bean decides what both return.
     */
    fun getHighlightTextForWords(originStr: String?, keyWord: String?): SpannableStringBuilder {
        item?.let { data ->
            val isNight = LibExtendHelper.isContextNightMode(BaseApplication.getInstance())
            if (data.isNightMode == isNight && !TextUtils.isEmpty(
                    data.highLightResult
                )
            ) {
                return data.highLightResult!!
            }
            val builder = DialogUtils.highlightKeywords(
                HighlightColor.highlightColor, originStr, arrayListOf(keyWord)
            )
            data.highLightResult = builder
            data.isNightMode = isNight
            return builder
        }

        return SpannableStringBuilder("")
    }

    /**
     * light and night are colour resource ids, resolved through the holder's context.
     */
    fun setTextColorByTheme(view: TextView, light: Int, night: Int) {
        if (LibExtendHelper.isContextNightMode(context)) {
            view.setTextColor(context.getColor(night))
        } else {
            view.setTextColor(context.getColor(light))
        }
    }

}
