package com.vivo.space.service.widget.customservice.delegate

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.service.jsonparser.customservice.CtsDataItem

/**
 * Base of the chat list delegates that CustomServiceDelegateRouter picks by item view type. Every
 * item they bind is a CtsDataItem; subclasses cast it to their own item type.
 */
abstract class CtsBaseDelegate : ItemViewDelegate<CtsDataItem, RecyclerView.ViewHolder>()
