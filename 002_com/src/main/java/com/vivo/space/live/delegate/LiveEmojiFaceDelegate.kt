/*
 * Shows each emoji face in a multitype list and turns a tap on it into face text for the host.
 * onCreateViewHolder inflates the item layout, and ViewHolder binds it once. onBindViewHolder sets
 * the face bitmap and, only when a bitmap exists, installs a click listener that passes faceCode's
 * text to the listener's onTextSubmitted. clearInput performs the same submit for a given delegate
 * and item outside a row.
 */
package com.vivo.space.live.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.face.text.FaceManager
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.R
import com.vivo.space.component.databinding.SpaceComponentNewFaceEmojiItemBinding
import com.vivo.space.live.view.LiveLandScapeVivoFaceCategoryPage

/**
 * 表情item
 */
open class LiveEmojiFaceDelegate(private val listener: LiveLandScapeVivoFaceCategoryPage.FaceCategoryHost?) :
    ItemViewDelegate<FaceManager.FaceItem, LiveEmojiFaceDelegate.ViewHolder>() {

        companion object {
            /** An emoji row's click as the click dispatcher names it: what the row's own listener does. */
            @JvmStatic
            fun clearInput(delegate: LiveEmojiFaceDelegate, item: FaceManager.FaceItem) {
                // A face without a bitmap submits nothing, matching rows that get no click
                // listener.
                if (item.bitmap != null) {
                    delegate.listener?.onTextSubmitted(faceCode(item))
                }
            }

            /** The face as the input takes it: "[key:code:order]" of the package that holds it. */
            fun faceCode(item: FaceManager.FaceItem): String =
                FaceManager.buildFaceCode(FaceManager.getInstance().packages.firstOrNull { it.items.contains(item) }, item)
        }

        class ViewHolder( view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The binding is created once per holder, so every bind reuses the views it already
             * found.
             */
            private val binding = SpaceComponentNewFaceEmojiItemBinding.bind(view)

            fun getBinding(): SpaceComponentNewFaceEmojiItemBinding {
                return binding
            }

        }

        override fun onBindViewHolder(holder: ViewHolder, item: FaceManager.FaceItem) {
            // The bitmap is assigned before the null check, so a recycled row also gets its
            // previous image replaced when the new bitmap is null.
            holder.getBinding().faceImage.setImageBitmap(item.bitmap)
            if (item.bitmap == null) {
                return
            }
            holder.getBinding().root.setOnClickListener {
                if (listener != null) {
                    listener.onTextSubmitted(faceCode(item))
                }
            }
        }

        /**
         * Marked final so subclasses of this open delegate keep the same layout and holder.
         * attachToRoot is false because RecyclerView attaches the view itself.
         */
        final override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.space_component_new_face_emoji_item, parent, false))
        }
    }
