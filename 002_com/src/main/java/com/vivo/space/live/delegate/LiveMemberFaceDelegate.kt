/*
 * Binds one member face per row. The face image loads only while the context is alive, and the
 * level icon and lock marker come from the face's member level. A tap hands the face to the
 * listener. The companion lets Java code make the same listener call without a view click.
 */
package com.vivo.space.live.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveMemberFaceItemBinding
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.live.entity.LiveMemberFace
import com.vivo.space.live.utils.LiveMemberHelper

/**
 * Renders one member face.
 */
class LiveMemberFaceDelegate(
    private val listener: FaceSelectListener,
) : ItemViewDelegate<LiveMemberFace, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.space_live_member_face_item, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        face: LiveMemberFace,
    ) {
        val viewHolder = holder as ViewHolder
        val b = viewHolder.binding
        val context = viewHolder.itemView.context

        LibExtendHelper.invokeIfContextAlive(
            context, LiveMemberFaceLoader(context, face, b)
        )
        b.thirdImageView.setImageDrawable(LiveMemberHelper.getLevelIcon(face.memberLevel))
        // Set to visible or gone on every bind, so a recycled row never keeps an earlier face's
        // lock marker.
        b.secondImageView.visibility =
            if (LiveMemberHelper.isMemberLocked(face.memberLevel)) View.VISIBLE else View.GONE
        // The listener receives the bound face; any selection state is left to it, since this
        // delegate tracks none.
        b.root.setOnClickListener {
            listener.onFaceSelected(face)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceLiveMemberFaceItemBinding.bind(view)
    }

    interface FaceSelectListener {
        fun onFaceSelected(face: LiveMemberFace)
    }

    companion object {
        /** A face row's click as the Java click dispatcher calls it: the listener gets the face. */
        @JvmStatic
        fun dispatchFaceSelect(delegate: LiveMemberFaceDelegate, face: LiveMemberFace) {
            delegate.listener.onFaceSelected(face)
        }
    }
}
