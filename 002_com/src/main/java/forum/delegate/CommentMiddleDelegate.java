/*
 * Renders a middle row of a comment list with an icon, a hint text and a top and bottom divider,
 * colored for day or night mode. Each bind reads the hint from a CommentListMiddlePageBean, picks
 * the night or day icon and divider color from the view's context, and attaches a new
 * ZoneClickDispatcher built from this delegate. The listener given at construction is reached only
 * through the static dispatchClick, which calls its onAction.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.R;
import com.vivo.space.forum.layout.ForumCommentListMiddleLayout;
import com.vivo.space.forum.zone.ZoneClickDispatcher;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.dimen.ResourceUtils;

public final class CommentMiddleDelegate  extends ViewDelegate {
    private final OnMiddleClickListener listener;

    public CommentMiddleDelegate(OnMiddleClickListener onMiddleClickListener) {
        this.listener = onMiddleClickListener;
    }

    /**
     * Static entry point that forwards to the listener held by the given delegate, so a null
     * delegate, or one built with a null listener, throws NullPointerException here.
     */
    public static void dispatchClick(CommentMiddleDelegate delegate) {
        delegate.listener.onAction();
    }

    @Override
    public View onCreateView(Context context) {
        return new ForumCommentListMiddleLayout(context, null);
    }

    @Override
    public void onBindView(View view, Object obj) {
        ForumCommentListMiddleLayout layout = (ForumCommentListMiddleLayout) view;
        CommentListMiddlePageBean middlePageBean = (CommentListMiddlePageBean) obj;
        // Both dividers first go through setViewNightMode with 0, so the background colors picked
        // by the night check below are the ones applied last.
        LibExtendHelper.setViewNightMode(0, layout.getTopDivider());
        LibExtendHelper.setViewNightMode(0, layout.getBottomDivider());
        if (LibExtendHelper.isContextNightMode(layout.getContext())) {
            layout.getIconView().setImageResource(R.drawable.space_forum_middle_page_icon_night);
            layout.getTopDivider().setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_24ffffff));
            layout.getBottomDivider().setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_24ffffff));
        } else {
            layout.getIconView().setImageResource(R.drawable.space_forum_middle_page_icon);
            layout.getTopDivider().setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f5f5f5));
            layout.getBottomDivider().setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f5f5f5));
        }
        layout.getTextView().setText(middlePageBean.getHint());
        // A new dispatcher is set on every bind, replacing the listener left by the item this
        // recycled view showed before.
        layout.setOnClickListener(new ZoneClickDispatcher(this, 2));
    }

    public interface OnMiddleClickListener {
        void onAction();
    }
}
