/*
 * Shared binding for moment post rows. Subclasses inflate their own layout and assign titleView
 * and summaryView (required), plus contentContainer and imageView where their layout has them;
 * bind then fills the texts and click and long-press listeners. A title puts the summary under it,
 * a summary alone is moved into titleView, and with neither both views are hidden.
 */
package com.vivo.space.forum.widget;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.face.text.FaceManager;

import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import java.util.ArrayList;

public class ForumMomentPostBaseViewHolder extends ForumPostListBaseViewHolder {
    protected TextView titleView;
    protected TextView summaryView;
    protected SpaceImageView imageView;
    protected ImageView livePhotoIcon;
    protected ImageView livePhotoForeground;
    protected ViewGroup contentContainer;

    public ForumMomentPostBaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data, int position, @NonNull ArrayList payloads) {
        super.bind(data, position, payloads);

        // data must be a PostViewState; a null post returns before any view is touched, so the
        // views keep the previous row's content.
        ForumPostListBean postBean = ((PostViewState)data).getPost();
        if(postBean == null){
            return;
        }

        boolean isTitleEmpty = TextUtils.isEmpty(postBean.getTitle());
        boolean isSummaryEmpty = TextUtils.isEmpty(postBean.getTrimSummary());
        // Title present: titleView shows the title with no content description, and summaryView
        // shows the trimmed summary only when one exists.
        if (!isTitleEmpty) {
            titleView.setText(postBean.getTitle());
            titleView.setContentDescription(null);
            titleView.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(new MomentPostItemClickListener(this, position));
            if (!isSummaryEmpty) {
                summaryView.setVisibility(View.VISIBLE);
                SpannableStringBuilder ssb = buildSummary(postBean.getTrimSummary());
                summaryView.setText(ssb);
                summaryView.setOnClickListener(new MomentPostItemClickListenerAlt(this, position));
                // The content description uses the untrimmed summary with face codes removed,
                // while the shown text comes from buildSummary on the trimmed summary.
                summaryView.setContentDescription(FaceManager.getInstance()
                        .removeFaceCodes(postBean.getSummary()));
            } else {
                summaryView.setVisibility(View.GONE);
            }

        } else if (!isSummaryEmpty) {
            SpannableStringBuilder ssb = buildSummary(postBean.getTrimSummary());
            titleView.setText(ssb);
            titleView.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(new MomentPostItemClickListener2(this, position));
            titleView.setContentDescription(FaceManager.getInstance()
                    .removeFaceCodes(postBean.getSummary()));
            summaryView.setVisibility(View.GONE);
            summaryView.setOnClickListener(null);
        } else {
            titleView.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
            titleView.setOnClickListener(null);
            summaryView.setOnClickListener(null);
        }
        if (null != contentContainer) {
            contentContainer.setOnClickListener(new MomentPostTypeZeroClickListener(this, position));
        }

        // Long-press listeners are attached only to views that ended up visible.
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            titleView.setOnLongClickListener(new MomentPostLongClickListener(this));
        }

        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            summaryView.setOnLongClickListener(new MomentPostToggleLongClickListener(this));
        }
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            imageView.setOnLongClickListener(new MomentPostLongClickListener2(this));
        }
    }
}
