/*
 * Shows a selected contact as a small avatar cell in a multitype list. onCreateViewHolder inflates
 * the avatar layout and wraps it in a ViewHolder that creates its binding once. onBindViewHolder
 * then loads the contact's image and picks the small badge from designationTypeIcon.
 */
package com.vivo.space.forum.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumPostSelectContactAvatarBinding
import com.vivo.space.forum.utils.AvatarLoaderUtil

class ContactAvatarShowItemDelegate : ItemViewDelegate<SelContactBean, RecyclerView.ViewHolder>() {
    public override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.space_forum_post_select_contact_avatar, parent, false);
        return ViewHolder(root);
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SelContactBean) {
        val holder = holder as ViewHolder;
        val item = item as SelContactBean;
        // Uses the same avatar helper as the full contact row, but passes true, true and 16 here
        // instead of false, false and 28.
        AvatarLoaderUtil.loadAvatar(item.img, holder.itemView.context, holder.binding.avatar, true, true, 16);
        // Badge mapping: 1 shows the official icon, 2 shows the gold star, and null or any other
        // value hides the badge. Each branch sets visibility explicitly, so a recycled holder
        // never keeps the previous contact's badge.
        if (item.designationTypeIcon != null) {
            val designationTypeIcon = item.designationTypeIcon;
            if (designationTypeIcon == null || designationTypeIcon != 1) {
                if (designationTypeIcon == null || designationTypeIcon != 2) {
                    holder.binding.officialIconSmall.visibility = View.GONE;
                } else {
                    holder.binding.officialIconSmall.visibility = View.VISIBLE;
                    holder.binding.officialIconSmall.setImageResource(R.drawable.space_forum_gold_start);
                }
            } else {
                holder.binding.officialIconSmall.visibility = View.VISIBLE;
                holder.binding.officialIconSmall.setImageResource(R.drawable.space_forum_official_icon_large);
            }
        } else {
            holder.binding.officialIconSmall.visibility = View.GONE;
        }
    }

    /**
     * The binding is made once per inflated view and reused on every later bind of this holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        public val binding = SpaceForumPostSelectContactAvatarBinding.bind(view);
    }
}
