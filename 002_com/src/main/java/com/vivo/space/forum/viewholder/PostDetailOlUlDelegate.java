/*
 * Binds a ForumPostImagesEntity into a ForumPostDetailOlUlItemLayout. It creates a
 * PostDetailOlUlAdapter on the layout's first bind and swaps that adapter's data on later binds of
 * the recycled view. Unlike the image grid, the full image list is passed with no cap.
 */
package com.vivo.space.forum.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.layout.ForumPostDetailOlUlItemLayout;
import com.vivo.space.forum.normalentity.ForumPostImagesEntity;

import java.util.ArrayList;

public final class PostDetailOlUlDelegate extends ViewDelegate {

    private final boolean compact;

    public PostDetailOlUlDelegate(boolean compact) {
        this.compact = compact;
    }

    @Override
    public void onBindView(View view, Object o) {
        ForumPostDetailOlUlItemLayout itemLayout = (ForumPostDetailOlUlItemLayout) view;
        ForumPostImagesEntity entity = (ForumPostImagesEntity) o;

        // The adapter is stored on the layout, so it survives recycling and is built only once per
        // view.
        if (itemLayout.getAdapter() == null) {
            ArrayList images = entity.getImages();
            itemLayout.setAdapter(new PostDetailOlUlAdapter(itemLayout, images));
            itemLayout.getRecyclerView().setAdapter(itemLayout.getAdapter());
        } else {
            RecyclerViewQuickAdapter adapter = itemLayout.getAdapter();
            if (adapter != null) {
                adapter.setData(entity.getImages());
            }
        }
        {
            // Runs for both branches, so a reused adapter shows the data that was just set.
            RecyclerView.Adapter adapter = itemLayout.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            itemLayout.release();
        }
    }

    @Override
    public View onCreateView(Context context) {
        ForumPostDetailOlUlItemLayout itemLayout = new ForumPostDetailOlUlItemLayout(context, null);
        // Sets full width and content height here because the layout is built in code without a
        // parent.
        itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemLayout.setEnabled2(compact);
        return itemLayout;
    }

}
