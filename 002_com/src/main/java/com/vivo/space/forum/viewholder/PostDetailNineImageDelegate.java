/*
 * Binds a post's image grid into an ImageCountLayout. On the first bind of a layout it creates an
 * adapter over at most nine images and a three-column grid. Later binds of the same recycled
 * layout reuse that adapter through setData. The total image count is shown separately, and each
 * tap on an image reaches the host through getHost.
 */
package com.vivo.space.forum.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.forum.widget2.ImageCountLayout;
import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.activity.ForumItemActionListener;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PostDetailNineImageDelegate extends ViewDelegate {

    private final ForumPostDetailAdapterBinding host;
    private final boolean compact;

    public PostDetailNineImageDelegate(ForumPostDetailAdapterBinding host, boolean compact) {
        this.host = host;
        this.compact = compact;
    }

    /**
     * Static accessor used by ForumImageTapListener; it hands out the host binding as a
     * ForumItemActionListener.
     */
    public static ForumItemActionListener getHost(PostDetailNineImageDelegate owner) {
        return owner.host;
    }


    @Override
    public void onBindView(View view, Object o) {
        ImageCountLayout imageCountLayout = (ImageCountLayout) view;
        ForumPostTwoImagesEntity data = (ForumPostTwoImagesEntity) o;

        Context context = imageCountLayout.getContext();

        // A missing adapter means the layout is newly created; the RecyclerView then gets the same
        // adapter instance that the layout holds.
        if (imageCountLayout.getAdapter() == null) {
            // at most nine images in a 3-column grid
            List<ForumPostShowImageEntity> images = CollectionsKt.take(data.getImages(), 9);
            imageCountLayout.setAdapter(new PostDetailFeedbackNineImageAdapter(context, this, images));
            imageCountLayout.getRecyclerView().setAdapter(imageCountLayout.getAdapter());
            imageCountLayout.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 3));
        } else {
            RecyclerViewQuickAdapter<ForumPostShowImageEntity> adapter = imageCountLayout.getAdapter();
            if (adapter != null) {
                adapter.setData(CollectionsKt.take(data.getImages(), 9));
            }
        }
        // Counts all images, not just the nine shown: with twelve images the grid holds nine and
        // the count reads twelve. getImages must return an ArrayList for this cast to succeed.
        imageCountLayout.setPicCount(((ArrayList<ForumPostShowImageEntity>) data.getImages()).size());
        {
            // The refresh runs after either branch, so a reused adapter redraws with the new data.
            RecyclerView.Adapter adapter = imageCountLayout.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            imageCountLayout.release();
        }
    }

    @Override
    public View onCreateView(Context context) {
        SmartCustomLayout layout = new ImageCountLayout(context);
        layout.setEnabled2(compact);
        return layout;
    }
}
