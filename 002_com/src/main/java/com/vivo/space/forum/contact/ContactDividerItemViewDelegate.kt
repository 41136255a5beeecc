/*
 * Supplies a fixed footer row for the contact list. It inflates one layout and shows nothing
 * item-specific, so a DividerInfo entry only decides which delegate renders that list position.
 */
package com.vivo.space.forum.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R

class ContactDividerItemViewDelegate : ItemViewDelegate<ContactDividerItemViewDelegate.DividerInfo, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.space_forum_post_select_contact_foot, parent, false)
        val holder = ViewHolder(root);
        if (root == null) {
            throw NullPointerException("rootView");
        }
        // The footer layout's root must be a LinearLayout; the cast throws if the layout root is
        // any other view type.
        val layout = root as LinearLayout;
        return holder;
    }

    /**
     * Binding sets nothing, so every DividerInfo renders the same footer whatever its info text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ContactDividerItemViewDelegate.DividerInfo) {
        val holder = holder as ViewHolder;
        val divider = item as DividerInfo;
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * Because info defaults to an empty string, two DividerInfo() values are equal as data class
     * instances.
     */
    data class DividerInfo(val info: String = "") {
        override fun toString(): String = "Divider(info=$info)"
    }
}
