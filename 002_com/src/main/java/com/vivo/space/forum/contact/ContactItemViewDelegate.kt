/*
 * Renders one selectable contact row: name, avatar, an optional official or gold designation badge
 * with a label, and a checkbox. Selection state lives in SelectContactDialogFragment, not in the
 * row. Binding reads that state through getSingleSelect and isSelected, and each tap goes through
 * handleItemClick, which either calls selectSingle or toggles the checkbox and reports the new
 * state through updateSelection. Label backgrounds and checkbox colours are chosen from the
 * context's night mode each time a row is bound.
 */
package com.vivo.space.forum.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumPostSelectContactDfBinding
import com.vivo.space.forum.utils.AvatarLoaderUtil
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LibExtendHelper

/**
 * The dialog is held so that binds and clicks can read and change its selection; each delegate
 * instance serves exactly one dialog.
 */
class ContactItemViewDelegate(private val fragment: SelectContactDialogFragment) : ItemViewDelegate<SelContactBean, RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Static, with the delegate passed in, so the click lambda can reach the fragment. In
         * single-select mode a tap goes straight to selectSingle and leaves the checkbox alone,
         * since the checkbox is hidden then.
         */
        @JvmStatic
        fun handleItemClick(delegate: ContactItemViewDelegate,item: SelContactBean, holder: ViewHolder) {
            if (delegate.fragment.getSingleSelect()) {
                delegate.fragment.selectSingle(item)
            } else {
                // at most 20 contacts can be selected
                if (!delegate.fragment.isSelected(item) && delegate.fragment.getSelectedCount() >= 20) {
                    ForumExtend.showToast(
                        null,
                        ResourceUtils.getString2(R.string.space_forum_select_max_contact_cnt)
                    )
                } else {
                    // The checkbox is flipped first, and its new state is the value reported, so
                    // the view and the fragment's selection agree.
                    holder.binding.selectCheckBox.isChecked =
                        !holder.binding.selectCheckBox.isChecked
                    delegate.fragment.updateSelection(item, holder.binding.selectCheckBox.isChecked)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.space_forum_post_select_contact_df, parent, false);
        val holder = ViewHolder(root);
        return holder;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SelContactBean) {
        val holder = holder as ViewHolder;
        val item = item as SelContactBean;
        // Every view state below is set on each bind, because holders are recycled between
        // different contacts.
        holder.binding.name.text = item.name;
        LibExtendHelper.setViewNightMode(0, holder.binding.officialLabelText);
        LibExtendHelper.setViewNightMode(0, holder.binding.selectCheckBox);
        // The row avatar uses false, false and 28, unlike the true, true and 16 used by the avatar
        // strip.
        AvatarLoaderUtil.loadAvatar(item.img, holder.itemView.context, holder.binding.img, false, false, 28);
        // Same badge mapping as the avatar strip. Value 1 gets the official icon with a
        // color_415fff label, 2 gets the gold star with a color_ff6a19 label, and both show
        // designationName. Null or any other value hides both the icon and the label.
        if (item.designationTypeIcon != null) {
            val designationTypeIcon = item.designationTypeIcon;
            if (designationTypeIcon == null || designationTypeIcon != 1) {
                if (designationTypeIcon == null || designationTypeIcon != 2) {
                    holder.binding.officialIconSmall.visibility = View.GONE;
                    holder.binding.officialLabelText.visibility = View.GONE;
                } else {
                    holder.binding.officialIconSmall.visibility = View.VISIBLE;
                    holder.binding.officialIconSmall.setImageResource(R.drawable.space_forum_gold_start);
                    holder.binding.officialLabelText.visibility = View.VISIBLE;
                    holder.binding.officialLabelText.text = item.designationName;
                    holder.binding.officialLabelText.setTextColor(
                        ResourceUtils.getColor2(
                            com.vivo.space.lib.R.color.color_ff6a19,
                        )
                    );
                    // The background is chosen from the row context's night mode at bind time, so
                    // a theme change shows only after the row is bound again.
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                        holder.binding.officialLabelText.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label_night);
                    } else {
                        holder.binding.officialLabelText.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label);
                    }
                }
            } else {
                holder.binding.officialIconSmall.visibility = View.VISIBLE;
                holder.binding.officialIconSmall.setImageResource(R.drawable.space_forum_official_icon_large);
                holder.binding.officialLabelText.visibility = View.VISIBLE;
                holder.binding.officialLabelText.text = item.designationName;
                holder.binding.officialLabelText.setTextColor(
                    ResourceUtils.getColor2(
                        com.vivo.space.lib.R.color.color_415fff,
                    )
                );
                if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                    holder.binding.officialLabelText.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office_night);
                } else {
                    holder.binding.officialLabelText.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office);
                }
            }
        } else {
            holder.binding.officialIconSmall.visibility = View.GONE;
            holder.binding.officialLabelText.visibility = View.GONE;
        }
        // The checkbox check colour follows the same night-mode test: color_546fff at night and
        // color_415fff by day.
        if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
            holder.binding.selectCheckBox.setCheckBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_546fff));
        } else {
            holder.binding.selectCheckBox.setCheckBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff));
        }
        // In single-select mode the checkbox is hidden and its checked state is left as it was. In
        // multi-select mode the state is re-read from the fragment, so a recycled holder shows
        // this contact's selection.
        if (fragment.getSingleSelect()) {
            holder.binding.selectCheckBox.visibility = View.GONE;
        } else {
            holder.binding.selectCheckBox.visibility = View.VISIBLE;
            holder.binding.selectCheckBox.isChecked = fragment.isSelected(item);
        }
        // The listener is replaced on every bind and captures this item and holder, so a tap
        // always acts on the contact currently shown.
        holder.binding.rootLayout.setOnClickListener { handleItemClick(this, item, holder) };
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceForumPostSelectContactDfBinding.bind(view);
    }
}
