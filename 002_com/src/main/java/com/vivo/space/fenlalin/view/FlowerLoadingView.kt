/*
 * Plays the flower loading animation: Glide loads a GIF drawable into this ImageView with the
 * shared FenlaLin Glide options as soon as the view is built.
 */
package com.vivo.space.fenlalin.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.vivo.space.fenlalin.utils.FenlaLinGlideOption
import com.vivo.space.alsavex.R

@SuppressLint("AppCompatCustomView")
class FlowerLoadingView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    init {
        // With a null context nothing is loaded and the view stays blank.
        if (context != null) {
            Glide.with(context)
                .asGif()
                .load(R.drawable.space_hardware_fault_check_flower_loading)
                .apply(FenlaLinGlideOption.defaultOption)
                .into(this)
        }
    }
}
