/*
 * Gesture listener that opens a video post when its cover gets a confirmed single tap. It holds
 * the video item, the transcoding flag read at bind time, and the VideoPostDelegate whose binding
 * receives the item through onDataLoaded.
 */
package forum.delegate;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.forum.activity.ForumDataCallback;

public final class CoverTapListener extends GestureDetector.SimpleOnGestureListener {

    final ForumPostVideoItem delegate;
    final boolean transcoding;
    final VideoPostDelegate parent;

    CoverTapListener(ForumPostVideoItem forumPostVideoItem, boolean transcoding, VideoPostDelegate videoPostDelegate) {
        this.delegate = forumPostVideoItem;
        this.transcoding = transcoding;
        this.parent = videoPostDelegate;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        ForumPostVideoItem dto = delegate;
        // Rejected (status 2) or still transcoding videos are not opened
        if (dto.getVideoDto().getAntispamStatusX() != 2 && !transcoding) {
            ForumDataCallback callback = VideoPostDelegate.getActivity(parent);
            callback.onDataLoaded(dto);
        }
        // The tap counts as consumed even when the video is not opened.
        return true;
    }
}
