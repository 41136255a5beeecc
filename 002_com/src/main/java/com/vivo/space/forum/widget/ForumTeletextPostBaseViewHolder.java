/*
 * Binds the shared text part of teletext post rows: title and summary text, their night or day
 * colors, click and long-click listeners, and line limits. Subclass constructors inflate their own
 * layout into container and assign titleView, summaryView and optionally imageView and
 * contentView, and bind relies on those fields. bind returns early when the state or its post is
 * null. The title is built with buildSummary, while the summary uses the same builder only when
 * the title is hidden and otherwise becomes a face-code spannable.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.display.FontSizeUtil;
import app.face.text.FaceManager;
import app.face.text.FaceUrlClickHelper;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import java.util.ArrayList;

public class ForumTeletextPostBaseViewHolder extends ForumPostListBaseViewHolder {

    /**
     * Assigned by subclass constructors. titleView and summaryView are used without null checks in
     * bind, while imageView and contentView are checked first.
     */
    protected TextView titleView;
    protected TextView summaryView;
    protected SpaceImageView imageView;
    protected ViewGroup contentView;

    public ForumTeletextPostBaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item, int position, @NonNull ArrayList payloads) {
        // Runs the base binding before the null checks, so it happens even when this class then
        // returns early.
        super.bind(item, position, payloads);
        PostViewState postItem = (PostViewState) item;
        if (postItem == null) {
            return;
        }
        ForumPostListBean post = postItem.getPost();
        if (post == null) {
            return;
        }
        Context context = this.context;
        // Colors are set on every bind, so a reused holder follows the current night or day mode.
        if (LibExtendHelper.isContextNightMode(context)) {
            titleView.setTextColor(context.getResources().getColor(R.color.space_forum_color_e6ffffff));
            summaryView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_73ffffff));
        } else {
            titleView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_000000));
            summaryView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_888888));
        }

        if (!TextUtils.isEmpty(post.getTitle())) {
            titleView.setVisibility(View.VISIBLE);

            SpannableStringBuilder spannableText = buildSummary(post.getTitle());
            titleView.setText(spannableText);
            titleView.setOnClickListener(new TeletextPostClickListener(this, position));
            titleView.setOnLongClickListener(new TeletextPostToggleLongClickListener(this));
            // The content description drops face codes from the raw title so that screen readers
            // do not read the codes.
            titleView.setContentDescription(FaceManager.getInstance().removeFaceCodes(post.getTitle()));
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(post.getTrimSummary())) {
            summaryView.setVisibility(View.VISIBLE);

            SpannableStringBuilder builder;
            // Depends on the title branch having run first. A hidden title lets the summary take
            // the buildSummary form; otherwise faces are replaced and made clickable through
            // FaceUrlClickHelper.
            if (titleView.getVisibility() == View.GONE) {
                builder = buildSummary(post.getTrimSummary());
            } else {
                FaceUrlClickHelper faceUrl = new FaceUrlClickHelper();
                builder = faceUrl.buildSpannable(context, FaceManager.getInstance().replaceFaceFormat(post.getTrimSummary(), false));
            }
            summaryView.setText(builder);
            summaryView.setOnClickListener(new TeletextPostPositionClickListener(this, position));
            summaryView.setOnLongClickListener(new TeletextPostToggleLongClickListener2(this));
            // The description is taken from getSummary, while the shown text comes from
            // getTrimSummary.
            summaryView.setContentDescription(FaceManager.getInstance().removeFaceCodes(post.getSummary()));
        } else {
            summaryView.setVisibility(View.GONE);
        }

        if (contentView != null) {
            contentView.setOnClickListener(new TeletextPostAltClickListener(this, position));
        }

        // The long-click goes only on an image that exists and is currently visible; the
        // no-picture row has no image.
        if (null != imageView && View.VISIBLE == imageView.getVisibility()) {
            imageView.setOnLongClickListener(new TeletextPostDefaultLongClickListener(this));
        }

        int type = postItem.getPosition();
        // Position 7 under a large font level gets 2 title lines and 3 summary lines; every other
        // case gets 1 and 2. Both branches set the limits, so a reused holder never keeps an
        // earlier limit.
        if (FontSizeUtil.isLargeFontLevel(getContext()) && type == 7) {
            titleView.setMaxLines(2);
            summaryView.setMaxLines(3);
        } else {
            titleView.setMaxLines(1);
            summaryView.setMaxLines(2);
        }
    }
}
