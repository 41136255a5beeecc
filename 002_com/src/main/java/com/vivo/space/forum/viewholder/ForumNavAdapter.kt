/*
 * Binds each NavigationsBean to one icon cell of the navigation grid; the owning
 * ForumDoubleNavViewHolder supplies the context and is handed on to the icon loader and the click
 * listener. Binding picks an icon URL by night mode, then takes one of four paths: with no URL the
 * image is cleared, a non-GIF URL goes to ForumImageLoader, and a GIF goes either to
 * ForumImageLoader or to NavIconLoader, which runs only while the context is alive. Every path
 * ends with a click listener set on the item view.
 */
package com.vivo.space.forum.viewholder

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean.DataBean.NavigationsBean
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.SettingsState
import com.vivo.space.lib.R.drawable as libDrawable
import com.vivo.space.lib.utils.LibExtendHelper
import app.gif.GifUtils
import app.image.ForumImageLoader
import forum.delegate.NavIconLoader
import forum.delegate.NavigationClickListener
import app.dimen.ResourceUtils

class ForumNavAdapter(data: List<NavigationsBean?>?, val holder: ForumDoubleNavViewHolder)
    : RecyclerViewQuickAdapter<NavigationsBean?>(data) {
    override fun onBindItem(holder: VH?, item: NavigationsBean?, position: Int) {
        // The list type allows nulls, but binding a null item throws here.
        val navBean = item!!
        // In night mode darkPicUrl is preferred, with picUrl used when it is empty; day mode
        // always uses picUrl.
        val iconUrl = if (LibExtendHelper.isContextNightMode(this@ForumNavAdapter.holder.context)) {
            if (TextUtils.isEmpty(navBean.darkPicUrl)) {
                navBean.picUrl
            } else {
                navBean.darkPicUrl
            }
        } else {
            navBean.picUrl
        }
        val ivNav = holder!!.getView(R.id.forum_main_nav_iv) as AppCompatImageView
        // The navigation name doubles as the image's accessibility description.
        ivNav.contentDescription = navBean.name
        // With no usable URL the image view is cleared, but the click listener below is still
        // set.
        if (iconUrl.isNullOrEmpty()) {
            // Glide is cleared only while the context is alive, because Glide refuses to start
            // work for a destroyed activity.
            LibExtendHelper.invokeIfContextAlive(this@ForumNavAdapter.holder.context) { Glide.with(this@ForumNavAdapter.holder.context).clear(ivNav) }
            ivNav.setImageDrawable(null)
        } else {
            // 判断是否为gif
            if (GifUtils.isGifUri(iconUrl)) {
                val linkDest = navBean.linkDest
                // A GIF whose link contains this fixed path fragment, while settings are in their
                // default state, is loaded through the white-background option instead of
                // NavIconLoader.
                if (linkDest?.contains("TP2hzhbo7hene0/index.html") == true && SettingsState.getInstance().isDefaultState) {
                    ForumImageLoader.getInstance().displayImage(
                        this@ForumNavAdapter.holder.context, iconUrl, ivNav,
                            ForumGlideOption.OPTION.FORUM_OPTIONS_FORUM_ICON_WHITE_BG)
                } else {
                    val requestOptions = RequestOptions()
                        .placeholder(libDrawable.space_lib_image_common_holder_image_second)
                    // A name containing the live hint text falls back to the live icon on error;
                    // any other name falls back to the same image used as the placeholder.
                    val errorOption = if (!navBean.name.isNullOrEmpty() && navBean.name.contains(ResourceUtils.getString2(R.string.space_forum_live_hint))) {
                        requestOptions.error(ResourceUtils.getDrawable3(R.drawable.space_forum_live_icon))
                    } else {
                        requestOptions.error(libDrawable.space_lib_image_common_holder_image_second)
                    }
                    LibExtendHelper.invokeIfContextAlive(this@ForumNavAdapter.holder.context, NavIconLoader(this@ForumNavAdapter.holder, iconUrl, errorOption,
                        ivNav, navBean))
                }
            } else {
                ForumImageLoader.getInstance().displayImage(
                    this@ForumNavAdapter.holder.context, iconUrl, ivNav,
                        ForumGlideOption.OPTION.FORUM_OPTIONS_FORUM_ICON_WHITE_BG)
            }
        }
        // The position is captured when the item is bound, and the listener is set even when no
        // icon was loaded.
        holder!!.itemView.setOnClickListener(NavigationClickListener(this@ForumNavAdapter.holder, navBean, position))
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.space_forum_tab_navi_rv_item
    }

}
