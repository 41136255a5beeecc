/*
 * Binds each CommentItem to a row of the layout the screen passes in. It loads the avatar through
 * ImageLoader with the screen as its context and fills up to four text views. Any view the layout
 * lacks is skipped, so the same adapter serves different row layouts.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.CommentItem;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.List;

import adapter.BaseListAdapter;
import adapter.ViewHolder;
import imageloader.ImageLoader;

/**
 * Rows of the comment (or rate) list of a floor: the author's avatar and name, the time, the
 * text and, in a rate row, the score.
 */
final class CommentListAdapter extends BaseListAdapter<CommentItem> {
    private final ViewAllCommentAndRateActivity activity;

    CommentListAdapter(Context context, List items, ViewAllCommentAndRateActivity activity, int layoutRes) {
        super(context, items, layoutRes);
        // Kept only to be handed to ImageLoader as the context of each avatar load.
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, int pos, List<CommentItem> items) {
        CommentItem item = items.get(pos);
        ImageView avatar = (ImageView) holder.getChildView(R.id.comment_avatar_view);
        // A layout without an avatar view loads no image.
        if (avatar != null) {
            ImageLoader.getInstance().loadImage(activity, item.getAvatarUrl(), avatar,
                    MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);
        }
        setText(holder, R.id.comment_username_view, item.getUserName());
        setText(holder, R.id.comment_time_view, item.getDateline());
        setText(holder, R.id.comment_subject_view, item.getComment());
        // In a layout without a score view this sets nothing, because setText skips the missing
        // view.
        setText(holder, R.id.comment_score_view, item.getScore());
    }

    private static void setText(ViewHolder holder, int id, String text) {
        // Returns quietly when the view is absent instead of failing on a layout that lacks that
        // id.
        TextView view = (TextView) holder.getChildView(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
