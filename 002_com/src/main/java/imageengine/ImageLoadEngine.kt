package imageengine

import android.content.Context
import android.view.View
import imageloader.ImageLoader

/**
 * Runs the loads that fill a view other than an ImageView.
 */
object ImageLoadEngine {

    /**
     * Loads url with the key's options and sets it as view's background.
     */
    @JvmStatic
    fun preloadImage(context: Context?, url: String?, option: Any?, view: View?) {
        ImageLoader.loadViewBackground(context, url, option, view)
    }
}
