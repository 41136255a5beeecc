/*
 * Renders a blockquote row of a post detail list. Each view gets one
 * ForumPostDetailBlockquoteItemLayout, and each bind fills that layout's RecyclerView with the
 * images of a ForumPostImageListEntity. The adapter is created on the first bind and stored on the
 * layout. Later binds of a recycled view reuse it and only swap its data.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.layout.ForumPostDetailBlockquoteItemLayout;
import com.vivo.space.forum.normalentity.ForumPostImageListEntity;
import com.vivo.space.forum.viewholder.PostDetailBlockquoteAdapter;

import java.util.ArrayList;

public final class BlockquoteDelegate extends ViewDelegate {
    /**
     * Given at construction and passed to setEnabled2 on every layout this delegate creates.
     */
    private final boolean nightMode;

    public BlockquoteDelegate(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public final void onBindView(View view, Object obj) {
        ForumPostDetailBlockquoteItemLayout forumPostDetailBlockquoteItemLayout = (ForumPostDetailBlockquoteItemLayout) view;
        ForumPostImageListEntity forumPostImageListEntity = (ForumPostImageListEntity) obj;

        // First bind of this view: the layout holds no adapter yet, so one is built from the
        // entity's images.
        if (forumPostDetailBlockquoteItemLayout.getAdapter() == null) {
            ArrayList images = forumPostImageListEntity.getImages();

            PostDetailBlockquoteAdapter adapter = new PostDetailBlockquoteAdapter(images);
            forumPostDetailBlockquoteItemLayout.setAdapter((RecyclerViewQuickAdapter) adapter);
            // The adapter stored on the layout is also attached to the RecyclerView, so both refer
            // to the same object and the else branch can update it on later binds.
            forumPostDetailBlockquoteItemLayout.getRecyclerView().setAdapter(forumPostDetailBlockquoteItemLayout.getAdapter());
        } else {

            RecyclerViewQuickAdapter adapter = forumPostDetailBlockquoteItemLayout.getAdapter();
            if (adapter != null) {
                // Recycled view: the existing adapter is kept and its list is replaced with the
                // new entity's images.
                adapter.setData(forumPostImageListEntity.getImages());
            }
        }

        // Read back from the RecyclerView rather than the layout, and refreshed only if one is
        // attached; on a first bind this also refreshes the new adapter.
        RecyclerView.Adapter adapter2 = forumPostDetailBlockquoteItemLayout.getRecyclerView().getAdapter();
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
        // Called after the data is set, on both branches.
        forumPostDetailBlockquoteItemLayout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        ForumPostDetailBlockquoteItemLayout forumPostDetailBlockquoteItemLayout = new ForumPostDetailBlockquoteItemLayout(context, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        forumPostDetailBlockquoteItemLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        forumPostDetailBlockquoteItemLayout.setEnabled2(this.nightMode);
        return forumPostDetailBlockquoteItemLayout;
    }

}
