/*
 * Shows one picked media item full-screen, either as a zoomable still image or in a video player
 * with a cover controller. The player is used for videos and for live photos the host allows
 * selecting. onCreate reads the URI from the arguments. onCreateView then decodes any live photo,
 * chooses image or player mode and seeds per-URI flags in the activity-scoped view model, and the
 * lifecycle methods start, pause and release the player. bucketMap holds each URI's live photo
 * selection and pathMap its sound flag; both are shared by fragments of the same activity and
 * reported to the host through ClickCallBack.
 */
package com.vivo.space.imagepicker.picker.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.media4.MediaUtils
import app.util7.StringUtils2
import com.bumptech.glide.Glide
import com.vivo.external_livephoto.LivePhoto
import com.vivo.external_livephoto.VivoLivePhotoFactory
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.imagepicker.picker.viewmodels.MediaListViewModel
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LivePhotoHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.videoplayer.VideoPlayer
import imagepicker.preview.LivePhotoCoverView
import java.net.URLConnection
import uk.co.senab.photoview.PhotoView

class ImagePreviewFragment : PickerBaseFragment() {

    private var imageUri: Uri? = null
    private var videoPlayer: VideoPlayer? = null
    private var livePhoto: LivePhoto? = null
    /**
     * True only when a live photo was decoded with a non-empty video path and the host returns
     * true from enableSelectLivePhoto. It is set once in onCreateView and read by onResume and the
     * cover callback.
     */
    private var enableSelectLivePhoto:Boolean = false
    /**
     * Lets onResume tell the first resume, which initializes the player, apart from later ones,
     * which restart it.
     */
    private var firstResume:Boolean = true

    /**
     * Renames the JVM getter so the delegated property does not clash with the private
     * getViewModel() method, which has the same JVM signature.
     */
    @get:JvmName("lazyViewModel")
    private val viewModel by activityViewModels<MediaListViewModel>()

    /**
     * Implemented by the host activity. Every call site uses a safe cast, so if the activity does
     * not implement it the calls are skipped and selection stays disabled.
     */
    interface ClickCallBack{
        fun hideBottomBar()

        val viewWidth:Int;

        val viewHeight:Int;

        fun onLivePhotoSelectChanged(path:Uri, select:Boolean);

        fun onMuteChanged(path:Uri, mute:Boolean);

        fun enableSelectLivePhoto():Boolean;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when the argument is missing, and every later step then skips its URI
            // work.
            imageUri = it.getParcelable("imageUri")
            MediaUtils.log("ImagePreviewFragment onCreate  param1:"+imageUri,"ImagePreviewFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_image_preview, container, false)
        val imageView = root.findViewById<PhotoView>(R.id.imageView)
        val context = root.context ?: return root
        MediaUtils.log("onViewCreated param1:"+imageUri,"ImagePreviewFragment")
        imageView.setOnViewTapListener(ImagePreviewPhotoListener(this))
        imageUri?.let {
            val path = MediaUtils.getRealPath(context, it)
            MediaUtils.log("onViewCreated path:"+path,"ImagePreviewFragment")
            LibExtendHelper.invokeIfContextAlive(
                root.context, GifOrBitmapLoader(path, root, imageView));
        }

        // Guessed from the real path's file name with '#' removed. An unknown extension or a
        // missing URI gives an empty string, which is not a video type.
        val mineTyp = URLConnection.guessContentTypeFromName(
            imageUri?.let {
                MediaUtils.getRealPath(root.context, it)
            }?.replace("#", "") ?: ""
        ) ?: ""
        LibExtendHelper.invokeIfContextAlive(root.context) {
            decodeLivePhoto(root);
        };
        val uri = imageUri;
        val videoPath = livePhoto?.videoPath;
        MediaUtils.log("onViewCreated mineType = $mineTyp imageUri ${uri} ${videoPath} (activity as? ClickCallBack)?.enableSelectLivePhoto() ${(activity as? ClickCallBack)?.enableSelectLivePhoto()}","ImagePreviewFragment")
        enableSelectLivePhoto = if (!TextUtils.isEmpty(livePhoto?.videoPath)){
            (activity as? ClickCallBack)?.enableSelectLivePhoto()?:false;
        }else {
            false
        }
        // Without selection both flags are forced false. With selection, an existing entry is
        // kept, so an earlier choice survives view recreation. A new URI starts with bucketMap
        // true and pathMap false.
        imageUri?.let{
            if (!enableSelectLivePhoto) {
                getViewModel().bucketMap.put(it, false)
                getViewModel().pathMap.put(it, false)
            } else if(!getViewModel().bucketMap.containsKey(it)) {
                getViewModel().bucketMap.put(it, true);
                getViewModel().pathMap.put(it, false);
            }
        }
        // Video files play the URI itself and loop. Selectable live photos play the decoded video
        // path without looping.
        if (MediaTypeUtils.isVideoMimeType(mineTyp) || enableSelectLivePhoto) {
            videoPlayer = root.findViewById(R.id.player)
            videoPlayer?.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            videoPlayer?.setUrl(
                if (MediaTypeUtils.isVideoMimeType(mineTyp)) {
                    imageUri?.toString()
                } else {
                    livePhoto?.videoPath?:""
                }
            )
            videoPlayer?.setTransparentBackground()
            if (MediaTypeUtils.isVideoMimeType(mineTyp)) {
                videoPlayer?.enableLooping();
            }
            // The cover controller reads and toggles state through this callback. Missing entries
            // read as selected and with pathMap false, matching the seeding above.
            videoPlayer?.setController2(LivePhotoCoverView(activity ?: BaseApplication.getInstance().baseContext, videoPlayer, object : LivePhotoCoverView.LivePhotoCallback {
                override fun onLivePhotoSelectChanged() {
                    imageUri?.let {
                        // Flips the stored selection, for example true becomes false, then reports
                        // the new value to the host.
                        getViewModel().bucketMap.put(it, !(getViewModel().bucketMap.get(it) ?: true))
                        (activity as? ClickCallBack)?.onLivePhotoSelectChanged(it, getViewModel().bucketMap.get(imageUri)?:true)
                    }
                }
                override fun onMuteChanged() {
                    // Restarts playback before flipping pathMap. onResume unmutes when pathMap is
                    // true and mutes otherwise.
                    videoPlayer?.restartWithCache();
                    imageUri?.let {
                        getViewModel().pathMap.put(it, !(getViewModel().pathMap.get(imageUri) ?: false))
                        (activity as? ClickCallBack)?.onMuteChanged(it, getViewModel().pathMap[it]?: false)
                    }
                }
                override val isLivePhotoSelected: Boolean
                    get() = getViewModel().bucketMap.get(imageUri)?:true
                override val isLivePhotoEnabled: Boolean
                    get() = enableSelectLivePhoto
                override val isMuted: Boolean
                    get() = getViewModel().pathMap.get(imageUri)?:false
                override fun openFullScreen() {
                    (activity as? ClickCallBack)?.hideBottomBar()
                    (activity as? ClickCallBack)?.let{callback ->
                        videoPlayer?.controller?.let { controller ->
                            if (controller is LivePhotoCoverView) {
                                // Margins are applied 500 ms after the bottom bar is hidden, using
                                // the host's viewWidth and viewHeight at that moment.
                                controller.postDelayed({applyPlayerSize(callback)}, 500)
                            }
                        }
                    }
                }
                // Loads the still frame as a bitmap from the real path into the controller's image
                // view.
                override fun loadImage(imageView: ImageView) {
                    imageUri?.let {
                        Glide.with(root.context)
                            .asBitmap()
                            .load(MediaUtils.getRealPath(root.context, it))
                            .into(imageView)
                    }
                }

            }))
            // For selectable live photos the controller takes no touches or focus, and the player
            // starts muted. onResume later applies the stored sound flag.
            if(enableSelectLivePhoto) {
                videoPlayer?.controller?.apply {
                    setOnTouchListener(null)
                    isClickable = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                videoPlayer?.mute()
            }
            (activity as? ClickCallBack)?.let{callback ->
                videoPlayer?.controller?.let { controller ->
                    if (controller is LivePhotoCoverView) {
                        // Positions the cover icons for the host's current view size.
                        controller.setIconMargins(callback.viewWidth, callback.viewHeight)
                    }
                }
            }
        } else {
            videoPlayer?.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }
        return root;
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.error("ImagePreviewFragment", "onDestroy ${imageUri}");
        // The player is non-null only when the player branch ran, so image mode releases nothing.
        videoPlayer?.release();
    }

    private fun getViewModel() : MediaListViewModel {
        return viewModel
    }

    override fun onPause() {
        super.onPause()
        // A null isPlaying counts as not playing, so image mode skips the pause.
        if (videoPlayer?.isPlaying?: false){
            videoPlayer?.pause3();
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume a selectable live photo starts only if bucketMap marks it selected,
        // with sound taken from pathMap, while a plain video always initializes. The method then
        // returns, skipping the restart path below.
        if (firstResume) {
            if (enableSelectLivePhoto) {
                if (getViewModel().bucketMap[imageUri] == true) {
                    if (getViewModel().pathMap[imageUri] == true) {
                        videoPlayer?.unmute()
                    } else {
                        videoPlayer?.mute()
                    }
                    videoPlayer?.initMediaPlayer2();
                }
            }else {
                videoPlayer?.initMediaPlayer2();
            }
            firstResume = false;
            return;
        }
        // Later resumes re-apply the icon margins and, for a selected live photo, restart from
        // cache with the stored sound flag.
        if (enableSelectLivePhoto) {
            (activity as? ClickCallBack)?.let { applyPlayerSize(it) }
        }
        if (enableSelectLivePhoto) {
            if (getViewModel().bucketMap[imageUri] == true) {
                if (getViewModel().pathMap[imageUri] == true) {
                    videoPlayer?.unmute()
                } else {
                    videoPlayer?.mute()
                }
                videoPlayer?.restartWithCache()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each change to pickedMedia re-applies the icon margins through onMediaChanged while the
        // view is alive.
        getViewModel().pickedMedia.observe(viewLifecycleOwner, Observer { onMediaChanged(this) })
    }

    /**
     * Hides the bottom bar, then applies the player size 500 ms later on the cover view. Nothing
     * is scheduled unless the controller is a LivePhotoCoverView.
     */
    private fun scheduleResize() {
        (activity as? ClickCallBack)?.hideBottomBar()
        (activity as? ClickCallBack)?.let { call ->
            (videoPlayer?.controller as? LivePhotoCoverView)?.let { coverView ->
                coverView.postDelayed({
                    applyPlayerSize(call);
                }, 500)
            }
        }
    }

    /**
     * Does nothing unless the player exists and its controller is a LivePhotoCoverView.
     */
    private fun applyPlayerSize(callBack: ClickCallBack) {
        videoPlayer?.controller?.let { controller ->
            if (controller is LivePhotoCoverView) {
                controller.setIconMargins(
                    callBack.viewWidth,
                    callBack.viewHeight
                )
            }
        }
    }

    /**
     * Sets livePhoto when the URI points at a live photo. It leaves livePhoto null on an empty
     * path, a failed support check or a failed decode-directory setup.
     */
    private fun decodeLivePhoto(root: View) {
        imageUri?.let {
            if (TextUtils.isEmpty(it.path) || !MediaUtils.isLivePhotoSupported()) {
                return
            }
            val factory = VivoLivePhotoFactory.create(root.context ?:requireActivity())
            // Content URIs are checked and decoded by URI, and other schemes by their file path.
            if(imageUri?.scheme=="content") {
                val lpUri = imageUri;
                if (lpUri != null && MediaUtils.isLivePhoto(root.context ?:requireActivity(), lpUri)
                    && LivePhotoHelper.initDecodePathDir()) {
                    // The output name is the MD5 of the URI path plus _preview.mp4 in the decode
                    // directory, so the same photo always maps to the same file name.
                    livePhoto = factory.decode(lpUri, LivePhotoHelper.getDecodePathDir(),
                        StringUtils2.md5(imageUri?.path?:"") + "_preview.mp4")
                }
            }else {
                val path = imageUri?.path
                if (path != null && MediaUtils.isLivePhotoPath(root.context?:requireActivity(), path)
                    && LivePhotoHelper.initDecodePathDir()) {
                    livePhoto = factory.decode(imageUri?.path?:"", LivePhotoHelper.getDecodePathDir(),
                        StringUtils2.md5(imageUri?.path?:"") + "_preview.mp4")
                }
            }
        }
    }

    companion object {
        // The player and the picked-media observer, for the Java dispatchers.
        @JvmStatic
        fun getVideoPlayer(fragment: ImagePreviewFragment): VideoPlayer? = fragment.videoPlayer

        /**
         * Returns Unit as Any so Java callers get a plain object result.
         */
        @JvmStatic
        fun onMediaChanged(fragment: ImagePreviewFragment): Any {
            (fragment.activity as? ClickCallBack)?.let { fragment.applyPlayerSize(it) }
            return Unit
        }
    }
}
