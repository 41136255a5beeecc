/*
 * Renders a ZoneListDto as a zone card in a multitype list: name, icon, post and interaction
 * counts, and a row of keyword labels. onCreateViewHolder inflates the item layout and ViewHolder
 * looks up its views once; onBindViewHolder refills them each time a holder is reused. Because
 * holders are recycled, bind clears the icon and rebuilds the keyword row rather than adding to
 * what a previous item left. The class is open so other delegates can extend it.
 */
package com.vivo.space.forum.viewholder

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.e_2
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.widget.FloatLayout
import com.vivo.space.forum.R
import com.vivo.space.forum.db.ZoneListDto
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R.color as libColor
import com.vivo.space.lib.R.dimen as libDimen
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.display.FontSizeUtil
import app.dimen.ResourceUtils

/**
 * 公共的板块信息item
 */
open class AbsZoneListItemDelegate : ItemViewDelegate<ZoneListDto, AbsZoneListItemDelegate.ViewHolder>() {

    /**
     * Each lookup uses !!, so a layout missing one of these ids throws when the holder is created,
     * not later during bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: SpaceTextView = itemView.findViewById(R.id.zone_item_name)!!
        val iconView: ImageView = itemView.findViewById(R.id.zone_item_icon)!!
        val descLayout: FloatLayout = itemView.findViewById(R.id.zone_item_desc)!!
        val livesCountView: SpaceTextView = itemView.findViewById(R.id.zone_lives_count)!!
        val postCountView: SpaceTextView = itemView.findViewById(R.id.zone_post_count)!!
        val rootView: View = itemView.findViewById(R.id.root)!!
        val leadIconView: View = itemView.findViewById(R.id.lead_icon)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ZoneListDto) {
        holder.nameView.text = item.name
        item.iconApp?.let {
            ForumExtend.loadStaticImage(it, holder.iconView.context, holder.iconView, false)
        }
        // Clearing the drawable stops a recycled holder from still showing the previous zone's
        // icon when this item has none.
        if (item.iconApp == null) holder.iconView.setImageDrawable(null)
        // Runs before the count texts are set; it covers the two count views, with sp10 converted
        // to pixels as the size argument.
        FontSizeUtil.restrictFontSizeByOriginSize(
            holder.rootView.context, listOf(holder.postCountView, holder.livesCountView), 5,
            ResourceUtils.getDimensionPixelSize(libDimen.sp10, holder.rootView.context).toFloat()
        )
        // The count is formatted by formatLongCount and then placed into the string resource's
        // format.
        holder.postCountView.text = String.format(
            holder.nameView.resources.getString(R.string.space_forum_zone_detail_post_num),
            ForumCommonUtils.formatLongCount(item.threads)
        )
        holder.livesCountView.text = String.format(
            holder.nameView.resources.getString(R.string.space_forum_zone_detail_interaction_num),
            ForumCommonUtils.formatLongCount(item.interactions)
        )

        // Old label views are removed first so recycled holders do not pile up labels; with a null
        // or empty keyword list the layout is only hidden and keeps its old children.
        if (!item.keyWordArray.isNullOrEmpty()) {
            holder.descLayout.removeAllViews()
            item.keyWordArray?.forEachIndexed { keywordIndex, keywordStr ->
                val descView = SpaceTextView(holder.rootView.context)
                // The first keyword is shown as is and later ones go through the label format, so
                // ["a", "b"] gives "a" and format(label, "b").
                descView.text = if (keywordIndex == 0) {
                    keywordStr
                } else {
                    String.format(
                        descView.resources.getString(R.string.space_forum_mine_zone_detail_label_text),
                        keywordStr
                    )
                }
                descView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // One line with an end ellipsis keeps a long keyword from wrapping inside the
                // floating row.
                descView.maxLines = 1
                descView.ellipsize = TextUtils.TruncateAt.END
                // color_80ffffff is used when e_2.c returns true for the view's context, otherwise
                // color_333333.
                descView.setTextColor(
                    ResourceUtils.getColor2(
                        if (e_2.c(descView.context)) libColor.color_80ffffff else libColor.color_333333
                    )
                )
                // getDimensionPixelSize already turned sp10 into pixels, so the unit is PX;
                // passing SP would scale the value a second time.
                descView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(libDimen.sp10, descView.context).toFloat()
                )
                holder.descLayout.addView(descView)
            }
            holder.descLayout.visibility = View.VISIBLE
        } else {
            holder.descLayout.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching to RecyclerView.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.space_forum_zone_fragment_zone_item_info, parent, false))
    }
}
