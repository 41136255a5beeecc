/*
 * Renders a card holding an inner list of quick-check titles that does not scroll. The factory
 * inflates the card and claims StringListHolder payloads. On every bind, onBind builds a fresh
 * adapter over the holder's strings and gives each row a FenlaLinClickListener carrying its title
 * and this holder. toCheckCode turns a title back into a numeric code by comparing it with
 * localized strings, and the companion exposes the private inner list to Java callers.
 */
package com.vivo.space.fenlalin.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.b_2
import com.vivo.live.baselibrary.netlibrary.AppContext
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.alsavex.R
import com.vivo.space.live.controller.FenlaLinClickListener
import app.anim.SheetController
import kotlin.jvm.internal.Ref
import network.sim.StringListHolder
import app.dimen.ResourceUtils

class QuickCheckViewHolder(val view: View) :
    SmartRecyclerViewBaseViewHolder(view) {
    private val recyclerView: RecyclerView by lazy {
        view.findViewById(R.id.recycler)
    }

    /**
     * Starts empty and is replaced by the bound holder's list on each successful bind.
     */
    private var items = ArrayList<String>()
    /**
     * Assigned only in onBind, so reading it before the first successful bind throws.
     */
    private lateinit var adapter: RecyclerViewQuickAdapter<Any>

    override fun onBind(position: Int, data: Any?) {
        // A wrong payload type, or items for which b_2.d returns true, hides the card and keeps
        // whatever adapter an earlier bind set.
        if (data !is StringListHolder || b_2.d(data.items)) {
            itemView.visibility = View.GONE
            return
        }
        // Shown again here because a recycled holder may have been hidden by an earlier bind.
        itemView.visibility = View.VISIBLE
        items = data.items
        (itemView as? SheetController)?.release()

        // A new adapter is built on each bind, so the rows follow the current list rather than an
        // earlier one.
        adapter = object : RecyclerViewQuickAdapter<Any>(items) {
            override fun convert(vh: RecyclerViewQuickAdapter.VH?, item: Any?, position: Int) {
                // Rows must be strings, since any other item fails this cast.
                val text = item as String
                val tvTitle = vh!!.getView<TextView>(R.id.title)
                // Both refs start holding "0", and each row gets its own pair, so no two rows
                // share them.
                val codeRef = Ref.ObjectRef<String>()
                codeRef.element = "0"
                val typeRef = Ref.ObjectRef<String>()
                typeRef.element = "0"
                tvTitle.text = text
                vh.itemView.setOnClickListener(
                    FenlaLinClickListener(
                        1,
                        text,
                        codeRef,
                        typeRef,
                        this@QuickCheckViewHolder
                    )
                )
            }

            override fun getLayoutId(position: Int): Int {
                return R.layout.space_hardware_qucik_check_item
            }
        }
        val context = AppContext.getApplication()
        // Vertical scrolling is switched off, so the inner list never scrolls on its own inside
        // the card.
        recyclerView.layoutManager = object : LinearLayoutManager(
            context,
            RecyclerView.VERTICAL, false
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.adapter = adapter

    }

    object QuickCheckViewHolderFactory : ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.space_hardware_qucik_check_viewholder,
                    parent,
                    false
                )
            return QuickCheckViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> {
            return StringListHolder::class.java
        }
    }

    // Maps the title of a quick-check entry to its fault check code
    fun toCheckCode(name: String): Int {
        // The strings are resolved on every call and compared in order, so the first equal title
        // wins. For example, the lag title gives 21, and a title matching none of them gives
        // NO_CODE.
        return when (name) {
            ResourceUtils.getString2(R.string.space_hardware_fault_check_lag) -> 21
            ResourceUtils.getString2(R.string.space_hardware_fault_check_auto_close_restart) -> 22
            ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow) -> 10
            ResourceUtils.getString2(R.string.space_hardware_new_auto_cannot_charging) -> 11
            ResourceUtils.getString2(R.string.space_hardware_new_auto_we_chat) -> 50
            ResourceUtils.getString2(R.string.space_hardware_new_auto_tik_tok) -> 51
            ResourceUtils.getString2(R.string.space_hardware_new_auto_quick_worker) -> 52
            ResourceUtils.getString2(R.string.space_hardware_new_auto_game) -> 53
            ResourceUtils.getString2(R.string.space_hardware_new_auto_else_app) -> 54
            ResourceUtils.getString2(R.string.space_hardware_screen_check_crack) -> 30
            ResourceUtils.getString2(R.string.space_hardware_screen_check_blurred_screen) -> 33
            ResourceUtils.getString2(R.string.space_hardware_screen_check_chromatic_aberration) -> 34
            else -> NO_CODE
        }
    }

    companion object {
        /**
         * Zero, returned by toCheckCode for any title that matches no entry.
         */
        const val NO_CODE = 0

        // For the Java helper that reaches the holder's list by reference.
        @JvmStatic
        fun getRecyclerView(holder: QuickCheckViewHolder): RecyclerView = holder.recyclerView
    }
}
