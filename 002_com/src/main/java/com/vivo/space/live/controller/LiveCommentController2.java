package com.vivo.space.live.controller;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.vivo.space.R;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.live.delegate.LiveCommentItemDelegate;
import com.vivo.space.live.delegate.LiveCommentOfficialDelegate;
import com.vivo.space.live.view.LiveCommentItemViewLayout;
import com.vivo.space.live.view.LiveCommentLayout;

import java.util.ArrayList;
import java.util.List;

import app.dimen.ResourceUtils;

/**
 * The live room's comment list: it binds the list view, keeps the comments it shows, counts the
 * unread ones while the viewer reads further up, and turns touches into taps and likes through the
 * gesture listeners. Subclasses supply the callbacks and the room.
 */
public abstract class LiveCommentController2 {
    private static final String TAG = "ILiveCommentController";
    /** How long the pinned "@me" comment stays after the list comes to rest. */
    private static final long AT_ME_HIDE_DELAY = 3000L;

    private final ArrayList<LiveCommentItemDelegate.LiveCommentDto> commentList = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final GestureDetector commentRenderer;
    private final GestureDetector hostRenderer;
    private final LiveRoomInfoProvider roomInfo;
    private LiveCommentLayout commentLayout;
    private boolean scrollFlag;
    private int unreadCount;

    protected LiveCommentController2(Context context, LiveRoomInfoProvider roomInfo, LiveCommentActionCallback callback,
                                     LifecycleCoroutineScope scope,
                                     LiveCommentOfficialDelegate.LiveCommentOffsetProvider offsetProvider) {
        this.roomInfo = roomInfo;
        this.commentRenderer = new GestureDetector(context, new LiveCommentGestureListener(this));
        this.hostRenderer = new GestureDetector(context, new LiveReplyGestureListener(this));
    }

    public abstract LiveCommentActionCallback getCommentHelper();

    public abstract LifecycleCoroutineScope getLifecycleScope();

    public abstract LiveCommentOfficialDelegate.LiveCommentOffsetProvider getDelegateHolder();

    public abstract Context getContext();

    public abstract LiveRoomInfoProvider getRoomInfoProvider();

    /**
     * Shows the comments in the layout's list: newest at the bottom, touches through the comment
     * gestures, the pinned comment through the reply gesture and the unread hint as a jump down.
     */
    public void bindCommentLayout(LiveCommentLayout layout) {
        this.commentLayout = layout;
        RecyclerView recyclerView = layout.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter.register(LiveCommentItemDelegate.LiveCommentDto.class, new LiveCommentItemDelegate(roomInfo));
        adapter.setItems(commentList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CommentScrollListener(this));
        recyclerView.addOnItemTouchListener(new CommentTouchListener(this));
        layout.getItemLayout().setOnTouchListener(new LiveTouchForwarder(this));
        layout.getTitleView().setOnClickListener(new LiveClickListener(this, 0));
    }

    public final LiveCommentLayout getCommentLayout() {
        return commentLayout;
    }

    public final List<LiveCommentItemDelegate.LiveCommentDto> getCommentList() {
        return commentList;
    }

    public final GestureDetector getCommentRenderer() {
        return commentRenderer;
    }

    public final GestureDetector getHostRenderer() {
        return hostRenderer;
    }

    public final boolean isScrollFlag() {
        return scrollFlag;
    }

    public final void setScrollFlag(boolean scrollFlag) {
        this.scrollFlag = scrollFlag;
    }

    /**
     * Adds a comment at the bottom. At the bottom the list follows it; further up the unread hint
     * counts it instead.
     */
    public void addComment(LiveCommentItemDelegate.LiveCommentDto dto) {
        if (dto == null) {
            return;
        }
        commentList.add(dto);
        adapter.notifyItemInserted(commentList.size() - 1);
        if (commentLayout == null) {
            return;
        }
        if (!scrollFlag && commentLayout.isAtBottom()) {
            commentLayout.getRecyclerView().scrollToPosition(commentList.size() - 1);
        } else {
            unreadCount++;
            commentLayout.getTitleView().setText(String.format(ResourceUtils.getString2(R.string.forum_unread_message),
                    ForumExtend.formatCountString(String.valueOf(unreadCount))));
            commentLayout.getTitleView().setVisibility(View.VISIBLE);
        }
    }

    public void scrollToLatest() {
        if (commentLayout != null && !commentList.isEmpty()) {
            commentLayout.getRecyclerView().scrollToPosition(commentList.size() - 1);
        }
    }

    public final void onUnreadHintClick() {
        scrollToLatest();
        clearUnreadHint();
    }

    public final void clearUnreadHint() {
        unreadCount = 0;
        if (commentLayout != null) {
            commentLayout.getTitleView().setVisibility(View.GONE);
        }
    }

    /** Rebinds the rows on screen, for example after a face image has loaded. */
    public final void refreshVisibleItems() {
        if (commentLayout == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = commentLayout.getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (first >= 0 && last >= first) {
                adapter.notifyItemRangeChanged(first, last - first + 1);
            }
        }
    }

    /**
     * The comment under the touch, when the touch is on its text; null on blank space.
     */
    public LiveCommentItemDelegate.LiveCommentDto findTouchedComment(MotionEvent event) {
        if (event == null || commentLayout == null) {
            return null;
        }
        RecyclerView recyclerView = commentLayout.getRecyclerView();
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (!(child instanceof LiveCommentItemViewLayout)) {
            return null;
        }
        View content = ((LiveCommentItemViewLayout) child).getContentText();
        if (event.getX() > child.getLeft() + content.getRight() || event.getY() < child.getTop() + content.getTop()) {
            return null;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        return ForumExtend.isValidIndex(position, commentList) ? commentList.get(position) : null;
    }

    /** True when the touch falls on the pinned official comment. */
    public final boolean isOfficialCommentTouched(MotionEvent event) {
        if (event == null || commentLayout == null) {
            return false;
        }
        View official = commentLayout.getOfficialItemLayout();
        if (official.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        official.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * Takes down the pinned "@me" comment once the list rests: called with false when scrolling
     * stops, which waits a while, and with true when that wait is over, which fades it out.
     */
    public final void removeAtMeMsgOnScroll(boolean now) {
        if (commentLayout == null) {
            return;
        }
        LiveCommentItemViewLayout itemLayout = commentLayout.getItemLayout();
        if (itemLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!now) {
            commentLayout.postDelayed(new LiveShowDelayedTask(this), AT_ME_HIDE_DELAY);
            return;
        }
        if (scrollFlag) {
            return;
        }
        ForumExtend.handleVideoRoute("removeAtMeMsgOnScroll fade out", TAG);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(itemLayout, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(300L);
        fadeOut.addListener(new LiveCommentAnimatorListener(this));
        fadeOut.start();
    }
}
