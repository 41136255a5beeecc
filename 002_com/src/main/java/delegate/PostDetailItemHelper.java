package delegate;

import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

/**
 * Callbacks the post detail rows hand back to the page that hosts them.
 */
public final class PostDetailItemHelper {

    private PostDetailItemHelper() {
    }

    /**
     * What the comment header row asks of its page: switching the comment/related tab, reloading,
     * showing a message and anchoring the sort menu.
     */
    public interface ItemListener {
        /** The header's tab was picked: 1 for comments, 2 for related posts. */
        void onPageSelected(int position);

        /** The comment list is to be loaded again. */
        void onRefresh();

        void showMessage(String message);

        /** Opens the sort menu on textView, placed against anchor. */
        void bindTextView(SpaceTextView textView, View anchor);
    }
}
