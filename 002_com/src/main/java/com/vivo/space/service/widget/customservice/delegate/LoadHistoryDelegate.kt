/*
 * Draws the list header that offers, loads or reports failure of older history. The holder stores
 * no views: each bind looks up the layout, label and progress bar in itemView and sets them from
 * the item's status, and any item that is not a CtsLoadHistoryItem collapses the row. Because
 * holders are recycled, each branch resets what the others change: height, visibility, progress
 * bar and the label's end drawable.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.c_2
import androidx.recyclerview.widget.RecyclerView

import app.dimen.ResourceUtils
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils
import com.google.android.exoplayer2.k1_2
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsLoadHistoryItem
import com.vivo.space.service.widget.customservice.CtsViewHolder


/**
 * 加载历史
 */
class LoadHistoryDelegate : CtsBaseDelegate() {

    /**
     * with makes itemView refer to this holder's root; a holder of another class throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) = with(holder as ViewHolder) {
        val item = obj as CtsDataItem
        // Views are looked up on every bind instead of being cached in the holder; each assertion
        // throws if the header layout lacks that id.
        val loadHistoryLayout: View = itemView.findViewById<View>(R.id.load_history_layout)!!
        val listFooterLabel: ComCompleteTextView = itemView.findViewById<ComCompleteTextView>(R.id.list_footer_label_view)!!
        LibExtendHelper.setNightMode(0, listFooterLabel)
        val listFooterProgressbar: View = itemView.findViewById<View>(R.id.list_footer_progressbar)!!
        when (item) {
            is CtsLoadHistoryItem -> {
                // Restored here because NO_DATA or a non-history item may have left this recycled
                // row at zero height and hidden.
                loadHistoryLayout.visibility = View.VISIBLE
                loadHistoryLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                when (item.status) {
                    CtsLoadHistoryItem.Status.NORMAL -> {
                        listFooterProgressbar.visibility = View.GONE
                        listFooterLabel.text = ResourceUtils.getString2(R.string.space_service_ctservice_pull_for_histroy)
                        // The pull icon is a font symbol described by a SymbolConfig: a symbol
                        // code from a string resource, light and dark alpha from integer
                        // resources, and the same pull drawable as shade in both themes.
                        val symbolConfig = SymbolConfig()
                        symbolConfig.setSymbolUnicode(ResourceUtils.getString2(LibR.string.space_lib_sym_code_10352a))
                        symbolConfig.setLightAlpha(
                            k1_2.a(
                                c_2.a(symbolConfig, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp12, itemView.context)),
                                LibR.integer.space_lib_sym_weight_500, symbolConfig
                            ).getInteger(LibR.integer.space_lib_symbol_alpha_70))
                        symbolConfig.setDarkAlpha(BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_55))

                        val iconId = R.drawable.space_service_cts_pull_icon
                        symbolConfig.setLightShade(iconId)
                        symbolConfig.setDarkShade(iconId)
                        val symbolDrawable = SymbolUtils.getFontSymbolDrawable(itemView.context, symbolConfig)
                        // The icon goes after the label text, with 4dp between them.
                        listFooterLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, symbolDrawable, null)
                        listFooterLabel.compoundDrawablePadding = BaseApplication.getInstance().resources.getDimensionPixelOffset(LibR.dimen.dp4)
                    }
                    CtsLoadHistoryItem.Status.LOADING -> {
                        listFooterProgressbar.visibility = View.VISIBLE
                        listFooterLabel.text = ResourceUtils.getString2(LibR.string.space_lib_footer_loading)
                        // LOADING and FAILED clear the compound drawables so a recycled label does
                        // not keep the NORMAL icon.
                        listFooterLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    CtsLoadHistoryItem.Status.FAILED -> {
                        listFooterProgressbar.visibility = View.GONE
                        listFooterLabel.text = ResourceUtils.getString2(R.string.space_service_ctservice_pull_for_histroy_failed)
                        listFooterLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    CtsLoadHistoryItem.Status.NO_DATA -> {
                        // Collapsed to zero height as well as hidden; the label and progress bar
                        // are left as they were.
                        loadHistoryLayout.layoutParams.height = 0
                        loadHistoryLayout.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Non-history items collapse the row the same way, so nothing from this layout
                // shows for them.
                loadHistoryLayout.layoutParams.height = 0
                loadHistoryLayout.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.space_service_cts_list_header_view, viewGroup, false)
        )
    }

    /**
     * Holds no fields; bind finds its views through itemView.
     */
    class ViewHolder(view: View) : CtsViewHolder(view)
}
