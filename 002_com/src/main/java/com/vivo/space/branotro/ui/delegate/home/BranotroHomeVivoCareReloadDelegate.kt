/*
 * Shows a reload row for a placeholder card; its button calls the OnCardRefreshCallback passed to
 * the constructor through the static retry helper.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.branotro.card.PlaceholderCardState
import app.branotro.card.OnCardRefreshCallback
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroReloadItemViewBinding

class BranotroHomeVivoCareReloadDelegate(private val reloadCallback: OnCardRefreshCallback) :
  ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = SpaceBranotroReloadItemViewBinding.bind(view)
  }

  override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.space_branotro_reload_item_view, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
    val vh = holder as ViewHolder
    // The cast requires the item to be a PlaceholderCardState and throws otherwise.
    val state = item as PlaceholderCardState
    // A fresh listener is set on each bind, replacing the one from the holder's previous item;
    // this refers to the delegate, not the holder.
    vh.binding.reloadButton.setOnClickListener { retry(this) }
  }

  companion object {
    /**
     * The reload button asks the shared callback to refresh.
     */
    @JvmStatic
    fun retry(delegate: BranotroHomeVivoCareReloadDelegate) {
      delegate.reloadCallback.onRefresh()
    }
  }
}
