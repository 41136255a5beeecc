/*
 * Shows images from a long-text post as cover candidates in a three-column grid. The candidates
 * come from the TextMediaBean in the "textImgList" extra, along with the post's tid and draft id.
 * openCropActivity sends a given Uri to ForumPostCropActivity together with tid and draftId. A
 * value arriving on the "long_text_cover_choose" LiveDataBus channel is passed to an
 * ActivityResultDispatcher for as long as this activity's lifecycle allows.
 */
package com.vivo.space.forum.share.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import kotlin.jvm.internal.Ref
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostCropActivity
import com.vivo.space.forum.activity.fragment.ActivityResultDispatcher
import com.vivo.space.forum.databinding.SpaceForumActivitySelectLongTextCoverBinding
import com.vivo.space.forum.share.fragment.ShareTextFragment
import com.vivo.space.forum.utils.ForumImageHelper
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LiveDataBus
import android.text.TextUtils
import java.io.File

@Route(path = "/forum/selectLongtextCover")
class ForumSelectLongTextCoverActivity : ForumBaseActivity() {

    private lateinit var viewBinding: SpaceForumActivitySelectLongTextCoverBinding

    /**
     * Built over coverList in onCreate. The list is filled after the adapter is set, and then the
     * adapter is notified.
     */
    private var coverAdapter: RecyclerViewQuickAdapter<Any?>? = null
    private val coverList = arrayListOf<ShareTextFragment.ImageCoverBean>()
    /**
     * Both stay empty when the intent lacks edit_tid or draft_id. They are forwarded unchanged to
     * the crop screen.
     */
    private var tid = ""
    private var draftId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumActivitySelectLongTextCoverBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        replaceSystemWindowInsets(findViewById<ViewGroup>(R.id.root_layout), false)
        viewBinding.selectCoverTitleBar.B0 { finish() }
        viewBinding.selectCoverPhotoLayout.setOnClickListener(PickImageClickListener(this))

        viewBinding.selectCoverRv.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        coverAdapter = object : RecyclerViewQuickAdapter<Any?>(coverList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.space_forum_select_long_text_cover_item
            }

            // A non-empty path wins, then src, then an empty string. A Uri is built only when path
            // names a file that exists. For example, an empty path with a remote src loads src and
            // hands the callback a null Uri.
            override fun bindData(vh: VH, obj: Any?, position: Int) {
                val bean = obj as ShareTextFragment.ImageCoverBean?
                val coverImage: ImageView = vh.getView(R.id.select_cover_image) as ImageView
                var uri: Uri? = null
                // prefer the local file, then the remote source
                val src = if (TextUtils.isEmpty(bean?.path)) {
                    if (TextUtils.isEmpty(bean?.src)) {
                        ""
                    } else {
                        bean?.src
                    }
                } else {
                    val file = bean?.path?.run { File(this) }
                    if (file?.exists() == true) {
                        uri= Uri.fromFile(file)
                    }
                    bean?.path
                }
                // Loads the image at 200 by 200 as WEBP. The callback gets the Uri in a
                // Ref.ObjectRef, together with the image view, the holder and this activity.
                ForumImageHelper.loadImage(
                    vh.itemView.context, src, 200, 200,
                    1, Bitmap.CompressFormat.WEBP,
                    CoverImageLoadCallback(
                        Ref.ObjectRef<Uri?>().also { it.element = uri },
                        coverImage,
                        vh,
                        this@ForumSelectLongTextCoverActivity
                    )
                )
            }
        }
        viewBinding.selectCoverRv.adapter = coverAdapter

        val safeIntent = SafeIntent(getIntent())
        // When textImgList is absent, coverList stays empty and the grid shows nothing.
        val intent = safeIntent.getParcelableExtra<ShareTextFragment.TextMediaBean?>("textImgList")
        intent?.apply {
            coverList.addAll(imageList)
        }
        tid = safeIntent.getStringExtra("edit_tid") ?: ""
        draftId = safeIntent.getStringExtra("draft_id") ?: ""
        coverAdapter?.notifyDataSetChanged()
        // The observer is bound to this activity's lifecycle. The cover the crop screen uploaded
        // (posted on the channel) is handed back as this screen's result, and the screen closes.
        val coverChosen = ActivityResultDispatcher(this, 2)
        LiveDataBus.getInstance()
            .getChannel("long_text_cover_choose")
            .observe(this, Observer<Any?> { obj ->
                coverChosen.invoke(obj)
            })
    }

    companion object {

        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun openCropActivity(activity: ForumSelectLongTextCoverActivity, obj: Uri?) {
            // A null Uri returns at once, and no crop screen is started.
            val editUri = obj ?: return
            activity.run {
                val intent = Intent(activity, ForumPostCropActivity::class.java)
                intent.putExtra("edit_uri", editUri)
                intent.putExtra("edit_tid", tid)
                intent.putExtra("draft_id", draftId)
                // The crop screen is opened for an image, with is_video set to false.
                intent.putExtra("is_video", false)
                startActivity(intent)
            }
        }

    }
}
