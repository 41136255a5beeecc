/*
 * Shows each face item with its bitmap and name, and on click hands the face's code to the
 * category host, which serves as the keyboard callback. onCreateViewHolder inflates the item
 * layout, and the ViewHolder creates its view binding once. Each bind goes through bindItem, which
 * wires the row click to the static clearInput.
 */
package com.vivo.space.live.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.databinding.SpaceComponentNewVivoGifItemBinding
import com.vivo.space.component.widget.input.KeyBoardCallback
import com.vivo.space.live.view.LiveLandScapeVivoFaceCategoryPage
import app.face.text.FaceManager

/**
 * 表情条目 RecyclerView 适配器。
 * 显示表情图片与标题，图片存在时点击条目通过 [LiveLandScapeVivoFaceCategoryPage.FaceCategoryHost] 回调提交输入。
 */
open class LiveVivoFaceDelegate(
    private val categoryPage: LiveLandScapeVivoFaceCategoryPage.FaceCategoryHost?
) : ItemViewDelegate<FaceManager.FaceItem, LiveVivoFaceDelegate.ViewHolder>() {

    companion object {
        /**
         * 响应表情条目点击，向键盘回调提交该表情的表情码
         */
        @JvmStatic
        fun clearInput(delegate: LiveVivoFaceDelegate, item: FaceManager.FaceItem) {
            // The host is used as a KeyBoardCallback here; with a null host a click does nothing.
            val submitHost: KeyBoardCallback? = delegate.categoryPage
            if (submitHost != null) {
                // Submits the clicked face's code, as the input inserts it.
                submitHost.onTextSubmitted(LiveEmojiFaceDelegate.faceCode(item))
            }
        }
    }

    /**
     * Final, so subclasses keep this layout and holder but may still override onBindViewHolder.
     */
    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(2131493163, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FaceManager.FaceItem) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: ViewHolder, item: FaceManager.FaceItem) {
        val binding = holder.binding
        binding.faceImage.setImageBitmap(item.bitmap)
        binding.faceTitle.text = item.name
        // Only faces that have a bitmap get a click listener. For the others the image is set to
        // null while the title is still shown.
        if (item.bitmap == null) {
            return
        }
        // The lambda captures this delegate and the item bound now.
        binding.root.setOnClickListener { clearInput(this, item) }
    }

    /**
     * Creates the view binding once per holder, so binds only set values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: SpaceComponentNewVivoGifItemBinding = SpaceComponentNewVivoGifItemBinding.bind(view)
    }
}
