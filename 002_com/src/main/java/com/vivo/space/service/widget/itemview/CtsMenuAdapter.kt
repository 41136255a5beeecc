/*
 * Shows customer-service menu items in a RecyclerView, where every row uses one of two layouts
 * chosen from the list as a whole. getItemViewType picks the type and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder then passes each item and its position to the holder's
 * bind, which shows the name without its 【digits】 markers and attaches a click listener built from
 * this adapter, the position and the item. The major holder also adds a symbol drawable once, when
 * it is created. menuListener is set from outside and read back through the companion getter.
 */
package com.vivo.space.service.widget.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.c_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.activity.ClickDispatcher
import com.vivo.space.forum.activity.ForumMultiClickListener4
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.R.integer
import com.vivo.space.lib.R.string
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.service.R
import com.vivo.space.service.customservice.aillm.AiLlmMenuClickListener
import com.vivo.space.service.jsonparser.customservice.CtsMenuBean
import app.dimen.ResourceUtils
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils

class CtsMenuAdapter(private val menuItems: List<CtsMenuBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as null; in this code only the companion getter reads it.
     */
    var menuListener: AiLlmMenuClickListener? = null

    companion object {
        /** The view type of the major menu rows. */
        const val MAJOR_VIEW_TYPE = 0

        /** The menu listener, for the rows' Java click dispatchers. */
        @JvmStatic
        fun getMenuListener(adapter: CtsMenuAdapter): MenuListener? = adapter.menuListener
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    /**
     * Ignores position, so every row gets the same type. It returns 1 when there are more than
     * four items or the first item's isOrderOrShop is true, and 0 otherwise. For example, five
     * items give 1, and three items with an unflagged first item give 0. The empty check stops
     * menuItems[0] from throwing on an empty list.
     */
    override fun getItemViewType(position: Int): Int {
        if (!menuItems.isNullOrEmpty() && (menuItems.size > 4 || menuItems[0].isOrderOrShop)) {
            return 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menu = menuItems[position]
        // Both holder types take the same arguments; the else branch leaves any other holder
        // unbound.
        when (holder) {
            is MinorMenuViewHolder -> {
                holder.bind(position, menu)
            }
            is MajorViewHolder -> {
                holder.bind(position, menu)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 inflates the minor layout and any other value inflates the major one, which
        // covers both values getItemViewType returns.
        return if (viewType == 0) {
            MinorMenuViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.space_service_custom_service_minor_menu, parent, false)
            )
        } else {
            MajorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.space_service_custom_service_major_menu, parent, false)
            )
        }
    }

    inner class MinorMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws when the holder is built if the inflated layout lacks this id.
         */
        private val menuTextView: TextView = view.findViewById<TextView>(R.id.tv_cts_minor_menu)!!

        fun bind(position: Int, menu: CtsMenuBean) {
            // Removes every 【digits】 marker from the name, so "Refund【3】" becomes "Refund"; a null
            // name shows as empty text.
            menuTextView.text = menu.menuName?.replace(Regex("【\\d+】"), "") ?: ""
            // The listener is rebuilt on every bind, so a recycled row carries its current
            // position and item.
            menuTextView.setOnClickListener(
                ClickDispatcher(
                    this@CtsMenuAdapter, position, menu
                )
            )
        }
    }

    inner class MajorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val menuTextView: TextView = view.findViewById<TextView>(R.id.tv_cts_major_menu)!!

        fun bind(position: Int, menu: CtsMenuBean) {
            val regex = Regex("【\\d+】")
            menuTextView.text = (menu.menuName?.replace(regex, "") ?: "")
            // Uses ForumMultiClickListener4 instead of ClickDispatcher, with the same adapter,
            // position and item arguments.
            menuTextView.setOnClickListener(
                ForumMultiClickListener4(
                    this@CtsMenuAdapter, position, menu
                )
            )
        }

        /**
         * Runs once per holder, after menuTextView is assigned, because property initialisers and
         * init blocks run in source order. It puts the symbol drawable in the end slot of the
         * text, and bind never changes it.
         */
        init {
            val mContext = view.context
            val rightConfig = SymbolConfig().apply {
                symbolUnicode =
                    ResourceUtils.getString2(string.space_lib_sym_code_103528)
                lightAlpha =
                    k1_2.a(
                        c_2.a(
                            this,
                            ResourceUtils.getDimensionPixelSize(dimen.sp10, mContext)
                        ),
                        integer.space_lib_sym_weight_500,
                        this
                    )
                        .getInteger(integer.space_lib_symbol_alpha_20)
                // Read through the application's resources rather than the view's context.
                darkAlpha =
                    BaseApplication.getInstance().resources.getInteger(integer.space_lib_symbol_alpha_40)
                // Light and dark shades use the same drawable, so both themes show the same icon.
                lightShade = R.drawable.space_service_cts_auth_query_arrow_icon
                darkShade = R.drawable.space_service_cts_auth_query_arrow_icon
            }
            menuTextView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                SymbolUtils.getFontSymbolDrawable(mContext, rightConfig),
                null
            )
        }
    }

    /**
     * A single callback that receives the chosen item, which may be null.
     */
    interface MenuListener {
        fun onMenuClick(item: CtsMenuBean?)
    }
}
