/*
 * Draws the memory row: a suggestion sentence followed by a go-clear phrase, with MemorySpan
 * attached near the phrase and an image span over the final character. The row carries no data of
 * its own; it only checks that the payload is a MemoryBean before drawing.
 */
package com.vivo.space.fenlalin.result.viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.result.viewholder.data.MemoryBean
import com.vivo.space.fenlalin.utils.BeldaToLauncher
import com.vivo.space.alsavex.R

class MemoryViewHolder(view: View) :
    SmartRecyclerViewBaseViewHolder(view) {

    private val rootView: View = view

    private val tipsView by lazy {
        rootView.findViewById<TextView>(R.id.memory_check_tips)
    }


    override fun onBind(type: Int, obj: Any?) {
        if (obj is MemoryBean) {
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            return
        }

        val resources = getContext().resources
        // The arrow and space sizes come from sp dimensions and are passed to createImageSpan,
        // which may return null.
        val arrowSize = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp5, getContext())
        val spaceSize = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp15, getContext())
        val imgSpan = BeldaToLauncher.createImageSpan(getContext(), R.drawable.space_hardware_detect_right_arrow_blue_new,
            arrowSize, spaceSize)

        val goClearString = ResourceUtils.getString2(R.string.space_hardware_hand_ram_state_goto_speed)
        val handRamString = ResourceUtils.getString2(R.string.space_hardware_hand_ram_state_suggest)
        val handRamHasGoClearString = handRamString + goClearString
        val style = SpannableStringBuilder(handRamHasGoClearString)
        // Example: a 10-character suggestion plus a 4-character phrase gives a length of 14.
        // MemorySpan then covers indices 11 to 13, leaving out the phrase's first character, and
        // the image span covers 13 to 14.
        val startIndex = handRamHasGoClearString.length - goClearString.length + 1
        val endIndex = handRamHasGoClearString.length
        style.setSpan(MemorySpan(this, resources), startIndex, endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        imgSpan?.let {
            style.setSpan(it, handRamHasGoClearString.length - 1,
                handRamHasGoClearString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is set so that clickable spans in the text receive taps.
        tipsView.movementMethod = LinkMovementMethod.getInstance()
        tipsView.text = style
    }

    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun getPayloadClass(): Class<*> {
            return MemoryBean::class.java
        }

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_hardware_fault_result_memory_item_view, parent, false)
            return MemoryViewHolder(view)
        }

    }
}
