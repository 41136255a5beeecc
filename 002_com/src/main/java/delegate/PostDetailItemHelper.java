package delegate;

import android.view.View;

import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

/**
 * Callbacks the post detail rows hand back to the page that hosts them.
 */
public final class PostDetailItemHelper {

    private PostDetailItemHelper() {
    }

    /**
     * What the rows ask of their page: the comment header switches the comment/related tab,
     * reloads, shows a message and anchors the sort menu; the image banner hands on taps.
     */
    public interface ItemListener {
        /** The header's tab was picked: 1 for comments, 2 for related posts. */
        void onPageSelected(int position);

        /** The comment list is to be loaded again. */
        void onRefresh();

        void showMessage(String message);

        /** Opens the sort menu on textView, placed against anchor. */
        void bindTextView(SpaceTextView textView, View anchor);

        /** A short tap on an image, with the image's tag: true when the page took the tap (no preview opens). */
        boolean dispatchQuery(String url);

        /** A tap on a post image: the page shows it. */
        void handleImageItem(ForumPostShowImageEntity item);
    }
}
