/*
 * Open RecyclerView.ViewHolder subclass that adds no members of its own.
 */
package com.vivo.space.service.widget.customservice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CtsViewHolder(view: View) : RecyclerView.ViewHolder(view)
