/*
 * Shows two post images side by side in rounded-corner views, with tap-to-preview and a status
 * overlay on each. The holder needs a callback, so it is built through TwoImageViewHolderFactory,
 * which inflates the layout, creates the holder and passes the callback in through setActivity.
 * bindData treats entry 0 of the entity's image list as the left image and entry 1 as the right,
 * so the list must hold at least two entries. For each side it picks the GIF or still loader and a
 * URL, wires a tap that sends that entry to openImagePreview, and sets the mask and icon from the
 * entry's status.
 */
package com.vivo.space.forum.widget;

import com.vivo.vivospace_forum.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.RoundCornerTransform;
import com.vivo.space.core.widget.SupportForegroundImageView;
import com.vivo.space.forum.entity.ForumPostShowImageEntity;
import com.vivo.space.forum.entity.ForumPostTwoImagesEntity;
import com.vivo.space.forum.post.ForumPostDetailActivity;
import imageloader.ImageLoader;

public class ForumPostDetailTwoImageViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Set by the factory after construction, not by the constructor. The click listeners cast it
     * to ForumPostDetailActivity when they fire.
     */
    private ForumPostImageCallback activity;
    private SupportForegroundImageView leftImage;
    private SupportForegroundImageView rightImage;
    private RequestOptions requestOptions;

    /**
     * Used instead of DefaultViewHolderFactory so the callback can be handed to each new holder;
     * getDataClass names ForumPostTwoImagesEntity as the data type this factory serves.
     */
    public static class TwoImageViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        private ForumPostImageCallback activity;

        public TwoImageViewHolderFactory(ForumPostImageCallback imageCallback) {
            this.activity = imageCallback;
        }

        @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        @NonNull
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds
            // the view to its parent.
            ForumPostDetailTwoImageViewHolder forumPostDetailTwoImageViewHolder = new ForumPostDetailTwoImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.space_forum_forumpost_twoimage_item, viewGroup, false));
            forumPostDetailTwoImageViewHolder.setActivity(this.activity);
            return forumPostDetailTwoImageViewHolder;
        }

        @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        public Class getDataClass() {
            return ForumPostTwoImagesEntity.class;
        }
    }

    public void setActivity(ForumPostImageCallback imageCallback) {
        this.activity = imageCallback;
    }

    public ForumPostDetailTwoImageViewHolder(View view) {
        super(view);
        this.leftImage = (SupportForegroundImageView) view.findViewById(R.id.leftiv);
        this.rightImage = (SupportForegroundImageView) view.findViewById(R.id.rightiv);
        // One request option is built per holder and reused for both images. Its corner radius is
        // the dp2 dimension in pixels, truncated to an int.
        this.requestOptions = RequestOptions.d(new RoundCornerTransform((int) getContext().getResources().getDimension(R.dimen.dp2)));
    }

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public void bindData(Object obj, int i) {
        final ForumPostTwoImagesEntity forumPostTwoImagesEntity = (ForumPostTwoImagesEntity) obj;
        // A GIF entry is loaded from its full URL through loadGif, with no thumbnail lookup on
        // this branch.
        if (forumPostTwoImagesEntity.getForumPostShowImageEntities().get(0).isGif()) {
            ImageLoader.getInstance().loadGif(this.mContext, forumPostTwoImagesEntity.getForumPostShowImageEntities().get(0).getImage().getUrl(), this.leftImage.getImageView(), this.requestOptions);
        } else {
            String url = forumPostTwoImagesEntity.getForumPostShowImageEntities().get(0).getImage().getUrl();
            // A still image uses the "t639x633.webp" thumbnail when the thumbnail map exists and
            // holds a non-empty value for that key; otherwise the original URL is kept.
            if (forumPostTwoImagesEntity.getForumPostShowImageEntities().get(0).getImage().getThumbnails() != null && !TextUtils.isEmpty(forumPostTwoImagesEntity.getForumPostShowImageEntities().get(0).getImage().getThumbnails().get("t639x633.webp"))) {
                url = forumPostTwoImagesEntity.getForumPostShowImageEntities().get(0).getImage().getThumbnails().get("t639x633.webp");
            }
            ImageLoader.getInstance().loadImage(getContext(), url, this.leftImage.getImageView(), this.requestOptions);
        }
        // Same GIF-or-still choice as the left side, applied to entry 1.
        if (forumPostTwoImagesEntity.getForumPostShowImageEntities().get(1).isGif()) {
            ImageLoader.getInstance().loadGif(this.mContext, forumPostTwoImagesEntity.getForumPostShowImageEntities().get(1).getImage().getUrl(), this.rightImage.getImageView(), this.requestOptions);
        } else {
            String url2 = forumPostTwoImagesEntity.getForumPostShowImageEntities().get(1).getImage().getUrl();
            if (forumPostTwoImagesEntity.getForumPostShowImageEntities().get(1).getImage().getThumbnails() != null && !TextUtils.isEmpty(forumPostTwoImagesEntity.getForumPostShowImageEntities().get(1).getImage().getThumbnails().get("t639x633.webp"))) {
                url2 = forumPostTwoImagesEntity.getForumPostShowImageEntities().get(1).getImage().getThumbnails().get("t639x633.webp");
            }
            ImageLoader.getInstance().loadImage(getContext(), url2, this.rightImage.getImageView(), this.requestOptions);
        }
        // Each listener captures the final entity, so a tap previews the entry bound in this pass:
        // entry 1 for the right view, entry 0 for the left.
        this.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ((ForumPostDetailActivity) ForumPostDetailTwoImageViewHolder.this.activity).openImagePreview(forumPostTwoImagesEntity.getForumPostShowImageEntities().get(1));
            }
        });
        this.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ((ForumPostDetailActivity) ForumPostDetailTwoImageViewHolder.this.activity).openImagePreview(forumPostTwoImagesEntity.getForumPostShowImageEntities().get(0));
            }
        });
        // Status 2 and status 3 both show the mask and the icon, each with its own drawable. Every
        // other status hides both, which also clears an overlay left from a previous bind.
        int status = forumPostTwoImagesEntity.getForumPostShowImageEntities().get(0).getStatus();
        if (status == 2) {
            this.leftImage.getIconView().setVisibility(0);
            this.leftImage.getMaskView().setVisibility(0);
            this.leftImage.getIconView().setImageResource(R.drawable.space_forum_illegal2);
        } else if (status != 3) {
            this.leftImage.getMaskView().setVisibility(8);
            this.leftImage.getIconView().setVisibility(8);
        } else {
            this.leftImage.getIconView().setVisibility(0);
            this.leftImage.getMaskView().setVisibility(0);
            this.leftImage.getIconView().setImageResource(R.drawable.space_forum_illegal);
        }
        // Same status mapping, applied to the right image.
        int status2 = forumPostTwoImagesEntity.getForumPostShowImageEntities().get(1).getStatus();
        if (status2 == 2) {
            this.rightImage.getIconView().setVisibility(0);
            this.rightImage.getMaskView().setVisibility(0);
            this.rightImage.getIconView().setImageResource(R.drawable.space_forum_illegal2);
        } else if (status2 != 3) {
            this.rightImage.getMaskView().setVisibility(8);
            this.rightImage.getIconView().setVisibility(8);
        } else {
            this.rightImage.getIconView().setVisibility(0);
            this.rightImage.getMaskView().setVisibility(0);
            this.rightImage.getIconView().setImageResource(R.drawable.space_forum_illegal);
        }
    }
}
