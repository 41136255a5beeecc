/*
 * Shows a compact panel built from live room info. bindRoomInfo resets the panel: it hides most
 * optional children, loads the anchor avatar and picks a logo from the designation code.
 * showDrainageButtons then reveals the trailing image and the name text. bindRoomInfo hides those
 * two views again, so it must run before showDrainageButtons for them to stay visible.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.vivo.space.R
import com.vivo.space.component.widget.input.SwitchClickListener
import com.vivo.space.databinding.SpaceLiveOfflineDrainageBinding
import com.vivo.space.forum.entity.NewLiveRoomInfo
import app.image3.NetImageLoader

class LiveOfflineDrainageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: SpaceLiveOfflineDrainageBinding

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true the inflater returns this view itself, so bind maps the children
        // that were just added to it.
        val contentView = inflater.inflate(R.layout.space_live_offline_drainage, this, true)
        val viewBinding = SpaceLiveOfflineDrainageBinding.bind(contentView)
        viewBinding.avatarImage.setOnClickListener(
            SwitchClickListener(context, 4)
        )
        binding = viewBinding
    }

    /**
     * Every visibility is set explicitly on each call, so rebinding for another room starts from
     * the same state whatever was shown before.
     */
    fun bindRoomInfo(info: NewLiveRoomInfo) {
        binding.apply {
            contentLayout.isVisible = true
            trailingImage.isVisible = false
            closeImage.isVisible = false
            coverImage.isVisible = false
            titleText.isVisible = false

            logoBadgeImage.isVisible = false
            nameText.isVisible = false

            // The avatar URL goes into badgeImage; when anchorInfoVO is null, the loader is handed
            // a null URL.
            NetImageLoader.display(context, badgeImage, info.anchorInfoVO?.avatar)
            val designationIcon = info.anchorInfoVO?.designationIcon
            // Code 1 shows the creator logo and code 2 the other logo. Any other value hides
            // logoImage, including null when anchor info is missing.
            when (designationIcon) {
                1 -> {
                    logoImage.isVisible = true
                    logoImage.setImageResource(R.drawable.space_forum_creator_logo)
                }

                2 -> {
                    logoImage.isVisible = true
                    logoImage.setImageResource(R.drawable.space_forum_yyc_logo)
                }

                else -> {
                    logoImage.isVisible = false
                }
            }
        }
    }

    fun showDrainageButtons() {
        binding.apply {
            trailingImage.isVisible = true
            nameText.isVisible = true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
