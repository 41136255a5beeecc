/*
 * Renders one selectable contact row in the contact picker list and reports taps on it. The
 * Creator inflates the row layout, gives each holder it builds the listener passed to the Creator,
 * and declares SelContactBean as its payload class. onBind fills the name, the optional user
 * number, the avatar and a designation badge from a SelContactBean. It also sets a click handler
 * that passes that bean back to the listener.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.DarkModeUtils
import imageloader.ImageLoader
import app.dimen.ResourceUtils

/**
 * @ 联系人弹框列表Item
 */
class ForumPostSelectContactViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * Null until setListener is called; while it is null, taps on the row do nothing.
     */
    private var listener: ItemClickListener? = null
    /**
     * Each view lookup uses !!, so the holder cannot be built from a layout that lacks any of
     * these ids.
     */
    private val avatar: RadiusImageView = itemView.findViewById(R.id.img)!!

    /**
     * 官方认证标识
     */
    private val officialIcon: ImageView = itemView.findViewById(R.id.official_icon_small)!!

    /**
     * 官方认证
     */
    private val officialLabel: TextView = itemView.findViewById(R.id.official_label_text)!!
    private val nameView: TextView = itemView.findViewById(R.id.name)!!

    /**
     * 用户号
     */
    private val vivoNumView: TextView = itemView.findViewById(R.id.vivo_num)!!

    override fun onBind(position: Int, data: Any?) {
        // Every view is either set or hidden on each bind, so a recycled holder keeps nothing from
        // the contact it showed before.
        val bean = data as SelContactBean
        nameView.text = bean.name
        val vivoNum = bean.vivoNum
        // An empty number hides its text view. Otherwise the number is inserted into the prefix
        // format string with String.format.
        if (vivoNum.isNotEmpty()) {
            vivoNumView.visibility = View.VISIBLE
            val vivoNumPrefix = ResourceUtils.getString2(R.string.space_forum_vivo_num_prefix)
            vivoNumView.text = String.format(vivoNumPrefix, vivoNum)
        } else {
            vivoNumView.visibility = View.GONE
        }
        ImageLoader.getInstance().loadImage(getContext(),avatar,bean.img)
        // Case 1 shows the large official icon with the office label background, and case 2 the
        // gold icon with the author label background. Each uses the night-mode background when
        // DarkModeUtils reports night mode. Null or any other value hides both the icon and the
        // label.
        when(bean.designationTypeIcon){
            1->{
                officialIcon.visibility = View.VISIBLE
                officialIcon.setImageResource(R.drawable.space_forum_official_icon_large)
                officialLabel.visibility = View.VISIBLE
                officialLabel.text = bean.designationName
                officialLabel.setTextColor(ResourceUtils.getColor2(LibR.color.color_415fff))
                if (DarkModeUtils.isNightMode(getContext())) {
                    officialLabel.setBackgroundResource(LibR.drawable.space_lib_bg_author_office_night)
                } else {
                    officialLabel.setBackgroundResource(LibR.drawable.space_lib_bg_author_office)
                }
            }
            2->{
                officialIcon.visibility = View.VISIBLE
                officialIcon.setImageResource(R.drawable.space_forum_gold_start)
                officialLabel.visibility = View.VISIBLE
                officialLabel.text = bean.designationName
                officialLabel.setTextColor(ResourceUtils.getColor2(LibR.color.color_ff6a19))
                if (DarkModeUtils.isNightMode(getContext())) {
                    officialLabel.setBackgroundResource(LibR.drawable.space_lib_bg_author_label_night)
                } else {
                    officialLabel.setBackgroundResource(LibR.drawable.space_lib_bg_author_label)
                }
            }
            else -> {
                officialIcon.visibility = View.GONE
                officialLabel.visibility = View.GONE
            }
        }

        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set after binding still receives this bean.
        itemView.setOnClickListener {
            listener?.onItemClick(bean)
        }
    }

    /**
     * Receives the bean of the row the user tapped.
     */
    interface ItemClickListener {
        fun onItemClick(contactBean: SelContactBean)
    }

    /**
     *
     * @param userId 用户id
     * @param img 用户头像
     * @param name 用户名
     * @param userType 用户类型
     * @param designationName 用户认证角色描述
     * @param designationTypeIcon 1:蓝V 2：金V
     * @param vivoNum 用户号
     */
    data class SelContactBean(
        val userId: String,
        val img: String,
        val name: String,
        val userType: Int,
        val designationName: String?,
        val designationTypeIcon: Int?,
        val vivoNum: String
    ) {
        /**
         * No-argument constructor that fills the fields with empty strings and 0. A
         * designationTypeIcon of 0 takes the hidden-badge branch in onBind.
         */
        constructor() : this("", "", "", 0, "", 0, "")
    }

    /**
     * Passing null turns off tap reporting for this holder.
     */
    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    /**
     * The same listener instance, which may be null, is shared by every holder this factory
     * creates.
     */
    class Creator(private val listener: ItemClickListener?) :
        SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_forum_post_select_contact, parent, false)
            val holder = ForumPostSelectContactViewHolder(view)
            holder.setListener(listener)
            return holder
        }

        override fun getPayloadClass(): Class<*> {
            return SelContactBean::class.java
        }
    }
}
