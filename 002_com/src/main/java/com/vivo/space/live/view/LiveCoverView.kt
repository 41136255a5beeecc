/*
 * Constraint layout that inflates a cover layout and loads a network image into its cover image
 * view through NetImageLoader. clearAspectRatio empties the image view's dimension ratio, so the
 * view's size comes from its other constraints instead of a fixed ratio.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.evmerel.account.base.passport.R
import com.vivo.space.databinding.SpaceLiveLiveCoverBinding
import app.image3.NetImageLoader

/**
 * 用于显示直播封面图
 */
class LiveCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The cover layout is inflated and attached when the view is constructed, so loadCover can be
     * called right away.
     */
    private var binding = SpaceLiveLiveCoverBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.space_live_live_cover, this, true)
    )

    fun loadCover(imageUrl: String) {
        NetImageLoader.display(
            context,
            binding.coverImageView,
            imageUrl
        )
    }

    /**
     * 清除宽高比
     */
    fun clearAspectRatio() {
        binding.coverImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // An empty dimensionRatio removes the ratio constraint in ConstraintLayout.
            dimensionRatio = ""
        }
    }

}
