/*
 * Shows a post's images as a three-column grid inside a nested list, each cell with its own
 * moderation overlay and tap-to-preview. Every bind clears the old decorations and adds a new one
 * built from the spacing and the image count. It also sets a fresh grid layout manager and a new
 * inner adapter over the entity's image list. Each cell loads a GIF from its plain URL, or a still
 * image from a 315 by 315 thumbnail when one exists, using shared rounded-corner options built in
 * the constructor.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.RoundCornerTransform;
import com.vivo.space.core.widget.SupportForegroundImageView;
import com.vivo.space.forum.entity.ForumPostNineImageEntity;
import com.vivo.space.forum.entity.ForumPostShowImageEntity;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.LogUtil2;
import com.vivo.vivospace_forum.R;

/**
 * 详情页九宫格样式图片
 */
public class ForumPostDetailNineImageViewHolder extends SmartRecyclerViewBaseViewHolder {

    private RecyclerView recyclerView;
    private RecyclerViewQuickAdapter adapter;
    /**
     * Built once per holder, rounding corners by the dp2 dimension; every cell of every bind
     * reuses it.
     */
    private RequestOptions requestOptions;
    /**
     * Package-private and set by NineImageCreator; cells read it through the outer instance when
     * tapped.
     */
    ForumPostImageListener listener;


    public ForumPostDetailNineImageViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv);
        requestOptions = RequestOptions.bitmapTransform(new RoundCornerTransform(
                (int) getContext().getResources().getDimension(R.dimen.dp2)));

    }

    public void setListener(ForumPostImageListener listener){
        this.listener = listener;
    }

    @Override
    public void bindData(Object object, int position) {
        final ForumPostNineImageEntity entity = (ForumPostNineImageEntity) object;

        // Decoration, layout and adapter are set up again on every bind. The decoration gets
        // the bound entity's image count, and the adapter shows the bound entity's images.
        if (null != adapter) {
            // Each bind adds one decoration, so all existing ones are removed first; otherwise
            // spacing from earlier binds would stack up.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            // Clearing the adapter makes the next block run on every bind, not only the first.
            adapter = null;
        }
        if (null == adapter) {
            // The decoration receives the dp4 spacing in pixels and the number of images in this
            // entity.
            recyclerView.addItemDecoration(new NineImageItemDecoration(
                    (int)getContext().getResources().getDimension(R.dimen.dp4),
                    entity.getForumPostShowImageEntities().size()));
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new RecyclerViewQuickAdapter(entity.getForumPostShowImageEntities()) {
                @Override
                public void onBindItem(VH holder, Object data, int position) {
                    // This entity shadows the outer one and is the single image for this cell, so
                    // a tap previews that image.
                    final ForumPostShowImageEntity entity = (ForumPostShowImageEntity)data;
                    SupportForegroundImageView imageView = (SupportForegroundImageView) holder.findView(R.id.iv);

                    if(entity.isGif()) {
                        ImageLoader.getInstance().loadGif(ForumPostDetailNineImageViewHolder.this.context,
                                entity.getImage().getUrl(), imageView.getImageView(),
                                ForumPostDetailNineImageViewHolder.this.requestOptions);
                    }else {
                        String url = entity.getImage().getUrl();
                        // The thumbnail is used only when the map exists and its "t315x315.webp"
                        // entry is non-empty; otherwise the full URL from getUrl is loaded.
                        if (entity.getImage().getThumbnails() != null
                                && !TextUtils.isEmpty(entity.getImage().getThumbnails().get("t315x315.webp"))){
                            url = entity.getImage().getThumbnails().get("t315x315.webp");
                        }
                        LogUtil2.info("detailNineImage", "nine image url=="+url);
                        ImageLoader.getInstance().loadImage(ForumPostDetailNineImageViewHolder.this.getContext(), url,
                                imageView.getImageView(), ForumPostDetailNineImageViewHolder.this.requestOptions);
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ForumPostDetailNineImageViewHolder.this.listener.openImagePreview(entity);
                        }
                    });

                    // Statuses 3 and 2 show the cover and error image with different drawables;
                    // any other status hides both, clearing whatever a recycled cell showed
                    // before.
                    switch(entity.getCheckStatus()) {
                        case 3 :
                            imageView.getErrorImageView().setVisibility(View.VISIBLE);
                            imageView.getCoverView().setVisibility(View.VISIBLE);
                            imageView.getErrorImageView().setImageResource(R.drawable.space_forum_illegal);
                            break;
                        case 2 :
                            imageView.getErrorImageView().setVisibility(View.VISIBLE);
                            imageView.getCoverView().setVisibility(View.VISIBLE);
                            imageView.getErrorImageView().setImageResource(R.drawable.space_forum_illegal2);
                            break;
                        default :
                            imageView.getCoverView().setVisibility(View.GONE);
                            imageView.getErrorImageView().setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.space_forum_forumpost_nineimage_subitem;
                }

            };

            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Factory that inflates the grid row layout, passes its listener to every holder it creates,
     * and maps the nine-image entity class to this holder.
     */
    public static class NineImageCreator implements ViewHolderFactory {
        private ForumPostImageListener listener;

        public NineImageCreator(ForumPostImageListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.space_forum_forumpost_nineimage_item, parent, false);
            ForumPostDetailNineImageViewHolder holder = new ForumPostDetailNineImageViewHolder(view);
            holder.setListener(listener);
            return holder;
        }

        @Override
        public Class getDataClass() {
            return ForumPostNineImageEntity.class;
        }
    }
}
