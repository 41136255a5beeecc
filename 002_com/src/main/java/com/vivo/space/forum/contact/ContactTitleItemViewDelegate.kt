/*
 * Renders a section header row: each String entry routed to this delegate is written into the
 * header layout's name view.
 */
package com.vivo.space.forum.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumPostSelectContactHeadDfBinding

class ContactTitleItemViewDelegate() : ItemViewDelegate<String, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.space_forum_post_select_contact_head_df, parent, false);
        val holder = ViewHolder(root);
        return holder;
    }

    /**
     * Binding only sets the text, so a recycled header holds no other state that needs resetting.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
        val holder = holder as ViewHolder;
        val item = item as String;
        holder.binding.name.text = item;
    }

    /**
     * The binding is created once per inflated header view and reused on later binds.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceForumPostSelectContactHeadDfBinding.bind(view);
    }
}
