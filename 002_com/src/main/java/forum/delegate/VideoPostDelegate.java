/*
 * Binds a video post item into a VideoCoverLayout in the post detail list. onBindView first sets
 * padding and styling by item kind. It then attaches a CoverTapListener, which hands the item to
 * the binding's onDataLoaded on a tap, and finally draws the cover according to the video's
 * antispam status. bindVideoState sizes the cover from the video's aspect ratio and loads its
 * image, and getActivity gives CoverTapListener access to the private binding.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.activity.ForumDataCallback;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.utils.ForumExtend;

import app.image.ForumImageLoader;
import app.dimen.ResourceUtils;
import app.forum.widget2.VideoCoverLayout;

public final class VideoPostDelegate extends ViewDelegate {
    private final ForumPostDetailAdapterBinding activity;
    /**
     * Applied through setEnabled2 only to feedback or suggestion video layouts. It is separate
     * from the per-video transcoding state read from the DTO.
     */
    private final boolean transcoding;

    public VideoPostDelegate(ForumPostDetailAdapterBinding forumDetailActivity, boolean transcoding) {
        this.activity = forumDetailActivity;
        this.transcoding = transcoding;
    }

    /**
     * A true state shows the transcoding text and overlay and hides the play icon, and false does
     * the reverse. The extra image and the mask are hidden in both cases.
     */
    private static void bindVideoState(VideoCoverLayout videoCoverLayout, ForumPostVideoItem forumPostVideoItem, boolean state) {
        videoCoverLayout.getExtraImageView().setVisibility(View.GONE);
        videoCoverLayout.getMaskView().setVisibility(View.GONE);
        if (state) {
            videoCoverLayout.getPlayIcon().setVisibility(8);
            videoCoverLayout.getTranscodingText().setVisibility(0);
            videoCoverLayout.getOverlayImage().setVisibility(0);
        } else {
            videoCoverLayout.getPlayIcon().setVisibility(0);
            videoCoverLayout.getTranscodingText().setVisibility(8);
            videoCoverLayout.getOverlayImage().setVisibility(8);
        }
        int width = forumPostVideoItem.getVideoDto().getWidth();
        int height = forumPostVideoItem.getVideoDto().getHeight();
        // Cover aspect ratio is clamped between 0.5 and 1.48
        float f = Math.max(Math.min((float) height / (float) width, 1.48f), 0.5f);
        int coverHeight = (int) (videoCoverLayout.getContentWidth() * f);
        // Feedback and suggestion videos ignore the video's shape and always use half the content
        // width.
        if (forumPostVideoItem.isFeedBackOrSuggestVideo()) {
            coverHeight = (int) (videoCoverLayout.getContentWidth() * 0.5f);
        }
        videoCoverLayout.getCoverImage().getLayoutParams().height = coverHeight;
        videoCoverLayout.getCoverImage().setCircle(false);
        // The cover image is loaded only here, so a rejected video (status 2) never loads it
        // during onBindView.
        ForumImageLoader.getInstance().displayBitmap(videoCoverLayout.getContext(), forumPostVideoItem.getVideoDto().getCoverUrl(), videoCoverLayout.getCoverImage(), videoCoverLayout.getRequestOptions());
    }

    /**
     * Static accessor for CoverTapListener that returns the binding typed as ForumDataCallback.
     */
    public static final ForumDataCallback getActivity(VideoPostDelegate videoPostDelegate) {
        return videoPostDelegate.activity;
    }

    @Override
    public final void onBindView(View view, Object item) {
        VideoCoverLayout videoCoverLayout = (VideoCoverLayout) view;
        ForumPostVideoItem forumPostVideoItem = (ForumPostVideoItem) item;
        // Padding depends on the item kind. Feedback or suggestion videos get 16dp at the sides,
        // 12dp at the top and none at the bottom. The first item gets no padding, and other items
        // get 20dp at the top only.
        if (forumPostVideoItem.isFeedBackOrSuggestVideo()) {
            videoCoverLayout.setPadding(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, videoCoverLayout.getContext()), ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12, videoCoverLayout.getContext()), ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, videoCoverLayout.getContext()), 0);
            videoCoverLayout.getCoverImage().setCornerRadius(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4, videoCoverLayout.getContext()));
            videoCoverLayout.getMaskView().setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_post_feedback_video_err);
            videoCoverLayout.setEnabled2(transcoding);
            // PaddingSizeListener later replaces the left and right padding with the grid's value
            // and keeps the 12dp top and zero bottom set above.
            videoCoverLayout.bindModel(new PaddingSizeListener(videoCoverLayout));
            videoCoverLayout.release();
        } else if (forumPostVideoItem.isFirstItem()) {
            videoCoverLayout.setPadding(0, 0, 0, 0);
        } else {
            videoCoverLayout.setPadding(0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20, videoCoverLayout.getContext()), 0, 0);
            videoCoverLayout.getMaskView().setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_cc474747));
        }
        // Read from the DTO on each bind and captured by the tap listener, which does not open the
        // video while this is true.
        boolean isTranscoding = forumPostVideoItem.getVideoDto().isTranscoding();
        ForumExtend.setGestureListener(videoCoverLayout, new CoverTapListener(forumPostVideoItem, isTranscoding, this));
        int antispamStatusX = forumPostVideoItem.getVideoDto().getAntispamStatusX();
        // Status 1 shows a playable cover, 3 shows a transcoding or playable cover depending on
        // the DTO flag, and 2 shows the rejection image. Any other value changes nothing, so a
        // recycled view keeps its last state.
        switch (antispamStatusX) {
            default: {
                break;
            }
            case 1: {
                VideoPostDelegate.bindVideoState(videoCoverLayout, forumPostVideoItem, false);
                break;
            }
            case 3: {
                if (isTranscoding) {
                    VideoPostDelegate.bindVideoState(videoCoverLayout, forumPostVideoItem, true);
                    break;
                }
                VideoPostDelegate.bindVideoState(videoCoverLayout, forumPostVideoItem, false);
                break;
            }
            case 2: {
                videoCoverLayout.getExtraImageView().setVisibility(0);
                videoCoverLayout.getMaskView().setVisibility(0);
                videoCoverLayout.getPlayIcon().setVisibility(8);
                videoCoverLayout.getOverlayImage().setVisibility(8);
                videoCoverLayout.getTranscodingText().setVisibility(8);
                // The cover and the mask both take half the content width as their height.
                videoCoverLayout.getCoverImage().getLayoutParams().height = (int) (videoCoverLayout.getContentWidth() * 0.5f);
                videoCoverLayout.getMaskView().getLayoutParams().height = (int) (videoCoverLayout.getContentWidth() * 0.5f);
                videoCoverLayout.getExtraImageView().setImageResource(com.vivo.space.forum.R.drawable.space_forum_video_illegal_no_pass);
            }
        }
    }

    @Override
    public final View onCreateView(Context context) {
        VideoCoverLayout videoCoverLayout = new VideoCoverLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the height comes from the cover sizing
        // done during bind.
        videoCoverLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return videoCoverLayout;
    }
}
