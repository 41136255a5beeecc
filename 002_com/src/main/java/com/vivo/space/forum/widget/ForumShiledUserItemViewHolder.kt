/*
 * Binds one row of a user list that shows whether each user is shielded, with a button that
 * reports a shield or unshield request through a callback. bind reads a ShiledUserBean and sets
 * the avatar, an optional designation badge, the name, and the signature or a hint when there is
 * none. It also styles the button, whose label, background and text color follow the shield
 * status, the iQOO model check and night mode. The click callback arrives in the bind payloads and
 * is kept in listener across later binds. Both the button click and onShieldClicked forward the
 * status, name and openId to it.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.image.ForumImageLoader
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.DispatchClickListener
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView

class ForumShiledUserItemViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * Every view here is required: if the layout lacks any of these ids, the non-null assertion
     * throws when the holder is built.
     */
    private val avatarView: RadiusImageView = itemView.findViewById(R.id.user_avatar)!!
    private val officialIconView: ImageView = itemView.findViewById(R.id.official_icon_middle)!!
    private val nameView: ComCompleteTextView = itemView.findViewById(R.id.user_name)!!
    private val autographView: FaceTextView = itemView.findViewById(R.id.user_autograph)!!
    private val shieldView: TextView = itemView.findViewById(R.id.user_shiled)!!
    private val dividerView: View = itemView.findViewById(R.id.line)!!
    override fun bind(holderRef: Any?, position: Int, payloadsItems: ArrayList<*>) {
        // Only adapter item listeners that are ForumItemClickCallback are taken. With no such
        // payload, the listener from an earlier bind stays in place.
        val payloads = payloadsItems.filterIsInstance<SmartRecyclerViewBaseAdapter.ItemListener>()
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                if (it is ForumItemClickCallback) {
                    listener = it
                    return@forEach
                }
            }
        }
        // Any other data type throws ClassCastException. Factory.getDataClass is what routes
        // ShiledUserBean items to this holder.
        val shiledUserBean = holderRef as ShiledUserBean
        ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context, avatarView, shiledUserBean.userBean.avatar)
        // A type of 1 shows the official icon and 2 shows the gold star; a null type hides the
        // badge.
        if (shiledUserBean.userBean.designationTypeIcon != null) {
            officialIconView.visibility = View.VISIBLE
            when (shiledUserBean.userBean.designationTypeIcon) {
                1 -> officialIconView.setImageResource(R.drawable.space_forum_official_icon_large)
                2 -> officialIconView.setImageResource(R.drawable.space_forum_gold_start)
                else -> {

                }
            }
        } else {
            officialIconView.visibility = View.GONE
        }
        nameView.text = shiledUserBean.userBean.bbsName
        // A null signature shows the edit-signature hint instead.
        val autograph = if (shiledUserBean.userBean.signature == null) {
            ResourceUtils.getString2(R.string.space_forum_personal_edit_signature_hint)
        } else {
            shiledUserBean.userBean.signature
        }
        autographView.text = autograph
        // Only status 0 counts as unshielded; it shows the shield label in white. Every other
        // value, including 1, shows the unshield label with a text color chosen by the iQOO model
        // check and night mode.
        if (shiledUserBean.shiledStatus == ShiledUserStatus.UNSHIELDED.status) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                shieldView.background =
                    ResourceUtils.getDrawable3(R.drawable.space_forum_iqoo_user_not_shield_bg)
            } else {
                shieldView.background =
                    ResourceUtils.getDrawable3(R.drawable.space_forum_user_not_shield_bg)
            }
            shieldView.text = ResourceUtils.getString2(R.string.space_forum_shield)
            shieldView.setTextColor(ResourceUtils.getColor2(LibR.color.color_ffffff))
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                shieldView.background =
                    ResourceUtils.getDrawable3(R.drawable.space_forum_iqoo_user_shield_bg)
                shieldView.setTextColor(
                    ResourceUtils.getColor2(
                        if (LibExtendHelper.isContextNightMode(context)) LibR.color.color_F1BB30 else LibR.color.color_F0B419
                    )
                )
            } else {
                shieldView.background =
                    ResourceUtils.getDrawable3(R.drawable.space_forum_user_shield_bg)
                shieldView.setTextColor(
                    ResourceUtils.getColor2(
                        if (LibExtendHelper.isContextNightMode(context)) LibR.color.color_546fff else LibR.color.color_415fff
                    )
                )
            }
            shieldView.text = ResourceUtils.getString2(R.string.space_forum_un_shield_user)
        }
        // The divider under the row is hidden only for the bean marked as last.
        dividerView.visibility =
            if (shiledUserBean.isLastBean) View.GONE else View.VISIBLE
        // The status is read from the bean at click time, so a changed shiledStatus is sent even
        // before a rebind. With no listener, the tap does nothing.
        shieldView.setOnClickListener {
            listener?.onItemAction(shiledUserBean.shiledStatus, shiledUserBean.userBean.bbsName, shiledUserBean.userBean.openId)
        }

        itemView.setOnClickListener(DispatchClickListener(shiledUserBean, 3))

    }

    /**
     * Stays null until a bind brings a ForumItemClickCallback payload.
     */
    private var listener: ForumItemClickCallback? = null

    /**
     * Status values compared against ShiledUserBean.shiledStatus.
     */
    enum class ShiledUserStatus(val status: Int) {
        UNSHIELDED(0),
        SHIELDED(1);

        companion object
    }

    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        /**
         * Inflates the row layout without attaching it to the parent; the RecyclerView adds it
         * itself.
         */
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return ForumShiledUserItemViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(
                    R.layout.space_forum_shiled_user_item, parent, false
                )
            )
        }

        override fun getDataClass(): Class<*> {
            return ShiledUserBean::class.java
        }
    }

    /**
     * shiledStatus and isLastBean are mutable and take part in data-class equality, so changing
     * them changes equals and hashCode.
     */
    data class ShiledUserBean(
        val userBean: ForumFollowAndFansUserDtoBean.UserBean,
        var shiledStatus:Int,
        var isLastBean: Boolean = false,
    ) {
        /**
         * Called on the final bean of a list so that its row hides the divider.
         */
        fun markAsLast() {
            isLastBean = true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The shield button (for the Java click dispatcher): as the bound click does. */
        @JvmStatic
        fun onShieldClicked(holder: ForumShiledUserItemViewHolder, shiledUserBean: ShiledUserBean) {
            holder.listener?.onItemAction(shiledUserBean.shiledStatus, shiledUserBean.userBean.bbsName, shiledUserBean.userBean.openId)
        }
    }


}
