/*
 * Binds the shared-moment text row of a post detail page. onBindView sets padding from the load
 * state, builds a spannable with face, at-user and link markup, and attaches a SpanTapListener
 * that shares a reference to that spannable. The collapsed state depends on whether the host
 * activity shows adopt tips, and the title shows only when extraInfo is present. onCreateView
 * builds the layout once, and compactMode is applied there.
 */
package forum.delegate

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.activity.LazyResultFunction
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.forum.layout.PostDetailShareMomentContentItemLayout
import com.vivo.space.forum.normalentity.AtUsersEntity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import kotlin.jvm.internal.Ref

/**
 * The activity is asked for isAdoptTipsVisible at bind time and by the tap listener.
 * onBindCallback, when present, runs at the start of every bind.
 */
class PostDetailShareContentDelegate(
    private val activity: ForumPostDetailAdapterBinding,
    private val compactMode: Boolean,
    private val onBindCallback: LazyResultFunction?,
) : ViewDelegate<Any, View>() {

    fun getActivity(): ForumPostDetailAdapterBinding = activity

    override fun onBindView(view: View, item: Any) {
        val layout = view as PostDetailShareMomentContentItemLayout
        val bean = item as AtUsersEntity
        onBindCallback?.invoke()

        // Sides are dp16 and the bottom is 0 in both cases; only the top padding changes, dp10
        // when loaded and dp20 when not.
        if (bean.isLoaded) {
            layout.setPadding(
                (ResourceUtils.getDimensionPixelSize(dimen.dp16, layout.context)), ResourceUtils.getDimensionPixelSize(dimen.dp10, layout.context),
                (ResourceUtils.getDimensionPixelSize(dimen.dp16, layout.context)), 0
            )
        } else {
            layout.setPadding(
                (ResourceUtils.getDimensionPixelSize(dimen.dp16, layout.context)), ResourceUtils.getDimensionPixelSize(dimen.dp20, layout.context),
                (ResourceUtils.getDimensionPixelSize(dimen.dp16, layout.context)), 0
            )
        }

        val contentUrlFormat = FaceManager.replaceFaceFormat(bean.key, false)
        // An empty or null result after face conversion hides the content view and attaches no tap
        // listener.
        if (contentUrlFormat.isNullOrEmpty()) {
            layout.contentView.visibility = View.GONE
        } else {
            layout.contentView.visibility = View.VISIBLE
            // Every assignment stores the same builder, which is changed in place. If at-user or
            // link parsing throws, the view still gets the builder with whatever spans were added
            // before the throw.
            val contentSpan = Ref.ObjectRef<SpannableStringBuilder>()
            val text = FaceUrlClickHelper().buildSpannable(layout.context, contentUrlFormat)
            contentSpan.element = text
            try {
                AtTextUtils.replaceAtMarkupWithSpans(text, bean.atUsers)
                contentSpan.element = text
                AtTextUtils.replaceLinkMarkup(text)
                contentSpan.element = text
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("PostDetailShareMomViewDelegate", "contentSpan parse error ", e)
            }
            layout.contentView.text = contentSpan.element
            // The listener gets the shared reference, so taps can still find the spannable if the
            // view's text is not a SpannableStringBuilder.
            ForumExtend.setGestureListener(layout.contentView, SpanTapListener(this, layout, contentSpan))
        }

        // While adopt tips are visible the row is always expanded; otherwise bean.isVisible
        // decides whether it is collapsed.
        if (activity.isAdoptTipsVisible) {
            layout.setCollapsed(false)
        } else {
            layout.setCollapsed(bean.isVisible)
        }
        layout.contentView.foldListener = ForumFaceFoldListener(bean)
        if (!bean.extraInfo.isNullOrEmpty()) {
            layout.titleView.visibility = View.VISIBLE
            layout.titleView.text = bean.extraInfo
        } else {
            layout.titleView.visibility = View.GONE
        }
        // release is called last, after content, collapse state and title are set.
        layout.release()
    }

    override fun onCreateView(context: Context): View {
        return PostDetailShareMomentContentItemLayout(context, null).apply {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            setEnabled2(compactMode)
        }
    }
}
