/*
 * Handles single taps on the shared-moment content text. The tap is swallowed while the activity
 * shows adopt tips; otherwise it is passed to span click handling with the current spannable text.
 */
package forum.delegate

import android.text.SpannableStringBuilder
import android.view.GestureDetector
import android.view.MotionEvent
import com.vivo.space.forum.layout.PostDetailShareMomentContentItemLayout
import com.vivo.space.forum.utils.ForumExtend
import kotlin.jvm.internal.Ref

class SpanTapListener internal constructor(
    private val delegate: PostDetailShareContentDelegate,
    private val layout: PostDetailShareMomentContentItemLayout,
    private val contentRef: Ref.ObjectRef<SpannableStringBuilder>
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Always returns true, so confirmed single taps are consumed whether or not a span was hit.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        if (delegate.getActivity().isAdoptTipsVisible) return true
        // Uses the view's own text when it is a SpannableStringBuilder, and otherwise the builder
        // stored at bind time.
        val text = layout.contentView.getText() as? SpannableStringBuilder ?: contentRef.element
        ForumExtend.dispatchSpanClick(
            layout.contentView,
            text,
            event
        )
        return true
    }
}
