/*
 * Shows a loading row in the middle of a comment list. ForumPostLoadMiddleEntity's LoadState
 * chooses between a loaded text, a loading layout and an underlined reload text. Tapping the row
 * switches it to loading at once and asks the post detail screen to reload the middle comments.
 * The holder is built by LoadMiddleFactory rather than a default factory, so each instance can be
 * given the retry listener.
 */
package com.vivo.space.forum.widget;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.ic.VLog;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostLoadMiddleEntity;
import com.vivo.space.forum.post.ForumPostDetailActivity;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.vivospace_forum.R;

public class ForumLoadMiddleViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    private TextView reloadText;
    private TextView loadMiddleText;
    private View loadingLayout;
    private LoadRetryListener listener;
    private View itemView;
    public ForumLoadMiddleViewHolder(View view) {
        super(view);
        itemView = view;
        // The whole item view is the click target. onClick acts only when the view's id is
        // parent_layout, which has to be the root of the inflated layout.
        view.setOnClickListener(this);
        loadMiddleText = view.findViewById(R.id.load_middle_text);
        reloadText = view.findViewById(R.id.reload_text);
        loadingLayout = view.findViewById(R.id.comment_loading_layout);
        // Underlines the reload text so it reads as an action.
        reloadText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void bindData(Object data, int position) {
        if (data == null) {
            return;
        }
        ForumPostLoadMiddleEntity entity = (ForumPostLoadMiddleEntity) data;
        setLoadState(entity.getLoadState());
    }

    public void setListener(LoadRetryListener listener) {
        this.listener = listener;
    }

    /**
     * Each handled state shows exactly one of the three views and hides the other two. Any other
     * state leaves visibility as it was.
     */
    private void setLoadState(LoadState state) {
        VLog.d("ForumLoadMiddleViewHolder", "ForumLoadMiddleViewHolder setLoadState=" + state);
        switch (state) {
            case LOADED:
                loadMiddleText.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case LOADING:
                loadMiddleText.setVisibility(View.GONE);
                reloadText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                loadMiddleText.setVisibility(View.GONE);
                reloadText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * The loading state is shown before the reload starts, so the tap gets feedback at once. The
     * reload is skipped when no listener was set.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.parent_layout) {
            setLoadState(LoadState.LOADING);
            if (listener != null) {
                ((ForumPostDetailActivity) listener).reloadMiddleComments();
            }
        }
    }

    /**
     * Holds the retry listener and hands it to every holder it creates.
     */
    public static class LoadMiddleFactory implements ViewHolderFactory {
        private LoadRetryListener listener;
        public LoadMiddleFactory(LoadRetryListener listener) {
            this.listener = listener;
        }

        @Override
        public @NonNull
        SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so the RecyclerView adds the view itself, while the
            // parent still supplies layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_forum_load_middle_view,parent, false);
            ForumLoadMiddleViewHolder viewHolder = new ForumLoadMiddleViewHolder(view);
            viewHolder.setListener(listener);
            return viewHolder;
        }

        /**
         * Tells the adapter which item class this factory handles.
         */
        @Override
        public Class getDataClass() {
            return ForumPostLoadMiddleEntity.class;
        }
    }
}
