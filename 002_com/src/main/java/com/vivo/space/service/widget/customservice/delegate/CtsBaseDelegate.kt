package com.vivo.space.service.widget.customservice.delegate

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

/**
 * Base of the chat list delegates that CustomServiceDelegateRouter picks by item view type. The
 * router hands every delegate a CtsDataItem, so subclasses cast the item they are given.
 */
abstract class CtsBaseDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>()
