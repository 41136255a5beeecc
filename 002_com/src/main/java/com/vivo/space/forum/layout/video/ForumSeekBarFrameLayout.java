/*
 * Consumes every touch it receives and replays it onto a ForumVideoProgressView, reached through
 * the listener passed to setListener, which is cast to ProgressViewHolder. While that view's
 * enabled flag is set, down, move and up or cancel events are forwarded to it, then announced to
 * each TouchStateListener it holds. The enabled flag is cleared by ProgressViewAnimListener while
 * a style animation runs, so touches in that window are dropped. Until setListener is called,
 * touches are swallowed without effect.
 */
package com.vivo.space.forum.layout.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;
import video.ui.ProgressStateListener;

import java.util.ArrayList;

/**
 * Frame that routes seek touches to the progress view held by a ProgressViewHolder and keeps
 * ancestors from taking the gesture.
 */
public class ForumSeekBarFrameLayout extends FrameLayout {
    /**
     * Null until setListener runs; while null, onTouchEvent still returns true but forwards
     * nothing.
     */
    private ProgressStateListener listener;

    public ForumSeekBarFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumSeekBarFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setListener(ProgressStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The request goes to the grandparent, not the direct parent, is repeated on every event,
        // and is skipped when either level is missing.
        if (getParent() != null && getParent().getParent() != null) {
            //请求上层父布局不要拦截事件
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Errors of these two kinds from child dispatch are logged at debug level and reported as
        // an unhandled event instead of escaping.
        try {
            return super.dispatchTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            LogUtils.d("ForumSeekBarFrameLayout", e.getMessage());
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so pointer-down and pointer-up events of extra fingers
        // fall to the default case and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    // The listener must be a ProgressViewHolder; any other ProgressStateListener
                    // fails this cast.
                    ForumVideoProgressView progressView = ((ProgressViewHolder) listener).view;
                    // Each branch forwards the raw event first and only then notifies the touch
                    // listeners, so listeners see the progress view after it has handled the
                    // event.
                    if (ForumVideoProgressView.getEnabledFlag(progressView)) {
                        ForumVideoProgressView.forwardTouchEvent(progressView, event);
                        if (ForumVideoProgressView.getListeners(progressView) != null) {
                            // The listener list is fetched again on every pass, so its size is
                            // read fresh each iteration.
                            for (int i = 0; i < ((ArrayList) ForumVideoProgressView.getListeners(progressView)).size(); i++) {
                                ((ForumVideoProgressView.TouchStateListener) ((ArrayList) ForumVideoProgressView.getListeners(progressView)).get(i)).onTouchDown();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    ForumVideoProgressView progressView = ((ProgressViewHolder) listener).view;
                    if (ForumVideoProgressView.getEnabledFlag(progressView)) {
                        ForumVideoProgressView.forwardTouchEvent(progressView, event);
                        if (ForumVideoProgressView.getListeners(progressView) != null) {
                            for (int i = 0; i < ((ArrayList) ForumVideoProgressView.getListeners(progressView)).size(); i++) {
                                ((ForumVideoProgressView.TouchStateListener) ((ArrayList) ForumVideoProgressView.getListeners(progressView)).get(i)).onTouchMove();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    ForumVideoProgressView progressView = ((ProgressViewHolder) listener).view;
                    if (ForumVideoProgressView.getEnabledFlag(progressView)) {
                        ForumVideoProgressView.forwardTouchEvent(progressView, event);
                        if (ForumVideoProgressView.getListeners(progressView) != null) {
                            for (int i = 0; i < ((ArrayList) ForumVideoProgressView.getListeners(progressView)).size(); i++) {
                                ((ForumVideoProgressView.TouchStateListener) ((ArrayList) ForumVideoProgressView.getListeners(progressView)).get(i)).onTouchUp();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every action, even when nothing was forwarded, keeps this frame as
        // the target for the rest of the gesture.
        return true;
    }
}
